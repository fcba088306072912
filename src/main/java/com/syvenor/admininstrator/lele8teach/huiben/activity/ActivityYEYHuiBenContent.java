/*
 * Shows the pages of one picture book, picked by the HBCODE intent extra, and lets the user add
 * the book to favorites. onCreate requests the content only when the code is non-empty. A parsed
 * response with success flag "1" fills the list through AdapterHuiBenContent with the pages, title
 * and introduction. The favorite button posts an add request; isShouCang becomes true only after
 * the server reports success, so later taps just show a toast. setListViewHeightBasedOnChildren
 * sizes a list view so that all its rows fit without scrolling.
 */
package com.syvenor.admininstrator.lele8teach.huiben.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.huiben.adapter.AdapterHuiBenContent;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuiBenContentBean;
import com.syvenor.admininstrator.lele8teach.huiben.bean.ShouCangBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivityYEYHuiBenContent extends AppCompatActivity {

    @BindView(R.id.listview_img)
    ListView listviewImg;
    /**
     * The empty default means no request is sent when the activity starts without an intent.
     */
    private String HuiBenCode = "";
    private HuiBenContentBean huiBenContentBean;
    /**
     * Held only in memory, so it starts as false each time the activity is created.
     */
    boolean isShouCang = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youeryuan_huiben_content);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            HuiBenCode = intent.getStringExtra("HBCODE");
            Log.i("HBCODE", HuiBenCode);
        }
        if (!HuiBenCode.isEmpty()) {
            getHuiBenContent(HuiBenCode);
        }
    }

    /**
     * Posts the credentials, the book id, type K and the owner code from RoleJudgeTools as a JSON
     * body with a 5-second connect timeout.
     */
    private void getHuiBenContent(String huiBenCode) {
        String PATH = "http://www.picbook-server.example/PB/PicBooksBill";

        RequestParams params = new RequestParams(PATH);
        params.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID",huiBenCode);
        params.addBodyParameter("AscTypeCode","K");
        params.addBodyParameter("OwnerCode",RoleJudgeTools.mKindCode);

        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("getHuiBenContent", result);

                huiBenContentBean = new Gson().fromJson(result, HuiBenContentBean.class);
                // The adapter is set only when the response parses and its return block reports
                // "1"; in any other case the list stays empty and no message is shown.
                if (huiBenContentBean != null && "1".equals(huiBenContentBean.getReturn().getSuccess())) {

                    List<HuiBenContentBean.PagesBean> pages = huiBenContentBean.getPages();
                    String pbTitle = huiBenContentBean.getPbTitle();
                    String bintroduction = huiBenContentBean.getBIntroduction();
                    AdapterHuiBenContent adapterHuiBenContent = new AdapterHuiBenContent(pages,huiBenContentBean.getPbTitle(),huiBenContentBean.getBIntroduction(),ActivityYEYHuiBenContent.this);
                    listviewImg.setAdapter(adapterHuiBenContent);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("getHuiBenContent-erro",ex.toString());
                // Network failures show the exception text in a dialog.
                YDiaLogUtils.okDialog(ActivityYEYHuiBenContent.this, ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @OnClick({R.id.back_img, R.id.tv_bianji})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.tv_bianji:
                // Repeat taps after a successful add send no new request.
                if (isShouCang) {
                    ToastUtils.showToast(this, "已经收藏该绘本！");
                } else {
                    setShouCangHuiBen(HuiBenCode);
                }
                break;
        }
    }


    /**
     * Sends only the credentials and the book id. The result is shown in a dialog.
     */
    private void setShouCangHuiBen(String huiBenCode) {
        RequestParams params = new RequestParams("http://www.picbook-server.example/PB/CoAdd");
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
        params.addBodyParameter("PbID", huiBenCode);
        params.setAsJsonContent(true);
        params.setConnectTimeout(5 * 1000);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setShouCangHuiBen", result);
                ShouCangBean shouCangBean = new Gson().fromJson(result, ShouCangBean.class);
                if (shouCangBean != null) {
                    // If the server does not report "1", its message is shown and isShouCang stays
                    // false, so the user can try again.
                    if ("1".equals(shouCangBean.getSuccess())) {
                        isShouCang = true;
                        YDiaLogUtils.okDialog(ActivityYEYHuiBenContent.this, "收藏绘本成功！");
                    } else {
                        YDiaLogUtils.okDialog(ActivityYEYHuiBenContent.this, shouCangBean.getMessage());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setShouCangHuiBen-err", ex.toString());
                YDiaLogUtils.okDialog(ActivityYEYHuiBenContent.this, ex.toString());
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
     * Adds up the measured height of every row plus the dividers between them and sets that as the
     * list view's layout height.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        //获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {//listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Measuring with 0, 0 (UNSPECIFIED in both directions) makes each row report its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();//统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows n have n - 1 dividers between them; three rows of 100 px with a 2 px divider give
        // 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
