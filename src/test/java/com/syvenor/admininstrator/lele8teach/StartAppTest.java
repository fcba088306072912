/*
 * Walks the launcher path against the base class's server object: the launcher screen, the guide
 * it starts, and the home screen that the guide's enter button starts, printing each screen's
 * text. If the start.login system property holds an account and a password separated by a colon,
 * the test also signs in and prints the login screen and a freshly built home screen.
 */
package com.syvenor.admininstrator.lele8teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnePageActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Opening the app, and the README's start command: the launcher OnePageActivity opens Guide, whose
 * "进入" opens the home NewMainActivity; with -Dstart.login=ACCOUNT:PASSWORD it then signs in through
 * LoginActivity as a user does. Prints what each screen shows.
 */
public class StartAppTest extends SchoolServerTestBase {

    @Test
    public void launcherLeadsThroughGuideToHome() throws Exception {
        Robolectric.buildActivity(OnePageActivity.class).setup();
        // The launcher's start is read from the application's shadow rather than an activity's,
        // then checked to name Guide.
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Guide.class.getName(), guide.getComponent().getClassName());
        Activity guideScreen = Robolectric.buildActivity(Guide.class, guide).setup().get();
        print("Guide", guideScreen);

        guideScreen.findViewById(R.id.guide_enter).performClick();
        Intent home = shadowOf(guideScreen).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        final NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, home).setup().get();
        // The home text is asserted only after the server has answered Item/GetItem at least once.
        awaitUntil(() -> server.served("Item/GetItem") > 0);
        print("NewMainActivity", main);
        assertTrue(screenText(main).contains("教学管理"));

        // Without the property, the default empty string has no colon and the login part is
        // skipped.
        String login = System.getProperty("start.login", "");
        if (login.contains(":")) {
            // The split is at the first colon only: "a:b:c" gives account "a" and password "b:c".
            LoginActivity screen = loginAs(login.substring(0, login.indexOf(':')), login.substring(login.indexOf(':') + 1));
            print("LoginActivity", screen);
            NewMainActivity after = Robolectric.buildActivity(NewMainActivity.class).setup().get();
            awaitUntil(() -> true);
            print("NewMainActivity after login", after);
        }
    }

    private static void print(String title, Activity activity) {
        // A header line with the title, then the screen's text.
        System.out.println("== " + title + " ==\n" + screenText(activity));
    }
}
