/*
 * The abstract base holds the five views of layout g as final fields, and the subclass passes them
 * to the constructor. Each inflate overload ends in inflateInternal with layout g. Each bind
 * overload ends in ViewDataBinding.bind. Both use DataBindingUtil's default component unless one
 * is passed. Through the module's mapper, bind gives a PageGenericBindingImpl when the view's tag
 * is layout/g_0.
 */
package com.calldorado.optin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calldorado.optin.R;

/**
 * Data binding of layout g (written by hand in the shape the generator gives).
 */
public abstract class PageGenericBinding extends ViewDataBinding {
    @NonNull
    public final TextView incHeaderTv;

    @NonNull
    public final ImageView optinThemeImage;

    @NonNull
    public final TextView optinThemeBodyTitle;

    @NonNull
    public final TextView optinThemeBodyContent;

    @NonNull
    public final Button optinThemeCtaBtn;

    protected PageGenericBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView incHeaderTv, ImageView optinThemeImage, TextView optinThemeBodyTitle, TextView optinThemeBodyContent, Button optinThemeCtaBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incHeaderTv = incHeaderTv;
        this.optinThemeImage = optinThemeImage;
        this.optinThemeBodyTitle = optinThemeBodyTitle;
        this.optinThemeBodyContent = optinThemeBodyContent;
        this.optinThemeCtaBtn = optinThemeCtaBtn;
    }

    @NonNull
    public static PageGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns whatever DataBindingUtil.setDefaultComponent stored, or null
        // if nothing was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PageGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates layout g through DataBindingUtil, which asks the mappers for
        // the binding.
        return ViewDataBinding.<PageGenericBinding>inflateInternal(inflater, R.layout.g, root, attachToRoot, component);
    }

    @NonNull
    public static PageGenericBinding inflate(@NonNull LayoutInflater inflater) {
        // A null root with attachToRoot false gives a detached view whose layout params are not
        // resolved against a parent.
        return inflate(inflater, null, false);
    }

    public static PageGenericBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageGenericBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns PageGenericBindingImpl for layout g. A missing
        // tag throws RuntimeException and a wrong tag throws IllegalArgumentException.
        return (PageGenericBinding) bind(component, view, R.layout.g);
    }
}
