/*
 * Contract between the feedback screen and its presenter: the view declares no methods, and the
 * presenter only posts feedback, needing the preference store and the activity it may close.
 */
package com.zaldavia.huajiao.minehome.contract;

import android.app.Activity;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.utils.DataSharedPreference;

/**
 * 意见反馈
 */
public interface AgreementActivityContract {

    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 提交成功后致谢并关闭页面
         */
        public abstract void postOpinion(String content, DataSharedPreference ds, Activity activity);
    }
}
