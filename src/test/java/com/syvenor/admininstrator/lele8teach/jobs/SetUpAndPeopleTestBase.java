package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Shared steps of the kindergarten set-up and people tests, on a screen tall enough for their forms and lists. */
@Config(qualifiers = "h900dp")
abstract class SetUpAndPeopleTestBase extends SharedStepsTestBase {

    /** Signs in as the admin-only account, which LoginActivity sends to the set-up wizard, and opens it on page 1. */
    protected Registrationcompleted openWizard() throws Exception {
        Intent intent = shadowOf(loginAs("13900000006", "gl123456")).getNextStartedActivity();
        assertEquals(Registrationcompleted.class.getName(), intent.getComponent().getClassName());
        Registrationcompleted wizard = open(Registrationcompleted.class, intent);
        Fragment page = page(wizard);
        awaitUntil(() -> screenText(wizard).contains("中一班") && ready(page, "popMenu_grade") && ready(page, "popMenu_schoolyear"));
        return wizard;
    }

    /** Signs in and opens the screen behind a Home tab 4 menu item, as a tap on it starts it. */
    protected Intent homeTab4(String account, String password, String item) throws Exception {
        loginAs(account, password);
        NewMainActivity home = open(NewMainActivity.class, new Intent());
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        awaitUntil(() -> true);
        GridView menu = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView().findViewById(R.id.gv_main_low_menu) != null) {
                menu = f.getView().findViewById(R.id.gv_main_low_menu);
            }
        }
        while (shadowOf(home).getNextStartedActivity() != null) {
            // started before the tap (e.g. the wizard after an admin's login)
        }
        tapRow(menu, item);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The page the wizard shows. */
    protected static Fragment page(FragmentActivity wizard) {
        return wizard.getSupportFragmentManager().findFragmentById(R.id.registrationcomp_fragment_zong);
    }

    /** Whether the answer behind the screen's field has arrived. */
    protected static boolean ready(Object screen, String name) throws Exception {
        return field(screen, name) != null;
    }

    protected static Object field(Object screen, String name) throws Exception {
        Field f = screen.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(screen);
    }

    protected static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Waits for a row of the list that shows the text, and taps it. */
    protected void tapRow(android.widget.AbsListView list, String text) throws Exception {
        awaitUntil(() -> row(list, text) != null);
        View row = row(list, text);
        int at = list.indexOfChild(row) + list.getFirstVisiblePosition();
        list.performItemClick(row, at, at);
    }

    /** The row of the list that shows the text, or null. */
    protected static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of every row of the list, as its adapter draws them. */
    protected static String listed(android.widget.AbsListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            text.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return text.toString();
    }

    /** Taps the view and waits for the dialog that the app shows in answer. */
    protected void tapForDialog(View view) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        awaitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps the button of the app's latest custom dialog (its confirm or close button). */
    protected static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.butt_shezhianniu2).performClick();
    }

    /** The text of the app's latest message dialog (YDiaLogUtils), or of the dialog's textV. */
    protected static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }
}
