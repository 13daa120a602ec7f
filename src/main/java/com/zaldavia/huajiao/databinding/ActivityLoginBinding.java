/*
 * Binds the activity_login layout, keeping references to its phone and password fields, the login
 * button and three text views, with the LinearLayout root at slot 0. The class declares no
 * variables, so setVariable refuses every id and executeBindings only clears the dirty flags.
 * Instances come from the static inflate overloads, which go either through DataBindingUtil or
 * through bind, and bind accepts only a view tagged for this layout.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_login. It holds six views found by id plus the LinearLayout root, and
 * has no variables.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ed_login_phone, 1);
        sViewsWithIds.put(R.id.ed_login_pwd, 2);
        sViewsWithIds.put(R.id.btn_login, 3);
        sViewsWithIds.put(R.id.txt_login_register, 4);
        sViewsWithIds.put(R.id.txt_login_forget, 5);
        sViewsWithIds.put(R.id.img_login_close, 6);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll at once narrows this to the one
     * bit this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnLogin;
    public final android.widget.EditText edLoginPhone;
    public final android.widget.EditText edLoginPwd;
    public final android.widget.TextView imgLoginClose;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtLoginForget;
    public final android.widget.TextView txtLoginRegister;

    public ActivityLoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root plus the six ids above. So bindings[1] is the phone field and
        // bindings[6] is the close view, matching the static table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.btnLogin = (android.widget.Button) bindings[3];
        this.edLoginPhone = (android.widget.EditText) bindings[1];
        this.edLoginPwd = (android.widget.EditText) bindings[2];
        // img_login_close is cast to TextView, not ImageView, so the layout element must be a
        // TextView or a subclass, or this cast throws.
        this.imgLoginClose = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag string, which bind checks, is cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.txtLoginForget = (android.widget.TextView) bindings[5];
        this.txtLoginRegister = (android.widget.TextView) bindings[4];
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
        // Returns false for every id because the layout declares no variables, so callers cannot
        // push data through this binding.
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
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the default component. The four-argument form inflates through DataBindingUtil and may
     * attach the result to root.
     */
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and hands the view to bind, so a layout without the expected root
     * tag fails here with a RuntimeException.
     */
    public static ActivityLoginBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_login, null, false), bindingComponent);
    }
    public static ActivityLoginBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoginBinding(bindingComponent, view);
    }
}
