/*
 * Gallery screen. onCreate reads the file path of every image from MediaStore into paths, newest
 * first. The grid adapter shows those paths with Glide, and tapping a cell returns that path under
 * EXTRA_RESULT with RESULT_OK and closes the screen. paths is filled once and stays unchanged
 * while the screen is open, so grid positions match list indexes.
 */
package com.zaldavia.huajiao.progress.selectimage;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zaldavia.huajiao.R;
import com.zaldavia.huajiao.progress.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册：手机里的图片，点一张返回它的路径
 */
public class MultiImageSelectorActivity extends BaseActivity {
    /**
     * Result key; BitmapUtil.getpicture reads the path back with it.
     */
    public static final String EXTRA_RESULT = "select_result";
    private List<String> paths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        initTitleView("选择图片");
        // Only the DATA column is queried, so cursor.getString(0) below is the file path; sorting
        // by DATE_ADDED DESC puts recent images first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty and the grid blank instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // Closed as soon as the paths are copied; the adapter reads the list, not the cursor.
            cursor.close();
        }
        GridView grid = (GridView) findViewById(R.id.grid_image);
        grid.setAdapter(new ImageAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra(EXTRA_RESULT, paths.get(position));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell when the grid offers one; only new cells get the scale type
            // and size.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(MultiImageSelectorActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // 110 dp tall: at density 2.0 a cell is 220 px.
                imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (110 * getResources().getDisplayMetrics().density)));
            }
            Glide.with(MultiImageSelectorActivity.this).load(new File(paths.get(position))).centerCrop().into(imageView);
            return imageView;
        }
    }
}
