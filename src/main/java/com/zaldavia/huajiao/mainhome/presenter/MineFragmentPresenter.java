/*
 * Handles the signed-in user's sign-in action and profile refresh for the personal page. Both
 * methods read accountId and token from the current user and return without a request if either is
 * blank. Otherwise each builds a signed parameter map the same way and posts it. A successful
 * sign-in reply triggers requestUserInfo, which copies the userInfo fields into shared preferences
 * and then shows the stored total points in the given TextView. Both outcomes of the sign-in post
 * the same button108 event through PostBuried. In requestUserInfo, a login-timeout error opens the
 * login screen and closes the given activity.
 */
package com.zaldavia.huajiao.mainhome.presenter;

import android.app.Activity;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.mainhome.contract.MineFragmentContact;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIToast;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.LinkedHashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class MineFragmentPresenter extends MineFragmentContact.Presenter {

    @Override
    public void postQiandao(Activity activity, TextView txtPoints) {
        // Created on each call. It supplies the device code and the stored point and totalPoint
        // values sent to the server.
        DataSharedPreference ds = new DataSharedPreference(mContext);
        final HttpSender sender = new HttpSender(mContext,
                "https://api.loanapp.example/apiv4/main/usersign/");//签到接口
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        // Checked before any request, so a user without an account id or token causes no network
        // call and sees nothing.
        if (StringUtils.isBlank(accountId) || StringUtils.isBlank(token)) {
            return;
        }
        mapSign.put("accountId", accountId);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        // point and totalPoint are whatever requestUserInfo last saved, so this request carries
        // the figures from the previous profile fetch.
        mapSign.put("point", ds.getPoint());
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", token);
        mapSign.put("totalPoint", ds.getTotalPoint());
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        // key goes only into the signed map and is never sent as a parameter. Both maps keep
        // insertion order, which SignUtil.getSign receives.
        mapSign.put("key", "YOUR_SIGN_KEY");
        final LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("point", ds.getPoint());
        // The signature is computed from mapSign, so the point, totalPoint and timeStamp values
        // sent here must match the signed ones.
        mapPramas.put("sign", MD5Encoder
                .encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("totalPoint", ds.getTotalPoint());
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorType, Call call, Exception e) {
                // An error shows nothing to the user; only the button108 event is posted.
                PostBuried.requestBuried(mContext, ds, "button108", "");

            }

            @Override
            public void onResponse(int code, String response) {
                // The reply body is not read, so any response reaches this path. The profile is
                // fetched again, so the shown points update only when that second call returns;
                // the toast appears at once, before then.
                requestUserInfo(activity, txtPoints);
                Toast.makeText(mContext, "签到成功", Toast.LENGTH_LONG).show();
                PostBuried.requestBuried(mContext, ds, "button108", "");
            }
        });

    }

    @Override
    public void requestUserInfo(final Activity activity, final TextView txtPoints) {
        // Declared final because the callback below writes each profile field into it.
        final DataSharedPreference ds = new DataSharedPreference(mContext);
        final HttpSender sender = new HttpSender(mContext,
                "https://api.loanapp.example/apiv4/main/userinfo/");
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<String, String>();
        String accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
        String token = MyApplication.getInstance().getCurrentUser().getToken();
        // Same guard as the sign-in request: no request is made without both an account id and a
        // token.
        if (StringUtils.isBlank(accountId) || StringUtils.isBlank(token)) {
            return;
        }
        mapSign.put("accountId", accountId);
        mapSign.put("deviceCode", ds.getUUID());
        mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
        mapSign.put("source", Constants.SOURCE);
        mapSign.put("terminalId", "A");
        mapSign.put("timeStamp", timeStamp);
        mapSign.put("token", token);

        // Unlike the sign-in request, no point fields are sent or signed here.
        mapSign.put("version", SystemUtil.getVersionCode(mContext));
        mapSign.put("key", "YOUR_SIGN_KEY");
        final LinkedHashMap<String, String> mapPramas = new LinkedHashMap<String, String>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        mapPramas.put("sign", MD5Encoder
                .encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);

        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int errorType, Call call, Exception e) {
                // Any error type other than LOGIN_OVER_TIME, including network failures, shows the
                // same toast and leaves the activity open.
                if (errorType == Constants.LOGIN_OVER_TIME) {//跳转到登录，并finish当前页
                    UIUtil.startActivity(LoginActivity.class, null);
                    activity.finish();
                } else {
                    UIToast.show(mContext, "服务器异常，请检查网络后重试");
                }

            }

            @Override
            public void onResponse(int code, String response) {
                // getString throws JSONException when a key is missing or userInfo is absent. One
                // missing field stops the copying at that point: earlier fields stay saved, later
                // ones and the TextView keep their old values, and the error is only printed.
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("userInfo");

                    String applyDone = data.getString("applyDone");
                    ds.setApplyDone(applyDone);
                    // 产品标识
                    String appCode = data.getString("appCode");
                    ds.setAppCode(appCode);
                    // 头像
                    String avatar = data.getString("avatar");
                    ds.setAvatar(avatar);



                    // 身份证正面
                    String certPositive = data.getString("certPositive");
                    ds.setIDCardFront(certPositive);

                    // 身份证反面
                    String certOpposite = data.getString("certOpposite");
                    ds.setIDCardBack(certOpposite);
                    // 手机验证
                    String mobile = data.getString("mobile");
                    ds.setUser_autPhone(mobile);

                    // 服务密码
                    String servicePwd = data.getString("servicePwd");
                    ds.setService_pswd(servicePwd);
                    // 银行卡
                    String cardNumber = data.getString("cardNumber");
                    ds.setBankCard(cardNumber);
                    //银行名称
                    String bankName = data.getString("bankName");
                    ds.setBankName(bankName);

                    // 积分
                    String point = data.getString("point");
                    ds.setPoint(point);
                    // 总积分
                    String totalPoint = data.getString("totalPoint");
                    ds.setTotalPoint(totalPoint);
                    //余额
                    String money = data.getString("money");
                    ds.setMoney(money);
                    String checkMoneyName = data.getString("checkMoneyName");
                    ds.setCheckMoneyName(checkMoneyName);
                    // The total is read back from preferences, so it shows the value saved just
                    // above.
                    txtPoints.setText(ds.getTotalPoint());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
