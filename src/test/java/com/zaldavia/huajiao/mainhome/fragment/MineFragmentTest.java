/*
 * Hosts MineFragment on its own in a plain AppCompatActivity and checks its texts and the screens
 * its entries start. show() adds the fragment with commitNow, so its view exists as soon as show()
 * returns. tap() clicks a view, idles the main looper, and returns the next started intent, or
 * null if none was started. Preferences are written through ds before show() or between taps.
 * Posted codes are read from the test server's productNew/buried/ requests.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.minehome.activity.AgreementActivity;
import com.zaldavia.huajiao.minehome.activity.FanliListActivity;
import com.zaldavia.huajiao.minehome.activity.RecordActivity;
import com.zaldavia.huajiao.minehome.activity.SettingActivity;
import com.zaldavia.huajiao.minehome.activity.WebviewActivity;
import com.zaldavia.huajiao.progress.MyInfoActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineFragmentTest extends ApiTest {

    /**
     * Each test gets its own instance, so app and ds are created once per test; ds writes the
     * preferences the fragment reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DataSharedPreference ds = new DataSharedPreference(app);
    private AppCompatActivity host;
    private MineFragment fragment;

    private void show() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MineFragment();
        // commitNow adds the fragment synchronously, so text() and tap() can use getView() at
        // once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private TextView text(int id) {
        return (TextView) fragment.getView().findViewById(id);
    }

    /** Taps the entry and returns the screen it started, if any; idles so the tap's debounce ends. */
    private Intent tap(int id) {
        fragment.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        // Returns null when the tap starts nothing, as for the about entry without a URL.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void loggedOutShowsTheLoginPromptThatOpensLogin() {
        show();
        assertEquals("登录/注册", text(R.id.txt_login).getText().toString());
        assertEquals(LoginActivity.class.getName(), tap(R.id.txt_login).getComponent().getClassName());
    }

    @Test
    public void showsPointsFromUserInfoAndSignInAddsPoints() {
        login("13900000001", "123456");
        show();
        assertEquals("13900000001", text(R.id.txt_login).getText().toString());
        // The points come from a user-info request, so the test waits for "0", then for "10" after
        // sign-in.
        idleUntil(() -> "0".equals(text(R.id.txt_points).getText().toString()));
        tap(R.id.btn_qiandao);
        idleUntil(() -> "10".equals(text(R.id.txt_points).getText().toString()));
    }

    @Test
    public void eachEntryOpensItsScreenAndAboutNeedsAnUrl() {
        login("13900000002", "123456");
        // Both preferences are set before show(), so the fragment has them from the start.
        ds.setShowMyloan("show");
        // An empty about URL makes the about entry show a toast and start no screen, which the
        // assertNull below checks.
        ds.setAboutUrl("");
        show();
        assertEquals(RecordActivity.class.getName(), tap(R.id.rl_my_loan).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.img_setting).getComponent().getClassName());
        assertEquals(AgreementActivity.class.getName(), tap(R.id.rl_suggestions).getComponent().getClassName());
        assertEquals(FanliListActivity.class.getName(), tap(R.id.rl_invite_fanli).getComponent().getClassName());
        assertEquals(MyInfoActivity.class.getName(), tap(R.id.rl_my_information).getComponent().getClassName());

        assertNull(tap(R.id.rl_about_us));
        assertEquals("敬请期待......", ShadowToast.getTextOfLatestToast());
        // The URL is set after the view was built, so the second tap starts WebviewActivity with
        // that URL.
        ds.setAboutUrl(System.getProperty("api.base") + "/page/about");
        Intent about = tap(R.id.rl_about_us);
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(ds.getAboutUrl(), about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("title"));
        assertEquals("button117", about.getStringExtra("back"));

        // The codes are posted asynchronously and in no fixed order, so the test waits for six,
        // then sorts the names before comparing.
        idleUntil(() -> server.requests("productNew/buried/").size() == 6);
        List<String> codes = new ArrayList<>();
        for (Map<String, String> r : server.requests("productNew/buried/")) {
            codes.add(r.get("buttonName"));
        }
        Collections.sort(codes);
        assertEquals("[button103, button109, button111, button113, button116, button118]", codes.toString());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() {
        login("13900000003", "123456");
        show();
        tap(R.id.btn_my_layout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(MyApplication.getInstance().isLogin());
        // Logging out empties the stored token as well as ending the application's session.
        assertEquals("", ds.getToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
        // The same fragment view shows the logged-out prompt again after logout.
        assertEquals("登录/注册", text(R.id.txt_login).getText().toString());
    }
}
