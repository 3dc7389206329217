/*
 * Robolectric tests of the profile screens, run against the server that ServerTest provides: the
 * nickname screen, the receiving-address list, the order list and the in-app web pages with their
 * JavaScript bridge. Each test builds its activity with Robolectric, drives it with clicks and
 * with text typed through Accounts, and then uses waitUntil until the server's reply shows in the
 * views or in TGConfig. The order test relies on startedPage, which checks that each click opens
 * TGHtmlActivity and returns the page it was given, so only the path and order id need comparing.
 */
package com.alrania.androidapp.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.account.Accounts;
import com.alrania.androidapp.activity.ActivePageActivity;
import com.alrania.androidapp.activity.DingdanListActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MyClassListActivity;
import com.alrania.androidapp.activity.PostNickNameActivity;
import com.alrania.androidapp.activity.ReceivingAddressActivity;
import com.alrania.androidapp.activity.TGHtmlActivity;
import com.alrania.androidapp.fragment.MyPagerFragment;
import com.alrania.androidapp.http.PurchaseInterface;
import com.alrania.androidapp.utils.TGConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {

    /**
     * Casts the view found under id to TextView, so a row without such a view fails the test with
     * an exception instead of returning empty text.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String startedPage(Activity activity) {
        // nextStarted consumes the started intent, so each call checks the click just made and not
        // an earlier one.
        Intent intent = nextStarted(activity);
        assertEquals(TGHtmlActivity.class.getName(), intent.getComponent().getClassName());
        // The caller compares only the end of this extra, so the host part of the page address is
        // never pinned.
        return intent.getStringExtra("web_pid");
    }

    @Test
    public void nicknameIsStoredByTheServerAndShownOnTheMeTab() {
        String phone = Accounts.newUser();
        PostNickNameActivity screen = Robolectric.buildActivity(PostNickNameActivity.class).setup().get();
        // Saving with nothing typed must raise the prompt toast without reaching the server.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        Accounts.type(screen, R.id.et_nick_name, "学霸小王");
        screen.findViewById(R.id.btn_save).performClick();
        // The screen finishes only after a successful save, so isFinishing marks the moment the
        // server holds the nickname.
        waitUntil("the saved nickname", screen::isFinishing);

        FragmentActivity me = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare FragmentActivity hosts MyPagerFragment on its own, and commitNow attaches it at
        // once so its views exist before the search.
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyPagerFragment.newInstance()).commitNow();
        assertTrue(shown(me, "学霸小王") != null);
        // Blanking the local nickname before logging in again proves the name comes back from the
        // server and not from what the save left in TGConfig.
        TGConfig.setNickName("");
        Accounts.login(phone);
        assertEquals("学霸小王", TGConfig.getNickName());
    }

    @Test
    public void addressesAreAddedMadeDefaultEditedAndDeleted() {
        Accounts.newUser();
        ReceivingAddressActivity screen = Robolectric.buildActivity(ReceivingAddressActivity.class).setup().get();
        LinearLayout list = screen.findViewById(R.id.ll_address_list);
        Spinner provinces = screen.findViewById(R.id.sp_province);
        // The province spinner counts two entries once its list has loaded, and the empty-list
        // text shows for a new user.
        waitUntil("the provinces and the empty list", () -> provinces.getCount() == 2 && shown(screen, "暂无收货地址") != null);

        screen.findViewById(R.id.btn_add).performClick();
        Accounts.type(screen, R.id.et_mobile, "13911112222");
        // With only a mobile number typed, the save is refused for the missing name, so the name
        // check runs before the mobile check.
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        Accounts.type(screen, R.id.et_name, "王五");
        // Clearing the mobile after the name is filled shows that the mobile check comes next.
        Accounts.type(screen, R.id.et_mobile, "");
        screen.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入收货人手机号", ShadowToast.getTextOfLatestToast());

        Accounts.type(screen, R.id.et_mobile, "13911112222");
        // Selecting index 1 loads that province's cities, and the wait holds until the city
        // spinner has a selection, since the address needs one.
        provinces.setSelection(1);
        Spinner cities = screen.findViewById(R.id.sp_city);
        waitUntil("the cities of the province", () -> "广州市".equals(String.valueOf(cities.getSelectedItem())));
        Accounts.type(screen, R.id.et_address, "天河路1号");
        screen.findViewById(R.id.btn_save).performClick();
        waitUntil("the first address", () -> list.getChildCount() == 1);
        // The shown address joins province, city and street in that order.
        assertEquals("广东省广州市天河路1号", text(list.getChildAt(0), R.id.tv_address));
        // The first address saved becomes the default on its own.
        assertEquals("默认地址", text(list.getChildAt(0), R.id.tv_set_default));

        screen.findViewById(R.id.btn_add).performClick();
        Accounts.type(screen, R.id.et_name, "赵六");
        Accounts.type(screen, R.id.et_mobile, "13933334444");
        screen.findViewById(R.id.btn_save).performClick();
        waitUntil("the second address", () -> list.getChildCount() == 2);
        // Moving the default to the second row must also turn the first row's label back to the
        // set-default text, so only one row is marked as default.
        list.getChildAt(1).findViewById(R.id.tv_set_default).performClick();
        waitUntil("the new default", () -> "默认地址".equals(text(list.getChildAt(1), R.id.tv_set_default)));
        assertEquals("设为默认", text(list.getChildAt(0), R.id.tv_set_default));

        // Only the name is changed here, and the address assertion below proves that the edit
        // keeps the other fields.
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        Accounts.type(screen, R.id.et_name, "王小五");
        screen.findViewById(R.id.btn_save).performClick();
        // The check uses startsWith, so the name only has to lead the row's name text.
        waitUntil("the edited address", () -> text(list.getChildAt(0), R.id.tv_name).startsWith("王小五"));
        assertEquals("广东省广州市天河路1号", text(list.getChildAt(0), R.id.tv_address));

        // Deleting the second row, which is the current default, leaves just the edited address.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        waitUntil("the deletion", () -> list.getChildCount() == 1);
        assertTrue(text(list.getChildAt(0), R.id.tv_name).startsWith("王小五"));
    }

    @Test
    public void ordersOpenTheirPagesAndAnUnpaidOneIsCancelled() {
        Accounts.newUser();
        String id = TGConfig.getUserTableId();
        // Two orders are seeded straight into the server table: a paid one (State 1) and an unpaid
        // one (State 0), with ids that prefix P or U to the user's table id so they belong to this
        // user only.
        server.addRow("orders", "{\"OrderId\":\"P" + id + "\",\"UserTableId\":\"" + id + "\",\"ClassName\":\"行测精讲班\",\"Cash\":\"980.00\","
                + "\"Time\":\"2024-05-01 10:00\",\"IsExpire\":false,\"State\":\"1\",\"KuaiDiStatus\":\"1\",\"PayType\":\"1\"}");
        server.addRow("orders", "{\"OrderId\":\"U" + id + "\",\"UserTableId\":\"" + id + "\",\"ClassName\":\"申论班\",\"Cash\":\"99.00\","
                + "\"Time\":\"2024-05-02 10:00\",\"IsExpire\":false,\"State\":\"0\",\"KuaiDiStatus\":\"0\",\"PayType\":\"2\"}");
        DingdanListActivity screen = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_dingdan);
        // The unpaid order is listed first, although it was seeded second.
        waitUntil("the two orders", () -> rows.getChildCount() == 2);
        View unpaid = rows.getChildAt(0);
        View paid = rows.getChildAt(1);
        assertEquals("订单号：U" + id, text(unpaid, R.id.tv_dingdanhao));
        assertEquals("去支付", text(unpaid, R.id.tv_purchase_state));

        // A paid row opens its payment-info page, while its details label opens the order
        // description page, each through TGHtmlActivity with the order id in the address.
        paid.performClick();
        assertTrue(startedPage(screen).endsWith("/pay/order_info.aspx?oid=P" + id));
        paid.findViewById(R.id.tv_details).performClick();
        assertTrue(startedPage(screen).endsWith("/pages/myorderdes.html?oid=P" + id));
        // On an unpaid order the state label leads to the payment page for that order.
        unpaid.findViewById(R.id.tv_purchase_state).performClick();
        assertTrue(startedPage(screen).endsWith("/tgmobile/package/Android_order.aspx?oid=U" + id));

        // On an unpaid order the details label cancels the order instead of opening a page, and
        // row 0 then shows the cancelled state.
        unpaid.findViewById(R.id.tv_details).performClick();
        waitUntil("the cancelled order", () -> "交易取消".equals(text(rows.getChildAt(0), R.id.tv_purchase_state)));
    }

    @Test
    public void purchasePagesHandTheirCallsToTheApp() {
        Intent intent = new Intent().putExtra("web_pid", "42");
        // TGHtmlActivity builds the course-details address from the web_pid extra, here pid 42.
        TGHtmlActivity html = Robolectric.buildActivity(TGHtmlActivity.class, intent).setup().get();
        WebView web = html.findViewById(R.id.web_view);
        assertEquals("http://www.learnhub.example/course/coursedetails.aspx?pid=42", shadowOf(web).getLastLoadedUrl());
        // The object registered under the JavaScript name purchase is taken from the shadow
        // WebView and called directly, as page script would.
        PurchaseInterface bridge = (PurchaseInterface) shadowOf(web).getJavascriptInterface("purchase");
        bridge.ToLogin();
        ShadowActivity.IntentForResult login = shadowOf(html).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // ToLogin starts LoginActivity for a result with goToPageType 5; a missing extra would
        // read 0 and fail.
        assertEquals(5, login.intent.getIntExtra("goToPageType", 0));
        // A login result carrying IsLogin true makes the page reload exactly once.
        shadowOf(html).receiveResult(login.intent, 1, new Intent().putExtra("IsLogin", true));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // Topay opens the order list and finishes the web page.
        bridge.Topay();
        assertEquals(DingdanListActivity.class.getName(), nextStarted(html).getComponent().getClassName());
        assertTrue(html.isFinishing());

        // ActivePageActivity reads its path from the extra under key 3 and loads it on the site's
        // host.
        Intent active = new Intent().putExtra("3", "/active/a.html");
        ActivePageActivity page = Robolectric.buildActivity(ActivePageActivity.class, active).setup().get();
        WebView activeWeb = page.findViewById(R.id.web_view);
        assertEquals("http://www.learnhub.example/active/a.html", shadowOf(activeWeb).getLastLoadedUrl());
        ((PurchaseInterface) shadowOf(activeWeb).getJavascriptInterface("purchase")).Tosuccess();
        // Tosuccess on the activity page's bridge opens the class list.
        assertEquals(MyClassListActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }
}
