/*
 * Binds the activity_loan_detail layout, a RelativeLayout root holding text and image views, a
 * TabHost with its tab widget and content frame, two recycler views, a comment row and buttons,
 * with no bound variables. A static table gives each of the 30 looked-up view ids a slot from 1 to
 * 30, and the constructor casts those slots of the mapBindings array into the public fields. The
 * inflate overloads either inflate through DataBindingUtil or inflate directly and pass the root
 * to bind, which checks the layout tag first. Rebinding only resets the dirty flag.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

public class ActivityLoanDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img_loan_icon, 1);
        sViewsWithIds.put(R.id.txt_loan_name, 2);
        sViewsWithIds.put(R.id.txt_loan_num, 3);
        sViewsWithIds.put(R.id.txt_loan_dayPercent, 4);
        sViewsWithIds.put(R.id.txt_loan_limitMoney, 5);
        sViewsWithIds.put(R.id.txt_loan_limitTime, 6);
        sViewsWithIds.put(R.id.txt_loan_time_fast, 7);
        // The framework ids android.R.id.tabhost, tabs and tabcontent are looked up like app ids;
        // TabHost itself expects its children to carry the tabs and tabcontent ids.
        sViewsWithIds.put(android.R.id.tabhost, 8);
        sViewsWithIds.put(android.R.id.tabs, 9);
        sViewsWithIds.put(R.id.v_tab1, 10);
        sViewsWithIds.put(R.id.v_tab2, 11);
        sViewsWithIds.put(android.R.id.tabcontent, 12);
        sViewsWithIds.put(R.id.tab1, 13);
        sViewsWithIds.put(R.id.txt_applay_progress, 14);
        sViewsWithIds.put(R.id.horizontallistview1, 15);
        sViewsWithIds.put(R.id.txt_applay_condition, 16);
        sViewsWithIds.put(R.id.txt_title_tj, 17);
        sViewsWithIds.put(R.id.txt_applay_cl, 18);
        sViewsWithIds.put(R.id.txt_title_cl, 19);
        sViewsWithIds.put(R.id.txt_applay_sm, 20);
        sViewsWithIds.put(R.id.txt_title_sm, 21);
        sViewsWithIds.put(R.id.txt_produce, 22);
        sViewsWithIds.put(R.id.txt_title_produce, 23);
        sViewsWithIds.put(R.id.tab2, 24);
        // Example: R.id.xRecyclerView maps to 25, so bindings[25] becomes xRecyclerView in the
        // constructor.
        sViewsWithIds.put(R.id.xRecyclerView, 25);
        sViewsWithIds.put(R.id.rl_comment, 26);
        sViewsWithIds.put(R.id.ll_message_send, 27);
        sViewsWithIds.put(R.id.et_comment, 28);
        sViewsWithIds.put(R.id.btn_comment_send, 29);
        // The highest slot is 30, which is why mapBindings is asked for 31 entries, counting the
        // root at 0.
        sViewsWithIds.put(R.id.btn_apply, 30);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnApply;
    public final android.widget.Button btnCommentSend;
    public final android.widget.EditText etComment;
    /**
     * Support-library type; the layout view with this id must be a RecyclerView for the
     * constructor's cast.
     */
    public final android.support.v7.widget.RecyclerView horizontallistview1;
    public final android.widget.ImageView imgLoanIcon;
    public final android.widget.LinearLayout llMessageSend;
    /**
     * The root view is kept private, while the public fields cover only the children that have
     * ids.
     */
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.RelativeLayout rlComment;
    public final android.widget.LinearLayout tab1;
    public final android.widget.RelativeLayout tab2;
    public final android.widget.FrameLayout tabcontent;
    public final android.widget.TabHost tabhost;
    public final android.widget.TabWidget tabs;
    public final android.widget.TextView txtApplayCl;
    public final android.widget.TextView txtApplayCondition;
    public final android.widget.TextView txtApplayProgress;
    public final android.widget.TextView txtApplaySm;
    public final android.widget.TextView txtLoanDayPercent;
    public final android.widget.TextView txtLoanLimitMoney;
    public final android.widget.TextView txtLoanLimitTime;
    public final android.widget.TextView txtLoanName;
    public final android.widget.TextView txtLoanNum;
    public final android.widget.TextView txtLoanTimeFast;
    public final android.widget.TextView txtProduce;
    public final android.widget.TextView txtTitleCl;
    public final android.widget.TextView txtTitleProduce;
    public final android.widget.TextView txtTitleSm;
    public final android.widget.TextView txtTitleTj;
    public final android.view.View vTab1;
    public final android.view.View vTab2;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView;

    public ActivityLoanDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Each slot is cast to its field's type, so changing a view's class in the layout without
        // changing it here throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds);
        this.btnApply = (android.widget.Button) bindings[30];
        this.btnCommentSend = (android.widget.Button) bindings[29];
        this.etComment = (android.widget.EditText) bindings[28];
        this.horizontallistview1 = (android.support.v7.widget.RecyclerView) bindings[15];
        this.imgLoanIcon = (android.widget.ImageView) bindings[1];
        this.llMessageSend = (android.widget.LinearLayout) bindings[27];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Cleared after mapping, because bind needed the tag only to confirm the layout.
        this.mboundView0.setTag(null);
        this.rlComment = (android.widget.RelativeLayout) bindings[26];
        this.tab1 = (android.widget.LinearLayout) bindings[13];
        this.tab2 = (android.widget.RelativeLayout) bindings[24];
        this.tabcontent = (android.widget.FrameLayout) bindings[12];
        this.tabhost = (android.widget.TabHost) bindings[8];
        this.tabs = (android.widget.TabWidget) bindings[9];
        this.txtApplayCl = (android.widget.TextView) bindings[18];
        this.txtApplayCondition = (android.widget.TextView) bindings[16];
        this.txtApplayProgress = (android.widget.TextView) bindings[14];
        this.txtApplaySm = (android.widget.TextView) bindings[20];
        this.txtLoanDayPercent = (android.widget.TextView) bindings[4];
        this.txtLoanLimitMoney = (android.widget.TextView) bindings[5];
        this.txtLoanLimitTime = (android.widget.TextView) bindings[6];
        this.txtLoanName = (android.widget.TextView) bindings[2];
        this.txtLoanNum = (android.widget.TextView) bindings[3];
        this.txtLoanTimeFast = (android.widget.TextView) bindings[7];
        this.txtProduce = (android.widget.TextView) bindings[22];
        this.txtTitleCl = (android.widget.TextView) bindings[19];
        this.txtTitleProduce = (android.widget.TextView) bindings[23];
        this.txtTitleSm = (android.widget.TextView) bindings[21];
        this.txtTitleTj = (android.widget.TextView) bindings[17];
        this.vTab1 = (android.view.View) bindings[10];
        this.vTab2 = (android.view.View) bindings[11];
        this.xRecyclerView = (com.example.xrecyclerview.XRecyclerView) bindings[25];
        setRootTag(root);
        // Schedules the first rebind through requestRebind, and that rebind only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly one bit, the only one this binding uses, whatever was set before.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, and again after each invalidateAll, until executeBindings
            // has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every setVariable call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field-change notices never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock; dirtyFlags then goes unused because there is
        // nothing to update.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityLoanDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding from the layout resource and attaches the result to
        // root when attachToRoot is true.
        return android.databinding.DataBindingUtil.<ActivityLoanDetailBinding>inflate(inflater, R.layout.activity_loan_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityLoanDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, layout params relative to a container are not applied before bind runs.
        return bind(inflater.inflate(R.layout.activity_loan_detail, null, false), bindingComponent);
    }
    public static ActivityLoanDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoanDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The tag check stops a view from a different layout from being bound, and the message
        // includes the tag found.
        if (!"layout/activity_loan_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLoanDetailBinding(bindingComponent, view);
    }
}
