/*
 * Typed binding for the item_foot_column layout. It exposes the footer button and the bound
 * column, and its static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * bind with that layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The subclass supplies setColumn and the view updates.
 */
package com.braratra.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braratra.captain.R;
import com.braratra.captain.ui.hnsvideo.FootColumn;

/**
 * Binds one FootColumn to the footer button of a list. The column is the only variable, held in
 * mColumn.
 */
public abstract class ItemFootColumnBinding extends ViewDataBinding {

    @NonNull
    public final Button footBtn;

    /**
     * Read by getColumn and written by the subclass's setColumn, which also schedules the button
     * update.
     */
    @Bindable
    protected FootColumn mColumn;

    protected ItemFootColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button footBtn) {
        // _localFieldCount is the number of observable fields watched, and the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.footBtn = footBtn;
    }

    public abstract void setColumn(@Nullable FootColumn column);

    @Nullable
    public FootColumn getColumn() {
        return mColumn;
    }

    @NonNull
    public static ItemFootColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root at once; rows handed to an adapter or list should
        // pass false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFootColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemFootColumnBinding>inflateInternal(inflater, R.layout.item_foot_column, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFootColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFootColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root element's layout attributes from the XML have no parent to
        // build params from.
        return ViewDataBinding.<ItemFootColumnBinding>inflateInternal(inflater, R.layout.item_foot_column, null, false, component);
    }

    @NonNull
    public static ItemFootColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFootColumnBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding is built, so view must be the root of an
        // item_foot_column layout.
        return (ItemFootColumnBinding) bind(component, view, R.layout.item_foot_column);
    }
}
