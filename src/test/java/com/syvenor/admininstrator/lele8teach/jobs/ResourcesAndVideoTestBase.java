package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment2;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Shared steps of the teaching resources and video tests (Home tab 2). */
abstract class ResourcesAndVideoTestBase extends SchoolServerTestBase {

    /** Opens Home, taps bottom tab 2 and its menu item as a user does; the screen it starts, opened with the app's intent. */
    protected <T extends Activity> T fromHomeTab2(String item, Class<T> screen) throws Exception {
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        home.findViewById(R.id.ll_main_low_btn2).performClick();
        awaitUntil(() -> true);
        GridView menu = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment2) {
                menu = f.getView().findViewById(R.id.gv_main_low_menu);
            }
        }
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View row = menu.getAdapter().getView(i, null, menu);
            if (item.equals(((TextView) row.findViewById(R.id.text)).getText().toString())) {
                menu.performItemClick(row, i, i);
            }
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(item, started);
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** What the screen shows once a frame has been drawn (a RecyclerView or GridView makes its rows while it lays out). */
    protected static String drawn(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return screenText(activity);
    }
}
