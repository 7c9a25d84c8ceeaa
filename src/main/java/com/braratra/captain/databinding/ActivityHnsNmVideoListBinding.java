/*
 * Holds typed references to the views of activity_hns_nm_video_list. These form a player area with
 * loading and play indicators and top and bottom bars, plus a refreshable list with empty-state
 * text. The static inflate methods create the layout through ViewDataBinding.inflateInternal, and
 * bind wraps a view that is already inflated. In both cases a concrete subclass constructor fills
 * each field exactly once. The class declares no bindable variables, so callers change the views
 * only through these fields.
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
import com.braratra.video.NmMediaView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Same view set as the renrovik video list, but the player surface is an NmMediaView and the layout
 * is activity_hns_nm_video_list. Fields are final and non-null after construction.
 */
public abstract class ActivityHnsNmVideoListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView IvPlay1;

    @NonNull
    public final ImageView btnStart;

    @NonNull
    public final ImageView iconBack;

    /**
     * Typed NmMediaView despite the name. The Impl fills it from bindings slot 2, straight after
     * the videoContent container in slot 1.
     */
    @NonNull
    public final NmMediaView imageView1;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final LinearLayout llTop;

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

    /**
     * tvPlayTime and tvTime sit in slots 10 and 12, on either side of seekBar in slot 11, after
     * ll_bottom in the id order.
     */
    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final RelativeLayout videoContent;

    /**
     * Parameters follow the ASCII order of the field names, so the capitalised IvPlay1 comes
     * first, not the layout order. Six ImageViews and four TextViews share types, so two of them
     * passed swapped would still compile but wire the wrong view.
     */
    protected ActivityHnsNmVideoListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView IvPlay1, ImageView btnStart, ImageView iconBack,
        NmMediaView imageView1, LinearLayout llBottom, LinearLayout llTop, ProgressBar loading,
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
    public static ActivityHnsNmVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHnsNmVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id both picks the XML and lets the library choose the matching binding class.
        return ViewDataBinding.<ActivityHnsNmVideoListBinding>inflateInternal(inflater, R.layout.activity_hns_nm_video_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHnsNmVideoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHnsNmVideoListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated view without a parent, for the
        // caller to place.
        return ViewDataBinding.<ActivityHnsNmVideoListBinding>inflateInternal(inflater, R.layout.activity_hns_nm_video_list, null, false, component);
    }

    @NonNull
    public static ActivityHnsNmVideoListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHnsNmVideoListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding the library returns for this layout id and view.
        return (ActivityHnsNmVideoListBinding) bind(component, view, R.layout.activity_hns_nm_video_list);
    }
}
