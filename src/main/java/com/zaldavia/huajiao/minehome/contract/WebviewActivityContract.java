/*
 * Contract for web pages: the presenter loads a url, wires the back and refresh controls, and may
 * query a recommended product before leaving. The view only has to provide leave, which the
 * presenter calls when the back control is tapped.
 */
package com.zaldavia.huajiao.minehome.contract;

import android.app.Activity;

import com.zaldavia.huajiao.base.BasePresenter;
import com.zaldavia.huajiao.base.BaseView;
import com.zaldavia.huajiao.databinding.ActivityWebviewBinding;

/**
 * 网页页面，WebviewActivity 和 ProductWebActivity 共用
 */
public interface WebviewActivityContract {

    interface View extends BaseView {
        /**
         * 标题栏返回：离开页面
         */
        void leave();
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * 打开 url；返回键上报 back 埋点后调用 View.leave，刷新键重新加载并上报 refresh 埋点（埋点为空时不上报）
         */
        public abstract void initWebView(android.view.View backView, ActivityWebviewBinding binding, String url, String back, String refresh);

        /**
         * 离开产品页前查询推荐产品：有推荐时弹框（申请、关闭、返回，上报该页的 dialog_* 埋点），否则关闭页面
         */
        public abstract void requestProductPush(Activity activity);
    }
}
