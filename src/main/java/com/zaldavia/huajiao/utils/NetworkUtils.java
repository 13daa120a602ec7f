/*
 * Network helpers: isConnected asks ConnectivityManager through the context stored by Utils.init,
 * and openWirelessSettings shows a dialog that either opens the system wireless settings or
 * reloads the given WebView.
 */
package com.zaldavia.huajiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;

public class NetworkUtils {

    /**
     * 是否有可用网络，需先调用 Utils.init
     */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network yields null, which counts as not connected; a network that exists but
        // is still connecting also gives false.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 无网络时提示：去设置打开网络，或重新加载 url
     */
    public static void openWirelessSettings(final Activity activity, final WebView webView, final String url) {
        new AlertDialog.Builder(activity)
                .setMessage("网络不可用，请检查网络设置")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("刷新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A blank url reloads whatever the WebView already shows; otherwise the
                        // given url is loaded afresh.
                        if (StringUtils.isBlank(url)) {
                            webView.reload();
                        } else {
                            webView.loadUrl(url);
                        }
                    }
                })
                .show();
    }
}
