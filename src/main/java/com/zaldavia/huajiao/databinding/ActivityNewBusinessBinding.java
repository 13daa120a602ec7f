/*
 * Binds activity_new_business to three views, the MagicIndicator, the ImageView iv_more and the
 * ViewPager vp_new_business, with the LinearLayout root at slot 0. The binding has no variables or
 * observed fields, so its dirty-flag methods only track whether a rebind was requested since the
 * last executeBindings. Callers get it from the static inflate overloads or from bind, which
 * checks the root's tag before constructing.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_new_business: the type tabs, the "more" image and the pager of lists.
 */
public class ActivityNewBusinessBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Table order fixes the slots: indicator 1, more image 2 and pager 3. The constructor
        // reads the same indexes.
        sViewsWithIds.put(R.id.magic_indicator7, 1);
        sViewsWithIds.put(R.id.iv_more, 2);
        sViewsWithIds.put(R.id.vp_new_business, 3);
    }
    /**
     * Stays all-ones only until the constructor's invalidateAll replaces it with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.ImageView ivMore;
    public final net.lucode.hackware.magicindicator.MagicIndicator magicIndicator7;
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v4.view.ViewPager vpNewBusiness;

    public ActivityNewBusinessBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root plus the three ids. Changing the size of the table must change this
        // number too.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivMore = (android.widget.ImageView) bindings[2];
        this.magicIndicator7 = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag string that bind tested, so the root is left untagged after
        // construction.
        this.mboundView0.setTag(null);
        this.vpNewBusiness = (android.support.v4.view.ViewPager) bindings[3];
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags in one locked step, so a concurrent invalidateAll is either
        // handled here or left for the next pass. No views are updated.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityNewBusinessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewBusinessBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityNewBusinessBinding>inflate(inflater, R.layout.activity_new_business, root, attachToRoot, bindingComponent);
    }
    public static ActivityNewBusinessBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and passes the result to bind for the tag check.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewBusinessBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_new_business, null, false), bindingComponent);
    }
    public static ActivityNewBusinessBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException with the tag it found unless the view was inflated from
     * activity_new_business with its tag still in place.
     */
    public static ActivityNewBusinessBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_new_business_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityNewBusinessBinding(bindingComponent, view);
    }
}
