/*
 * Binds activity_hns_renrovik_video_list to a class whose final fields give direct access to its
 * views, with a MediaView from org.renrovik.widgets as the player surface. Callers get an instance
 * from one of the static inflate methods, which build the layout, or from bind, which wraps a view
 * already inflated. In each case ViewDataBinding creates the concrete subclass, whose constructor
 * passes the views up in a fixed order. There are no bindable variables, so the views change only
 * through calls made on these fields.
 */
package com.braratra.captain.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.renrovik.widgets.MediaView;

/**
 * Exposes the eighteen id-bearing views of activity_hns_renrovik_video_list. These are the player
 * surface, its top and bottom control bars, the refreshable list and the empty-state text. Every
 * field is final and non-null once constructed.
 */
public abstract class ActivityHnsRenrovikVideoListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView IvPlay1;

    @NonNull
    public final ImageView btnStart;

    @NonNull
    public final ImageView iconBack;

    /**
     * Typed MediaView, not ImageView, despite the name.
     */
    @NonNull
    public final MediaView imageView1;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTop;

    /**
     * The only ProgressBar among the bound views.
     */
    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final ImageView quanpin;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView sounds;

    @NonNull
    public final ImageView takePhoto;

    @NonNull
    public final TextView tvEmpty;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout videoContent;

    /**
     * Argument order is fixed by this signature and follows the ASCII order of the field names.
     * Six ImageViews and four TextViews share types, so two of them passed swapped still compile
     * but wire the wrong view.
     */
    protected ActivityHnsRenrovikVideoListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView IvPlay1, ImageView btnStart, ImageView iconBack,
        MediaView imageView1, LinearLayout llBottom, LinearLayout llTop, ProgressBar loading,
        ImageView quanpin, RecyclerView recyclerView, SeekBar seekBar,
        SmartRefreshLayout smartRefreshLayout, ImageView sounds, ImageView takePhoto,
        TextView tvEmpty, TextView tvPlayTime, TextView tvTime, TextView tvTitle,
        RelativeLayout videoContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.IvPlay1 = IvPlay1;
        this.btnStart = btnStart;
        this.iconBack = iconBack;
        this.imageView1 = imageView1;
        this.llBottom = llBottom;
        this.llTop = llTop;
        this.loading = loading;
        this.quanpin = quanpin;
        this.recyclerView = recyclerView;
        this.seekBar = seekBar;
        this.smartRefreshLayout = smartRefreshLayout;
        this.sounds = sounds;
        this.takePhoto = takePhoto;
        this.tvEmpty = tvEmpty;
        this.tvPlayTime = tvPlayTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.videoContent = videoContent;
    }

    @NonNull
    public static ActivityHnsRenrovikVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component and keeps the caller's parent choice; with attachToRoot true, the
        // layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHnsRenrovikVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal receives this layout's id and returns the binding the library maps to
        // it, typed by the explicit type argument.
        return ViewDataBinding.<ActivityHnsRenrovikVideoListBinding>inflateInternal(inflater, R.layout.activity_hns_renrovik_video_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHnsRenrovikVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the parentless variant below, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHnsRenrovikVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the returned root carries no parent layout parameters until the caller
        // adds it somewhere.
        return ViewDataBinding.<ActivityHnsRenrovikVideoListBinding>inflateInternal(inflater, R.layout.activity_hns_renrovik_video_list, null, false, component);
    }

    /**
     * Expects the root view of an inflated activity_hns_renrovik_video_list. Views from any other
     * layout are not accepted.
     */
    @NonNull
    public static ActivityHnsRenrovikVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHnsRenrovikVideoListBinding bind(@NonNull View view, @Nullable Object component) {
        // The component comes first here, matching ViewDataBinding.bind's parameter order rather
        // than this method's own.
        return (ActivityHnsRenrovikVideoListBinding) bind(component, view, R.layout.activity_hns_renrovik_video_list);
    }
}
