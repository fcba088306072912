/*
 * Checks the refusals, branches and error paths of sign-in and the account screens against the
 * server object held by the base class. Each test builds a screen with Robolectric, types into its
 * fields and taps, then reads the latest toast or dialog text along with the server's per-endpoint
 * `served` counters. A counter still at zero proves that a check on the screen stopped the request
 * before it was sent. The tests rely on `RoleJudgeTools`' static user fields, so a test that signs
 * in twice calls `InitUserInfo` or signs in as another user in between.
 */
package com.syvenor.admininstrator.lele8teach.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonArray;

import com.syvenor.admininstrator.lele8teach.Administratorregistration;
import com.syvenor.admininstrator.lele8teach.Administratorregistration1;
import com.syvenor.admininstrator.lele8teach.R;
import com.syvenor.admininstrator.lele8teach.Registrationcompleted;
import com.syvenor.admininstrator.lele8teach.UpdatePassWord;
import com.syvenor.admininstrator.lele8teach.activity.ClazzKeyActivity;
import com.syvenor.admininstrator.lele8teach.activity.LoginActivity;
import com.syvenor.admininstrator.lele8teach.activity.NewMainActivity;
import com.syvenor.admininstrator.lele8teach.activity.VersionActivity;
import com.syvenor.admininstrator.lele8teach.server.SchoolServer;
import com.syvenor.admininstrator.lele8teach.tools.RoleJudgeTools;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewClass;
import com.syvenor.admininstrator.lele8teach.weixin.activity.WeiXinNewTeacher;
import com.syvenor.admininstrator.lele8teach.weixin.bean.TokenBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules, branches and error paths that sign-in and the account jobs rest on. */
public class SignInAndAccountRulesTest extends SignInAndAccountScreens {

    /**
     * Clicks synchronously and returns `ShadowToast`'s newest text without running the looper. It
     * therefore only sees a toast shown during the click itself; a toast posted later by a server
     * reply must be read after `awaitUntil`, as the duplicate-account case does.
     */
    static String toastAfterTap(Activity a, int id) {
        a.findViewById(id).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loginRefusesEmptyOrWrongCredentials() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form is refused on the screen. The `Login` counter stays 0, so no request was
        // sent.
        assertEquals("账号或密码不能为空", toastAfterTap(login, R.id.login_login_tv));
        assertEquals(0, server.served("Login"));

        // A wrong password keeps the screen open and leaves the static user code at "-1", the
        // value the logout test also expects once nobody is signed in.
        login = loginAs("13900000002", "wrong");
        assertFalse(login.isFinishing());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("-1", RoleJudgeTools.mUserCode);
    }

    @Test
    public void homeMenusAndRoutingFollowTheRole() throws Exception {
        // A class teacher sees the microphone entry and the class name. The fourth tab lacks the
        // work-inspection page that a principal's post gets.
        NewMainActivity home = signIn("13900000002", "js123456");
        assertTrue(screenText(home).contains("智慧金话筒") && screenText(home).contains("小一班"));
        home.findViewById(R.id.ll_main_low_btn4).performClick();
        idle();
        assertFalse(screenText(home).contains("工作检查"));

        // `RoleJudgeTools` holds the user in static fields, so it is reset here before the second
        // sign-in in the same test.
        RoleJudgeTools.InitUserInfo();
        home = signIn("13900000004", "hq123456");
        String logistics = screenText(home);
        // The logistics post gets the day plan and logistics entries, but not lesson preparation
        // or activity records.
        assertTrue(logistics.contains("日计划") && logistics.contains("后勤"));
        assertFalse(logistics.contains("备课") || logistics.contains("活动记录"));

        // An admin account does not go to the home. `LoginActivity` starts the
        // `Registrationcompleted` wizard, and the flags mark admin but not teacher.
        LoginActivity admin = loginAs("13900000006", "gl123456");
        assertEquals(Registrationcompleted.class.getName(), shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RoleJudgeTools.mIsAdmin && !RoleJudgeTools.mIsTeacher);
    }

    @Test
    public void weChatCallbackLogsInOnlyABoundAccount() throws Exception {
        // Binds openid wx-zhao to U003 on the server only. The other openid used below, wx-nobody,
        // matches no account.
        account("U003").addProperty("WX_OpenID", "wx-zhao");
        account("U003").addProperty("WX_Nickname", "小赵");
        account("U003").addProperty("WX_hpUrl", "http://img.example/zhao.png");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // what WeChat's answer hands to the screen (a TokenBean on EventBus) when WeChat is there
        login.onEvent(token("wx-nobody"));
        // The openid lookup answers asynchronously, so the test waits for the dialog. An unknown
        // openid leaves the screen open with the no-permission message.
        awaitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("该微信账号无权限，请使用手机号登陆并绑定微信号或注册个人用户！", dialogText());

        // The bound openid signs in as U003, and the screen finishes.
        login.onEvent(token("wx-zhao"));
        awaitUntil(login::isFinishing);
        assertEquals("U003", RoleJudgeTools.mUserCode);
    }

    static TokenBean token(String openId) {
        // Only the openid is set; it is the one field the `onEvent` calls above vary.
        TokenBean token = new TokenBean();
        token.setOpenid(openId);
        return token;
    }

    @Test
    public void kindergartenSignUpChecksItsFields() throws Exception {
        Administratorregistration step1 = Robolectric.buildActivity(Administratorregistration.class).setup().get();
        // Each tap runs the checks in a fixed order and stops at the first failure, so the fields
        // are filled one at a time: empty email, then mismatched passwords, then an invalid email,
        // because "13900000009" contains no address.
        assertEquals("电子邮箱不能为空", toastAfterTap(step1, R.id.register_tv));
        type(step1, R.id.ed_phone, "13900000009");
        type(step1, R.id.ed_password, "a1");
        type(step1, R.id.ed_determinepassword, "a2");
        assertEquals("密码不一致", toastAfterTap(step1, R.id.register_tv));
        type(step1, R.id.ed_determinepassword, "a1");
        assertEquals("电子邮箱不合法", toastAfterTap(step1, R.id.register_tv));
        // None of the three refusals reached the verification endpoint.
        assertEquals(0, server.served("UserManager/PostVerification"));
        server.find("Accounts", "UserCode", "U006").addProperty("LoginCode", "old@kids.example");
        type(step1, R.id.ed_phone, "old@kids.example");
        step1.findViewById(R.id.register_tv).performClick();
        awaitUntil(() -> server.served("UserManager/PostVerification") > 0 && "存在重复的管理员账号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step1.isFinishing());

        // Step two is built directly and checks the kindergarten name first, then the street
        // address.
        Administratorregistration1 step2 = Robolectric.buildActivity(Administratorregistration1.class).setup().get();
        assertEquals("幼儿园名称不能为空", toastAfterTap(step2, R.id.registrationcomplete));
        type(step2, R.id.edit_Kindergartenname, "彩虹幼儿园");
        assertEquals("详细街道门牌号码不能为空", toastAfterTap(step2, R.id.registrationcomplete));
    }

    @Test
    public void teacherSignUpChecksItsFieldsAndRefusesAKnownPhone() throws Exception {
        WeiXinNewTeacher signUp = Robolectric.buildActivity(WeiXinNewTeacher.class,
                new Intent().putExtra("OPENID", "")).setup().get();
        // `tap` runs the looper after each click, which this screen needs before it takes another
        // tap. Its refusals show in the dialog body, not a toast.
        tap(signUp, R.id.btn_zhuce);
        assertEquals("手机号不能为空！", dialogText());
        type(signUp, R.id.et_phone_num, "12345");
        tap(signUp, R.id.btn_zhuce);
        assertEquals("请输入合法的手机号！", dialogText());
        type(signUp, R.id.et_phone_num, "13900000002");
        type(signUp, R.id.et_teacher_name, "李老师");
        type(signUp, R.id.et_password, "a1");
        type(signUp, R.id.tv_password2, "a2");
        tap(signUp, R.id.btn_zhuce);
        assertEquals("两次输入的密码不一致，请重新输入！", dialogText());
        type(signUp, R.id.tv_password2, "a1");
        // The other sign-up button sends the filled form to `UserInfo/PostInsB`. 13900000002
        // already belongs to an account, so the reply refuses it and the server still holds
        // exactly one account with that login.
        tap(signUp, R.id.btn_zhuce_yuan);
        awaitUntil(() -> server.served("UserInfo/PostInsB") > 0 && dialogText().equals("该手机号已注册"));
        assertEquals(1, server.where("Accounts", "LoginCode", "13900000002").size());
    }

    @Test
    public void newClassNeedsGradeAndNameAndCannotBeDeleted() throws Exception {
        // The new teacher has no class, so sign-in leads to the class screen. Save checks the
        // grade before the class name, and delete refuses because the teacher has a single class.
        WeiXinNewClass create = classScreen(newTeacherSignsIn());
        tap(create, R.id.tv_save);
        assertEquals("年级不能为空", dialogText());
        openMenu(create, R.id.tv_grade);
        pick(0);
        tap(create, R.id.tv_save);
        assertEquals("班级不能为空", dialogText());
        tap(create, R.id.tv_delete);
        assertEquals("教师只有一个班级，无法删除！", dialogText());
        // No save or delete request reached the server.
        assertEquals(0, server.served("BasClass/PostAdd3"));
    }

    @Test
    public void aNewerServerVersionOffersTheUpdate() throws Exception {
        ((JsonArray) server.get("Items").getAsJsonObject().get("APP_Android_Version")).add("1.1");
        // The server's version list now contains "1.1", above the installed 1.0, so the screen
        // shows the update button and the offer dialog.
        VersionActivity version = Robolectric.buildActivity(VersionActivity.class).setup().get();
        awaitUntil(() -> version.findViewById(R.id.up_version).isShown());
        assertEquals("服务器最新版本:1.1", text(version, R.id.service_version));
        assertEquals("有新的版本,是否更新？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.negative_btn).performClick();
        // Declining writes `isUpdate` as false. Reading it with a default of true shows that the
        // value was written, not just absent.
        assertFalse(version.getSharedPreferences("UserInfo", 0).getBoolean("isUpdate", true));
        // Tapping update anyway starts a download, and this test expects it to end in the
        // download-failed toast.
        version.findViewById(R.id.up_version).performClick();
        awaitUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void passwordChangeChecksTheOldAndNewPasswords() throws Exception {
        // Signing in first gives the screen a current password to compare against. The fields are
        // then changed so that each check is reached in turn: missing field, wrong old password,
        // mismatched repeat, and new equal to old.
        loginAs("13900000002", "js123456");
        UpdatePassWord change = Robolectric.buildActivity(UpdatePassWord.class).setup().get();
        assertEquals("请填写完整信息", toastAfterTap(change, R.id.completeTv));
        type(change, R.id.old_pwd, "js000000");
        type(change, R.id.new_pwd, "li888888");
        type(change, R.id.re_pwd, "li888888");
        assertEquals("旧密码输入有误", toastAfterTap(change, R.id.completeTv));
        type(change, R.id.old_pwd, "js123456");
        type(change, R.id.re_pwd, "li888889");
        assertEquals("两次密码输入不一致", toastAfterTap(change, R.id.completeTv));
        type(change, R.id.new_pwd, "js123456");
        type(change, R.id.re_pwd, "js123456");
        assertEquals("新旧密码不能一致", toastAfterTap(change, R.id.completeTv));
        // All four refusals happen before `SetPassword_T` is called.
        assertEquals(0, server.served("UserInfo/SetPassword_T"));
    }

    @Test
    public void sideMenuRefusesWhoHasNoJob() throws Exception {
        // Signed out, items 2 and 3 ask for login, while items 1 and 6 give teacher-only messages,
        // and no item starts a screen.
        NewMainActivity home = home();
        assertEquals("请先登录", toastAfterTap(home, R.id.ll2));
        assertEquals("请先登录", toastAfterTap(home, R.id.ll3));
        assertEquals("只有教师可以使用本模块", toastAfterTap(home, R.id.ll1));
        assertEquals("只有已登录的教师才可使用此模块", toastAfterTap(home, R.id.ll6));
        assertNull(shadowOf(home).getNextStartedActivity());
        // `ClazzKeyActivity` opened with nobody signed in finishes at once and starts
        // `LoginActivity`.
        Activity key = Robolectric.buildActivity(ClazzKeyActivity.class).setup().get();
        assertTrue(key.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(key).getNextStartedActivity().getComponent().getClassName());

        // A principal is signed in but is not a teacher, so the same two items still refuse.
        home = signIn("13900000001", "yz123456");
        assertEquals("只有教师可以使用本模块", toastAfterTap(home, R.id.ll1));
        assertEquals("只有已登录的教师才可使用此模块", toastAfterTap(home, R.id.ll6));
    }

    @Test
    public void bindingWeChatWaitsForTheAbsentWeChat() throws Exception {
        // U003 has no binding, so ll2 offers to bind. Confirming needs the WeChat app, which
        // `weChatLoginSaysWeChatIsNotInstalled` shows is absent here, so the dialog stays up and
        // nothing is sent or stored.
        NewMainActivity home = signIn("13900000003", "js123456");
        home.findViewById(R.id.ll2).performClick();
        assertEquals("是否绑定微信？", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, server.served("UserInfo/PostBindingWX"));
        assertEquals("", SchoolServer.text(account("U003"), "WX_OpenID"));
    }
}
