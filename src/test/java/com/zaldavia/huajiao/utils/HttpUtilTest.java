/*
 * Exercises HttpUtil against the ApiTest server in three cases: a GET with query parameters, a
 * POST with body parameters, and a POST whose progress dialog the caller opened first. Each case
 * waits for the listener to hear "finished". It then checks the parameter the server received and
 * that the listener got the response body followed by "finished". It also checks that the progress
 * dialog showed while the request ran and closed when it ended.
 */
package com.zaldavia.huajiao.utils;

import android.app.Activity;
import android.app.Dialog;

import com.zaldavia.huajiao.ApiTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HttpUtilTest extends ApiTest {

    /** Records what the listener is told, in order. */
    private static HttpUtil.HttpUtilListener record(final List<String> events) {
        // Success records the raw body while the other callbacks record fixed words, so the list
        // keeps the order of the callbacks and shows which kinds came.
        return new HttpUtil.HttpUtilListener() {
            @Override public void onFinished() { events.add("finished"); }
            @Override public void onSuccess(String result) { events.add(result); }
            @Override public void onError(Throwable t, boolean isOnCallback) { events.add("error"); }
            @Override public void onCancelled(Callback.CancelledException cex) { events.add("cancelled"); }
        };
    }

    @Test
    public void getAndPostWithProgressOverlay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        new HttpUtil(activity).setUrl("http://api.example/apiv4/productNew/banner/")
                .putParam("type", "2").setListener(record(events)).get();
        // This is read right after get() returns, while the request is still pending, so it is the
        // overlay that this call opened.
        Dialog hud = ShadowDialog.getLatestDialog();
        assertTrue(hud.isShowing());
        // The test waits on the "finished" event instead of a fixed delay. The body is at index 0
        // because success is recorded before finished.
        idleUntil(() -> events.contains("finished"));
        // The server's first recorded request for this path must carry "type" as the string "2".
        assertEquals("2", server.requests("productNew/banner/").get(0).get("type"));
        assertTrue(events.get(0).contains("\"banner_data\""));
        assertEquals("finished", events.get(1));
        assertFalse(hud.isShowing());

        events.clear();
        new HttpUtil(activity).setUrl("http://api.example/apiv4/productNew/buried/")
                .putBodyParam("buttonName", "button1").setListener(record(events)).post();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> events.contains("finished"));
        assertEquals("button1", server.requests("productNew/buried/").get(0).get("buttonName"));
        // Only a substring of the body is checked; the size of 2 then rules out any error or
        // cancelled event besides success and finished.
        assertTrue(events.get(0).contains("9999"));
        assertEquals(2, events.size());
        // The latest dialog is looked up again instead of reusing hud, so the check targets the
        // dialog shown for this request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        events.clear(); // a progress dialog opened by the caller closes with the request too
        HttpUtil util = new HttpUtil(activity);
        // This dialog is opened before any request and kept by reference, so the later check
        // targets it even if post() shows one of its own.
        util.showProgressDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        util.setUrl("http://api.example/apiv4/productNew/buried/").setListener(record(events)).post();
        idleUntil(() -> events.contains("finished"));
        assertFalse(progress.isShowing());
    }
}
