/*
 * Shows the logged-in user's score history in a list. SimpleBaseActivity hooks supply the title,
 * title colour, layout and the login requirement. initData posts the user code with a fixed type
 * code, parses the reply with Gson and binds its item list to a vertical RecyclerView with
 * dividers.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.app.Dialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.adapter.RecycleviewAdapter;
import com.syvenor.admininstrator.lele8teach.course.bean.ScoreDetailBean;
import com.syvenor.admininstrator.lele8teach.tools.DialogUtils;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//积分明细
public class ScoreDetail extends SimpleBaseActivity {

    /**
     * Bound only in initView, and must be set before the request reply arrives.
     */
    private RecyclerView mRecyclerView;
    private List<ScoreDetailBean.ItemListBean> mDatas;
    private RecycleviewAdapter mAdapter;

    @Override
    protected boolean getNeedLogin() {
        return true;
    }

    @Override
    protected String getTitleString() {
        return "积分明细";
    }

    @Override
    protected int getTitleColorForRes() {
        return R.color.text_color;
    }

    @Override
    protected int setLayoutID() {
        return R.layout.activity_score_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);

    }

    @Override
    protected void initData() {
        super.initData();

        // The dialog is dismissed when the request finishes, whether it succeeds, fails or is cancelled.
        final Dialog dialog = DialogUtils.getInstance().showLoadingDialog(ScoreDetail.this, "", "请稍后...");
        // The endpoint path is passed to the base class's getParams. Both body fields identify
        // whose scores are listed.
        RequestParams params = getParams("Accumulate/GetList2");
        params.addBodyParameter("BonusManTypeCode", "4");
        params.addBodyParameter("BonusManCode", RoleJudgeTools.mUserCode);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                LogUtils.i(ScoreDetail.this, "请求Accumulate/GetList2成功" + result);
                Gson gson = new Gson();
                ScoreDetailBean scoreDetailBean = gson.fromJson(result, ScoreDetailBean.class);

                // The item list becomes the adapter's data as it stands, with no copy or
                // filtering.
                mDatas = scoreDetailBean.getItemList();

                //使用RecyclerView
                mRecyclerView.setLayoutManager(new LinearLayoutManager(ScoreDetail.this));
                mRecyclerView.addItemDecoration(new DividerItemDecoration(ScoreDetail.this, DividerItemDecoration.VERTICAL));
                mAdapter = new RecycleviewAdapter(ScoreDetail.this, mDatas);
                mRecyclerView.setAdapter(mAdapter);

                Log.e("TAG", scoreDetailBean.toString());
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged, and the list stays empty.
                LogUtils.i(ScoreDetail.this, "请求Accumulate/GetList2失败" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                dialog.dismiss();

            }
        });

    }
}
