/*
 * Screen that shows one lesson plan under three tabs (activity content, learning list and teaching
 * feedback), each a fragment in one frame. onCreate reads "id" and "className" from the launching
 * intent, keeps the id in a static field, and shows the activity-content fragment first. A single
 * action button changes meaning with the tab. On the first two tabs it captures the window as an
 * image and opens Scrawl; on the feedback tab it asks that fragment to save. The activity-content
 * fragment hands its loaded course back through getData, which stores it in a static field.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.BrowserCourseEntity;
import com.syvenor.admininstrator.lele8teach.fragment.ActivityContentFragment1;
import com.syvenor.admininstrator.lele8teach.fragment.LearningListFragment1;
import com.syvenor.admininstrator.lele8teach.fragment.TeachingFeedbackFragment1;
import com.syvenor.admininstrator.lele8teach.tools.BytesBitmap;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

/**
 * OnDataGetListner is the callback that ActivityContentFragment1 uses to hand its course data back
 * to this activity.
 */
public class DirectorCheck extends FragmentActivity implements View.OnClickListener,
        MyScrollView.OnScrollListener,ActivityContentFragment1.OnDataGetListner{

    /**TopTitle Start**/
    //返回
    private ImageView backImg;
    //标题
    private TextView titleTv;
    //顶部标题
    private TextView topTitleTv;
    //班级名
    private TextView classTv;
    //批注/保存按钮
    private TextView commentTv;
    public ProgressBar bar;

    private MyScrollView myScrollView;

    private String className;

    /**
     * Static, so the last course passed to getData can be reached without a reference to this
     * activity, and each newer delivery overwrites it.
     */
    public static BrowserCourseEntity browserCourseEntity;
    /**TopTItle End**/

    /**Tab Start**/
    //活动内容
    private TextView activityContentTv;
    //学习清单
    private TextView learningListTv;
    //教学反馈
    private TextView teachingFeedbackTv;
    /**Tab End**/

    /**Fragment Start**/
    //活动内容Fragment
    private Fragment activityContentFragment;
    //学习清单Fragment
    private Fragment learningListFragment;
    //教学反馈Fragment
    private Fragment teachingFeedbackFragment;
    //当前显示的Fragment
    private Fragment currentFragment;
    //FragmentManager
    private FragmentManager manager;
    //Fragment事务
    private FragmentTransaction transaction;

    /**
     * Static copy of the intent's "id" extra; each new instance of this screen overwrites it in
     * onCreate.
     */
    public static String id;
    /**Fragment End**/


    /**实例化PopMenu popMenu Start**/
    private ArrayList<String> classContent;
    private PopupWindowAdapter classAdapter;
    private PopMenu classMenu;
    /**实例化PopMenu popMenu End**/

    Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state means no earlier fragments are restored, so
        // initView's freshly added fragment is the only one in the frame.
        super.onCreate(null);
        setContentView(R.layout.activity_director_check);
        // getStringExtra returns null when an extra is missing, so both values may be null.
        id=getIntent().getStringExtra("id");
        className=getIntent().getStringExtra("className");
        initView();
    }

    /**
     * 初始化view
     */
    public void initView(){
        backImg= (ImageView) findViewById(R.id.backImg);
        backImg.setOnClickListener(this);
        topTitleTv= (TextView) findViewById(R.id.topTitleTv);
        titleTv= (TextView) findViewById(R.id.titleTv);
        classTv= (TextView) findViewById(R.id.classTv);
        classTv.setText(className);
        commentTv= (TextView) findViewById(R.id.comment_tv);
        commentTv.setOnClickListener(this);

        myScrollView= (MyScrollView) findViewById(R.id.scrollView);
        myScrollView.smoothScrollTo(0,0);
        myScrollView.setOnScrollListener(this);

        activityContentTv= (TextView) findViewById(R.id.activity_content_tv);
        activityContentTv.setOnClickListener(this);
        learningListTv= (TextView) findViewById(R.id.learning_list_tv);
        learningListTv.setOnClickListener(this);
        teachingFeedbackTv= (TextView) findViewById(R.id.teaching_feedback_tv);
        teachingFeedbackTv.setOnClickListener(this);

        activityContentFragment=new ActivityContentFragment1();
        learningListFragment=new LearningListFragment1();
        teachingFeedbackFragment=new TeachingFeedbackFragment1();

        manager=getSupportFragmentManager();
        // The first fragment is added directly because no currentFragment exists yet to hide.
        transaction=manager.beginTransaction();
        // Gray text marks the selected tab on this screen; the other tabs stay white.
        activityContentTv.setTextColor(getResources().getColor(R.color.gray));
        transaction.add(R.id.frameLayout,activityContentFragment);
        currentFragment=activityContentFragment;
        transaction.commit();
    }

    /**
     * 初始化textview字体颜色
     */
    public void initTabTextColor(){

        // Resets every tab to white so that onClick can then mark exactly one tab gray.
        activityContentTv.setTextColor(getResources().getColor(R.color.white));
        learningListTv.setTextColor(getResources().getColor(R.color.white));
        teachingFeedbackTv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 显示隐藏fragment
     */
    public void hideOrShowFragment(FragmentTransaction transaction ,Fragment fragment){
        // Each fragment is added on its first display and only shown afterwards, so it keeps its
        // state while hidden. The caller commits the transaction.
        if(!fragment.isAdded()){
            transaction.hide(currentFragment).add(R.id.frameLayout,fragment);
        }else{
            transaction.hide(currentFragment).show(fragment);
        }
        currentFragment=fragment;
    }


    @Override
    public void onClick(View v) {
        // One transaction per click, committed at the end even when a case changes no fragment.
        transaction=manager.beginTransaction();
        // This local id shadows the static id field inside onClick.
        int id=v.getId();
        switch (id){
            case R.id.backImg:
                finish();
                break;

            case R.id.activity_content_tv:
                initTabTextColor();
                activityContentTv.setTextColor(getResources().getColor(R.color.gray));
                hideOrShowFragment(transaction,activityContentFragment);
                // The first two tabs put the action button in annotate mode; the feedback tab
                // switches it to save.
                commentTv.setText("批注");
                break;

            case R.id.learning_list_tv:
                initTabTextColor();
                learningListTv.setTextColor(getResources().getColor(R.color.gray));
                hideOrShowFragment(transaction,learningListFragment);
                commentTv.setText("批注");
                break;

            case R.id.teaching_feedback_tv:
                initTabTextColor();
                teachingFeedbackTv.setTextColor(getResources().getColor(R.color.gray));
                hideOrShowFragment(transaction,teachingFeedbackFragment);
                commentTv.setText("保存");
                break;

            case R.id.comment_tv:
                // The button's label decides the action, so these literals must match the ones set
                // by the tab cases above.
                String type=commentTv.getText().toString();
                if(type.equals("批注")){
                    // With the decor view's drawing cache on, getDrawingCache returns a bitmap of
                    // the whole window. BytesBitmap turns it into bytes, which are passed to
                    // Scrawl as the "bitmapBytes" extra.
                    getWindow().getDecorView().setDrawingCacheEnabled(true);
                    Bitmap bmp=getWindow().getDecorView().getDrawingCache();
                    byte[] bytes=BytesBitmap.getBytes(bmp);
                    Intent in=new Intent(this,Scrawl.class);
                    in.putExtra("bitmapBytes",bytes);
                    startActivity(in);
                }else if(type.equals("保存")){
                   ((TeachingFeedbackFragment1)teachingFeedbackFragment).saveData();
                }
                // Runs after both branches, so the cache is switched off again whatever the label
                // was.
                getWindow().getDecorView().setDrawingCacheEnabled(false);
                break;
            
            default:
                break;
        }
        transaction.commit();
    }

    @Override
    public void onScroll(int scrollY) {
        // Past 50 px, the small top title replaces the large one. For values in (-50, 50] the
        // large title returns, and at -50 or below nothing changes.
        if(scrollY>50){
            topTitleTv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.INVISIBLE);
        }else if(scrollY>-50){
            topTitleTv.setVisibility(View.INVISIBLE);
            titleTv.setVisibility(View.VISIBLE);
        }
    }


    //从ActivityContentFragment获取数据
    @Override
    public void getData(BrowserCourseEntity b) {
        // Keeps the course that the activity-content fragment loaded.
        browserCourseEntity=b;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to whichever fragment is shown at that moment, so that fragment's
        // onActivityResult handles them.
        currentFragment.onActivityResult(requestCode,resultCode,data);
    }
}
