/*
 * Shows the sub-items of one plan bill, each with a name, a day or week type label, and a content
 * field. The content field is read-only until edit() is called. edit() sets a flag and redraws,
 * after which every bound content field has a key listener and accepts typing.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.WPlanGetBillBean;

import java.util.List;

public class WPlanGetBillAdapter extends BaseAdapter {
    private boolean edit = false;
    private final WPlanGetBillBean wPlanGetBillBean;
    private List<WPlanGetBillBean.SubListBean> subList;

    public WPlanGetBillAdapter(WPlanGetBillBean wPlanGetBillBean) {
        this.wPlanGetBillBean = wPlanGetBillBean;
        if (wPlanGetBillBean != null) {
            // The list is captured once here, while getCount asks the bean each time; the two
            // agree as long as the bean keeps returning the same list.
            subList = wPlanGetBillBean.getSubList();
        }

    }

    @Override
    public int getCount() {
        return wPlanGetBillBean == null ? 0 : wPlanGetBillBean.getSubList().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WPlanGetBillBean.SubListBean subListBean = subList.get(position);
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.week_paln_details_item, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_week_plan_name);
        TextView type = (TextView) convertView.findViewById(R.id.tv_week_plan_type);
        name.setText(subListBean.getItemName());
        // Boolean.valueOf is true only for "true" in any letter case, so null or any other text
        // shows the week label.
        type.setText(Boolean.valueOf(subListBean.getIsDay()) ? "日" : "周");
        EditText content = (EditText) convertView.findViewById(R.id.et_week_plan_content);
        if (!edit) {
            // Without a key listener the field still shows its text but ignores typing.
            content.setKeyListener(null);
        } else {
            // Borrows the default key listener of a throwaway EditText to make the field typeable
            // again.
            content.setKeyListener(new EditText(parent.getContext()).getKeyListener());
        }
        content.setText(subListBean.getPlanContent());
        return convertView;
    }

    /**
     * Nothing resets the flag, so once called, every row stays editable.
     */
    public void edit() {
        edit = true;
        notifyDataSetChanged();
    }
}
