/*
 * Callback for okhttp-utils requests that captures a session cookie and then handles the body the
 * same way HttpCallBack does. In parseNetworkResponse, the first Set-Cookie header is cut at its
 * first ';', and the leading name=value part is stored in mSession and passed to
 * responseHeaderSession before the body string is returned. okhttp-utils hands that string to
 * onResponse, which reports success only for valid JSON whose code is SUCCEED, and otherwise calls
 * onError with the server code or -12 and shows a toast. For one response, responseHeaderSession
 * therefore runs before onResponse or onError.
 */
package com.zaldavia.huajiao.http;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIToast;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

public abstract class SessionCallBack extends Callback<String>{

    /**
     * Shares the tag used by HttpCallBack, so both classes log under one filter.
     */
    private static final String TAG = "HttpCallBack";
    private HttpSender sender;
    /**
     * Starts empty and changes only when a cookie containing ';' arrives; the last captured value
     * is kept.
     */
    private String mSession = "";
    public SessionCallBack(HttpSender sender) {
        this.sender = sender;

    }
    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        Headers headers = response.headers();
        try {
            // Only the first Set-Cookie value is used; any further cookies in the same response
            // are ignored.
            List<String> cookies = headers.values("Set-Cookie");
            if (cookies != null && !cookies.isEmpty()) {
                String cookie = cookies.get(0);
                Log.i("header-cookie", "Set-Cookie received");
                // Example: "SID=abc; Path=/" yields "SID=abc"; a cookie with no ';', such as
                // "SID=abc", is not stored, and responseHeaderSession is not called.
                if (cookie.contains(";")) {
                    int end = cookie.indexOf(";");
                    mSession = cookie.substring(0, end); // 取出Session字段
                    responseHeaderSession(mSession);
                }
            }
        }catch (Exception e){
            // A failure while reading the headers only shows a toast; the body is still read and
            // returned below.
            UIToast.show(sender.getContext(), sender.getContext().getResources().getString(R.string.error));
        }
        // An OkHttp response body can be read once, so this string is the copy that reaches
        // onResponse.
        return response.body().string();
    }
    @Override
    public void onError(Call call, Exception e, int id) {
        String s = e == null ? "" : e.toString();
        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http CallBack onError:");
        Log.i(TAG, "id = " + id + " isExecuted = " + call.isExecuted() + " exception = " + s);
        Log.i(TAG, "-------------------------------------------------------------------------");
        onError(id, call, e);
    }

    @Override
    public void onResponse(String response, int id) {

        Log.i(TAG, "-------------------------------------------------------------------------");
        Log.i(TAG, "Http CallBack onResponse:");
        Log.i(TAG, "id = " + id);
        Log.i(TAG, "response = " + response);
        Log.i(TAG, "-------------------------------------------------------------------------");
        JsonParser jp = new JsonParser();
        // From here on the handling matches HttpCallBack.onResponse: -12 marks local failures, and
        // other codes come from the server.
        if (StringUtils.isBlank(response)) {
            onError(-12, null, null);
            UIToast.show(sender.getContext(), sender.getContext().getString(R.string.error));
        } else {
            if (!StringUtils.isGoodJson(response)) {
                onError(-12, null, null);
                UIToast.show(sender.getContext(), sender.getContext().getString(R.string.error));
            } else {
                try {
                    JsonObject jsonObject = jp.parse(response).getAsJsonObject();
                    int status = jsonObject.get(Constants.HTTP_KEY_CODE).getAsInt();
                    if (Constants.SUCCEED == status) {
                        onResponse(status, jsonObject.toString());
                    } else {
                        String message = jsonObject.get(Constants.HTTP_KEY_MESSAGE).getAsString();
                        UIToast.show(sender.getContext(), message);
                        onError(status, null, null);
                    }
                } catch (Exception e) {
                    onError(-12, null, e);
                    UIToast.show(sender.getContext(),
                            sender.getContext().getString(R.string.error));
                }
            }
        }
    }

    public abstract void onError(int id, Call call, Exception e);

    public abstract void onResponse(int id, String result);
    /**
     * Receives the captured name=value cookie, before onResponse or onError runs for the same
     * response.
     */
    public abstract void responseHeaderSession(String session);

}
