/*
 * Handles JPush broadcasts: logs their extras, then acts on the action. For custom messages and
 * received notifications it sends a local "receive.push" broadcast and stores "no_read" through
 * DataSharedPreference. For an opened notification it opens ProductWebActivity when the payload's
 * extra field is an http(s) URL with a host, and otherwise opens MainActivity and shows a toast.
 * The broadcast manager and preference wrapper are re-created on every onReceive, and
 * registration, rich push, connection and unknown actions are only logged.
 */
package com.zaldavia.huajiao.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.zaldavia.huajiao.MyApplication;
import com.zaldavia.huajiao.mainhome.activity.MainActivity;
import com.zaldavia.huajiao.mainhome.activity.ProductWebActivity;
import com.zaldavia.huajiao.utils.DataSharedPreference;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 *
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    private LocalBroadcastManager localBroadcastManager;
    private DataSharedPreference ds;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Uses the application context; a local broadcast reaches only receivers registered in
        // this app's process.
        localBroadcastManager = LocalBroadcastManager.getInstance(MyApplication.getContext());
        Intent intentMsg = new Intent("receive.push");
        ds = new DataSharedPreference(context);
        // Any exception is logged and not rethrown, including a null bundle or malformed extras, so
        // the push is then ignored.
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // processCustomMessage has an empty body, so the broadcast and the stored flag are
                // the only effects.
                processCustomMessage(context, bundle);
                localBroadcastManager.sendBroadcast(intentMsg);
                // LocalBroadcastManager.sendBroadcast queues delivery on the main thread, so
                // receivers run after this flag is stored.
                ds.setOpenMessage("no_read");
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);
                localBroadcastManager.sendBroadcast(intentMsg);
                ds.setOpenMessage("no_read");
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String content = bundle.getString("cn.jpush.android.ALERT");
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG,title + "-"+ content + "-" + extras + "-" + notificationId);
                //打开自定义的Activity
                // extras 是 JSON，取其中 extra 字段的值（没有时为空串）
                String proLink = new JSONObject(extras).optString("extra");
                // For example, extras "{}" gives an empty link and falls to MainActivity. Extras
                // that are not JSON throw, the exception is caught below, and nothing opens.
                if (!isWebUrl(proLink)) {//extras 有可能是空对象{}
                    Intent i = new Intent(context, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // This second setFlags replaces the first, leaving NEW_TASK|CLEAR_TOP.
                    // NEW_TASK is required to start an activity from a receiver's context.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                    Toast.makeText(context, "服务器异常", Toast.LENGTH_SHORT).show();
                } else {
                    Intent i = new Intent(context, ProductWebActivity.class);
                    i.putExtra("web_url", proLink);
                    i.putExtra("web_title", title);
                    i.putExtra("web_type", "menuicon");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(i);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Log.e(TAG, "[MyReceiver] onReceive failed", e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")){
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            }else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    // Skips appending anything for an empty EXTRA.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    private void processCustomMessage(Context context, Bundle bundle) {

    }

    /**
     * Trims the input, then requires an http or https scheme (in any case) and a non-empty host. A
     * bare host name with no scheme, an ftp URL, or an empty or null string returns false.
     */
    private static boolean isWebUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }
}
