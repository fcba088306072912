/*
 * Screen for creating or editing a daily check record: it loads the user's title and post choices
 * from the server, lets the user pick a title, a post and a check object from drop-down menus, and
 * collects the check content and analysis text from two tabbed fragments. When the launching
 * intent carries an existing item, the fields are filled from it once the choices have loaded, and
 * saving sends operate 1 with that item's check code instead of operate 0. Scores returned from
 * DayReviewActivity1 in onActivityResult are kept in list and merged into the saved payload only
 * when detail data was also passed in. The selection state lives in the code fields titlecode,
 * postCode and classCode, which the menus, the review launch and saveData all share.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.PopupWindowAdapter;
import com.syvenor.admininstrator.lele8teach.bean.BankAndScoresBean;
import com.syvenor.admininstrator.lele8teach.bean.ClasBeanList;
import com.syvenor.admininstrator.lele8teach.bean.DaydCheckSave;
import com.syvenor.admininstrator.lele8teach.bean.DaydItemDetailBean;
import com.syvenor.admininstrator.lele8teach.bean.DaydeBeanItemBean;
import com.syvenor.admininstrator.lele8teach.bean.TitleBean;
import com.syvenor.admininstrator.lele8teach.fragment.DaliyCheckContentFragment;
import com.syvenor.admininstrator.lele8teach.fragment.DaliyCheckMethodFragment;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.PopMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CreateDaydCheckActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Both back and complete act as buttons. eidtobj shows the chosen check object, and its text
     * also serves as the "nothing chosen yet" test in onClick and saveData.
     */
    private TextView back,complete,title,depart,eidtobj,dayreview;

    /**
     * One pop-up menu and adapter pair is rebuilt on every title, depart or object click, so only
     * the most recent menu is ever referenced here.
     */
    private PopMenu statePopMenu;
    /**
     * Title names, kept index-aligned with titleL so a menu position can be mapped back to a title
     * code.
     */
    private List<String> stateContents = new ArrayList<>();
    /**
     * Post names, index-aligned with postL.
     */
    private List<String> departContents=new ArrayList<String>();
    /**
     * Object names shown by the eidtobj menu: either class names aligned with clasBeanList's class
     * list, or a single post name when a non-class post was chosen.
     */
    private List<String> clasContents=new ArrayList<String>();

    private PopupWindowAdapter stateAdapter;
    private TabLayout mTab_plan_base_tab;
    private ViewPager mVp_plan_base_tab;
    private ArrayList<String> viewPagerTitleDataStrings;
    private ArrayList<Fragment> viewPagerFragments;
    private TitleBean titleBean;
    private List<TitleBean.TitleLBean> titleL;
    private List<TitleBean.PostLBean> postL;
    private ClasBeanList clasBeanList;

    /**
     * Codes of the current selections, sent to the server on save; classCode also goes to the
     * review screen.
     */
    private String titlecode,postCode,classCode;

    private DaydeBeanItemBean daydeBeanItemBean;
    private DaydItemDetailBean daydItemDetailBean;

    /**
     * Scored results handed back by the review screen; null until onActivityResult receives them.
     */
    ArrayList<BankAndScoresBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_dayd_check);
        // Views must be looked up before the request and the pager setup use them.
        initview();
        //日检列表的title和post
        GetTitleAndPost();
        //tab和viewpager
        tabAndViewpager();

    }

    /**
     * Overwrites the defaults chosen in GetTitleAndPost with the stored item's names and codes and
     * pushes its content and analysis text into the two fragments. Position 0 is the content
     * fragment and position 1 the method fragment, matching the order tabAndViewpager adds them.
     */
    private void editData() {
        title.setText(daydeBeanItemBean.getTitleName());
        titlecode =daydeBeanItemBean.getTitleCode();
        depart.setText(daydeBeanItemBean.getPostName());
        postCode=daydeBeanItemBean.getPostCode();
        classCode=daydeBeanItemBean.getClassCode();
        eidtobj.setText(daydeBeanItemBean.getObjectName());

        DaliyCheckContentFragment contentfrg = (DaliyCheckContentFragment) viewPagerFragments.get(0);

        DaliyCheckMethodFragment methodfrg = (DaliyCheckMethodFragment) viewPagerFragments.get(1);
        contentfrg.updataUI(daydeBeanItemBean.getCheckContent());
        methodfrg.updataUI(daydeBeanItemBean.getAna());

    }

    private void tabAndViewpager() {
        viewPagerTitleDataStrings = new ArrayList<>();
        viewPagerFragments = new ArrayList<>();
        viewPagerTitleDataStrings.add("检查内容");
        viewPagerTitleDataStrings.add("分析措施");
        // Fragment order here fixes the indices that editData and saveData cast against.
        viewPagerFragments.add(new DaliyCheckContentFragment());
        viewPagerFragments.add(new DaliyCheckMethodFragment());

        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                return viewPagerFragments.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows the title list, so titles and fragments must be added in
                // pairs.
                return viewPagerTitleDataStrings.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return viewPagerTitleDataStrings.get(position);
            }
        };

        mVp_plan_base_tab.setAdapter(mAdapter);
        mTab_plan_base_tab.setupWithViewPager(mVp_plan_base_tab);
    }

    private void GetTitleAndPost(){
        RequestParams params = new RequestParams("http://www.schoolwork.example/WorkCheck/GetTitleAndPost");
        params.setAsJsonContent(true);
        params.setConnectTimeout(50000);
        // The server answers for the current user identified by the shared user code.
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                titleBean = new Gson().fromJson(result, TitleBean.class);
                // Only a status of "1" counts as success; anything else leaves the menus empty and
                // the labels unchanged.
                if (titleBean != null && "1".equalsIgnoreCase(titleBean.getStatus())) {
                    titleL = titleBean.getTitleL();
                    postL = titleBean.getPostL();

                    stateContents.clear();
                    for (int i = 0; i < titleL.size(); i++) {
                        stateContents.add(titleL.get(i).getTitleName());
                    }
                    // The first title and first post are preselected so that a code is set even if
                    // the user never opens a menu.
                    title.setText(stateContents.get(0));
                    titlecode=titleL.get(0).getTitleCode();

                    departContents.clear();
                    for (int i = 0; i < postL.size(); i++) {
                        departContents.add(postL.get(i).getPostName());
                    }
                    depart.setText(departContents.get(0));
                    postCode=postL.get(0).getPostCode();


                    // The edit-mode extras are read only after the lists are filled, so editData's
                    // values replace the defaults rather than being replaced by them.
                    Intent intent = getIntent();
                    daydeBeanItemBean= (DaydeBeanItemBean) intent.getSerializableExtra("daydeBeanItemBean");
                    daydItemDetailBean= (DaydItemDetailBean) intent.getSerializableExtra("daydItemDetailBean");
                    if(daydeBeanItemBean !=null){
                        editData();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void initview() {
        back= (TextView) findViewById(R.id.back);
        complete=(TextView)findViewById(R.id.complete);
        complete.setOnClickListener(this);

        back.setOnClickListener(this);
        title= (TextView) findViewById(R.id.title);
        depart=(TextView)findViewById(R.id.depart);
        title.setOnClickListener(this);
        depart.setOnClickListener(this);

        eidtobj= (TextView) findViewById(R.id.eidtobj);
        eidtobj.setOnClickListener(this);



        mVp_plan_base_tab= (ViewPager) findViewById(R.id.vp_plan_base_tab);
        // A limit of 3 is more than the single neighbour of either page, so both fragments stay
        // alive and saveData can read both, even if a tab was never opened.
        mVp_plan_base_tab.setOffscreenPageLimit(3);
        mTab_plan_base_tab= (TabLayout) findViewById(R.id.tab_plan_base_tab);

        dayreview=(TextView)findViewById(R.id.dayreview);
        dayreview.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title:
                stateAdapter = new PopupWindowAdapter(this, stateContents);
                statePopMenu = new PopMenu(this, stateContents, stateAdapter);
                // Menu positions index the name list and the code list in parallel, so the title
                // chosen at position 2 takes titleL.get(2)'s code.
                if (null != statePopMenu) {
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        title.setText(stateContents.get(position));
                        titlecode=titleL.get(position).getTitleCode();
                        statePopMenu.dismiss();
                    }
                });

                break;
            case R.id.back:
                finish();
                break;
            case R.id.depart:
                stateAdapter=new PopupWindowAdapter(this,departContents);
                statePopMenu=new PopMenu(this,departContents,stateAdapter);
                if(null!=statePopMenu){
                    statePopMenu.showAsDropDown(v);
                }

                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        depart.setText(departContents.get(position));
                        // Choosing a post decides the object list. Post code "011" loads that
                        // post's classes from the server, while any other post makes the post name
                        // itself the only object.
                        if (postL != null && postL.size() > 0) {
                            postCode = postL.get(position).getPostCode();
                                if ("011".equalsIgnoreCase(postL.get(position).getPostCode())) {
                                    //班级列表
                                    getClasList(postCode);
                                } else {
                                    clasContents.clear();
                                    clasContents.add(departContents.get(position));
                                    eidtobj.setText(departContents.get(position));
                                    //0代表年级部
                                    classCode = "0";
                                }
                            }
                        statePopMenu.dismiss();

                    }
                });
                break;
            case R.id.complete:
                saveData();
                break;

            case R.id.eidtobj:
                stateAdapter=new PopupWindowAdapter(this,clasContents);
                statePopMenu=new PopMenu(this,clasContents,stateAdapter);
                if(null!=statePopMenu){
                    statePopMenu.showAsDropDown(v);
                }
                statePopMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        eidtobj.setText(clasContents.get(position));
                        try {
                            // After a non-"011" post the single entry has no matching class list;
                            // if clasBeanList was never loaded, the call throws, the exception is
                            // only printed, and classCode keeps the "0" set when the post was
                            // chosen.
                            classCode = clasBeanList.getClassL().get(position).getClassCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        statePopMenu.dismiss();

                    }
                });
                break;
            case R.id.dayreview:
                // While the object label still starts with "请" no object has been picked, so a
                // toast asks for one instead of opening the review screen.
                if(eidtobj.getText().toString().startsWith("请")){
                    com.syvenor.admininstrator.lele8teach.tools.ToastUtils.showToast(this,"请选择对象");
                }else {
                    Intent intent=new Intent(this,DayReviewActivity1.class);
                    intent.putExtra("postCode",postCode);
                    intent.putExtra("classCode", classCode);
                    // Request code 0 is the one onActivityResult checks for when the review screen
                    // returns its scores.
                    startActivityForResult(intent, 0);

                }
                break;
            default:
                break;
        }

    }

    /**
     * Builds a DaydCheckSave from the current selections and both fragments' text, optionally
     * attaches per-user item scores, serializes it with Gson and posts it as the JSON body. On a
     * server status of "1" the message is shown and the screen closes.
     */
    private void saveData() {
        DaydCheckSave daydCheckSave = new DaydCheckSave();
        daydCheckSave.setUserCode(RoleJudgeTools.mUserCode);
        if(daydeBeanItemBean ==null){
// 0代表新增，1代表编辑
        daydCheckSave.setOperate("0");
        // With no item passed in, the new-record branch sends this fixed check code.
        daydCheckSave.setCheckCode("68B36E81-8DCA-E711-8831-96093F6B284D");}else{
            daydCheckSave.setOperate("1");
            daydCheckSave.setCheckCode(daydeBeanItemBean.getCheckCode());
        }
        // Title and post codes are set before the object check, but nothing is sent when that
        // check fails.
        daydCheckSave.setTitleCode(titlecode);
        daydCheckSave.setPostCode(postCode);

        if(eidtobj.getText().toString().startsWith("请")){
            com.syvenor.admininstrator.lele8teach.tools.ToastUtils.showToast(this,"请选择对象");
        }else {

            daydCheckSave.setObjectName(eidtobj.getText().toString());
            DaliyCheckContentFragment contentfrg = (DaliyCheckContentFragment) viewPagerFragments.get(0);
            String checkCont = contentfrg.getCheckCont();
            daydCheckSave.setCheckContent(checkCont);

            DaliyCheckMethodFragment methodfrg = (DaliyCheckMethodFragment) viewPagerFragments.get(1);
            String methodCont = methodfrg.getMethodCont();
            daydCheckSave.setAna(methodCont);

            daydCheckSave.setClassCode(classCode);


            // Scores are attached only when the review screen returned a non-empty list and detail
            // data was passed in at launch; otherwise examL is left unset.
            if (list != null && list.size() > 0 && daydItemDetailBean != null) {
                List<DaydCheckSave.ExamLBean> examL = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    BankAndScoresBean bankAndScoresBean = list.get(i);
                    DaydCheckSave.ExamLBean bean = new DaydCheckSave.ExamLBean();
                    List<DaydItemDetailBean.EvaLBean> evaL1 = daydItemDetailBean.getEvaL();

                    // Each scored user is matched to the detail entries by selected user code,
                    // ignoring case. Every match adds the same bean again, and a user with no
                    // match adds nothing.
                    for (int i1 = 0; i1 < evaL1.size(); i1++) {
                        if (evaL1.get(i1).getSelectedUserCode().equalsIgnoreCase(bankAndScoresBean.getSelectedUserCode())) {
                            bean.setSelectedUserCode(bankAndScoresBean.getSelectedUserCode());
                            List<DaydCheckSave.ExamLBean.ItemLBean> itemLBeanList = new ArrayList<>();
                            List<BankAndScoresBean.ExamItemLBean> examItemL = bankAndScoresBean.getExamItemL();
                            for (int i2 = 0; i2 < examItemL.size(); i2++) {
                                DaydCheckSave.ExamLBean.ItemLBean itemLBean = new DaydCheckSave.ExamLBean.ItemLBean();
                                BankAndScoresBean.ExamItemLBean examItemLBean = examItemL.get(i2);
                                itemLBean.setRaItemScore(examItemLBean.getDefaultScore());
                                // Score items and stored detail items are paired by position: the
                                // item at index i2 takes its check item code from the matched
                                // entry's exam list at the same index, so both lists must share
                                // the same order. For example, user A with three scored items
                                // yields one bean whose three items take codes 0, 1 and 2 from A's
                                // detail entry.
                                itemLBean.setCheckRaItemCode(evaL1.get(i1).getExamL().get(i2).getCheckRaItemCode());
                                itemLBean.setRaItemCode(examItemLBean.getRaItemCode());
                                itemLBeanList.add(itemLBean);
                            }
                            bean.setItemL(itemLBeanList);
                            examL.add(bean);
                        }
                    }
                }
                daydCheckSave.setExamL(examL);
            }

            RequestParams params = new RequestParams("http://www.schoolwork.example/WorkCheck/Save");
            params.setAsJsonContent(true);
            params.setConnectTimeout(50000);
            String s = new Gson().toJson(daydCheckSave);
            params.setBodyContent(s);
            x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    // The save reply is parsed with the class-list bean only to read its status
                    // and message.
                    ClasBeanList saveBean = new Gson().fromJson(result, ClasBeanList.class);
                    if (saveBean != null && "1".equalsIgnoreCase(saveBean.getStatus())) {
                        com.syvenor.admininstrator.lele8teach.tools.ToastUtils.showToast(CreateDaydCheckActivity.this, saveBean.getMsg());
                        finish();
                    } else if (saveBean != null) {
                        com.syvenor.admininstrator.lele8teach.tools.ToastUtils.showToast(CreateDaydCheckActivity.this, saveBean.getMsg());
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i(this, "失败：" + ex.getMessage());
                    // Unlike the other requests, a failed save is reported to the user as well as
                    // logged.
                    com.syvenor.admininstrator.lele8teach.tools.ToastUtils.showToast(CreateDaydCheckActivity.this, "失败：" + ex.getMessage());

                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        }

    }

    //班级列表
    private void getClasList(String postCode) {
        RequestParams params = new RequestParams("http://www.schoolwork.example/WorkCheck/GetObjects");
        params.setAsJsonContent(true);
        params.setConnectTimeout(50000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        // The class list is scoped by both the user and the selected post code.
        params.addBodyParameter("PostCode", postCode);

        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                clasBeanList = new Gson().fromJson(result, ClasBeanList.class);
                if (clasBeanList != null && "1".equalsIgnoreCase(clasBeanList.getStatus())) {
                    clasContents.clear();
                    List<ClasBeanList.ClassLBean> classL = clasBeanList.getClassL();
                    for (int i = 0; i < classL.size(); i++) {
                        clasContents.add(classL.get(i).getClassName());
                    }
                    // The first class is preselected so classCode is valid without a further pick.
                    eidtobj.setText(clasContents.get(0));
                    classCode = classL.get(0).getClassCode();

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());

            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a review launched with request code 0 that returns result code 1 replaces the
        // stored scores; any other result keeps the previous list.
        if (requestCode == 0 && resultCode == 1) {
            Serializable zoomList = data.getSerializableExtra("zoomList");

            // The extra is cast unchecked to a list of BankAndScoresBean, which saveData later
            // iterates.
            list= (ArrayList<BankAndScoresBean>) zoomList;

        }

    }
}
