/*
 * Renders resource entries as rows with title, remark and creator, and shows a label only at the
 * first level. In delete mode each row offers a delete that removes the row at once and then posts
 * the deletion to the server. On a failed request the removed entry is put back, while success
 * only logs and shows a toast. The list is shared by reference with the caller, so removals here
 * change the caller's list too.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.KCHPageDrBean;
import com.syvenor.admininstrator.lele8teach.tools.LogUtils;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 园本课程 / 教师用书的目录列表：标题、说明、创建人，第一层目录带“目录”标签。
 * 删除模式下每行显示删除，删除走 KC/DelDr（同 YSBDContentActivity）。
 */
public class GardenOriginallyActivityListViewAdapter extends BaseAdapter {
    private ArrayList<KCHPageDrBean.ItemListBean> list;
    /**
     * 2 为第一层目录，1 为下一层。
     */
    private int level;
    /**
     * Text for the label TextView. It is set on every row but shown only when level is 2.
     */
    private String label;
    /**
     * Delete-mode flag, false by default, so delete buttons stay hidden until setIsDel(true).
     */
    private boolean isDel;

    public GardenOriginallyActivityListViewAdapter(ArrayList<KCHPageDrBean.ItemListBean> list, int level, String label) {
        this.list = list;
        this.level = level;
        this.label = label;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
        // Rebinds the visible rows so their delete buttons appear or hide at once.
        notifyDataSetChanged();
    }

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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            // Inflated against the parent with attachToRoot false, so the row's XML layout params
            // apply while the ListView still adds the view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.garden_originally_activity_item, parent, false);
        }
        KCHPageDrBean.ItemListBean item = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_garden_title)).setText(item.getResTitle());
        ((TextView) convertView.findViewById(R.id.tv_garden_remark)).setText(item.getResRemark());
        ((TextView) convertView.findViewById(R.id.tv_garden_creater)).setText(item.getCreaterName());
        TextView labelTv = (TextView) convertView.findViewById(R.id.tv_garden_label);
        labelTv.setText(label);
        labelTv.setVisibility(level == 2 ? View.VISIBLE : View.GONE);
        TextView delTv = (TextView) convertView.findViewById(R.id.tv_garden_del);
        delTv.setVisibility(isDel ? View.VISIBLE : View.GONE);
        // A fresh listener is set on every bind, including on recycled rows, so it captures this
        // call's position.
        delTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String resID = list.get(position).getResID();
                // Optimistic removal: the row disappears before the server answers, and the
                // removed entry is kept so onError can restore it.
                final KCHPageDrBean.ItemListBean removed = list.remove(position);
                notifyDataSetChanged();
                RequestParams params = new RequestParams("http://www.teach-app.example/KC/DelDr");
                // The credentials come from static fields on RoleJudgeTools, so they must already
                // be set when a delete is tapped.
                params.addBodyParameter("UserCode", RoleJudgeTools.mUserCode);
                params.addBodyParameter("PassWord", RoleJudgeTools.mPassWord);
                params.addBodyParameter("ResID", resID);
                // The body parameters are sent as JSON content rather than as form fields.
                params.setAsJsonContent(true);
                // Connect timeout of ten seconds: 10 * 1000 milliseconds.
                params.setConnectTimeout(10 * 1000);
                x.http().post(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The tag includes the deleted ResID, so each delete's response can be
                        // matched in the log.
                        LogUtils.i("删除目录 | KC/DelDr " + resID, result);
                        Toast.makeText(parent.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Math.min keeps the index in range if the list shrank in the meantime.
                        // For example, with position 5 and only 3 entries left, the entry goes
                        // back at index 3, the end.
                        list.add(Math.min(position, list.size()), removed);
                        notifyDataSetChanged();
                        Toast.makeText(parent.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                    }
                });
            }
        });
        return convertView;
    }
}
