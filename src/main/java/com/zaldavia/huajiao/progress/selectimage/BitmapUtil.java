/*
 * Image source picker. chosepicture shows a two-item dialog, then either starts the camera with an
 * output file or opens the image chooser screen, each with its own request code. The caller's
 * onActivityResult passes the code and data to getpicture to get a File. The camera's target file
 * lives in a static field between those calls, so only one capture can be in flight.
 */
package com.zaldavia.huajiao.progress.selectimage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.zaldavia.huajiao.progress.MyFileProvider;

import java.io.File;

/**
 * 拍照或从相册选图，结果回到调用页的 onActivityResult 再去裁剪
 */
public class BitmapUtil {
    public static final int TAKE_PHOTO = 100;//拍照
    public static final int SELECT_PHOTO = 99;//相册
    /**
     * Set by takePhoto and read back in getpicture; each new capture overwrites it.
     */
    private static File photoFile;//拍照写入的文件

    public static void chosepicture(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            takePhoto(activity);
                        } else {
                            activity.startActivityForResult(new Intent(activity, ImageChooseAc.class), SELECT_PHOTO);
                        }
                    }
                })
                .show();
    }

    private static void takePhoto(Activity activity) {
        // The millisecond timestamp gives each shot a fresh name in the app's own pictures folder.
        photoFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(activity, "com.new.image.Provider", photoFile);
        } else {
            uri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * 拍照：返回写入的文件（没拍则为 null）；相册：返回选中图片的文件
     */
    public static File getpicture(Activity activity, int requestCode, Intent data) {
        if (requestCode == TAKE_PHOTO) {
            return photoFile != null && photoFile.exists() ? photoFile : null;
        }
        // Any code other than TAKE_PHOTO is treated as a gallery result, so data must be non-null
        // and carry EXTRA_RESULT.
        return new File(data.getStringExtra(MultiImageSelectorActivity.EXTRA_RESULT));
    }
}
