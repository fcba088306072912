package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment5;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Shared steps of the home-school tests (Home tab 5). */
abstract class HomeSchoolTestBase extends SchoolServerTestBase {

    /** Opens Home, taps bottom tab 5 and its menu item as a user does; the screen it starts, opened with the app's intent. */
    protected <T extends Activity> T fromHomeTab5(String item, Class<T> screen) throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        tapRow(tab5Menu(home), item);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(item, started);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Taps Home's bottom tab 5; its menu. */
    protected GridView tab5Menu(NewMainActivity home) throws Exception {
        home.findViewById(R.id.ll_main_low_btn5).performClick();
        awaitUntil(() -> true);
        GridView menu = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment5) {
                menu = f.getView().findViewById(R.id.gv_main_low_menu);
            }
        }
        return menu;
    }

    /** Signs out as NewMainActivity.outLogin does, before another account signs in. */
    protected static void signOut() {
        RoleJudgeTools.InitUserInfo();
        Instance.mUser = new User();
        RoleJudgeTools.PostName = "-1";
    }

    /** Taps the row of the list that shows the text; fails when none does. */
    protected static void tapRow(AdapterView<?> list, String text) {
        ListAdapter adapter = (ListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (texts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The texts of a view and its children, one per line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** What the screen shows once a frame has been drawn (lists make their rows while they lay out). */
    protected static String drawn(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return screenText(activity);
    }
}
