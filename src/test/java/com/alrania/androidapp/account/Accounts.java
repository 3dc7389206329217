package com.alrania.androidapp.account;

import static com.alrania.androidapp.ServerTest.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.utils.TGConfig;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** New users of the tests: registered through the app's register model, logged in through LoginActivity. */
public class Accounts {
    public static final String PASSWORD = "abc123";
    private static int count;

    /** A new user's phone number. */
    public static String register() {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + count++) % 100000000);
        List<RegisterResultBean> out = new ArrayList<>();
        new TGPasswordSettingModel().register(phone, PASSWORD, "", "", null, callBack(out));
        waitUntil("the registration", () -> !out.isEmpty());
        if (!"0".equals(out.get(0).getErrCode())) throw new AssertionError(out.get(0).getMessage());
        return phone;
    }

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

    /** A new user, logged in; gives the phone number. */
    public static String newUser() {
        String phone = register();
        login(phone);
        return phone;
    }

    public static <T> TGOnHttpCallBack<T> callBack(List<T> out) {
        return new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T result) {
                out.add(result);
            }

            @Override
            public void onFaild(String error) {
                throw new AssertionError(error);
            }
        };
    }

    /** The shown text view of the screen whose text starts with text, or null. */
    public static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        return null;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
