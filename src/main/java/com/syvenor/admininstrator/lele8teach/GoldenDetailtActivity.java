/*
 * Shows the detail of one comment record whose id arrives as the "GMicrID" intent extra. onCreate
 * binds the views and posts the id, with the user code and password, to the server. The success
 * callback hands the raw JSON string to the handler as message 0. The handler parses it with Gson,
 * fills the text views and rating bar, and feeds any image URLs to the pager gallery. The mList
 * field is shared between the handler and onRestart, which rebuilds the pager because onPause and
 * onDestroy call relese on it.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.entity.GoldenDetailEntity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyPagerGalleryView;
import com.syvenor.admininstrator.lele8teach.views.MyScrollView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 功能：特色教育详情页
 */
public class GoldenDetailtActivity extends AppCompatActivity {


    private ImageView backImg;
    private com.syvenor.admininstrator.lele8teach.views.MyPagerGalleryView pager;
    private TextView topTitle;
    private MyScrollView scrollView;
    private TextView childName;
    private TextView whoAndMe;
    private TextView activityName;
    private View view;
    private View view2;
    private TextView recordContent;
    private RatingBar ratingBar;
    private TextView parentdSign;
    private TextView className;
    private LinearLayout linearLayout;
    private String gMicrID;

    private List<String> mList;
    /**
     * A single drawable id, passed to pager.start next to the URL list on every setData call.
     */
    private int mmList[] = {R.mipmap.zhanweipic};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golden_detailt);

        // Sent to the server as it is; it is null if the launching intent did not set the extra.
        gMicrID = getIntent().getStringExtra("GMicrID");
        initView();
        getServiceData(gMicrID);

        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The pager gets the URL list, the placeholder array, a 3000 interval, the dot container and
     * the focused and normal dot drawables. stopTimer is called right after start. The click
     * listener captures the list passed in here, so curIndex is looked up in that list and not in
     * the field.
     */
    private void setData(final List<String> mList) {
        pager.start(this, mList, mmList, 3000,
                linearLayout, R.drawable.dot_focused, R.drawable.dot_normal);

        pager.stopTimer();
        pager.setMyOnItemClickListener(new MyPagerGalleryView.MyOnItemClickListener() {

            @Override
            public void onItemClick(int curIndex) {
                if (mList == null) {
                    return;
                }
                Intent intent = new Intent(GoldenDetailtActivity.this, ImageActivity.class);
                // The URL at the tapped index is the only extra ImageActivity gets.
                intent.putExtra("url", mList.get(curIndex));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The pager was released in onPause, so it is rebuilt from the last list the handler
        // stored. That list is still null if no response with URLs has arrived.
        setData(mList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pager.relese();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pager.relese();
    }

    private void initView() {
        //上方顶部布局
        view = findViewById(R.id.activity_golden_detail_top_include);
        backImg = (ImageView) view.findViewById(R.id.unclosed_course_topTitle_img_back);
        topTitle = (TextView) view.findViewById(R.id.unclosed_topTitle_title);

        scrollView = (MyScrollView) findViewById(R.id.activity_golden_detail_scrollView);
        childName = (TextView) findViewById(R.id.activity_golden_detail_child_name);

        view2 = findViewById(R.id.activity_golden_detail_include);
        activityName = (TextView) view2.findViewById(R.id.activity_golden_detail_content);
        recordContent = (TextView) view2.findViewById(R.id.golden_include_record_content_tv);
        whoAndMe = (TextView) view2.findViewById(R.id.activity_golden_detail_whoAndMe);
        ratingBar = (RatingBar) view2.findViewById(R.id.golden_include_rating_bar);
        // Makes the bar display-only, so the user cannot change the rating it shows.
        ratingBar.setIsIndicator(true);
        parentdSign = (TextView) view2.findViewById(R.id.golden_include_parent_name);
        className = (TextView) findViewById(R.id.activity_golden_detail_className);
        pager = (MyPagerGalleryView) findViewById(R.id.activity_golden_detail_my_pager);
        linearLayout = (LinearLayout) findViewById(R.id.ovalLayout1);

    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs where the views may be touched.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    String result = (String) msg.obj;
                    GoldenDetailEntity entity = new Gson().fromJson(result, GoldenDetailEntity.class);
                    if (entity != null) {
                        childName.setText(entity.getComment().getChildName());
                        whoAndMe.setText(entity.getComment().getKinshipTermsName());
                        activityName.setText(entity.getComment().getActivityName());
                        parentdSign.setText(entity.getComment().getKinshipName());
                        recordContent.setText(entity.getComment().getLikeMost());
                        // The like degree comes as a string and becomes the star count; for
                        // example "4" shows 4.0 stars.
                        ratingBar.setRating(Float.parseFloat(entity.getComment().getLikeDegree()));
                        className.setText(entity.getComment().getClassName());

                        // The pager and mList change only when the response has at least one URL;
                        // otherwise both keep their earlier state.
                        if (entity.getURLList() != null && entity.getURLList().size() != 0) {
                            mList = entity.getURLList();
                            if (mList != null && mList.size() > 0) {
                                setData(mList);
                            } else {
                                mList = null;
                                setData(mList);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 特色教育评语详情
     */
    public void getServiceData(final String gMicrID) {
        RequestParams params = new RequestParams("https://www.school-app.example/GMicr/GetCommentOne");
        params.setConnectTimeout(5 * 1000);
        // Sends the body parameters as a JSON body rather than form fields.
        params.setAsJsonContent(true);
        RoleJudgeTools.setUserCode(params);
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("GMicrID", gMicrID);

        // The success path only forwards the string. The other callbacks are empty, so on a
        // failure the views keep their layout defaults.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("TAG", "onSuccess: 特色教育活动单详情：" + result);
                Message msg = new Message();
                msg.obj = result;
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
