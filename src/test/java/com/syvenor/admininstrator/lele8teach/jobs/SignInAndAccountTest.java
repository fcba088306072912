/*
 * Defines `SignInAndAccountScreens`, the helpers both sign-in test classes extend, and
 * `SignInAndAccountTest`, which walks each account job from the home screen. The helpers keep the
 * home's `ActivityController` so that `signIn` can pause and resume that same home around
 * `LoginActivity`. They also open each following screen from the intent its predecessor started,
 * and type, tap and read dialogs and drop-down menus. Each test acts as a user would, then checks
 * the screen text against the server's records and counters, including `sentInClear` counts of
 * zero for the requests it makes.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvenor.admininstrator.lele8teach.Administratorregistration;
import com.syvenor.admininstrator.lele8teach.Administratorregistration1;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.UpdatePassWord;
import com.syvenor.admininstrator.lele8teach.activity.ClazzKeyActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.MainActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.OnePageActivity;
import com.syvenor.admininstrator.lele8teach.activity.RedEnvelopesActivity;
import com.syvenor.admininstrator.lele8teach.activity.ScoreDetail;
import com.syvenor.admininstrator.lele8teach.activity.ScoreExchange;
import com.syvenor.admininstrator.lele8teach.activity.ScoreShopActivity;
import com.syvenor.admininstrator.lele8teach.activity.VersionActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.server.SchoolServerTestBase;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewClass;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewTeacher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the sign-in and account tests share: the home, signing in through it, opening screens, typing and tapping. */
abstract class SignInAndAccountScreens extends SchoolServerTestBase {

    /**
     * Set by each `home()` call and replaced by the next one. `signIn` pauses and resumes this
     * controller, so it must belong to the home being returned.
     */
    ActivityController<NewMainActivity> homeController;

    /** The home as Guide opens it. */
    NewMainActivity home() throws Exception {
        // `setup` drives the home through create, start and resume, as a launch would.
        homeController = Robolectric.buildActivity(NewMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class)).setup();
        // Waits until the home has requested `Item/GetItem` once, so the callers' screen checks
        // see the loaded data.
        awaitUntil(() -> server.served("Item/GetItem") > 0);
        return homeController.get();
    }

    /** The home, then LoginActivity from its title name, then back to the home (which resumes). */
    NewMainActivity signIn(String account, String password) throws Exception {
        NewMainActivity home = home();
        // The title name starts `LoginActivity`. The home is paused while `loginAs` signs in, then
        // resumed and idled so that it redraws for the new user, as
        // `principalSignsInAndHomeMenusFollowThePost` checks.
        home.findViewById(R.id.current_userName).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        homeController.pause();
        // A successful login finishes the screen; false here means the credentials were refused.
        assertTrue(loginAs(account, password).isFinishing());
        homeController.resume();
        idle();
        return home;
    }

    /** Opens the screen that the activity started last, with the app's own intent. */
    static <T extends Activity> T open(Activity from, Class<T> screen) {
        // Takes the next started intent off Robolectric's queue, so a second `open` for the same
        // start fails. The intent is passed on unchanged so that its extras reach the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    static void idle() {
        // Runs every task already queued on the main looper, including posted UI updates and
        // button re-enabling.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife takes no second tap before that). */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Reads the app's own dialog body, `c_content_tv`. It returns "" when there is no dialog
        // or the latest one has no such view, so `equals` checks fail rather than throw.
        TextView message = d == null ? null : (TextView) d.findViewById(R.id.c_content_tv);
        return message == null ? "" : message.getText().toString();
    }

    /** Taps the item of the drop-down menu (views.PopMenu) shown last. */
    static void pick(int position) {
        // With a null view, `performItemClick` passes the position as both position and id, so
        // `pick(0)` selects the first entry of the latest popup.
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(null, position, position);
        idle();
    }

    /** Taps a drop-down field until its menu opens (before the menu is loaded, the screen throws). */
    void openMenu(Activity a, int id) throws Exception {
        // The click is retried inside the condition. A `NullPointerException` means the menu data
        // has not arrived and counts as not open; only a showing popup ends the wait.
        awaitUntil(() -> {
            try {
                a.findViewById(id).performClick();
            } catch (NullPointerException notLoaded) {
                return false;
            }
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return menu != null && menu.isShowing();
        });
    }

    JsonObject account(String userCode) {
        return server.find("Accounts", "UserCode", userCode);
    }

    /** A new individual ("B") teacher without a class, as the teacher sign-up stores one; signed in. */
    LoginActivity newTeacherSignsIn() throws Exception {
        // The empty `ClassCode` leaves this teacher without a class. That is why the sign-in
        // starts `WeiXinNewClass`, as `classScreen` expects.
        JsonObject teacher = new JsonObject();
        for (String[] f : new String[][]{{"UserCode", "U050"}, {"LoginCode", "13900000050"}, {"PassWord", "zz123456"},
                {"UserName", "周老师"}, {"Role", "Teacher"}, {"ClassCode", ""}, {"UserTypeCode", "B"}, {"WX_OpenID", ""}}) {
            teacher.addProperty(f[0], f[1]);
        }
        // Added straight to the server's list, so no sign-up request is counted.
        server.list("Accounts").add(teacher);
        return loginAs("13900000050", "zz123456");
    }

    /** The class screen that the new teacher's sign-in opens, with its year and grades loaded. */
    WeiXinNewClass classScreen(LoginActivity login) throws Exception {
        WeiXinNewClass create = open(login, WeiXinNewClass.class);
        // Needs a second `Item/GetItem`, because the sign-in makes the first. It also waits for
        // the class query and the school year, so `openMenu` finds the grades loaded.
        awaitUntil(() -> server.served("Item/GetItem") > 1 && server.served("BasClass/PostQuery31") > 0
                && text(create, R.id.te_schoolyear).contains("2017-2018"));
        return create;
    }
}

/** Launch, sign-in and account, each from the home screen as a user reaches it. */
public class SignInAndAccountTest extends SignInAndAccountScreens {

    @Test
    public void homeShowsFiveTabsAndSideMenu_oldHomeIsSecondLauncher() throws Exception {
        // Signed out, the home still shows the five tabs, the login caption and the
        // lesson-preparation entry.
        NewMainActivity home = home();
        String screen = screenText(home);
        for (String caption : new String[]{"教学管理", "教学资源", "幼儿观察", "园务管理", "家园共育", "登录/注册", "备课"}) {
            assertTrue(caption, screen.contains(caption));
        }
        // The fourth tab swaps the content: attendance appears and lesson preparation goes.
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        idle();
        assertTrue(screenText(home).contains("考勤管理"));
        assertFalse(screenText(home).contains("备课"));
        ((ViewGroup) home.findViewById(R.id.current_userName).getParent()).getChildAt(0).performClick();
        idle();
        // The view before the title name in its parent opens the side menu, which lists the six
        // account items.
        for (String item : new String[]{"积分商城", "绑定微信号", "修改密码", "版本信息", "退出", "班级秘钥"}) {
            assertTrue(item, screenText(home).contains(item));
        }

        // Lists every launcher activity of this package. There are six, and one of them is the old
        // `MainActivity`, which opens on its resource centre.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(6, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).size());
        launcher.setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
        MainActivity old = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        assertTrue(screenText(old).contains("资源中心"));
    }

    @Test
    public void principalSignsInAndHomeMenusFollowThePost() throws Exception {
        // The title shows name, post and kindergarten. The microphone entry is hidden, while the
        // fourth tab gains work inspection and plan templates.
        NewMainActivity home = signIn("13900000001", "yz123456");
        String screen = screenText(home);
        assertTrue(screen.contains("王园长") && screen.contains("园长") && screen.contains("阳光幼儿园"));
        assertFalse(screen.contains("智慧金话筒"));
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        idle();
        assertTrue(screenText(home).contains("工作检查") && screenText(home).contains("计划模板"));
        // Sign-in leaves the user code and the post flag in `RoleJudgeTools`' static fields.
        assertEquals("U001", RoleJudgeTools.mUserCode);
        assertTrue(RoleJudgeTools.mIsPost);
        assertEquals(0, server.sentInClear("Login"));
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() throws Exception {
        // With no WeChat app, the button only toasts and never calls `PostLoginWX`.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_weixin).performClick();
        assertEquals("请安装微信APP", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.served("UserInfo/PostLoginWX"));
    }

    @Test
    public void registerKindergarten() throws Exception {
        // Step one verifies a new email and finishes once the server replies. Step two is then
        // built from the intent step one started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.admin_register_tv).performClick();
        Administratorregistration step1 = open(login, Administratorregistration.class);
        type(step1, R.id.ed_phone, "boss@kids.example");
        type(step1, R.id.ed_password, "gl654321");
        type(step1, R.id.ed_determinepassword, "gl654321");
        step1.findViewById(R.id.register_tv).performClick();
        awaitUntil(step1::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.sentInClear("UserManager/PostVerification"));

        Administratorregistration1 step2 = open(step1, Administratorregistration1.class);
        // Each drop-down fills the next one, so province, city and district are opened in that
        // order and each waits for its own menu. Entry 0 of each leads to the district stored
        // below with `DistrictID` 440106.
        openMenu(step2, R.id.te_province);
        pick(0);
        openMenu(step2, R.id.te_city);
        pick(0);
        openMenu(step2, R.id.te_region);
        pick(0);
        assertEquals("天河区", text(step2, R.id.te_region));
        openMenu(step2, R.id.te_whether);
        pick(1);
        type(step2, R.id.edit_Kindergartenname, "彩虹幼儿园");
        type(step2, R.id.add_content, "天河路1号");
        step2.findViewById(R.id.registrationcomplete).performClick();
        // The save answers with a dialog, and by then the server holds the kindergarten and an
        // Admin account for the email.
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null);
        JsonObject kind = server.find("Kinds", "KindName", "彩虹幼儿园");
        assertEquals("440106", SchoolServer.text(kind, "DistrictID"));
        assertEquals("天河路1号", SchoolServer.text(kind, "KindAddress"));
        JsonObject admin = server.find("Accounts", "LoginCode", "boss@kids.example");
        assertEquals("Admin", SchoolServer.text(admin, "Role"));
        // The dialog's button starts `Registrationcompleted`, carrying the new KindCode as
        // `searchId` and the admin's UserCode as `searchType`.
        ShadowDialog.getLatestDialog().findViewById(R.id.butt_shezhianniu2).performClick();
        Intent wizard = shadowOf(step2).getNextStartedActivity();
        assertEquals(Registrationcompleted.class.getName(), wizard.getComponent().getClassName());
        assertEquals(SchoolServer.text(kind, "KindCode"), wizard.getStringExtra("searchId"));
        assertEquals(SchoolServer.text(admin, "UserCode"), wizard.getStringExtra("searchType"));
    }

    @Test
    public void teacherSignsUpAndLoginIsFilledIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The sign-up screen is started for a result. `receiveResult` below hands that result back
        // to login, whose fields are then filled with the new phone and password.
        login.findViewById(R.id.tv_teacher_register).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        WeiXinNewTeacher signUp = Robolectric.buildActivity(WeiXinNewTeacher.class, next).setup().get();
        type(signUp, R.id.et_phone_num, "13900000099");
        type(signUp, R.id.et_teacher_name, "周老师");
        type(signUp, R.id.et_password, "zz123456");
        type(signUp, R.id.tv_password2, "zz123456");
        tap(signUp, R.id.btn_zhuce);
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The server holds the new account, and the request was not sent in clear.
        assertEquals(0, server.sentInClear("UserInfo/PostInsB"));
        JsonObject teacher = server.find("Accounts", "LoginCode", "13900000099");
        assertEquals("周老师", SchoolServer.text(teacher, "UserName"));
        assertEquals("Teacher", SchoolServer.text(teacher, "Role"));

        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Confirming the success `AlertDialog` finishes sign-up with its result code and intent.
        idle();
        assertTrue(signUp.isFinishing());
        shadowOf(login).receiveResult(next, shadowOf(signUp).getResultCode(), shadowOf(signUp).getResultIntent());
        assertEquals("13900000099", text(login, R.id.login_phone_num_tv));
        assertEquals("zz123456", text(login, R.id.login_pwd_tv));
    }

    @Test
    public void newTeacherCreatesHerClass() throws Exception {
        // Grade entry 1 is stored as 中班. YearCode "17" matches the 2017-2018 year that the screen
        // showed.
        WeiXinNewClass create = classScreen(newTeacherSignsIn());
        type(create, R.id.edit_classname, "向日葵班");
        openMenu(create, R.id.tv_grade);
        pick(1);
        tap(create, R.id.tv_save);
        awaitUntil(() -> server.served("BasClass/PostAdd3") > 0 && "保存成功！".equals(dialogText()));
        assertEquals(0, server.sentInClear("BasClass/PostQuery31") + server.sentInClear("BasClass/PostAdd3"));
        assertEquals(1, server.sentInClear("Item/GetItem")); // sign-in's own grade query (ClassUtil) counts one
        JsonObject c = server.find("Classes", "ClassName", "向日葵班");
        assertEquals("中班", SchoolServer.text(c, "GradeName"));
        assertEquals("17", SchoolServer.text(c, "YearCode"));
        // After the save, the class list shows exactly the one new class.
        ListView classes = create.findViewById(R.id.listView_tow);
        awaitUntil(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 1);
        assertEquals("向日葵班", classes.getAdapter().getItem(0));
        // A second save is refused on the screen, and the `PostAdd3` count stays at 1.
        type(create, R.id.edit_classname, "蒲公英班");
        tap(create, R.id.tv_save);
        assertEquals("每个教师只能创建一个班级！", dialogText());
        assertEquals(1, server.served("BasClass/PostAdd3"));
        // Signing in again finishes without starting the class screen, now that the teacher has a
        // class.
        LoginActivity again = loginAs("13900000050", "zz123456");
        assertTrue(again.isFinishing());
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void unbindWeChatFromTheSideMenu() throws Exception {
        // U002 is bound first, so the side menu shows the nickname with the unbind suffix.
        // Confirming sends `PostBindingWX_NO`, and the label and the server's openid both clear.
        JsonObject li = account("U002");
        li.addProperty("WX_OpenID", "wx-li");
        li.addProperty("WX_Nickname", "小李");
        li.addProperty("WX_hpUrl", "http://img.example/li.png");
        NewMainActivity home = signIn("13900000002", "js123456");
        assertEquals("小李(解绑)", text(home, R.id.tv_main_menu_wechat_name));
        home.findViewById(R.id.ll2).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否解绑微信？", dialogText());
        ask.findViewById(R.id.positive_btn).performClick();
        awaitUntil(() -> server.served("UserInfo/PostBindingWX_NO") > 0);
        // The reply's toast and label change are posted to the main looper.
        idle();
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("绑定微信号", text(home, R.id.tv_main_menu_wechat_name));
        assertEquals("", SchoolServer.text(li, "WX_OpenID"));
        assertEquals(0, server.sentInClear("UserInfo/PostBindingWX_NO"));
    }

    @Test
    public void changePassword() throws Exception {
        // ll3 opens the password change. After `SetPassword_T`, the `AlertDialog`'s title asks the
        // user to sign in again, and its OK starts `OnePageActivity`.
        NewMainActivity home = signIn("13900000002", "js123456");
        home.findViewById(R.id.ll3).performClick();
        UpdatePassWord change = open(home, UpdatePassWord.class);
        type(change, R.id.old_pwd, "js123456");
        type(change, R.id.new_pwd, "li888888");
        type(change, R.id.re_pwd, "li888888");
        change.findViewById(R.id.completeTv).performClick();
        awaitUntil(() -> server.served("UserInfo/SetPassword_T") > 0);
        idle();
        assertEquals(0, server.sentInClear("UserInfo/SetPassword_T"));
        assertEquals("修改成功,请使用新密码重新登录", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
        assertEquals("li888888", SchoolServer.text(account("U002"), "PassWord"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // `open` asserts that the next started screen is `OnePageActivity`.
        open(change, OnePageActivity.class);
        // A fresh home shows nobody signed in, and only the new password works.
        assertEquals("登录/注册", text(home(), R.id.current_userName));
        assertTrue(loginAs("13900000002", "li888888").isFinishing());
    }

    @Test
    public void versionShowsTheInstalledVersion() throws Exception {
        // The installed 1.0 equals the server's 1.0, so the already-latest toast shows and the
        // update button stays hidden, unlike in `aNewerServerVersionOffersTheUpdate`.
        NewMainActivity home = home();
        home.findViewById(R.id.ll4).performClick();
        VersionActivity version = open(home, VersionActivity.class);
        assertEquals("当前系统版本:1.0", text(version, R.id.current_version));
        awaitUntil(() -> text(version, R.id.service_version).equals("服务器最新版本:1.0"));
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        assertFalse(version.findViewById(R.id.up_version).isShown());
    }

    @Test
    public void logOutFromTheSideMenu() throws Exception {
        // Confirming the exit dialog resets the title and the static user code at once, without a
        // wait. ll3 then asks the user to sign in.
        NewMainActivity home = signIn("13900000002", "js123456");
        assertEquals("李老师", text(home, R.id.current_userName));
        home.findViewById(R.id.ll5).performClick();
        assertEquals("确定要退出小树苗？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertEquals("登录/注册", text(home, R.id.current_userName));
        assertEquals("-1", RoleJudgeTools.mUserCode);
        home.findViewById(R.id.ll3).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void classKeyIsShownCopiedAndShared() throws Exception {
        // The key arrives through `GetOneSKey`, not in clear. Copy puts it on the clipboard, and
        // the SMS button starts an `ACTION_SENDTO` intent whose `sms_body` ends with the key.
        NewMainActivity home = signIn("13900000002", "js123456");
        home.findViewById(R.id.ll6).performClick();
        ClazzKeyActivity key = open(home, ClazzKeyActivity.class);
        awaitUntil(() -> text(key, R.id.tv_key_key).equals("XY1B2017"));
        assertEquals(0, server.sentInClear("BasClass/GetOneSKey"));
        assertTrue(screenText(key).contains("小一班") && screenText(key).contains("阳光幼儿园"));
        key.findViewById(R.id.tv_key_copy).performClick();
        ClipboardManager clip = (ClipboardManager) key.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("XY1B2017", clip.getText().toString());
        key.findViewById(R.id.btn_key_sms_tell).performClick();
        Intent sms = shadowOf(key).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").endsWith("XY1B2017"));
    }

    @Test
    public void pointsHistoryExchangeAndClassRewards() throws Exception {
        // ll1 opens the shop, which shows 7.5 points. The detail and exchange screens are each
        // opened from the intent the shop started, and exchange refuses with a toast.
        NewMainActivity home = signIn("13900000002", "js123456");
        home.findViewById(R.id.ll1).performClick();
        ScoreShopActivity shop = open(home, ScoreShopActivity.class);
        awaitUntil(() -> text(shop, R.id.tv_myscore).equals("7.5"));
        shop.findViewById(R.id.btn_score_detail).performClick();
        ScoreDetail detail = open(shop, ScoreDetail.class);
        awaitUntil(() -> screenText(detail).contains("上传学习故事"));
        assertTrue(screenText(detail).contains("2017-09-05"));
        shop.findViewById(R.id.btn_score_exchange).performClick();
        ScoreExchange exchange = open(shop, ScoreExchange.class);
        exchange.findViewById(R.id.btn_score_exchange).performClick();
        assertEquals("请先关注乐乐8号公众号！", ShadowToast.getTextOfLatestToast());

        // The rewards screen toasts that it is not open yet and finishes itself.
        RedEnvelopesActivity rewards = Robolectric.buildActivity(RedEnvelopesActivity.class,
                new Intent(home, RedEnvelopesActivity.class)).setup().get();
        assertTrue(ShadowToast.showedToast("新功能!暂未开放,敬请期待"));
        assertTrue(rewards.isFinishing());
    }
}
