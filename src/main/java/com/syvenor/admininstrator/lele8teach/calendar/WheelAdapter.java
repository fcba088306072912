package com.syvenor.admininstrator.lele8teach.calendar;

/**
 * 滚轮适配器
 */
public interface WheelAdapter {
	
	/**
     * @return the number of items
     */
    int getItemsCount();
    
    /**
     * Returns the item by index
     * @param index the item index
     * @return the item or null
     */
    String getItem(int index);

    /**
     * return maximum length that is needed to be shown
     * @return the maximum length of string item
     */
    int getMaximumLength();
}
