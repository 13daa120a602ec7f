/*
 * Binds the activity_agreement layout. The static table maps two view ids to slots 1 and 2 of the
 * array that mapBindings fills, slot 0 holds the LinearLayout root, and the constructor casts each
 * slot into a field. The class declares no variables, so the dirty-flag cycle only records that a
 * rebind was requested, and executeBindings clears that record without touching any view.
 * Instances come from the static inflate and bind methods, and bind checks the root's tag first.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_agreement.
 * It holds the views found by id plus the LinearLayout root, and has no variables.
 */
public class ActivityAgreementBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ed_opinion, 1);
        sViewsWithIds.put(R.id.btn_opinion_commit, 2);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.Button btnOpinionCommit;
    public final android.widget.EditText edOpinion;
    private final android.widget.LinearLayout mboundView0;

    public ActivityAgreementBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root at index 0 plus the two ids in sViewsWithIds. A larger id table
        // needs this count raised to match.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.btnOpinionCommit = (android.widget.Button) bindings[2];
        this.edOpinion = (android.widget.EditText) bindings[1];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the single dirty bit in place of the all-ones starting value, then asks for a
        // rebind. hasPendingBindings reports true until executeBindings runs.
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
        synchronized(this) {
            // Takes and zeroes the flags under the lock, so hasPendingBindings turns false. With
            // no variables, there is nothing to write to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAgreementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAgreementBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityAgreementBinding>inflate(inflater, R.layout.activity_agreement, root, attachToRoot, bindingComponent);
    }
    public static ActivityAgreementBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAgreementBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_agreement, null, false), bindingComponent);
    }
    public static ActivityAgreementBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAgreementBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag differs, or that has no tag at all, is rejected with a RuntimeException
        // naming the tag it found.
        if (!"layout/activity_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAgreementBinding(bindingComponent, view);
    }
}
