/*
 * One test registers a new number, logs in, sets a nickname and logs in twice more through the
 * app's own models. It checks that a Chinese password and nickname survive the round trip and that
 * a wrong password is refused with error code 1. Before each call the test clears the shared
 * one-slot array, then polls until a callback fills it.
 */
package com.alrania.androidapp;

import static org.junit.Assert.assertEquals;

import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLoginModel;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.model.TGPostNickNameModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The protocol through the app's own models: a `req` (Base64 of GBK JSON) and an encoded reply
 * carry Chinese text both ways through the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest extends ServerTest {

    @Test
    public void chineseTextRoundTripsThroughReqAndEncodedReply() {
        // Gives "139" plus a number from 10000000 to 99999999; for example nanoTime % 90000000 = 5
        // gives 13910000005, so each run most likely uses a number the server has not yet seen.
        String phone = "139" + (10000000 + System.nanoTime() % 90000000);
        Object[] got = new Object[1];
        new TGPasswordSettingModel().register(phone, "学习题库密码1", "", "", "", callback(got));
        waitUntil("registration", () -> got[0] != null);
        assertEquals("0", ((RegisterResultBean) got[0]).getErrCode());

        got[0] = null;
        new TGLoginModel().toLogin(RuntimeEnvironment.getApplication(), phone, "学习题库密码1", "", callback(got));
        waitUntil("login", () -> got[0] != null);
        RegisterResultBean.DataDTO user = ((RegisterResultBean) got[0]).getData();

        got[0] = null;
        new TGPostNickNameModel().PostNickName(Integer.parseInt(user.getUserTableId()), "小明同学", callback(got));
        waitUntil("nickname", () -> got[0] != null);
        assertEquals("001", ((PostNickNameBean) got[0]).getMsgCode());

        got[0] = null;
        new TGLoginModel().toLogin(RuntimeEnvironment.getApplication(), phone, "学习题库密码1", "", callback(got));
        waitUntil("second login", () -> got[0] != null);
        assertEquals("小明同学", ((RegisterResultBean) got[0]).getData().getNicName());

        got[0] = null;
        new TGLoginModel().toLogin(RuntimeEnvironment.getApplication(), phone, "学习题库密码2", "", callback(got));
        waitUntil("wrong password", () -> got[0] != null);
        assertEquals("1", ((RegisterResultBean) got[0]).getErrCode());
    }

    /**
     * Success and failure both write to the same slot, so a failure's error string ends the wait
     * as well and then fails at the cast to the expected bean instead of timing out.
     */
    private static <T> TGOnHttpCallBack<T> callback(Object[] got) {
        return new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T result) {
                got[0] = result;
            }

            @Override
            public void onFaild(String error) {
                got[0] = error;
            }
        };
    }
}
