/*
 * Shows the user's material tasks as a list and opens a detail screen for the task that is tapped.
 * onCreate binds the views and then posts the user code to the task endpoint. Gson parses the JSON
 * reply into MyTaskBean, and when its status is "1" the handler's message 0 fills a count banner
 * and attaches a PurchaseAdapter over the task list. The adapter and the item-click listener read
 * the same TaskL list, so a row's position indexes the task that row shows. A tap on the back
 * image closes the screen.
 */
package com.syvenor.admininstrator.lele8teach.activity.material.mytask;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.views.MyListView;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyTask extends AppCompatActivity implements View.OnClickListener {

    private ImageView collarback_leftImg;
    private MyListView myListView;
    private PurchaseAdapter purchaseAdapter;
    private MyTaskBean myTaskBean;
    private TextView remind;

    /**
     * Applies a parsed reply to the views. Message 0 is sent only from the request callback after
     * a status of "1", so by then myTaskBean and its task list have been assigned.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The count is wrapped in a font tag so that Html.fromHtml colors only the
                    // number in the banner; three tasks, for example, show as "您有  3  项新任务".
                    String content = "<font color=\"#ff5722\">" + myTaskBean.getTaskL().size() + "</font>";
                    remind.setText(Html.fromHtml("您有  " + content + "  项新任务"));
                    // A new adapter is built for each reply instead of refreshing an existing one.
                    purchaseAdapter = new PurchaseAdapter(MyTask.this, myTaskBean.getTaskL());
                    myListView.setAdapter(purchaseAdapter);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task);
        // Views must be bound before the request starts, because the reply writes to remind and
        // myListView.
        inintView();
        getTastData();
    }

    /**
     * Posts the user code as a JSON body with a 5000 ms connect timeout. A failure is only logged,
     * and a reply whose status is not "1" leaves the list without an adapter.
     */
    private void getTastData() {
        RequestParams requestParams = new RequestParams("http://material.example/MaterialManage/MaterialManageTask");
        requestParams.setAsJsonContent(true);
        requestParams.setConnectTimeout(5000);
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.i(this, "成功：" + result);
                myTaskBean = new Gson().fromJson(result, MyTaskBean.class);
                // The comparison ignores case, and the constant sits on the left, so a null status
                // counts as not successful instead of throwing.
                if ("1".equalsIgnoreCase(myTaskBean.getStatus())) {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtils.i(this, "失败：" + ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void inintView() {
        remind = (TextView) findViewById(R.id.remind);
        collarback_leftImg = (ImageView) findViewById(R.id.collarback_leftImg);
        collarback_leftImg.setOnClickListener(this);

        myListView = (MyListView) findViewById(R.id.daycheck_mylistview);
        // Passes the tapped task's TypeName and PrimaryKey to MyTaskDetai, which reads them under
        // these same keys. The position is valid for TaskL because the adapter shows that list in
        // order.
        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(MyTask.this, MyTaskDetai.class);
                intent.putExtra("TypeName",myTaskBean.getTaskL().get(position).getTypeName());
                intent.putExtra("PrimaryKey",myTaskBean.getTaskL().get(position).getPrimaryKey());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collarback_leftImg:
                finish();
                break;
        }
    }

    /**
     * Row adapter over the task list. It keeps the list reference it is given, so the count and
     * rows follow that list.
     */
    public class PurchaseAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<MyTaskBean.TaskLBean> purchaseLBean;

        public PurchaseAdapter(Context context, List<MyTaskBean.TaskLBean> purchaseLBean) {
            mContext = context;
            this.purchaseLBean = purchaseLBean;
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return purchaseLBean.size();
        }

        @Override
        public Object getItem(int position) {
            return purchaseLBean.get(position);
        }

        /**
         * The row id is simply its position.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when no recycled view is offered, and caches its TextViews in a
            // ViewHolder on the view's tag so reused rows skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(R.layout.purchase_item, null);
                holder.materialName = (TextView) convertView.findViewById(R.id.materialName);//物资名称
                holder.approval_statu = (TextView) convertView.findViewById(R.id.approval_statu);//审批状态
                holder.applaction_data = (TextView) convertView.findViewById(R.id.applaction_data);//申请日期
                holder.applicant = (TextView) convertView.findViewById(R.id.applicant);//申请人
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyTaskBean.TaskLBean taskLBean = purchaseLBean.get(position);
            // 标题：任务名截至“审批”，换行后接物资名称
            int first2 = taskLBean.getTaskName().indexOf("审批");
            // For "采购审批流程", indexOf gives 2, so the title is "采购审批", then a line with the material
            // name. A name without "审批" gives -1, and the whole name is kept.
            holder.materialName.setText(taskLBean.getTaskName().substring(0, first2 < 0 ? taskLBean.getTaskName().length() : first2 + 2) + "\n" + taskLBean.getMaterialName());
            // The approval status field is hidden on every row.
            holder.approval_statu.setVisibility(View.GONE);
            holder.applaction_data.setText("申请时间：" + taskLBean.getApplyTime());
            // A null applicant name leaves the field blank instead of showing the label followed
            // by null.
            holder.applicant.setText(taskLBean.getApplyName() == null ? "" : "申请人：" + taskLBean.getApplyName());

            return convertView;
        }


        public class ViewHolder {
            TextView materialName, approval_statu, applaction_data, applicant;
        }
    }
}
