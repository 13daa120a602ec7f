/*
 * Starts MainActivity against the test server and checks its startup: the user config is fetched
 * and stored in preferences, a device id is made once and sent with each config request, and the
 * tabs are built even when the request fails. It also checks switching tabs by showing and hiding
 * fragments, the forced-update dialog whose download goes through DownloadService to
 * DownloadManager, and the openApp switch that sends the user to RadishHomeActivity until the
 * stored show flag is set. Tests that change the server config or api.base put them back in a
 * finally block.
 */
package com.zaldavia.huajiao.mainhome.activity;

import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.filedownload.DownloadService;
import com.zaldavia.huajiao.progress.RadishHomeActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.view.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends ApiTest {

    /**
     * The config reply arrives after setup returns, so callers wait for a tab before checking.
     */
    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static Fragment tab(MainActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void startStoresConfigMakesDeviceIdOnceThenBuildsTabs() throws Exception {
        // Baseline: the request at index before is the one this start sends.
        int before = server.requests("user/userConfig/").size();
        MainActivity a = start();
        idleUntil(() -> tab(a, "home") != null);
        DataSharedPreference ds = new DataSharedPreference(a);
        assertEquals("4", ds.getPageSize());
        assertEquals("1", ds.getTempChoose());
        assertEquals("1", ds.getProCateId());
        assertEquals("0", ds.getIsChangeMarket());
        assertEquals("0", ds.getOpenApp());
        assertEquals("示例网络科技有限公司", ds.getCompanyName());
        assertTrue(ds.getAgreeeUrl().endsWith("/page/agreement"));
        assertTrue(ds.getRedirectUrl().endsWith("/page/redirect"));
        assertEquals(Arrays.asList("market://details?id=com.jumu.yiluyidai"), ds.getAppStoreUrl());
        assertEquals("1", ds.getVersion());
        assertEquals("10", new JSONObject(ds.getHomeData()).getJSONObject("500").getString("7"));
        String uuid = ds.getUUID();
        assertFalse(uuid.isEmpty());
        // The device code sent is the stored UUID.
        assertEquals(uuid, server.requests("user/userConfig/").get(before).get("deviceCode"));
        assertTrue(tab(a, "home").isVisible());
        assertNull(ShadowDialog.getLatestDialog()); // same version: no update offer

        // A second start must send the same UUID, not make a new one.
        start();
        idleUntil(() -> server.requests("user/userConfig/").size() == before + 2);
        assertEquals(uuid, server.requests("user/userConfig/").get(before + 1).get("deviceCode"));
    }

    @Test
    public void failedConfigRequestBuildsTabsFromStoredConfig() throws Exception {
        new DataSharedPreference(RuntimeEnvironment.getApplication()).setPageSize("2");
        String base = System.getProperty("api.base");
        int port;
        // Opening and closing a socket on port 0 yields a loopback port with nothing listening, so
        // the config request fails.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = closed.getLocalPort();
        }
        // api.base is pointed at the dead port and restored in finally, whether or not the tabs
        // appear.
        System.setProperty("api.base", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
        try {
            MainActivity a = start();
            idleUntil(() -> tab(a, "home") != null);
        } finally {
            System.setProperty("api.base", base);
        }
    }

    @Test
    public void tabsSwitchByShowAndHide() {
        MainActivity a = start();
        idleUntil(() -> tab(a, "home") != null);
        NavigationView nav = a.findViewById(R.id.navigation_view);
        String[] tags = {"home", "newbusiness", "find", "mine"};
        String[] titles = {"首页", "新口子", "发现", "我的"};
        // Each tab is clicked once, in the order find, newbusiness, mine, home; home already
        // exists from startup, so its check shows a tab is reused rather than added again.
        for (int i : new int[]{2, 1, 3, 0}) {
            Fragment before = tab(a, tags[i]);
            assertEquals(titles[i], ((TextView) nav.getChildAt(i)).getText().toString());
            nav.getChildAt(i).performClick();
            shadowOf(a.getMainLooper()).idle();
            for (int j = 0; j < tags.length; j++) {
                Fragment f = tab(a, tags[j]);
                // Exactly the clicked tab is visible, and the failure message names the tag.
                assertEquals(tags[j], i == j, f != null && f.isVisible());
            }
            if (before != null) {
                assertSame(before, tab(a, tags[i])); // added once, then shown again
            }
        }
    }

    @Test
    public void newerForcedVersionOffersDownloadWithoutCancel() throws Exception {
        // Version 2 is newer than the stored 1, and isUpdate 1 makes the offer forced: not
        // cancelable and with no negative button.
        JsonObject v = server.config().getAsJsonObject("appVersions");
        v.addProperty("version", "2");
        v.addProperty("isUpdate", 1);
        try {
            Context app = RuntimeEnvironment.getApplication();
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            // Binding DownloadService returns this instance's binder, so the dialog's download
            // goes through a real service.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(app, DownloadService.class), service.onBind(null));
            start();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("修复已知问题", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertFalse(shadowOf(dialog).isCancelable());
            assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idleFor(100);
            // The download queue must hold a request for the config's downUrl saved under the
            // apk's name.
            Cursor c = ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).query(new DownloadManager.Query());
            assertTrue(c.moveToFirst());
            assertEquals(v.get("downUrl").getAsString(), c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI)));
            assertTrue(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/com.jumu.yiluyidai.apk"));
        } finally {
            v.addProperty("version", "1");
            v.addProperty("isUpdate", 0);
        }
    }

    @Test
    public void openAppOpensLoanFlowUntilItIsDone() {
        // With openApp 1 the activity finishes at once, starts RadishHomeActivity and builds no
        // tabs.
        server.config().addProperty("openApp", "1");
        try {
            MainActivity a = start();
            idleUntil(a::isFinishing);
            assertEquals(RadishHomeActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertNull(tab(a, "home"));

            // Once the show flag is stored, the next start stays and builds the tabs.
            new DataSharedPreference(a).setShowMyloan("show");
            MainActivity b = start();
            idleUntil(() -> tab(b, "home") != null);
            assertFalse(b.isFinishing());
        } finally {
            server.config().addProperty("openApp", "0");
        }
    }
}
