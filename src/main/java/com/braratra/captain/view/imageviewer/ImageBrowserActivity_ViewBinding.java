/*
 * Fills the four view fields of ImageBrowserActivity by resource id and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * given view. ButterKnife's findRequiredViewAsType throws if a view is missing or has another
 * type. unbind may run only once.
 */
package com.braratra.captain.view.imageviewer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.braratra.captain.R;

public class ImageBrowserActivity_ViewBinding implements Unbinder {
  private ImageBrowserActivity target;

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageBrowserActivity_ViewBinding(ImageBrowserActivity target, View source) {
    this.target = target;

    target.mSvpPager = Utils.findRequiredViewAsType(source, R.id.pagerview, "field 'mSvpPager'", CustomViewPager.class);
    target.mNavigation = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.navigation, "field 'mNavigation'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", LuRecyclerView.class);
    target.mDownload = Utils.findRequiredViewAsType(source, R.id.download, "field 'mDownload'", Button.class);
  }

  @Override
  public void unbind() {
    ImageBrowserActivity target = this.target;
    // target is nulled after the first unbind, so a second call fails here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvpPager = null;
    target.mNavigation = null;
    target.mRv = null;
    target.mDownload = null;
  }
}
