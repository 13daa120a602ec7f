package com.zaldavia.huajiao;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zaldavia.huajiao.account.model.User;
import com.zaldavia.huajiao.utils.DataSharedPreference;
import com.zaldavia.huajiao.utils.StringUtils;

public class MyApplication extends Application {

    private static MyApplication instance;
    /**
     * 当前登录用户，null 表示未登录
     */
    private User user;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 恢复上次登录保存的用户
        DataSharedPreference ds = new DataSharedPreference(this);
        if (!StringUtils.isBlank(ds.getUserId()) && !StringUtils.isBlank(ds.getToken())) {
            user = new User(ds.getUserId(), ds.getToken(), ds.getMobile());
        }
        Fresco.initialize(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    /**
     * 读取 "config" 文件里的值，如登录时保存的 "myPhone"
     */
    public static String getString(String key, String def) {
        return DataSharedPreference.getString(getContext(), key, def);
    }

    public boolean isLogin() {
        return user != null;
    }

    /**
     * 未登录时返回空用户，不返回 null。
     * Not named getUser(): the android-all jar we compile against has a public
     * ContextWrapper.getUser() returning UserHandle, which a User-returning method cannot override.
     */
    public User getCurrentUser() {
        return user != null ? user : new User("", "", "");
    }

    /**
     * 传 null 表示退出登录
     */
    public void setUser(User user) {
        this.user = user;
    }
}
