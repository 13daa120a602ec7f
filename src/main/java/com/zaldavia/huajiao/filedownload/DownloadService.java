/*
 * Bound service that downloads an APK with the system DownloadManager and opens the package
 * installer when the download finishes. onCreate gets the DownloadManager and registers a
 * DownloadFinishReceiver for ACTION_DOWNLOAD_COMPLETE. Clients bind to get a DownloadBinder: its
 * startDownload enqueues the file and hands the new id to that receiver, and its getProgress polls
 * the same manager. The receiver reacts only to the id it was last given; on success it launches
 * the installer for the downloaded file, otherwise it removes the download. onDestroy unregisters
 * the receiver that onCreate registered.
 */
package com.zaldavia.huajiao.filedownload;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v4.util.LongSparseArray;
import android.util.Log;

import java.io.File;

public class DownloadService extends Service {

    /**
     * Maps each id returned by enqueue to the absolute path of its target file; startDownload only
     * ever adds entries here.
     */
    private LongSparseArray<String>        mApkPaths;
    /**
     * Id of the most recent enqueue; each startDownload call overwrites it.
     */
    private long                           downloadId;
    private DownloadManager                mDownloadManager;
    private DownloadService.DownloadBinder mBinder = new DownloadBinder();
    private              DownloadFinishReceiver mReceiver;
    private              boolean                mIsRoot  = false;

    private String apkname="";
    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched once and shared by startDownload and getProgress; onCreate runs before onBind,
        // so the binder methods find both this and mReceiver already set.
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        mApkPaths = new LongSparseArray<>();
        //创建完成通知监听器
        mReceiver = new DownloadFinishReceiver();
        //注册下载完成监听器
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    public class DownloadBinder extends Binder {

        /**
         * Deletes any earlier file of the same name, enqueues the download and returns its id. The
         * receiver keeps a single id, so starting a second download before the first finishes
         * makes the receiver ignore the first one's completion.
         */
        public long startDownload(String url, String apkname) {
            DownloadService.this.apkname=apkname;
            //清除之前的apk文件
            IOUtils.clearApk(DownloadService.this, apkname);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            //下载到本地的路径
            File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkname);
            request.setDestinationUri(Uri.fromFile(file));
            downloadId = mDownloadManager.enqueue(request);
            // Must come after enqueue, since the id exists only once the request is queued.
            mReceiver.setDownLoadId(downloadId);
            Log.d("DownloadBinder", file.getAbsolutePath());
            mApkPaths.put(downloadId, file.getAbsolutePath());
            return downloadId;
        }

        public void setInstallMode(boolean isRoot) {
            mIsRoot = isRoot;
        }

        /**
         * Returns a whole percentage from 0 to 100 for the given id, or 0 when the id has no row
         * or the total size is not yet known.
         */
        public int getProgress(long downloadId) {

            DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
            Cursor c = null;
            int progress = 0;

            try {
                c = mDownloadManager.query(query);
                // Example: 512 of 2048 bytes gives 512 * 1.0f / 2048 * 100 = 25; the cast to int
                // truncates, so 1 of 3 bytes gives 33.
                if (c != null && c.moveToFirst()) {
                    //当前的下载数量
                    int downloadBytes =
                            c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                    //文件的总长度
                    int totalBytes =
                            c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                    //总长度未知（-1）时进度为 0
                    progress = totalBytes > 0 ? (int) (downloadBytes * 1.0f / totalBytes * 100) : 0;
                }
            } finally {
                // The finally block closes the cursor even when getColumnIndexOrThrow throws.
                if (c != null) {
                    c.close();
                }
            }
            return progress;
        }
    }

    /**
     * 下载完成时的监听器
     */
    public static class DownloadFinishReceiver extends BroadcastReceiver {
        /**
         * Set by startDownload through setDownLoadId; completion broadcasts for any other id are
         * ignored.
         */
        long downloadId;

        public void setDownLoadId(long id) {
            downloadId = id;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            DownloadManager dm = (DownloadManager) context.getSystemService(DOWNLOAD_SERVICE);
            // Id of the download that just finished, or 0 if the broadcast carries none.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            //只处理本服务发起的下载
            if (downloadId == downId) {

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downId);
                Cursor c = dm.query(query);
                // No row means the entry no longer exists, and nothing is done.
                if (c.moveToFirst()) {
                    //当状态为下载成功时，判断是否成功，成功则打开文件，失败则删除临时的ID
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        //具体下载文件的地址
                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String filePath = c.getString(columnIndex);
                        //获取路径
                        String path = null;
                        // SDK_INT > M is the same as N and later: there the path is parsed from
                        // COLUMN_LOCAL_URI, while M and earlier read COLUMN_LOCAL_FILENAME
                        // directly.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                            if (filePath != null) {
                                path = Uri.parse(filePath).getPath();
                            }
                        } else {
                            int pathIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                            path = c.getString(pathIndex);
                        }

                        File apkFile = new File(path);
                        // The installer is started only if the file is actually on disk.
                        if (apkFile.exists()) {
                            Intent installIntent = new Intent(Intent.ACTION_VIEW);
                            // Needed because the context here belongs to a receiver, not to an
                            // activity.
                            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            //适配7.0的安装
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Uri contentUri = FileProvider.getUriForFile(context,
                                        "com.new.installapk", apkFile);
                                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                installIntent.setDataAndType(contentUri,
                                        "application/vnd.android.package-archive");
                            } else {
                                installIntent.setDataAndType(Uri.fromFile(apkFile),
                                        "application/vnd.android.package-archive");
                            }
                            context.startActivity(installIntent);
                        }
                    } else {
                        //失败则删除下载
                        dm.remove(downId);
                    }
                }
                // Reached after every query, whether or not a row was found.
                c.close();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
