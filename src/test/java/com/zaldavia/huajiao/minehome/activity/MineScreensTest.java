/*
 * Exercises screens of the mine section against the server: the about web page, a password change
 * followed by login with the new password, feedback, the list of loans applied for, and the rebate
 * list. open builds any activity with string extras given as key/value pairs. apply records an
 * application by posting straight to the server, bypassing the app's screens. rows waits for a
 * RecyclerView adapter to reach a count, lays the list out, and joins the product names of the
 * bound rows. Each test that needs a user logs in with its own phone number.
 */
package com.zaldavia.huajiao.minehome.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineScreensTest extends ApiTest {

    /**
     * shadowOf(app) reads activities started through the application context, as the settings
     * screen's click does.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * extras alternate key and value: ("url", u, "title", t) puts two extras. An odd count throws
     * ArrayIndexOutOfBoundsException at extras[i + 1].
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The user applies for the product on the server (as the loan detail's apply does). */
    private static void apply(User user, String proId) throws Exception {
        // Writing a body with doOutput set turns HttpURLConnection's default GET into a POST, sent
        // as a plain form body.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base") + "/apiv4/main/productApply/").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("accountId=" + user.getAccountId() + "&token=" + user.getToken() + "&proId=" + proId).getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode waits for the full answer, so the application exists on the server
        // before the list screen is opened.
        assertEquals(HttpURLConnection.HTTP_OK, c.getResponseCode());
    }

    /** Names of the products the list shows, once it shows count rows. */
    private static String rows(Activity list, int count) {
        RecyclerView rv = list.findViewById(R.id.xRecyclerView);
        // Waits on the adapter count, not the child count, because rows only become child views
        // after the measure and layout below.
        idleUntil(() -> rv.getAdapter().getItemCount() == count);
        // An exact 480x2000 measure and layout makes the list bind its rows even though no window
        // draws it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.txt_loan_name_fanli);
            // Children without a product-name view are skipped.
            if (name != null) {
                names.append(name.getText()).append(' ');
            }
        }
        // trim drops the trailing space, so "A B " becomes "A B".
        return names.toString().trim();
    }

    @Test
    public void aboutUsLoadsItsPageAndPostsBack() {
        String url = System.getProperty("api.base") + "/page/about";
        // The value under "back" is what the back click sends as buttonName.
        WebviewActivity about = open(WebviewActivity.class, "url", url, "title", "关于我们", "back", "button117");
        assertEquals(url, shadowOf((android.webkit.WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("关于我们", ((TextView) about.findViewById(R.id.tv_title)).getText().toString());
        about.findViewById(R.id.iv_icon_back).performClick();
        assertTrue(about.isFinishing());
        // The tracking request is sent asynchronously after finishing, so its arrival is polled
        // for.
        idleUntil(() -> server.requests("productNew/buried/").stream().anyMatch(r -> "button117".equals(r.get("buttonName"))));
    }

    @Test
    public void settingsChangeThePasswordAndTheNewOneLogsIn() {
        login("13900000021", "123456");
        SettingActivity settings = open(SettingActivity.class);
        assertEquals("当前版本：V1.0", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());
        settings.findViewById(R.id.txt_update_pwd).performClick();
        // The click only starts the intent; the test builds UpdatePwdActivity itself.
        assertEquals(UpdatePwdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        UpdatePwdActivity update = open(UpdatePwdActivity.class);
        type(update, R.id.ed_old_pwd, "123456");
        update.findViewById(R.id.btn_update_pwd).performClick();
        // With only the old password filled in, the change is refused before any request.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(update, R.id.ed_new_pwd, "654321");
        update.findViewById(R.id.btn_update_pwd).performClick();
        idleUntil(update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // Clearing the user forces a fresh login, and isLogin turning true shows the server
        // accepted the new password.
        MyApplication.getInstance().setUser(null);
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.ed_login_phone, "13900000021");
        type(login, R.id.ed_login_pwd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        idleUntil(() -> MyApplication.getInstance().isLogin());
    }

    @Test
    public void feedbackRefusesEmptyTextAndStoresIt() {
        login("13900000022", "123456");
        AgreementActivity feedback = open(AgreementActivity.class);
        feedback.findViewById(R.id.btn_opinion_commit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.ed_opinion, "希望增加更多产品");
        feedback.findViewById(R.id.btn_opinion_commit).performClick();
        idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Exactly one doopinion request was sent, so the refused empty attempt sent nothing.
        assertEquals(1, server.requests("main/doopinion/").size());
        assertEquals("希望增加更多产品", server.requests("main/doopinion/").get(0).get("content"));
    }

    @Test
    public void myLoansShowTheProductsAppliedFor() throws Exception {
        User user = login("13900000023", "123456");
        // A page size of 10 is stored before the list opens, which leaves room for the two rows
        // expected.
        new DataSharedPreference(app).setPageSize("10");
        apply(user, "102");
        apply(user, "104");
        assertEquals("薪享贷 速易贷", rows(open(RecordActivity.class), 2));
    }

    @Test
    public void rebateListShowsAppliedRebateProductsAndOpensTheApplication() throws Exception {
        User user = login("13900000024", "123456");
        new DataSharedPreference(app).setPageSize("10");
        apply(user, "101");
        apply(user, "102");
        FanliListActivity list = open(FanliListActivity.class);
        // Two products were applied for, but the rebate list shows just one row.
        assertEquals("闪电借", rows(list, 1));
        RecyclerView rv = list.findViewById(R.id.xRecyclerView);
        // The row's apply button starts FanliDetailActivity with id and fanliLoan, the extras
        // FanliDetailActivityTest passes by hand.
        rv.getChildAt(0).findViewById(R.id.txt_applay_fanli).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(FanliDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("30", detail.getStringExtra("fanliLoan"));
    }
}
