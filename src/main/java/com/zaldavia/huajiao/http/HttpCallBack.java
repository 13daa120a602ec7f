/*
 * Base callback for okhttp-utils string requests that logs each outcome and turns the raw body
 * into app-level results. Network failures reach onError(id, call, e) with the request id. A body
 * counts as success only if it is non-blank, valid JSON and its code equals SUCCEED; onResponse
 * then gets that code and the re-serialized object. A different code shows the server message as a
 * toast and reaches onError with that code, while any local failure reaches onError with -12 and a
 * generic error toast. The sender supplies the Context for the toasts.
 */
package com.zaldavia.huajiao.http;

import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.UIToast;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class HttpCallBack extends StringCallback {

    private static final String TAG = "HttpCallBack";
    private HttpSender sender;
    public HttpCallBack(HttpSender sender) {
        this.sender = sender;

    }
    @Override
    public void onError(Call call, Exception e, int id) {
        // e may be null and is then logged as an empty string.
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
        // -12 is used for every local failure in this method, while rejected responses pass the
        // server's own code.
        if (StringUtils.isBlank(response)) {
            onError(-12, null, null);
            UIToast.show(sender.getContext(), sender.getContext().getString(R.string.error));
        } else {
            if (!StringUtils.isGoodJson(response)) {
                onError(-12, null, null);
                UIToast.show(sender.getContext(), sender.getContext().getString(R.string.error));
            } else {
                try {
                    // A non-object root or a missing code field throws inside the try and ends in
                    // onError(-12).
                    JsonObject jsonObject = jp.parse(response).getAsJsonObject();
                    int status = jsonObject.get(Constants.HTTP_KEY_CODE).getAsInt();
                    if (Constants.SUCCEED == status) {
                        // The id passed on is the status code, not the request id.
                        onResponse(status, jsonObject.toString());
                    } else {
                        // A missing message field also throws, falls to the catch and is reported
                        // as -12.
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

    /**
     * id is the request id for network errors, the server code for rejected responses, or -12;
     * call is non-null only for network errors, and e only for network errors and caught
     * exceptions.
     */
    public abstract void onError(int id, Call call, Exception e);

    public abstract void onResponse(int id, String result);

}
