/*
 * Maps the list header layout's LinearLayout root and six id-bearing views into typed fields.
 * These are the ConvenientBanner, two total TextViews, the MarqueeView, the message FrameLayout
 * and its dot View. All inflate and bind overloads lead to the constructor. The bind path first
 * requires the root to carry this layout's tag. A single dirty flag is set at construction and
 * cleared by executeBindings, which sets no view properties since the layout has no variables.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for item_new_loan_top, the home list header: banner, totals, notices and the message entry.
 */
public class ItemNewLoanTopBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this to place each id: banner_home 1, txt_total_count 2, txt_total_amount
     * 3, marquee_view 4, fl_message 5, v_message_dot 6.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_home, 1);
        sViewsWithIds.put(R.id.txt_total_count, 2);
        sViewsWithIds.put(R.id.txt_total_amount, 3);
        sViewsWithIds.put(R.id.marquee_view, 4);
        sViewsWithIds.put(R.id.fl_message, 5);
        sViewsWithIds.put(R.id.v_message_dot, 6);
    }
    /**
     * Every bit set until invalidateAll in the constructor writes 0x1. Nonzero means
     * hasPendingBindings answers true.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final com.bigkoo.convenientbanner.ConvenientBanner bannerHome;
    public final android.widget.FrameLayout flMessage;
    public final com.zaldavia.huajiao.view.MarqueeView marqueeView;
    public final android.widget.TextView txtTotalAmount;
    public final android.widget.TextView txtTotalCount;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final android.view.View vMessageDot;
    private final android.widget.LinearLayout mboundView0;

    public ItemNewLoanTopBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0 and the six mapped ids. For example, v_message_dot was given
        // 6, so vMessageDot is read from bindings[6].
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.bannerHome = (com.bigkoo.convenientbanner.ConvenientBanner) bindings[1];
        this.flMessage = (android.widget.FrameLayout) bindings[5];
        this.marqueeView = (com.zaldavia.huajiao.view.MarqueeView) bindings[4];
        this.txtTotalAmount = (android.widget.TextView) bindings[3];
        this.txtTotalCount = (android.widget.TextView) bindings[2];
        this.vMessageDot = (android.view.View) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag bit; requestRebind below then schedules the pass that clears
                // it.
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
        // No variables exist in this layout, so every id returns false.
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
            dirtyFlags = mDirtyFlags;
            // The copy and reset share the lock with invalidateAll and hasPendingBindings. Because
            // the pass updates no views, it just ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static ItemNewLoanTopBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewLoanTopBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemNewLoanTopBinding>inflate(inflater, R.layout.item_new_loan_top, root, attachToRoot, bindingComponent);
    }
    public static ItemNewLoanTopBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewLoanTopBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, so the root gets no layout params from a
        // container. bind applies the tag check.
        return bind(inflater.inflate(R.layout.item_new_loan_top, null, false), bindingComponent);
    }
    public static ItemNewLoanTopBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemNewLoanTopBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws for any root whose tag is not exactly this layout's string, including a null tag,
        // so only matching roots are wrapped.
        if (!"layout/item_new_loan_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemNewLoanTopBinding(bindingComponent, view);
    }
}
