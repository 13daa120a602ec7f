package com.zaldavia.huajiao.account.presenter;

import android.app.Activity;

import com.zaldavia.huajiao.account.contract.ForgetPwdActivityContract;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.SystemUtil;

import java.util.LinkedHashMap;

import okhttp3.Call;

public class ForgetPwdActivityPresenter extends ForgetPwdActivityContract.Presenter {

    @Override
    public void senCode(String phone, DataSharedPreference ds) {
        SmsCode.send(mContext, phone, ds);
    }

    @Override
    public void postData(String phone, String code, String newPwd, DataSharedPreference ds, final Activity activity) {
        HttpSender sender = new HttpSender(mContext, LoadURL.FORGET_PSWD);
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("code", code);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", "ylyd");
        mapSign.put("mobile", phone);
        mapSign.put("password", newPwd);
        mapSign.put("source", "20170503690");
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", SystemUtil.getSystemTime());
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("code", code);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", "ylyd");
        mapPramas.put("mobile", phone);
        mapPramas.put("password", newPwd);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", "20170503690");
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", SystemUtil.getSystemTime());
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
            }

            @Override
            public void onResponse(int status, String response) {
                activity.finish();
            }
        });
    }
}
