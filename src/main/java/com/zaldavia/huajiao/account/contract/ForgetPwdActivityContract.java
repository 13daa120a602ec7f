/*
 * Contract for the forgotten-password screen: a view with no methods of its own, and a presenter
 * that sends a code to a phone and then posts the phone, code and new password.
 */
package com.zaldavia.huajiao.account.contract;

import android.app.Activity;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.utils.DataSharedPreference;

public interface ForgetPwdActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Sends the verification code to phone; ds supplies the device code.
         */
        public abstract void senCode(String phone, DataSharedPreference ds);
        /**
         * On success the activity finishes, back to login.
         */
        public abstract void postData(String phone, String code, String newPwd, DataSharedPreference ds, Activity activity);
    }
}
