/*
 * Shows one weekly summary in a tag cloud with three tabs: morning items, afternoon items and
 * three fixed weekly entries. onCreate first asks the server for the user's review permissions,
 * then builds the views, then requests the summary detail. The detail callback hands off to the
 * handler, which fills the shared Content lists and the tag list. Tapping a tag looks up the
 * Content at that position in the list of the tab whose button text is white. It shows that
 * Content either as one text panel or as a five-column timetable. A review entry and a
 * screenshot-and-annotate entry are shown or hidden by the permission answer, the intent's review
 * bean and the user's post.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.PowerBean;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ReviewTabBean;
import com.syvenor.admininstrator.lele8teach.bean.SmallBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekSumListDetailBean;
import com.syvenor.admininstrator.lele8teach.bean.WeekSumListTemple;
import com.syvenor.admininstrator.lele8teach.tools.FileUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.ScreenShotUtils;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//本周汇总详情
public class WeekSumListDetail extends AppCompatActivity implements View.OnClickListener {
    private TextView tv_plan_base_class, tv_teac;
    private TextView tv_week_plan_name, et_week_plan_content;
    /**
     * Tab buttons for morning, afternoon and week; the selected one has white text, and itemClick
     * reads that colour to learn which tab is active.
     */
    private Button amText, pmText, weekText;
    private TextView tv_plan_base_create, mTijiao2;
    /**
     * The adapter wraps mList, so tags change only by editing mList in place and then calling
     * notifyDataSetChanged; swapping in a new list would detach it from the adapter.
     */
    private TagBaseAdapter mAdapter;
    private ArrayList<String> mList;
    private TagCloudLayout mContainer;
    /**
     * ll1 holds the single name-and-text panel and ll2 the five-day timetable; at most one of them
     * is made visible by a tag click, and both are hidden on tab switches.
     */
    private LinearLayout ll1, ll2;
    private TextView tv_week_plan_name2, on, two, three, four, five;//课表布局
    private ImageView iv_plan_base_back;


    /**
     * Both codes come from the launching intent and are sent unchanged as request parameters in
     * getData; weekSumCode is also passed on as "rowcode" to the review screens.
     */
    private String weekSumCode;
    private String templateCode;
    private PowerBean powerBean;
    /**
     * Filled only by the permission callback; until it answers, both stay null.
     */
    private String read;
    private String write;
    /**
     * Written by the getData callback and read by the handler on message 0; it is only posted when
     * the parsed status is "1".
     */
    private WeekSumListDetailBean weekSumListDetailBean;
    private WeekSumListTemple weekSumListTemple;

    /**
     * Created without an explicit Looper, so it binds to the thread that builds the activity and
     * runs its callback there, where views may be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 0 is handled: it rebuilds all five Content lists from
            // weekSumListDetailBean and resets the tags to the morning names.
            switch (msg.what) {
                case 0:
                    tv_plan_base_class.setText(weekSumListDetailBean.getClassName());
                    tv_teac.setText("教师：" + weekSumListDetailBean.getTeacherStr());
                    // amlist2 and pmlist2 come from the template list and are used only as per-day
                    // title sources for timetable items, matched to amlist and pmlist by position.
                    amlist2 = new ArrayList<>();
                    pmlist2 = new ArrayList<>();
                    List<WeekSumListDetailBean.TemplateLBean> linkL1 = weekSumListDetailBean.getTemplateL();
                    for (int i = 0; i < linkL1.size(); i++) {
                        WeekSumListDetailBean.TemplateLBean templateLBean = linkL1.get(i);
                        // Items whose morning flag is true go to amlist2, every other item goes to
                        // pmlist2, so no item is dropped.
                        if (Boolean.valueOf(templateLBean.getIsAm())) {
                            amlist2.add(new Content(templateLBean.getLinkItemName(), templateLBean.getLinkContent(), templateLBean.getIsDay()));
                        } else {
                            pmlist2.add(new Content(templateLBean.getLinkItemName(), templateLBean.getLinkContent(), templateLBean.getIsDay()));
                        }
                    }
                    List<WeekSumListDetailBean.LinkLBean> linkL = weekSumListDetailBean.getLinkL();
                    // The tag list is reset to morning names because the morning button starts
                    // selected; the name list here matches the names later put into amlist in the
                    // same order.
                    mList.clear();
                    if (linkL != null && linkL.size() > 0) {
                        for (int i = 0; i < linkL.size(); i++) {
                            if (Boolean.valueOf(linkL.get(i).getIsAm())) {
                                mList.add(linkL.get(i).getLinkItemName());
                            }
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    amlist = new ArrayList<>();
                    pmlist = new ArrayList<>();
                    zmlsit = new ArrayList<>();
                    // The null check sits in the loop condition, so a missing link list leaves
                    // amlist and pmlist empty rather than throwing.
                    for (int i = 0; linkL != null && i < linkL.size(); i++) {
                        WeekSumListDetailBean.LinkLBean linkLBean = linkL.get(i);
                        if (Boolean.valueOf(linkLBean.getIsAm())) {
                            amlist.add(new Content(linkLBean.getLinkItemName(), linkLBean.getLinkContent(), linkLBean.getIsDay()));
                        } else {
                            pmlist.add(new Content(linkLBean.getLinkItemName(), linkLBean.getLinkContent(), linkLBean.getIsDay()));
                        }
                    }
                    // The weekly tab always has exactly these three entries; "week" is not "true",
                    // so Boolean.valueOf gives false and they never open the timetable panel.
                    zmlsit.add(new Content("本周调整", weekSumListDetailBean.getWeekAdjust(), "week"));
                    zmlsit.add(new Content("本周小结", weekSumListDetailBean.getWeekSmallSum(), "week"));
                    zmlsit.add(new Content("温馨提示", weekSumListDetailBean.getTips(), "week"));

                    break;
            }
            // Returning false tells the Handler the message was not consumed, which has no further
            // effect because no other handling is set up.
            return false;
        }
    });

    /**
     * One tag's data: its display name, its text, and isDay, where only "true" (any case) makes
     * the item show as a five-day timetable.
     */
    class Content {
        //名称（title名称或者输入框名称)
        String name;
        //文本
        String content;
        //“week”，或者true/false,代表是否是课程
        String isDay;

        public Content(String itemName, String textContent, String isDay) {
            this.name = itemName;
            this.content = textContent;
            this.isDay = isDay;
        }
    }

    /**
     * These stay null until the first successful detail load; the button handlers check for null,
     * and itemClick reads them directly.
     */
    private List<Content> zmlsit;
    private List<Content> amlist;
    private List<Content> pmlist;
    private List<Content> amlist2;
    private List<Content> pmlist2;

    /**
     * Order matters: getPower and getData only start requests, and their answers arrive after
     * initView has created every view they touch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_week_sum_list_detail);
        getPower();
        // Either extra may be missing, in which case a null parameter is sent with the detail
        // request.
        weekSumCode = getIntent().getStringExtra("WeekSumCode");
        templateCode = getIntent().getStringExtra("TemplateCode");
        initView();
        getData();
    }

    /**
     * Posts the user, summary and template codes as JSON and, on a status of "1", posts message 0
     * to the handler to fill the screen.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams("http://www.school-app.example/WeekSum3/Detail");
        // Nine-second connect timeout; a failure goes to onError, which only prints the message,
        // so the screen stays empty.
        requestParams.setConnectTimeout(9000);
        requestParams.setAsJsonContent(true);
        requestParams.addParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addParameter("WeekSumCode", weekSumCode);
        requestParams.addParameter("TemplateCode", templateCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                System.out.print(result);
                Gson gson = new Gson();
                // Gson maps the response onto WeekSumListDetailBean; a body that parses to null or
                // a status other than "1" sends no message, so nothing is shown.
                weekSumListDetailBean = gson.fromJson(result, WeekSumListDetailBean.class);

                if (weekSumListDetailBean != null && "1".equalsIgnoreCase(weekSumListDetailBean.getStatus())) {
                    handler.sendEmptyMessage(0);
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.print(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Looks up all views, sets listeners, wires the tag adapter to mList, and decides which review
     * entries are visible from write, the intent bean and the user's post.
     */
    private void initView() {
        iv_plan_base_back = (ImageView) findViewById(R.id.iv_plan_base_back);
        iv_plan_base_back.setOnClickListener(this);
        mContainer = (TagCloudLayout) findViewById(R.id.container);
        amText = (Button) findViewById(R.id.course_design_courseDesign_tv);
        // Marks the morning tab as selected from the start, which is the state itemClick and the
        // handler's morning tag list both assume.
        amText.setTextColor(getResources().getColor(R.color.white));
        amText.setOnClickListener(this);
        pmText = (Button) findViewById(R.id.course_design_activity_tv);
        pmText.setOnClickListener(this);
        weekText = (Button) findViewById(R.id.zm);
        weekText.setOnClickListener(this);
        mList = new ArrayList<>();
        mAdapter = new TagBaseAdapter(this, mList);
        mContainer.setAdapter(mAdapter);
        tv_plan_base_class = (TextView) findViewById(R.id.tv_plan_base_class);
        tv_teac = (TextView) findViewById(R.id.tv_plan_base_time);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        tv_week_plan_name = (TextView) findViewById(R.id.tv_week_plan_name);
        et_week_plan_content = (TextView) findViewById(R.id.et_week_plan_content);

        tv_week_plan_name2 = (TextView) findViewById(R.id.tv_week_plan_name2);
        on = (TextView) findViewById(R.id.one);
        two = (TextView) findViewById(R.id.two);
        three = (TextView) findViewById(R.id.three);
        four = (TextView) findViewById(R.id.four);
        five = (TextView) findViewById(R.id.five);
        // Which Content list the tapped position indexes is chosen by which tab button currently
        // has white text: morning first, then week, otherwise afternoon.
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                if (amText.getCurrentTextColor() == getResources().getColor(R.color.white)) {
                    Content content;
                    // An empty list yields a blank Content, whose isDay of "" makes
                    // Boolean.valueOf false, so the plain text panel shows empty text instead of
                    // the timetable.
                    if (amlist.size() == 0) {
                        content = new Content("", "", "");
                    } else {
                        // position indexes amlist and amlist2 alike, so the two lists are expected
                        // to line up item for item.
                        content = amlist.get(position);
                    }
                    Content content2;
                    if (amlist2.size() == 0) {
                        content2 = new Content("", "", "");
                    } else {
                        content2 = amlist2.get(position);
                    }
                    // Only an isDay of "true" switches to the timetable; any other value,
                    // including null or "week", shows name and text in the single panel.
                    if (Boolean.valueOf(content.isDay)) {
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        tv_week_plan_name2.setText(content.name);
                        String content1 = content.content;
                        String contenttitle = content2.content;
                        // Days are separated by "###@@" and slots within a day by "###". For
                        // example, "a###b###@@c" splits into ["a###b", "c"], and padding gives
                        // ["a###b", "c", "", "", ""].
                        String[] geduen = content1.split("###@@");
                        // Titles are separated by "@@", each part being a JSON object with a name
                        // and a class list, or empty when that day has none.
                        String[] titles = contenttitle.split("@@");
                        // Padding to five guarantees indexes 0 to 4 exist for both arrays, so the
                        // day-by-day code below cannot run past the end even when the server sends
                        // fewer days.
                        geduen = padDays(geduen, 5, "");
                        titles = padDays(titles, 5, "");
                        //给对应的上课时间前加上课程名
                        SmallBean smallBean;
                        // First fill each day column with its raw slots, turning every "###" into
                        // a blank line; a day with a title is overwritten below.
                        on.setText(geduen.length > 0 ? geduen[0].replace("###", "\n\n") : "");
                        two.setText(geduen.length > 1 ? geduen[1].replace("###", "\n\n") : "");
                        three.setText(geduen.length > 2 ? geduen[2].replace("###", "\n\n") : "");
                        four.setText(geduen.length > 3 ? geduen[3].replace("###", "\n\n") : "");
                        five.setText(geduen.length > 4 ? geduen[4].replace("###", "\n\n") : "");
                        // An empty title is parsed from a fixed JSON with an empty name, which
                        // fails the name check, so the raw text set above is kept for that day.
                        if (TextUtils.isEmpty(titles[0])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[0], SmallBean.class);
                        }
                        String monday = "";
                        // With a title name and a class list, each class entry is paired with the
                        // slot at the same index. For example, name "Art", classes ["9:00",
                        // "10:00"] and slots "a###b" give "Art(9:00)\na###Art(10:00)\nb###", shown
                        // as "Art(9:00)\na\n\nArt(10:00)\nb\n\n".
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                // String.split drops trailing empty parts, so there can be fewer
                                // slots than class entries; those class entries are shown with an
                                // empty slot.
                                String[] split = geduen[0].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        monday += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        monday += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                // With a name but no class list, the whole day text is shown once
                                // under the name.
                                if (geduen.length > 0) {
                                    monday = smallBean.getName() + "\n" + geduen[0] + "###";
                                } else {
                                    monday = smallBean.getName() + "\n" + "###";
                                }

                            }
                            // The built string replaces the raw text set earlier for this column,
                            // again with every "###" turned into a blank line.
                            on.setText(geduen.length > 0 ? monday.replace("###", "\n\n") : "");
                        }


                        // Tuesday repeats the same steps using titles[1], geduen[1] and the second
                        // column.
                        if (TextUtils.isEmpty(titles[1])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[1], SmallBean.class);
                        }
                        String tues = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[1].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        tues += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        tues += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 1) {
                                    tues = smallBean.getName() + "\n" + geduen[1] + "###";
                                } else {
                                    tues = smallBean.getName() + "\n" + "###";
                                }

                            }
                            two.setText(geduen.length > 1 ? tues.replace("###", "\n\n") : "");
                        }

                        // Wednesday repeats the same steps with index 2 and the third column.
                        if (TextUtils.isEmpty(titles[2])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[2], SmallBean.class);
                        }
                        String wes = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[2].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        wes += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        wes += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 2) {
                                    wes = smallBean.getName() + "\n" + geduen[2] + "###";
                                } else {
                                    wes = smallBean.getName() + "\n" + "###";
                                }

                            }
                            three.setText(geduen.length > 2 ? wes.replace("###", "\n\n") : "");
                        }


                        // The fourth column uses index 3 in the same way.
                        if (TextUtils.isEmpty(titles[3])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[3], SmallBean.class);
                        }
                        String sat = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[3].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        sat += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        sat += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 3) {
                                    sat = smallBean.getName() + "\n" + geduen[3] + "###";
                                } else {
                                    sat = smallBean.getName() + "\n" + "###";
                                }

                            }
                            four.setText(geduen.length > 3 ? sat.replace("###", "\n\n") : "");
                        }


                        // The fifth column uses index 4 in the same way.
                        if (TextUtils.isEmpty(titles[4])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[4], SmallBean.class);
                        }
                        String fri = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[4].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        fri += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        fri += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 4) {
                                    fri = smallBean.getName() + "\n" + geduen[4] + "###";
                                } else {
                                    fri = smallBean.getName() + "\n" + "###";
                                }

                            }
                            five.setText(geduen.length > 4 ? fri.replace("###", "\n\n") : "");
                        }
                    } else {
                        // A non-timetable item shows its name and raw text in the single panel,
                        // with no "###" replacement.
                        ll2.setVisibility(View.GONE);
                        ll1.setVisibility(View.VISIBLE);
                        tv_week_plan_name.setText(content.name);
                        et_week_plan_content.setText(content.content);
                    }

                } else if (weekText.getCurrentTextColor() == getResources().getColor(R.color.white)) {
                    Content content = zmlsit.get(position);
                    ll2.setVisibility(View.GONE);
                    ll1.setVisibility(View.VISIBLE);
                    tv_week_plan_name.setText(content.name);
                    et_week_plan_content.setText(content.content);

                } else {
                    // The afternoon branch mirrors the morning one step for step, using pmlist and
                    // pmlist2 instead.
                    Content content;
                    if (pmlist.size() == 0) {
                        content = new Content("", "", "");
                    } else {
                        content = pmlist.get(position);
                    }
                    Content content2;
                    if (pmlist2.size() == 0) {
                        content2 = new Content("", "", "");
                    } else {
                        content2 = pmlist2.get(position);
                    }
                    // Same timetable switch as for the morning: only an isDay of "true" opens the
                    // five-day panel.
                    if (Boolean.valueOf(content.isDay)) {
                        ll1.setVisibility(View.GONE);
                        ll2.setVisibility(View.VISIBLE);
                        tv_week_plan_name2.setText(content.name);
                        String content1 = content.content;
                        String contenttitle = content2.content;
                        // Split, padding and per-day title merging below work exactly as in the
                        // morning branch.
                        String[] geduen = content1.split("###@@");
                        String[] titles = contenttitle.split("@@");
                        geduen = padDays(geduen, 5, "");
                        titles = padDays(titles, 5, "");
                        //给对应的上课时间前加上课程名
                        SmallBean smallBean;
                        on.setText(geduen.length > 0 ? geduen[0].replace("###", "\n\n") : "");
                        two.setText(geduen.length > 1 ? geduen[1].replace("###", "\n\n") : "");
                        three.setText(geduen.length > 2 ? geduen[2].replace("###", "\n\n") : "");
                        four.setText(geduen.length > 3 ? geduen[3].replace("###", "\n\n") : "");
                        five.setText(geduen.length > 4 ? geduen[4].replace("###", "\n\n") : "");
                        if (TextUtils.isEmpty(titles[0])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[0], SmallBean.class);
                        }
                        String monday = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[0].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        monday += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        monday += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 0) {
                                    monday = smallBean.getName() + "\n" + geduen[0] + "###";
                                } else {
                                    monday = smallBean.getName() + "\n" + "###";
                                }

                            }
                            on.setText(geduen.length > 0 ? monday.replace("###", "\n\n") : "");
                        }


                        if (TextUtils.isEmpty(titles[1])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[1], SmallBean.class);
                        }
                        String tues = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[1].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        tues += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        tues += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 1) {
                                    tues = smallBean.getName() + "\n" + geduen[1] + "###";
                                } else {
                                    tues = smallBean.getName() + "\n" + "###";
                                }

                            }
                            two.setText(geduen.length > 1 ? tues.replace("###", "\n\n") : "");
                        }

                        if (TextUtils.isEmpty(titles[2])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[2], SmallBean.class);
                        }
                        String wes = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[2].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        wes += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        wes += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 2) {
                                    wes = smallBean.getName() + "\n" + geduen[2] + "###";
                                } else {
                                    wes = smallBean.getName() + "\n" + "###";
                                }

                            }
                            three.setText(geduen.length > 2 ? wes.replace("###", "\n\n") : "");
                        }


                        if (TextUtils.isEmpty(titles[3])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[3], SmallBean.class);
                        }
                        String sat = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[3].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        sat += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        sat += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 3) {
                                    sat = smallBean.getName() + "\n" + geduen[3] + "###";
                                } else {
                                    sat = smallBean.getName() + "\n" + "###";
                                }

                            }
                            four.setText(geduen.length > 3 ? sat.replace("###", "\n\n") : "");
                        }


                        if (TextUtils.isEmpty(titles[4])) {
                            smallBean = new Gson().fromJson("{'name':'','classList':[]}", SmallBean.class);
                        } else {
                            smallBean = new Gson().fromJson(titles[4], SmallBean.class);
                        }
                        String fri = "";
                        if (!TextUtils.isEmpty(smallBean.getName())) {
                            List<String> classList = smallBean.getClassList();
                            if (classList != null && classList.size() > 0) {

                                String[] split = geduen[4].split("###");
                                for (int i = 0; i < classList.size(); i++) {
                                    if (split.length > i) {
                                        fri += smallBean.getName() + "(" + classList.get(i) + ")\n" + split[i] + "###";
                                    } else {
                                        fri += smallBean.getName() + "(" + classList.get(i) + ")\n" + "###";
                                    }

                                }

                            } else {
                                if (geduen.length > 4) {
                                    fri = smallBean.getName() + "\n" + geduen[4] + "###";
                                } else {
                                    fri = smallBean.getName() + "\n" + "###";
                                }

                            }
                            five.setText(geduen.length > 4 ? fri.replace("###", "\n\n") : "");
                        }
                    } else {
                        ll2.setVisibility(View.GONE);
                        ll1.setVisibility(View.VISIBLE);
                        tv_week_plan_name.setText(content.name);
                        et_week_plan_content.setText(content.content);
                    }
                }

            }
        });
        tv_plan_base_create = (TextView) findViewById(R.id.tv_plan_base_create);
        tv_plan_base_create.setOnClickListener(this);
        mTijiao2 = (TextView) findViewById(R.id.tv_tijiao2);
        // initView runs right after getPower only starts its request, so write is normally still
        // null here and the else branch runs; the permission callback repeats the "0" check and
        // hides the entries when it answers.
        if ("0".equalsIgnoreCase(write)) {
            ToastUtils.showToast(this, "用户无权限审阅和批注");//用户没有权限进入审阅和批注模式

        } else {//有权限进入审阅和批注模式
            // The review bean is optional: without it, both the review entry and the screenshot
            // entry are hidden.
            final ReviewTabBean.WeekSumLBean bean = (ReviewTabBean.WeekSumLBean) getIntent().getSerializableExtra("bean");
            if (bean == null) {//没有审阅数据，隐藏审阅和编辑入口
                mTijiao2.setVisibility(View.GONE);
                tv_plan_base_create.setVisibility(View.GONE);
            } else {//有审阅数据，显示审阅入口
                mTijiao2.setVisibility(View.VISIBLE);
                // Only the two posts named here may see the screenshot-and-annotate entry; all
                // other posts have it hidden even when a review bean exists.
                if ("业务副园长".equalsIgnoreCase(RoleJudgeTools.PostName) || "保教主任".equalsIgnoreCase(RoleJudgeTools.PostName)) {
                    tv_plan_base_create.setVisibility(View.VISIBLE);
                } else {
                    tv_plan_base_create.setVisibility(View.GONE);
                }
            }
            mTijiao2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users who are not teachers and not holding the post named here open the
                    // write-review screen while the item's status is the unreviewed value.
                    if (!RoleJudgeTools.mIsTeacher && !"园长".equalsIgnoreCase(RoleJudgeTools.PostName) && "未审阅".equalsIgnoreCase(bean.getStatusName())) {
                        Intent intent = new Intent(WeekSumListDetail.this, RevieWriteActivity2.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", weekSumCode);
                        intent.putExtra("type", "5");
                        startActivity(intent);
                    } else if ("通过".equalsIgnoreCase(bean.getStatusName()) || "未通过".equalsIgnoreCase(bean.getStatusName())) {
                        Intent intent = new Intent(WeekSumListDetail.this, RevieWriteActivity.class);
                        intent.putExtra("bean", bean);
                        intent.putExtra("rowcode", weekSumCode);
                        intent.putExtra("type", "5");
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(WeekSumListDetail.this, "当前文件未审阅不能查看");
                    }
                }
            });
        }

    }

    /**
     * Handles back, the screenshot entry and the three tab buttons; each tab hides both detail
     * panels, marks itself selected and rebuilds the tag names from its list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_plan_base_back:
                finish();
                break;
            case R.id.tv_plan_base_create:
                // Takes a screenshot of this screen, saves it under a time-stamped .png name, and
                // opens the image editor with the saved path as both input and output, using
                // request code 5.
                Bitmap bitmap = ScreenShotUtils.takeScreenShot(WeekSumListDetail.this);
                String addRes = "lele8Tag" + System.currentTimeMillis() + ".png";
                String path = FileUtils.saveBitmap(addRes, bitmap);
                EditImageActivity.start(this, path, path, 5);

                break;
            case R.id.course_design_courseDesign_tv:
                ll2.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                setSelectedColor(R.id.course_design_courseDesign_tv);
                // mList is cleared in place so the adapter keeps the same list; an unloaded or
                // empty morning list leaves no tags and shows a toast.
                mList.clear();

                if (amlist != null && amlist.size() > 0) {
                    for (int i = 0; i < amlist.size(); i++) {
                        //增加上午条目
                        mList.add(amlist.get(i).name);
                    }
                } else {
                    ToastUtils.showToast(this, "上午没有数据呀");
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.course_design_activity_tv:
                ll2.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                setSelectedColor(R.id.course_design_activity_tv);
                //切换tag的条目
                mList.clear();
                if (pmlist != null && pmlist.size() > 0) {
                    for (int i = 0; i < pmlist.size(); i++) {
                        //增加下午条目
                        mList.add(pmlist.get(i).name);
                    }
                } else {
                    ToastUtils.showToast(this, "下午没有数据呀");
                }
                mAdapter.notifyDataSetChanged();
                break;
            // The weekly tab fills tags from zmlsit's three names; before the first load zmlsit is
            // null and the tags are simply cleared, without a toast.
            case R.id.zm:
                ll2.setVisibility(View.GONE);
                ll1.setVisibility(View.GONE);
                setSelectedColor(R.id.zm);
                //切换tag的条目
                mList.clear();
                if (zmlsit != null && zmlsit.size() > 0) {
                    for (int i = 0; i < zmlsit.size(); i++) {
                        //增加本周条目
                        mList.add(zmlsit.get(i).name);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * Resets all three tabs to the default colour and then whitens the chosen one; an id that
     * matches none of the three changes nothing.
     */
    public void setSelectedColor(int id) {
        if (id == R.id.course_design_courseDesign_tv) {
            setColor();
            amText.setTextColor(getResources().getColor(R.color.white));
        }
        if (id == R.id.course_design_activity_tv) {
            setColor();
            pmText.setTextColor(getResources().getColor(R.color.white));
        }
        if (id == R.id.zm) {
            setColor();
            weekText.setTextColor(getResources().getColor(R.color.white));
        }

    }

    /**
     * Sets every tab to the default text colour, leaving none of the three marked as selected
     * until one is whitened again.
     */
    public void setColor() {
        amText.setTextColor(getResources().getColor(R.color.text_default));
        pmText.setTextColor(getResources().getColor(R.color.text_default));
        weekText.setTextColor(getResources().getColor(R.color.text_default));
    }

    /**
     * Returns parts unchanged when it already has at least count entries; otherwise returns a new
     * array of length count whose extra slots hold filler. For example, two parts with count 5
     * give indexes 2 to 4 set to filler.
     */
    private String[] padDays(String[] parts, int count, String filler) {
        if (parts.length >= count) {
            return parts;
        }
        // Arrays.copyOf pads with null, and the fill then replaces those nulls so callers never
        // see null entries.
        String[] padded = Arrays.copyOf(parts, count);
        Arrays.fill(padded, parts.length, count, filler);
        return padded;
    }

    /**
     * Asks the review-permission service for the current user, stores read and write on an "ok"
     * status, and hides both review entries when write is "0".
     */
    private void getPower() {
        RequestParams requestParams = new RequestParams("http://www.school-app.example/Review/ReviewAuth");
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        // The user code is chosen by role, unlike getData, which sends the stored user code
        // directly.
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i("权限数据", result);
                Gson sErializedName = new Gson();
                powerBean = sErializedName.fromJson(result, PowerBean.class);
                // Any status other than "ok" leaves read and write unset and changes no
                // visibility.
                if ("ok".equalsIgnoreCase(powerBean.getStatus())) {
                    //用户是否有读权限
                    read = powerBean.getRead();
                    //用户是否有批注权限
                    write = powerBean.getWrite();
                    // mTijiao2 and tv_plan_base_create are already assigned because initView runs
                    // in onCreate before any response can be handled.
                    if ("0".equalsIgnoreCase(write)) {
                        ToastUtils.showToast(WeekSumListDetail.this, "用户无权限审阅和批注");
                        mTijiao2.setVisibility(View.GONE);
                        tv_plan_base_create.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed permission request is only logged; visibility stays as initView decided
                // it.
                Log.i("", ex.toString());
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
