/*
 * Binding for the welcome page layout (R.layout.h). It holds eleven views of that layout as final
 * fields, which the subclass constructor looks up and passes in. Callers get an instance by
 * inflating the layout or by binding a view that is already inflated. Every inflate and bind
 * overload ends in ViewDataBinding's own helpers with that layout id. The overloads without a
 * component argument pass DataBindingUtil's default component.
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
 * Data binding of layout h (written by hand in the shape the generator gives).
 */
public abstract class PageWelcomeBinding extends ViewDataBinding {
    /**
     * Each view field is assigned exactly once, in the constructor, from the view the subclass
     * found in the layout.
     */
    @NonNull
    public final TextView incHeaderTv;

    @NonNull
    public final ImageView optinThemeImage;

    @NonNull
    public final TextView content1Tv;

    @NonNull
    public final TextView content22Tv;

    @NonNull
    public final TextView contentMore1Tv;

    @NonNull
    public final TextView content32Tv;

    @NonNull
    public final TextView contentMore2Tv;

    @NonNull
    public final TextView content4Tv;

    @NonNull
    public final TextView legislation1Tv;

    @NonNull
    public final TextView legislation2Tv;

    @NonNull
    public final Button contentAcceptBtn;

    /**
     * _localFieldCount tells ViewDataBinding how many observed fields to track;
     * PageWelcomeBindingImpl passes 0.
     */
    protected PageWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView incHeaderTv, ImageView optinThemeImage, TextView content1Tv, TextView content22Tv, TextView contentMore1Tv, TextView content32Tv, TextView contentMore2Tv, TextView content4Tv, TextView legislation1Tv, TextView legislation2Tv, Button contentAcceptBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.incHeaderTv = incHeaderTv;
        this.optinThemeImage = optinThemeImage;
        this.content1Tv = content1Tv;
        this.content22Tv = content22Tv;
        this.contentMore1Tv = contentMore1Tv;
        this.content32Tv = content32Tv;
        this.contentMore2Tv = contentMore2Tv;
        this.content4Tv = content4Tv;
        this.legislation1Tv = legislation1Tv;
        this.legislation2Tv = legislation2Tv;
        this.contentAcceptBtn = contentAcceptBtn;
    }

    @NonNull
    public static PageWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PageWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.h, attaching it to root only when attachToRoot is
        // true, and returns the binding made for the new views.
        return ViewDataBinding.<PageWelcomeBinding>inflateInternal(inflater, R.layout.h, root, attachToRoot, component);
    }

    @NonNull
    public static PageWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static PageWelcomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from an R.layout.h inflation; the cast assumes the binding found or
        // made for that layout is a PageWelcomeBinding.
        return (PageWelcomeBinding) bind(component, view, R.layout.h);
    }
}
