/*
 * Sends a button-click tracking record to a fixed HTTPS endpoint. requestBuried builds one map of
 * fields to sign, hashes its signature string with MD5, then builds a second map of the fields
 * actually posted, with that hash under sign. Whether the user is logged in and whether a product
 * id is given decide which fields go into each map. The post runs through HttpSender, and both its
 * reply and any error are ignored.
 */
package com.zaldavia.huajiao.base;

import android.content.Context;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class PostBuried {

    /**
     * dsp must be non-null and btn names the clicked button; a prodId that StringUtils.isBlank
     * reports as blank drops proId from both maps.
     */
    public static void requestBuried(final Context context, DataSharedPreference dsp, String btn, String prodId) {

        // Read once, so the signed map and the posted map carry the same timestamp value.
        String timeStamp = SystemUtil.getSystemTime();
        //声明map集合用于封装签名参数
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        // These stay empty when logged out, yet the posted map below still sends them as empty
        // strings.
        String accountId = "";
        String token = "";
        // Only logged-in users get accountId and token from the current user into the signed
        // fields.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            if (StringUtils.isBlank(prodId)) {
                map.put("accountId", accountId);
                map.put("buttonName", btn);
                map.put("deviceCode", dsp.getUUID());
                map.put("intefaceType", Constants.INTERFACE_TYPE);
                map.put("source", Constants.SOURCE);
                map.put("terminalId", "A");
                map.put("timeStamp", timeStamp);
                map.put("token", token);
                map.put("version", SystemUtil.getVersionCode(context));
                // Keys go in alphabetical order with key last, and LinkedHashMap keeps that
                // insertion order for SignUtil.getSign; key is signed but never posted.
                map.put("key", "YOUR_SIGN_KEY");
            } else {
                map.put("accountId", accountId);
                map.put("buttonName", btn);
                map.put("deviceCode", dsp.getUUID());
                map.put("intefaceType", Constants.INTERFACE_TYPE);
                map.put("proId", prodId);
                map.put("source", Constants.SOURCE);
                map.put("terminalId", "A");
                map.put("timeStamp", timeStamp);
                map.put("token", token);
                map.put("version", SystemUtil.getVersionCode(context));
                map.put("key", "YOUR_SIGN_KEY");
            }
        } else if (StringUtils.isBlank(prodId)) {
            map.put("buttonName", btn);
            map.put("deviceCode", dsp.getUUID());
            map.put("intefaceType", Constants.INTERFACE_TYPE);
            map.put("source", Constants.SOURCE);
            map.put("terminalId", "A");
            map.put("timeStamp", timeStamp);
            map.put("version", SystemUtil.getVersionCode(context));
            map.put("key", "YOUR_SIGN_KEY");
        } else {
            map.put("buttonName", btn);
            map.put("deviceCode", dsp.getUUID());
            map.put("intefaceType", Constants.INTERFACE_TYPE);
            map.put("proId", prodId);
            map.put("source", Constants.SOURCE);
            map.put("terminalId", "A");
            map.put("timeStamp", timeStamp);
            map.put("version", SystemUtil.getVersionCode(context));
            map.put("key", "YOUR_SIGN_KEY");
        }
        // Holds every signed field except key, adds sign in its alphabetical slot, and always
        // includes accountId and token.
        LinkedHashMap<String, String> OrderMap = new LinkedHashMap<>();
        if (StringUtils.isBlank(prodId)) {
            OrderMap.put("accountId", accountId);
            OrderMap.put("buttonName", btn);
            OrderMap.put("deviceCode", dsp.getUUID());
            OrderMap.put("intefaceType", Constants.INTERFACE_TYPE);
            // map must be complete by this point, because the hash covers only what was put into
            // it above.
            OrderMap.put("sign", MD5Encoder.encode(SignUtil.getSign(map)));
            OrderMap.put("source", Constants.SOURCE);
            OrderMap.put("terminalId", "A");
            OrderMap.put("timeStamp", timeStamp);
            OrderMap.put("token", token);
            OrderMap.put("version", SystemUtil.getVersionCode(context));
        } else {
            OrderMap.put("accountId", accountId);
            OrderMap.put("buttonName", btn);
            OrderMap.put("deviceCode", dsp.getUUID());
            OrderMap.put("intefaceType", Constants.INTERFACE_TYPE);
            OrderMap.put("proId", prodId);
            OrderMap.put("sign", MD5Encoder.encode(SignUtil.getSign(map)));
            OrderMap.put("source", Constants.SOURCE);
            OrderMap.put("terminalId", "A");
            OrderMap.put("timeStamp", timeStamp);
            OrderMap.put("token", token);
            OrderMap.put("version", SystemUtil.getVersionCode(context));
        }
        HttpSender httpSender = new HttpSender(context, "https://api.example/apiv4/productNew/buried/");
        // Both callbacks are empty, so a failed post is neither retried nor reported to the
        // caller.
        httpSender.requestPost(OrderMap, new HttpCallBack(httpSender) {
            @Override
            public void onResponse(int id, String response) {

            }

            @Override
            public void onError(int id, Call call, Exception e) {

            }
        });
    }
}
