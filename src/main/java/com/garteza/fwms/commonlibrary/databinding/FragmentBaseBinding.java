/*
 * Wraps the inflated fragment_base layout the same way the activity binding wraps its layout: a
 * root, an included back-title layout and three views found by id go to slots 0 to 4 through a
 * static table. The constructor reads the fields from those slots and then schedules the first
 * rebind. Each inflate and bind path reaches the constructor, with bind first checking the root
 * tag. With no layout variables, the dirty flags only track whether the included title still needs
 * rebinding.
 */
package com.garteza.fwms.commonlibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garteza.fwms.commonlibrary.R;

public class FragmentBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final CommonBackTitleBinding commonTitle;
    public final RelativeLayout container;
    public final ImageView imgErr;
    public final LinearLayout llErrorRefresh;
    public final LinearLayout rlRootRoot;
    /**
     * -1 sets every bit, so the binding counts as pending until the first executeBindings clears
     * the flags.
     */
    private long mDirtyFlags = -1L;

    public FragmentBaseBinding(final android.databinding.DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 1);
        // Fills 5 slots in one pass: 0 the root, 1 the included title, 2 to 4 the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commonTitle = (CommonBackTitleBinding) bindings[1];
        this.container = (RelativeLayout) bindings[2];
        this.imgErr = (ImageView) bindings[4];
        this.llErrorRefresh = (LinearLayout) bindings[3];
        this.rlRootRoot = (LinearLayout) bindings[0];
        // Removes the marker tag that bind checked; setRootTag then attaches this binding to the
        // root view.
        this.rlRootRoot.setTag(null);
        this.setRootTag(root);
        // Marks everything dirty and requests the first rebind, which also reaches the title
        // binding.
        this.invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The common_back_title include is declared under root slot 0 and maps to slot 1.
        sIncludes.setIncludes(0, new String[] { "common_back_title" }, new int[] { 1 }, new int[] { R.layout.common_back_title });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.ll_error_refresh, 3);
        sViewsWithIds.put(R.id.img_err, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 2 rather than adding a bit; any nonzero value counts as
            // pending.
            this.mDirtyFlags = 2L;
        }
        this.commonTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true on nonzero own flags; otherwise the title binding decides, queried after
        // the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.commonTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeCommonTitle((CommonBackTitleBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeCommonTitle(final CommonBackTitleBinding commonTitle, final int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x1 marks a change reported by the title with field id 0; the true result
                // asks the base class to rebind.
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock first means changes made while the title rebinds raise new flags
        // for the next pass.
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        this.commonTitle.executePendingBindings();
    }

    public static FragmentBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_base, root, attachToRoot, bindingComponent);
    }

    public static FragmentBaseBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseBinding inflate(final LayoutInflater inflater, final android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and still passes through bind, so the fragment_base tag check
        // applies here too.
        return bind(inflater.inflate(R.layout.fragment_base, null, false), bindingComponent);
    }

    public static FragmentBaseBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentBaseBinding bind(final View view, final android.databinding.DataBindingComponent bindingComponent) {
        // Only the exact tag "layout/fragment_base_0" passes; a missing or different tag throws a
        // RuntimeException naming it.
        if (!"layout/fragment_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseBinding(bindingComponent, view);
    }
}
