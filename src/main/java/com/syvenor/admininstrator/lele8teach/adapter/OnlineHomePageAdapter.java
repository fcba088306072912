/*
 * Shows items as rows with a study title, creator name and a line combining publish time with how
 * long ago the item was created. The constructor reverses the caller's list in place, so rows
 * appear in reverse order and the caller sees the reversed order too. Each bind reads getTimeDiff,
 * whose first character picks hours ("h") or days ("d") and whose remaining characters are the
 * count.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.entity.OnLineHomePageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnlineHomePageAdapter extends BaseAdapter {

    private ArrayList<OnLineHomePageEntity.HPageList> list;

    private Context context;

    public OnlineHomePageAdapter(Context context, List<OnLineHomePageEntity.HPageList> list) {
        this.context = context;
        // The cast needs an ArrayList, or construction throws ClassCastException; the field refers
        // to the caller's list object itself.
        this.list = (ArrayList<OnLineHomePageEntity.HPageList>) list;
        // Reverses the shared list in place, so [A, B, C] becomes [C, B, A] for both the adapter
        // and the caller.
        Collections.reverse(list);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.online_home_adapter_item, null);
            Viewholder holder = new Viewholder();
            holder.titleName = (TextView) convertView.findViewById(R.id.unclosed_listview_item_title_name);
            holder.putTime = (TextView) convertView.findViewById(R.id.unclosed_listview_item_time_put);
            holder.agoTime = (TextView) convertView.findViewById(R.id.unclosed_listview_item_ago_creat_time);
            holder.teacherName = (TextView) convertView.findViewById(R.id.unclosed_listview_item_name);
            holder.imgHead = (ImageView) convertView.findViewById(R.id.unclosed_listview_item_img);
            convertView.setTag(holder);
        }
        Viewholder holder = (Viewholder) convertView.getTag();
        OnLineHomePageEntity.HPageList hageList = list.get(position);
        holder.titleName.setText(hageList.getStudyTitle());


        String createTime = hageList.getCreateTime();
        // Every "0:00:00" substring is removed before "投放，" is appended, so "X 0:00:00" becomes "X
        // 投放，".
        String time = createTime.replace("0:00:00", "");
        String str = time + "投放，";
        /**
         * 第一个字母截取
         */
        String dateNum = hageList.getTimeDiff();
        //把第一个字符去掉
        String newDateNum = dateNum.substring(1);
        // The first character picks the unit and the rest is the count: with createTime "X
        // 0:00:00", "h5" gives "X 投放，5小时前创建，" and "d12" gives "X 投放，12天前创建，"; any other first
        // letter adds nothing to the text.
        String hourOrDay = dateNum.substring(0, 1);
        if (hourOrDay.equals("h")) {
            str += newDateNum + "小时前创建，";
        } else if (hourOrDay.equals("d")) {
            str += newDateNum + "天前创建，";
        }

        holder.putTime.setText(str);
        holder.teacherName.setText(hageList.getCreaterName());

        return convertView;
    }

    class Viewholder {
        ImageView imgHead;
        TextView titleName;
        TextView putTime;
        TextView agoTime;
        TextView teacherName;
    }
}
