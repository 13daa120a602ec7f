/*
 * Sets up the shared web page screen and the recommended-product prompt shown when a product page
 * is left. initWebView enables JavaScript and DOM storage, keeps navigation inside the WebView,
 * drives the progress bar and wires the back and refresh controls. requestProductPush posts a
 * signed request and either opens a dialog about the recommended product or finishes the activity.
 * The dialog reads its tracking codes from the activity's intent extras, and every report goes
 * through buried, which drops blank codes.
 */
package com.zaldavia.huajiao.minehome.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.base.PostBuried;
import com.zaldavia.huajiao.databinding.ActivityWebviewBinding;
import com.zaldavia.huajiao.http.Constants;
import com.zaldavia.huajiao.http.HttpCallBack;
import com.zaldavia.huajiao.http.HttpSender;
import com.zaldavia.huajiao.http.LoadURL;
import com.zaldavia.huajiao.loanhome.activity.LoanDetailActivity;
import com.zaldavia.huajiao.mainhome.model.ProductPushModel;
import com.zaldavia.huajiao.minehome.contract.WebviewActivityContract;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.GsonUtil;
import com.zaldavia.huajiao.utils.MD5Encoder;
import com.zaldavia.huajiao.utils.SignUtil;
import com.zaldavia.huajiao.utils.StringUtils;
import com.zaldavia.huajiao.utils.SystemUtil;
import com.zaldavia.huajiao.utils.UIUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class WebviewActivityPresenter extends WebviewActivityContract.Presenter {

    /**
     * back and refresh are tracking codes; when either is blank its control still works but
     * nothing is reported.
     */
    @Override
    public void initWebView(View backView, final ActivityWebviewBinding binding, String url, final String back, final String refresh) {
        final DataSharedPreference ds = new DataSharedPreference(mContext);
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 页面里的链接也在本页打开
        binding.webView.setWebViewClient(new WebViewClient());
        // Progress runs from 0 to 100, and the bar stays visible until it reaches exactly 100; for
        // example, 60 shows the bar at 60, while 100 hides it.
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.webProgress.setProgress(newProgress);
                binding.webProgress.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
            }
        });
        binding.webView.loadUrl(url);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The report is sent before mView.leave, which for WebviewActivity finishes the
                // activity.
                buried(ds, back, "");
                mView.leave();
            }
        });
        binding.txtRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads first, then reports the refresh code if one was given.
                binding.webView.reload();
                buried(ds, refresh, "");
            }
        });
    }

    /**
     * Every outcome except the dialog's neutral button ends by finishing the activity: a failed
     * request, no pushed product, apply or back.
     */
    @Override
    public void requestProductPush(final Activity activity) {
        final DataSharedPreference ds = new DataSharedPreference(mContext);
        HttpSender sender = new HttpSender(mContext, LoadURL.PRO_PUSH);
        String timeStamp = SystemUtil.getSystemTime();
        LinkedHashMap<String, String> mapSign = new LinkedHashMap<>();
        String accountId = "";
        String token = "";
        // Logged-out users sign without accountId and token but send them empty; key is always the
        // last signed entry.
        if (MyApplication.getInstance().isLogin()) {
            accountId = MyApplication.getInstance().getCurrentUser().getAccountId();
            token = MyApplication.getInstance().getCurrentUser().getToken();
            mapSign.put("accountId", accountId);
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("token", token);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            mapSign.put("key", "YOUR_SIGN_KEY");
        } else {
            mapSign.put("deviceCode", ds.getUUID());
            mapSign.put("intefaceType", Constants.INTERFACE_TYPE);
            mapSign.put("source", Constants.SOURCE);
            mapSign.put("terminalId", "A");
            mapSign.put("timeStamp", timeStamp);
            mapSign.put("version", SystemUtil.getVersionCode(mContext));
            mapSign.put("key", "YOUR_SIGN_KEY");
        }
        LinkedHashMap<String, String> mapPramas = new LinkedHashMap<>();
        mapPramas.put("accountId", accountId);
        mapPramas.put("deviceCode", ds.getUUID());
        mapPramas.put("intefaceType", Constants.INTERFACE_TYPE);
        // sign is the MD5 of the string SignUtil builds from mapSign.
        mapPramas.put("sign", MD5Encoder.encode(SignUtil.getSign(mapSign)));
        mapPramas.put("source", Constants.SOURCE);
        mapPramas.put("terminalId", "A");
        mapPramas.put("timeStamp", timeStamp);
        mapPramas.put("token", token);
        mapPramas.put("version", SystemUtil.getVersionCode(mContext));
        sender.requestPost(mapPramas, new HttpCallBack(sender) {
            @Override
            public void onError(int id, Call call, Exception e) {
                // A failed query does not block leaving: the page simply closes.
                activity.finish();
            }

            @Override
            public void onResponse(int id, String response) {
                // GsonUtil parses the response into ProductPushModel; the push block may be
                // absent.
                ProductPushModel model = GsonUtil.getInstance().json2Bean(response, ProductPushModel.class);
                ProductPushModel.PushProductBean push = model.getPushProduct();
                // Only isPushExits equal to "1" shows the dialog; a missing push block or any
                // other value closes the page.
                if (push != null && "1".equals(push.getIsPushExits())) {
                    showPushDialog(activity, ds, push);
                } else {
                    activity.finish();
                }
            }
        });
    }

    /**
     * 推荐产品弹框：申请打开该产品详情，返回离开页面，关闭只关掉弹框
     */
    private void showPushDialog(final Activity activity, final DataSharedPreference ds, final ProductPushModel.PushProductBean push) {
        // The title is the product name, and the message puts the pass rate and the return text on
        // separate lines.
        new AlertDialog.Builder(activity)
                .setTitle(push.getProName())
                .setMessage("通过率：" + push.getPassRate() + "\n" + push.getReturnText())
                .setPositiveButton("立即申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Apply reports its code with the product id, opens LoanDetailActivity
                        // with extra id set to that product id, then finishes this page.
                        buried(ds, activity.getIntent().getStringExtra(Constants.DIALOG_APPLY), push.getProId());
                        Map<String, String> map = new HashMap<>();
                        map.put("id", push.getProId());
                        UIUtil.startActivity(LoanDetailActivity.class, map);
                        activity.finish();
                    }
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back reports its code and closes the page without opening anything else.
                        buried(ds, activity.getIntent().getStringExtra(Constants.DIALOG_BACK), "");
                        activity.finish();
                    }
                })
                .setNeutralButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Close only reports; AlertDialog dismisses itself when a button is
                        // clicked, so the user stays on the page.
                        buried(ds, activity.getIntent().getStringExtra(Constants.DIALOG_X), "");
                    }
                })
                .show();
    }

    /**
     * 埋点为空（调用方没有传）时不上报
     */
    private void buried(DataSharedPreference ds, String code, String proId) {
        // Blank codes are skipped, which lets callers leave out codes for actions they do not
        // track.
        if (!StringUtils.isBlank(code)) {
            PostBuried.requestBuried(mContext, ds, code, proId);
        }
    }
}
