/*
 * Maps the home layout's FrameLayout root and four id-bearing views into typed fields: the list,
 * the web card container, its progress bar and its WebView. The inflate overloads reach the
 * constructor either through DataBindingUtil or through bind, which checks the root's layout tag.
 * A single dirty flag is raised at construction and cleared by a rebind pass, which sets no view
 * properties because the layout has no variables.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for fragment_home_one: the product list and the web card shown instead of it in web mode.
 */
public class FragmentHomeOneBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Tells mapBindings which slot each id takes: xRecyclerView 1, ll_web_card 2,
     * web_progress_card 3, web_view_card 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.xRecyclerView, 1);
        sViewsWithIds.put(R.id.ll_web_card, 2);
        sViewsWithIds.put(R.id.web_progress_card, 3);
        sViewsWithIds.put(R.id.web_view_card, 4);
    }
    /**
     * All bits set at first; the constructor's invalidateAll reduces it to 0x1. hasPendingBindings
     * reports any nonzero value as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final android.widget.LinearLayout llWebCard;
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.ProgressBar webProgressCard;
    public final android.webkit.WebView webViewCard;
    public final com.example.xrecyclerview.XRecyclerView xRecyclerView;

    public FragmentHomeOneBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the FrameLayout root at 0 and the four mapped ids. For example, the WebView
        // is read from bindings[4] because web_view_card was given 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llWebCard = (android.widget.LinearLayout) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is removed before setRootTag puts this binding on the root.
        this.mboundView0.setTag(null);
        this.webProgressCard = (android.widget.ProgressBar) bindings[3];
        this.webViewCard = (android.webkit.WebView) bindings[4];
        this.xRecyclerView = (com.example.xrecyclerview.XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout, since no variable or observable field has
                // a bit of its own.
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
        // Refuses every variable id with false, because none are declared.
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
            // Read and reset under the lock shared with invalidateAll. Nothing is applied to the
            // views, so the pass only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    public static FragmentHomeOneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeOneBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentHomeOneBinding>inflate(inflater, R.layout.fragment_home_one, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeOneBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeOneBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent view and then calls bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.fragment_home_one, null, false), bindingComponent);
    }
    public static FragmentHomeOneBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeOneBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's tag string is accepted. Anything else,
        // including a null tag, throws.
        if (!"layout/fragment_home_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeOneBinding(bindingComponent, view);
    }
}
