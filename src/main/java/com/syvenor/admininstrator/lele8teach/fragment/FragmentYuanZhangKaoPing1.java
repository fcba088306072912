/*
 * Shows a list and two buttons for the TeacherCheckMonth1 activity and asks that activity for
 * getYuanZhangName each time the view is created. Only btn_beikaohe has a click handler, and it
 * forwards to the activity. btnGangwei is bound but gets no click wiring here.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth1;

public class FragmentYuanZhangKaoPing1 extends Fragment {
    private View view;

    private TeacherCheckMonth1 activity;

    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.btn_beikaohe)
    Button btnBeikaohe;
    @BindView(R.id.btn_gangwei)
    Button btnGangwei;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yuanzhang_kaoping1, null);
        ButterKnife.bind(this, view);
        // The cast requires a TeacherCheckMonth1 host and must come before the getYuanZhangName
        // call below.
        activity = (TeacherCheckMonth1) getActivity();


        // Runs on every view creation, after binding, so the bound buttons and list already exist
        // when the activity is called.
        activity.getYuanZhangName();
        return view;
    }

    /**
     * Only btn_beikaohe is wired, so a click on btn_gangwei never reaches this method.
     */
    @OnClick({ R.id.btn_beikaohe})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_beikaohe:
                activity.userNamesAtYuanZhangMenu(view, btnBeikaohe);
                break;
            default:
                break;
        }
    }


}
