/*
 * Binds the activity_forget_pwd layout: a LinearLayout root plus seven child views found by id,
 * with no variables. The static table maps each view id to a slot in the array that mapBindings
 * returns, and the constructor casts each slot into its public field. The inflate overloads go
 * through DataBindingUtil or through bind, which rejects a view without this layout's tag.
 * Rebinding only clears a dirty flag, since no expressions exist.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

public class ActivityForgetPwdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array slot; slot 0 is kept for the root, so the children take 1 to 7 and
     * mapBindings is sized 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ed_forget_phone, 1);
        sViewsWithIds.put(R.id.ed_forget_code, 2);
        sViewsWithIds.put(R.id.btn_forget_code, 3);
        sViewsWithIds.put(R.id.ed_forget_new_pwd, 4);
        sViewsWithIds.put(R.id.btn_find_pwd, 5);
        sViewsWithIds.put(R.id.img_forget_close, 6);
        sViewsWithIds.put(R.id.txt_forget_compnyname, 7);
    }
    /**
     * Every bit is set at creation, then invalidateAll resets the value to 1 and executeBindings
     * resets it to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnFindPwd;
    /**
     * Declared as TextView, so the layout's view with this id must be a TextView or a subclass for
     * the constructor's cast to succeed.
     */
    public final android.widget.TextView btnForgetCode;
    public final android.widget.EditText edForgetCode;
    public final android.widget.EditText edForgetNewPwd;
    public final android.widget.EditText edForgetPhone;
    public final android.widget.TextView imgForgetClose;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtForgetCompnyname;

    public ActivityForgetPwdBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Example: R.id.btn_find_pwd is registered at 5, so bindings[5] becomes btnFindPwd below.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.btnFindPwd = (android.widget.Button) bindings[5];
        this.btnForgetCode = (android.widget.TextView) bindings[3];
        this.edForgetCode = (android.widget.EditText) bindings[2];
        this.edForgetNewPwd = (android.widget.EditText) bindings[4];
        this.edForgetPhone = (android.widget.EditText) bindings[1];
        this.imgForgetClose = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root loses its layout tag only after the array is built, since bind required that
        // tag.
        this.mboundView0.setTag(null);
        this.txtForgetCompnyname = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks one pending rebind at once, so hasPendingBindings returns true until
        // executeBindings runs.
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
        // There are no variables, so any variableId is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The read and the reset happen under the same lock that invalidateAll takes, so a flag
        // set in between is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityForgetPwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityForgetPwdBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
    }
    public static ActivityForgetPwdBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
    }
    public static ActivityForgetPwdBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPwdBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the actual tag when the view did not come from this
        // layout.
        if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityForgetPwdBinding(bindingComponent, view);
    }
}
