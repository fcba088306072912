/*
 * Lists the evaluations recorded for one child on one observation date and opens screens to edit
 * them or add a new one. onCreate reads the child, record, date and form ids from the intent and,
 * when a date and teacher are present, calls getYiShiJiLuList, which finds the child's entry in
 * the class list and calls getPingJiaAtAneEvaID once per evaluation id. Each of those replies adds
 * a bean to listPingLiangZhiBiao, a target code to cTargetCodeList and a clickable row to
 * llPingjiaList, tagged with its position in the list. Clicking a row opens ActivityEditPingJia,
 * the new-evaluation button opens one of two screens, and result codes 2, 3 and 4 from them clear
 * everything and reload.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.PingJiaBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.PingLiangZhiBiaoCodeBean;
import com.syvenor.admininstrator.lele8teach.course.bean.YiShiJiLuListBackBean;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityPingJiaList extends AppCompatActivity {

    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_pingjia_list)
    LinearLayout llPingjiaList;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    private String childName;
    private String mainid;
    private String obsDate;
    private String aneid;
    /**
     * Evaluation ids of the matched child from the latest list reply; null when no entry matched.
     */
    private ArrayList<String> mAneEvaList;//存储评语Id的集合
    /**
     * One bean per loaded row, in the order rows were added, so a row's tag is its index here.
     */
    private List<PingLiangZhiBiaoCodeBean> listPingLiangZhiBiao = new ArrayList<>();//存储评量指标对象的集合
    //评价的item的Id
    private String assCode;   //评量表
    private String aneID;    //评量事件
    private String aneEvaID; //评量单编码
    private String fieldCode; //评量目标
    private String fieldCapCode;    //评量项
    private String cTargetCode; //观测值
    //评价界面中应该显示的文本
    private String assName; //评量表；
    /**
     * Like the codes above, these names are overwritten by each evaluation reply and end up
     * holding only the last one; rows and clicks read the saved beans instead.
     */
    private String fieldName;
    private String fieldCapName;
    private String cTargetName;
    /**
     * Next row tag; incremented per added row and reset to 0 together with the rows and beans
     * before a reload, so tags run 0, 1, 2 in step with listPingLiangZhiBiao.
     */
    private Integer index = 0;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_new_pingjia)
    TextView tvNewPingjia;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia_lit);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            childName = intent.getStringExtra("ChildName");//幼儿的名字
            mainid = intent.getStringExtra("MAINID");//当次记录事件的Main
            obsDate = intent.getStringExtra("obsDate");//评价事件的时间
            aneid = intent.getStringExtra("ANEID"); //评量单的编码
            tvChildName.setText("幼儿姓名：" + childName);
            // Teacher info may be missing; then both the teacher label and the load are skipped,
            // since the requests read its user and class codes.
            if (Instance.getUser().getTeacherInfo() != null) {
                tvTeacherName.setText("评价教师：" + Instance.getUser().getTeacherInfo().getUserName());
            }
            // isEmpty is called on obsDate directly, so the "obsDate" extra must be present; an
            // empty date loads nothing.
            if (!obsDate.isEmpty() && Instance.getUser().getTeacherInfo() != null) {
                //调用网络请求
                getYiShiJiLuList(obsDate);
            }
        }
    }

    private void getYiShiJiLuList(final String myobsDate) {
        // Emptied first because each load rebuilds the codes from the evaluation replies; rows and
        // beans are cleared by onActivityResult, not here.
        cTargetCodeList.clear();
        RequestParams params = new RequestParams("https://www.app-server.example/HC/AneHPage");
        // The request carries the current teacher's user code and password and asks for the
        // class's records on the given date; IsLast and ObsDateYM are sent empty.
        params.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        params.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        params.addBodyParameter("ClassCode", Instance.getUser().getTeacherInfo().getClassCode());
        params.addBodyParameter("IsLast", "");
        params.addBodyParameter("ObsDate", myobsDate);
        params.addBodyParameter("ObsDateYM", "");
        // With JSON content on, the body parameters go out as one JSON object; the connect timeout
        // is 5000 ms.
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getYiShiJiLuList", "result:" + result);
                YiShiJiLuListBackBean yiShiJiLuListBackBean = new Gson().fromJson(result, YiShiJiLuListBackBean.class);
                // Only a reply whose return success value is "1" is used; any other reply is just
                // logged above and leaves the screen as it was.
                if (yiShiJiLuListBackBean != null && "1".equals(yiShiJiLuListBackBean.getReturn().getSuccess())) {
                    //获取评价的integerList
                    List<YiShiJiLuListBackBean.ItemListBean> itemListYiShiJiLu = yiShiJiLuListBackBean.getItemList();
                    mAneEvaList = null;
                    // The loop does not stop at a match, so if several entries carry the same
                    // child name the last one's ids win; with no match the list stays null and no
                    // detail request is made.
                    for (int i = 0; i < itemListYiShiJiLu.size(); i++) {
                        if(childName!=null&& childName.equals(itemListYiShiJiLu.get(i).getChildName())){
                            mAneEvaList = itemListYiShiJiLu.get(i).getAneEvaIDList();//存储评价的ID的集合
                        }
                    }
                    if (mAneEvaList != null) {
                        // One detail request per id; replies may arrive in any order, so rows
                        // appear in reply order, not id order.
                        for (int j = 0; j < mAneEvaList.size(); j++) {
                            //调用网络请求获取评量每一项的值
                            getPingJiaAtAneEvaID(mAneEvaList.get(j));

                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; no row is added and nothing is retried.
                Log.i("getYiShiJiLuList", ex.toString());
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
     * Fetches one evaluation by id and, on a "1" success, records it and appends its row. The
     * bean, target code and row are added in the same callback, where index is read and then
     * incremented, so the n-th row added gets tag n and sits beside bean n: with two replies, the
     * first to arrive gets tag 0 and bean 0, the second tag 1 and bean 1.
     */
    private void getPingJiaAtAneEvaID(final String aneEvaId) {
        RequestParams requestParams = new RequestParams("https://www.app-server.example/HC/AneEvaBill");
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("AneEvaID", aneEvaId);
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //返回每一条评价的内容
                Log.i("getPingJiaAtAneEvaID", "result:" + aneEvaId + result);
                PingJiaBackBean pingJiaBackBean = new Gson().fromJson(result, PingJiaBackBean.class);
                if (pingJiaBackBean != null && "1".equals(pingJiaBackBean.getReturn().getSuccess())) {
                    PingJiaBackBean.AneEvaBean aneEva = pingJiaBackBean.getAneEva();
                    assName = aneEva.getAssName();
                    fieldCapName = aneEva.getFieldCapName();
                    fieldName = aneEva.getFieldName();
                    cTargetName = aneEva.getCTargetName();
                    assCode = aneEva.getAssCode();
                    aneID = aneEva.getAneID();
                    aneEvaID = aneEva.getAneEvaID();
                    fieldCode = aneEva.getFieldCode();
                    fieldCapCode = aneEva.getFieldCapCode();
                    cTargetCode = aneEva.getCTargetCode();
                    // These collected codes are later handed to the new-evaluation screens.
                    cTargetCodeList.add(cTargetCode);
                    // The bean takes aneEvaId from the request argument, not the aneEvaID read
                    // from the reply.
                    PingLiangZhiBiaoCodeBean pingLiangZhiBiaoCodeBean = new PingLiangZhiBiaoCodeBean(assCode, aneID, aneEvaId, fieldCode, fieldCapCode, assName, fieldCapName, fieldName, cTargetName, cTargetCode);
                    //将对象添加至对象的数组中
                    listPingLiangZhiBiao.add(pingLiangZhiBiaoCodeBean);

                    //动态添加item布局
                    View inflate = View.inflate(ActivityPingJiaList.this, R.layout.pingjia_item, null);
                    // The tag is this row's position in listPingLiangZhiBiao, read back by the
                    // click handler.
                    inflate.setTag(R.id.tag_textview, index);
                    TextView tvFieldName = (TextView) inflate.findViewById(R.id.tv_FieldName);
                    TextView tvFieldCapName = (TextView) inflate.findViewById(R.id.tv_FieldCapName);
                    TextView tvAssName = (TextView) inflate.findViewById(R.id.tv_AssName);
                    tvFieldName.setText(fieldName);
                    tvFieldCapName.setText(cTargetName);
                    tvAssName.setText(assName);
                    //设置每一个项的点击事件
                    inflate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Integer tag = (Integer) v.getTag(R.id.tag_textview);
                            Log.i("tag", "" + tag);
                            Log.i("llPingjiaList-count", "" + llPingjiaList.getChildCount());
                            for (int i = 0; i < llPingjiaList.getChildCount(); i++) {
                                // The loop picks the position equal to the tag, so a row tagged 2
                                // opens bean 2 as long as at least three rows are present; a tag
                                // at or past the child count opens nothing.
                                if (tag == i) {
                                    PingLiangZhiBiaoCodeBean Bean = listPingLiangZhiBiao.get(i);
                                    //跳转到编辑评量界面
                                    Intent intent = new Intent(ActivityPingJiaList.this, ActivityEditPingJia.class);
                                    // The editor gets every code and name of the bean plus this
                                    // screen's record id, and its result comes back through
                                    // onActivityResult under request code 1.
                                    intent.putExtra("assCode", Bean.getAssCode());
                                    intent.putExtra("fieldCode", Bean.getFieldCode());
                                    intent.putExtra("fieldCapCode", Bean.getFieldCapCode());
                                    intent.putExtra("aneID", Bean.getAneID());
                                    intent.putExtra("aneEvaID", Bean.getAneEvaID());
                                    intent.putExtra("cTargetCode", Bean.getcTargetCode());
                                    intent.putExtra("Mainid", mainid);
                                    intent.putExtra("assName", Bean.getAssName());
                                    intent.putExtra("fieldCapName", Bean.getFieldCapName());
                                    intent.putExtra("fieldName", Bean.getFieldName());
                                    intent.putExtra("cTargetName", Bean.getcTargetName());
                                    //跳转至编辑评价界面
                                    startActivityForResult(intent, 1);
                                }
                            }
                        }
                    });
                    llPingjiaList.addView(inflate);
                    index++;
                    llPingjiaList.invalidate();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getPingJiaAtAneEvaID", "error:" + ex.toString());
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
     * Target codes of the loaded evaluations; cleared at the start of each list load and filled by
     * the detail replies, so it holds only those whose replies have arrived.
     */
    ArrayList<String> cTargetCodeList = new ArrayList<>();

    /**
     * Handles the back image and the new-evaluation text; the binding forwards both clicks here.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_new_pingjia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
            case R.id.tv_new_pingjia:
                //点击新建评价的点击事件
                Log.i("评价的次数，目标", "" + cTargetCodeList.size());

                // An empty mainid opens AcitivityNewPingJiaNoBeiKe without a record id; otherwise
                // ActivityXingZengPingJiaHadBeiKe also receives MAINID. Both get the form id,
                // child name and collected target codes and start with request code 1. mainid must
                // be non-null for this check.
                if (mainid.isEmpty()) {
                    //执行子页面新建评价界面
                    Intent intent = new Intent(ActivityPingJiaList.this, AcitivityNewPingJiaNoBeiKe.class);
                    intent.putExtra("ANEID", aneid);
                    intent.putStringArrayListExtra("TargetCode", cTargetCodeList);
                    intent.putExtra("ChildName", childName);
                    startActivityForResult(intent, 1);
                } else {
                    //备课流程
                    Intent intent = new Intent(ActivityPingJiaList.this, ActivityXingZengPingJiaHadBeiKe.class);
                    intent.putExtra("ANEID", aneid);
                    intent.putStringArrayListExtra("TargetCode", cTargetCodeList);
                    intent.putExtra("MAINID", mainid);
                    intent.putExtra("ChildName", childName);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2, 3 and 4 are handled alike: drop all rows and beans, reset the tag counter and
        // reload for the same date. Any other code, including RESULT_CANCELED (0) from a plain
        // back press, changes nothing, and requestCode is not checked.
        if (resultCode == 2) {
            if (!obsDate.isEmpty()) {
                //清空所有的view
                llPingjiaList.removeAllViews();
                listPingLiangZhiBiao.clear();
                index = 0;
                getYiShiJiLuList(obsDate);
            }

        } else if (resultCode == 3) {
            if (!obsDate.isEmpty()) {
                //清空所有的view
                llPingjiaList.removeAllViews();
                listPingLiangZhiBiao.clear();
                index = 0;
                getYiShiJiLuList(obsDate);
            }
        } else if (resultCode == 4) {
            if (!obsDate.isEmpty()) {
                //清空所有的view
                llPingjiaList.removeAllViews();
                listPingLiangZhiBiao.clear();
                index = 0;
                getYiShiJiLuList(obsDate);
            }
        }
    }
}
