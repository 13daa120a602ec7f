/*
 * Binds the activity_main layout to two fields, the FrameLayout fl_main and the app's
 * NavigationView, with the LinearLayout root held privately at slot 0. No variables are declared,
 * so invalidateAll, hasPendingBindings and executeBindings only raise, report and clear a single
 * dirty bit. The static inflate and bind methods create instances, and bind rejects any view whose
 * tag is not this layout's tag string.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_main: the fragment container and the bottom NavigationView.
 */
public class ActivityMainBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Each id is keyed to its array slot: the constructor reads fl_main from bindings[1] and
        // navigation_view from bindings[2].
        sViewsWithIds.put(R.id.fl_main, 1);
        sViewsWithIds.put(R.id.navigation_view, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.FrameLayout flMain;
    public final com.zaldavia.huajiao.view.NavigationView navigationView;
    private final android.widget.LinearLayout mboundView0;

    public ActivityMainBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root plus the two table entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flMain = (android.widget.FrameLayout) bindings[1];
        // Because of this cast to the app's NavigationView, the navigation_view element in the
        // layout must be that class or a subclass, or construction throws ClassCastException.
        this.navigationView = (com.zaldavia.huajiao.view.NavigationView) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads mDirtyFlags under the same lock that invalidateAll and executeBindings use, so a
     * rebind request made on another thread is seen consistently.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The super call registers zero local fields, so any change notification is ignored and
     * reported as false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_main, null, false), bindingComponent);
    }
    /**
     * Uses the default component; the two-argument bind below performs the tag check.
     */
    public static ActivityMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(bindingComponent, view);
    }
}
