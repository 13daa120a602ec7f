/*
 * Maps the password-change layout's root and its three id-bearing views into typed fields, and
 * keeps one dirty flag that a rebind pass clears. Every static inflate and bind overload ends at
 * the constructor. They get there either through DataBindingUtil or through bind, which first
 * checks the root's layout tag. The layout has no variables or observed fields, so a rebind
 * changes no view and only resets what hasPendingBindings reports.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_update_pwd.
 * It holds the views found by id plus the LinearLayout root, and has no variables.
 */
public class ActivityUpdatePwdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table read by mapBindings. Each view whose id is listed lands at that index of
     * the bindings array, and slot 0 is kept for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ed_old_pwd, 1);
        sViewsWithIds.put(R.id.ed_new_pwd, 2);
        sViewsWithIds.put(R.id.btn_update_pwd, 3);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1. Any nonzero
     * value means a rebind is still pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnUpdatePwd;
    public final android.widget.EditText edNewPwd;
    public final android.widget.EditText edOldPwd;
    private final android.widget.LinearLayout mboundView0;

    public ActivityUpdatePwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three ids above. So bindings[3] is btn_update_pwd,
        // bindings[2] is ed_new_pwd and bindings[1] is ed_old_pwd.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnUpdatePwd = (android.widget.Button) bindings[3];
        this.edNewPwd = (android.widget.EditText) bindings[2];
        this.edOldPwd = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root before setRootTag stores this binding on the same
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because the layout binds no variables whose changes would
                // need separate bits.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock pairs with invalidateAll. No view is written, so
            // the pass only makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    public static ActivityUpdatePwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdatePwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityUpdatePwdBinding>inflate(inflater, R.layout.activity_update_pwd, root, attachToRoot, bindingComponent);
    }
    public static ActivityUpdatePwdBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdatePwdBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root's layout params are not resolved against one. bind
        // then checks the tag before building the binding.
        return bind(inflater.inflate(R.layout.activity_update_pwd, null, false), bindingComponent);
    }
    public static ActivityUpdatePwdBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityUpdatePwdBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A null tag or any other string fails the equals test and throws, so only a view carrying
        // this layout's tag is wrapped.
        if (!"layout/activity_update_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePwdBinding(bindingComponent, view);
    }
}
