/*
 * Binds the title bar layout to typed view fields. The constructor maps the inflated tree into
 * four slots: the root bar, plus the three views registered by id in the static block. It exposes
 * them as public finals. The layout has no variables, so the dirty flag only records that a rebind
 * is pending until executeBindings clears it. The static factories either inflate through
 * DataBindingUtil, or inflate first and then call bind, which checks the root's layout tag before
 * the constructor runs.
 */
package com.garteza.fwms.commonlibrary.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.garteza.fwms.commonlibrary.R;

/**
 * Binding for common_back_title, the title bar included by activity_base and fragment_base. The root
 * is the title bar itself.
 */
public class CommonBackTitleBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for views found by id; mapBindings puts each view at its slot, and slot 0 is
     * the root, which has no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_lift_back, 1);
        sViewsWithIds.put(R.id.iv_icon_back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    /**
     * Starts with all bits set; invalidateAll, called at the end of the constructor, narrows it to
     * one bit, and any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.ImageView ivIconBack;
    public final android.widget.LinearLayout llLiftBack;
    public final android.widget.RelativeLayout rlTitleBar;
    public final android.widget.TextView tvTitle;

    public CommonBackTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 for the root and 1 to 3 as registered in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivIconBack = (android.widget.ImageView) bindings[2];
        this.llLiftBack = (android.widget.LinearLayout) bindings[1];
        this.rlTitleBar = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain tag, the one bind() compares, so a view that has already been
        // bound no longer passes that check.
        this.rlTitleBar.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Same lock as hasPendingBindings and executeBindings, so the flag is read and reset
        // consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending flags; with no expressions to evaluate, clearing them
            // is the only effect.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static CommonBackTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonBackTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommonBackTitleBinding>inflate(inflater, R.layout.common_back_title, root, attachToRoot, bindingComponent);
    }
    public static CommonBackTitleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonBackTitleBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind(), so the tag check below applies.
        return bind(inflater.inflate(R.layout.common_back_title, null, false), bindingComponent);
    }
    public static CommonBackTitleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommonBackTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from common_back_title and not yet bound carries this tag; any
        // other view fails here.
        if (!"layout/common_back_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonBackTitleBinding(bindingComponent, view);
    }
}
