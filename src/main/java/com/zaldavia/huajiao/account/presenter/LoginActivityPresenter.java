/*
 * Signs and posts the login request. On a parseable answer it stores the account id and token in
 * MyApplication and the preferences, broadcasts com.login locally and continues with goOn. goOn
 * chooses by the launching intent's extras: web_url opens the product page, proid first fetches
 * the apply link through requestProLink, and otherwise the activity finishes. Each request builds
 * two maps. One computes the signature and ends with a key entry that is never sent. The other is
 * sent as the body, with the hashed signature in that entry's place.
 */
package com.zaldavia.huajiao.account.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.account.contract.LoginActivityContract;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.loanhome.model.ProLinkModel;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.Call;

public class LoginActivityPresenter extends LoginActivityContract.Presenter {

    @Override
    public void login(final String phone, String pwd, final DataSharedPreference ds, final Activity activity) {
        HttpSender sender = new HttpSender(mContext, LoadURL.LOGIN);
        // One timestamp serves both maps, so the signed value matches the sent one.
        String timeStamp = SystemUtil.getSystemTime();
        // LinkedHashMap keeps insertion order, so SignUtil.getSign receives the keys
        // alphabetically, with key last, exactly as they are put here.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("mobile", phone);
        mapSign.put("password", pwd);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        // The body adds an empty accountId and token, which are not signed, and carries sign in
        // place of key.
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", "");
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("mobile", phone);
        mapPramas.put("password", pwd);
        // The signature is the MD5Encoder hash of whatever SignUtil.getSign builds from mapSign.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", "");
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
            }

            @Override
            public void onResponse(int status, String response) {
                // accountId and token are required. If either is missing, getString throws,
                // nothing is stored, and there is no broadcast or navigation, so the login screen
                // stays open.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String accountId = jsonObject.getString("accountId");
                    String token = jsonObject.getString("token");
                    // The in-memory user is set before the preferences are written, so isLogin is
                    // true from here on; after a restart, MyApplication.onCreate rebuilds the same
                    // user from ds when the id and token are non-blank.
                    MyApplication.getInstance().setUser(new User(accountId, token, phone));
                    ds.setUserId(accountId);
                    ds.setToken(token);
                    ds.setMobile(phone);
                    // The phone is also kept under myPhone for readers of MyApplication.getString.
                    DataSharedPreference.setString(mContext, "myPhone", phone);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // Sent only after storage, so receivers of com.login already find the new user.
                LocalBroadcastManager.getInstance(MyApplication.getContext()).sendBroadcast(new Intent("com.login"));
                goOn(activity, ds);
            }
        });
    }

    /**
     * Continues where the extras point: web_url opens that page, proid the product's apply link;
     * without them it closes, opening MainActivity first when nothing lies beneath.
     */
    private void goOn(Activity activity, DataSharedPreference ds) {
        Intent intent = activity.getIntent();
        // web_url takes precedence over proid; an intent carrying both opens web_url directly.
        if (!StringUtils.isBlank(intent.getStringExtra("web_url"))) {
            HashMap<String, String> map = new HashMap<>();
            map.put("web_url", intent.getStringExtra("web_url"));
            map.put("web_title", "产品申请");
            // Fixed title, and no back or dialog extras are passed, unlike the proid path.
            UIUtil.startActivity(ProductWebActivity.class, map);
        } else if (!StringUtils.isBlank(intent.getStringExtra("proid"))) {
            requestProLink(intent.getStringExtra("proid"), ds, activity);
            // Returns without finishing, because requestProLink finishes the activity itself on
            // response or error.
            return;
        } else if (activity.isTaskRoot()) {
            // after logout or an expired session nothing lies beneath: back to the tabs
            UIUtil.startActivity(MainActivity.class, null);
        }
        // Reached from the web_url branch and the branch with no extras; the activity closes after
        // any new screen has been started.
        activity.finish();
    }

    /**
     * Fetches the product's apply link and opens it with the codes this screen was handed.
     */
    private void requestProLink(String id, DataSharedPreference ds, final Activity activity) {
        HttpSender sender = new HttpSender(mContext, LoadURL.HOME_PRODUCT_APPLY);
        // Read after login stored the user, so these are the new account id and token, not the
        // empty fallback.
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        String timeStamp = SystemUtil.getSystemTime();
        // Unlike login, accountId and token are part of the signed map here.
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        mapSign.put("accountId", accountId);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("proId", id);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", token);
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");

        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("proId", id);
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorCode, Call call, Exception e) {
                // On error the login screen closes without opening the product page; the user
                // remains logged in.
                activity.finish();
            }

            @Override
            public void onResponse(int status, String response) {
                ProLinkModel proLinkModel = GsonUtil.getInstance().json2Bean(response, ProLinkModel.class);
                Intent intent = activity.getIntent();
                HashMap<String, String> map = new HashMap<>();
                map.put("web_url", proLinkModel.getGoUrl());
                map.put("web_title", "产品申请");
                map.put("web_type", "pro");
                // The five extras handed to the login screen pass through unchanged; any that are
                // absent go in as null, since getStringExtra returns null for a missing key.
                map.put("back", intent.getStringExtra("back"));
                map.put("refresh", intent.getStringExtra("refresh"));
                map.put("dialog_back", intent.getStringExtra("dialog_back"));
                map.put("dialog_x", intent.getStringExtra("dialog_x"));
                map.put("dialog_apply", intent.getStringExtra("dialog_apply"));
                UIUtil.startActivity(ProductWebActivity.class, map);
                // Finishes only after the product page has been started, so the login screen does
                // not stay beneath it.
                activity.finish();
            }
        });
    }
}
