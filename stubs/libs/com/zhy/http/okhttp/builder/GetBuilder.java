// Stand-in for okhttputils' GetBuilder, written small from the app's callers (HttpSender):
// params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    private Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = new LinkedHashMap<>(params);
        return this;
    }

    @Override
    public RequestCall build() {
        // Unlike okhttputils, the api.base property may replace scheme, host and port before
        // params are added.
        HttpUrl.Builder u = OkHttpUtils.redirect(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
        return new RequestCall(requestBuilder().url(u.build()).get().build());
    }
}
