/*
 * Registration presenter that delegates to SmsCode. senCode sends the verification code. postData
 * posts to the register URL; when SmsCode calls back with a response, it toasts that registration
 * worked and finishes the activity.
 */
package com.zaldavia.huajiao.account.presenter;

import android.app.Activity;

import com.zaldavia.huajiao.account.contract.RegisterActivityContract;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.UIToast;

public class RegisterActivityPresenter extends RegisterActivityContract.Presenter {

    @Override
    public void senCode(String phone, DataSharedPreference ds) {
        SmsCode.send(mContext, phone, ds);
    }

    @Override
    public void postData(String phone, String code, String pwd, DataSharedPreference ds, final Activity activity) {
        SmsCode.post(mContext, LoadURL.REGISTER, phone, code, pwd, ds, new Runnable() {
            @Override
            public void run() {
                UIToast.show(mContext, "注册成功，请登录");
                activity.finish();
            }
        });
    }
}
