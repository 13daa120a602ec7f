/*
 * Base for the loan-flow screens: subclasses call initTitleView after setContentView so the
 * toolbar exists, and use intentAct to open another screen from this one.
 */
package com.zaldavia.huajiao.progress;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zaldavia.huajiao.R;

/**
 * 借款流程页面的基类
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * 标题栏：布局里的 title_base_toolbar，返回箭头关闭页面
     */
    protected void initTitleView(String title) {
        // The layout must contain title_base_toolbar, or findViewById returns null and the next
        // line throws.
        Toolbar toolbar = (Toolbar) findViewById(R.id.title_base_toolbar);
        toolbar.setTitle(title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void intentAct(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
