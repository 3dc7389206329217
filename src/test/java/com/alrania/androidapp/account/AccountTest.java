/*
 * Robolectric tests run the account screens against the test server: login, refusal of an empty or
 * wrong password, registration and password recovery with an SMS code, an agreement that must be
 * signed before a login ends, a session ended by a later login, and the me tab before and after
 * login. The checks read state from TGConfig, which the app writes on login, and from the server's
 * tables through table, which addRow seeds. started and nextService turn Robolectric's records of
 * started activities and services into class names.
 */
package com.alrania.androidapp.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.DingdanListActivity;
import com.alrania.androidapp.activity.FindPasswordActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MyAgreementActivity;
import com.alrania.androidapp.activity.ReceivingAddressActivity;
import com.alrania.androidapp.activity.RegisterActivity;
import com.alrania.androidapp.fragment.MyPagerFragment;
import com.alrania.androidapp.service.PostPlayRecordService;
import com.alrania.androidapp.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * Expects an explicit intent; an intent without a component would throw here.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Takes the oldest service start not yet taken from the application's record; with none left,
     * the call on null throws.
     */
    private static String nextService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName();
    }

    @Test
    public void loginKeepsTheUserAndOpensTheMainScreen() {
        String phone = register("");
        LoginActivity login = Accounts.login(phone);
        assertEquals(MainActivity.class.getName(), started(nextStarted(login)));
        assertEquals(PostPlayRecordService.class.getName(), nextService());
        assertTrue(login.isFinishing());
        assertEquals(phone, TGConfig.getUserPhone());
        // The user id must be positive and the stored table id must be its decimal string.
        assertTrue(TGConfig.getUserID() > 0);
        assertEquals(String.valueOf(TGConfig.getUserID()), TGConfig.getUserTableId());
        // the password travels in the body: no login request carries req in its address
        for (String line : server.table("accessLog").split("\\},\\{")) {
            if (line.contains("Login")) assertFalse(line, line.contains("req="));
        }
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        String phone = register("");
        LoginActivity empty = Accounts.typeLogin(phone, "");
        // An empty password leaves the login button disabled, so the click inside typeLogin does
        // nothing.
        assertFalse(empty.findViewById(R.id.btn_login).isEnabled());

        Accounts.typeLogin(phone, "wrong1");
        // The refusal arrives as a toast once the server answers; the flag stays false, and the
        // app also reports the error to the server's crashLogs table.
        waitUntil("the refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(TGConfig.getIsLogin());
        waitUntil("the error log on the server", () -> server.table("crashLogs").contains("密码错误"));
    }

    @Test
    public void registerThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent intent = nextStarted(login);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        // "%08d" pads the eight digits taken from the microsecond clock, so for example 4321 gives
        // 13800004321.
        String phone = "138" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        Accounts.type(register, R.id.et_phone, phone);
        register.findViewById(R.id.btn_get_code).performClick();
        waitUntil("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.type(register, R.id.et_password, "pass123");
        register.findViewById(R.id.btn_commit).performClick();
        // With the code field empty, the screen refuses at once with a toast, before any request,
        // so no wait is needed.
        assertEquals("请填写手机号、验证码和密码", ShadowToast.getTextOfLatestToast());

        // The server accepts 123456 as the SMS code; the recovery test below shows that 654321 is
        // refused.
        Accounts.type(register, R.id.et_code, "123456");
        register.findViewById(R.id.btn_commit).performClick();
        waitUntil("the registration", register::isFinishing);
        assertEquals(phone, TGConfig.getUserPhone());

        // A second registration screen built from the same intent tries the same number again and
        // must be refused.
        RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        Accounts.type(again, R.id.et_phone, phone);
        Accounts.type(again, R.id.et_code, "123456");
        Accounts.type(again, R.id.et_password, "pass123");
        again.findViewById(R.id.btn_commit).performClick();
        waitUntil("the refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        Accounts.typeLogin(phone, "pass123");
        waitUntil("the login", TGConfig::getIsLogin);
        assertEquals(phone, TGConfig.getUserPhone());
    }

    @Test
    public void findPasswordNeedsTheSmsCodeAndTheNewPasswordLogsIn() {
        String phone = register("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_lost).performClick();
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class, nextStarted(login)).setup().get();
        Accounts.type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_get_code).performClick();
        waitUntil("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        Accounts.type(find, R.id.et_code, "654321");
        Accounts.type(find, R.id.et_password, "new456");
        find.findViewById(R.id.btn_commit).performClick();
        // The wrong code is refused by the server, and the screen stays open so the test can
        // retry.
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        Accounts.type(find, R.id.et_code, "123456");
        find.findViewById(R.id.btn_commit).performClick();
        waitUntil("the new password", find::isFinishing);
        Accounts.typeLogin(phone, "new456");
        waitUntil("the login", TGConfig::getIsLogin);
    }

    @Test
    public void agreementIsSignedBeforeTheLoginEndsAndOnlyOnce() {
        String phone = register("");
        Accounts.login(phone);
        // The unsigned agreement is seeded only after the first login, so that login went straight
        // to MainActivity and only the next login meets it.
        server.addRow("agreements", "{\"AgreementId\":90,\"UserTableId\":\"" + TGConfig.getUserTableId()
                + "\",\"Title\":\"学员协议\",\"Url\":\"https://www.learnhub.example/xieyi/9.html\",\"Signed\":false}");

        // This login opens the agreement screen instead of MainActivity and stays open until the
        // agreement is signed.
        LoginActivity login = Accounts.login(phone);
        Intent intent = nextStarted(login);
        assertEquals(MyAgreementActivity.class.getName(), started(intent));
        MyAgreementActivity agreement = Robolectric.buildActivity(MyAgreementActivity.class, intent).setup().get();
        waitUntil("the agreement to sign", () -> shown(agreement, "学员协议") != null);
        agreement.findViewById(R.id.btn_sign).performClick();
        // Signing finishes both the agreement and the login screen, and only then is the play
        // record service started.
        waitUntil("the signing", login::isFinishing);
        assertTrue(agreement.isFinishing());
        assertEquals(PostPlayRecordService.class.getName(), nextService());

        // A signed agreement is not shown again: the next login opens MainActivity straight away.
        assertEquals(MainActivity.class.getName(), started(nextStarted(Accounts.login(phone))));
    }

    @Test
    public void aSessionEndedByTheServerForgetsTheUser() {
        // newUser already logged in once; the second login below gets a new key from the server,
        // which makes this first key stale.
        String phone = Accounts.newUser();
        String key = TGConfig.getUserAuthKey();
        LoginActivity again = Accounts.login(phone);
        waitUntil("the second login", again::isFinishing);
        // getNextStartedActivity removes each intent it returns, so the loop empties the record of
        // started screens before the address screen is opened.
        while (shadowOf(again).getNextStartedActivity() != null) {
            // the main screens both logins opened
        }
        // the first session's key is stale now
        TGConfig.setUserAuthKey(key);
        // Opening the address screen with the stale key makes its request fail on the server; the
        // app then clears the session and opens the login screen.
        ReceivingAddressActivity addresses = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(nextStarted(addresses)));
        assertFalse(TGConfig.getIsLogin());
        assertEquals("", TGConfig.getUserTableId());
        assertEquals("", TGConfig.getUserAuthKey());
    }

    @Test
    public void meTabOffersTheLoginThenTheUsersScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before shown searches them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyPagerFragment.newInstance()).commitNow();
        // No user has logged in during this test, so both the login entry and the orders entry
        // lead to LoginActivity.
        shown(host, "登录/注册").performClick();
        assertEquals(LoginActivity.class.getName(), started(shadowOf(host).getNextStartedActivity()));
        shown(host, "我的订单").performClick();
        assertEquals(LoginActivity.class.getName(), started(shadowOf(host).getNextStartedActivity()));

        // A new host and a new fragment are built after the login so that the fragment reads the
        // logged-in state when it creates its views.
        Accounts.newUser();
        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyPagerFragment.newInstance()).commitNow();
        // Once a user is logged in, the login entry is no longer shown as visible.
        assertEquals(null, shown(me, "登录/注册"));
        shown(me, "我的订单").performClick();
        assertEquals(DingdanListActivity.class.getName(), started(shadowOf(me).getNextStartedActivity()));
    }
}
