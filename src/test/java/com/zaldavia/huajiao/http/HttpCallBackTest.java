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

    private HttpCallBack post(String path, String... kv) {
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
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            params.put(kv[i], kv[i + 1]);
        }
        sender.requestPost(params, callBack);
        return callBack;
    }

    @Test
    public void okCodeReachesOnResponse() {
        post("apiv4/user/userConfig/");
        idleUntil(() -> !seen.isEmpty());
        assertTrue(seen.get(0).contains("\"code\":9999"));
    }

    @Test
    public void otherCodeToastsItsMessageAndReachesOnError() {
        server.addAccount("13900000002", "right");
        post("apiv4/user/login/", "mobile", "13900000002", "password", "wrong");
        idleUntil(() -> !seen.isEmpty());
        assertEquals("error 1001", seen.get(0));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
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
