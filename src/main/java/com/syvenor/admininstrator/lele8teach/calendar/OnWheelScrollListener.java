package com.syvenor.admininstrator.lele8teach.calendar;

/**
 * Wheel scrolled listener interface.
 * <p>Wheel is scrolled when user touches the wheel view and moves his finger. The onScrollingStarted()
 * method is called whenever wheel is being scrolled. When wheel is stopped being scrolled the onScrollingFinished()
 * method is called.
 */
public interface OnWheelScrollListener 
{
	/**
	 * Callback method to be invoked when scrolling started.
	 *
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 *
	 */
	void onScrollingFinished(WheelView wheel);
}
