/*
 * Static state shared across the whole process: one bitmap, an action list, a string list that
 * starts as null, and an undo stack of sketch pad tools.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Constants {
	final public static int FLAG_HOMEKEY_DISPATCHED = 0x80000000;
	public static Bitmap bitmap;

	public static ArrayList<Action> actionList = new ArrayList<Action>();

	public static ArrayList<String> LIST = null;
	public static ArrayList<ISketchPadTool> m_undoStack = new ArrayList<ISketchPadTool>();
}
