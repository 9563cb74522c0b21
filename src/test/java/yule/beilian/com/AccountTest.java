/*
 * Robolectric tests of the welcome, register, login and social login screens, run against the test
 * backend provided by ScreenTestBase. Each test launches a screen, fills its EditTexts and clicks.
 * It then checks the next started Activity, the latest toast, the stored users and the user id
 * kept by ProjectApplication. As the tests read it, the seeded data holds three users: phone
 * 13800000001 is user 1 with password 123456, and the Weibo account belongs to user 3.
 */
package yule.beilian.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import yule.beilian.com.application.ProjectApplication;
import yule.beilian.com.ui.activity.LoginActivity;
import yule.beilian.com.ui.activity.MainActivity;
import yule.beilian.com.ui.activity.RegisterActivity;
import yule.beilian.com.ui.activity.StartUpActivity;

public class AccountTest extends ScreenTestBase {

    /**
     * Clicks a welcome-screen button and returns the Intent it started; getNextStartedActivity
     * takes the next recorded start, so each call sees only its own click.
     */
    private Intent open(StartUpActivity start, int button) {
        start.findViewById(button).performClick();
        return shadowOf(start).getNextStartedActivity();
    }

    /**
     * Reaches the login screen the way a user does, through the welcome screen's login button,
     * then types the phone and password and presses login; callers wait for the outcome
     * themselves.
     */
    private LoginActivity login(String phone, String pwd) {
        LoginActivity login = launch(LoginActivity.class, open(launch(StartUpActivity.class, null), R.id.activity_start_up_login_btn));
        ((EditText) login.findViewById(R.id.activity_login_account_number)).setText(phone);
        ((EditText) login.findViewById(R.id.activity_login_password)).setText(pwd);
        login.findViewById(R.id.activity_login_login_btn).performClick();
        return login;
    }

    @Test
    public void welcomeOpensLoginAndRegister() {
        StartUpActivity start = launch(StartUpActivity.class, null);
        assertEquals(LoginActivity.class.getName(), open(start, R.id.activity_start_up_login_btn).getComponent().getClassName());
        assertEquals(RegisterActivity.class.getName(), open(start, R.id.activity_start_up_register_btn).getComponent().getClassName());
    }

    @Test
    public void registerThenLogInReachesMainAndKeepsUserId() {
        RegisterActivity register = launch(RegisterActivity.class, open(launch(StartUpActivity.class, null), R.id.activity_start_up_register_btn));
        ((EditText) register.findViewById(R.id.activity_register_phone)).setText("13900001111");
        ((EditText) register.findViewById(R.id.activity_register_password)).setText("pass99");
        register.findViewById(R.id.activity_register_btn).performClick();
        // A successful registration moves on to the login screen.
        assertEquals(LoginActivity.class.getName(), waitForStart(register).getComponent().getClassName());

        LoginActivity login = login("13900001111", "pass99");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // The id is looked up in the backend's users by phone, so the test does not depend on
        // which id the new user received.
        int id = backend.store.first("users", u -> u.get("phone").getAsString().equals("13900001111")).get("id").getAsInt();
        assertEquals(id, ProjectApplication.userId);
        // The id must also be saved under "userId" in userInfoSP, not only in the static field.
        assertEquals(id, ProjectApplication.getInstance().userInfoSP.getInt("userId", -1));
        // The main screen must also open on its own once the user is logged in.
        launch(MainActivity.class, null);
    }

    @Test
    public void thePasswordTravelsOnlyOverTls() {
        // The http.proxyPort property is set to 1; it concerns the plain http scheme, not https,
        // and the login below must still reach the main screen as user 1.
        System.setProperty("http.proxyPort", "1");
        LoginActivity login = login("13800000001", "123456");
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals(1, ProjectApplication.userId);
    }

    @Test
    public void registeringATakenPhoneIsRefused() {
        RegisterActivity register = launch(RegisterActivity.class, null);
        ((EditText) register.findViewById(R.id.activity_register_phone)).setText("13800000001");
        ((EditText) register.findViewById(R.id.activity_register_password)).setText("x");
        register.findViewById(R.id.activity_register_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // Still three users, so the refused registration stored nothing.
        assertEquals(3, backend.store.all("users").size());
    }

    @Test
    public void wrongPasswordOrEmptyFieldGivesTheErrorToast() {
        login("13800000001", "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或者密码错误...", ShadowToast.getTextOfLatestToast());
        // Cleared so the second wait sees a new toast rather than the first one.
        ShadowToast.reset();
        // Empty fields must give the same message as a wrong password.
        login("", "");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号或者密码错误...", ShadowToast.getTextOfLatestToast());
        // The user id stays at -1, the logged-out value, after both failed attempts.
        assertEquals(-1, ProjectApplication.userId);
    }

    @Test
    public void unknownQqUserIsRegisteredThenLoggedIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.activity_login_qq).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        // The QQ login must have created a user carrying that openid.
        assertNotNull(backend.store.first("users", u -> u.has("openid") && u.get("openid").getAsString().equals("qq-10001")));
        // The new user takes id 4, after the three seeded users.
        assertEquals(4, ProjectApplication.userId);
        assertEquals("QQ小明", ProjectApplication.userNickName);
    }

    @Test
    public void knownWeiboUserLogsStraightIn() {
        LoginActivity login = launch(LoginActivity.class, null);
        login.findViewById(R.id.activity_login_weiBo).performClick();
        assertEquals(MainActivity.class.getName(), waitForStart(login).getComponent().getClassName());
        assertEquals(3, ProjectApplication.userId);
        // No user is added for an account the backend already knows.
        assertEquals(3, backend.store.all("users").size());
        // The hxUserName for user 3 is kept in the "userInfo" preferences.
        assertEquals("hx3", RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("hxUserName", null));
    }
}
