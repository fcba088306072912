package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragmentTwo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Shared steps of the featured teaching tests (Home tab 1 sub-tab 特色教学管理). */
abstract class FeaturedTeachingTestBase extends SharedStepsTestBase {

    /** Signs in (unless account is null), opens Home's 特色教学管理 sub-tab and taps the menu item; the intent it started, or null. */
    protected Intent featuredMenu(String account, String password, String item) throws Exception {
        if (account != null) {
            loginAs(account, password);
        }
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, new Intent()).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_plan_base_tab)).setCurrentItem(1);
        awaitUntil(() -> true);
        GridView menu = null;
        for (Fragment f : home.getSupportFragmentManager().findFragmentById(R.id.fl_main_content).getChildFragmentManager().getFragments()) {
            if (f instanceof HomeFragmentTwo) {
                menu = f.getView().findViewById(R.id.gv_main_low_menu);
            }
        }
        if (row(menu, item) == null) {
            return null;
        }
        tapRow(menu, item);
        return shadowOf(home).getNextStartedActivity();
    }

    /** Opens the screen that the activity (or its adapter) started last, with the app's own intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes one click per looper turn). */
    protected void click(View view) throws Exception {
        view.performClick();
        awaitUntil(() -> true);
    }

    /** Taps the view until the drop-down menu that it opens shows (once the screen has the menu's data). */
    protected void menu(View view) throws Exception {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        awaitUntil(() -> {
            PopupWindow now = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (now != null && now != before && now.isShowing()) {
                return true;
            }
            view.performClick();
            return false;
        });
    }

    /** How many lines the app has logged under the tag (its request callbacks log their answers). */
    protected static int logged(String tag) {
        return ShadowLog.getLogsForTag(tag).size();
    }

    /** The entries of the drop-down menu shown last. */
    protected static ListAdapter latestMenu() {
        return ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getAdapter();
    }

    /** Waits for a row of the list that shows the text, and taps it. */
    protected void tapRow(AbsListView list, String text) throws Exception {
        awaitUntil(() -> row(list, text) != null);
        int at = at(list, text);
        list.performItemClick(row(list, text), at, at);
    }

    /** The row of the list (as its adapter makes it, scrolled to or not) that shows the text, or null. */
    protected static View row(AbsListView list, String text) {
        int at = at(list, text);
        return at < 0 ? null : list.getAdapter().getView(at, null, list);
    }

    private static int at(AbsListView list, String text) {
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** The message of the app's latest dialog (customer_dialog_layout_ok and the like). */
    protected static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    /** Taps the confirm button of the app's latest dialog. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
    }

    /** Types into the app's rich-text editor (its first text block). */
    protected static void write(Activity screen, String text) {
        ((TextView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.et_new_content)).getChildAt(0)).getChildAt(0)).setText(text);
    }

    /** Taps a part of the list's row that shows the text (the adapters listen there). */
    protected void tapIn(Activity screen, int list, String text, int part) throws Exception {
        awaitUntil(() -> row((ListView) screen.findViewById(list), text) != null);
        row((ListView) screen.findViewById(list), text).findViewById(part).performClick();
    }
}
