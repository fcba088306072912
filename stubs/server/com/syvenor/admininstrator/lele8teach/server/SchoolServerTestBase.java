// Test base for the stand-in school server (see SchoolServer): a test extends it, and runs under
// Robolectric with the server up, its records back at seed.json and the JVM's proxy pointing at it.
// The server lives in the test's sandbox class loader, so the test reads the same records.
package com.syvenor.admininstrator.lele8teach.server;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.entity.Instance;
import com.syvenor.admininstrator.lele8teach.entity.User;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.xutils.http.HttpTask;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public abstract class SchoolServerTestBase {
    private static final long TIMEOUT_MS = 15000;

    protected SchoolServer server;
    /** The threads that ran before the test: the others are the app's (the stand-in server's aside). */
    private Set<Thread> threadsBefore;

    @Before
    public void startSchoolServer() throws Exception {
        server = SchoolServer.shared();
        server.reset();
        server.useAsProxy();
        // the app keeps who is signed in in statics, which outlive a test: sign out as NewMainActivity.outLogin does
        RoleJudgeTools.InitUserInfo();
        Instance.mUser = new User();
        RoleJudgeTools.PostName = "-1";
        threadsBefore = Thread.getAllStackTraces().keySet();
    }

    /** Lets what the app still has under way end while its screens are there, not in the next test. */
    @After
    public void finishAppWork() throws Exception {
        settle();
    }

    /** Signs in as a user does: types the account and password into LoginActivity and taps login. */
    protected LoginActivity loginAs(String account, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.login_phone_num_tv)).setText(account);
        ((TextView) login.findViewById(R.id.login_pwd_tv)).setText(password);
        login.findViewById(R.id.login_login_tv).performClick();
        awaitUntil(() -> login.isFinishing() || server.served("Login") > 0 && !login.findViewById(R.id.probar_login).isShown());
        return login;
    }

    /**
     * ButterKnife's DebouncingOnClickListener keeps a static 'enabled' flag that a click clears and
     * a main-looper post sets again; Robolectric drops that post between tests but keeps statics.
     */
    @Before
    public void reenableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * Runs the main looper, where the app's requests call back, until the condition holds
     * (e.g. the screen shows the answer, or server.served(path) counts the request).
     */
    protected void awaitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            runMainLooper();
            if (condition.call()) {
                settle();
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within " + TIMEOUT_MS + " ms");
            }
            Thread.sleep(10);
        }
    }

    /**
     * Lets the work still under way call back: runs the main looper until no request of the xUtils
     * stand-in is in flight (a server counts a request as served before the app has its answer) and no
     * thread that the test started (ImgUtil's, an AsyncTask's, an image loader's) is still working.
     */
    private void settle() throws Exception {
        long until = System.currentTimeMillis() + 10000;
        while (true) {
            boolean busy = busy(); // read first: what a thread posted before it ended then runs below
            runMainLooper();
            if (!busy && !busy() || System.currentTimeMillis() > until) {
                return;
            }
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper's due tasks one at a time, each after the threads of the test have done what
     * the task before started (ImgUtil's thread edits the text of a view that the next frame lays out).
     */
    private void runMainLooper() throws Exception {
        ShadowLooper main = Shadows.shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !main.isIdle(); i++) {
            main.runOneTask();
            long until = System.currentTimeMillis() + 2000;
            while (threadRunning() && System.currentTimeMillis() < until) {
                Thread.sleep(1);
            }
        }
        main.idle();
    }

    /** A request in flight, or a thread of the test still running. */
    private boolean busy() {
        return HttpTask.inFlight() > 0 || threadRunning();
    }

    /** A thread started in the test that runs (an idle pool's threads wait for work). */
    private boolean threadRunning() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!threadsBefore.contains(t) && !t.getName().startsWith("school-server")
                    && t.getState() != Thread.State.WAITING && t.getState() != Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    /** The texts a person sees on the screen, one per line, in view order. */
    protected static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collectText(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
