/*
 * Binds activity_register to nine views found by id plus the LinearLayout root at slot 0, exposing
 * each view as a public field. No variables exist, so setVariable and onFieldChange always return
 * false, and executeBindings only clears the dirty flag that invalidateAll sets. Instances come
 * from the static inflate overloads or from bind, which first checks the root's tag.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_register: the LinearLayout root and nine views found by id, no variables.
 */
public class ActivityRegisterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Nine entries fill slots 1 to 9, and the constructor's casts read exactly these indexes:
        // btn_getcode from slot 4 and img_register_close from slot 9, for example.
        sViewsWithIds.put(R.id.txt_register_compnyname, 1);
        sViewsWithIds.put(R.id.ed_register_phone, 2);
        sViewsWithIds.put(R.id.ed_register_code, 3);
        sViewsWithIds.put(R.id.btn_getcode, 4);
        sViewsWithIds.put(R.id.ed_register_pwd, 5);
        sViewsWithIds.put(R.id.cb_register, 6);
        sViewsWithIds.put(R.id.txt_register_xieyi, 7);
        sViewsWithIds.put(R.id.btn_register, 8);
        sViewsWithIds.put(R.id.img_register_close, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.TextView btnGetcode;
    public final android.widget.Button btnRegister;
    public final android.widget.CheckBox cbRegister;
    public final android.widget.EditText edRegisterCode;
    public final android.widget.EditText edRegisterPhone;
    public final android.widget.EditText edRegisterPwd;
    public final android.widget.TextView imgRegisterClose;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtRegisterCompnyname;
    public final android.widget.TextView txtRegisterXieyi;

    public ActivityRegisterBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Ten slots: the root at index 0 plus the nine table entries.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // btn_getcode is held as a TextView, not a Button, and so is img_register_close. Both
        // layout elements must be TextViews or subclasses for these casts to pass.
        this.btnGetcode = (android.widget.TextView) bindings[4];
        this.btnRegister = (android.widget.Button) bindings[8];
        // cb_register is read as a CheckBox, so its checked state can be read through this field.
        this.cbRegister = (android.widget.CheckBox) bindings[6];
        this.edRegisterCode = (android.widget.EditText) bindings[3];
        this.edRegisterPhone = (android.widget.EditText) bindings[2];
        this.edRegisterPwd = (android.widget.EditText) bindings[5];
        this.imgRegisterClose = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root once the views are mapped; bind tests that tag
        // before construction.
        this.mboundView0.setTag(null);
        this.txtRegisterCompnyname = (android.widget.TextView) bindings[1];
        this.txtRegisterXieyi = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Collapses the all-ones starting value to the single bit, then schedules a rebind through
        // requestRebind.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until executeBindings runs, and again after any later
        // invalidateAll.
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
        // With no variables, the flags read here select nothing, so clearing them is all this pass
        // does.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes the layout id, the caller's parent and the attach flag to DataBindingUtil, which
     * creates the binding for that layout.
     */
    public static ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }
    public static ActivityRegisterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }
    public static ActivityRegisterBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityRegisterBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's tag string, or no tag at all, throws a RuntimeException
        // quoting the tag seen.
        if (!"layout/activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRegisterBinding(bindingComponent, view);
    }
}
