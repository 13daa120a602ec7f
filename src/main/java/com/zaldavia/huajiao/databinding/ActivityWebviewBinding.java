/*
 * Maps the web page layout's root, refresh text, progress bar and WebView into typed fields, so
 * callers reach them without findViewById. The inflate overloads either hand the layout to
 * DataBindingUtil or inflate it directly and pass the root to bind. bind verifies the tag and then
 * runs the constructor. A single dirty flag is set at construction and cleared by executeBindings,
 * which touches no views.
 */
package com.zaldavia.huajiao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * Binding for activity_webview (WebviewActivity and ProductWebActivity).
 * It holds the views found by id plus the LinearLayout root, and has no variables.
 */
public class ActivityWebviewBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this table to place txt_refresh, web_progress and web_view at slots 1 to 3.
     * The root is always slot 0.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txt_refresh, 1);
        sViewsWithIds.put(R.id.web_progress, 2);
        sViewsWithIds.put(R.id.web_view, 3);
    }
    /**
     * Starts with every bit set, then invalidateAll in the constructor replaces that with 0x1.
     * hasPendingBindings is true while the value stays nonzero.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView txtRefresh;
    public final android.widget.ProgressBar webProgress;
    public final android.webkit.WebView webView;

    public ActivityWebviewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The count of 4 covers the root plus the three mapped ids. Each field below is cast from
        // the slot its id was given, e.g. web_view from bindings[3].
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped here, and setRootTag then attaches this binding object
        // to the root.
        this.mboundView0.setTag(null);
        this.txtRefresh = (android.widget.TextView) bindings[1];
        this.webProgress = (android.widget.ProgressBar) bindings[2];
        this.webView = (android.webkit.WebView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Schedules a rebind through requestRebind, with the single flag bit standing for
                // the whole layout.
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
        // Returns false for any id, since the layout declares no variables.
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
            // The swap happens under the same lock that invalidateAll and hasPendingBindings take,
            // so a flag set meanwhile is not lost mid-read.
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityWebviewBinding>inflate(inflater, R.layout.activity_webview, root, attachToRoot, bindingComponent);
    }
    public static ActivityWebviewBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent view and routes through bind, so the tag check runs here as
        // well.
        return bind(inflater.inflate(R.layout.activity_webview, null, false), bindingComponent);
    }
    public static ActivityWebviewBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityWebviewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the root's tag is exactly this layout's tag string. A null tag also
        // throws, because equals is called on the literal.
        if (!"layout/activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebviewBinding(bindingComponent, view);
    }
}
