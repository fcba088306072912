/*
 * Hosts one of three school views, chosen by the "mode" extra, as a fragment in a frame layout,
 * and shows that view's name in the title once the content is scrolled. onCreate builds the page
 * only when a network is connected. initView then picks the fragment, the title text and whether
 * the unclosed-course button shows, and registers this activity for scroll and click events. Modes
 * 2 and 3 also set the static flag LocalSchoolFragment.del, which is shared with that fragment
 * class.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.fragment.ChainSchoolFragment;
import com.syvenor.admininstrator.lele8teach.fragment.LocalSchoolFragment;
import com.syvenor.admininstrator.lele8teach.fragment.QualitySchoolFragment;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

/**
 * 教研园（本园、连锁园、优质园）
 */
public class TeachingResearch extends OldBaseActivity implements View.OnClickListener, MyScrollView.OnScrollListener{
    /**
     * Set by initView for modes 1 to 3 and shown by onScroll. It stays null for any other mode.
     */
    private String mTitleString;
    private TextView topTitleTv; // 顶部标题
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_research);
        // Without a network, NetTools.connectionIsOff runs instead. In that case no fragment is
        // added and no listeners are registered, so onScroll and onClick never fire.
        if(NetTools.isNetworkConnected(TeachingResearch.this)){
            initView();
        }else{
            NetTools.connectionIsOff(TeachingResearch.this);
        }
    }

    public void initView(){
        MyScrollView myScrollView = (MyScrollView) findViewById(R.id.teaching_research_myScrollView);
        myScrollView.setOnScrollListener(this);
        findViewById(R.id.teaching_research_topTitle_leftImg).setOnClickListener(this);
        topTitleTv = (TextView) findViewById(R.id.teaching_research_topTitle_topTitleTv);
        TextView setCourseTv = (TextView) findViewById(R.id.teaching_research_topTitle_rightTv);
        setCourseTv.setOnClickListener(this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A missing extra falls back to 1, the local-school view.
        int mode = getIntent().getIntExtra("mode",1);//获取当前园的区别
        // After the activity is recreated, the FragmentManager restores the earlier fragment into
        // the frame. Checking for it first keeps a second copy from being stacked on top.
        boolean hasFragment = fragmentManager.findFragmentById(R.id.teaching_research_frame_layout) != null;
        
        switch (mode){
            case 1://本园
                mTitleString = "本园";
                if (!hasFragment) {
                    LocalSchoolFragment localSchoolFragment = new LocalSchoolFragment();
                    localSchoolFragment.getGrade();
                    fragmentTransaction.add(R.id.teaching_research_frame_layout,localSchoolFragment);
                }
                // Only mode 1 shows the unclosed-course button. Modes 2 and 3 make it INVISIBLE,
                // which still reserves its space in the title bar.
                setCourseTv.setVisibility(View.VISIBLE);
                break;
            case 2://连锁园
                mTitleString = "连锁园";
                // Modes 2 and 3 both set this shared static to false. Mode 1 leaves it at whatever
                // value it already holds.
                LocalSchoolFragment.del = false;
                if (!hasFragment) {
                    ChainSchoolFragment chainSchoolFragment = new ChainSchoolFragment();
                    chainSchoolFragment.getGrade();
                    fragmentTransaction.add(R.id.teaching_research_frame_layout,chainSchoolFragment);
                }
                setCourseTv.setVisibility(View.INVISIBLE);
                break;
            case 3://优质园
                mTitleString = "优质园";

                if (!hasFragment) {
                    QualitySchoolFragment qualitySchoolFragment = new QualitySchoolFragment();
                    qualitySchoolFragment.getGrade();
                    fragmentTransaction.add(R.id.teaching_research_frame_layout,qualitySchoolFragment);
                }
                LocalSchoolFragment.del = false;
                setCourseTv.setVisibility(View.INVISIBLE);
                break;
        }
        // Also commits when nothing was added, such as a restored fragment or an unknown mode; the
        // transaction is then empty.
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.teaching_research_topTitle_leftImg:
                finish();
                break;
            case R.id.teaching_research_topTitle_rightTv://查看未关闭课程
                Intent intent = new Intent(TeachingResearch.this,UnclosedCourseActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // The title shows past 50 pixels of scroll and clears from just above -50 up to 50. At -50
        // or below it is left as it was. For example, 80 shows the name, 20 clears it, and -60
        // changes nothing.
        if(scrollY > 50){
            topTitleTv.setText(mTitleString);
        }else if(scrollY > -50){
            topTitleTv.setText("");
        }
    }
}
