/*
 * Stores a view through setView, which then runs the overridable onStart hook; onDestroy clears
 * that view reference.
 */
package com.zaldavia.huajiao.base;

import android.content.Context;

/**
 * 类描述：MVP的basePresenter
 */

public abstract class BasePresenter<T> {
    public T mView;
    public Context mContext;

    public void setView(T view){
        this.mView = view;
        onStart();
    }

    public void onStart(){

    }

    public void onDestroy(){
        mView = null;
    }
}
