/*
 * Maps the profile layout's LinearLayout root and eleven id-bearing views into typed fields. These
 * are the header image and login text, the settings and points text, the two buttons and the five
 * RelativeLayout rows. Inflating or binding always ends at the constructor, and bind first checks
 * that the root carries this layout's tag. No variables exist, so the dirty flag only records that
 * a rebind pass has yet to run.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for fragment_mine: the login header, points and sign-in, and the entry rows.
 */
public class FragmentMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings reads this table to give each id its slot. They are numbered 1 through 11 in
     * order, from img_head to btn_my_layout, and 0 stays reserved for the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.img_head, 1);
        sViewsWithIds.put(R.id.txt_login, 2);
        sViewsWithIds.put(R.id.img_setting, 3);
        sViewsWithIds.put(R.id.txt_points, 4);
        sViewsWithIds.put(R.id.btn_qiandao, 5);
        sViewsWithIds.put(R.id.rl_my_information, 6);
        sViewsWithIds.put(R.id.rl_my_loan, 7);
        sViewsWithIds.put(R.id.rl_invite_fanli, 8);
        sViewsWithIds.put(R.id.rl_suggestions, 9);
        sViewsWithIds.put(R.id.rl_about_us, 10);
        sViewsWithIds.put(R.id.btn_my_layout, 11);
    }
    /**
     * All bits set initially; invalidateAll in the constructor replaces this with 0x1.
     * hasPendingBindings is true for any nonzero value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnMyLayout;
    public final android.widget.Button btnQiandao;
    public final android.widget.ImageView imgHead;
    /**
     * Declared as TextView, so callers get TextView methods on this view whatever the field name
     * suggests.
     */
    public final android.widget.TextView imgSetting;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.RelativeLayout rlAboutUs;
    public final android.widget.RelativeLayout rlInviteFanli;
    public final android.widget.RelativeLayout rlMyInformation;
    public final android.widget.RelativeLayout rlMyLoan;
    public final android.widget.RelativeLayout rlSuggestions;
    public final android.widget.TextView txtLogin;
    public final android.widget.TextView txtPoints;

    public FragmentMineBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: the root plus the eleven mapped ids. For example, btn_qiandao was given 5,
        // so btnQiandao is cast from bindings[5].
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.btnMyLayout = (android.widget.Button) bindings[11];
        this.btnQiandao = (android.widget.Button) bindings[5];
        this.imgHead = (android.widget.ImageView) bindings[1];
        // The cast follows the declared type. If the view under img_setting were not a TextView,
        // construction would fail here with ClassCastException.
        this.imgSetting = (android.widget.TextView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        this.rlAboutUs = (android.widget.RelativeLayout) bindings[10];
        this.rlInviteFanli = (android.widget.RelativeLayout) bindings[8];
        this.rlMyInformation = (android.widget.RelativeLayout) bindings[6];
        this.rlMyLoan = (android.widget.RelativeLayout) bindings[7];
        this.rlSuggestions = (android.widget.RelativeLayout) bindings[9];
        this.txtLogin = (android.widget.TextView) bindings[2];
        this.txtPoints = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for the whole layout, since there are no variables to
                // track separately.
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
        // No variables are declared, so any id gets false.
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
            // Copy and reset under the lock shared with invalidateAll. Nothing is then written to
            // the views, so the pass only ends the pending state.
            mDirtyFlags = 0;
        }
    }

    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root keeps no parent-derived layout params. bind then
        // verifies the tag.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }
    public static FragmentMineBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMineBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's exact string throws, and so does a null tag, because
        // equals is called on the literal.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }
}
