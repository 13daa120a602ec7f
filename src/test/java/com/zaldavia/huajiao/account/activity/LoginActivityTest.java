/*
 * Holds the helpers the other account tests import statically (open, start, next, type, tap,
 * submit) and tests what LoginActivity does after a login. A successful login is checked in the
 * application's current user, the stored preferences and a mine tab that is already showing. Where
 * the login goes next depends on its extras: proid continues the product apply, web_url opens that
 * page, and with neither it starts MainActivity only when it is the task root. Empty fields and a
 * wrong password must leave the screen open.
 */
package com.zaldavia.huajiao.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.view.NavigationView;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends ApiTest {

    /**
     * Returns and removes the next intent the application started, or null when none is pending,
     * so two calls in a row see two different starts.
     */
    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity the intent names, which must be the given class. */
    static <T extends Activity> T start(Class<T> c, Intent intent) {
        // Comparing class names first makes a wrong target fail with a readable message instead of
        // building the wrong activity.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    static LoginActivity open(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        // Extras must come as key, value pairs: open("proid", "101") puts proid=101 on the intent.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return start(LoginActivity.class, i);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps after letting the debounce of the previous tap pass. */
    static void tap(Activity a, int id) {
        shadowOf(a.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /**
     * Both fields are overwritten on each call, so one activity can be submitted again after a
     * refusal, as the wrong-then-right sequences do.
     */
    static void submit(LoginActivity a, String phone, String pwd) {
        type(a, R.id.ed_login_phone, phone);
        type(a, R.id.ed_login_pwd, pwd);
        tap(a, R.id.btn_login);
    }

    /**
     * Waits until the home fragment exists so the navigation is built, clicks child 3 (the mine
     * tab), then idles so the fragment transaction commits and its view can be searched.
     */
    private static TextView mineLabel(MainActivity main) {
        idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("home") != null);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getChildAt(3).performClick();
        shadowOf(main.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("mine").getView().findViewById(R.id.txt_login);
    }

    @Test
    public void loginStoresSessionTellsMineTabAndContinuesTheApply() {
        server.addAccount("13700001111", "abc123");
        // The stored mobile is what LoginActivity must prefill into the phone field, checked below
        // before the password is typed.
        DataSharedPreference ds = new DataSharedPreference(RuntimeEnvironment.getApplication());
        ds.setMobile("13700001111");
        // The label is taken from a MainActivity started before the login, so the later checks
        // show that logging in updates a tab already on screen.
        TextView label = mineLabel(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals("登录/注册", label.getText().toString());

        // as a product row's apply does when logged out
        LoginActivity a = open("proid", "101", "back", "button83", "refresh", "button84",
                "dialog_back", "button85", "dialog_x", "button86", "dialog_apply", "button87");
        assertEquals("13700001111", ((EditText) a.findViewById(R.id.ed_login_phone)).getText().toString());
        type(a, R.id.ed_login_pwd, "abc123");
        tap(a, R.id.btn_login);
        idleUntil(a::isFinishing);

        // After the login finishes, the session is kept in three places: the application's user,
        // the preferences (token and user id) and the myPhone value.
        assertTrue(MyApplication.getInstance().isLogin());
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, ds.getToken());
        assertEquals(MyApplication.getInstance().getCurrentUser().getAccountId(), ds.getUserId());
        assertEquals("13700001111", MyApplication.getString("myPhone", ""));
        assertEquals("13700001111", label.getText().toString());
        // The logged-in label shows the phone and is no longer clickable.
        assertFalse(label.isClickable());

        // With proid set, the login posts productApply with that product id and the new token,
        // then opens the returned apply page in ProductWebActivity with web_type pro.
        Map<String, String> apply = lastRequest("main/productApply/");
        assertEquals("101", apply.get("proId"));
        assertEquals(token, apply.get("token"));
        Intent web = next();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("/page/apply101"));
        assertEquals("pro", web.getStringExtra("web_type"));
        // The button-name extras from the row are passed on unchanged to the web screen.
        for (String k : new String[]{"back", "refresh", "dialog_back", "dialog_x", "dialog_apply"}) {
            assertEquals(a.getIntent().getStringExtra(k), web.getStringExtra(k));
        }
    }

    @Test
    public void webUrlContinuesToThatPageAndNoExtrasCloseOrOpenTheTabs() {
        server.addAccount("13700002222", "abc123");
        // With web_url alone, that exact page is opened after login with a fixed title.
        LoginActivity a = open("web_url", "http://example.test/card");
        submit(a, "13700002222", "abc123");
        idleUntil(a::isFinishing);
        Intent web = next();
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://example.test/card", web.getStringExtra("web_url"));
        assertEquals("产品申请", web.getStringExtra("web_title"));

        LoginActivity b = open(); // from the mine tab: the tabs lie beneath
        // Not being the task root means the tabs lie beneath, so the login just finishes and
        // starts nothing.
        shadowOf(b).setIsTaskRoot(false);
        submit(b, "13700002222", "abc123");
        idleUntil(b::isFinishing);
        assertNull(next());

        // Left as the task root, the login starts MainActivity so something remains to return to.
        LoginActivity c = open(); // after logout nothing lies beneath
        submit(c, "13700002222", "abc123");
        idleUntil(c::isFinishing);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordAreRefusedAndCloseFinishes() {
        server.addAccount("13700003333", "abc123");
        // Counting first lets the later check show that the two empty-field submits sent no
        // request and the wrong password sent exactly one.
        int logins = server.requests("user/login/").size();
        LoginActivity a = open();
        submit(a, "", "abc123");
        // Empty fields are refused before any request, so the toast can be read at once without
        // waiting.
        assertEquals("手机号码不能为空！", ShadowToast.getTextOfLatestToast());
        submit(a, "13700003333", "");
        assertEquals("密码不能为空！", ShadowToast.getTextOfLatestToast());

        submit(a, "13700003333", "wrong");
        idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(logins + 1, server.requests("user/login/").size());
        assertFalse(MyApplication.getInstance().isLogin());
        assertFalse(a.isFinishing());

        tap(a, R.id.img_login_close);
        assertTrue(a.isFinishing());
    }
}
