/*
 * getDataBinder checks the root view's tag against the layout id and builds the matching binding
 * class. getLayoutId maps a tag back to its layout id. The multi-view overload and
 * convertBrIdToString return null for any input.
 */
package com.calldorado.optin;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calldorado.optin.databinding.PageGenericBindingImpl;
import com.calldorado.optin.databinding.PageWelcomeBindingImpl;

/**
 * Maps the opt-in module's data-binding layouts (tag "layout/&lt;name&gt;_0") to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // The tag is checked before the layout id, so a view without a tag fails even for a layout
        // this mapper does not know.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (layoutId == R.layout.g) {
            if ("layout/g_0".equals(tag)) {
                return new PageGenericBindingImpl(component, view);
            }
            // A known layout with a different tag throws instead of returning null.
            throw new IllegalArgumentException("The tag for g is invalid. Received: " + tag);
        }
        if (layoutId == R.layout.h) {
            if ("layout/h_0".equals(tag)) {
                return new PageWelcomeBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for h is invalid. Received: " + tag);
        }
        // An unknown layout id gives null, so the merged mapper goes on to the next module's
        // mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/g_0".equals(tag)) {
            return R.layout.g;
        }
        if ("layout/h_0".equals(tag)) {
            return R.layout.h;
        }
        // A return of 0 marks a tag that this module does not map.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
