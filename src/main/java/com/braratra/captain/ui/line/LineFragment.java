/*
 * Drives the line home screen: it loads and shows data for the line that is cached or picked in
 * the title-bar popup. initData resets the screen and fires separate requests for the function
 * menu, the vehicle online rate, the message counts and the black-high points; each callback fills
 * its own part of the layout. Black-high points are then reverse-geocoded one by one, and each
 * answer refreshes the list adapter. Pull-to-refresh, onResume, onHiddenChanged and popup
 * selection all go back through initData, and every request needs selectedOrgan to be non-null
 * first. A second-floor pull opens the driving code page, and the guide overlays mark the function
 * area and the count tips.
 */
package com.braratra.captain.ui.line;

import android.content.Intent;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.RelativeGuide;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.FuncListInfo;
import com.braratra.captain.enumerate.OrganType;
import com.braratra.captain.ui.car.adapter.FunctionPagerAdapter;
import com.braratra.captain.ui.line.adapter.BlackHighAdapter;
import com.braratra.captain.ui.line.adapter.LineFunctionAdapter;
import com.braratra.captain.ui.line.entity.LineHomeBlackVos;
import com.braratra.captain.ui.line.entity.LineHomeMessage;
import com.braratra.captain.ui.line.entity.LineHomeOnlineRate;
import com.braratra.captain.ui.line.entity.LlineHomeBlack;
import com.braratra.captain.ui.line.entity.OnLineCar;
import com.braratra.captain.ui.line.ui.LineDrivingCodeActivity;
import com.braratra.captain.ui.line.ui.OnLineCarsActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.ui.MessageActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListPager;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.refresh.CustomRefreshHeader;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.OnTwoLevelListener;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.TwoLevelHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.RoundRectNavigator;

/**
 * 线路首页
 */
public class LineFragment extends BaseFragment {
	/**
	 * Top background whose alpha fades from 1 to 0 over the first 50 dp of scrolling, in
	 * initScrollView.
	 */
	@BindView(R.id.iv_top_changing_bg) ImageView ivTopChangingBg;
	@BindView(com.braratra.cloud.captain.R.id.navigation) Navigation mNavigation;
	@BindView(R.id.refreshLayout) SmartRefreshLayout smartRefreshLayout;
	@BindView(R.id.rv_black_high) RecyclerView mRvBlack;
	@BindView(R.id.ll_function) LinearLayout llFunction;
	@BindView(R.id.viewpager) ViewPager mViewPager;
	@BindView(R.id.indicator) MagicIndicator mIndicator;
	@BindView(com.braratra.cloud.captain.R.id.classics) CustomRefreshHeader mRefreshHeader;
	@BindView(R.id.second_floor) ImageView mFloor;
	@BindView(R.id.header) TwoLevelHeader mHeader;
	@BindView(R.id.tv_all_cars) TextView mTvAllCars;
	@BindView(R.id.tv_online_cars) TextView mTvOnLineCars;
	@BindView(R.id.tv_ai_num) TextView mTvAINum;
	@BindView(R.id.tv_low_power_num) TextView mTvLowPowerNum;
	@BindView(R.id.tv_mtf_num) TextView mTVMtfNum;
	@BindView(R.id.tv_date) TextView mTvDate;
	@BindView(R.id.tv_no_black) TextView mTvNoBlack;
	@BindView(R.id.relative_black) RelativeLayout mRelativeBlack;
	@BindView(R.id.nestedScrollview) NestedScrollView mNestedScrollView;
	@BindView(R.id.relative_black_high) RelativeLayout mRelativeBlackShow;
	@BindView(R.id.tv_date_show) TextView mTvDateShow;
	@BindView(R.id.tv_online_rate) TextView mTvOnLineRate;
	@BindView(R.id.linear_online_cars) LinearLayout mLinearOnlineCars;
	@BindView(R.id.img_tip_show) ImageView mImgTipShow;
	@BindView(com.braratra.cloud.captain.R.id.img_tip) ImageView mImgTip;


	/**
	 * Taken from the navigation bar in initNavigation; the organization popup is anchored to it.
	 */
	private DropdownButton mDropdownButton;
	private OrganSingleSelectPop mOrganPop;
	/**
	 * Created in initBlacHighRv during initView, so initData must not run before initView.
	 */
	private BlackHighAdapter mBlackAdapter;
	/**
	 * Reassigned once per page in initLineFuncViewPager, so after the loop it holds only the last
	 * page's adapter.
	 */
	private LineFunctionAdapter funcFirstAdapter;
	/**
	 * Last state passed to onStateChanged; onHeaderMoving reads it to decide which hint text to
	 * show.
	 */
	private RefreshState curState;
	/**
	 * Display type returned with the black-high data and passed to mBlackAdapter.setType.
	 */
	private int mType;
	/**
	 * Latest black-high list from the server; the merge loop flags its entries in place before
	 * they go to the adapter.
	 */
	private List<LlineHomeBlack> mList;
	/**
	 * isHidden stops onResume from reloading while the fragment is hidden; isSelect marks a popup
	 * pick, so that exactly one of the response callback or the popup dismiss fills the adapter.
	 */
	private boolean isHidden, isSelect;
	/**
	 * Reused list, cleared and refilled on each online-rate response, and passed whole to
	 * OnLineCarsActivity.
	 */
	private ArrayList<OnLineCar> onLineCars = new ArrayList<>();
	/**
	 * Counts reverse-geocode callbacks since the last reload; initData resets it to 0.
	 */
	private int curPos = 0;
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_line;
	}

	/**
	 * The order matters: initNavigation builds the popup, and initBlacHighRv creates
	 * mBlackAdapter, which initData uses later.
	 */
	@Override
	protected void initView(View parent) {
		initSmartRefreshLayout();
		initTwoHeader();
		initNavigation();
		initScrollView();
		initBlacHighRv();
	}

	@Override
	protected void initData() {
		// The cached line decides the whole screen; with none, nothing is requested, because every
		// request uses selectedOrgan.getId().
		selectedOrgan = CacheManage.getInstance().getLine();
		if (selectedOrgan != null) {
			mNavigation.setMiddleDropDownText(selectedOrgan.getName());
			// Clears the old rows first, so a newly chosen line never shows the previous line's
			// black-high points while its request is pending.
			mBlackAdapter.clear();
			if (mList != null)
				mList.clear();
			mRvBlack.removeAllViews();
			initLineFuncList();
			initLineHomeOnlineRate();
			initLineHomeMessage();
			curPos = 0;
			initBlackHighData();
			smartRefreshLayout.setEnableRefresh(true);
		} else {
			mNavigation.setMiddleDropDownText("-");
			mRelativeBlack.setVisibility(View.GONE);
			mTvNoBlack.setText(R.string.no_line);
			mTvNoBlack.setVisibility(View.VISIBLE);
			// With no line there is nothing to reload, so pull-to-refresh is turned off until a
			// line exists.
			smartRefreshLayout.setEnableRefresh(false);
		}
	}

	private void initSmartRefreshLayout() {
		mRefreshHeader.setUpdateTextColor(getResources().getColor(R.color.white));
		mRefreshHeader.setUpdateTimeKey(getActivity(), "LineFragment");
		mRefreshHeader.setHomeTopMargin();
		// A pull refresh reruns the full initData; the spinner is stopped in initLineHomeMessage's
		// onFinished.
		smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initData();
			}
		});
		smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
			@Override
			public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
				//下拉的特殊处理
				if (offset > (headerHeight + ScreenHelper.dip2Px(mActivity, 20))) {
					// When pulled more than 20 dp past the header height while still in
					// ReleaseToRefresh, the hint asks for more pulling to reach the second floor;
					// below that distance the normal release text comes back.
					if (curState == RefreshState.ReleaseToRefresh) {
						mRefreshHeader.setUpdateText("继续下拉，进入线路驾驶规范");
					}
				} else {
					if (curState == RefreshState.ReleaseToRefresh) {
						mRefreshHeader.setReleaseToRefresh();
					}
				}
				// Keeps the second-floor image's bottom edge at the pull offset, capped so it
				// never moves past the layout. For example, with offset 300, image height 1000 and
				// layout height 1800 it gives min(-700, 800) = -700.
				mFloor.setTranslationY(Math.min(offset - mFloor.getHeight(), smartRefreshLayout.getLayout().getHeight() - mFloor.getHeight()));
			}

			@Override
			public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
				// Stored for onHeaderMoving, which gets no state of its own.
				curState = newState;
				//下拉的特殊处理
				if (newState == RefreshState.ReleaseToTwoLevel) {
					mRefreshHeader.setReleaseToTwoLevel("释放，进入线路驾驶规范");
				}
			}
		});
	}

	private void initTwoHeader() {
		//进入二楼时打开线路驾驶规范页面
		mHeader.setOnTwoLevelListener(new OnTwoLevelListener() {
			@Override
			public boolean onTwoLevel(RefreshLayout refreshLayout) {

				// Reaching the second floor only opens LineDrivingCodeActivity; no data on this
				// screen is reloaded here.
				startActivity(new Intent(getActivity(), LineDrivingCodeActivity.class));
				return false;
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// When hidden, onHiddenChanged handles reloading instead.
		if (!isHidden) {
			//判断是否需要重新加载数据
			if (CommonUtil.isReloadView(selectedOrgan, OrganType.LINE)) {
				initData();
			} else {//如果线路不为空，只做速率和消息的刷新
				// Same line as before: only the online rate and the message counts, which change
				// often, are refreshed; the menu and the black-high list are kept.
				if (selectedOrgan != null) {
					initLineHomeOnlineRate();
					initLineHomeMessage();
				}
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Stored so that onResume knows whether the fragment is visible; every time it is shown
		// again it does a full reload.
		this.isHidden = hidden;
		if (!hidden) {
			initData();
		}
	}

	private void initScrollView() {
		// Fade distance in pixels, used as the divisor for the alpha below.
		int distance = ScreenHelper.dip2Px(mActivity, 50);
		mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView view, int left, int top, int oldLeft, int oldTop) {
				//滑过主页面黑高区域顶部时显示吸顶栏
				if (top > mRelativeBlack.getY()) {
					// The sticky black-high bar shows once the scroll offset passes the black-high
					// block's y position, and hides again above it.
					mRelativeBlackShow.setVisibility(View.VISIBLE);
				} else {
					mRelativeBlackShow.setVisibility(View.GONE);
				}
				//滑动透明度改变
				if (top >= 0 && top <= distance) {
					// Alpha falls linearly with scrolling: with distance 100 px and top 25 it is
					// (100 - 25) / 100 = 0.75; at 100 or more it is 0.
					ivTopChangingBg.setAlpha((float) (distance - top) / distance);
				} else {
					ivTopChangingBg.setAlpha(0);
				}
			}
		});
	}

	/**
	 * @param list 线路功能菜单
	 */
	private void initLineFuncViewPager(List<FuncListInfo> list) {
		//计算下页数
		int pageSize = (int) Math.ceil(list.size() * 1.0 / 8);
		//RecyclerView
		List<RecyclerView> recyclerViews = new ArrayList<RecyclerView>();
		// Eight items per page, rounded up: 17 items give ceil(17 / 8.0) = 3 pages, and an empty
		// list gives no pages at all.
		for (int i = 0; i < pageSize; i++) {
			//每个page都是一个RecyclerView
			RecyclerView rv = new RecyclerView(mActivity);
			rv.setLayoutManager(new GridLayoutManager(mActivity, 4));
			funcFirstAdapter = new LineFunctionAdapter(mActivity);
			// Each page gets the full list together with its page index and the page size 8, and
			// shows a four-column grid.
			funcFirstAdapter.setData(mActivity, list, i, 8);
			rv.setAdapter(funcFirstAdapter);
			funcFirstAdapter.notifyDataSetChanged();
			recyclerViews.add(rv);
		}

		FunctionPagerAdapter functionPagerAdapter = new FunctionPagerAdapter(recyclerViews);
		mViewPager.setAdapter(functionPagerAdapter);

		//指示器
		RoundRectNavigator navigator = new RoundRectNavigator(mActivity);
		navigator.setCircleColor(getResources().getColor(R.color.color_C1D3E5));
		navigator.setLineColor(getResources().getColor(R.color.color_1491ff));
		navigator.setCircleRadius(ScreenHelper.dip2Px(mActivity, 2.5f));
		navigator.setLineWidth(ScreenHelper.dip2Px(mActivity, 15f));
		navigator.setCircleSpacing(ScreenHelper.dip2Px(mActivity, 5f));
		// The indicator's dot count must match the pager's page count, or the dots and pages fall
		// out of step.
		navigator.setTotalCount(pageSize);
		mIndicator.setNavigator(navigator);

		// Links the indicator to the pager, so that page swipes move the highlighted dot.
		ViewPagerHelper.bind(mIndicator, mViewPager);

		// Posted so that it runs after layout, when llFunction has a real screen position and
		// height for the guide to measure.
		llFunction.post(() -> {
			// The guide is labelled "guide_line" and highlights the function area; it cannot be
			// dismissed by tapping outside, only with the bt_know button.
			NewbieGuide.with(this)
				.setLabel("guide_line")
				.addGuidePage(GuidePage.newInstance()
					.addHighLight(llFunction)
					.setLayoutRes(R.layout.view_guide_line, R.id.bt_know)
					.setEverywhereCancelable(false)
					.setOnLayoutInflatedListener((view, controller) -> {
						int[] position = new int[2];
						llFunction.getLocationOnScreen(position);
						// Puts the hand image 20 dp below the bottom edge of llFunction on screen,
						// pointing at the highlighted menu.
						int pixel = position[1] + llFunction.getHeight() + ScreenHelper.dip2Px(mActivity, 20);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						lp.topMargin = pixel;
						View iv = view.findViewById(R.id.iv_hand);
						iv.setLayoutParams(lp);
					}))
				.setOnGuideChangedListener(new OnGuideChangedListener() {
					@Override
					public void onShowed(Controller controller) {
						// Lets MainActivity know that a guide overlay is currently on screen;
						// onRemoved clears the flag.
						MainActivity.instance.isShowGuide = true;
					}

					@Override
					public void onRemoved(Controller controller) {
						MainActivity.instance.isShowGuide = false;
					}
				})
				.show();
		});
	}

	/**
	 * 查询黑高点数据
	 */
	private void initBlackHighData() {
		// Loads the black-high points for the selected line; callers must make sure selectedOrgan
		// is non-null.
		RequestMethod.getInstance().getPhoneLineHomeBlack(this, selectedOrgan.getId(), new RxObserver<ListPagerResponse<LlineHomeBlack>>() {
			@Override
			protected void onSuccess(ListPagerResponse<LlineHomeBlack> response) {
				ListPager<LlineHomeBlack> datas = response.getData();
				mType = datas.getType();
				mList = datas.getList();
				// Prefixing with "" makes the text a String; the same date range goes to the
				// inline header and to the sticky header.
				String stringBuilder = "" + CommonUtil.stringToEmpty(datas.getDateRange());
				mTvDate.setText(stringBuilder);
				mTvDateShow.setText(stringBuilder);
				if (mList.size() > 0) {
					mTvNoBlack.setVisibility(View.GONE);
					mRvBlack.setVisibility(View.VISIBLE);
					mBlackAdapter.setType(mType);
					// Holds the indices of the current run of entries that have no black-high
					// items.
					List<Integer> list = new ArrayList<>();
					//连续的无数据项达到一定数量时合并显示
					for (int i = 0; i < mList.size(); i++) {
						// Both a null list and an empty one count as having no data, so either one
						// extends the current run.
						if (mList.get(i).getPhoneLineHomeBlackVos() == null || mList.get(i).getPhoneLineHomeBlackVos().size() == 0) {
							list.add(i);
							// True only when every entry up to the last one has been empty. Then
							// at least 6 are needed to merge: with 7, entries 1 to 5 are flagged
							// hidden, entry 0 becomes the clickable summary with count 5, and
							// entry 6 stays visible.
							if (mList.size() == list.size()) {
								if (list.size() >= 6) {
									for (int j = 1; j < list.size() - 1; j++) {
										mList.get(list.get(j)).setTag(true);
									}
									mList.get(list.get(0)).setTagclick(true);
									mList.get(list.get(0)).setCount(list.size() - 2);
								}
								list.clear();
							} else {
								// A run that reaches the end of the list merges at 5 or more, and
								// keeps its first and last entries: a run at indices 3 to 7 hides
								// 4, 5 and 6, and index 3 gets count 3.
								if (i == (mList.size() - 1)) {
									if (list.size() >= 5) {
										for (int j = 1; j < list.size() - 1; j++) {
											mList.get(list.get(j)).setTag(true);
										}
										mList.get(list.get(0)).setTagclick(true);
										mList.get(list.get(0)).setCount(list.size() - 2);
										list.clear();
									}
								}
							}
						} else {
							// A non-empty entry closes the run. Five or more empties fold into the
							// first: a run at indices 0 to 4 hides 1 to 4, and index 0 gets count
							// 4.
							if (list.size() >= 5) {
								for (int j = 1; j < list.size(); j++) {
									mList.get(list.get(j)).setTag(true);
								}
								mList.get(list.get(0)).setTagclick(true);
								mList.get(list.get(0)).setCount(list.size() - 1);
							}
							list.clear();
						}
					}
					// After a popup pick the dismiss listener adds the list, so the rows are not
					// added twice; the 50 ms delay posts the add after the current callback.
					if (!isSelect) {
						mTvDateShow.postDelayed(new Runnable() {
							@Override
							public void run() {
								mBlackAdapter.addAll(mList);
							}
						}, 50);
					}
					// Runs after the merge loop, so the address lookups fill in entries that are
					// already in the adapter's list.
					searchAddress();
				} else {
					mTvNoBlack.setVisibility(View.VISIBLE);
					mRvBlack.setVisibility(View.GONE);
				}
			}

			@Override
			protected void onFailure(Throwable e) {
				// Any request failure shows the no-data text instead of a stale or empty list.
				mTvNoBlack.setVisibility(View.VISIBLE);
				mRvBlack.setVisibility(View.GONE);
			}

			@Override
			protected void onFinished() {
			}
		});
	}

	/**
	 * 逆地理编码
	 */
	private void searchAddress() {
		// Skips entries with a null list; each black-high item gets its own lookup, so n items
		// lead to n async requests and n adapter refreshes.
		for (int i = 0; i < mList.size(); i++) {
			List<LineHomeBlackVos> datas = mList.get(i).getPhoneLineHomeBlackVos();
			if (datas != null) {
				for (int j = 0; j < datas.size(); j++) {
					LineHomeBlackVos lineHomeBlackVos = datas.get(j);
					//latitude：第一个参数表示纬度；longitude：第二个参数表示经度
					LatLonPoint point = new LatLonPoint(datas.get(j).getCentLoLtt(), datas.get(j).getCentLoLgt());
					// Searches within a 100-meter radius of the item's center point, using AMap
					// coordinates.
					RegeocodeQuery query = new RegeocodeQuery(point, 100, GeocodeSearch.AMAP);
					GeocodeSearch mGeocodeSearch = null;
					try {
						// If the search object cannot be created, this item keeps no address and
						// the loop goes on to the next item.
						mGeocodeSearch = new GeocodeSearch(mActivity);
					} catch (AMapException e) {
						e.printStackTrace();
						continue;
					}
					// The listener is set after the request is sent; it is added from the main
					// thread before the callback can be delivered.
					mGeocodeSearch.getFromLocationAsyn(query);
					mGeocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
						@Override
						public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
							// Counted for every result, including failures, so that it tracks
							// completed lookups and not only successful ones.
							curPos++;
							if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null
								&& result.getRegeocodeAddress().getFormatAddress() != null) {
								// Removes the province name from the formatted address to shorten
								// the label; this item keeps no address unless the code is success
								// and the address is non-null.
								String addressName = result.getRegeocodeAddress().getFormatAddress().replace(result.getRegeocodeAddress().getProvince(), "");
								lineHomeBlackVos.setAddressName(addressName);
							}
							// Refreshes the whole list after each result, failed ones included.
							mBlackAdapter.notifyDataSetChanged();
						}

						@Override
						public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
						}
					});
				}
			}
		}
	}


	//首页线路轻量数据  消息数据加统计数据
	private void initLineHomeMessage() {
		// Only this request stops the pull-refresh spinner, so the refresh ends when the message
		// counts return, whatever the other requests are doing.
		RequestMethod.getInstance().getPhoneLineHomeMessage(this, selectedOrgan.getId(), new RxObserver<ObjectResponse<LineHomeMessage>>() {
			@Override
			protected void onSuccess(ObjectResponse<LineHomeMessage> response) {
				LineHomeMessage datas = response.getData();
				setMessageData(datas);
			}

			@Override
			protected void onFailure(Throwable e) {
				setMessageData(null);
			}

			@Override
			protected void onFinished() {
				// Checked first so that calls from onResume or a popup pick, which are not
				// refreshes, leave the layout alone.
				if (smartRefreshLayout.getState() == RefreshState.Refreshing)
					smartRefreshLayout.finishRefresh();
			}
		});
	}

	//首页信息赋值
	private void setMessageData(LineHomeMessage datas) {
		// A count of 0 and a failed request both show "-", so zero is never shown as a number.
		if (datas != null) {
			if (datas.getAiMessageNum() == 0)
				mTvAINum.setText("-");
			else
				mTvAINum.setText("" + datas.getAiMessageNum());
			if (datas.getRowBatteryMessageNum() == 0)
				mTvLowPowerNum.setText("-");
			else
				mTvLowPowerNum.setText("" + datas.getRowBatteryMessageNum());
			if (datas.getMftMessageNum() == 0)
				mTVMtfNum.setText("-");
			else
				mTVMtfNum.setText("" + datas.getMftMessageNum());
		} else {
			mTvAINum.setText("-");
			mTvLowPowerNum.setText("-");
			mTVMtfNum.setText("-");
		}

	}

	//首页车辆数据
	private void initLineHomeOnlineRate() {
		// Cleared before filling, so the list never mixes cars from a previous line or response.
		RequestMethod.getInstance().getPhoneLineHomeOnlineRate(this, selectedOrgan.getId(), new RxObserver<ObjectResponse<LineHomeOnlineRate>>() {
			@Override
			protected void onSuccess(ObjectResponse<LineHomeOnlineRate> response) {
				// Cleared even when the data turns out to be null, so a failed or empty response
				// leaves no cars to open.
				onLineCars.clear();
				LineHomeOnlineRate datas = response.getData();
				if (datas != null && datas.getOnlineCarList() != null)
					onLineCars.addAll(datas.getOnlineCarList());
				setCarData(datas);
			}

			@Override
			protected void onFailure(Throwable e) {
				setCarData(null);
			}

			@Override
			protected void onFinished() {
			}
		});
	}

	//车数据在线等
	private void setCarData(LineHomeOnlineRate datas) {
		// The online rate is shown as the string sent by the server, while the two counts are
		// turned into text here.
		if (datas != null) {
			mTvAllCars.setText("" + datas.getAllCarNum());
			mTvOnLineCars.setText("" + datas.getOnlineCarNum());
			mTvOnLineRate.setText(datas.getOnlineRate());
		} else {
			mTvAllCars.setText("-");
			mTvOnLineCars.setText("-");
			mTvOnLineRate.setText("-");
		}

	}

	/**
	 * 黑高点Rv样式
	 */
	private void initBlacHighRv() {
		// A vertical list; its adapter must exist before initData clears it.
		LinearLayoutManager manager = new LinearLayoutManager(getActivity());
		mRvBlack.setLayoutManager(manager);
		mBlackAdapter = new BlackHighAdapter(getActivity());
		mRvBlack.setAdapter(mBlackAdapter);
	}

	/**
	 * 标题栏设置
	 */
	private void initNavigation() {
		// Left image opens the drawer, the right one the AI entry, and the middle dropdown the
		// line picker; this fragment is the listener for all three.
		mNavigation.setLeftImage(R.mipmap.icon_user_topbar);
		mNavigation.setRightImage(R.mipmap.ai_avatar_default);//默认AI头像
		mDropdownButton = mNavigation.getMiddleDropDown();
		// Calls initPop last, because the popup is anchored to mNavigation and uses
		// mDropdownButton, which is set just above.
		mNavigation.setListener(this);
		initPop();
	}

	/**
	 * 侧滑事件
	 */
	@Override
	public void leftImageOnClick() {
		// Delegates the drawer toggle to the running MainActivity through its static instance.
		MainActivity.instance.ToggleDrawlayout();
	}

	/**
	 * Loads the menu items for the selected line; the request uses type LINE and the line id.
	 */
	private void initLineFuncList() {
		// Clears any earlier parameters before reusing the shared map, so no keys from another
		// request are sent.
		clearParamsMap();
		httpParamsMap.put("type", "LINE");
		httpParamsMap.put("id", selectedOrgan.getId());
		RequestMethod.getInstance().getMasterFuncList(this, httpParamsMap, new RxObserver<ListResponse<FuncListInfo>>() {
			@Override
			protected void onSuccess(ListResponse<FuncListInfo> response) {
				List<FuncListInfo> datas = response.getData();
				// With an empty list the pager and indicator keep their current visibility and
				// content; only a failure hides them.
				if (datas.size() > 0) {
					mIndicator.setVisibility(View.VISIBLE);
					mViewPager.setVisibility(View.VISIBLE);
					initLineFuncViewPager(datas);
				}
			}

			@Override
			protected void onFailure(Throwable e) {
				mIndicator.setVisibility(View.GONE);
				mViewPager.setVisibility(View.GONE);
			}

			@Override
			protected void onFinished() {
			}
		});
	}

	@Override
	public void rightImageOnClick() {
		super.rightImageOnClick();
		MainActivity.instance.checkAINeedPermission();
	}

	/**
	 * 中间选择事件
	 */
	@Override
	public void middleDropDownOnClick() {
		// Opens the picker with the current line, which may be null when no line is cached.
		mOrganPop.show(selectedOrgan);
	}

	/**
	 * 初始化弹出框
	 */
	private void initPop() {
		// The popup is attached just under the navigation bar and uses the dropdown button for its
		// own display.
		mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mActivity)
			.atView(mNavigation)
			.asCustom(new OrganSingleSelectPop(mActivity, mDropdownButton));
		// Picking a line sets it as selectedOrgan and reloads everything; the cache is not updated
		// here.
		mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
			@Override
			public void onPopSelect(Object object) {
				mNavigation.setMiddleDropDownText(((OrganizationEntity) object).getName());
				selectedOrgan = (OrganizationEntity) object;
				// Set before initData, so the black-high response leaves the adapter to the
				// dismiss listener below.
				isSelect = true;
				initData();
			}
		});
		//跳转搜索页面
		mOrganPop.setSearchClickListener(view -> startActivity(new Intent(mActivity, OrganSearchActivity.class).putExtra("type", "LINE").putExtra("jump_flag", "LineFragment")));
		mOrganPop.setDismissListener(new OrganSingleSelectPop.OnDismissListener() {
			@Override
			public void onDismiss() {
				// If the response came in while the popup was open, the list is added here. If
				// not, mList was cleared by initData and is empty here, so nothing is added; the
				// later response sees isSelect false and adds the list itself.
				if (isSelect){
					if (mList != null && mList.size() > 0) {
						mBlackAdapter.addAll(mList);
					}
					isSelect = false;
				}
			}
		});
	}


	@OnClick({R.id.linear_online_cars, R.id.relative_ai, R.id.relative_low_power, R.id.relative_mtf, R.id.img_tip_show, com.braratra.cloud.captain.R.id.img_tip})
	public void onViewClicked(View v) {
		switch (v.getId()) {
			case R.id.linear_online_cars://车辆类型
				// Opens the car list only when the last response had online cars.
				if (onLineCars != null && onLineCars.size() != 0) {
					startActivity(new Intent(getActivity(), OnLineCarsActivity.class).putParcelableArrayListExtra("onLineCars", onLineCars));
				}
				break;
			case R.id.relative_ai://ai消息
				// Each message button needs a line with a non-empty id; msg_type 1, 2 and 3 select
				// AI, low-battery and MTF messages.
				if (selectedOrgan != null && !TextUtils.isEmpty(selectedOrgan.getId())) {
					startActivity(new Intent(getContext(), MessageActivity.class).putExtra("msg_type", "1").putExtra("jump_type", "LINE"));
				}
				break;
			case R.id.relative_low_power://低电消息
				if (selectedOrgan != null && !TextUtils.isEmpty(selectedOrgan.getId())) {
					startActivity(new Intent(getContext(), MessageActivity.class).putExtra("msg_type", "2").putExtra("jump_type", "LINE"));
				}
				break;
			case R.id.relative_mtf://mtf消息
				if (selectedOrgan != null && !TextUtils.isEmpty(selectedOrgan.getId())) {
					startActivity(new Intent(getContext(), MessageActivity.class).putExtra("msg_type", "3").putExtra("jump_type", "LINE"));
				}
				break;
			case R.id.img_tip_show://收缩后总览数量说明
				// Both tip icons share showGuide; which icon is passed decides where the bubble's
				// arrow points.
				showGuide(mImgTipShow);
				break;
			case com.braratra.cloud.captain.R.id.img_tip://总览数量说明
				showGuide(mImgTip);
				break;
		}
	}

	/**
	 * 显示数量说明引导
	 *
	 * @param tip imageView
	 */
	private void showGuide(ImageView tip) {
		// 获取目标控件所在的屏幕坐标  用来拼接高亮区域
		int[] position = new int[2];
		// Uses screen coordinates because the highlight rectangle is drawn over the whole screen,
		// not inside this layout.
		tip.getLocationOnScreen(position);
		RectF r = new RectF(position[0], position[1], position[0] + tip.getWidth(), position[1] + tip.getHeight());
		//获取屏幕高  用来区分箭头朝上下
		int screenHeightPix = ScreenHelper.getScreenHeightPix(mActivity);
		// Stays 0 when mImgTip sits exactly at one quarter of the screen height; then neither the
		// margin offsets nor the layout changes below apply.
		int gravity = 0;
		//根据控件位置计算箭头朝向
		if (tip == mImgTip && position[1] > (screenHeightPix / 4)) {
			// On a 2000 px screen the limit is 500: the expanded tip at y 800 puts the bubble
			// above it (TOP), and at y 300 below it (BOTTOM); the sticky tip always gets BOTTOM.
			gravity = Gravity.TOP;
		} else if ((tip == mImgTipShow || tip == mImgTip && position[1] < (screenHeightPix / 4))) {
			gravity = Gravity.BOTTOM;
		}
		// Copied into a final local because the anonymous RelativeGuide below can only read
		// effectively final variables.
		int finalGravity = gravity;
		// alwaysShow(true) shows this guide every time it is tapped, while the line guide uses no
		// such setting.
		NewbieGuide.with(getActivity())
			.setLabel("black_guide")
			.alwaysShow(true)
			.addGuidePage(new GuidePage().addHighLight(r, new RelativeGuide(R.layout.view_black_show, finalGravity, 0) {
				@Override
				protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
					// Nudges the bubble 50 px to the left for both directions, and 55 px further
					// down for TOP, to line its arrow up with the icon.
					if (finalGravity == Gravity.TOP) {
						marginInfo.leftMargin -= 50;
						marginInfo.topMargin += 55;
					} else if (finalGravity == Gravity.BOTTOM) {
						marginInfo.leftMargin -= 50;
					}
				}

				@Override
				protected void onLayoutInflated(View view) {
					super.onLayoutInflated(view);
					RelativeLayout rl = view.findViewById(R.id.relative);
					//Tv文字区域
					TextView tv = view.findViewById(R.id.tv);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.leftMargin = ScreenHelper.dip2Px(mActivity, 10);
					// Each direction has its own text top margin and background image, so the
					// arrow is drawn on the side that faces the icon.
					if (finalGravity == Gravity.TOP) {
						lp.topMargin = (ScreenHelper.dip2Px(mActivity, 8));
						rl.setBackgroundResource(R.mipmap.icon_tip_bg);
						tv.setLayoutParams(lp);
					} else if (finalGravity == Gravity.BOTTOM) {
						lp.topMargin = (ScreenHelper.dip2Px(mActivity, 13));
						tv.setLayoutParams(lp);
						rl.setBackgroundResource(R.mipmap.icon_tip_bg_down);
					}
				}
			})
				.setBackgroundColor(getResources().getColor(R.color.l_transparent)))
			.setOnGuideChangedListener(new OnGuideChangedListener() {
				// The listener leaves the guide flag in MainActivity untouched, unlike the
				// function-area guide.
				@Override
				public void onShowed(Controller controller) {

				}

				@Override
				public void onRemoved(Controller controller) {

				}
			}).show();
	}
}
