package com.alrania.androidapp.account;

import static com.alrania.androidapp.ServerTest.PASSWORD;
import static com.alrania.androidapp.ServerTest.waitUntil;

import android.app.Activity;
import android.widget.EditText;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.utils.TGConfig;

import org.robolectric.Robolectric;

/** New users of the tests: registered through the app's register model, logged in through LoginActivity. */
public class Accounts {
    /** Types phone and password into the login screen and presses 登录; gives the screen. */
    public static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Logs in as a user would; gives the login screen. */
    public static LoginActivity login(String phone) {
        TGConfig.setIsLogin(false);
        LoginActivity login = typeLogin(phone, PASSWORD);
        waitUntil("the login", TGConfig::getIsLogin);
        return login;
    }

    /** A new user who picked no subject, logged in through the login screen; gives the phone number. */
    public static String newUser() {
        String phone = ServerTest.register("");
        login(phone);
        return phone;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
