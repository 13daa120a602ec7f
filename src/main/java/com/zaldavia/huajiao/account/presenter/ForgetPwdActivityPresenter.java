/*
 * Forgotten-password presenter that delegates to SmsCode. senCode sends the verification code.
 * postData posts the phone, code and new password to the forget-password URL, and finishes the
 * activity when SmsCode calls back with a response.
 */
package com.zaldavia.huajiao.account.presenter;

import android.app.Activity;

import com.zaldavia.huajiao.account.contract.ForgetPwdActivityContract;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.utils.DataSharedPreference;

public class ForgetPwdActivityPresenter extends ForgetPwdActivityContract.Presenter {

    @Override
    public void senCode(String phone, DataSharedPreference ds) {
        SmsCode.send(mContext, phone, ds);
    }

    @Override
    public void postData(String phone, String code, String newPwd, DataSharedPreference ds, final Activity activity) {
        SmsCode.post(mContext, LoadURL.FORGET_PSWD, phone, code, newPwd, ds, new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
