/*
 * Static request builders shared by the register and forgotten-password presenters. send posts a
 * phone to the send-code URL. post sends the phone, code and password to the URL the caller
 * passes, and runs the caller's Runnable from onResponse. Each builds a signature map in
 * alphabetical order with a key entry last, hashes it into sign, and posts a body map that also
 * carries an empty accountId and token.
 */
package com.zaldavia.huajiao.account.presenter;

import android.content.Context;

import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;

import java.util.LinkedHashMap;

import okhttp3.Call;

/**
 * The requests around the verification code, shared by the register and forgotten password
 * presenters: sending the code, and posting phone, code and password.
 */
final class SmsCode {

    static void send(Context context, String phone, DataSharedPreference ds) {
        HttpSender sender = new HttpSender(context, LoadURL.SEND_CODE);
        // One timestamp serves both maps, so the signed and sent values agree.
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("mobile", phone);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(context));
        // key goes only into the signature input; the body never carries it.
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        // An empty accountId and token are sent but are not part of the signature.
        mapPramas.put("accountId", "");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("mobile", phone);
        // sign takes key's place in the body, keeping the alphabetical order.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(context));
        // Both callbacks are empty, so the caller gets no result back.
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int code, Call call, Exception e) {
            }

            @Override
            public void onResponse(int code, String response) {
            }
        });
    }

    /**
     * Posts phone, code and password to url; onSuccess runs on a 9999 answer.
     */
    static void post(Context context, String url, String phone, String code, String pwd, DataSharedPreference ds, final Runnable onSuccess) {
        // url decides the action: the register presenter passes LoadURL.REGISTER and the
        // forgotten-password presenter LoadURL.FORGET_PSWD, with the same fields.
        HttpSender sender = new HttpSender(context, url);
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        // code comes first because the keys are put in alphabetical order.
        mapSign.put("code", code);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("mobile", phone);
        mapSign.put("password", pwd);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(context));
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("code", code);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("mobile", phone);
        mapPramas.put("password", pwd);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(context));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
            }

            @Override
            public void onResponse(int status, String response) {
                // Runs for every response that reaches onResponse; status is not examined here.
                onSuccess.run();
            }
        });
    }
}
