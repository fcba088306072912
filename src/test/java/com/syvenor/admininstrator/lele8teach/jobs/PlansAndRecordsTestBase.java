package com.syvenor.admininstrator.lele8teach.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the teaching plans and records tests. */
abstract class PlansAndRecordsTestBase extends SchoolServerTestBase {

    /** Waits for the app's drop-down menu (PopMenu) to show the entry, and taps it. */
    protected void pick(final String text) throws Exception {
        final int[] at = {-1};
        awaitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing() || !(popup.getContentView() instanceof ListView)) {
                return false;
            }
            ListAdapter adapter = ((ListView) popup.getContentView()).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (text.equals(String.valueOf(adapter.getItem(i)))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], at[0]);
    }

    /** Signs in as the principal (post 园长) and waits for the class list that login loads. */
    protected void loginAsPrincipal() throws Exception {
        loginAs("13900000001", "yz123456");
        awaitUntil(() -> ClassUtil.getClassList().size() > 0);
    }

    /** Taps a row of the screen's list as a user does. */
    protected static void clickRow(Activity screen, int listId, int row) {
        ListView list = screen.findViewById(listId);
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
    }

    /** Taps the home menu entry with the label, as a user does (the menus dispatch by the label). */
    protected void tapMenu(Activity home, String label) throws Exception {
        awaitUntil(() -> withText(home.getWindow().getDecorView(), label) != null);
        View entry = withText(home.getWindow().getDecorView(), label);
        while (!(entry.getParent() instanceof AdapterView)) {
            entry = (View) entry.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) entry.getParent();
        int at = menu.indexOfChild(entry);
        menu.performItemClick(entry, at, menu.getItemIdAtPosition(at));
    }

    /** The first shown view under root whose text is the text, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
