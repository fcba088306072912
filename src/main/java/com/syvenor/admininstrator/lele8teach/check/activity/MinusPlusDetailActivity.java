/*
 * Shows one person's score details. It reads a ScoreMainLBean from the intent extra "data" and a
 * boolean "IsPositive", titles the page with the user's name, then posts a JSON request carrying
 * RoleJudgeTools' user code, the selected user's code and the flag. On success Gson parses the
 * reply, and an inline BaseAdapter shows each item's name, its count with a 次 suffix, and its
 * total. A parsing failure is printed and a toast is shown; network errors, cancellation and
 * finishing are ignored.
 */
package com.syvenor.admininstrator.lele8teach.check.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewBaseActivity;
import com.syvenor.admininstrator.lele8teach.response.ScoreDetailResponse;
import com.syvenor.admininstrator.lele8teach.response.bean.ScoreDetailLBean;
import com.syvenor.admininstrator.lele8teach.response.bean.ScoreMainLBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.syvenor.admininstrator.lele8teach.views.CTitleBar;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 加减分细览：一个人（intent 的 data）各项目的加分或减分（IsPositive）次数和分值。
 */
public class MinusPlusDetailActivity extends NewBaseActivity {
    @BindView(R.id.ctitlebar)
    CTitleBar mCTitleBar;
    @BindView(R.id.lv_content)
    ListView mListView;
    /**
     * Set from the response in onSuccess and read by the adapter. It may be null when the reply
     * lacks the list, which getCount treats as empty.
     */
    private List<ScoreDetailLBean> list;

    @Override
    public int setLayoutID() {
        return R.layout.activity_minus_plus_detail;
    }

    @Override
    public void init() {
        // The "data" extra is required, because its UserName and UserCode are read without a null
        // check.
        ScoreMainLBean data = (ScoreMainLBean) getIntent().getSerializableExtra("data");
        // Defaults to false, which gives the minus title and a minus request.
        boolean IsPositive = getIntent().getBooleanExtra("IsPositive", false);
        mCTitleBar.init(" ", data.UserName + (IsPositive ? " 加分细览" : " 减分细览"), null, false, new CTitleBar.Onclick() {
            @Override
            public void back() {
                onBackPressed();
            }

            @Override
            public void function() {

            }
        });
        RequestParams requestParams = new RequestParams("http://api.school-service.example/DailyInspection/ScoreDetail");
        // 30 seconds, in milliseconds.
        requestParams.setConnectTimeout(30 * 1000);
        // Body parameters are sent as JSON content instead of form fields.
        requestParams.setAsJsonContent(true);
        // Lets RoleJudgeTools add its user code to the request before the page's own fields.
        RoleJudgeTools.setUserCode(requestParams);
        requestParams.addBodyParameter("SelectedUserCode", data.UserCode);
        // The boolean is sent as the text "true" or "false".
        requestParams.addBodyParameter("IsPositive", IsPositive + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A null or malformed body makes Gson fail or return null, which throws into
                    // the catch before any adapter is set.
                    list = new Gson().fromJson(result, ScoreDetailResponse.class).ScoreDetailL;
                    mListView.setAdapter(new BaseAdapter() {
                        @Override
                        public int getCount() {
                            return list == null ? 0 : list.size();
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
                            if (convertView == null) {
                                // Rows reuse convertView, and a new one is inflated without a
                                // parent only when none is given.
                                convertView = View.inflate(MinusPlusDetailActivity.this, R.layout.item_minus_plus_detail, null);
                            }
                            ScoreDetailLBean bean = list.get(position);
                            ((TextView) convertView.findViewById(R.id.tv_item_name)).setText(bean.ItemName);
                            ((TextView) convertView.findViewById(R.id.tv_times)).setText(bean.Times + "次");
                            ((TextView) convertView.findViewById(R.id.tv_total)).setText(bean.Total);
                            return convertView;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the list stays without an adapter, and the user sees a
                    // load-failed toast.
                    ToastUtils.showToast("数据加载失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
