/*
 * Shows a class's activity plans as a list that can be filtered by review state, and can switch to
 * that class's day plans. Startup reads the launch mode from the intent, picks the class from the
 * user's role, and posts a request whose JSON reply parseData splits into four state lists. The
 * four filter buttons swap the list's adapter onto one of those lists. The day-plan request fills
 * the shared field list, which MyAdapter and the second list's click handler both read. Both
 * requests depend on classCode1, which the class menu updates when a new class is picked.
 */
package com.syvenor.admininstrator.lele8teach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.activity.OldBaseActivity;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.entity.ClassEntity;
import com.syvenor.admininstrator.lele8teach.entity.Dayplan;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.Noknotcourse_entity;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.NetTools;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastTool;
import com.syvenor.admininstrator.lele8teach.tools.TopTitleTools;
import com.syvenor.admininstrator.lele8teach.views.CircleImageView;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 优秀课程页面
 **/
public class OutstandingCourse extends OldBaseActivity implements View.OnClickListener {

    private View topTitle;
    private TextView topTitleTv;

    private ImageView backHomeImg;
    private ListView listview, mylistview1;
    /**
     * 标题栏
     */
    private TextView titleTv;
    /**
     * Day-plan adapter; it keeps no data of its own and reads the field list each time it is
     * asked.
     */
    MyAdapter adapter;
    /**
     * 审核通过、审核未通过、未审核、未完成
     */
    private ImageView lookImg, refreshImg, likeImg, mUnfinished;
    public String CurriculumID;
    private Dayplan dayplan;
    /**
     * Day plans from the last day-plan reply; both MyAdapter and the day-plan item click handler
     * index into it.
     */
    private ArrayList<Dayplan.HPageListst> list;

    /**
     * Launch-mode flags read from the intent; when both are true, the record mode wins in initView
     * and in row colouring.
     */
    private boolean mIsRecord;
    private boolean mIsReflect;
    private String mTitleString;

    private PopMenu classPopMenu;
    private PopupWindowAdapter classAdapter;
    private ArrayList<ClassEntity> classEntitys;
    private ArrayList<String> classContent;
    private TextView mPopMenu_tex;

    private Noknotcourse_entity recommendCompanyBean;

    private TextView dayplantext;
    /**
     * Toggle for which list is visible: 0 shows the activity list and 1 shows the day-plan list.
     */
    private int haveMedicineState = 0;
    private ArrayList<Noknotcourse_entity.HageList> listttt;

    private TestreAdapter myAdapter;
    /**
     * Activity plans sorted by PlanState in parseData: 1 holds state 100, 2 holds 17, 3 holds 9,
     * and 4 holds every other state. They stay null until the first reply has been parsed.
     */
    ArrayList<Noknotcourse_entity.HageList> hageLists1;
    ArrayList<Noknotcourse_entity.HageList> hageLists2;
    ArrayList<Noknotcourse_entity.HageList> hageLists3;
    ArrayList<Noknotcourse_entity.HageList> hageLists4;
    /**
     * Class code sent with both requests; a teacher's class code is set in initClassMenu, and for
     * admin or post roles it comes from the first class or from the menu pick.
     */
    String classCode1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outstanding_course);
        // The screen is only built when a network is present and the user is not an admin;
        // otherwise the views stay unset.
        if (NetTools.isNetworkConnected(this)) {
            if (RoleJudgeTools.isAdmin()) {
                DialogUtils.getInstance().showAdminDialog(this, "管理员没有此权限！");
            } else {
                initView();
                initData();
                initClassMenu();
                // If no role branch in initClassMenu set classCode1, the request is sent with a
                // null class code.
                getDataFromServer(classCode1);
            }
        } else {
            NetTools.connectionIsOff(this);
        }

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // listview is non-null only when initView ran, so this refetches the activity list on
        // return from a detail screen only after a normal startup. It does so even while the
        // day-plan list is the one shown.
        if (listview != null) {
            getDataFromServer(classCode1);
        }
    }

    public void initView() {

        topTitle = findViewById(R.id.outstanding_course_topTitle);
        listview = (ListView) findViewById(R.id.mylistview);

        mylistview1 = (ListView) findViewById(R.id.mylistview1);
        //右上角的 图片隐藏
        TopTitleTools.setTopTitleRightImgInVisible(topTitle);
        //头部中间 textView
        topTitleTv = TopTitleTools.getTopTitleTextView(topTitle);


        backHomeImg = TopTitleTools.getTitleLeftImg(topTitle);
        backHomeImg.setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.outstanding_course_titleTv);
        lookImg = (ImageView) findViewById(R.id.outstanding_course_lookImg);
        lookImg.setOnClickListener(this);

        refreshImg = (ImageView) findViewById(R.id.outstanding_course_refreshImg);
        refreshImg.setOnClickListener(this);

        likeImg = (ImageView) findViewById(R.id.outstanding_course_likeImg);
        likeImg.setOnClickListener(this);

        mUnfinished = (ImageView) findViewById(R.id.outstanding_course_unfinished);
        mUnfinished.setOnClickListener(this);

        mPopMenu_tex = (TextView) findViewById(R.id.mPopMenu_tex);
        mPopMenu_tex.setOnClickListener(this);

        dayplantext=(TextView)findViewById(R.id.dayplantext);
        dayplantext.setOnClickListener(this);

        // Both flags default to false, which selects the evaluation mode in the last branch below.
        mIsRecord = getIntent().getBooleanExtra("isRecord", false);
        mIsReflect = getIntent().getBooleanExtra("isReflect", false);
        if (mIsRecord) {
            mTitleString = "活动记录";
            topTitle.setBackgroundColor(getResources().getColor(R.color.two_line));
            findViewById(R.id.outstanding_course_topcont).setBackgroundColor(getResources().getColor(R.color.two_line));
            findViewById(R.id.ss3).setBackgroundResource(R.mipmap.icon2_1);
        } else if (mIsReflect) {
            topTitle.setBackgroundColor(getResources().getColor(R.color.one_line));
            findViewById(R.id.outstanding_course_topcont).setBackgroundColor(getResources().getColor(R.color.one_line));
            findViewById(R.id.ss3).setBackgroundResource(R.mipmap.icon1_3);
            mTitleString = getResources().getString(R.string.outstanding_course);
        } else {
            mTitleString = "活动评价";
            findViewById(R.id.ss3).setBackgroundResource(R.mipmap.icon3_1);
        }
        titleTv.setText(mTitleString);
        // The clicked item comes from the parent's current adapter, so the CurriculumID matches
        // whichever filtered or full list is shown.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent viewIntent = new Intent(OutstandingCourse.this,Opencourse.class);
                viewIntent.putExtra("isRecord",mIsRecord);
                viewIntent.putExtra("isReflect",mIsReflect);

                /**这里传过去id，取当前显示列表中的条目*/
                viewIntent.putExtra("CurriculumID",
                        ((Noknotcourse_entity.HageList) parent.getItemAtPosition(position)).CurriculumID);
                startActivity(viewIntent);

            }
        });
        // Position indexes the field list, which matches the rows because MyAdapter draws from
        // that same list.
        mylistview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent viewIntent2 = new Intent(OutstandingCourse.this,RlaningDet.class);
                viewIntent2.putExtra("planId",list.get(position).PlanID);
                viewIntent2.putExtra("className",list.get(position).ClassName);
                startActivity(viewIntent2);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.mPopMenu_tex:
                // classPopMenu is only built in setDataForMenu, so for teachers this tap does
                // nothing; the text is also made unclickable for them.
                if (classPopMenu != null) {
                    classPopMenu.showAsDropDown(v);
                }

                break;
            case R.id.title_left_img:
                finish();
                break;
            case R.id.outstanding_course_lookImg:
                // Each filter resets all four icons first, so only the tapped one appears
                // selected. If no reply has been parsed yet, the bucket is null and the adapter
                // shows zero rows.
                initData();
                lookImg.setBackgroundResource(R.mipmap.bang);
                ToastTool.Show(this, "审核通过", Toast.LENGTH_SHORT);
                TestreAdapter myAdapter = new TestreAdapter(this, hageLists1);
                listview.setAdapter(myAdapter);
                break;
            case R.id.outstanding_course_refreshImg:
                initData();
                refreshImg.setBackgroundResource(R.mipmap.bbb);
                ToastTool.Show(this, "审核未通过", Toast.LENGTH_SHORT);
                TestreAdapter myAdapter2 = new TestreAdapter(this, hageLists2);
                listview.setAdapter(myAdapter2);
                break;

            case R.id.outstanding_course_likeImg:
                initData();
                likeImg.setBackgroundResource(R.mipmap.weisheng);
                ToastTool.Show(this, "未审", Toast.LENGTH_SHORT);
                TestreAdapter myAdapter3 = new TestreAdapter(this, hageLists3);
                listview.setAdapter(myAdapter3);
                break;
            case R.id.outstanding_course_unfinished:
                initData();
                mUnfinished.setBackgroundResource(R.mipmap.weiwancheng_selected);
                ToastTool.Show(this, "未完成", Toast.LENGTH_SHORT);
                TestreAdapter myAdapter4 = new TestreAdapter(this, hageLists4);
                listview.setAdapter(myAdapter4);
                break;
            case R.id.dayplantext:
                // Cycles 0→1→0: from 0, a tap gives 1 and shows day plans; the next tap gives 2,
                // which resets to 0 and shows activities again. Each switch refetches from the
                // server.
                haveMedicineState++;

                //在活动列表和日计划列表之间切换
                if (haveMedicineState > 1) {
                    haveMedicineState = 0;
                }
                if (haveMedicineState == 0) {
                    mylistview1.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    getDataFromServer(classCode1);
                } else if (haveMedicineState == 1) {
                    listview.setVisibility(View.GONE);
                    mylistview1.setVisibility(View.VISIBLE);
                    getDataServer(classCode1);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Puts back the unselected icon on each of the four filter buttons.
     */
    public void initData() {
        //重置按钮的图片
        lookImg.setBackgroundResource(R.mipmap.san);
        refreshImg.setBackgroundResource(R.mipmap.weiwei);
        likeImg.setBackgroundResource(R.mipmap.weishen);
        mUnfinished.setBackgroundResource(R.mipmap.weiwancheng);
    }

    /**
     * 根据角色初始化班级菜单
     */
    public void initClassMenu() {
        // Admin and post roles get a selectable menu of all classes; a teacher is fixed to their
        // own class, and the label cannot be tapped.
        if (RoleJudgeTools.mIsAdmin || RoleJudgeTools.mIsPost) {
            classEntitys = ClassUtil.getClassList();
            setDataForMenu(classEntitys);
        } else if (RoleJudgeTools.mIsTeacher) {
            mPopMenu_tex.setText(Instance.getUser().getTeacherInfo().getClassName());
            mPopMenu_tex.setClickable(false);
            classCode1 = Instance.getUser().getTeacherInfo().getClassCode();
        }

    }

    /**
     * list加载数据
     */
    public void setDataForMenu(ArrayList<ClassEntity> classEntitys) {

        // classContent always ends up with at least one entry, either class names or a
        // placeholder, so get(0) below cannot fail.
        classContent = new ArrayList<String>();
        if (null != classEntitys && classEntitys.size() > 0) {
            mPopMenu_tex.setClickable(true);

            for (int i = 0; i < classEntitys.size(); i++) {

                classContent.add(classEntitys.get(i).getClassName());
            }
            // Selects the first class by default and loads its activities right away.
            classCode1 = classEntitys.get(0).getClassCode();
            getDataFromServer(classCode1);
        } else {
            classContent.add("暂无班级");
            // With no classes the menu still gets built, but the label cannot be tapped, so it
            // cannot be opened.
            mPopMenu_tex.setClickable(false);
        }
        mPopMenu_tex.setText(classContent.get(0));
        classAdapter = new PopupWindowAdapter(this, classContent);

        classPopMenu = new PopMenu(this, classContent, classAdapter);
        //设置每项点击事件
        classPopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Menu positions line up with classEntitys because classContent was filled from it
                // in the same order.
                mPopMenu_tex.setText(classContent.get(position));
                classCode1 = classEntitys.get(position).getClassCode();
                getDataFromServer(classCode1);
                classPopMenu.dismiss();
            }
        });

    }

    /**
     * 请求活动列表
     */
    private void getDataFromServer(String classCode1) {
        // Posts the user code, password, class code and Type "0" as a JSON body, with a 10-second
        // connect timeout.
        RequestParams params = new RequestParams("https://www.school-app.example/CPlan/HPage");
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", classCode1);
        params.addBodyParameter("Type", "0");
        params.setAsJsonContent(true);
        params.setConnectTimeout(10 * 1000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(OutstandingCourse.this, "CPlan/HPage" + result);
                // parseData refills the four state lists, and then the full unfiltered HPageList
                // is shown. A new reply therefore clears any active filter's list, though the
                // filter icon keeps its selected look.
                parseData(result);
                listttt = recommendCompanyBean.HPageList;
                myAdapter = new TestreAdapter(OutstandingCourse.this, listttt);
                listview.setAdapter(myAdapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the existing adapter and state lists stay as they were.
                ToastTool.Show(OutstandingCourse.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        });
    }

    /**
     * 解析json数据
     *
     * @param result
     */
    protected void parseData(String result) {

        Gson gson = new Gson();
        // Gson maps the reply onto Noknotcourse_entity; the four buckets are recreated for each
        // reply, so earlier results do not build up.
        recommendCompanyBean = gson.fromJson(result, Noknotcourse_entity.class);
        hageLists1 = new ArrayList<>();
        hageLists2 = new ArrayList<>();
        hageLists3 = new ArrayList<>();
        hageLists4 = new ArrayList<>();
        if (null != recommendCompanyBean && recommendCompanyBean.HPageList.size() > 0) {
            for (int i=0 ;i<recommendCompanyBean.HPageList.size();i++){
                // PlanState must be a numeric string; Integer.parseInt throws
                // NumberFormatException otherwise. Example: states "100", "9" and "5" put one item
                // each into hageLists1, hageLists3 and hageLists4.
                int type = Integer.parseInt(recommendCompanyBean.HPageList.get(i).getPlanState());
                if (type==100){
                    //审核通过
                    hageLists1.add(recommendCompanyBean.HPageList.get(i));
                }else if (type==17){
                    //未审核通过
                    hageLists2.add(recommendCompanyBean.HPageList.get(i));
                }else if (type==9){
                    //未审核
                    hageLists3.add(recommendCompanyBean.HPageList.get(i));
                }else {
                    //未完成
                    hageLists4.add(recommendCompanyBean.HPageList.get(i));
                }
            }

        }

    }

    /**
     * Draws activity plans from whatever list it is given, whether that is the full reply or one
     * of the four state buckets.
     */
    class TestreAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Noknotcourse_entity.HageList> listttt;

        public TestreAdapter(Context mContext, ArrayList<Noknotcourse_entity.HageList> listttt) {
            this.mContext = mContext;
            this.listttt = listttt;
        }

        @Override
        public int getCount() {
            // A null list is treated as empty, so an adapter built before any reply shows nothing.
            return null != listttt ? listttt.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return listttt.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            // Standard view recycling: the row is inflated once and its child views are cached in
            // a ViewHolder through setTag.
            if (convertView == null) {
                view = View.inflate(mContext, R.layout.outstanding_course_listview_item, null);
                holder = new ViewHolder();

                holder.im_lixing = (ImageView) view.findViewById(R.id.im_lixing);
                holder.titleTV = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_title_tv);
                holder.createTimeTv = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_createtime_tv);
                holder.dateNum = (TextView) view.findViewById(R.id.date_num_tv);
                holder.hourOrDay = (TextView) view.findViewById(R.id.hourOrDay);
                holder.classNameTv = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_classname_tv);
                holder.createPersonName = (TextView) view.findViewById(R.id.outstanding_course_lsitview_item_createpersonname_tv);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            // ActivityTitle and BeginTime must be non-null; an empty string gets a placeholder
            // text.
            if (listttt.get(position).ActivityTitle.equals("")) {
                holder.titleTV.setText("暂无标题!");
            } else {
                holder.titleTV.setText(listttt.get(position).ActivityTitle);
            }
            if (listttt.get(position).BeginTime.equals("")) {
                holder.createTimeTv.setText("暂无时间投放,");
            } else {
                // The regex removes "0:00:00" only when no digit comes before it. For example,
                // "2016/3/31 0:00:00" becomes "2016/3/31 " while "10:00:00" stays as it is; the
                // placement suffix is then appended.
                holder.createTimeTv.setText(listttt.get(position).BeginTime.replaceAll("(?<!\\d)0:00:00", "") + "投放,");

            }
            //去掉首位的单位字母，取数字部分
            String dateNum = listttt.get(position).TimeDiff;
            // TimeDiff is a one-letter unit followed by a number: "h5" shows 5 小时 and "d12" shows
            // 12 天. Any other letter leaves the unit text unchanged, and an empty string makes
            // substring throw.
            String newDateNum = dateNum.substring(1);
            //获取第一位字母 判断是小时还是天
            String hourOrDay = dateNum.substring(0, 1);
            if (hourOrDay.equals("h")) {
                holder.hourOrDay.setText("小时");
            } else if (hourOrDay.equals("d")) {
                holder.hourOrDay.setText("天");
            }

            holder.dateNum.setText(newDateNum);

            holder.classNameTv.setText(listttt.get(position).ClassName + ",");

            holder.createPersonName.setText(listttt.get(position).CreatePName);
            // The icon mapping matches parseData's buckets, so each row's icon agrees with the
            // filter it appears under.
            int type = Integer.parseInt(listttt.get(position).PlanState);
            if (type == 9) {
                //未审核
                holder.im_lixing.setImageResource(R.mipmap.state_no_review);
            } else if (type == 17) {
                //未通过
                holder.im_lixing.setImageResource(R.mipmap.state_no);
            } else if (type == 100) {
                //审核通过
                holder.im_lixing.setImageResource(R.mipmap.state_ok);
            } else {
                //未完成
                holder.im_lixing.setImageResource(R.mipmap.state_unfinished);
            }
            // In evaluation mode (neither flag set), the icon background is left as the layout
            // defines it.
            if (mIsRecord) {
                holder.im_lixing.setBackgroundColor(getResources().getColor(R.color.two_line));
            } else if (mIsReflect) {
                holder.im_lixing.setBackgroundColor(getResources().getColor(R.color.one_line));
            }

            return view;
        }

        /**
         * Caches the row's child views so findViewById runs only when a row is first inflated.
         */
        public class ViewHolder {
            TextView titleTV;
            TextView createTimeTv;
            TextView dateNum;
            TextView hourOrDay;
            TextView classNameTv;
            TextView createPersonName;
            ImageView im_lixing;
        }
    }

    /**
     * 日计划列表适配器内部类。
     * 集合内的数据可通过getDatasFromAsapter()方法获取。
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list, meaning no day-plan reply yet, shows zero rows instead of failing.
            return null != list ? list.size() : 0;
        }

        /**
         * Returns the shared field itself, so changes the caller makes affect this adapter's rows.
         */
        public ArrayList<Dayplan.HPageListst> getDatasFromAsapter() {
            return list;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder holder;
            if (convertView == null) {

                view = View.inflate(OutstandingCourse.this, R.layout.dailyplanning_listview_item, null);
                holder = new ViewHolder();

                holder.createTime = (TextView) view.findViewById(R.id.createtime_tv);
                holder.weekDay = (TextView) view.findViewById(R.id.week_tv);
                holder.dateNum = (TextView) view.findViewById(R.id.date_num_tv);
                holder.hourOrDay = (TextView) view.findViewById(R.id.hourOrDay);
                holder.className = (TextView) view.findViewById(R.id.class_name_tv);
                holder.createPersonName = (TextView) view.findViewById(R.id.teacher_name_tv);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            //获取 2016-03-31 12:00:00 取2016-03-31时间
            String[] newCreateTimes = list.get(position).CreateTime.split(" ");
            //去掉首位的单位字母，取数字部分
            String daynum = list.get(position).TimeDiff;
            String newDatNum = daynum.substring(1);
            //获取第一位字母 判断是小时还是天
            String hourOrDay = daynum.substring(0, 1);
            // Unlike TestreAdapter, every prefix other than "h" is shown as days here.
            if (hourOrDay.equals("h")) {
                holder.hourOrDay.setText("小时");
            } else {
                holder.hourOrDay.setText("天");
            }

            holder.createTime.setText(newCreateTimes[0]);
            holder.weekDay.setText(list.get(position).WeekDayName);

            holder.dateNum.setText(newDatNum);
            holder.className.setText(list.get(position).ClassName);
            holder.createPersonName.setText(list.get(position).CreatePersonName);

            return view;
        }

        /**
         * headImg is declared but getView never sets it.
         */
        public class ViewHolder {
            CircleImageView headImg;
            TextView createTime;
            TextView weekDay;
            TextView dateNum;
            TextView hourOrDay;
            TextView className;
            TextView  createPersonName;
        }

    }
    /**
     * 请求日计划列表
     */
    public void getDataServer(String classCode1) {
        // Posts with PlanType "D" and a 5-second connect timeout; the day-plan list click handler
        // and MyAdapter rely on the reply this fills in.
        RequestParams params = new RequestParams("https://www.school-app.example/DPlan/HPage");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);
        params.addBodyParameter("UserCode", RoleJudgeTools.getUserCodeByRole());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("PlanType", "D");
        params.addBodyParameter("ClassCode", classCode1);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                dayplan = gson.fromJson(result, Dayplan.class);
                // Creating the adapter before list is assigned still works, because MyAdapter
                // reads the field only when the ListView asks for rows, which happens after
                // setAdapter below.
                adapter = new MyAdapter();
                //获取集合数据
                list = dayplan.HPageList;
                mylistview1.setAdapter(adapter);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure, list and the day-plan adapter keep their earlier contents.
                ToastTool.Show(OutstandingCourse.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

}
