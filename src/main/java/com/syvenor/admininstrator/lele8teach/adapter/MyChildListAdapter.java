/*
 * Lists children by name, with a checkbox on each row and a background highlight on one row chosen
 * through setSelectItem. Check states are kept in a SparseBooleanArray keyed by position, so any
 * number of rows can be checked. Each checkbox click stores the new state and reports the position
 * and child code to the registered OnCheckBoxCheckedListenerClassReg.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.bean.ChildInfo;
import com.syvenor.admininstrator.lele8teach.interfaces.OnCheckBoxCheckedListenerClassReg;

import java.util.List;

public class MyChildListAdapter extends BaseAdapter {

	private List<ChildInfo> allth;
	private Context mContext ;
	/**
	 * Positions that were never clicked read as false.
	 */
	private SparseBooleanArray checkedStates = new SparseBooleanArray();
	public MyChildListAdapter(Context mContext,List<ChildInfo> allth) {
		this.mContext = mContext;
		this.allth = allth;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return allth!=null?allth.size():0;
	}

	@Override
	public Object getItem(int position) {
		return allth.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Starts at -1, which matches no position, so no row is highlighted until setSelectItem is
	 * called; setting it does not redraw by itself.
	 */
	private int selectItem = -1;

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView = View.inflate(mContext, R.layout.my_teacherlist_regist_listview_item, null);
			holder=new ViewHolder();
			holder.oneitem_tew1=(TextView) convertView.findViewById(R.id.tv_teacher);
			holder.cb= (CheckBox) convertView.findViewById(R.id.cb_teacher);

			convertView.setTag(holder);

		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Attached again on each bind so a recycled row reports its current position.
		holder.cb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checkbox has already toggled when the click arrives, so its current state is
				// the new one.
				checkedStates.put(position, ((CheckBox) v).isChecked());
				// A listener must be registered before the first click.
				onCheckBoxCheckedListener.getChecked(position,allth.get(position).getChildCode());
			}
		});

		// Restores the stored state, because a recycled row still shows the state of the row it
		// last displayed.
		holder.cb.setChecked(checkedStates.get(position));
		holder.oneitem_tew1.setText(allth.get(position).getChildName());
		if(position==selectItem){
			holder.oneitem_tew1.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));
		}else {
			holder.oneitem_tew1.setBackgroundColor(Color.TRANSPARENT);
		}
		return convertView;
	}
	public class ViewHolder{
		TextView oneitem_tew1;
		CheckBox cb ;
	}

	private OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener;

	public void setOnCheckBoxCheckedListener(OnCheckBoxCheckedListenerClassReg onCheckBoxCheckedListener) {
		this.onCheckBoxCheckedListener = onCheckBoxCheckedListener;
	}
}
