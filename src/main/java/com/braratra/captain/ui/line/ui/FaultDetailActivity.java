/*
 * Shows one fault record, fetched by the id passed in the intent extra "rcrdId". initView sets up
 * the map view and title bar, then sends the request. On success, updateData fills the text views.
 * Only when both coordinates are non-zero does it also build the map, place a marker, move the
 * camera and start an address search, whose result later fills the address text and the marker's
 * info window. initHeight then pins the scroll layout at the top inset captured from window
 * insets, and the activity forwards its lifecycle calls to the map view.
 */
package com.braratra.captain.ui.line.ui;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.entity.FaultInfo;
import com.braratra.captain.ui.line.view.AddressSearch;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelp;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.MapContainer;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.scrolllayout.ContentScrollView;
import com.braratra.captain.view.scrolllayout.ScrollLayout;

import java.util.List;

/**
 * @description 故障详情
 */
public class FaultDetailActivity extends BaseActivity implements AMap.InfoWindowAdapter {
	/**
	 * The navigation id comes from com.braratra.cloud.captain.R, while the other ids below come
	 * from com.braratra.captain.R; the binder resolves each id from the same class named here.
	 */
	@BindView(com.braratra.cloud.captain.R.id.navigation)
	Navigation mNavigation;

	@BindView(R.id.tv_licPltNo)
	TextView mTvLicPltNo;
	@BindView(R.id.tv_ecu)
	TextView mTvEcu;
	@BindView(R.id.tv_car_fault)
	TextView mTvCarFault;
	@BindView(R.id.tv_fault_level)
	TextView mTvFaultLevel;
	@BindView(R.id.tv_happen_time)
	TextView mTvHappenTime;
	@BindView(R.id.tv_speed)
	TextView mTvSpeed;
	@BindView(R.id.tv_rtteSpd)
	TextView mTvRtteSpd;
	@BindView(R.id.tv_happen_address)
	TextView mTvHappenAddress;
	@BindView(R.id.img_flag)
	ImageView mImgFlag;
	@BindView(R.id.relative)
	RelativeLayout mRelative;
	@BindView(R.id.scroll_layout)
	ScrollLayout mScrollLayout;
	@BindView(R.id.scrollview)
	ContentScrollView mContentScrollView;
	@BindView(R.id.tv_line)
	TextView mTvLine;
	@BindView(R.id.tv_organ)
	TextView mTvOrgan;
	@BindView(R.id.tv_driver)
	TextView tvDriver;
	@BindView(R.id.view_blank)
	View viewBlank;
	@BindView(R.id.map_container)
	MapContainer mapContainer;

	/**
	 * Looked up with findViewById rather than bound, and it gets the activity's resume, pause and
	 * destroy calls, so it must be set in initView before any of those run.
	 */
	MapView mMapView;
	/**
	 * The top system inset recorded by the navigation bar's insets listener; initHeight uses it as
	 * both the minimum and maximum offset, and it stays 0 if no insets were dispatched before that
	 * posted task runs.
	 */
	private int mSystemWindowInsetTop;
	private AMap mAMap;
	private AddressSearch mAddressSearch;
	/**
	 * The last address search result, shown by getInfoWindow; it is null until a search reports
	 * back.
	 */
	private String mAddressName;
	/**
	 * Set when either coordinate is 0; initHeight then sizes the blank view to fill the space
	 * below the content.
	 */
	private boolean noAddress;
	private Bundle savedInstanceState;
	private int mBlankHeight;
	private Marker marker;
	private FaultInfo mFaultInfo;
	private String mRcrdId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_fault_detail;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView reads this field to pass it to mMapView.onCreate, so it is assigned before the
		// super call to be set whenever that runs.
		this.savedInstanceState = savedInstanceState;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		isNeedFastClick = true;
		mMapView = findViewById(R.id.behavior_detail_map);
		// The map view must get onCreate with the saved state before initMap uses its map.
		mMapView.onCreate(savedInstanceState);
		initNaVi();
		initGetIntent();
		mContentScrollView.setVerticalScrollBarEnabled(false);
		// Runs last, so the id from the intent is already in mRcrdId.
		getFaultInfoById();
	}

	private void initHeight() {
		// Posting defers the work until after layout, so getHeight on both views returns measured
		// sizes rather than 0.
		mRelative.post(() -> {
			mScrollLayout.setToClosed();
			// Setting the minimum and maximum offset to the same top inset leaves a single allowed
			// offset.
			mScrollLayout.setMinOffset(mSystemWindowInsetTop);
			mScrollLayout.setMaxOffset(mSystemWindowInsetTop);
			if (noAddress) {
				// Example: a scroll layout 1200 px high holding content 800 px high gives the
				// blank view 400 px, filling the space below the content.
				mBlankHeight = mScrollLayout.getHeight() - mRelative.getHeight();
				viewBlank.getLayoutParams().height = mBlankHeight;
			}
		});
	}

	private void initNaVi() {
		mNavigation.setTitle(getResources().getString(R.string.fault_detail));
		mNavigation.setLeftImage(R.mipmap.icon_back);
		mNavigation.setListener(this);
		// Captures the top system inset for initHeight; consuming the insets stops them being
		// passed on to other views.
		ViewCompat.setOnApplyWindowInsetsListener(mNavigation, (view, insets) -> {
			mSystemWindowInsetTop = insets.getSystemWindowInsetTop();
			return insets.consumeSystemWindowInsets();
		});
	}

	@Override
	public void leftImageOnClick() {
		// Back closes the screen only while the navigation bar is shown.
		if (mNavigation.getVisibility() != View.GONE) {
			finish();
		}
	}

	private void initMap() {
		mAMap = mMapView.getMap();
		// Clearing removes any markers or overlays already on the map before a new marker is
		// added.
		mAMap.clear();
		mAMap.setInfoWindowAdapter(this);
		mAddressSearch = new AddressSearch(this);
		mAddressSearch.setListener(new AddressSearch.AddressSearchListener() {
			@Override
			public void searchResult(String addressName) {
				mAddressName = addressName;
				// A non-empty name becomes the marker title and opens its info window; marker is
				// already set, because updateData adds it before starting the search.
				if (!CommonUtil.checkStringEmpty(mAddressName)) {
					marker.setTitle(mAddressName);
					marker.showInfoWindow();
				}
				// The address text is overwritten even when the name is empty, replacing the
				// getDetailLocate text that updateData set.
				mTvHappenAddress.setText(CommonUtil.stringToEmpty(mAddressName));
			}
		});
		// 不显示缩放
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		mapContainer.setScrollView(mContentScrollView);
	}

	private void initScrollLayout() {

	}

	private void initGetIntent() {
		// Stays null if the caller passed no such extra; the value is sent unchanged as the
		// request id.
		mRcrdId = getIntent().getStringExtra("rcrdId");
	}

	@Override
	public View getInfoWindow(Marker marker) {
		// A new view is inflated each time the map asks for one and shows the current
		// mAddressName, so a later search result appears the next time the window opens.
		View infoWindow = getLayoutInflater().inflate(R.layout.layout_map_info, null);
		TextView addressNameTv = infoWindow.findViewById(R.id.tv_address);
		addressNameTv.setText(mAddressName);
		return infoWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		// getInfoWindow always returns a view, so no contents view is supplied here.
		return null;
	}

	/**
	 * 设置故障位置marker
	 */
	private void setFaultLocationMarker() {
		// The marker is added without a position; setMarkerLatLng places it right after.
		marker = mAMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_warning))));
	}

	/**
	 * 获取故障详情
	 */
	private void getFaultInfoById() {
		// The dialog is dismissed in onFinished.
		showProgressDialog(false);
		RequestMethod.getInstance().getFaultInfoById(this, mRcrdId, new RxObserver<ListResponse<FaultInfo>>() {
			@Override
			protected void onSuccess(ListResponse<FaultInfo> response) {
				List<FaultInfo> faultInfoList = response.getData();
				// Only the first record in the response list is shown.
				FaultInfo faultInfo = faultInfoList.get(0);
				mFaultInfo = faultInfo;
				updateData(faultInfo);
			}

			@Override
			protected void onFinished() {
				dismissProgressDialog();
			}
		});
	}

	private void updateData(FaultInfo faultInfo) {
		mTvLicPltNo.setText(CommonUtil.stringToEmpty(faultInfo.getLicPltNo()));
		mTvEcu.setText(CommonUtil.stringToEmpty(faultInfo.getEcuMftName()));
		mTvCarFault.setText(CommonUtil.stringToEmpty(faultInfo.getMftTypeName()));
		mTvFaultLevel.setText(CommonUtil.stringToEmpty(faultInfo.getMftGradeName()));
		String time = DateHelp.getInstance().getToday();
		String dtata1;
		// Characters 5 to 9 of mftOccurTime are compared with getToday(). On a match, only the
		// part from index 11 is shown; otherwise everything from index 5 is shown. For a
		// 19-character value, that keeps 8 characters on a match and 14 otherwise.
		if (!CommonUtil.checkStringEmpty(faultInfo.getMftOccurTime())) {
			if (time.equals(faultInfo.getMftOccurTime().substring(5, 10))) {
				dtata1 = faultInfo.getMftOccurTime().substring(11);
			} else {
				dtata1 = faultInfo.getMftOccurTime().substring(5);
			}
		} else {
			dtata1 = "";
		}
		mTvHappenTime.setText(CommonUtil.stringToEmpty(dtata1));
		// The units are appended after stringToEmpty, so an empty value still shows the unit on
		// its own.
		mTvSpeed.setText(CommonUtil.stringToEmpty(faultInfo.getSpdOfMotVhi()) + "km/h");
		mTvRtteSpd.setText(CommonUtil.stringToEmpty(faultInfo.getRtteSpd()) + "r/min");
		mTvHappenAddress.setText(CommonUtil.stringToEmpty(faultInfo.getDetailLocate()));
		mTvLine.setText(CommonUtil.stringToEmpty(faultInfo.getLineName()));
		mTvOrgan.setText(CommonUtil.stringToEmpty(faultInfo.getOrganName()));
		tvDriver.setText(CommonUtil.stringToEmpty(faultInfo.getDrvName()));
		// The flag image is only ever made visible here; for other statuses it keeps whatever
		// visibility the layout gives it.
		if ("未修复".equals(faultInfo.getStatus())) {
			mImgFlag.setVisibility(View.VISIBLE);
		}
		double beginLoLgt = faultInfo.getBeginLoLgt();
		double beginLoLtt = faultInfo.getBeginLoLtt();
		// Both values must be non-zero for the map to be built; beginLoLtt is passed as the
		// latitude and beginLoLgt as the longitude. initMap must run first to create mAMap and the
		// search. The marker must exist before setMarkerLatLng moves it and before the search
		// listener uses it.
		if (beginLoLtt != 0 && beginLoLgt != 0) {
			initMap();
			setFaultLocationMarker();
			setMarkerLatLng(new LatLng(beginLoLtt, beginLoLgt));
			mAddressSearch.searchAddressName(beginLoLtt, beginLoLgt);
			mapContainer.setVisibility(View.VISIBLE);
		} else {
			noAddress = true;
		}
		// Called in both branches, so the scroll layout is pinned either way; noAddress is already
		// set when the posted task reads it.
		initHeight();
	}

	/**
	 * 设置故障位置图标
	 *
	 * @param latLng 经纬度
	 */
	private void setMarkerLatLng(LatLng latLng) {
		// Centres the camera on the fault at zoom 18, tilt 0 and bearing 30.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 18, 0, 30));
		mAMap.moveCamera(cameraUpdate);
		marker.setPosition(latLng);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The map view gets each lifecycle call so it can resume, pause its rendering and release
		// its resources.
		mMapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
	}
}
