// Stand-in for the schope list-item delete animation library (cn.schope.gys.listviewitemdeleteanimationlib,
// a source module with no published artifact): wraps the list whose rows are deleted.
package cn.schope.gys.listviewitemdeleteanimationlib;

import android.widget.AbsListView;

public class MyListViewWrapper {
    private final AbsListView listView;

    public MyListViewWrapper(AbsListView listView) {
        this.listView = listView;
    }

    public AbsListView getListView() {
        return listView;
    }
}
