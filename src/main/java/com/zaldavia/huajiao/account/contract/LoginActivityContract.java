package com.zaldavia.huajiao.account.contract;

import android.app.Activity;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.utils.DataSharedPreference;

public interface LoginActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * On success the session is stored, "com.login" is broadcast and the activity goes on
         * where its extras web_url or proid point, else it finishes (opening MainActivity when
         * nothing lies beneath).
         */
        public abstract void login(String phone, String pwd, DataSharedPreference ds, Activity activity);
    }
}
