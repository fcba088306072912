/*
 * Callback that a SketchPadView notifies on touch down, on touch up and on destruction, passing
 * itself and the event.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

import android.view.MotionEvent;

public interface ISketchPadCallback {
	public void onTouchDown(SketchPadView view, MotionEvent event);

	public void onTouchUp(SketchPadView view, MotionEvent event);

	public void onDestroy(SketchPadView view);
}
