/*
 * Shows the detail page of one lesson plan or course as five tabs, each a fragment swapped into
 * one container, under a scroll view whose header text follows the scroll offset. onCreate reads
 * the intent extras and the static type, then initView binds the views, opens the first tab and
 * routes every click through the single listener field. Each tab click resets all five labels with
 * clickwrittenwords before marking the chosen one and calling FragMen. The quote button posts the
 * current ID with the credentials held in RoleJudgeTools and hides itself once the server answers.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.fragment.Courseend_Fragment1;
import com.syvenor.admininstrator.lele8teach.fragment.Courseend_Fragment2;
import com.syvenor.admininstrator.lele8teach.fragment.Courseend_Fragment3;
import com.syvenor.admininstrator.lele8teach.fragment.Courseend_Fragment4;
import com.syvenor.admininstrator.lele8teach.fragment.Courseend_Fragment5;
import com.syvenor.admininstrator.lele8teach.tools.EmptyUtil;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *role：课程内容详情
 */

public class Courseend extends FragmentActivity implements MyScrollView.OnScrollListener {
    /**
     * Static, so one value is shared by every instance and survives between launches; onCreate
     * reads it as it stands when the activity starts. With the default -1 no branch there matches
     * and CurriculumID stays null.
     */
    public static int type = -1; //点击条目打开详情的类型
    /**
     * Static like type; sent unchanged as the IsKC body field of the quote request.
     */
    public static String mIsKC = "0"; // 判断是课程还是教案  课程 ： 1     教案： 0
    private ImageView bu_ima_diligent;
    /**
     * Sent as the ID field of the quote request; it is filled only when type is 0, 1 or 2.
     */
    public String CurriculumID; // 教案/课程ID
    public String ActivityTitle;
    public String CreatePName;

    /**
     * Read from the intent on every start, whatever the type; when it is empty the second tab
     * never makes the video button visible.
     */
    private String WatchMainID; // 活动的ID，有值时可查看活动视频
    private LinearLayout lin_curriculu1;
    private LinearLayout lin_curriculu2;
    private LinearLayout lin_curriculu3;
    private LinearLayout lin_curriculu4;
    private LinearLayout lin_curriculu5;
    private TextView curriculu_textView1;
    private TextView curriculu_textView2;
    private TextView curriculu_textView3;
    private TextView curriculu_textView4;
    private TextView curriculu_textView5;
    private ImageView imag_curriculu1;
    private ImageView imag_curriculu2;
    private ImageView imag_curriculu3;
    private ImageView imag_curriculu4;
    private ImageView imag_curriculu5;
    Courseend_Fragment1 courseend_fragment1;
    Courseend_Fragment2 courseend_fragment2;
    Courseend_Fragment3 courseend_fragment3;
    Courseend_Fragment4 courseend_fragment4;
    Courseend_Fragment5 courseend_fragment5;
    private TextView ss1;
    public String classCode2;
    private ArrayList<ClassEntity> classEntitys;
    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    private ArrayList<String> classContent;
    private TextView ss2;
    private String mTitle;
    private TextView mTv_courseend_quote;
    /**
     * Taken from the showQuote extra, false when the extra is absent; it is used only in initView
     * to decide whether the quote button shows.
     */
    private boolean mShowQuote;
    private TextView tv_courseend_video;
    private MyScrollView myScrollView;
    private TextView mPopMenu_tex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.courseend);
        // Must run before the next lines, because mPopMenu_tex and ss2 stay null until initView
        // binds them.
        initView();
        mPopMenu_tex.setText(getIntent().getStringExtra("ClassName"));
        // Types 1 and 2 read the same three extras; type 0 reads only the ID, leaving
        // ActivityTitle and CreatePName null.
        if (type == 0) {
            CurriculumID = getIntent().getStringExtra("CurriculumID");
        } else if (type == 1) {
            CurriculumID = getIntent().getStringExtra("CurriculumID");
            ActivityTitle = getIntent().getStringExtra("ActivityTitle");
            CreatePName = getIntent().getStringExtra("CreatePName");
        } else if (type == 2) {
            CurriculumID = getIntent().getStringExtra("CurriculumID");
            ActivityTitle = getIntent().getStringExtra("ActivityTitle");
            CreatePName = getIntent().getStringExtra("CreatePName");
        }
        WatchMainID = getIntent().getStringExtra("WatchMainID");

        // A non-empty title hides the bottom bar and replaces the text of ss2; onScroll also puts
        // this title into ss1 once the page is scrolled down.
        mTitle= getIntent().getStringExtra("title");
        if (mTitle != null && !mTitle.isEmpty()){
            findViewById(R.id.ll_courseend_lowbar).setVisibility(View.GONE);
            ss2.setText(mTitle);
        }

    }

    private void initView() {
        myScrollView = (MyScrollView) this.findViewById(R.id.scrollView);
        bu_ima_diligent = (ImageView) findViewById(R.id.bu_ima_diligent);
        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        ss1 = (TextView) findViewById(R.id.ss1);
        ss2 = (TextView) findViewById(R.id.ss2);
        tv_courseend_video = (TextView) findViewById(R.id.tv_courseend_video);
        mTv_courseend_quote = (TextView) findViewById(R.id.tv_courseend_quote);
        // Read here rather than in onCreate because the visibility decision on the next line needs
        // it.
        mShowQuote = getIntent().getBooleanExtra("showQuote",false);
        // The quote button shows only when the user's class code is not "-1" and the caller asked
        // for it; INVISIBLE rather than GONE keeps its space in the layout.
        mTv_courseend_quote.setVisibility((!RoleJudgeTools.mClassCode.equals("-1") && mShowQuote)? View.VISIBLE : View.INVISIBLE);

        // The header starts empty; onScroll fills it once scrollY passes 50.
        ss1.setText("");
        myScrollView.smoothScrollTo(0, 0);
        // Registers this activity so that onScroll receives every scroll offset and drives ss1.
        myScrollView.setOnScrollListener(this);
        lin_curriculu1 = (LinearLayout) findViewById(R.id.lin_curriculu1);
        lin_curriculu2 = (LinearLayout) findViewById(R.id.lin_curriculu2);
        lin_curriculu3 = (LinearLayout) findViewById(R.id.lin_curriculu3);
        lin_curriculu4 = (LinearLayout) findViewById(R.id.lin_curriculu4);
        lin_curriculu5 = (LinearLayout) findViewById(R.id.lin_curriculu5);
        imag_curriculu1 = (ImageView) findViewById(R.id.imag_curriculu1);
        imag_curriculu2 = (ImageView) findViewById(R.id.imag_curriculu2);
        imag_curriculu3 = (ImageView) findViewById(R.id.imag_curriculu3);
        imag_curriculu4 = (ImageView) findViewById(R.id.imag_curriculu4);
        imag_curriculu5 = (ImageView) findViewById(R.id.imag_curriculu5);
        curriculu_textView1 = (TextView) findViewById(R.id.curriculu_textView1);
        curriculu_textView2 = (TextView) findViewById(R.id.curriculu_textView2);
        curriculu_textView3 = (TextView) findViewById(R.id.curriculu_textView3);
        curriculu_textView4 = (TextView) findViewById(R.id.curriculu_textView4);
        curriculu_textView5 = (TextView) findViewById(R.id.curriculu_textView5);
        // The first tab is created, shown and marked selected here by hand, the same steps its
        // click case runs, because it appears without any click. The other four fragments are
        // built once below and reused on every later switch, so each tab keeps one instance for
        // the life of the activity.
        courseend_fragment1 = new Courseend_Fragment1();
        FragMen(courseend_fragment1);
        clickwrittenwords();
        imag_curriculu1.setBackgroundResource(R.mipmap.yiwan);
        curriculu_textView1.setTextColor(this.getResources().getColor(R.color.ll));
        courseend_fragment2 = new Courseend_Fragment2();
        courseend_fragment3 = new Courseend_Fragment3();
        courseend_fragment4 = new Courseend_Fragment4();
        courseend_fragment5 = new Courseend_Fragment5();
        // All nine clickable views share one listener, which dispatches on the view id.
        tv_courseend_video.setOnClickListener(listener);
        mPopMenu_tex.setOnClickListener(listener);
        bu_ima_diligent.setOnClickListener(listener);
        lin_curriculu1.setOnClickListener(listener);
        lin_curriculu2.setOnClickListener(listener);
        lin_curriculu3.setOnClickListener(listener);
        lin_curriculu4.setOnClickListener(listener);
        lin_curriculu5.setOnClickListener(listener);
        mTv_courseend_quote.setOnClickListener(listener);
    }

    /**
     * 切换fragment 的方法
     */


    public void FragMen(Fragment fragment) {

        // Replaces whatever fragment is in the container, so only one tab's fragment is attached
        // at a time. commit() runs the change later on the main thread and throws
        // IllegalStateException if called after the activity has saved its state.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction(); // 切换fragment
        ft.replace(R.id.curriculum_tiao_frme, fragment);
        ft.commit();

    }



    /**
     * 滚动的监听事件
     */
    @Override
    public void onScroll(int scrollY) {
        // The header text follows the offset: for scrollY 80 it shows the passed title, or the
        // fixed course text when none was passed; for 20 it is cleared; for -60 neither branch
        // runs, so the previous text stays.
        if(scrollY>50){
            if (mTitle != null && !mTitle.isEmpty()) {
                ss1.setText(mTitle);
            }else{
                ss1.setText("教本课程");
            }
        }else if(scrollY>-50){
            ss1.setText("");
        }

    }

    /**
     * 设置文字的点击事件 id 的；
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                // Closes this page and returns to the previous screen.
                case R.id.bu_ima_diligent:
                    finish();
                    break;
                case R.id.tv_courseend_video:
                    LogUtils.i(this, "请求WatchMainID为 " + WatchMainID +  " 的活动视频");
                    // Opens the video detail with Type "1", the kind code from RoleJudgeTools and
                    // this page's WatchMainID; the button only becomes visible from the second
                    // tab, and only when that ID is non-empty.
                    Intent intent = new Intent(getApplication(), TeachingResearchItemDetail.class);
                    intent.putExtra("Type", "1");
                    intent.putExtra("KindCode", RoleJudgeTools.mKindCode);
                    intent.putExtra("WatchMainID",WatchMainID);
                    startActivity(intent);
                    break;
                case R.id.tv_courseend_quote:
                    String BASE_URL_COPY = "http://www.service.example/CPlan/Copy";
                    RequestParams entity_Create = new RequestParams(BASE_URL_COPY);
                    // User code, password and class code all come from static fields of
                    // RoleJudgeTools; the class code is the same value that must differ from "-1"
                    // for this button to show at all.
                    entity_Create.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                    entity_Create.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                    entity_Create.addBodyParameter("ID", CurriculumID);
                    entity_Create.addBodyParameter("ClassCode", RoleJudgeTools.mClassCode);
                    entity_Create.addBodyParameter("IsKC", mIsKC); // 区分是教案还是课程
                    // The body parameters go out as JSON because of this flag, and the connection
                    // times out after 10 * 1000 = 10000 milliseconds.
                    entity_Create.setAsJsonContent(true);
                    entity_Create.setConnectTimeout(10 * 1000);

                    x.http().post(entity_Create, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            // The reply body is only logged; any reply that reaches onSuccess
                            // counts as a successful quote.
                            LogUtils.i(Courseend.this, "CPlan/Copy 引用课程请求成功" + result);
                            // GONE removes the button from the layout, so after one success it can
                            // no longer be clicked on this page.
                            mTv_courseend_quote.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(),"引用成功",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            // Every failure, whatever its cause, shows the same network message
                            // and leaves the button visible, so the user can press it again.
                            Toast.makeText(getApplicationContext(), "引用失败,请检查您的网络", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {

                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                    break;
                // Each tab case runs in the same order: reset all tabs, mark this one, set the
                // video button, clear the header, scroll to the top, then swap the fragment into
                // the container.
                case R.id.lin_curriculu1:
                    clickwrittenwords();
                    imag_curriculu1.setBackgroundResource(R.mipmap.yiwan);
                    curriculu_textView1.setTextColor(getResources().getColor(R.color.ll));
                    // Only the second tab may show the video button, so this tab hides it again
                    // after a visit there.
                    tv_courseend_video.setVisibility(View.INVISIBLE);
                    ss1.setText("");
                    myScrollView.smoothScrollTo(0, 0);
                    FragMen(courseend_fragment1);
                    break;
                case R.id.lin_curriculu2:
                    clickwrittenwords();
                    imag_curriculu2.setBackgroundResource(R.mipmap.erwan);
                    curriculu_textView2.setTextColor(getResources().getColor(R.color.ll));
                    // When WatchMainID is empty this case leaves the video button as it was; the
                    // other tabs set it INVISIBLE themselves.
                    if (!EmptyUtil.isEmpty(WatchMainID)) {
                        tv_courseend_video.setVisibility(View.VISIBLE);
                    }
                    ss1.setText("");
                    // Returning to the top makes a newly shown fragment start at its first line
                    // rather than at the old offset.
                    myScrollView.smoothScrollTo(0, 0);
                    FragMen(courseend_fragment2);
                    break;
                case R.id.lin_curriculu3:
                    clickwrittenwords();
                    imag_curriculu3.setBackgroundResource(R.mipmap.sanwan);
                    curriculu_textView3.setTextColor(getResources().getColor(R.color.ll));
                    ss1.setText("");
                    tv_courseend_video.setVisibility(View.INVISIBLE);
                    myScrollView.smoothScrollTo(0, 0);
                    FragMen(courseend_fragment3);
                    break;
                case R.id.lin_curriculu4:
                    clickwrittenwords();
                    imag_curriculu4.setBackgroundResource(R.mipmap.siwan);
                    curriculu_textView4.setTextColor(getResources().getColor(R.color.ll));
                    tv_courseend_video.setVisibility(View.INVISIBLE);
                    ss1.setText("");
                    myScrollView.smoothScrollTo(0, 0);
                    // Registers this activity once more as scroll listener, the same one already
                    // set in initView.
                    myScrollView.setOnScrollListener(Courseend.this);
                    FragMen(courseend_fragment4);
                    break;
                case R.id.lin_curriculu5:
                    clickwrittenwords();
                    imag_curriculu5.setBackgroundResource(R.mipmap.wuwan);
                    curriculu_textView5.setTextColor(getResources().getColor(R.color.ll));
                    ss1.setText("");
                    tv_courseend_video.setVisibility(View.INVISIBLE);
                    myScrollView.smoothScrollTo(0, 0);
                    myScrollView.setOnScrollListener(Courseend.this);
                    FragMen(courseend_fragment5);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 把所有标签的文字和图标重置为未选中状态
     */

    public void clickwrittenwords() {
        // Restores every label to white and every icon to its unselected image; each caller then
        // marks one tab, so calling this first leaves exactly one tab looking selected.
        curriculu_textView1.setTextColor(this.getResources().getColor(R.color.white));
        curriculu_textView2.setTextColor(this.getResources().getColor(R.color.white));
        curriculu_textView3.setTextColor(this.getResources().getColor(R.color.white));
        curriculu_textView4.setTextColor(this.getResources().getColor(R.color.white));
        curriculu_textView5.setTextColor(this.getResources().getColor(R.color.white));
        imag_curriculu1.setBackgroundResource(R.mipmap.yiyiwan);
        imag_curriculu2.setBackgroundResource(R.mipmap.ererwan);
        imag_curriculu3.setBackgroundResource(R.mipmap.sansanwan);
        imag_curriculu4.setBackgroundResource(R.mipmap.sisiwan);
        imag_curriculu5.setBackgroundResource(R.mipmap.wuwuwan);
    }


}
