/*
 * Wraps a layout whose root is the XRecyclerView itself, exposed as a single typed field. There is
 * no id map, so mapBindings fills just the root slot. The inflate paths go through DataBindingUtil
 * or through bind, and bind checks the root's layout tag before constructing. The single dirty
 * flag tracks only whether a rebind is pending, as nothing here is bound to data.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for fragment_new_business_sub. Its root is the XRecyclerView; no variables.
 */
public class FragmentNewBusinessSubBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null since only the root is bound, and it needs no id entry.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Nonzero marks a pending rebind. The constructor's invalidateAll sets 0x1 and executeBindings
     * clears it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView;

    public FragmentNewBusinessSubBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of one means bindings[0] is the root and also the only view returned.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.xRecyclerView = (com.example.xrecyclerview.XRecyclerView) bindings[0];
        // The layout tag is removed from the root, which setRootTag then reuses to hold this
        // binding.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, since the layout declares none.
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
            // The reset under the lock is all the pass does. With no views written,
            // hasPendingBindings reports false afterwards.
            mDirtyFlags = 0;
        }
    }

    public static FragmentNewBusinessSubBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewBusinessSubBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNewBusinessSubBinding>inflate(inflater, R.layout.fragment_new_business_sub, root, attachToRoot, bindingComponent);
    }
    public static FragmentNewBusinessSubBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewBusinessSubBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and sends the root through bind for the tag check.
        return bind(inflater.inflate(R.layout.fragment_new_business_sub, null, false), bindingComponent);
    }
    public static FragmentNewBusinessSubBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNewBusinessSubBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's exact string is accepted; any other value, null
        // included, throws.
        if (!"layout/fragment_new_business_sub_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNewBusinessSubBinding(bindingComponent, view);
    }
}
