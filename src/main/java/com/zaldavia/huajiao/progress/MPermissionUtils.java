/*
 * Runtime permission flow kept in static state. requestPermissionsResult asks only for the missing
 * permissions and remembers the request code and listener. The activity then forwards its
 * onRequestPermissionsResult here, which matches the code, clears the state and calls the listener
 * once. Only one request can be pending, and a second request replaces the first listener.
 * showTipsDialog is meant for after a denial and sends the user to the app's settings page.
 */
package com.zaldavia.huajiao.progress;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请
 */
public class MPermissionUtils {
    /**
     * -1 marks that no request is pending; it is reset after each delivered result.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    /**
     * 缺少任一权限就申请，结果由 onRequestPermissionsResult 回调；都已授权则直接回调 onPermissionGranted
     */
    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions, OnPermissionListener listener) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // Stored only on this path; when everything is already granted the listener is called at
        // once and nothing is kept.
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
    }

    /**
     * 在 Activity 的 onRequestPermissionsResult 里调用
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for another code, or arriving with nothing pending, are dropped without calling
        // anyone.
        if (mOnPermissionListener == null || requestCode != mRequestCode) {
            return;
        }
        // State is cleared before the callback, so a listener can start a new request from inside
        // onPermissionGranted or onPermissionDenied without that request being wiped.
        OnPermissionListener listener = mOnPermissionListener;
        mOnPermissionListener = null;
        mRequestCode = -1;
        // 取消申请时 grantResults 为空，按拒绝处理
        boolean granted = grantResults.length > 0;
        // Any single non-granted entry makes the whole request denied, e.g. [GRANTED, DENIED]
        // leads to onPermissionDenied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒绝时的提示，可前往应用设置页
     */
    public static void showTipsDialog(final Context context, String permission) {
        new AlertDialog.Builder(context)
                .setTitle("提示信息")
                .setMessage("当前应用缺少" + permission + "权限，该功能暂时无法使用。如若需要，请单击【确定】按钮前往设置中心进行权限授权。")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }
}
