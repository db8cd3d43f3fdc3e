/*
 * Inflates a layout chosen by the subclass as this view's children, then binds the subclass's
 * annotated views.
 */
package com.vr9.cv62.tvl.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

/**
 * 自定义布局的基类：把 getLayout() 填进自己并绑定控件
 */
public abstract class BaseConstraintLayout extends ConstraintLayout {
    public Context context;

    public BaseConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout runs from this constructor, before the subclass constructor body, so it must
        // not depend on subclass fields.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();
}
