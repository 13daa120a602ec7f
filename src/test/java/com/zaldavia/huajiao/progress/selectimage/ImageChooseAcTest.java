/*
 * Checks that the image chooser lists every picture the media provider returns and, when one is
 * tapped, finishes with that picture's file path as its result. A fake provider registered under
 * the MediaStore authority answers every query with two fixed paths. The test therefore needs no
 * device storage, and the grid already holds both rows by the time setup returns.
 */
package com.zaldavia.huajiao.progress.selectimage;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.zaldavia.huajiao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageChooseAcTest {

    /** The device's pictures, as the media provider lists them. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // addRow throws unless the projection has exactly one column, so this also pins the
            // activity to asking for the path column alone.
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            // Rows come back as b then a, and the sort argument is ignored. Finding a.jpg at
            // position 1 therefore shows that the list keeps the provider's order.
            c.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void tapReturnsThePicturePath() {
        // This must run before the activity is built so that the activity's media query reaches
        // this fake.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Activity a = Robolectric.buildActivity(ImageChooseAc.class).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.grid_image);
        assertEquals(2, grid.getAdapter().getCount());
        // The click passes a null view, so the item listener must take the path from the position
        // and never from the clicked view.
        grid.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("/sdcard/DCIM/a.jpg", shadowOf(a).getResultIntent().getStringExtra(MultiImageSelectorActivity.EXTRA_RESULT));
        assertTrue(a.isFinishing());
    }
}
