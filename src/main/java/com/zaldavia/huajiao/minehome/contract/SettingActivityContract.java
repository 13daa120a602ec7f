/*
 * Contract shared by the settings and change-password screens; the only presenter action posts a
 * password change and may finish the given activity.
 */
package com.zaldavia.huajiao.minehome.contract;

import android.app.Activity;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.utils.DataSharedPreference;

/**
 * 设置（SettingActivity）和修改密码（UpdatePwdActivity）
 */
public interface SettingActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 修改成功后提示并关闭页面
         */
        public abstract void updatePwd(String oldPwd, String newPwd, DataSharedPreference ds, Activity activity);
    }
}
