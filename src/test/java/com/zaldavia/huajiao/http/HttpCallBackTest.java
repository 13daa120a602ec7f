package com.zaldavia.huajiao.http;

import android.content.Context;

import com.zaldavia.huajiao.ApiTest;
import com.zaldavia.huajiao.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HttpCallBackTest extends ApiTest {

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
        sender.requestPost(new LinkedHashMap<String, String>(), callBack);
        return callBack;
    }

    @Test
    public void nonJsonOrBlankBodyToastsTheErrorString() {
        HttpCallBack callBack = post("page/not-json");
        idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertTrue(seen.isEmpty());

        ShadowToast.reset();
        callBack.onResponse("  ", 7);
        assertEquals(ctx.getString(R.string.error), ShadowToast.getTextOfLatestToast());
        assertEquals("error -12", seen.get(0));
    }
}
