/*
 * Drives the push receiver with a notification-opened broadcast and checks which screen it starts.
 * A URL under "extra" in the JSON extra gives a web page with that URL, the notification title and
 * a fixed type; anything else gives the main screen and an error toast. The open helper sends the
 * broadcast, runs the main looper, then reads the next started activity, so each call sees the
 * intent its own broadcast caused.
 */
package com.zaldavia.huajiao.receiver;

import android.app.Application;
import android.content.Intent;

import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    private static Intent open(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "活动上线")
                .putExtra("cn.jpush.android.EXTRA", extra));
        // Robolectric delivers the broadcast through the main looper; without idling, the receiver
        // has not run yet and no started activity is found.
        shadowOf(app.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedNotificationWithUrlOpensWebPage() {
        Intent web = open("{\"extra\":\"https://api.lender.example/page/active\"}");
        assertEquals(ProductWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://api.lender.example/page/active", web.getStringExtra("web_url"));
        assertEquals("活动上线", web.getStringExtra("web_title"));
        assertEquals("menuicon", web.getStringExtra("web_type"));

        // getNextStartedActivity consumes each intent it returns, so this reads the second
        // broadcast's intent, not the first one again.
        web = open("{\"id\": 5, \"extra\": \"https://api.lender.example/page/active\"}"); // another key, spaces
        assertEquals("https://api.lender.example/page/active", web.getStringExtra("web_url"));
    }

    @Test
    public void openedNotificationWithoutUrlOpensMainScreen() {
        // An empty JSON object has no "extra" key, which takes the fallback path.
        Intent main = open("{}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The flags are compared exactly, so any further flag the receiver adds fails this check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, main.getFlags());
        assertEquals("服务器异常", ShadowToast.getTextOfLatestToast());
    }
}
