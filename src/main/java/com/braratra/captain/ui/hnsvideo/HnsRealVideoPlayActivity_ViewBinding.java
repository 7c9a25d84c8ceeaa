/*
 * Binds the views of one activity screen to that activity's fields with Butterknife. The
 * constructor looks up each view by its resource id under a source view, checks its class, and
 * stores it in the matching field of the target activity. unbind sets the same fields back to
 * null. The fields are assigned directly, so the activity must keep them non-private for this
 * class in the same package to reach them. The stored target reference doubles as the bound state:
 * the constructor sets it and unbind clears it first, so each binder can be unbound only once.
 */
package com.braratra.captain.ui.hnsvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.nodemedia.NodeCameraView;

import com.google.android.material.appbar.AppBarLayout;
import com.braratra.captain.R;

import org.renrovik.widgets.MediaView;

/**
 * One instance binds one activity. Keep it until the activity's views are no longer needed, then
 * call unbind on it.
 */
public class HnsRealVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call. unbind reads this field to tell
   * whether the binding is still live.
   */
  private HnsRealVideoPlayActivity target;

  public HnsRealVideoPlayActivity_ViewBinding(HnsRealVideoPlayActivity target) {
    // Uses the window's decor view as the root of every lookup. Call this only after the activity
    // has set its content view; otherwise the first required lookup finds no view and binding
    // fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id, or a view whose class differs from the one given,
   * makes Utils throw with the quoted field description. The fields already assigned before that
   * point stay set. Lookups are independent, so their order does not change the result.
   */
  public HnsRealVideoPlayActivity_ViewBinding(HnsRealVideoPlayActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", AppBarLayout.class);
    // The tiles bind in groups of four per index: MediaView, play icon, stop icon and
    // RelativeLayout. The indexes run 1, 2, 7, then 3, 4, 8, then 5, 6, 9, each run followed by
    // one LinearLayout line field.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", MediaView.class);
    target.IvPlay1 = Utils.findRequiredViewAsType(source, R.id.IvPlay1, "field 'IvPlay1'", ImageView.class);
    target.IvStop1 = Utils.findRequiredViewAsType(source, R.id.IvStop1, "field 'IvStop1'", ImageView.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", RelativeLayout.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", MediaView.class);
    target.IvPlay2 = Utils.findRequiredViewAsType(source, R.id.IvPlay2, "field 'IvPlay2'", ImageView.class);
    target.IvStop2 = Utils.findRequiredViewAsType(source, R.id.IvStop2, "field 'IvStop2'", ImageView.class);
    target.relative2 = Utils.findRequiredViewAsType(source, R.id.relative2, "field 'relative2'", RelativeLayout.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView7, "field 'imageView7'", MediaView.class);
    target.IvPlay7 = Utils.findRequiredViewAsType(source, R.id.IvPlay7, "field 'IvPlay7'", ImageView.class);
    target.IvStop7 = Utils.findRequiredViewAsType(source, R.id.IvStop7, "field 'IvStop7'", ImageView.class);
    target.relative7 = Utils.findRequiredViewAsType(source, R.id.relative7, "field 'relative7'", RelativeLayout.class);
    target.llLine1 = Utils.findRequiredViewAsType(source, R.id.ll_line1, "field 'llLine1'", LinearLayout.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", MediaView.class);
    target.IvPlay3 = Utils.findRequiredViewAsType(source, R.id.IvPlay3, "field 'IvPlay3'", ImageView.class);
    target.IvStop3 = Utils.findRequiredViewAsType(source, R.id.IvStop3, "field 'IvStop3'", ImageView.class);
    target.relative3 = Utils.findRequiredViewAsType(source, R.id.relative3, "field 'relative3'", RelativeLayout.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", MediaView.class);
    target.IvPlay4 = Utils.findRequiredViewAsType(source, R.id.IvPlay4, "field 'IvPlay4'", ImageView.class);
    target.IvStop4 = Utils.findRequiredViewAsType(source, R.id.IvStop4, "field 'IvStop4'", ImageView.class);
    target.relative4 = Utils.findRequiredViewAsType(source, R.id.relative4, "field 'relative4'", RelativeLayout.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView8, "field 'imageView8'", MediaView.class);
    target.IvPlay8 = Utils.findRequiredViewAsType(source, R.id.IvPlay8, "field 'IvPlay8'", ImageView.class);
    target.IvStop8 = Utils.findRequiredViewAsType(source, R.id.IvStop8, "field 'IvStop8'", ImageView.class);
    target.relative8 = Utils.findRequiredViewAsType(source, R.id.relative8, "field 'relative8'", RelativeLayout.class);
    target.llLine2 = Utils.findRequiredViewAsType(source, R.id.ll_line2, "field 'llLine2'", LinearLayout.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", MediaView.class);
    target.IvPlay5 = Utils.findRequiredViewAsType(source, R.id.IvPlay5, "field 'IvPlay5'", ImageView.class);
    target.IvStop5 = Utils.findRequiredViewAsType(source, R.id.IvStop5, "field 'IvStop5'", ImageView.class);
    target.relative5 = Utils.findRequiredViewAsType(source, R.id.relative5, "field 'relative5'", RelativeLayout.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", MediaView.class);
    target.IvPlay6 = Utils.findRequiredViewAsType(source, R.id.IvPlay6, "field 'IvPlay6'", ImageView.class);
    target.IvStop6 = Utils.findRequiredViewAsType(source, R.id.IvStop6, "field 'IvStop6'", ImageView.class);
    target.relative6 = Utils.findRequiredViewAsType(source, R.id.relative6, "field 'relative6'", RelativeLayout.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView9, "field 'imageView9'", MediaView.class);
    target.IvPlay9 = Utils.findRequiredViewAsType(source, R.id.IvPlay9, "field 'IvPlay9'", ImageView.class);
    target.IvStop9 = Utils.findRequiredViewAsType(source, R.id.IvStop9, "field 'IvStop9'", ImageView.class);
    target.relative9 = Utils.findRequiredViewAsType(source, R.id.relative9, "field 'relative9'", RelativeLayout.class);
    target.llLine3 = Utils.findRequiredViewAsType(source, R.id.ll_line3, "field 'llLine3'", LinearLayout.class);
    // Unlike indexes 1 to 9, imageView10 and imageView11 bind only the MediaView, with no play,
    // stop or RelativeLayout fields beside them.
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView10, "field 'imageView10'", MediaView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView11, "field 'imageView11'", MediaView.class);
    target.llLine4 = Utils.findRequiredViewAsType(source, R.id.ll_line4, "field 'llLine4'", LinearLayout.class);
    target.llVideocontent = Utils.findRequiredViewAsType(source, R.id.llVideocontent, "field 'llVideocontent'", LinearLayout.class);
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    // This id comes from com.braratra.cloud.captain.R, not from the imported com.braratra.captain.R. The
    // view in the layout must carry the id from that resource class.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.braratra.cloud.captain.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llStopALL = Utils.findRequiredViewAsType(source, R.id.llStopALL, "field 'llStopALL'", LinearLayout.class);
    target.llPlayALL = Utils.findRequiredViewAsType(source, R.id.llPlayALL, "field 'llPlayALL'", LinearLayout.class);
    // playTime2 is looked up as a LinearLayout while playTime below is an ImageView. The class
    // passed here must match the view the layout declares under that id, or the lookup throws.
    target.playTime2 = Utils.findRequiredViewAsType(source, R.id.playTime2, "field 'playTime2'", LinearLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.monitor2 = Utils.findRequiredViewAsType(source, R.id.monitor2, "field 'monitor2'", ImageView.class);
    target.stopAll2 = Utils.findRequiredViewAsType(source, R.id.stopAll2, "field 'stopAll2'", ImageView.class);
    target.luxiang2 = Utils.findRequiredViewAsType(source, R.id.luxiang2, "field 'luxiang2'", ImageView.class);
    target.paizhao2 = Utils.findRequiredViewAsType(source, R.id.paizhao2, "field 'paizhao2'", ImageView.class);
    target.mic2 = Utils.findRequiredViewAsType(source, R.id.mic2, "field 'mic2'", ImageView.class);
    target.voice2 = Utils.findRequiredViewAsType(source, R.id.voice2, "field 'voice2'", ImageView.class);
    target.playTime = Utils.findRequiredViewAsType(source, R.id.playTime, "field 'playTime'", ImageView.class);
    target.quanpin2 = Utils.findRequiredViewAsType(source, R.id.quanpin2, "field 'quanpin2'", ImageView.class);
    target.llFullQbottom = Utils.findRequiredViewAsType(source, R.id.ll_fullQbottom, "field 'llFullQbottom'", LinearLayout.class);
    // The view under camera_preview must be a NodeCameraView from the imported library. Only the
    // reference is stored; nothing here starts or configures the preview.
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", NodeCameraView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.monitor = Utils.findRequiredViewAsType(source, R.id.monitor, "field 'monitor'", ImageView.class);
    target.luxiang = Utils.findRequiredViewAsType(source, R.id.luxiang, "field 'luxiang'", ImageView.class);
    target.paizhao = Utils.findRequiredViewAsType(source, R.id.paizhao, "field 'paizhao'", ImageView.class);
    target.mic = Utils.findRequiredViewAsType(source, R.id.mic, "field 'mic'", ImageView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.StatAll = Utils.findRequiredViewAsType(source, R.id.StatAll, "field 'StatAll'", ImageView.class);
    target.stopAll = Utils.findRequiredViewAsType(source, R.id.stopAll, "field 'stopAll'", ImageView.class);
    target.quanpin = Utils.findRequiredViewAsType(source, R.id.quanpin, "field 'quanpin'", ImageView.class);
    // llBottom and llContent are the last two lookups. Any view added to the layout that the
    // activity needs must get its own line here and a matching clear in unbind.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  /**
   * Undoes the constructor's assignments. After it returns, activity code that reads any of these
   * fields sees null.
   */
  @Override
  public void unbind() {
    // Copies the field into a local so the guard and the clears work on the same reference after
    // the field is set to null.
    HnsRealVideoPlayActivity target = this.target;
    // A second call, or a call after the constructor threw before setting nothing, fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binder is marked unbound even if a later line
    // were to fail.
    this.target = null;

    // Each field the constructor assigned is set to null here in the same order. A new binding
    // needs a line in both places, or its view reference outlives unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.top = null;
    target.imageView1 = null;
    target.IvPlay1 = null;
    target.IvStop1 = null;
    target.relative1 = null;
    target.imageView2 = null;
    target.IvPlay2 = null;
    target.IvStop2 = null;
    target.relative2 = null;
    target.imageView7 = null;
    target.IvPlay7 = null;
    target.IvStop7 = null;
    target.relative7 = null;
    target.llLine1 = null;
    target.imageView3 = null;
    target.IvPlay3 = null;
    target.IvStop3 = null;
    target.relative3 = null;
    target.imageView4 = null;
    target.IvPlay4 = null;
    target.IvStop4 = null;
    target.relative4 = null;
    target.imageView8 = null;
    target.IvPlay8 = null;
    target.IvStop8 = null;
    target.relative8 = null;
    target.llLine2 = null;
    target.imageView5 = null;
    target.IvPlay5 = null;
    target.IvStop5 = null;
    target.relative5 = null;
    target.imageView6 = null;
    target.IvPlay6 = null;
    target.IvStop6 = null;
    target.relative6 = null;
    target.imageView9 = null;
    target.IvPlay9 = null;
    target.IvStop9 = null;
    target.relative9 = null;
    target.llLine3 = null;
    target.imageView10 = null;
    target.imageView11 = null;
    target.llLine4 = null;
    target.llVideocontent = null;
    target.iconBack = null;
    // Cleared like the others, even though its id came from the second resource class.
    target.tvTitle = null;
    target.llStopALL = null;
    target.llPlayALL = null;
    target.playTime2 = null;
    target.llTop = null;
    target.monitor2 = null;
    target.stopAll2 = null;
    target.luxiang2 = null;
    target.paizhao2 = null;
    target.mic2 = null;
    target.voice2 = null;
    target.playTime = null;
    target.quanpin2 = null;
    target.llFullQbottom = null;
    // Only the field is cleared. This method calls nothing on the views, so stopping or releasing
    // the camera preview is left to the activity.
    target.cameraPreview = null;
    target.relative = null;
    target.monitor = null;
    target.luxiang = null;
    target.paizhao = null;
    target.mic = null;
    target.voice = null;
    target.StatAll = null;
    target.stopAll = null;
    target.quanpin = null;
    target.llBottom = null;
    // Last field cleared. After this the binder holds no reference to the activity or its views.
    target.llContent = null;
  }
}
