package com.zaldavia.huajiao.progress;

import android.support.v4.content.FileProvider;

/**
 * android 7.0 uri处理类
 */
public class MyFileProvider extends FileProvider {
}
