/*
 * Vertical picker that asks a WheelViewAdapter for item views, caches and measures them, and draws
 * the current item centred with its neighbours above and below, shifted by the drag offset.
 * Dragging changes scrollOffset, and each time the offset passes half an item height the index
 * steps by one and registered listeners get the old and new index. Releasing the finger snaps the
 * offset back to 0. Setting an adapter registers a data observer that clears the cache and re-lays
 * out on change, and it resets the selection to the first item without notifying listeners.
 */
package com.syvenor.admininstrator.lele8teach.calendar;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：上下拖动选择一项，中间一行为当前项，当前项改变时通知 OnWheelChangedListener
 */
public class WheelView extends View {
	/**
	 * Sets the default height in item rows; onDraw also paints one extra row past each edge.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private WheelViewAdapter viewAdapter;
	private int currentItem = 0;
	private boolean drawShadows = true;
	/**
	 * 0 means not yet known; getItemHeight fills it lazily and setViewAdapter resets it.
	 */
	private int itemHeight = 0;
	private float lastY;
	/**
	 * Pixel shift of all rows from their resting places, with down as positive. While the index
	 * can still move, onTouchEvent keeps it within half an item height of zero.
	 */
	private float scrollOffset;
	/**
	 * Item views keyed by index, so each is requested from the adapter only once until the adapter
	 * or its data changes.
	 */
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** 子项测量时用的父布局 */
	private final FrameLayout itemParent;

	/**
	 * On a data change the cached views are dropped and fetched again on the next draw. itemHeight
	 * is kept, so rows keep the first item's earlier height.
	 */
	private final DataSetObserver dataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemViews.clear();
			requestLayout();
			invalidate();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		itemParent = new FrameLayout(context);
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		// Unregisters from the old adapter first, so its later changes no longer clear this
		// wheel's cache.
		if (this.viewAdapter != null) {
			this.viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		this.viewAdapter = viewAdapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		// Cached views and height belong to the old adapter, so all are reset. currentItem is
		// written directly here, so listeners are not told.
		itemViews.clear();
		itemHeight = 0;
		currentItem = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setCurrentItem(int index) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		// Clamps the index into range, e.g. with 10 items 12 becomes 9 and -1 becomes 0.
		index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
		// Listeners fire only on a real change, and only after currentItem already holds the new
		// value.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	/**
	 * Returns the cached or newly built view for index. It returns null when the index is out of
	 * range, when there is no adapter, or when the adapter gives no view.
	 */
	private View getItemView(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return null;
		}
		View view = itemViews.get(index);
		if (view == null) {
			view = viewAdapter.getItem(index, null, itemParent);
			if (view == null) {
				return null;
			}
			// Views that come without layout params get MATCH_PARENT width and WRAP_CONTENT height
			// before measuring.
			if (view.getLayoutParams() == null) {
				view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			itemViews.put(index, view);
		}
		// Before the first layout getWidth is 0, so the width is measured unspecified; after that
		// the item is forced to the wheel's width.
		int width = getWidth();
		int widthSpec = width > 0
				? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		// Item views are never added to a parent, so measuring and laying them out here on every
		// call is what gives them bounds to draw at.
		view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		return view;
	}

	/**
	 * The height of item 0 is used for every row. When there is no item 0 or it measures 0, the
	 * fallback is 40 dp, e.g. 80 px at density 2.0.
	 */
	private int getItemHeight() {
		if (itemHeight == 0) {
			View view = getItemView(0);
			itemHeight = view != null && view.getMeasuredHeight() > 0
					? view.getMeasuredHeight()
					: (int) (40 * getResources().getDisplayMetrics().density);
		}
		return itemHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is taken as given. Height defaults to five item heights, e.g. 5 × 80 = 400 px,
		// unless the parent sets it exactly.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = getItemHeight() * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewAdapter == null) {
			return;
		}
		int h = getItemHeight();
		// Top of the middle row, e.g. a height of 400 and an item height of 80 give 160, so the
		// selection band spans 160 to 240.
		float centerTop = (getHeight() - h) / 2f;
		// 5 / 2 + 1 = 3, so the rows from current−3 to current+3 are drawn, seven in all.
		// Including one past each edge means a row dragged into view is already painted.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = currentItem - half; i <= currentItem + half; i++) {
			View view = getItemView(i);
			if (view == null) {
				continue;
			}
			canvas.save();
			// Each row sits a whole number of item heights from the middle, plus the drag offset,
			// e.g. row current+1 with an offset of −30 lands at 160 + 80 − 30 = 210.
			canvas.translate(0, centerTop + (i - currentItem) * h + scrollOffset);
			view.draw(canvas);
			canvas.restore();
		}
		paint.setShader(null);
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(2);
		// These two grey lines mark the top and bottom edges of the selection band.
		canvas.drawLine(0, centerTop, getWidth(), centerTop, paint);
		canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, paint);
		if (drawShadows) {
			// Each gradient runs from mostly opaque white at the outer edge to transparent at the
			// band, fading the rows above and below it.
			paint.setShader(new LinearGradient(0, 0, 0, centerTop, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
			canvas.drawRect(0, 0, getWidth(), centerTop, paint);
			paint.setShader(new LinearGradient(0, getHeight(), 0, centerTop + h, 0xCCFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
			canvas.drawRect(0, centerTop + h, getWidth(), getHeight(), paint);
			paint.setShader(null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// With no adapter or no items, touches fall through to the default View handling.
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return super.onTouchEvent(event);
		}
		int h = getItemHeight();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastY = event.getY();
				// Stops scrolling parents from taking over the vertical drag once it starts here.
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_MOVE:
				// Adds the movement since the last event, so a downward drag makes the offset
				// grow.
				scrollOffset += event.getY() - lastY;
				lastY = event.getY();
				// Dragging down past half a row selects the previous item and moves the offset
				// back by one row, so nothing jumps, e.g. h 80 and offset 50 become −30. The loop
				// covers fast moves across several rows, and it stops at the first item, where the
				// offset is no longer pulled back.
				while (scrollOffset > h / 2f && currentItem > 0) {
					scrollOffset -= h;
					setCurrentItem(currentItem - 1);
				}
				// Mirror of the loop above for upward drags: it stops at the last item, where the
				// offset can keep falling.
				while (scrollOffset < -h / 2f && currentItem < viewAdapter.getItemsCount() - 1) {
					scrollOffset += h;
					setCurrentItem(currentItem + 1);
				}
				invalidate();
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// On release or cancel the offset snaps to 0 with no animation, and the current
				// item stays as it is.
				scrollOffset = 0;
				invalidate();
				break;
		}
		// Every event is consumed once items exist, so the whole gesture arrives here.
		return true;
	}
}
