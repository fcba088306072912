/*
 * Records finger strokes as Action objects in Constants.actionList and paints them over
 * Constants.bitmap. A touch-down starts and stores a new red stroke at the middle pen width, moves
 * extend it, and touch-up ends it. Each event invalidates the view, so onDraw repaints the bitmap
 * and then every stored stroke in list order. The callback hears touch-down, touch-up and
 * detachment from the window.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drawing pad: each finger stroke becomes an Action in Constants.actionList, and the
 * ISketchPadCallback hears each touch-down, touch-up and the tear-down.
 */
public class SketchPadView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ISketchPadCallback callback;
	/**
	 * Stroke being drawn; null between a touch-up and the next touch-down, so a move without a
	 * preceding down is dropped.
	 */
	private Action current;

	public SketchPadView(Context context) {
		super(context);
	}

	public SketchPadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallback(ISketchPadCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				current = new Action();
				current.color = Color.RED;
				current.width = CommonDef.MIDDLE_PEN_WIDTH;
				current.path.moveTo(event.getX(), event.getY());
				// Stored at touch-down, so the stroke shows while the finger still moves; the list
				// belongs to Constants, not to this view, so every SketchPadView draws the same
				// strokes.
				Constants.actionList.add(current);
				if (callback != null) {
					callback.onTouchDown(this, event);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (current != null) {
					current.path.lineTo(event.getX(), event.getY());
				}
				break;
			case MotionEvent.ACTION_UP:
				if (callback != null) {
					callback.onTouchUp(this, event);
				}
				current = null;
				break;
		}
		invalidate();
		// Returning true claims the gesture, so its later move and up events reach this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (Constants.bitmap != null) {
			canvas.drawBitmap(Constants.bitmap, 0, 0, null);
		}
		// STROKE style draws each path as a line; with the default fill style a closed path would
		// be painted as an area.
		paint.setStyle(Paint.Style.STROKE);
		for (Action action : Constants.actionList) {
			paint.setColor(action.color);
			paint.setStrokeWidth(action.width);
			canvas.drawPath(action.path, paint);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (callback != null) {
			callback.onDestroy(this);
		}
	}
}
