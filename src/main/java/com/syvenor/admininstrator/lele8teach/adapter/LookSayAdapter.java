/*
 * Shows items as rows with an activity name and a detail line joining class name, creation time
 * and child name with spaces. Rows are recycled through a ViewHolder stored in the view's tag, so
 * inflation and view lookup happen once per row view.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.LookSayListEntity;

import java.util.List;

public class LookSayAdapter extends BaseAdapter {

    private Context context;
    private List<LookSayListEntity.ItemListBean> list;

    public LookSayAdapter(Context context, List<LookSayListEntity.ItemListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.look_say_adapter_item, null);
            ViewHolder holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.look_say_adapter_item_img);
            holder.activityName = (TextView) convertView.findViewById(R.id.look_say_adapter_item_title);
            holder.className = (TextView) convertView.findViewById(R.id.look_say_adapter_item_detail);
            convertView.setTag(holder);
        }
        // Read from the tag in both cases, so a new row and a recycled row are bound the same way.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        LookSayListEntity.ItemListBean entity = list.get(position);
        String time = entity.getCreateTime();
        // Removes every "0:00:00" substring from the time; with class "A", time "X 0:00:00" and
        // child "B", the detail line reads "A X  B".
        String times = time.replace("0:00:00","");
        holder.className.setText(entity.getClassName() + " " +times+" " + entity.getChildName());
        holder.activityName.setText(entity.getActivityName());

        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView activityName;
        TextView className;
    }
}
