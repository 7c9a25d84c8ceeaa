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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.renrovik.widgets.MediaView;

/**
 * Assigns the views declared in HnsRenroVikVideoListActivity and clears them again in unbind.
 */
public class HnsRenroVikVideoListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared on the first unbind so that a second call is detected.
   */
  private HnsRenroVikVideoListActivity target;

  @UiThread
  public HnsRenroVikVideoListActivity_ViewBinding(HnsRenroVikVideoListActivity target) {
    // Uses the window's decor view as the search root, which requires the activity's content view
    // to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HnsRenroVikVideoListActivity_ViewBinding(HnsRenroVikVideoListActivity target, View source) {
    this.target = target;

    // Each view is found by id and cast to the declared type; a missing view or wrong type throws
    // with the field's name. Some ids, such as tv_title, recyclerView and navigation, come from a
    // different R class than the rest.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", MediaView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.IvPlay1 = Utils.findRequiredViewAsType(source, R.id.IvPlay1, "field 'IvPlay1'", ImageView.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'btnStart'", ImageView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_playTime, "field 'tvPlayTime'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_Time, "field 'tvTime'", TextView.class);
    target.takePhoto = Utils.findRequiredViewAsType(source, R.id.takePhoto, "field 'takePhoto'", ImageView.class);
    target.sounds = Utils.findRequiredViewAsType(source, R.id.sounds, "field 'sounds'", ImageView.class);
    target.quanpin = Utils.findRequiredViewAsType(source, R.id.quanpin, "field 'quanpin'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.videoContent = Utils.findRequiredViewAsType(source, R.id.videoContent, "field 'videoContent'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // No click listeners are installed here, so the activity wires up any clicks on these views
    // itself.
    target.navigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'navigation'", Navigation.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HnsRenroVikVideoListActivity target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the activity's fields are reset, since no listeners were attached that would need
    // removing; after this the activity must not touch these views.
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
