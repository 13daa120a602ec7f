/*
 * Posts a password change for the logged-in user as a signed request and, on a successful
 * response, shows a confirmation toast and finishes the activity passed in. Account id and token
 * are read without a login check, so a user must be logged in. The signature map holds the same
 * fields as the request plus key, and its MD5 goes out as sign.
 */
package com.zaldavia.huajiao.minehome.presenter;

import android.app.Activity;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.minehome.contract.SettingActivityContract;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIToast;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class SettingActivityPresenter extends SettingActivityContract.Presenter {

    @Override
    public void updatePwd(String oldPwd, String newPwd, DataSharedPreference ds, final Activity activity) {
        HttpSender sender = new HttpSender(mContext, LoadURL.UPDATE_PSWD);
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        String timeStamp = SystemUtil.getSystemTime();
        // Both passwords are part of the signature, in insertion order newPwd then oldPwd, between
        // intefaceType and source; key is appended last and never sent.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("accountId", accountId);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("newPwd", newPwd);
        mapSign.put("oldPwd", oldPwd);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", token);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        // Request fields match the signed ones except key, with sign placed after oldPwd.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("newPwd", newPwd);
        mapPramas.put("oldPwd", oldPwd);
        // sign is computed from mapSign, so it covers both passwords as sent.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            // On error nothing happens here and the screen stays open, so the user can edit the
            // fields and submit again.
            @Override
            public void onError(int errorCode, Call call, Exception e) {
            }

            @Override
            public void onResponse(int code, String response) {
                // The body is not checked; any call to onResponse counts as success.
                UIToast.show(mContext, "密码修改成功");
                activity.finish();
            }
        });
    }
}
