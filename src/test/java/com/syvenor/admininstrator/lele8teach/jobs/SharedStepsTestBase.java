/*
 * Helpers shared by the job tests. open builds an activity and runs it through setup; pick waits
 * for the latest popup's list to offer an entry and clicks it; texts flattens a view tree's text
 * for assertions; tapDay turns a date into a touch point on the calendar's month grid.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/** Steps that several job test classes share: open a screen, pick from the app's drop-down menu, read texts, tap a calendar day. */
abstract class SharedStepsTestBase extends SchoolServerTestBase {

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the app's drop-down menu (PopMenu) to show the entry, and taps it. */
    protected void pick(final String text) throws Exception {
        // A one-element array lets the waiting lambda hand the found list back out.
        final ListView[] list = new ListView[1];
        awaitUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Only a showing popup whose content is a ListView counts; anything else yields null,
            // so the wait keeps polling.
            list[0] = popup != null && popup.isShowing() && popup.getContentView() instanceof ListView
                    ? (ListView) popup.getContentView() : null;
            return list[0] != null && position(list[0].getAdapter(), text) >= 0;
        });
        // The entry's position is found again after the wait, because the lambda can only return a
        // boolean.
        int at = position(list[0].getAdapter(), text);
        list[0].performItemClick(list[0].getAdapter().getView(at, null, list[0]), at, at);
    }

    private static int position(ListAdapter adapter, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Matches on the item's String.valueOf exactly; the first match wins, and -1 means not
            // offered yet.
            if (text.equals(String.valueOf(adapter.getItem(i)))) {
                return i;
            }
        }
        return -1;
    }

    protected static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView adds its text and a newline. Other groups recurse into their children,
            // and a plain View adds nothing.
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    /** Taps a day of the month the calendar view (the dsw MonthView inside it) shows. */
    protected static void tapDay(ViewGroup calendar, int year, int month, int day) {
        View monthView = calendar.getChildAt(calendar.getChildCount() - 1);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        // Zero-based grid cell, weeks starting Sunday. Example: September 2017 starts on a Friday
        // (DAY_OF_WEEK 6), so day 7 gives 6-1+7-1 = 11, which is column 4 of row 1.
        int cell = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        // The touch lands in the centre of the cell, on a grid of 7 columns by 6 rows.
        float x = (cell % 7 + 0.5f) * monthView.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * monthView.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and place act as a tap.
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        monthView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
