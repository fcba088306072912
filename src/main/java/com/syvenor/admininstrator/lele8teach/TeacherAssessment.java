/*
 * Hosts the assessment screen. init builds a TeacherAssessmentFragmentOne and adds it to the
 * frameLayout container in a single committed transaction, and it looks up the back image and the
 * linear layouts. onClick's only case, ll1, takes no action.
 */
package com.syvenor.admininstrator.lele8teach;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvenor.admininstrator.lele8teach.fragment.TeacherAssessmentFragmentOne;

public class TeacherAssessment extends FragmentActivity implements View.OnClickListener{

    private ImageView backImg;//返回
    private FragmentManager manager;
    private FragmentTransaction mTransaction;
    private TeacherAssessmentFragmentOne one;
    private LinearLayout ll1,ll2,ll3,ll4;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        init();
    }
    public void  init(){
        // A new fragment instance is created each time init runs.
        one = new TeacherAssessmentFragmentOne();

        backImg = (ImageView) findViewById(R.id.back_img);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll1);
        ll3 = (LinearLayout) findViewById(R.id.ll1);
        ll4 = (LinearLayout) findViewById(R.id.ll1);
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();
        // The fragment is added, not replaced, into the container in the activity's layout.
        mTransaction.add(R.id.frameLayout,one);
        mTransaction.commit();
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.ll1:
                break;

        }
    }
}
