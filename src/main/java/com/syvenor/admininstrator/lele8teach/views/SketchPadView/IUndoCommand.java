/*
 * Contract for an undoable command: undo, redo and historydo each pair with a can-query, plus
 * hooks for removal from the undo or redo stack.
 */
package com.syvenor.admininstrator.lele8teach.views.SketchPadView;

public interface IUndoCommand {

	public abstract boolean canUndo();

	public abstract void undo();

	public abstract boolean canRedo();

	public abstract void redo();

	public abstract void onDeleteFromUndoStack();

	public abstract void onDeleteFromRedoStack();

	public abstract boolean canHistorydo();

	public abstract void historydo();
}
