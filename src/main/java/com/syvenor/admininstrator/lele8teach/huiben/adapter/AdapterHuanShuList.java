/*
 * Fills a ListView from a list of HuanShuListBean.BackListBean records, one reused row per record,
 * and lets each row's button send a state change for its record. getView binds the record's text
 * into a ViewHolder cached in the row's tag. The button's click handler calls setQuShuState, which
 * posts the record id and new state with the user code and password held in RoleJudgeTools, then
 * shows the server's reply in a dialog. The adapter reads the caller's list directly, so edits to
 * it appear after notifyDataSetChanged.
 */
package com.syvenor.admininstrator.lele8teach.huiben.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.Return;
import com.syvenor.admininstrator.lele8teach.huiben.bean.HuanShuListBean;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.utils.YDiaLogUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AdapterHuanShuList extends BaseAdapter {

    private Activity context;
    /**
     * The caller's own list, kept by reference; getCount, getItem and getView all index into it
     * directly.
     */
    private List<HuanShuListBean.BackListBean> list;

    public AdapterHuanShuList(Activity context, List<HuanShuListBean.BackListBean> list) {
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
        // Row ids are just positions, so a record's id shifts when records are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        // A null convertView means there is no row to recycle: inflate one and cache its
        // ViewHolder in the tag so later binds skip the id lookups.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_huanshu_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        viewHolder.tvTitleQu.setText(list.get(position).getPbTitle());
        viewHolder.tvNameQu.setText("借书："+list.get(position).getClassName()+"   "+list.get(position).getChildName());
        viewHolder.tvDate1.setText(list.get(position).getBorDate()+"创建");
        viewHolder.tvDate2.setText(list.get(position).getTakeTime()+"创建");
        viewHolder.tvFashu.setText("发书："+list.get(position).getTakeUserNameT());
        viewHolder.tvHuanshuDate.setText("还书日："+list.get(position).getExpireDate());
        // Only state "2" switches the button to the fixed label; comparing from the literal side
        // means a null state falls to the else branch.
        if ("2".equals(list.get(position).getBorState())){
            viewHolder.btnHuanshu.setText("已还书");
        }else {
            // Restoring the layout's original text matters because a recycled row may still show
            // the label set for a different record in state "2".
            viewHolder.btnHuanshu.setText(viewHolder.defaultText);
        }




        // A new listener is set on every bind so a recycled button acts on its current position,
        // not the one it was first created for.
        viewHolder.btnHuanshu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A record already in state "2" sends nothing; any other state asks the server to
                // set it to "2".
                if (!"2".equals(list.get(position).getBorState())){
                    setQuShuState(list.get(position).getBorID(),"2");
                }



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
        TextView tvFashu;
        @BindView(R.id.tv_date_2)
        TextView tvDate2;
        @BindView(R.id.tv_huanshu_date)
        TextView tvHuanshuDate;
        @BindView(R.id.btn_huanshu)
        Button btnHuanshu;

        /**
         * Read once in the constructor, before any setText, so it holds the text defined in the
         * layout file.
         */
        CharSequence defaultText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultText = btnHuanshu.getText();
        }
    }


    /**
     * Posts one record's state change asynchronously; the outcome is only shown in a dialog, and
     * the adapter's list is not updated here.
     */
    private void setQuShuState(String borId,final String borState){

        RequestParams requestParams = new RequestParams("https://www.picturebook-service.example/PB/BorState");
        requestParams.addBodyParameter("UserCode",RoleJudgeTools.mUserCode);
        requestParams.addBodyParameter("PassWord",RoleJudgeTools.mPassWord);
        requestParams.addBodyParameter("BorID",borId);
        requestParams.addBodyParameter("BorState",borState);

        // Connect timeout of 5000 ms; a timeout or other failure ends in onError.
        requestParams.setConnectTimeout(5000);
        //使用json格式提交数据
        requestParams.setAsJsonContent(true);

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.i("setQuShuState",result);
                // The response body is parsed into Return; getSuccess() equal to "1" counts as
                // success, and any other value shows the server's own message instead.
                Return aReturn= new Gson().fromJson(result, Return.class);
                if ("1".equals(aReturn.getSuccess())){

                    YDiaLogUtils.okDialog(context,"还书成功！");

                }else {
                    YDiaLogUtils.okDialog(context,aReturn.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.i("setQuShuState",ex.toString());
                // Every request error shows the same network-failure dialog; the exception text
                // goes only to the log.
                YDiaLogUtils.okDialog(context,"还书失败，请检查网络！");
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
