/*
 * Shows a second self-evaluation screen hosted by TeacherCheckMonth1, which does the loading and
 * saving. On view creation it shows the host's save label, copies the host's user and post codes
 * into the host's current-selection fields, and asks the host to load evaluation info with code
 * "A". The list, panel, name and content views are public so the host can fill them once that data
 * arrives.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.TeacherCheckMonth1;

public class FragmentZiPing1 extends Fragment {


    @BindView(R.id.btn_gangwei)
    Button btnGangwei;
    @BindView(R.id.btn_beikaohe)
    Button btnBeikaohe;
    @BindView(R.id.listview)
    public ListView listview;
    @BindView(R.id.ll_myziping)
    public LinearLayout llMyziping;
    @BindView(R.id.tv_myziping_name)
    public TextView tvMyzipingName;
    /**
     * An EditText despite its tv prefix, so the content shown here can be typed into by the user.
     */
    @BindView(R.id.tv_myziping_content)
    public EditText tvMyzipingContent;

    private View view;
    private TeacherCheckMonth1 activity;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ziping1, null);
        ButterKnife.bind(this, view);
        activity = (TeacherCheckMonth1) getActivity();
        // FragmentZiPing hides this label, but this screen shows it.
        activity.tvSave.setVisibility(View.VISIBLE);
        // Set before getKaoPingInfoAtGW is called, so the host's selection fields already hold the
        // logged-in user's codes when that load starts.
        activity.mCUserCode = activity.mUserCode;
        activity.MCPostCode = activity.mPostCode;

        activity.getKaoPingInfoAtGW("A");
        return view;
    }

    @OnClick({R.id.btn_gangwei, R.id.btn_beikaohe})
    public void onClick(View view) {
        switch (view.getId()) {
            //选择岗位
            case R.id.btn_gangwei:
                break;
            //被考核人
            case R.id.btn_beikaohe:
                break;

            default:
                break;
        }
    }
}
