/*
 * Binding for fragment_tab_me_column, with two ImageViews and a name TextView plus one bindable
 * TabColumn variable. Callers inflate or bind it as with the other bindings and then call
 * setColumn. setColumn is abstract, so the subclass decides how the value reaches mColumn and the
 * views, and getColumn only reads mColumn.
 */
package com.braratra.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braratra.captain.R;
import com.braratra.captain.ui.hnsvideo.TabColumn;

public abstract class FragmentTabMeColumnBinding extends ViewDataBinding {

    @NonNull
    public final ImageView columnImg;

    @NonNull
    public final ImageView columnMoreArrowImg;

    @NonNull
    public final TextView columnName;

    /**
     * Starts null. It is protected so the implementing subclass can write it directly.
     */
    @Bindable
    protected TabColumn mColumn;

    protected FragmentTabMeColumnBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView columnImg, ImageView columnMoreArrowImg, TextView columnName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.columnImg = columnImg;
        this.columnMoreArrowImg = columnMoreArrowImg;
        this.columnName = columnName;
    }

    /**
     * Accepts null, so a caller may clear the column. What the views then show depends on the
     * implementing subclass.
     */
    public abstract void setColumn(@Nullable TabColumn column);

    /**
     * Returns the field as it stands, which is null before any setColumn call.
     */
    @Nullable
    public TabColumn getColumn() {
        return mColumn;
    }

    @NonNull
    public static FragmentTabMeColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component with the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabMeColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fragment_tab_me_column id picks both the XML and the binding class the library
        // builds.
        return ViewDataBinding.<FragmentTabMeColumnBinding>inflateInternal(inflater, R.layout.fragment_tab_me_column, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTabMeColumnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentTabMeColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<FragmentTabMeColumnBinding>inflateInternal(inflater, R.layout.fragment_tab_me_column, null, false, component);
    }

    @NonNull
    public static FragmentTabMeColumnBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentTabMeColumnBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library returning the binding registered for this layout id.
        return (FragmentTabMeColumnBinding) bind(component, view, R.layout.fragment_tab_me_column);
    }
}
