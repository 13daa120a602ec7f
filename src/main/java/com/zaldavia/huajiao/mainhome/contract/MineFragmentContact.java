package com.zaldavia.huajiao.mainhome.contract;

import android.app.Activity;
import android.widget.TextView;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;

public interface MineFragmentContact {
    interface View extends BaseView {
        void initListener();

    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * Both calls get the activity and txtPoints, so the presenter updates that text view itself.
         */
        public  abstract void requestUserInfo(Activity activity, TextView txtPoints);
        public abstract void postQiandao(Activity activity, TextView txtPoints);

    }
}
