/*
 * Supplies the item views for a WheelView from an array, showing each element as String.valueOf
 * text. The text goes into a TextView found in an inflated item layout, or into a centred TextView
 * built in code when no layout id is set. Both ids default to 0, which selects the built-in
 * TextView. Set them before the wheel first asks for items, because WheelView caches each view it
 * gets. Observers are kept in a list that a WheelView registers with when it takes this adapter.
 */
package com.syvenor.admininstrator.lele8teach.calendar;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数组滚轮适配器：每一项是 item 布局里的一个文字控件
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private Context context;
	/**
	 * May be null, in which case getItemsCount reports 0 and every getItem call returns null.
	 */
	private T[] items;
	/**
	 * 0 means no item layout, so getItem builds a plain TextView instead.
	 */
	private int itemResourceId;
	/**
	 * 0 means the item view itself must be the TextView that receives the text.
	 */
	private int itemTextResourceId;
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * 设置每一项的布局
	 */
	public void setItemResource(int itemResourceId) {
		this.itemResourceId = itemResourceId;
	}

	/**
	 * 设置 item 布局里显示文字的控件 id
	 */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	@Override
	public int getItemsCount() {
		return items == null ? 0 : items.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index returns null, which WheelView.getItemView treats as nothing to
		// draw.
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			// A passed-in view is reused as is; only a missing one is inflated or built.
			convertView = itemResourceId != 0
					? LayoutInflater.from(context).inflate(itemResourceId, parent, false)
					: newTextView();
		}
		// With a text id, a view lacking that id gives null and the text is skipped. With no text
		// id, the root of the item layout must itself be a TextView for this cast.
		TextView textView = itemTextResourceId != 0
				? (TextView) convertView.findViewById(itemTextResourceId)
				: (TextView) convertView;
		if (textView != null) {
			textView.setText(String.valueOf(items[index]));
		}
		return convertView;
	}

	private TextView newTextView() {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(18);
		// 8 dp converted to pixels, e.g. density 2.0 gives 16 px above and below the text.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		textView.setPadding(0, padding, 0, padding);
		return textView;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		// Returns null, so no placeholder view is ever supplied for empty slots.
		return null;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}
}
