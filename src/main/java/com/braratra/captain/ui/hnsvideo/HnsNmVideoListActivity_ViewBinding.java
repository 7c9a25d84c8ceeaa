/*
 * Binds the list screen's views to fields of HnsNmVideoListActivity and clears them again in
 * unbind(). The screen has one NmMediaView with a loading bar, play button, seek bar and time
 * labels, plus a RecyclerView inside a SmartRefreshLayout with an empty-state label. As in the
 * player screen's binding, the constructor fills the fields once and unbind() nulls every one of
 * them.
 */
package com.braratra.captain.ui.hnsvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.R;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.video.NmMediaView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HnsNmVideoListActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(), which uses it to reject a second call.
     */
    private HnsNmVideoListActivity target;

    /**
     * Uses the window's decor view as the root, so the layout must be inflated before this runs.
     */
    @UiThread
    public HnsNmVideoListActivity_ViewBinding(HnsNmVideoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HnsNmVideoListActivity_ViewBinding(HnsNmVideoListActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent under source or the view
        // has another type. Construction then fails at the first such id.
        target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", NmMediaView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.IvPlay1 = Utils.findRequiredViewAsType(source, R.id.IvPlay1, "field 'IvPlay1'", ImageView.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", ImageView.class);
        target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'tvPlayTime'", TextView.class);
        // The seek bar and the two time labels around it are bound separately. Their relationship
        // comes only from the activity's code, not from this binding.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
        target.takePhoto = Utils.findRequiredViewAsType(source, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
        target.sounds = Utils.findRequiredViewAsType(source, R.id.sounds, "field 'sounds'", ImageView.class);
        target.quanpin = Utils.findRequiredViewAsType(source, R.id.quanpin, "field 'quanpin'", ImageView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.videoContent = Utils.findRequiredViewAsType(source, R.id.videoContent, "field 'videoContent'", RelativeLayout.class);
        // recyclerView and navigation, like tv_title, take their ids from com.braratra.cloud.captain.R.
        // They still have to be found under source.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // tvEmpty and smartRefreshLayout use com.braratra.captain.R, unlike recyclerView and
        // navigation around them.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.navigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'navigation'", Navigation.class);
    }

    /**
     * Runs once per binding. A repeated call throws IllegalStateException because target is
     * already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        HnsNmVideoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so the guard above holds from this point on.
        this.target = null;

        // The null assignments mirror the constructor one to one. A field added there needs a
        // matching line here.
        target.imageView1 = null;
        target.loading = null;
        target.IvPlay1 = null;
        target.iconBack = null;
        target.tvTitle = null;
        target.llTop = null;
        target.btnStart = null;
        target.tvPlayTime = null;
        target.seekBar = null;
        target.tvTime = null;
        target.takePhoto = null;
        target.sounds = null;
        target.quanpin = null;
        target.llBottom = null;
        target.videoContent = null;
        target.recyclerView = null;
        target.tvEmpty = null;
        target.smartRefreshLayout = null;
        target.navigation = null;
    }
}
