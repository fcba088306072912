package com.syvenor.admininstrator.lele8teach.calendar;

/**
 * Listener for clicks on items
 */
public interface OnWheelClickedListener 
{
	/**
	 * Callback method to be invoked when current item clicked
	 *
	 */
    public void onItemClicked(WheelView wheel, int itemIndex);
}
