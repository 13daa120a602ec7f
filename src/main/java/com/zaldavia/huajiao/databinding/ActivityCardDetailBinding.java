/*
 * Binds the activity_card_detail layout, whose only tracked view is its root XRecyclerView, and
 * declares no variables. The static inflate overloads either let DataBindingUtil inflate and bind,
 * or inflate the layout themselves and pass the root to bind, which checks the view's layout tag
 * before building the binding. The constructor maps the view, clears its tag and marks the binding
 * dirty, and executeBindings then only clears that flag.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ActivityCardDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView;

    public ActivityCardDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // With no included layouts and no id-to-slot table, mapBindings fills only slot 0, the
        // root.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.xRecyclerView = (com.example.xrecyclerview.XRecyclerView) bindings[0];
        // Clears the layout tag that bind checked, once the root has been captured.
        this.xRecyclerView.setTag(null);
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

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial 1, counts as pending until executeBindings
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only consumes the dirty flags; with no expressions to evaluate, no view is updated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityCardDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCardDetailBinding>inflate(inflater, com.zaldavia.huajiao.R.layout.activity_card_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityCardDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.zaldavia.huajiao.R.layout.activity_card_detail, null, false), bindingComponent);
    }
    public static ActivityCardDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityCardDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view inflated from another layout lacks this tag and fails here with a
        // RuntimeException instead of a bad cast.
        if (!"layout/activity_card_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCardDetailBinding(bindingComponent, view);
    }
}
