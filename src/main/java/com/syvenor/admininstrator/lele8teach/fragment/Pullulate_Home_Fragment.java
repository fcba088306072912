/*
 * Shows three text entries and, only when RoleJudgeTools reports a teacher, makes each of them
 * open Edit_P_Activity. Each tap first writes its own value into the shared static
 * RoleJudgeTools.flag, which is the only thing that differs between the three launches. upDataUI
 * and upDataUIGone show or hide all three entries together, and both need onCreateView to have
 * bound the views first.
 */
package com.syvenor.admininstrator.lele8teach.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.Edit_P_Activity;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

public class Pullulate_Home_Fragment extends Fragment implements View.OnClickListener {

    private View mView;
    private TextView czjl;
    private TextView wdzp;
    private TextView jcsj;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.frg_pullulate_home, container, false);
        czjl = (TextView) mView.findViewById(R.id.czjl);
        wdzp = (TextView) mView.findViewById(R.id.wdzp);
        jcsj = (TextView) mView.findViewById(R.id.jcsj);
        // Must come after the three findViewById calls above, since upDataUI dereferences those
        // fields.
        upDataUI();
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Non-teachers get no listeners, so the entries stay visible but taps on them do nothing.
        if(RoleJudgeTools.mIsTeacher){
            czjl.setOnClickListener(this);
            wdzp.setOnClickListener(this);
            jcsj.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.czjl:
                // The flag is set before startActivity; the three cases write 3, 5 and 4 for czjl,
                // wdzp and jcsj respectively.
                RoleJudgeTools.flag = 3;
                Intent in = new Intent(getActivity(),Edit_P_Activity.class);
                startActivity(in);
                break;
            case R.id.wdzp:
                RoleJudgeTools.flag = 5;
                Intent in2 = new Intent(getActivity(),Edit_P_Activity.class);
                startActivity(in2);
                break;
            case R.id.jcsj:
                RoleJudgeTools.flag = 4;
                Intent in3 = new Intent(getActivity(),Edit_P_Activity.class);
                startActivity(in3);
                break;
        }
    }

    public void upDataUI() {
        czjl.setVisibility(View.VISIBLE);
        wdzp.setVisibility(View.VISIBLE);
        jcsj.setVisibility(View.VISIBLE);
    }

    public void upDataUIGone() {
        czjl.setVisibility(View.GONE);
        wdzp.setVisibility(View.GONE);
        jcsj.setVisibility(View.GONE);
    }
}
