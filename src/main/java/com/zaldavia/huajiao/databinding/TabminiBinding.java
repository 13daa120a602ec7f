/*
 * Holds direct references to the views of the tabmini layout, so callers reach the label without
 * looking it up. Every static inflate and bind factory ends in the constructor, which maps the
 * inflated views by index and marks the binding dirty. The layout has no variables or expressions,
 * so setVariable refuses every id and executeBindings only clears the pending flags.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for tabmini, the tab indicator of the loan detail tabs: a root and its label.
 */
public class TabminiBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the label's view id to slot 1 of the array that mapBindings returns; slot 0 is the
     * root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tab_label, 1);
    }
    /**
     * Starts with all bits set, so a binding queried before the constructor finishes reports
     * pending work; invalidateAll then narrows it to the one flag this layout uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tabLabel;

    public TabminiBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 2 slots: index 0 is the root LinearLayout and index 1 is the label registered
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, which bind checked before this binding was built.
        this.mboundView0.setTag(null);
        this.tabLabel = (android.widget.TextView) bindings[1];
        setRootTag(root);
        // Marks everything dirty and schedules a first binding pass through requestRebind.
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
        // The layout declares no variables, so every id is reported as unknown by returning false.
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
            // Reads and resets the flags under the lock so that a concurrent invalidateAll is not
            // lost; nothing is bound afterwards because there are no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static TabminiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabminiBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TabminiBinding>inflate(inflater, R.layout.tabmini, root, attachToRoot, bindingComponent);
    }
    public static TabminiBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabminiBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view gets no layout params from a container and is not
        // attached.
        return bind(inflater.inflate(R.layout.tabmini, null, false), bindingComponent);
    }
    public static TabminiBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static TabminiBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from the tabmini layout, because the index mapping in the
        // constructor assumes that view tree.
        if (!"layout/tabmini_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabminiBinding(bindingComponent, view);
    }
}
