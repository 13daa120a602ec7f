package com.zaldavia.huajiao;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.example.xrecyclerview.XRecyclerView;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;

import static org.junit.Assert.fail;

/**
 * Base of the tests that run the app against the API stand-in: one server per test class, started
 * (and api.base set) before any request.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Three statics outlive a test: DataSharedPreference's preferences (an earlier test's session and
     * config), ButterKnife's debounce, which a test ending right after a tap leaves closed, and
     * FileProvider's roots, made from the folders of the first test that used it. Each test starts
     * logged out with nothing stored and taps open.
     */
    @Before
    public void startClean() throws ReflectiveOperationException {
        new DataSharedPreference(RuntimeEnvironment.getApplication()).getSharedPreferences().edit().clear().commit();
        MyApplication.getInstance().setUser(null);
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper, letting background HTTP finish, until the condition holds; fails after 10 s. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Advances the main looper's clock by ms, running what falls due (postDelayed, timers). */
    protected static void idleFor(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The params of the latest request to the path. */
    protected static Map<String, String> lastRequest(String path) {
        List<Map<String, String>> requests = server.requests(path);
        return requests.get(requests.size() - 1);
    }

    /** Scrolls the list to its end while the next call to path fails, then once more: load-more asks again. */
    protected static void loadMoreFailingOnce(XRecyclerView list, String path) {
        server.failNext(path);
        list.scrollBy(0, 5000);
        idleUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        list.scrollBy(0, -10);
        list.scrollBy(0, 5000);
    }

    /** Adds the account on the server and stores the session as LoginActivity does. */
    protected static User login(String phone, String password) {
        String[] account = server.addAccount(phone, password);
        Context ctx = RuntimeEnvironment.getApplication();
        DataSharedPreference ds = new DataSharedPreference(ctx);
        ds.setUserId(account[0]);
        ds.setToken(account[1]);
        ds.setMobile(phone);
        DataSharedPreference.setString(ctx, "myPhone", phone);
        User user = new User(account[0], account[1], phone);
        MyApplication.getInstance().setUser(user);
        return user;
    }
}
