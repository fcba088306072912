/*
 * Loads the evaluation data of one daily work check, shows each evaluated person as a tag and
 * lists that person's scored items below. A toggle tells the server whether to notify that person.
 * onCreate reads the "checkCode" extra and initData posts it; a reply with status "1" and a
 * non-empty EvaL list triggers Handler message 0, which fills three index-aligned lists of names,
 * user codes and item lists. Tapping a tag stores its index in pos and sends message 1, which
 * shows that person's items and updates selectedUserCode, the code PublicOrNo sends along with the
 * notify flag.
 */
package com.syvenor.admininstrator.lele8teach.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fyales.tagcloud.library.TagBaseAdapter;
import com.fyales.tagcloud.library.TagCloudLayout;
import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.DaydItemDetailBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.tools.ToastUtils;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 日常工作检查考评
 */
public class DaliyReviewActivity extends AppCompatActivity implements View.OnClickListener {

    private TagCloudLayout mContainer;
    private TagBaseAdapter mAdapter;
    private ArrayList<String> mList;
    private TextView back;
    private ToggleButton toggleBtn;
    private BankOrScoresAdapter bankOrScoresAdapter;
    private ListView myListView;
    /**
     * Per-person lists of scored items, at the same index as the tag names in mList and the codes
     * in userCodeList.
     */
    private List<List<DaydItemDetailBean.EvaLBean.ExamLBean>> zoomList = new ArrayList<>();
    private List<String> userCodeList = new ArrayList<>();
    private DaydItemDetailBean daydItemDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daliy_review);
        initView();
        checkCode = getIntent().getStringExtra("checkCode");
        initData(checkCode);
    }

    private String checkCode;

    private void initData(String checkCode) {
        // Without a check code no request is made and the screen stays empty.
        if (checkCode != null){
            RequestParams params = new RequestParams("http://www.server.example/WorkCheck/Eva");
            params.setAsJsonContent(true);
            params.setConnectTimeout(5000);
            params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);//userCode
            params.addBodyParameter("CheckCode", checkCode);//checkCode
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    LogUtils.i(this, "成功：" + result);
                    daydItemDetailBean = new Gson().fromJson(result, DaydItemDetailBean.class);
                    // A status other than "1" is ignored without any message; a "1" with no
                    // entries shows a toast and closes the screen.
                    if ("1".equalsIgnoreCase(daydItemDetailBean.getStatus())) {
                        if (daydItemDetailBean.getEvaL() != null && daydItemDetailBean.getEvaL().size() > 0){
                            handler.sendEmptyMessage(0);
                        }else {
                            ToastUtils.showToast(DaliyReviewActivity.this,"日常考评没有编辑数据");
                            finish();
                        }
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    LogUtils.i(this, "失败：" + ex.getMessage());
                    ToastUtils.showToast(DaliyReviewActivity.this,"失败："+ex.getMessage());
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

    private void initView() {
        back = (TextView) findViewById(R.id.back);
        back.setOnClickListener(this);
        mContainer = (TagCloudLayout) findViewById(R.id.container);
        mList = new ArrayList<>();
        mAdapter = new TagBaseAdapter(this, mList);
        mContainer.setAdapter(mAdapter);
        mContainer.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // Marks only the tapped tag as selected and clears the rest, so exactly one tag
                // shows as selected.
                int childCount = mContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    if (i == position) {
                        mContainer.getChildAt(position).setSelected(true);
                    } else {
                        mContainer.getChildAt(i).setSelected(false);
                    }
                }
                pos = position;
                // The list update goes through the Handler as message 1, which reads the pos set
                // just above.
                handler.sendEmptyMessage(1);
            }
        });

        myListView = (ListView) findViewById(R.id.daycheck_mylistview);
        toggleBtn = (ToggleButton) findViewById(R.id.toggleBtn);
        toggleBtn.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Each flip sends a request at once: on sends "1", off sends "0", both for the
                // currently selected person.
                if (on) {
                    ToastUtils.showToast(DaliyReviewActivity.this,"通知本人");
                    PublicOrNo("1");
                } else {
                    ToastUtils.showToast(DaliyReviewActivity.this,"关");
                    PublicOrNo("0");
                }
            }
        });
    }

    /**
     * 通知本人是否网络请求
     * @param s 1通知、0不通知
     */
    private void PublicOrNo(final String s) {
        RequestParams params = new RequestParams("http://www.server.example/WorkCheck/IsNotify");
        params.setAsJsonContent(true);
        params.setConnectTimeout(5000);
        params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        params.addBodyParameter("CheckCode", checkCode);
        params.addBodyParameter("IsNotify", s);//0不通知、1通知
        // selectedUserCode is the first person's code after loading and the tapped person's code
        // after a tag click; it is null before the first load arrives.
        params.addBodyParameter("SelectedUserCode", selectedUserCode);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                // The reply is parsed into the same field as the evaluation data, and a non-null
                // reply's msg is shown whatever its status.
                daydItemDetailBean = new Gson().fromJson(result, DaydItemDetailBean.class);
                if (daydItemDetailBean != null && "1".equalsIgnoreCase(daydItemDetailBean.getStatus())){
                    ToastUtils.showToast(DaliyReviewActivity.this,daydItemDetailBean.getMsg());
                }else if (daydItemDetailBean != null) {
                    ToastUtils.showToast(DaliyReviewActivity.this,daydItemDetailBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
                ToastUtils.showToast(DaliyReviewActivity.this,"失败："+ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }

    private String selectedUserCode;
    private int pos = 0;
    /**
     * Returning false lets the Handler's own handleMessage run as well after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<DaydItemDetailBean.EvaLBean> evaL = daydItemDetailBean.getEvaL();
                    // pos is 0 on the first load, so the first person starts as the selected one,
                    // though no tag is marked and no items are listed until a tag is tapped.
                    selectedUserCode = evaL.get(pos).getSelectedUserCode();
                    // Clearing all three lists first keeps them aligned if the data is loaded
                    // again.
                    mList.clear();
                    zoomList.clear();
                    userCodeList.clear();
                    for (int i = 0; i < evaL.size(); i++) {
                        DaydItemDetailBean.EvaLBean evaLBean = evaL.get(i);
                        mList.add(evaLBean.getUserName());
                        userCodeList.add(evaLBean.getSelectedUserCode());
                        List<DaydItemDetailBean.EvaLBean.ExamLBean> examL = evaLBean.getExamL();
                        zoomList.add(examL);
                    }
                    // mList is the list the tag adapter was built with, so notifying it redraws
                    // the tags.
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    // Index pos is valid because zoomList and userCodeList were filled in the same
                    // order as the tags.
                    List<DaydItemDetailBean.EvaLBean.ExamLBean> examLBeen = zoomList.get(pos);
                    selectedUserCode = userCodeList.get(pos);
                    bankOrScoresAdapter = new BankOrScoresAdapter(examLBeen);
                    myListView.setAdapter(bankOrScoresAdapter);
                    break;
            }
            return false;
        }
    });
    /**
     * Shows one person's scored items, each row with the item name and its score.
     */
    public class BankOrScoresAdapter extends BaseAdapter {
       private List<DaydItemDetailBean.EvaLBean.ExamLBean> examLBeen;
        public BankOrScoresAdapter(List<DaydItemDetailBean.EvaLBean.ExamLBean> examLBeen) {
            this.examLBeen = examLBeen;
            mInflater = LayoutInflater.from(DaliyReviewActivity.this);
        }

        @Override
        public int getCount() {
            return examLBeen.size();
        }

        @Override
        public Object getItem(int i) {
            return examLBeen.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the id, since the items have no id of their own here.
            return i;
        }

        private LayoutInflater mInflater;

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated once and their two TextViews cached in a ViewHolder stored as the
            // view tag, so recycled rows reuse them.
            if (view == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(R.layout.bank_itemm, null);
                holder.contentt = (TextView) view
                        .findViewById(R.id.contentt);
                holder.select = (TextView) view
                        .findViewById(R.id.select);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

           DaydItemDetailBean.EvaLBean.ExamLBean examLBean = examLBeen.get(i);
            holder.contentt.setText(examLBean.getRaItemName());
            holder.select.setText(examLBean.getRaItemScore());
            return view;
        }

        public class ViewHolder {
            TextView contentt, select;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back text is the only click handled; it closes the screen.
            case R.id.back:
                finish();
                break;
        }
    }
}
