/*
 * Lets a teacher pick one entry from a server-supplied list and save that choice. onCreate reads
 * codes and names from the Intent, shows two of the names as row titles and calls
 * getAssIdListAtTarget. That method posts a JSON request and, on success, fills the list,
 * preselects the row whose code matches the incoming assCode and installs a tap handler. Tapping
 * submit runs savePingJiaToSer with the current choice. A successful save shows a confirmation
 * dialog whose OK button returns result code 4 and closes the page. The choice is shared through
 * mAssCode, which starts as the incoming code and is replaced on each tap.
 */
package com.syvenor.admininstrator.lele8teach.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.PingJiaBackBean;
import com.syvenor.admininstrator.lele8teach.course.adapter.AdapterPingJiaList;
import com.syvenor.admininstrator.lele8teach.course.bean.AssIdBackBean;
import com.syvenor.admininstrator.lele8teach.course.bean.GetAssIdBean;
import com.syvenor.admininstrator.lele8teach.course.utils.DialogTextUtils;
import com.syvenor.admininstrator.lele8teach.entity.Instance;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 编辑评价
 *
 */
public class ActivityEditPingJia extends AppCompatActivity {
    @BindView(R.id.back_img_kecheng_pingjia)
    ImageView backImgKechengPingjia;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.image_arrow2)
    ImageView imageArrow2;
    @BindView(R.id.tv_title_row1)
    TextView tvTitleRow1;
    @BindView(R.id.rl_row1)
    RelativeLayout rlRow1;
    @BindView(R.id.tv_title_row2)
    TextView tvTitleRow2;
    @BindView(R.id.rl_row2)
    RelativeLayout rlRow2;
    @BindView(R.id.tv_tijiao)
    TextView tvTijiao;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    /**
     * Created anew in each successful list response; null until the first one arrives.
     */
    private AdapterPingJiaList adapterPingJiaList;
    /**
     * Replaced by each successful list response and read by the tap handler to get the tapped
     * entry's target model text.
     */
    private List<AssIdBackBean.AssListBean> assList;
    /**
     * Stays 0 until the first tap, even when a row was preselected from the incoming code.
     */
    private int positionAss;//获得的评语标签在列表中的位置
    /**
     * Sent as AssCode on submit. It is set to the incoming assCode in onCreate, so submitting
     * without tapping resends the original choice; each tap overwrites it.
     */
    private String mAssCode;

    //传入的参数
    private String assCode;
    /**
     * Filled from the Intent in onCreate and sent unchanged by savePingJiaToSer; null if the extra
     * was absent.
     */
    private String fieldCode;
    private String fieldCapCode;
    private String aneEvaID;
    private String aneID;

    //获取到的参数
    private String mainid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pingjia);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        //获取上个页面传入的参数
        Intent intent = getIntent();
        // When there is no Intent, every passed field stays null and no list request is sent, so
        // the list stays empty.
        if (intent == null) {
            return;
        }
        assCode = intent.getStringExtra("assCode");//评语标签id
        mAssCode = assCode;
        fieldCode = intent.getStringExtra("fieldCode");
        fieldCapCode = intent.getStringExtra("fieldCapCode");
        aneID = intent.getStringExtra("aneID");
        aneEvaID = intent.getStringExtra("aneEvaID");
        String cTargetCode = intent.getStringExtra("cTargetCode");
        mainid = intent.getStringExtra("Mainid");
        String assName = intent.getStringExtra("assName");
        intent.getStringExtra("fieldCapName");
        String fieldName = intent.getStringExtra("fieldName");
        String cTargetName = intent.getStringExtra("cTargetName");

        // String concatenation turns a null extra into the text "null", so this log line does not
        // throw on missing extras.
        Log.i("assCode", assCode+assName);
        //请求评语列表内容
        getAssIdListAtTarget(fieldCode, cTargetCode);

        tvTitleRow1.setText(fieldName);
        tvTitleRow2.setText(cTargetName);

    }

    /**评语的内容列表,获得的是评语名称(eg:表现不错，加油，平时注意遵守课堂规律),以及assId
     *
     */
    private void getAssIdListAtTarget(String myFieldCode, String myTargetCode) {
        // The JSON body comes from GetAssIdBean: the logged-in user's code and password held by
        // Instance, a one-element education code list, and the field and target codes given by the
        // caller.
        final String url = "https://api.kindergarten.example/Bas/GetAssIndex";
        RequestParams requestParams = new RequestParams(url);
        GetAssIdBean getAssIdBean = new GetAssIdBean();
        getAssIdBean.setUserCode(Instance.getUser().getTeacherInfo().getUserCode());
        getAssIdBean.setPassWord(Instance.getUser().getPassWord());
        ArrayList<String> list = new ArrayList<>();
        list.add("9");
        getAssIdBean.setEducationCode(list);
        getAssIdBean.setFieldCode(myFieldCode);
        getAssIdBean.setCTargetCode(myTargetCode);
        // The 5000 ms limit applies to opening the connection; a timeout ends in onError, which
        // only logs.
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        requestParams.setBodyContent(new Gson().toJson(getAssIdBean));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getAssIdListAtTarget", "result:" + result);
                Gson gson = new Gson();
                // Gson returns null for an empty response body, which the check below treats as
                // nothing to show.
                AssIdBackBean assIdBackBean = gson.fromJson(result, AssIdBackBean.class);
                if (assIdBackBean != null) {
                    // Only a Success value of exactly "1" fills the list; any other value leaves
                    // the list and the tap handler as they were.
                    if ("1".equals(assIdBackBean.getReturn().getSuccess())) {
                        assList = assIdBackBean.getAssList();
                        //定义名字、id数组
                        final ArrayList<String> mAssCodeList = new ArrayList<>();
                        final ArrayList<String> mAssNameList = new ArrayList<>();
                        final ArrayList<String> mRECodeList = new ArrayList<>();
                        // The three lists stay parallel to assList, so index i in any of them
                        // refers to the same entry.
                        for (int i = 0; i < assList.size(); i++) {
                            mAssCodeList.add(assList.get(i).getAssCode());
                            mAssNameList.add(assList.get(i).getAssName());
                            mRECodeList.add(assList.get(i).getRECode());
                        }
                        adapterPingJiaList = new AdapterPingJiaList(ActivityEditPingJia.this, assList);
                        listview.setAdapter(adapterPingJiaList);
                        //根据传入的assCode设置选中项
                        for (int i = 0; i < mAssCodeList.size(); i++) {
                            // For example, with incoming assCode "B" and codes [A, B, C], row 1 is
                            // marked. If the code appears more than once the last match wins; if
                            // it is absent no row is marked, while mAssCode still holds the
                            // incoming code.
                            if (assCode.equals(mAssCodeList.get(i))) {
                                adapterPingJiaList.setSelectedPosition(i);
                                adapterPingJiaList.notifyDataSetChanged();
                            }
                        }
                        //设置监听
                        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // A tap moves the highlight, makes the tapped entry's code the one
                                // submitted and shows a dialog with its target model text. The
                                // code list captured here was built from the same assList as the
                                // adapter, so positions map one to one.
                                adapterPingJiaList.setSelectedPosition(position);
                                adapterPingJiaList.notifyDataSetChanged();
                                positionAss = position;
                                //传入服务器的内容
                                mAssCode = mAssCodeList.get(position);
                                //点击后出现的提示框
                                DialogTextUtils.show(ActivityEditPingJia.this,
                                        "目标模型",assList.get(position).getTargetModel());
                                Log.i("positionAss",positionAss+"");
                                Log.i("mAssCode",mAssCode+"");

                            }
                        });
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, so the list stays empty and the user sees no message.
                Log.i("getAssIdListAtTarget", "error:" + ex.toString());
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
     * Submit always sends the aneEvaID received in onCreate together with whatever code mAssCode
     * holds at that moment.
     */
    @OnClick({R.id.back_img_kecheng_pingjia, R.id.tv_tijiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tijiao:
                savePingJiaToSer(aneEvaID);
                break;
            case R.id.back_img_kecheng_pingjia:
                finish();
                break;
        }
    }
    //同步评语到服务器
    private void savePingJiaToSer(String myaneEvaID) {
        // Sends the credentials, the passed IDs and codes, and the current mAssCode as body
        // parameters with the JSON content flag set; a 5000 ms connect timeout applies.
        final String url = "https://api.kindergarten.example/HC/AneEvaAdd";
        RequestParams requestParams = new RequestParams(url);
        requestParams.addBodyParameter("UserCode", Instance.getUser().getTeacherInfo().getUserCode());
        requestParams.addBodyParameter("PassWord", Instance.getUser().getPassWord());
        requestParams.addBodyParameter("AneEvaID", myaneEvaID);
        requestParams.addBodyParameter("AneID", aneID);
        requestParams.addBodyParameter("FieldCode", fieldCode);
        requestParams.addBodyParameter("FieldCapCode", fieldCapCode);
        requestParams.addBodyParameter("AssCode", mAssCode);
        requestParams.setConnectTimeout(5000);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("savePingJiaToSer", "result:" + result);
                Gson gson = new Gson();
                PingJiaBackBean pingJiaBackBean = gson.fromJson(result, PingJiaBackBean.class);
                if (pingJiaBackBean != null) {
                    // A Success of "1" shows the confirmation dialog; for any other value, or a
                    // null parse result, nothing is shown.
                    if ("1".equals(pingJiaBackBean.getSuccess())) {
                        //显示对话框
                        //定义对话框
                        final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityEditPingJia.this,R.style.loading_dialog);
                        View inflate = View.inflate(ActivityEditPingJia.this, R.layout.customer_dialog_layout_ok, null);
                        final TextView content = (TextView) inflate.findViewById(R.id.c_content_tv);
                        final TextView title = (TextView) inflate.findViewById(R.id.c_title_tv);
                        final Button cancle = (Button) inflate.findViewById(R.id.negative_btn);
                        final Button ok = (Button) inflate.findViewById(R.id.positive_btn);
                        content.setText("保存成功！");
                        title.setText("提示");
                        builder.setView(inflate);
                        final AlertDialog alertDialog = builder.create();
                        // Cancel only closes the dialog and keeps the page open, so the user can
                        // change the choice and submit again.
                        cancle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        // OK passes result code 4 to the calling activity before finishing; the
                        // caller receives 4 as the resultCode in onActivityResult.
                        ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                                //对话框关闭后返回到上一个页面
                                setResult(4);
                                finish();
                            }
                        });
                        // The back key can still dismiss the dialog, which keeps the page open
                        // just like cancel, but touches outside the dialog are ignored.
                        alertDialog.setCancelable(true);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error shows a short failure toast and keeps the page open,
                // so submit can be retried.
                Log.i("savePingJiaToSer", "error:" + ex.toString());
                Toast.makeText(ActivityEditPingJia.this, "保存失败！", Toast.LENGTH_SHORT).show();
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
