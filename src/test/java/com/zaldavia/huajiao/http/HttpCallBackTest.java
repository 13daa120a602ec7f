/*
 * Checks how HttpCallBack and SessionCallBack treat bodies that are not usable API replies: a
 * non-JSON page, a blank body or JSON without a code each reach onError with id -12 instead of
 * onResponse. HttpCallBack also shows the error string as a toast.
 */
package com.zaldavia.huajiao.http;

import android.content.Context;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;

public class HttpCallBackTest extends ApiTest {

    /**
     * Records, in call order, what the overridden callbacks receive; JUnit makes a new instance
     * per test, so each test starts empty.
     */
    private final List<String> seen = new ArrayList<>();
    private final Context ctx = RuntimeEnvironment.getApplication();

    private HttpCallBack post(String path) {
        HttpSender sender = new HttpSender(ctx, "https://api.example/" + path);
        HttpCallBack callBack = new HttpCallBack(sender) {
            @Override
            public void onError(int id, Call call, Exception e) {
                seen.add("error " + id);
            }

            @Override
            public void onResponse(int id, String result) {
                seen.add(result);
            }
        };
        // The request is posted with no fields and answered asynchronously, so the test waits for
        // the toast before reading seen.
        sender.requestPost(new LinkedHashMap<String, String>(), callBack);
        return callBack;
    }

    @Test
    public void nonJsonBlankOrCodelessBodyToastsAndReportsTheError() {
        HttpCallBack callBack = post("page/not-json");
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("error -12"), seen);

        ShadowToast.reset();
        // Calling the body-first onResponse directly feeds a body without a request; each of these
        // two adds one more error -12 even though 7 was passed as the id, so seen reaches three
        // entries.
        callBack.onResponse("  ", 7);
        callBack.onResponse("{\"message\":\"成功\"}", 7);
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("error -12", "error -12", "error -12"), seen);
    }

    @Test
    public void sessionCallBackReportsNonJsonAndCodelessBodies() {
        SessionCallBack callBack = new SessionCallBack(new HttpSender(ctx, "https://api.example/")) {
            @Override
            public void onError(int id, Call call, Exception e) {
                seen.add("error " + id);
            }

            @Override
            public void onResponse(int id, String result) {
                seen.add(result);
            }

            // Left empty because the session header plays no part here.
            @Override
            public void responseHeaderSession(String session) {
            }
        };
        // The same two kinds of body must each reach onError with -12.
        callBack.onResponse("not json", 1);
        callBack.onResponse("{\"message\":\"成功\"}", 1);
        assertEquals(Arrays.asList("error -12", "error -12"), seen);
    }
}
