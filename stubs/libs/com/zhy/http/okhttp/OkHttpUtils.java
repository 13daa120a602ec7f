// Stand-in for okhttputils (com.zhy.http.okhttp), written small from the app's callers (HttpSender):
// the three request builders, run through a real okhttp3 client. Also home of the api.base redirect,
// which the org.xutils stand-in uses too.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    /**
     * The request URL, with scheme, host and port taken from the System property "api.base"
     * (e.g. http://127.0.0.1:8080) when it is set; path and query are kept.
     */
    public static HttpUrl redirect(String url) {
        HttpUrl u = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base == null || base.isEmpty()) return u;
        HttpUrl b = HttpUrl.get(base);
        return u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
    }
}
