/*
 * Contract for a drawing tool: it takes touch down, move and up coordinates, paints onto a Canvas,
 * and reports or clears what it has drawn.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

import android.graphics.Canvas;

public interface ISketchPadTool {

	public abstract boolean hasDraw();

	public abstract void cleanAll();

	public abstract void touchMove(float x, float y);

	public abstract void draw(Canvas canvas);

	public abstract void touchDown(float x, float y);

	public abstract void touchUp(float x, float y);

}
