/*
 * Fills a ListView from a list of JieShuListBean.TakeListBean records and shows, per record, a
 * count and a set of action buttons that depend on the record's state string. getView binds each
 * row through a ViewHolder cached in the row's tag and attaches two click handlers. One sends
 * state "1" and the other state "3" through setQuShuState, which posts the record id, the state
 * and the credentials from RoleJudgeTools and shows the server's answer in a dialog. The adapter
 * reads the caller's list directly and never edits it.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Return;
import com.syvenor.admininstrator.lele8teach.huiben.bean.JieShuListBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdapterJieShuList extends BaseAdapter {

    private Activity context;
    /**
     * The caller's own list, kept by reference; every count, lookup and bind indexes straight into
     * it.
     */
    private List<JieShuListBean.TakeListBean> list;

    public AdapterJieShuList(Activity context, List<JieShuListBean.TakeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Logs the list size on every row bind, not once per data change.
        Log.i("yu","listvew-item"+list.size());
        ViewHolder viewHolder = null;

        // With no row to recycle, inflate one and keep its ViewHolder in the tag; recycled rows
        // just read it back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_jieshu_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.tvTitleQu.setText(list.get(position).getPbTitle());
        viewHolder.tvNameQu.setText("借书："+list.get(position).getClassName()+"   "+list.get(position).getChildName());
        viewHolder.tvDate1.setText(list.get(position).getBorDate()+"创建");
        viewHolder.tvDate2.setText(list.get(position).getExpireDate()+"创建");

        // Shows total over remaining: numbersO "10" and outNumbersO "4" give "10/6(剩余)". Both must
        // parse as integers, since null or non-numeric text makes parseInt throw
        // NumberFormatException.
        String numbersO = list.get(position).getNumbersO();
        String outNumbersO = list.get(position).getOutNumbersO();
        int hadCount = Integer.parseInt(numbersO)-Integer.parseInt(outNumbersO);
        viewHolder.tvCountQu.setText(numbersO+"/"+hadCount+"(剩余)");


        // State "0" shows the two-button group, "1" shows only btnYiqushu, "2" hides both; any
        // other value leaves the visibility a recycled row last had.
        String borState = list.get(position).getBorState();
        if ("0".equals(borState)){

            viewHolder.llQushu.setVisibility(View.VISIBLE);
            viewHolder.btnYiqushu.setVisibility(View.GONE);

        }else if ("1".equals(borState)){

            viewHolder.llQushu.setVisibility(View.GONE);
            viewHolder.btnYiqushu.setVisibility(View.VISIBLE);

        }else if ("2".equals(borState)){

            viewHolder.llQushu.setVisibility(View.GONE);
            viewHolder.btnYiqushu.setVisibility(View.GONE);

        }

        // Listeners are replaced on every bind so a recycled row's buttons act on its current
        // position.
        viewHolder.btnQushu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setQuShuState(list.get(position).getBorID(),"1");

                // This runs as soon as the request is queued, before any reply, and the list is
                // unchanged, so the row redraws with the record's previous state.
                notifyDataSetChanged();
            }
        });

        viewHolder.btnQuXiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends state "3" for this record through the same request as the other button.
                setQuShuState(list.get(position).getBorID(),"3");

                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.iv_img_qu)
        ImageView ivImgQu;
        @BindView(R.id.tv_title_qu)
        TextView tvTitleQu;
        @BindView(R.id.tv_count_qu)
        TextView tvCountQu;
        @BindView(R.id.tv_name_qu)
        TextView tvNameQu;
        @BindView(R.id.tv_date_1)
        TextView tvDate1;
        @BindView(R.id.tv_fashu)
        TextView tvFaShu;
        @BindView(R.id.tv_date_2)
        TextView tvDate2;
        @BindView(R.id.btn_yiqushu)
        Button btnYiqushu;
        @BindView(R.id.btn_qushu)
        Button btnQushu;
        @BindView(R.id.btn_quxiao)
        Button btnQuXiao;
        @BindView(R.id.ll_qushu)
        LinearLayout llQushu;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Posts one record's state change asynchronously with the stored user code and password;
     * borState is final because the callback reads it to choose its success message.
     */
    private void setQuShuState(String borId, final String borState){

        RequestParams requestParams = new RequestParams("https://www.picturebook-service.example/PB/BorState");
        requestParams.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("BorID",borId);
        requestParams.addBodyParameter("BorState",borState);

        // Connect timeout of 5000 ms; a timeout or other failure reaches onError.
        requestParams.setConnectTimeout(5000);
        //使用json格式提交数据
        requestParams.setAsJsonContent(true);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setQuShuState",result);
                Return aReturn= new Gson().fromJson(result, Return.class);
                // getSuccess() equal to "1" counts as success; only states "1" and "3" have a
                // success message, so another state succeeds without any dialog.
                if ("1".equals(aReturn.getSuccess())){
                    if (borState.equals("1")){
                        YDiaLogUtils.closeDialog(context,"取书成功！");
                    }else if (borState.equals("3")){
                        YDiaLogUtils.closeDialog(context,"取消取书成功！");
                    }

                }else {
                   // On a non-success reply the server's own message is shown as is.
                   YDiaLogUtils.closeDialog(context,aReturn.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setQuShuState",ex.toString());
                // Every request error shows one fixed network-failure dialog; the exception text
                // is only logged.
                YDiaLogUtils.closeDialog(context,"网络异常，操作失败！");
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
