/*
 * Extends ExpandableListAdapter so that each child row also shows a check box, whose state comes
 * from hashMapBoolean keyed by group name like the text map. getChildView inflates the check-box
 * layout itself and sets the box. It then passes the same view to the parent's getChildView, which
 * sees a non-null view, skips its own inflation, and fills in the text and tags.
 */
package com.syvenor.admininstrator.lele8teach.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.syvenor.admininstrator.lele8teach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发展指标：九个领域为组，每个领域的课程目标为子项，子项的勾选状态取自 hashMapBoolean.
 * 点击子项时由页面改 hashMapBoolean 再刷新列表. 组行、子项文字和每行的 tag 同 ExpandableListAdapter.
 */
public class ExpandableListMuBiaoAdapter extends ExpandableListAdapter {
    private Activity _context;
    private ArrayList<String> groupList;
    /**
     * Must mirror the parent's hashMap: the same keys, and for each key a list at least as long as
     * the text list, or the lookup in getChildView fails.
     */
    private HashMap<String, List<Boolean>> hashMapBoolean;

    public ExpandableListMuBiaoAdapter(Activity _context, ArrayList<String> groupList, HashMap<String, List<String>> hashMap,
                                       HashMap<String, List<Boolean>> hashMapBoolean) {
        super(_context, groupList, hashMap);
        this._context = _context;
        this.groupList = groupList;
        this.hashMapBoolean = hashMapBoolean;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Inflating here is what makes the parent use childs_mubiao instead of childs_lingyu, so
        // that layout needs both R.id.cb and R.id.child.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.childs_mubiao, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb);
        // The box is set on every call because a recycled row keeps its previous check state. The
        // Boolean from get is unboxed here, so a null entry would throw.
        checkBox.setChecked(hashMapBoolean.get(groupList.get(groupPosition)).get(childPosition));
        return super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    }
}
