/*
 * Pen and eraser widths in three sizes each; the eraser sizes span a wider range, from 5 up to 50.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

public class CommonDef {
	public static final int SMALL_PEN_WIDTH = 5;
	public static final int MIDDLE_PEN_WIDTH = 10;
	public static final int LARGE_PEN_WIDTH = 15;

	public static final int SMALL_ERASER_WIDTH = 5;
	public static final int MIDDLE_ERASER_WIDTH = 20;
	public static final int LARGE_ERASER_WIDTH = 50;
}
