/*
 * Shows assessment items by AssName and highlights one chosen row. The element type is any subtype
 * of AssIdBackBean.AssListBean, so subclasses can pass their own bean lists. The chosen index
 * lives in selectedPosition and is read each time a row is drawn.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.course.bean.AssIdBackBean;

import java.util.List;

/**
 * 评价指标列表，一行一个指标名称；setSelectedPosition 选中的一行高亮显示.
 */
public class AdapterPingJiaList extends BaseAdapter {
    private Activity context;
    private List<? extends AssIdBackBean.AssListBean> list;
    /**
     * -1 means no row is highlighted, and any index outside the list also highlights nothing.
     */
    private int selectedPosition = -1;

    public AdapterPingJiaList(Activity context, List<? extends AssIdBackBean.AssListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectedPosition(int position) {
        // Only stores the index. Rows change color when the list next calls getView, so the caller
        // has to refresh it, for example with notifyDataSetChanged.
        selectedPosition = position;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pingjia_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvAssName.setText(list.get(position).getAssName());
        // Both branches set background and text color, because a recycled view may still carry the
        // highlight of the row it showed before.
        if (position == selectedPosition) {
            viewHolder.tvAssName.setBackgroundColor(context.getResources().getColor(R.color.title_backgroundColor));
            viewHolder.tvAssName.setTextColor(Color.WHITE);
        } else {
            viewHolder.tvAssName.setBackgroundColor(Color.WHITE);
            viewHolder.tvAssName.setTextColor(Color.BLACK);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_ass_name)
        TextView tvAssName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
