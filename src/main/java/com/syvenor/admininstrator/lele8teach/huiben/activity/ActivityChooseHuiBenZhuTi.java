/*
 * On create it binds its views, switches the list to multiple choice and posts a request for all
 * picture-book themes. The reply fills two parallel lists, names and codes at the same indices,
 * and the names become the rows of a built-in multiple-choice list. Saving walks the checked
 * positions, copies the matching names and codes into fresh lists and returns them with RESULT_OK;
 * with nothing checked it only shows a toast and stays open. The back image finishes without
 * setting a result.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenZhuTiBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择绘本主题：列出全部绘本主题，可多选；确定后把选中的主题名称（"name"）和编码（"code"）
 * 返回给新建/编辑绘本页面.
 */
public class ActivityChooseHuiBenZhuTi extends AppCompatActivity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Names and codes are parallel: index i of one always belongs with index i of the other, and
     * both are replaced together.
     */
    private ArrayList<String> mZTTypeNameList = new ArrayList<>();
    private ArrayList<String> mZTTypeCodeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_huiben_zhuti);
        ButterKnife.bind(this);
        tvTitleCenter.setText("选择绘本主题");
        // Must be set so getCheckedItemPositions reports the ticked rows when saving.
        listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        getHuiBenZhuTi();
    }

    /**
     * 获取绘本主题
     */
    private void getHuiBenZhuTi() {
        RequestParams requestParams = new RequestParams("http://www.picturebook-service.example/PB/GetTypeList");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("TypeCode", "");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenZhuTi", result);
                HuiBenZhuTiBean huiBenZhuTiBean = new Gson().fromJson(result, HuiBenZhuTiBean.class);
                // Fresh lists, so a repeated reply never appends duplicates to earlier entries.
                mZTTypeNameList = new ArrayList<>();
                mZTTypeCodeList = new ArrayList<>();
                if (huiBenZhuTiBean != null && huiBenZhuTiBean.getList() != null) {
                    List<HuiBenZhuTiBean.ListBean> list = huiBenZhuTiBean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        mZTTypeNameList.add(list.get(i).getTypeName());
                        mZTTypeCodeList.add(list.get(i).getTypeCode());
                    }
                }
                // The adapter is set even when the reply had no list, giving an empty list rather
                // than a stale one.
                listview.setAdapter(new ArrayAdapter<String>(ActivityChooseHuiBenZhuTi.this,
                        android.R.layout.simple_list_item_multiple_choice, mZTTypeNameList));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHuiBenZhuTi", ex.toString());
                // On failure the name list stays empty, so saving finds nothing checked and shows
                // the choose prompt.
                ToastUtils.showToast(ActivityChooseHuiBenZhuTi.this, "网络错误，获取绘本主题失败！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.back_img, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_save:
                ArrayList<String> nameList = new ArrayList<>();
                ArrayList<String> codeList = new ArrayList<>();
                SparseBooleanArray checked = listview.getCheckedItemPositions();
                // Loops over the names rather than the check array, so each position maps straight
                // to both lists; e.g. rows 0 and 2 ticked out of 3 return two names and their two
                // codes in list order.
                for (int i = 0; i < mZTTypeNameList.size(); i++) {
                    // getCheckedItemPositions can return null when no choice mode is active, hence
                    // the check.
                    if (checked != null && checked.get(i)) {
                        nameList.add(mZTTypeNameList.get(i));
                        codeList.add(mZTTypeCodeList.get(i));
                    }
                }
                if (nameList.size() == 0) {
                    ToastUtils.showToast(this, "请选择绘本主题！");
                } else {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("name", nameList);
                    intent.putStringArrayListExtra("code", codeList);
                    // The chosen names and codes travel as the string-list extras name and code
                    // for the caller to read from the result.
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
