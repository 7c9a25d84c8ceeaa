/*
 * Shows the detail screen for one recorded unsafe driving behavior, identified by the "rcrdId"
 * intent extra. initView first reads intent extras to pre-fill the handling fields and pick
 * visible sections by "type", then sets up the MapView, navigation bar, scroll listener and
 * horizontal media pager. initData then fetches the record: on success the media list is built,
 * the fields are filled, a map marker is placed and a reverse address search starts, whose answer
 * returns through searchResult. Buttons open interview creation, the interview result, a handling
 * dialog or a false-report revise dialog; handling and revising both set result 0x102 and finish
 * after two seconds.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.adapter.BottomRvAdapter;
import com.braratra.captain.ui.line.entity.BhvBaseInfo;
import com.braratra.captain.ui.line.entity.BhvInfo;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.line.view.AddressSearch;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.main.view.GlobalWarnDealDialog;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.ui.user.ui.TalkResultActivity;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.MapContainer;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.recyclerview.HorizontalRecycleview;
import com.braratra.captain.view.scrolllayout.ContentScrollView;
import com.braratra.captain.view.scrolllayout.ScrollLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：不安全行为明细
 */
public class BehaviorDetailActivity extends BaseActivity implements AMap.InfoWindowAdapter,
                                                        AddressSearch.AddressSearchListener {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.tv_licPltNo)
    TextView mTvLicPltNo;
    @BindView(R.id.tv_duration)
    TextView mTvDuration;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_typeName)
    TextView mTvDealDetail;
    @BindView(R.id.linear_describe)
    LinearLayout mLinearDescribe;
    @BindView(R.id.tv_desc)
    TextView tv_deal_detail;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.text_title_user)
    TextView mTextTitleUser;
    @BindView(R.id.text_title_time)
    TextView mTextTitleTime;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.btn_talk)
    Button mBtnTalk;
    @BindView(R.id.btn_revise)
    Button mBtnRevise;
    @BindView(R.id.relative)
    RelativeLayout mRelative;
    @BindView(R.id.scroll_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.tv_bhv_name)
    TextView mTvBhvName;
    @BindView(R.id.tv_happen_time)
    TextView mTvHappenTime;
    @BindView(R.id.tv_happen_site)
    TextView mTvHappenSite;
    @BindView(R.id.tv_happen_address)
    TextView mTvHappenAddress;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.tv_rtteSpd)
    TextView mTvRtteSpd;
    @BindView(R.id.tv_line)
    TextView mTvLine;
    @BindView(R.id.tv_organ)
    TextView mTvOrgan;
    @BindView(R.id.tv_driver)
    TextView tvDriver;
    @BindView(R.id.ll_deal)
    LinearLayout ll_deal;
    @BindView(R.id.relative_type)
    RelativeLayout mRelativeType;
    @BindView(R.id.tv_bhv_reason)
    TextView mTvBhvReason;
    @BindView(R.id.rv_show)
    HorizontalRecycleview mRvShow;
    @BindView(R.id.scrollview)
    ContentScrollView mContentScrollView;
    @BindView(R.id.image)
    ImageView mImage;
    @BindView(R.id.btn_deal)
    Button mBtnDeal;
    @BindView(R.id.tv_Mark)
    TextView tv_Mark;
    @BindView(R.id.relative_deal)
    RelativeLayout mRelativeDeal;
    @BindView(R.id.relative_revise)
    RelativeLayout mRelativeRevise;
    @BindView(R.id.view_blank)
    View viewBlank;
    @BindView(R.id.linear_bottom1)
    LinearLayout linear_bottom1;
    @BindView(R.id.linear_bottom2)
    LinearLayout linear_bottom2;
    @BindView(R.id.map_container)
    MapContainer mapContainer;

    /**
     * Server record; null until the fetch succeeds, so click handlers check it first. It is the
     * same object as mBhvInfo.getBaseInfo(), so edits through either reference are shared.
     */
    private BhvBaseInfo mBaseInfo;
    /**
     * Record id from the intent, sent with the fetch, revise and handling requests and with the
     * interview bundle.
     */
    private String mRcrdId;
    MapView mMapView;
    private AMap mAMap;
    /**
     * Height of the media area, three quarters of the screen width: a 1080 px wide screen gives
     * 1080 * 480 / 640 = 810 px.
     */
    private int mHeight;
    /**
     * Created only when the record has non-zero coordinates; setMarkerLatLng and searchResult both
     * use it afterwards.
     */
    private Marker marker;
    /**
     * Latest reverse-searched address, read by getInfoWindow each time the info window is built.
     */
    private String mAddressName;
    private AddressSearch mAddressSearch;
    /**
     * Media items for the pager, videos first and then photos, appended on each successful fetch.
     */
    private List<ImageVideo> imgvidList = new ArrayList<>();
    private int mBlankHeight;
    private BhvInfo mBhvInfo;
    /**
     * Selects the visible sections in initGetIntent: "deal", "revise", "AI_WARN", or anything
     * else, including a missing extra.
     */
    private String type = "";
    private CustomDialog mReviseDialog;
    /**
     * Kept from onCreate so initView can pass it to MapView.onCreate.
     */
    private Bundle savedInstanceState;
    private String remark;
    private String dealDesc;
    private String dealWayName;
    /**
     * Set when either start coordinate is zero; initHeight then stretches the blank view to fill
     * the sheet.
     */
    private boolean noAddress;
    /**
     * Top system-window inset captured by the listener in initNaVi; stays 0 until insets are
     * dispatched, and initHeight skips its offset setup while it is 0.
     */
    private int mSystemWindowInsetTop;
    private BottomRvAdapter mBottomRvAdapter;
    private String rcrdTime;
    /**
     * True while the guide overlay is shown; onBackPressed ignores back presses meanwhile.
     */
    private boolean isShowGuide;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_behavior_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Stored before super.onCreate runs, so the value is already in place when initView reads
        // it.
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        isNeedFastClick = true;
        mContentScrollView.setVerticalScrollBarEnabled(false);
        mMapView = findViewById(R.id.behavior_detail_map);
        // Computed before initRvShow, which hands this height to the pager adapter.
        mHeight = ScreenHelper.getScreenWidthPix(mContext) * 480 / 640;
        // The MapView needs its own onCreate with the saved state before getMap is used; the other
        // lifecycle calls are forwarded further down.
        mMapView.onCreate(savedInstanceState);
        initGetIntent();
        initNaVi();
        initScrollLayout();
        initRvShow();
    }

    @Override
    protected void initData() {
        // The dialog is dismissed in the request's onFinished, whether the request succeeds or
        // fails.
        showProgressDialog(false);
        getBhvPicVid();
    }

    /**
     * 初始化顶部栏
     */
    private void initNaVi() {
        mNavigation.setTitle("不安全行为明细");
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);

        //适配全面屏手机
        ViewCompat.setOnApplyWindowInsetsListener(mRvShow, (v, insets) -> {
            mSystemWindowInsetTop = insets.getSystemWindowInsetTop();
            return insets.consumeSystemWindowInsets();
        });
    }

    @Override
    public void leftImageOnClick() {
        // Back from the title bar only finishes while the bar is shown.
        if (mNavigation.getVisibility() != View.GONE) {
            finish();
        }
    }

    private void initHeight() {
        // Posted so the sizes read here are measured ones; run after noAddress and imgvidList are
        // set by the fetch.
        mRelative.post(() -> {
            mScrollLayout.setAllowHorizontalScroll(true);
            mScrollLayout.setToClosed();
            mScrollLayout.setMinOffset(mSystemWindowInsetTop);
            // With a zero inset the default offsets and scroll ranges are kept.
            if (mSystemWindowInsetTop != 0) {
                if (imgvidList.size() > 0) {
                    // Splits the scroll range at the media height minus 10 dp: with mHeight 810
                    // and 10 dp = 30 px, range one is 0 to 780 and range two runs from 780 to the
                    // sheet's height.
                    mContentScrollView.setScrollViewY2(mHeight - ScreenHelper.dip2Px(mContext, 10), mRelative.getHeight());
                    mContentScrollView.setScrollViewY1(0, mHeight - ScreenHelper.dip2Px(mContext, 10));
                }
                mScrollLayout.setMaxOffset(mSystemWindowInsetTop);
            }
            if (noAddress) {
                // The blank view takes the space the sheet leaves unused, for example 1800 - 1200
                // = 600 px.
                mBlankHeight = mScrollLayout.getHeight() - mRelative.getHeight();
                viewBlank.getLayoutParams().height = mBlankHeight;
            }

        });
    }

    private void initMap() {
        mAMap = mMapView.getMap();
        // Removes any overlays already on the map before the marker is added.
        mAMap.clear();
        // Lets getInfoWindow supply the marker's info window view.
        mAMap.setInfoWindowAdapter(this);
        mAddressSearch = new AddressSearch(this);
        mAddressSearch.setListener(this);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Links the map container to the content scroll view it sits inside.
        mapContainer.setScrollView(mContentScrollView);
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        mRcrdId = intent.getStringExtra("rcrdId");
        type = intent.getStringExtra("type");
        remark = intent.getStringExtra("remark");
        dealDesc = intent.getStringExtra("dealDesc");
        dealWayName = intent.getStringExtra("dealWayName");
        String dealBhvDetail = intent.getStringExtra("dealBhvDetail");
        // Pre-fills the handling fields from the extras; updateData later replaces the ones the
        // server returns non-empty.
        tv_Mark.setText(CommonUtil.stringToEmpty(remark));
        mTvDealDetail.setText(CommonUtil.stringToEmpty(dealWayName));
        tv_deal_detail.setText(CommonUtil.stringToEmpty(dealDesc));
        mTvBhvReason.setText(CommonUtil.stringToEmpty(dealBhvDetail));
        String user = intent.getStringExtra("user");
        String time = intent.getStringExtra("time");
        boolean hasTalk = intent.getBooleanExtra("HasTalk", false);
        mTvUser.setText(CommonUtil.stringToEmpty(user));
        mTvTime.setText(CommonUtil.stringToEmpty(time));

        // The literal is compared first, so a null type falls through to the last branch. "deal"
        // and "revise" relabel the person and time titles and hide the bottom bar.
        if ("deal".equals(type)) {
            mRelativeType.setVisibility(View.VISIBLE);
            mRelativeDeal.setVisibility(View.VISIBLE);

            ll_deal.setVisibility(View.VISIBLE);
            mLinearDescribe.setVisibility(View.VISIBLE);
            mTextTitleUser.setText("处理人：");
            mTextTitleTime.setText("处理时间：");
            mLinearBottom.setVisibility(View.GONE);
        } else if ("revise".equals(type)){
            ll_deal.setVisibility(View.VISIBLE);
            mRelativeRevise.setVisibility(View.VISIBLE);
            mLinearDescribe.setVisibility(View.VISIBLE);
            mTextTitleUser.setText("修订人：");
            mTextTitleTime.setText("修订时间：");
            mTvUser.setText(CommonUtil.stringToEmpty(user));
            mTvTime.setText(CommonUtil.stringToEmpty(time));
            mLinearBottom.setVisibility(View.GONE);
        } else if ("AI_WARN".equals(type)){
            // Hides both bottom bars; when the caller says an interview exists, the handling way
            // reads "约谈处理" (interview handling).
            mLinearBottom.setVisibility(View.GONE);
            linear_bottom1.setVisibility(View.GONE);
            mRelativeType.setVisibility(View.VISIBLE);
            mRelativeDeal.setVisibility(View.VISIBLE);
            ll_deal.setVisibility(View.VISIBLE);
            if (hasTalk) {
                mTvDealDetail.setText("约谈处理");
            }
        } else {
            mRelativeType.setVisibility(View.VISIBLE);
            mRelativeDeal.setVisibility(View.VISIBLE);
            ll_deal.setVisibility(View.VISIBLE);
        }

    }

    private void initRvShow() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShow.setLayoutManager(layoutManager);
        // Scrolling is left to the surrounding scroll views.
        mRvShow.setNestedScrollingEnabled(false);
        mBottomRvAdapter = new BottomRvAdapter(this, mHeight, mRvShow);
        // Snaps the horizontal list so one media item settles in view at a time.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mRvShow);
        // The wrapper supplies item click handling and load-more support, which is switched off
        // below.
        LuRecyclerViewAdapter mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mBottomRvAdapter);
        mRvShow.setAdapter(mLuRecyclerViewAdapter);
        mRvShow.setLoadMoreEnabled(false);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks only open the viewer once the pager is visible, meaning media exists; the
                // position is passed along with the full record.
                if (mRvShow.getVisibility() == View.VISIBLE) {
                    ImageBrowserActivity.showImgVideo(BehaviorDetailActivity.this, mBhvInfo, position);
                }
            }
        });

    }

    /**
     * 获取图片和视频
     */
    private void getBhvPicVid() {
        RequestMethod.getInstance().getBhvPicVid(this, mRcrdId, new RxObserver<ObjectResponse<BhvInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<BhvInfo> response) {
                // imageVideoData runs before updateData, so imgvidList is filled before
                // initHeight's posted task checks its size.
                BhvInfo data = response.getData();
                mBhvInfo = data;
                mBaseInfo = mBhvInfo.getBaseInfo();
                imageVideoData(mBhvInfo);
                updateData(mBaseInfo);
            }

            @Override
            protected void onFailure(Throwable e) {
                // Without data, the sheet and bottom bar are hidden and only the title bar stays.
                mLinearBottom.setVisibility(View.GONE);
                mScrollLayout.setVisibility(View.GONE);
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 图片和视频数据处理
     * @param bhvInfo
     */
    private void imageVideoData(BhvInfo bhvInfo) {
        // Videos are added before photos, so pager positions count videos first: two videos and
        // one photo give the photo position 2.
        if (bhvInfo.getVideo() != null && bhvInfo.getVideo().size()>0) {
            for (int i = 0; i < bhvInfo.getVideo().size(); i++) {
                ImageVideo model = new ImageVideo();
                model.setFlag("video");
                model.setPath(bhvInfo.getVideo().get(i));
                imgvidList.add(model);
            }
        }
        if (bhvInfo.getPhoto() != null && bhvInfo.getPhoto().size()>0) {
            for (int i = 0; i < bhvInfo.getPhoto().size(); i++) {
                ImageVideo model = new ImageVideo();
                model.setFlag("image");
                model.setPath(bhvInfo.getPhoto().get(i));
                imgvidList.add(model);
            }
        }
        // Only when media exists: match-parent width, wrap-content height and a -10 dp bottom
        // margin, shifting the pager 10 dp into the space below it.
        if (imgvidList.size() > 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.bottomMargin = ScreenHelper.dip2Px(mContext, -10);
            mRvShow.setLayoutParams(layoutParams);
            mRvShow.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            // Posted so the guide is placed after the arrow image is laid out.
            mImage.post(() -> showGuide());
        }

        mBottomRvAdapter.addAll(imgvidList);
    }

    /**
     * 更新数据
     * @param baseInfo
     */
    private void updateData(BhvBaseInfo baseInfo) {
        if (baseInfo != null) {
            // A zero latitude or longitude is treated as having no location; the map stays hidden
            // and noAddress is set instead.
            if (baseInfo.getBeginLoLtt() != 0 && baseInfo.getBeginLoLgt() != 0) {
                initMap();//初始化地图
                // The marker must exist before setMarkerLatLng, which moves it.
                setFaultLocationMarker();//设置标记
                //查询地址
                mAddressSearch.searchAddressName(baseInfo.getBeginLoLtt(), baseInfo.getBeginLoLgt());
                setMarkerLatLng(new LatLng(baseInfo.getBeginLoLtt(), baseInfo.getBeginLoLgt())); //设置地图位置
                mapContainer.setVisibility(View.VISIBLE);
            } else {
                noAddress = true;
            }
            // Called after noAddress is decided, since the posted task reads it.
            initHeight();
            String licPltNo = "";
            // The in-company code follows the plate in full-width parentheses, for example plate
            // "A12345" with code "108" gives "A12345（108）".
            if (!TextUtils.isEmpty(baseInfo.getCarInCd())) {
                licPltNo = CommonUtil.stringToEmpty(baseInfo.getLicPltNo()) + "（" + baseInfo.getCarInCd() + "）";
            } else {
                licPltNo = CommonUtil.stringToEmpty(baseInfo.getLicPltNo());
            }
            mTvLicPltNo.setText(licPltNo);
            mTvBhvName.setText(CommonUtil.stringToEmpty(baseInfo.getBhvTypeName()));
            mTvHappenTime.setText(CommonUtil.stringToEmpty(baseInfo.getTime()));
            mTvHappenSite.setText(CommonUtil.stringToEmpty(baseInfo.getHappenlocation()));
            // Server values overwrite the intent-filled fields only when non-empty, so a blank
            // server field keeps the caller's text.
            if (!TextUtils.isEmpty(baseInfo.getDealBhvDetail())) {
                mTvBhvReason.setText(CommonUtil.stringToEmpty(baseInfo.getDealBhvDetail()));
            }
            // Units are appended even when the value is empty, giving just "km/h" or "r/min".
            mTvSpeed.setText(CommonUtil.stringToEmpty(baseInfo.getSpeed()) + "km/h");
            mTvRtteSpd.setText(CommonUtil.stringToEmpty(baseInfo.getRtteSpd()) + "r/min");
            mTvDuration.setText(CommonUtil.stringToEmpty(baseInfo.getDuration()));
            mTvLine.setText(CommonUtil.stringToEmpty(baseInfo.getLineName()));
            mTvOrgan.setText(CommonUtil.stringToEmpty(baseInfo.getOrganName()));
            tvDriver.setText(CommonUtil.stringToEmpty(baseInfo.getDriver()));
            if (!TextUtils.isEmpty(baseInfo.getDealDesc())) {
                tv_deal_detail.setText(baseInfo.getDealDesc());
            }
            if (!TextUtils.isEmpty(baseInfo.getDealType())) {
                mTvDealDetail.setText(CommonUtil.stringToEmpty(baseInfo.getDealType()));
            }
            if (!TextUtils.isEmpty(baseInfo.getRemark())) {
                tv_Mark.setText(CommonUtil.stringToEmpty(baseInfo.getRemark()));
            }
            //已处理过则不显示处理和修订按钮
            if (!TextUtils.isEmpty(baseInfo.getProcessStatus())
                    && "1".equals(baseInfo.getProcessStatus())) {
                mBtnDeal.setVisibility(View.GONE);
                mBtnRevise.setVisibility(View.GONE);
                mLinearDescribe.setVisibility(View.VISIBLE);
                mRelativeDeal.setVisibility(View.VISIBLE);
            }

            //约谈处理按钮状态
            if (!"0".equals(baseInfo.getInterviewed())) {
                if ("2".equals(baseInfo.getInterviewed())) {
                }
                if ("约谈处理".equals(dealWayName)){
                    mLinearBottom.setVisibility(View.VISIBLE);
                    linear_bottom1.setVisibility(View.GONE);
                    linear_bottom2.setVisibility(View.VISIBLE);
                }
                mBtnTalk.setText(getResources().getString(R.string.already_interview));
                mBtnTalk.setEnabled(false);
                mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            }

            if (baseInfo.isWhetherToSendVoice()) {

            } else {

            }
        }
    }

    private void initScrollLayout() {
        mContentScrollView.setOnScrollStatusListener(new ContentScrollView.OnScrollStatusListener() {
            @Override
            public void onScrollFinished(ContentScrollView.Status status) {
                // The arrow points down when the sheet has scrolled up and up when it has scrolled
                // down, telling the user which way the next tap moves.
                if (status == ContentScrollView.Status.UP) {
                    mImage.setImageResource(R.mipmap.icon_arrow_down2);
                } else if (status == ContentScrollView.Status.DOWN) {
                    mImage.setImageResource(R.mipmap.icon_arrow_up2);
                }
            }
        });
    }

    @OnClick({R.id.btn_talk, R.id.btn_revise, R.id.image, R.id.btn_deal, R.id.btn_talkDetail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_talk: //约谈处理
                // Nothing happens until the record has loaded.
                if (mBaseInfo == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                bundle.putString("talk_type", "3");
                // Media lists, driver, car, behavior name and record time are passed so the
                // interview screen starts pre-filled; setDetailReason builds the reason text.
                bundle.putStringArrayList("video_list", (ArrayList<String>) mBhvInfo.getVideo());
                bundle.putStringArrayList("image_list", (ArrayList<String>) mBhvInfo.getPhoto());
                bundle.putString("driver_name", mBaseInfo.getDriver());
                bundle.putString("driver_id", mBaseInfo.getDrvId());
                bundle.putString("carId", mBaseInfo.getCarId());
                bundle.putString("carNo", mBaseInfo.getLicPltNo());
                bundle.putString("talk_reason", "0");
                bundle.putString("bhvTypeName", mBaseInfo.getBhvTypeName());
                bundle.putString("rcrdTime", mBaseInfo.getRcrdTimeStr());
                bundle.putString("detail_reason", setDetailReason());
                bundle.putParcelable("BhvInfo",mBaseInfo);
                bundle.putString("rcrdId", mRcrdId);
                // 0x101 is matched in onActivityResult to switch the button to the
                // already-interviewed state.
                startActivityForResult(KtDriverTalkCreateActivity.class, bundle, 0x101);
                break;

            case R.id.btn_deal: //处理
                if (mBaseInfo != null) {
                    dealDialog();
                }
                break;

            case R.id.btn_talkDetail:   //查看约谈详情
                Bundle bundles = new Bundle();
                InterviewInfo interviewInfo = new InterviewInfo();
                // Built from the loaded record's interview id, driver and record time.
                interviewInfo.setInterviewId(mBaseInfo.getInterviewId());
                interviewInfo.setDrvName(mBaseInfo.getDriver());
                interviewInfo.setRcrdTime(mBaseInfo.getRcrdTimeStr());
                bundles.putParcelable("talk",interviewInfo);
                startActivityForResult(TalkResultActivity.class,bundles, 0x102);
                break;

            case R.id.btn_revise:   //修订
                reviseDialog();
                break;

            case R.id.image:    //滑页
                // Snaps the content scroll view between its two ranges.
                mContentScrollView.smoothScrollToSnap();
                break;
        }
    }

    private String setDetailReason() {
        if (mBaseInfo != null) {
            // Joins record time, line, plate, optional code and behavior name, for example
            // "08:00，在1路驾驶A12345（108）时，发生急刹车1次": at that time, while driving that vehicle on that
            // line, the behavior happened once.
            return mBaseInfo.getRcrdTimeStr() + "，在" +  mBaseInfo.getLineName()
                    +  "驾驶" + mBaseInfo.getLicPltNo()
                    + (!TextUtils.isEmpty(mBaseInfo.getCarInCd()) ? "（" + mBaseInfo.getCarInCd() + "）" : "") + "时，发生" + mBaseInfo.getBhvTypeName() + "1次";
        } else {
            // Before the record loads the reason is empty.
            return "";
        }
    }

    private void reviseDialog() {
        // Built once on first use and reused for later taps, 50 dp narrower than the screen.
        if (mReviseDialog == null) {
            int width = ScreenHelper.getScreenWidthPix(this) - ScreenHelper.dip2Px(this, 50);
            mReviseDialog = new CustomDialog(this, R.layout.view_msg_all_read,
                                             width, ViewGroup.LayoutParams.WRAP_CONTENT, false, false);
            TextView title = mReviseDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            // Asks whether the behavior is a false report; confirming sends the revise request.
            title.setText("当前行为是否误报？");
            TextView content = mReviseDialog.findViewById(R.id.tv_content);
            content.setVisibility(View.GONE);
            mReviseDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    revisionDetails();    //修订处理
                    mReviseDialog.dismiss();
                }
            });
            mReviseDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mReviseDialog.dismiss();
                }
            });
        }
        mReviseDialog.show();
    }

    /**
     * 修订明细界面
     */
    private void revisionDetails() {
        showProgressDialog(false);
        // On success a toast shows, then after two seconds result 0x102 is set and the screen
        // finishes, telling the caller the record changed.
        RequestMethod.getInstance().revisionDetails(this, mRcrdId, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastTools.showCustom(mContext, "修订成功");
                mNavigation.postDelayed(() -> {
                    setResult(0x102);
                    finish();
                }, 2000);
            }

            @Override
            protected void onFinished() {
                // Dismisses the progress dialog whether the request succeeds or fails.
                dismissProgressDialog();
            }
        });
    }

    private void dealDialog() {
        // A new dialog is made on each tap, filled with the record id, time, car and voice flag,
        // plus the behavior detail as remark when non-empty.
        GlobalWarnDealDialog dealDialog = new GlobalWarnDealDialog(mContext);
        dealDialog.setWarn(false);
        dealDialog.setRcrdId(mRcrdId);
        dealDialog.setRcrdTime(mBaseInfo.getRcrdTimeStr());
        dealDialog.setWhetherToSendVoice(mBaseInfo.isWhetherToSendVoice());
        dealDialog.setCarId(mBaseInfo.getCarId());
        if (!TextUtils.isEmpty(mBaseInfo.getBhvDetail())) {
           dealDialog.setRemark(mBaseInfo.getBhvDetail());
        }
        // After handling completes, the screen waits two seconds, sets result 0x102 and finishes,
        // the same path as a revise.
        dealDialog.setListener(() -> {
            mNavigation.postDelayed(() -> {
                setResult(0x102);
                finish();
            }, 2000);

        });
        dealDialog.show();
    }

    /**
     * 停留指示
     */
    private void showGuide() {
        // Shows a one-page overlay pointing at the sheet and telling the user to swipe up for more
        // information.
        NewbieGuide.with(this)
                   .setLabel("guide_behavior_detail")
                   .addGuidePage(GuidePage.newInstance()
                       .setLayoutRes(R.layout.view_guide_user, R.id.iv_close)
                       .setBackgroundColor(getResources().getColor(R.color.l_transparent))
                       .setOnLayoutInflatedListener((view, controller) -> {
                           // Places the tip just above the sheet: navigation height 144 plus sheet
                           // top 900 minus 47 dp (141 px at density 3) gives a 903 px top margin.
                           int top = mNavigation.getHeight() + mRelative.getTop() - ScreenHelper.dip2Px(mContext, 47);
                           LinearLayout ll = view.findViewById(R.id.ll);
                           LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)ll.getLayoutParams();
                           layoutParams.topMargin = top;
                           layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                           ll.setBackgroundResource(R.mipmap.tip_bg5);
                           TextView tv = view.findViewById(R.id.tv);
                           tv.setText("上滑页面查看更多信息");
                       }))
                   .setOnGuideChangedListener(new OnGuideChangedListener() {
                       @Override
                       public void onShowed(Controller controller) {
                           // Tracks the overlay so back presses are swallowed while it is shown.
                           isShowGuide = true;
                       }

                       @Override
                       public void onRemoved(Controller controller) {
                           isShowGuide = false;
                       }
                   })
                   .show();
    }

    /**
     * 设置故障位置标记
     */
    private void setFaultLocationMarker() {
        // Adds the warning marker with no position; setMarkerLatLng sets the position right after.
        marker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_location_warning))));
    }

    /**
     * 地图滑到初始位置
     * @param latLng
     */
    private void setMarkerLatLng(LatLng latLng){
        // Moves the camera straight to the point at zoom 18, tilt 0 and bearing 30 degrees, and
        // puts the marker there.
        if (latLng.latitude != 0 && latLng.longitude != 0) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,
                                                                                                 18f,
                                                                                                 0,
                                                                                                 30));
            mAMap.moveCamera(cameraUpdate);
            marker.setPosition(latLng);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated afresh on each call, so it shows whatever address searchResult stored last.
        View infoWindow = getLayoutInflater().inflate(R.layout.layout_map_info, null);
        TextView tv = infoWindow.findViewById(R.id.tv_address);
        tv.setText(mAddressName);
        return infoWindow;
    }

    @Override
    public void searchResult(String address) {
        // The marker's info window opens only for a non-empty address, but the address row is
        // updated in every case.
        mAddressName = address;
        if (!CommonUtil.checkStringEmpty(mAddressName)) {
            marker.setTitle(mAddressName);
            marker.showInfoWindow();
        }
        mTvHappenAddress.setText(CommonUtil.stringToEmpty(mAddressName));
        // Writes the address into the shared record, so the record later passed to the interview
        // screen carries it.
        mBhvInfo.getBaseInfo().setAddress(mAddressName);
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here leaves the view from getInfoWindow in use.
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle follows the activity's, as the map SDK requires.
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

    @Override
    public void onBackPressed() {
        // While the guide overlay is up, back does nothing, so the overlay has to be closed first.
        if (isShowGuide) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 0x101 from the interview screen disables the talk button, matching the
        // already-interviewed state set in updateData.
        if (requestCode == 0x101 && resultCode == 0x101) {
            mBtnTalk.setEnabled(false);
            mBtnTalk.setText(getResources().getString(R.string.already_interview));
            mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
        }
    }
}
