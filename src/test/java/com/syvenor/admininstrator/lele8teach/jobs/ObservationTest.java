/*
 * Robolectric tests that drive the observation screens against the test server from
 * SchoolServerTestBase and then check what the server stored and what the screens show again. Each
 * test logs in first, then reaches a screen through DailyObserver, ticks options, saves and
 * confirms, and reads the server's Observations records. openItem and save share one pattern: they
 * read a served-request counter before acting and wait until it grows. ticked matches records
 * against TODAY, so every class-wide assertion concerns today's date. The only state shared
 * between the helpers is the inherited server and the TODAY constant.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment1;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment10;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment11;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment12;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment13;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment2;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment3;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment4;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment5;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment6;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment7;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment8;
import com.syvenor.admininstrator.lele8teach.Childrenperformance_Fragment9;
import com.syvenor.admininstrator.lele8teach.DailyObserver;
import com.syvenor.admininstrator.lele8teach.Diligent;
import com.syvenor.admininstrator.lele8teach.Diligent1;
import com.syvenor.admininstrator.lele8teach.Diligent2;
import com.syvenor.admininstrator.lele8teach.Diligent3;
import com.syvenor.admininstrator.lele8teach.Diligent4;
import com.syvenor.admininstrator.lele8teach.Diligent5;
import com.syvenor.admininstrator.lele8teach.Diligent6;
import com.syvenor.admininstrator.lele8teach.Diligent7;
import com.syvenor.admininstrator.lele8teach.PersonalObserver;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Sensoryintegration;
import com.syvenor.admininstrator.lele8teach.activity.GrowthArchivesActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.fragment.ChildPerformanceIndicatorFragment;
import com.syvenor.admininstrator.lele8teach.fragment.HomeFragment3;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.tools.ClassUtil;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Map;

/** Daily and weekly observation of a class, and observing one child (Home tab 3). */
public class ObservationTest extends SchoolServerTestBase {
    /**
     * Formatted once when the class loads, as yyyy-MM-dd. ticked compares it with each record's
     * ObservationDay, and substring(8) gives the two day digits, so "07" parses to 7.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Test
    public void dailyObservationOfAClassIsSavedAndCounted() throws Exception {
        // Login must come before openItem. Without it DailyObserver starts LoginActivity, as the
        // last test checks.
        loginAs("13900000002", "js123456");
        Activity mood = openItem(true, 1, Diligent1.class);
        ((RadioGroup) mood.findViewById(R.id.grg)).check(R.id.radioButton2);
        save(mood, R.id.text_diligent1_preservation);
        // A whole-class choice writes one B record per child. The seeded class has three children,
        // H001 to H003, so there are three rows.
        assertEquals(3, server.where("Observations", "TypeCode", "B").size());
        assertTrue(ticked("H003", "B", 2));

        Activity again = openItem(true, 1, Diligent1.class);
        assertEquals("3", text(again, R.id.te_er));
        // All 3 of the 3 children are on option 2, which gives 100.0 for option 2 and 0.0 for
        // option 1.
        assertEquals("100.0", text(again, R.id.te_attendance2));
        assertEquals("0.0", text(again, R.id.te_attendance1));
        // The class list for this item is fetched through Daily3/List, and none of those requests
        // may go out unencrypted.
        assertEquals(0, server.sentInClear("Daily3/List"));
    }

    /** After ticking the whole class, one child's tick is changed and saved as changed. */
    @Test
    public void oneChildChangedAfterTickingTheClassIsSaved() throws Exception {
        loginAs("13900000002", "js123456");
        Activity mood = openItem(true, 1, Diligent1.class);
        ((RadioGroup) mood.findViewById(R.id.grg)).check(R.id.radioButton2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list redraws its rows
        ((ListView) mood.findViewById(R.id.mylistview)).getChildAt(1).findViewById(R.id.b1).performClick();
        save(mood, R.id.text_diligent1_preservation);
        // The row at index 1 is H002. Its b1 click overrides the class-wide option 2 for that
        // child alone, while H001 and H003 keep option 2.
        assertTrue(ticked("H001", "B", 2) && ticked("H002", "B", 1) && ticked("H003", "B", 2));
    }

    @Test
    public void attendanceOfAClassIsSavedAndCounted() throws Exception {
        loginAs("13900000002", "js123456");
        Activity attendance = openItem(true, 0, Diligent.class);
        // The attendance list has loaded the class's children before any tick is made.
        assertTrue(screenText(attendance).contains("小红"));
        ((RadioGroup) attendance.findViewById(R.id.grg)).check(R.id.radioButton1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list redraws its rows
        ((ListView) attendance.findViewById(R.id.mylistview)).getChildAt(1).findViewById(R.id.b2).performClick();
        save(attendance, R.id.text_diligent_preservation);
        // The whole-class pick sets option 1, and row 1's b2 moves only H002 to option 2.
        assertTrue(ticked("H001", "A", 1) && ticked("H002", "A", 2) && ticked("H003", "A", 1));

        Activity again = openItem(true, 0, Diligent.class);
        // Two of the three children are on option 1, so te_di reads 2. One of three is on option
        // 2, which is 33.3 followed by more digits, hence startsWith.
        assertEquals("2", text(again, R.id.te_di));
        assertTrue(text(again, R.id.te_attendance2).startsWith("33.3"));
    }

    @Test
    public void weeklyBehaviourObservationKeepsEachChildsTick() throws Exception {
        loginAs("13900000002", "js123456");
        Activity polite = openItem(false, 1, Childrenperformance_Fragment1.class);
        ListView rows = polite.findViewById(R.id.mylistview);
        // No whole-class pick is made here, so only the tapped rows get a tick and row 1 (H002) is
        // left untouched.
        rows.getChildAt(0).findViewById(R.id.b1).performClick();
        rows.getChildAt(2).findViewById(R.id.b3).performClick();
        save(polite, R.id.text_childrenperformance1);
        assertTrue(ticked("H001", "J", 1) && ticked("H003", "J", 3));
        // ticked returns false when no matching record exists, so this holds whether H002 has no J
        // record or one with every option false.
        assertFalse(ticked("H002", "J", 1) || ticked("H002", "J", 2) || ticked("H002", "J", 3));

        Activity again = openItem(false, 1, Childrenperformance_Fragment1.class);
        assertEquals("1", text(again, R.id.te_di));
        // One child of three is on option 3 (H003), giving 33.3… for te_attendance3. One child is
        // on option 1 (H001), so te_di reads 1.
        assertTrue(text(again, R.id.te_attendance3).startsWith("33.3"));
        // The reopened screen restores each row's tick from the server, not just the totals.
        assertTrue(((CompoundButton) ((ListView) again.findViewById(R.id.mylistview)).getChildAt(2).findViewById(R.id.b3)).isChecked());
        assertEquals(0, server.sentInClear("Daily3/List"));
    }

    @Test
    public void firstBehaviourItemKeepsEachChildsTick() throws Exception {
        loginAs("13900000002", "js123456");
        Activity first = openItem(false, 0, Childrenperformance_Fragment.class);
        ((ListView) first.findViewById(R.id.mylistview)).getChildAt(1).findViewById(R.id.b2).performClick();
        save(first, R.id.text_childrenperformance);
        // Weekly item 0 stores type I, and only the tapped child gets option 2.
        assertTrue(ticked("H002", "I", 2));
        assertFalse(ticked("H001", "I", 2));

        Activity again = openItem(false, 0, Childrenperformance_Fragment.class);
        // One child is on option 2, so te_er reads 1.
        assertEquals("1", text(again, R.id.te_er));
        assertTrue(((CompoundButton) ((ListView) again.findViewById(R.id.mylistview)).getChildAt(1).findViewById(R.id.b2)).isChecked());
    }

    @Test
    public void observeOneChildFromTheObserversPersonIcon() throws Exception {
        loginAs("13900000002", "js123456");
        DailyObserver observer = Robolectric.buildActivity(DailyObserver.class, observerIntent(true)).setup().get();
        // The title's person icon starts PersonalObserver. The test builds that activity itself
        // from the recorded intent.
        observer.findViewById(R.id.title_right_img).performClick();
        Intent intent = shadowOf(observer).getNextStartedActivity();
        final PersonalObserver child = Robolectric.buildActivity(PersonalObserver.class, intent).setup().get();
        awaitUntil(() -> server.served("OneChild/List") > 0);
        assertEquals("小明", text(child, R.id.personal_observer_studentNameTv));
        // B2 and H1 are two separate option groups on the one-child screen, saved together by a
        // single confirm.
        child.findViewById(R.id.rbdiob_B2).performClick();
        child.findViewById(R.id.rbdiob_H1).performClick();
        child.findViewById(R.id.text_preservation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.butt_shezhianniu2).performClick();
        awaitUntil(() -> server.served("OneChild/Update") > 0);
        // Both the list and the update requests for the one child must go out encrypted.
        assertEquals(0, server.sentInClear("OneChild/List") + server.sentInClear("OneChild/Update"));
        assertTrue(ticked("H001", "B", 2) && ticked("H001", "H", 1));
        // The single save stored eight records under H001, including the ticked B and H ones.
        assertEquals(8, server.where("Observations", "ChildCode", "H001").size());

        // A fresh instance is built from the same intent, so B2 can only be checked again if it
        // was reloaded from the server.
        final PersonalObserver again = Robolectric.buildActivity(PersonalObserver.class, intent).setup().get();
        awaitUntil(() -> ((CompoundButton) again.findViewById(R.id.rbdiob_B2)).isChecked());
    }

    /** A day picked in the date field is the day that one child's observations are saved and listed for. */
    @Test
    public void oneChildIsObservedOnThePickedDay() throws Exception {
        loginAs("13900000002", "js123456");
        final PersonalObserver child = Robolectric.buildActivity(PersonalObserver.class, observerIntent(true)).setup().get();
        awaitUntil(() -> server.served("OneChild/List") > 0);
        int today = Integer.parseInt(TODAY.substring(8));
        // The picked day always differs from today: day 2 when today is the 1st, otherwise day 1.
        pickDay(child, today == 1 ? 2 : 1);
        child.findViewById(R.id.rbdiob_B2).performClick();
        child.findViewById(R.id.text_preservation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.butt_shezhianniu2).performClick();
        awaitUntil(() -> server.served("OneChild/Update") > 0);
        // The stored day must match the text the date field shows after the pick, not TODAY.
        assertEquals(text(child, R.id.personal_observer_dateTv), SchoolServer.text(server.where("Observations", "ChildCode", "H001").get(0), "ObservationDay"));
        // Returning to today and listing again shows no B2 tick, because the save went to the
        // other day.
        pickDay(child, today);
        child.findViewById(R.id.personal_observer_orbit_tv).performClick(); // the tab lists the child again after 100 ms
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A count above 1 means the second list request, made after the tab switch, has been
        // answered.
        awaitUntil(() -> server.served("OneChild/List") > 1);
        assertFalse(((CompoundButton) child.findViewById(R.id.rbdiob_B2)).isChecked());
    }

    /** What a class's weekly screen saved shows on one child's behaviour tab, and what the tab saves is kept. */
    @Test
    public void weeklyClassTicksShowOnTheChildsBehaviourTab() throws Exception {
        loginAs("13900000002", "js123456");
        Activity polite = openItem(false, 1, Childrenperformance_Fragment1.class);
        ((ListView) polite.findViewById(R.id.mylistview)).getChildAt(0).findViewById(R.id.b2).performClick();
        save(polite, R.id.text_childrenperformance1);

        final PersonalObserver child = Robolectric.buildActivity(PersonalObserver.class, observerIntent(false)).setup().get();
        awaitUntil(() -> server.served("OneChild/List") > 0);
        child.findViewById(R.id.personal_observer_children_performance_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab hands the child on after 100 ms
        // The tab's fragment is attached only after the delayed hand-off, so indicators is checked
        // for null before its C2 button is read. The class screen's J option 2 shows here as C2.
        awaitUntil(() -> indicators(child) != null && ((CompoundButton) indicators(child).findViewById(R.id.rbdiob_C2)).isChecked());
        child.findViewById(R.id.rbdiob_O3).performClick();
        child.findViewById(R.id.text_preservation1).performClick();
        awaitUntil(() -> server.served("OneChild/Update") > 0);
        // The tab saves the O3 tick as type V option 3, and the earlier J tick stays in place.
        assertTrue(ticked("H001", "J", 2) && ticked("H001", "V", 3));
    }

    /** The child's behaviour tab saves its ticks on the day picked in the date field, over https. */
    @Test
    public void childsBehaviourIsSavedOnThePickedDay() throws Exception {
        loginAs("13900000002", "js123456");
        final PersonalObserver child = Robolectric.buildActivity(PersonalObserver.class, observerIntent(true)).setup().get();
        awaitUntil(() -> server.served("OneChild/List") > 0);
        child.findViewById(R.id.personal_observer_children_performance_tv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Switching to the behaviour tab lists the child again, so this waits for the second
        // OneChild/List as well as the fragment.
        awaitUntil(() -> indicators(child) != null && server.served("OneChild/List") > 1);
        int today = Integer.parseInt(TODAY.substring(8));
        pickDay(child, today == 1 ? 2 : 1);
        child.findViewById(R.id.rbdiob_O3).performClick();
        child.findViewById(R.id.text_preservation1).performClick();
        awaitUntil(() -> server.served("OneChild/Update") > 0);
        assertEquals(text(child, R.id.personal_observer_dateTv), SchoolServer.text(server.where("Observations", "ChildCode", "H001").get(0), "ObservationDay"));
        // Both the list and the update requests for the one child went out encrypted.
        assertEquals(0, server.sentInClear("OneChild/List") + server.sentInClear("OneChild/Update"));
    }

    /** Home tab 3 routes its labels to the four screens; 后勤 sees only the observation items, as its role block says. */
    @Test
    public void homeTab3RoutesEachLabelForTheRole() throws Exception {
        loginAs("13900000002", "js123456");
        GridView menu = homeTab3();
        // Positions 1 and 2 both start DailyObserver. Only the day extra tells the daily list from
        // the weekly one.
        Class<?>[] screens = {GrowthArchivesActivity.class, DailyObserver.class, DailyObserver.class, Sensoryintegration.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(menu).performItemClick(i);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // Position 1 must carry day=true and every other position day=false.
            assertEquals(i == 1, started.getBooleanExtra("day", i == 1));
        }

        // A second login switches the role. homeTab3 then builds a new home screen, which shows
        // only that role's menu.
        loginAs("13900000004", "hq123456");
        menu = homeTab3();
        assertEquals(2, menu.getAdapter().getCount());
        assertEquals("每日观察", ((Map<?, ?>) menu.getAdapter().getItem(0)).get("text"));
        assertEquals("每周观察", ((Map<?, ?>) menu.getAdapter().getItem(1)).get("text"));
    }

    /** The class's room temperature (Daily3/ListH) is one class-wide record, shown again on the next visit. */
    @Test
    public void roomTemperatureIsOneRecordForTheClass() throws Exception {
        loginAs("13900000002", "js123456");
        // Position 7 of the daily list is the room-temperature screen.
        Activity room = openItem(true, 7, Diligent7.class);
        room.findViewById(R.id.radioButton3).performClick();
        save(room, R.id.text_diligent7_preservation);
        // The class-wide record is stored under ChildCode "-8" rather than a child's code, with
        // type H option 3.
        assertTrue(ticked("-8", "H", 3));

        final Activity again = openItem(true, 7, Diligent7.class);
        // The reopened screen loads the record asynchronously, so the test waits for the button to
        // be checked rather than asserting at once.
        awaitUntil(() -> ((CompoundButton) again.findViewById(R.id.radioButton3)).isChecked());
    }

    /**
     * Each near-identical item screen (Diligent2-6, Childrenperformance_Fragment2-13) opens from the observer's list
     * with the class's children, asked for over https.
     */
    @Test
    public void everyItemScreenOpensWithTheClassChildren() throws Exception {
        loginAs("13900000002", "js123456");
        Class<?>[] daily = {Diligent2.class, Diligent3.class, Diligent4.class, Diligent5.class, Diligent6.class};
        Class<?>[] weekly = {Childrenperformance_Fragment2.class, Childrenperformance_Fragment3.class,
                Childrenperformance_Fragment4.class, Childrenperformance_Fragment5.class, Childrenperformance_Fragment6.class,
                Childrenperformance_Fragment7.class, Childrenperformance_Fragment8.class, Childrenperformance_Fragment9.class,
                Childrenperformance_Fragment10.class, Childrenperformance_Fragment11.class, Childrenperformance_Fragment12.class,
                Childrenperformance_Fragment13.class};
        for (int i = 0; i < daily.length + weekly.length; i++) {
            boolean day = i < daily.length;
            // Daily positions run 2 to 6 and weekly positions 2 to 13. At i = 5 the weekly branch
            // starts with position 5 - 5 + 2 = 2, which is Fragment2. asSubclass fails at once if
            // an entry is not an Activity.
            Activity item = openItem(day, day ? i + 2 : i - daily.length + 2, (day ? daily[i] : weekly[i - daily.length]).asSubclass(Activity.class));
            String shown = screenText(item);
            // The failure message carries the class and the screen's text, so a failing screen can
            // be told apart from the others in the loop.
            assertTrue(item.getClass() + "\n" + shown, shown.contains("小明") && shown.contains("小红") && shown.contains("小刚"));
            assertEquals(item.getClass().getName(), 0, server.sentInClear("Daily3/List"));
        }
    }

    /** Offline, an item screen has no children yet: a whole-class choice, the class label and save leave it open. */
    @Test
    public void anItemScreenOpenedOfflineStaysOpenWhenTapped() throws Exception {
        loginAs("13900000002", "js123456");
        // With no active network the screen cannot fetch children, which leaves its list empty.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The screen is built straight from a plain intent, with no observer in between, so
        // nothing has been listed for it.
        Activity item = Robolectric.buildActivity(Childrenperformance_Fragment2.class,
                new Intent(RuntimeEnvironment.getApplication(), Childrenperformance_Fragment2.class)).setup().get();
        ((RadioGroup) item.findViewById(R.id.grg)).check(R.id.radioButton1);
        item.findViewById(R.id.mPopMenu_tex).performClick();
        // Saving with no children shows the toast instead of the confirm dialog, so save() is not
        // used here.
        item.findViewById(R.id.text_childrenperformance2).performClick();
        assertEquals("所选班级下暂无幼儿数据", ShadowToast.getTextOfLatestToast());
        assertFalse(item.isFinishing());
    }

    /** A post (the principal) picks the class from the menu; a save with nothing ticked is refused. */
    @Test
    public void principalPicksTheClassAndAnEmptySaveIsRefused() throws Exception {
        loginAs("13900000001", "yz123456");
        // openItem is called only after the class list has loaded.
        awaitUntil(() -> !ClassUtil.getClassList().isEmpty()); // the class list that login asks for
        final Activity mood = openItem(true, 1, Diligent1.class);
        // The class label starts on the first class in the list.
        assertEquals("小一班", text(mood, R.id.mPopMenu_tex));
        mood.findViewById(R.id.mPopMenu_tex).performClick();
        // The class menu opens as a popup window whose content is a ListView of classes.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 is the second class. Choosing it reloads the children, and the wait ends once a
        // child of that class appears.
        shadowOf(menu).performItemClick(1);
        awaitUntil(() -> screenText(mood).contains("小丽"));
        assertEquals("中一班", text(mood, R.id.mPopMenu_tex));

        // Nothing is ticked, so the screen refuses to save. save() would wait for a dialog and an
        // update that never come, which is why the button is clicked directly.
        mood.findViewById(R.id.text_diligent1_preservation).performClick();
        assertEquals("请选择后在保存", ShadowToast.getTextOfLatestToast());
        // The refused save sends no request to Daily3/Update.
        assertEquals(0, server.served("Daily3/Update"));
    }

    /** Signed out, the observer sends to LoginActivity; an admin-only account is refused. */
    @Test
    public void observationNeedsASignedInNonAdminAccount() throws Exception {
        // With no login yet, the observer starts LoginActivity as its next activity.
        DailyObserver out = Robolectric.buildActivity(DailyObserver.class, observerIntent(true)).setup().get();
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // Logging in with the admin-only account leads to a refusal dialog instead of the
        // observer.
        loginAs("13900000006", "gl123456");
        Robolectric.buildActivity(DailyObserver.class, observerIntent(true)).setup();
        // The refusal appears as a plain dialog, so its message is read from the textView2 view.
        assertEquals("管理员没有此权限！", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView2)).getText().toString());
    }

    // ---- helpers ----

    /** Home's bottom tab 3, shown as a user taps it: its menu grid. */
    private GridView homeTab3() throws Exception {
        // The home screen is built fresh, so the tab shows the menu for the account that is logged
        // in at this point.
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        home.findViewById(R.id.ll_main_low_btn3).performClick();
        awaitUntil(() -> true);
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment3) {
                // The grid is taken from the fragment's own view, since the tab's fragment sits
                // among the activity's other fragments.
                return f.getView().findViewById(R.id.gv_main_low_menu);
            }
        }
        // Reached only if tapping the tab attached no HomeFragment3.
        throw new AssertionError("no tab 3");
    }

    /** Picks the day of this month in the date field's picker and confirms it. */
    private static void pickDay(PersonalObserver child, int dayOfMonth) {
        // Clicking the date field opens a popup, and the next line takes it as the latest popup
        // window.
        child.findViewById(R.id.personal_observer_dateTv).performClick();
        // The popup is read by position. Its first child group holds the pickers, and index 2 of
        // that group is set to the day. Index 1 of the second group is the button that is clicked.
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) ((ViewGroup) picker.getChildAt(0)).getChildAt(2)).setValue(dayOfMonth);
        ((ViewGroup) picker.getChildAt(1)).getChildAt(1).performClick();
    }

    /** The behaviour-indicator tab's views, once the tab is shown. */
    private static View indicators(PersonalObserver child) {
        // Returns null until the behaviour tab's fragment is attached. Callers wait for a non-null
        // result before reading views from it.
        for (Fragment f : child.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChildPerformanceIndicatorFragment) {
                return f.getView();
            }
        }
        return null;
    }

    /**
     * day=true opens the daily item list and day=false the weekly one.
     */
    private static Intent observerIntent(boolean day) {
        return new Intent(RuntimeEnvironment.getApplication(), DailyObserver.class).putExtra("day", day);
    }

    /** Opens 每日观察 (day) or 每周观察 as Home tab 3 does, taps the item at the position, waits for its class list. */
    private Activity openItem(boolean day, int position, Class<? extends Activity> expected) throws Exception {
        DailyObserver observer = Robolectric.buildActivity(DailyObserver.class, observerIntent(day)).setup().get();
        // The two modes show their items in different ListViews.
        ListView items = observer.findViewById(day ? R.id.orbit_fragment_listView : R.id.child_performance_listview);
        shadowOf(items).performItemClick(position);
        Intent intent = shadowOf(observer).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // The counter is read before the screen is built, so the wait below only passes once this
        // screen's own class-list request has been answered.
        int served = listed();
        final Activity screen = Robolectric.buildActivity(expected, intent).setup().get();
        awaitUntil(() -> listed() > served);
        // Screens without a mylistview pass at once. The others wait until at least one row is
        // drawn, so row indexes used by callers exist.
        awaitUntil(() -> screen.findViewById(R.id.mylistview) == null
                || ((ListView) screen.findViewById(R.id.mylistview)).getChildCount() > 0);
        return screen;
    }

    /** Class lists answered so far: attendance asks Daily/List, the other items Daily3/List or Daily3/ListH. */
    private int listed() {
        // Different items list through different endpoints, so the three counts are summed to
        // catch whichever one this screen uses.
        return server.served("Daily/List") + server.served("Daily3/List") + server.served("Daily3/ListH");
    }

    /** Taps save and the dialog's confirm button, and waits until the server stored the ticks. */
    private void save(Activity screen, int saveId) throws Exception {
        // Both update endpoints are summed before the click, so the wait detects whichever one
        // this screen saves through.
        int served = server.served("Daily/Update") + server.served("Daily3/Update");
        awaitUntil(() -> true);
        screen.findViewById(saveId).performClick();
        // Save first shows a confirm dialog, and nothing is sent until its confirm button is
        // clicked.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.butt_shezhianniu2).performClick();
        awaitUntil(() -> server.served("Daily/Update") + server.served("Daily3/Update") > served);
        // A completed save closes the item screen.
        assertTrue(screen.isFinishing());
    }

    private boolean ticked(String child, String type, int option) {
        // Only the first record for this child with the given type and TODAY counts. For example,
        // ticked("H002", "B", 1) returns that record's Is_1 flag, and false when no record
        // matches.
        for (JsonObject o : server.where("Observations", "ChildCode", child)) {
            if (SchoolServer.text(o, "TypeCode").equals(type) && SchoolServer.text(o, "ObservationDay").equals(TODAY)) {
                return o.get("Is_" + option).getAsBoolean();
            }
        }
        return false;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
