/*
 * Typed binding for the item_video_hns layout. It holds the id-only views of a recording row as
 * public fields for the owning code to drive directly: container, selection icon, download text,
 * refresh icon and progress bar. It also holds the VideoRecord behind the three bound texts. The
 * static inflate and bind overloads all go through ViewDataBinding with that layout id, using the
 * default component when none is given.
 */
package com.braratra.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braratra.captain.R;

import org.renrovik.bean.VideoRecord;

/**
 * One recording row of the playback list: channel and time span of a VideoRecord, its
 * upload/save button with a refresh icon, and a download progress bar. The record is the only
 * variable, held in mFilesBean.
 */
public abstract class ItemVideoHnsBinding extends ViewDataBinding {

    /**
     * None of these view fields is touched by the binding's update pass, so their visibility,
     * progress and clicks are the owner's to set.
     */
    @NonNull
    public final TextView btnDownload;

    @NonNull
    public final ImageView ivRefresh;

    @NonNull
    public final ImageView ivSelcect;

    @NonNull
    public final LinearLayout llItem;

    @NonNull
    public final ProgressBar progessbar;

    /**
     * Written by the subclass's setFilesBean, which also schedules the text refresh.
     */
    @Bindable
    protected VideoRecord mFilesBean;

    protected ItemVideoHnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnDownload, ImageView ivRefresh, ImageView ivSelcect, LinearLayout llItem,
        ProgressBar progessbar) {
        // The subclass passes 0 local fields, so no observable is watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDownload = btnDownload;
        this.ivRefresh = ivRefresh;
        this.ivSelcect = ivSelcect;
        this.llItem = llItem;
        this.progessbar = progessbar;
    }

    public abstract void setFilesBean(@Nullable VideoRecord filesBean);

    @Nullable
    public VideoRecord getFilesBean() {
        return mFilesBean;
    }

    @NonNull
    public static ItemVideoHnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoHnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVideoHnsBinding>inflateInternal(inflater, R.layout.item_video_hns, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVideoHnsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVideoHnsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, XML layout attributes on the root cannot be turned into params until the
        // row is added.
        return ViewDataBinding.<ItemVideoHnsBinding>inflateInternal(inflater, R.layout.item_video_hns, null, false, component);
    }

    @NonNull
    public static ItemVideoHnsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVideoHnsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding, so view must be the root of an item_video_hns layout.
        return (ItemVideoHnsBinding) bind(component, view, R.layout.item_video_hns);
    }
}
