/*
 * Base for MVP screens. setContentView inflates the titled base layout and the screen's own layout
 * with data binding, nests the second in the base container and installs the base root. It then
 * binds Butter Knife, creates the presenter from the first type argument and wires the back icon
 * to finish. Last it calls initPresenter before initView, so subclasses can use every field in
 * both hooks.
 */
package com.zaldavia.huajiao.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.garteza.fwms.commonlibrary.R;
import com.garteza.fwms.commonlibrary.databinding.ActivityBaseBinding;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;

/**
 * MVP 页面基类：带标题栏的 activity_base 里放入页面布局，P 由泛型参数创建
 */
public abstract class BaseActivity<P extends BasePresenter, B extends ViewDataBinding> extends AppCompatActivity {

    protected P mPresenter;
    protected B mBindingView;
    protected ActivityBaseBinding mBaseBinding;
    protected Context mContext;

    @Override
    public void setContentView(int layoutResID) {
        // Both layouts are inflated without a parent; the screen's root is then added to container
        // at match-parent size.
        mBaseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_base, null, false);
        mBindingView = DataBindingUtil.inflate(getLayoutInflater(), layoutResID, null, false);
        mBaseBinding.container.addView(mBindingView.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(mBaseBinding.getRoot());
        // Runs after super.setContentView, so Butter Knife finds the screen's views in the
        // installed hierarchy.
        ButterKnife.bind(this);
        mContext = this;
        // Index 0 is P. This works only when the concrete class extends BaseActivity directly with
        // real type arguments, as LoginActivity does with LoginActivityPresenter.
        mPresenter = createPresenter(this, this, 0);
        mBaseBinding.commonTitle.ivIconBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPresenter();
        initView();
    }

    protected abstract void initView();

    protected abstract void initPresenter();

    public void setTitle(String title) {
        mBaseBinding.commonTitle.tvTitle.setText(title);
    }

    public void hideBackImg() {
        mBaseBinding.commonTitle.ivIconBack.setVisibility(View.GONE);
    }

    /**
     * 按子类声明的第 index 个泛型参数创建 presenter，并设置其 mContext
     */
    @SuppressWarnings("unchecked")
    static <T extends BasePresenter> T createPresenter(Object owner, Context context, int index) {
        try {
            // getGenericSuperclass reads the direct superclass of owner's runtime class; if that
            // superclass is not parameterized, the cast throws ClassCastException, which is not
            // caught here.
            Class<T> clazz = (Class<T>) ((ParameterizedType) owner.getClass().getGenericSuperclass()).getActualTypeArguments()[index];
            // Needs an accessible no-argument constructor; an abstract or inaccessible class ends
            // in the RuntimeException below.
            T presenter = clazz.newInstance();
            // mContext is set only after construction, so a presenter cannot use it in its
            // constructor.
            presenter.mContext = context;
            return presenter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
