/*
 * Sends HTTP requests for one endpoint through okhttp-utils, building the target URL by
 * concatenating host and url at each call. Each public constructor chains to the five-argument
 * form, which stores the Context, both URL parts, the Mode and the dialog flag. The request
 * methods differ only by verb, body and headers: GET with no params, one param or a map of them; a
 * POST form with one field or a map; a POST with a cookie header; and raw JSON bodies with or
 * without a cookie. Most log the URL and payload, then execute asynchronously and hand results to
 * the callback, which uses getContext for toasts.
 */
package com.zaldavia.huajiao.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zaldavia.huajiao.utils.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;

public final class HttpSender {

    private static final String TAG      = "HttpSender";
    private static final String SPL_CHAR = "; ";
    private String  url;
    private String  host;
    private Context context;
    private String LOADING_TITLE;
    private String title;
    private ProgressDialog dialog;
    /**
     * Defaults to true, but every public constructor ends up overwriting it.
     */
    private       Boolean  isShowDialog = true;
    private       Mode     mode         = Mode.DEFAULT;

    public Context getContext() {
        return context;
    }

    /**
     * Throws, so any instance carries the context and host supplied through a public constructor.
     */
    private HttpSender() {
        throw new IllegalArgumentException();
    }

    /**
     * url is empty, so requests go to host alone; passing a full endpoint such as LoadURL.LOGIN as
     * host targets it exactly as written.
     */
    public HttpSender(Context context, String host) {
        this(context, host, "", Mode.DEFAULT);
    }

    public HttpSender(Context context, String host, String url) {
        this(context, host, url, Mode.DEFAULT);
    }

    public HttpSender(Context context, String host, String url, Mode mode) {
        this(context, host, url, mode, true);
    }

    /**
     * context is kept for the callbacks, which read it through getContext to show toasts.
     */
    public HttpSender(Context context, String host, String url, Mode mode, boolean isShowDialog) {
        this.context = context;
        this.host = host;
        this.url = url;
        this.mode = mode;
        this.isShowDialog = isShowDialog;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    /**
     * 请求服务器（GET方式）
     */
    public void requestGet(HttpCallBack callBack) {

        // No separator is added between the parts: host "A/" and url "b/" give "A/b/", so any
        // slash must already be in one of them.
        String url = this.host + this.url;
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url + " { Not params }");
        Log.i(TAG, "-------------------------------------------------------------------------");
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addHeader("Content_type", "Application/json");
        builder.build().execute(callBack);
    }

    /**
     * 请求服务器（GET方式）
     */
    public void requestGet(@NonNull String key, @NonNull String value, HttpCallBack callBack) {

        String url = this.host + this.url;

        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url + " {" + key + ":" + value + "}");
        Log.i(TAG, "-------------------------------------------------------------------------");

        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.addHeader("Content_type", "Application/json");
        // The pair is added to the query string of the GET request.
        builder.addParams(key, value);
        builder.build().execute(callBack);
    }

    /**
     * 请求服务器（GET方式）
     */

    public void requestGet(@Nullable HashMap<String, String> params,
                           @NonNull HttpCallBack callBack) {
        // A null map sends a plain GET with no parameters.
        initGetParam(params).build().execute(callBack);
    }

    private GetBuilder initGetParam(@Nullable HashMap<String, String> params) {

        String url = this.host + this.url;
        GetBuilder builder;

        // Both branches target the same URL; they differ only in adding the params and logging
        // them.
        if (params == null) {
            builder = OkHttpUtils.get().url(url);
        } else {
            builder = OkHttpUtils.get().url(url);
            builder.params(params);
            Log.i(TAG, "-------------------------------------------------------------------------");
            Log.i(TAG, "Http URL FOR GET :" + url + params);
            Log.i(TAG, "-------------------------------------------------------------------------");
        }
        return builder;
    }

    /**
     * 请求服务器（POST方式）
     */

    public void requestPost(@NonNull String key, @NonNull String value,
                            @NonNull HttpCallBack callBack) {
        Logger.saveLog(value);
        String url = this.host + this.url;
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url + " {" + key + ":" + value + "}");
        Log.i(TAG, "-------------------------------------------------------------------------");
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        // Sent as a single form-encoded field in the POST body.
        builder.addParams(key, value);
        builder.build().execute(callBack);
    }

    /**
     * 请求服务器（POST方式）
     */
    public void requestPost(@NonNull HashMap<String, String> params,
                            @NonNull HttpCallBack callBack) {
        // Builds the same request as requestSessionPost; only the callback type differs.
        initPostParam(params).build().execute(callBack);
    }

    /**
     * 请求服务器（POST方式 含Session）
     */
    public void requestSessionPost(@NonNull HashMap<String, String> params,
                                   @NonNull SessionCallBack callBack) {
        // Takes a SessionCallBack, which reads the Set-Cookie header before the body is parsed and
        // passes the session value to the caller.
        initPostParam(params).build().execute(callBack);
    }

    private PostFormBuilder initPostParam(@NonNull HashMap<String, String> params) {

        // params must be non-null, since toString and entrySet are called on it.
        Logger.saveLog(params.toString());
        String url = this.host + this.url;
        PostFormBuilder builder = OkHttpUtils.post().url(url);
        builder.params(params);
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL FOR POST :" + url);
        Log.i(TAG, "Http PARAMS:");
        Set<Map.Entry<String, String>> set = params.entrySet();
        // Logs each field on its own line after the builder has been filled.
        for (Map.Entry<String, String> e : set) {
            Log.i(TAG, e.getKey() + "  :  " + e.getValue() + "");
        }
        Log.i(TAG, "-------------------------------------------------------------------------");
        return builder;
    }

    /**
     * 请求服务器（POST方式，请求头带cookie）
     */
    public void postRegisterLogin(@NonNull HashMap<String, String> params,
                                  @NonNull HttpCallBack callBack, String mSession) {
        Logger.saveLog(params.toString());
        String url = this.host + this.url;
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url);
        Log.i(TAG, "Http params:" + params);
        Log.i(TAG, "-------------------------------------------------------------------------");
        // mSession goes out as the raw cookie header value, such as the name=value pair
        // SessionCallBack passes to responseHeaderSession.
        PostFormBuilder postBuilder = OkHttpUtils.post().addHeader("cookie", mSession).url(url);
        postBuilder.params(params).build().execute(callBack);
    }

    /**
     * 请求服务器（POST方式提交JSON数据）
     */
    public void postJson(@NonNull String json, @NonNull HttpCallBack callBack) {
        String url = this.host + this.url;
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url);
        Log.i(TAG, "Http params:" + json);
        Log.i(TAG, "-------------------------------------------------------------------------");
        // The string is sent unchanged as the request body with a UTF-8 JSON media type; no form
        // fields are added.
        OkHttpUtils.postString().url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(
                json).build().execute(callBack);
    }

    public void postJsonLogin(@NonNull String json, @NonNull HttpCallBack callBack, String mSession) {
        String url = this.host + this.url;
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http URL:" + url);
        Log.i(TAG, "Http params:" + json);
        Log.i(TAG, "-------------------------------------------------------------------------");
        // Same request as postJson, plus a cookie header holding mSession.
        OkHttpUtils.postString().addHeader("cookie", mSession).url(url).mediaType(MediaType.parse("application/json; charset=utf-8")).content(
                json).build().execute(callBack);
    }

    /**
     * 显示进度对话框
     */
    private void showDialog() {
        // The dialog is created once and then reused; back presses and outside touches cannot
        // close it, so it stays up until dismissDialog is called.
        if (isShowDialog) {
            if (context != null) {
                if (dialog == null) dialog = new ProgressDialog(context);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * 关闭进度对话框
     */
    void dismissDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * HTTP请求返回数据类型
     */
    public enum Mode {
        ARRAY, OBJECT, DEFAULT
    }
}
