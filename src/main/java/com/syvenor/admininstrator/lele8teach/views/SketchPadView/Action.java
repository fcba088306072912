package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

import android.graphics.Path;

/**
 * One stroke drawn on the sketch pad: its path, colour and width.
 */
public class Action {
	public Path path = new Path();
	public int color;
	public float width;
}
