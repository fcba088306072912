package com.syvenor.admininstrator.lele8teach.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The older home's jobs: reaching the screens from MainActivity, and the taps and reads the tests share. */
abstract class OldHomeTestBase extends SharedStepsTestBase {

    /** Starts the older home as the launcher does, signs in, and taps the menu item; returns the screen it opens. */
    Activity openFromOldHome(String account, String password, int item) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(account, password);
        home.findViewById(item).performClick();
        return open(shadowOf(home).getNextStartedActivity());
    }

    /** Same, through a bottom popup grid (button 2 or 3) and its label. */
    Activity openFromGrid(String account, String password, int button, String label) throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        loginAs(account, password);
        home.findViewById(button).performClick();
        GridView grid = home.findViewById(R.id.gv_main_low_menu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                grid.performItemClick(row, i, i);
            }
        }
        return open(shadowOf(home).getNextStartedActivity());
    }

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    static Class<Activity> classOf(Intent intent) {
        try {
            return (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Types a score into a row of the rating list as a user does: touch, focus, type. */
    static void typeScore(ListView items, int row, String score) {
        EditText value = items.getChildAt(row).findViewById(R.id.edt_value);
        long now = SystemClock.uptimeMillis();
        value.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        value.requestFocus();
        value.setText(score);
    }

    /** Taps after the main looper ran, as a user's next tap comes (ButterKnife re-enables clicks in a post). */
    static void tap(View view) {
        ShadowLooper.idleMainLooper();
        view.performClick();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView content = d == null ? null : (TextView) d.findViewById(R.id.c_content_tv);
        return content == null ? null : content.getText().toString();
    }

    /** Picks a time in the TimePickerDialog that tapping the view opens. */
    static void pickTime(Activity a, int view, int hour, int minute) {
        a.findViewById(view).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void pickFromPopup(int position) {
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static boolean popupShows(String item) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = popup == null ? null : (ListView) popup.getContentView();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                return true;
            }
        }
        return false;
    }
}
