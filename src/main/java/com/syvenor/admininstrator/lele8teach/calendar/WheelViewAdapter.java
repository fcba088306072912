package com.syvenor.admininstrator.lele8teach.calendar;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel adapter interface
 */
public interface WheelViewAdapter
{
	/**
	 * Gets items count
	 * @return the count of wheel items
	 */
    int getItemsCount();
    
    /**
     * Gets a view item
     * @param index the item index
     * @param convertView the old view to reuse if possible
     * @param parent the parent that this view will eventually be attached to
     * @return the wheel item view
     */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * Get empty item
	 * @param convertView the old view to reuse if possible
	 * @param parent the parent that this view will eventually be attached to
	 * @return the empty item view
	 */
     View getEmptyItem(View convertView, ViewGroup parent);

     /**
      * Register a DataSet
      * @param observer the data set observer
      */
     void registerDataSetObserver(DataSetObserver observer);

     /**
      * 释放数据
      * @param observer 数据观察者
      */
     void unregisterDataSetObserver(DataSetObserver observer);
}
