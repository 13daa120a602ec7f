/*
 * Runs DownloadService directly under Robolectric: the binder's startDownload enqueues a
 * DownloadManager request, and each test completes it by setting the shadow request's status and
 * broadcasting ACTION_DOWNLOAD_COMPLETE with its id. A successful download must open the package
 * installer on a content URI; a failed one must be removed from the queue with nothing started.
 */
package com.zaldavia.huajiao.filedownload;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    private Application app;
    private ShadowDownloadManager dm;
    private long id;

    /**
     * Runs before each test, so every test gets its own service and request id, and first checks
     * the request holds the URI given to startDownload.
     */
    @Before
    public void enqueue() {
        app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        id = ((DownloadService.DownloadBinder) service.onBind(null)).startDownload("https://api.lender.example/app.apk", "new.apk");
        dm = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(Uri.parse("https://api.lender.example/app.apk"), shadowOf(dm.getRequest(id)).getUri());
    }

    /**
     * The status must be set before the broadcast, and the main looper idled after it, since the
     * receiver runs there and the checks follow at once.
     */
    private void finish(int status) {
        shadowOf(dm.getRequest(id)).setStatus(status);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(app.getMainLooper()).idle();
    }

    @Test
    public void finishedDownloadStartsTheInstall() throws Exception {
        // The destination must be the app's external downloads directory with the given name; the
        // file is created empty so the install step finds it.
        File apk = new File(shadowOf(dm.getRequest(id)).getDestination().getPath());
        assertEquals(new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "new.apk"), apk);
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        finish(DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The data is a content URI under this authority rather than a file path.
        assertEquals("com.new.installapk", install.getData().getAuthority());
    }

    @Test
    public void failedDownloadIsRemoved() {
        finish(DownloadManager.STATUS_FAILED);
        // A request count of zero shows the failed download was removed.
        assertEquals(0, dm.getRequestCount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
