/*
 * UI helpers around the application context. getContext returns MyApplication's context, and
 * startActivity opens a screen from it with String extras. The two dialogs show the rebate-success
 * message and the application rules on the given activity.
 */
package com.zaldavia.huajiao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.zaldavia.huajiao.MyApplication;

import java.util.Map;

public class UIUtil {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    /**
     * 用应用 Context 打开页面（所以要 NEW_TASK），map 的每一项作为 String extra，map 可为 null
     */
    public static void startActivity(Class<?> clazz, Map<String, String> map) {
        Intent intent = new Intent(getContext(), clazz);
        // Starting from a non-activity context without this flag makes startActivity throw.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (map != null) {
            // Each entry becomes a String extra under its key, read back with getStringExtra.
            for (Map.Entry<String, String> e : map.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        getContext().startActivity(intent);
    }

    /**
     * 返利申请成功：显示返利说明和客服QQ，确定后关闭申请页
     */
    public static void showApplyDialog(final Activity activity, String text, String qq, DataSharedPreference ds, String proId) {
        // Not cancelable, so back or outside taps don't close it, and the activity is finished
        // only through this button.
        new AlertDialog.Builder(activity)
                .setTitle("申请成功")
                .setMessage(text + "\n客服QQ：" + qq)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before finishing so the dialog isn't left attached to a
                        // closing activity.
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * 申请规则
     */
    public static void showGuizeDialog(Activity activity, String rules) {
        new AlertDialog.Builder(activity)
                .setTitle("申请规则")
                .setMessage(rules)
                .setPositiveButton("知道了", null)
                .show();
    }
}
