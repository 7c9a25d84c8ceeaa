/*
 * Binds the views of FaultDetailActivity by id and releases them again. The constructor looks up
 * each view under the source view, which defaults to the window's decor view, and stores it in the
 * activity's package-visible fields. findRequiredViewAsType and findRequiredView throw an
 * exception naming the field when a view is missing, and the typed call also throws when the view
 * has the wrong class. unbind clears the same fields and the stored target, and a second call
 * throws.
 */
package com.braratra.captain.ui.line.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braratra.captain.view.MapContainer;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.scrolllayout.ContentScrollView;
import com.braratra.captain.view.scrolllayout.ScrollLayout;
import com.braratra.cloud.captain.R;

public class FaultDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; null afterwards marks the bindings as cleared.
	 */
	private FaultDetailActivity target;

	public FaultDetailActivity_ViewBinding(FaultDetailActivity target) {
		// Uses the whole window as the search root, so the activity's layout must already be set
		// when this runs.
		this(target, target.getWindow().getDecorView());
	}

	public FaultDetailActivity_ViewBinding(FaultDetailActivity target, View source) {
		this.target = target;

		// The navigation id comes from the imported com.braratra.cloud.captain.R, matching the
		// annotation on the field; the other ids are taken from com.braratra.captain.R.
		target.mNavigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'mNavigation'", Navigation.class);
		target.mTvLicPltNo = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_licPltNo, "field 'mTvLicPltNo'", TextView.class);
		target.mTvEcu = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_ecu, "field 'mTvEcu'", TextView.class);
		target.mTvCarFault = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_car_fault, "field 'mTvCarFault'", TextView.class);
		target.mTvFaultLevel = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_fault_level, "field 'mTvFaultLevel'", TextView.class);
		target.mTvHappenTime = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_happen_time, "field 'mTvHappenTime'", TextView.class);
		target.mTvSpeed = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_speed, "field 'mTvSpeed'", TextView.class);
		target.mTvRtteSpd = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_rtteSpd, "field 'mTvRtteSpd'", TextView.class);
		target.mTvHappenAddress = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_happen_address, "field 'mTvHappenAddress'", TextView.class);
		target.mImgFlag = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.img_flag, "field 'mImgFlag'", ImageView.class);
		target.mRelative = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.relative, "field 'mRelative'", RelativeLayout.class);
		target.mScrollLayout = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scroll_layout, "field 'mScrollLayout'", ScrollLayout.class);
		target.mContentScrollView = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.scrollview, "field 'mContentScrollView'", ContentScrollView.class);
		target.mTvLine = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_line, "field 'mTvLine'", TextView.class);
		target.mTvOrgan = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_organ, "field 'mTvOrgan'", TextView.class);
		target.tvDriver = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.tv_driver, "field 'tvDriver'", TextView.class);
		// The blank view is stored as a plain View, so no type check is made for it.
		target.viewBlank = Utils.findRequiredView(source, com.braratra.captain.R.id.view_blank, "field 'viewBlank'");
		target.mapContainer = Utils.findRequiredViewAsType(source, com.braratra.captain.R.id.map_container, "field 'mapContainer'", MapContainer.class);
	}

	@Override
	public void unbind() {
		FaultDetailActivity target = this.target;
		// A second unbind call throws instead of doing nothing, because target was set to null on
		// the first call.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		// After this, the activity no longer holds the views, and any later use of these fields in
		// the activity sees null.
		target.mNavigation = null;
		target.mTvLicPltNo = null;
		target.mTvEcu = null;
		target.mTvCarFault = null;
		target.mTvFaultLevel = null;
		target.mTvHappenTime = null;
		target.mTvSpeed = null;
		target.mTvRtteSpd = null;
		target.mTvHappenAddress = null;
		target.mImgFlag = null;
		target.mRelative = null;
		target.mScrollLayout = null;
		target.mContentScrollView = null;
		target.mTvLine = null;
		target.mTvOrgan = null;
		target.tvDriver = null;
		target.viewBlank = null;
		target.mapContainer = null;
	}
}
