// Stand-in for the schope list-item delete animation library (cn.schope.gys.listviewitemdeleteanimationlib,
// a source module with no published artifact): told once the deleted rows have animated away; the
// implementer then removes the items from its data.
package cn.schope.gys.listviewitemdeleteanimationlib;

import android.view.ViewGroup;

public interface OnDismissCallback {
    void onDismiss(ViewGroup listView, FlingDismissListener.DeleteItemWrapper[] reverseSortedPositions);
}
