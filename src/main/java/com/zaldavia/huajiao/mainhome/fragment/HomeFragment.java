/*
 * Shows the home tab in one of two modes, chosen by the stored change-market flag. When the flag
 * is "1", a web view loads the stored redirect URL. Otherwise the presenter fills an XRecyclerView
 * and can hand back a MarqueeView. In web mode, link taps are intercepted: only the stored
 * credit-bank URL loads in place, and other links open the login screen or a product web page
 * depending on login state. The marquee's scrolling follows the fragment's resume, pause and
 * hidden state.
 */
package com.zaldavia.huajiao.mainhome.fragment;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.account.activity.LoginActivity;
import com.zaldavia.huajiao.base.BaseFragment;
import com.zaldavia.huajiao.databinding.FragmentHomeOneBinding;
import com.zaldavia.huajiao.listen.MarqueeInterface;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.mainhome.contract.HomeFragmentContact;
import com.zaldavia.huajiao.mainhome.presenter.HomeFragmentPresenter;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.NetworkUtils;
import com.zaldavia.huajiao.utils.UIUtil;
import com.zaldavia.huajiao.utils.Utils;
import com.zaldavia.huajiao.view.MarqueeView;

import java.util.HashMap;
import java.util.Map;

public class HomeFragment extends BaseFragment<FragmentHomeOneBinding, HomeFragmentPresenter> implements HomeFragmentContact.View, MarqueeInterface {
    /**
     * Supplies the mode flag, the redirect URL and the credit-bank URL. It is created first in
     * initView because initListener reads it.
     */
    private DataSharedPreference ds;
    /**
     * Null until setMarqueeView supplies a marquee, so each use checks for null.
     */
    private MarqueeView marqueeView;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        ds = new DataSharedPreference(mContext);
        hideBackImg();
       initListener();
        // The flag is matched as an exact string, so any other value, including null, takes the
        // recycler-view branch.
        if ("1".equals(ds.getIsChangeMarket())){
            hideTitleBar(false);
            setTitle("首页");
            mBindingView.xRecyclerView.setVisibility(View.GONE);
            mBindingView.llWebCard.setVisibility(View.VISIBLE);
            initWebview();
        } else {
            hideTitleBar(true);
            // Passes this as the MarqueeInterface so the presenter can call setMarqueeView back.
            mPresenter.initRecyclerView(mBindingView.xRecyclerView, this);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter.setView(this);
    }

    @Override
    public int setContent() {
        return R.layout.fragment_home_one;
    }

    @Override
    public void initListener() {
        // The back-arrow handler is installed only in web mode.
        if ("1".equals(ds.getIsChangeMarket())){
            // Matches the 0 to 100 range that WebChromeClient reports in onProgressChanged.
            mBindingView.webProgressCard.setMax(100);
            mBaseBinding.commonTitle.llLiftBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes back in the web history when it can. With no history, the click does
                    // nothing.
                    if (mBindingView.webViewCard.canGoBack()) {
                        mBindingView.webViewCard.goBack();
                    }
                }
            });
        }
    }

    @Override
    public void setMarqueeView(MarqueeView obj) {
        marqueeView = obj;
        // Scrolling starts as soon as a marquee arrives. A null argument just clears the field.
        if (marqueeView != null) {
            marqueeView.startScroll();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reruns the presenter's recycler setup on every resume, in either mode, and restarts any
        // marquee that onPause stopped.
        mPresenter.initRecyclerView(mBindingView.xRecyclerView, this);

        if (marqueeView != null) {
            marqueeView.startScroll();

        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (marqueeView != null) {
            if (hidden) {
                //不可见的时候停止滚动
                marqueeView.stopScroll();
                marqueeView.setVisibility(View.GONE);
            } else {
                //可见的时候启动滚动
                marqueeView.startScroll();
                marqueeView.setVisibility(View.VISIBLE);

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (marqueeView != null) {
            // Pairs with the restart in onResume so the marquee does not scroll while the fragment
            // is paused.
            marqueeView.stopScroll();
        }
    }

    @SuppressWarnings("deprecation")
    public  void syncCookie() {
        // createInstance must come before CookieSyncManager.getInstance(), which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManger = CookieManager.getInstance();
        cookieManger.setAcceptCookie(true);
        // Session cookies are dropped first. The cookie string read next for the redirect URL
        // therefore holds only what survives, and it is written back to the same URL.
        cookieManger.removeSessionCookie();
        String oldCookie = cookieManger.getCookie(ds.getRedirectUrl());
        cookieManger.setCookie(ds.getRedirectUrl(), oldCookie);
        CookieSyncManager.getInstance().sync();
    }


    private void initWebview(){
        mBindingView.webViewCard.getSettings().setAllowContentAccess(true);
        mBindingView.webViewCard.getSettings().setAppCacheEnabled(false);
        mBindingView.webViewCard.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mBindingView.webViewCard.getSettings().setBuiltInZoomControls(true);
        mBindingView.webViewCard.getSettings().setUseWideViewPort(true);
        mBindingView.webViewCard.getSettings().setLoadWithOverviewMode(true);
        // Together with the disabled app cache, this makes every load go to the network.
        mBindingView.webViewCard.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mBindingView.webViewCard.getSettings().setSavePassword(true);
        mBindingView.webViewCard.getSettings().setSaveFormData(true);
        mBindingView.webViewCard.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBindingView.webViewCard.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Cookies are synced before loadUrl so the first request to the redirect URL carries them.
        syncCookie();
        mBindingView.webViewCard.loadUrl(ds.getRedirectUrl());
        mBindingView.webViewCard.setWebViewClient(new HelloWebViewClient());
        mBindingView.webViewCard.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Drives the bar whose maximum initListener sets to 100.
                mBindingView.webProgressCard.setProgress(newProgress);
            }
        });

    }

    /**
     * The last URL routed through shouldOverrideUrlLoading. The offline branch of onLoadResource
     * passes it on, and until a link has been intercepted it keeps its initial value.
     */
    private String refreshUrl = "";
    /**
     * Checks connectivity on each resource load and routes link navigation away from this web
     * view, except for the credit-bank URL.
     */
    private class HelloWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            // Utils is initialised with the application on every call, before the NetworkUtils
            // connectivity check.
            Utils.init(MyApplication.getInstance());
            if (!NetworkUtils.isConnected()) {
                // When offline, the load is stopped and the web view plus the last intercepted URL
                // go to NetworkUtils.openWirelessSettings.
                view.stopLoading();
                NetworkUtils.openWirelessSettings(getActivity(), mBindingView.webViewCard, refreshUrl);
            } else {
                super.onLoadResource(view, url);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            refreshUrl = url;
            // Only an exact match of the stored credit-bank URL stays in this web view. For
            // example, tapping any other link while logged out opens LoginActivity with web_url
            // set to that link. While logged in, it opens ProductWebActivity with the same web_url
            // plus a fixed title.
            if (url.equals(ds.getCreditBankUrl())) {
                view.loadUrl(url);
            } else {
                if (!MyApplication.getInstance().isLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("web_url", url);
                    UIUtil.startActivity(LoginActivity.class, map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("web_url",url);
                    map.put("web_title","产品申请");
                    UIUtil.startActivity(ProductWebActivity.class,map);
                }
            }
            // Returning true means the web view never loads the URL by itself. The in-place case
            // is loaded explicitly above.
            return true;
        }
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Takes the URL from the request, then applies the same routing as the String
            // overload.
            String mUrl="";
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                mUrl = request.getUrl().toString();
            }else{
                mUrl = request.toString();
            }
            refreshUrl = mUrl;
            if (mUrl.equals(ds.getCreditBankUrl())) {
                view.loadUrl(mUrl);
            } else {
                if (!MyApplication.getInstance().isLogin()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("web_url", mUrl);
                    UIUtil.startActivity(LoginActivity.class, map);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("web_url",mUrl);
                    map.put("web_title","产品申请");
                    UIUtil.startActivity(ProductWebActivity.class,map);
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress bar is visible only between page start and page finish.
            mBindingView.webProgressCard.setVisibility(View.VISIBLE);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mBindingView.webProgressCard.setVisibility(View.GONE);
        }
    }



}
