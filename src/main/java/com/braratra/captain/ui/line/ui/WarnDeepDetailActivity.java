/*
 * Shows one warning record, identified by the "rcrdId" extra, and offers the actions that can be
 * taken on it. initView reads the intent and prepares the navigation bar, the sticky tab strip and
 * both lists. initData then calls initBehaviorDetail, whose result fills the header, the
 * image/video strip, the behavior tabs and the first tab's list; after that, getWarnDetailsFromEs
 * narrows when the talk button may be used. mBhvDetails, tabIndex and cusPos are shared between
 * tab clicks and the address lookups. The deal, revise and talk actions and the results from child
 * screens all reload the data or update the buttons.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.line.adapter.BehaviorAdapter;
import com.braratra.captain.ui.line.adapter.ImageVideoAdapter;
import com.braratra.captain.ui.line.entity.BaseInfo;
import com.braratra.captain.ui.line.entity.BhvDetailsInfo;
import com.braratra.captain.ui.line.entity.BhvShowListInfo;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.line.entity.RealWarnVpVosInfo;
import com.braratra.captain.ui.line.entity.WarnBehavior;
import com.braratra.captain.ui.line.entity.WarnDetail;
import com.braratra.captain.ui.line.view.AddressSearch;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.main.view.GlobalWarnDealDialog;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * 预警深研显示页面
 */
public class WarnDeepDetailActivity extends BaseActivity {

    @BindView(R.id.tv_carNo)
    TextView mTvCarNo;
    @BindView(R.id.tv_line_name)
    TextView mTvLineName;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;
    @BindView(R.id.tv_warn_organ)
    TextView mTvWarnOrgan;
    @BindView(R.id.tv_warn_time)
    TextView mTvWarnTime;
    /**
     * Bound through a different R class from the other views, so this id must still exist in
     * activity_warn_deep_detail.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.scrollview)
    NestedScrollView mScrollview;
    @BindView(R.id.tab)
    MagicIndicator mTab;
    /**
     * A second copy of the behavior tabs, shown only once the scroll view has scrolled past mTab,
     * so the tabs stay reachable.
     */
    @BindView(R.id.tab_sub)
    MagicIndicator mTabSub;
    @BindView(com.braratra.cloud.captain.R.id.rv_behavior)
    LuRecyclerView mRvBehavior;
    @BindView(R.id.rv_img_video)
    LuRecyclerView mRvImgVideo;
    @BindView(R.id.linear_video)
    LinearLayout mLinearVideo;
    @BindView(R.id.linear_image)
    LinearLayout mLinearImage;
    @BindView(R.id.btn_deal)
    Button mBtnDeal;
    @BindView(R.id.btn_talk)
    Button mBtnTalk;
    @BindView(R.id.btn_revise)
    Button mBtnRevise;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    /**
     * Separator that is shown or hidden together with the image/video section in addVideoImage.
     */
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.view_line)
    View mViewLine;
    private String mTitle;
    /**
     * Record id from the intent; it is sent with every request and handed to the deal dialog and
     * the talk screen.
     */
    private String mRcrdId;
    private BehaviorAdapter mBehaviorAdapter;
    private LinearLayoutManager mBhvManager;
    /**
     * Filled with one title per behavior, but only read to check whether any tab strip should be
     * shown.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Nothing in this class changes curIndex, so every tab click scrolls the behavior list back to
     * position 0.
     */
    private int curIndex = 0;
    private ImageVideoAdapter mImgVideoAdapter;
    private List<ImageVideo> imgVideoList = new ArrayList<>();
    /**
     * Index of the selected behavior tab; initAddress resolves addresses for this tab only.
     */
    private int tabIndex = 0;
    /**
     * Stays null until the first successful detail load; updateTalkBtn checks for null because the
     * detail request can fail.
     */
    private List<BhvDetailsInfo> mBhvDetails;
    private List<BhvShowListInfo> bhvShowList = new ArrayList<>();
    /**
     * The value "ai_deal" switches to a read-only view of an already handled record: the bottom
     * action bar is hidden.
     */
    private String mType;
    private String rcrdTime;//预警时间
    private AddressSearch mAddressSearch;
    /**
     * Counts the address callbacks received for the current tab; it is reset to 0 before each
     * initAddress run.
     */
    private int cusPos;
    private String mDeal_user;
    private String mDeal_time;
    private BaseInfo mBaseInfo;
    private CustomDialog mReviseDialog;
    private WarnBehavior mWarnBehavior;
    /**
     * Replaced by the list from getWarnDetailsFromEs and attached to mWarnBehavior when the talk
     * screen is opened.
     */
    List<WarnDetail> warnList = new ArrayList<>();
    /**
     * Distinct non-empty driver names from warnList; the talk action proceeds only while it holds
     * fewer than two.
     */
    List<String> drvList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_deep_detail;
    }

    /**
     * initGetIntent must run first, because initNavi reads mTitle and mType must be known before
     * list clicks are handled.
     */
    @Override
    protected void initView() {
        initGetIntent();
        initNavi();
        initScrollView();
        initRvImageVideo();
        initRvBhv();
    }

    @Override
    protected void initData() {
        initBehaviorDetail();
    }

    /**
     * Loads the warning detail list for mRcrdId and hands it to updateTalkBtn; on failure, only
     * the talk button is greyed out. Its onFinished closes the progress dialog that
     * initBehaviorDetail opened, since this request is chained after that one.
     */
    private void getWarnDetailsFromEs() {
        RequestMethod.getInstance().getWarnDetailsFromEs(this, mRcrdId, new RxObserver<ListResponse<WarnDetail>>() {
            @Override
            protected void onSuccess(ListResponse<WarnDetail> response) {
                updateTalkBtn(response.getData());
            }

            @Override
            protected void onFailure(Throwable e) {
                mBtnTalk.setEnabled(false);
                mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    //初始化Navigation
    private void initNavi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        // With no usable "title" extra, the navigation bar falls back to the warn_deep string
        // resource.
        if (CommonUtil.checkStringEmpty(mTitle)) {
            mNavigation.setTitle(mContext.getResources().getString(R.string.warn_deep));
        } else {
            mNavigation.setTitle(mTitle);
        }
        mNavigation.setListener(this);
    }

    private void initGetIntent() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mRcrdId = intent.getStringExtra("rcrdId");
        mType = intent.getStringExtra("type");
        // In "ai_deal" mode, the dealer and the deal time are kept so that behavior item clicks
        // can pass them on to BehaviorDetailActivity.
        if ("ai_deal".equals(mType)) {
            mLinearBottom.setVisibility(View.GONE);
            mDeal_user = intent.getStringExtra("user");
            mDeal_time = intent.getStringExtra("time");
        }
    }

    /**
     * 行为类型地址解析
     */
    private void initAddress() {
        // Starts one reverse address lookup per point of the selected tab, each with its own
        // AddressSearch. The loop variable is copied into realWarnVpVosInfo, so each callback
        // writes the address into its own point. The list is redrawn only when cusPos reaches the
        // point count; with 3 points, the third callback brings cusPos to 3 and triggers
        // notifyDataSetChanged. Requires mBhvDetails to be loaded and tabIndex to be within it.
        for (int j = 0; j < mBhvDetails.get(tabIndex).getRealTimeWarnVpVos().size(); j++) {
            RealWarnVpVosInfo realWarnVpVosInfo = mBhvDetails.get(tabIndex).getRealTimeWarnVpVos().get(j);
            mAddressSearch = new AddressSearch(this);
            mAddressSearch.searchAddressName(mBhvDetails.get(tabIndex).getRealTimeWarnVpVos().get(j).getLtt(), mBhvDetails.get(tabIndex).getRealTimeWarnVpVos().get(j).getLgt());
            mAddressSearch.setListener(new AddressSearch.AddressSearchListener() {
                @Override
                public void searchResult(String address) {
                    cusPos += 1;
                    realWarnVpVosInfo.setAddress(address);
                    if (cusPos == mBhvDetails.get(tabIndex).getRealTimeWarnVpVos().size()) {
                        mBehaviorAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

    }

    private void initScrollView() {
        mScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the scroll offset with mTab's Y position inside the scrolled content.
                // If mTab sits at y=600, scrollY 601 shows the copy and 600 hides it again.
                if (scrollY > mTab.getY()) {
                    mTabSub.setVisibility(View.VISIBLE);
                } else {
                    mTabSub.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Horizontal strip of videos and images, with load-more turned off. A click opens the browser
     * with the whole imgVideoList at the clicked position; this works because the adapter is
     * filled from that same list in the same order.
     */
    private void initRvImageVideo() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImgVideo.setLayoutManager(manager);
        mImgVideoAdapter = new ImageVideoAdapter(this);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(mImgVideoAdapter);
        mRvImgVideo.setAdapter(adapter);
        mRvImgVideo.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ImageBrowserActivity.showImgVideo(WarnDeepDetailActivity.this, imgVideoList, position, "");
            }
        });
    }

    /**
     * Vertical list of the selected behavior's points. A click opens BehaviorDetailActivity with
     * request code 257, passing the point's channel id as "rcrdId". Deal mode sends type "deal"
     * with the dealer and time; otherwise type "AI_WARN". A result of 258 makes onActivityResult
     * reload everything.
     */
    private void initRvBhv() {
        mBhvManager = new LinearLayoutManager(this);
        mRvBehavior.setLayoutManager(mBhvManager);
        mBehaviorAdapter = new BehaviorAdapter(this);
        LuRecyclerViewAdapter adapter = new LuRecyclerViewAdapter(mBehaviorAdapter);
        mRvBehavior.setAdapter(adapter);
        mRvBehavior.setLoadMoreEnabled(false);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle args = new Bundle();
                args.putString("rcrdId", mBehaviorAdapter.getDataList().get(position).getChannelId());
                if ("ai_deal".equals(mType)) {
                    args.putString("type", "deal");
                    args.putString("user", mDeal_user);
                    args.putString("remark", getIntent().getStringExtra("remark"));
                    args.putString("dealDesc", getIntent().getStringExtra("dealDesc"));
                    args.putString("dealWayName", getIntent().getStringExtra("dealWayName"));
                    args.putString("time", mDeal_time);
                    args.putString("dealBhvDetail", mBehaviorAdapter.getDataList().get(position).getDealBhvDetail());
                } else {
                    args.putString("remark", getIntent().getStringExtra("remark"));
                    args.putString("dealDesc", getIntent().getStringExtra("dealDesc"));
                    args.putString("dealWayName", getIntent().getStringExtra("dealWayName"));
                    args.putString("type", "AI_WARN");
                    args.putString("dealBhvDetail", mBehaviorAdapter.getDataList().get(position).getDealBhvDetail());
                }

                startActivityForResult(BehaviorDetailActivity.class, args, 257);

            }
        });
    }

    private void initBehaviorDetail() {
        // This progress dialog is not closed here; getWarnDetailsFromEs closes it after the
        // chained request ends.
        showProgressDialog(false);
        RequestMethod.getInstance().getPhoneEarlyBhvRelDetails(this, mRcrdId, new RxObserver<ObjectResponse<WarnBehavior>>() {
            @Override
            protected void onSuccess(ObjectResponse<WarnBehavior> response) {
                // Everything is cleared first because updateBrvData and addVideoImage only append.
                // Reloading after a deal or a behavior change would otherwise duplicate media and
                // list rows.
                imgVideoList.clear();
                mBehaviorAdapter.clear();
                tabTitles.clear();
                mImgVideoAdapter.clear();
                WarnBehavior behaviorDetaisResult = response.getData();
                mWarnBehavior = behaviorDetaisResult;
                updateBrvData(behaviorDetaisResult);
            }

            @Override
            protected void onFailure(Throwable e) {
                // Without loaded details, deal and revise have no data to act on, so both are
                // greyed out.
                mBtnDeal.setEnabled(false);
                mBtnDeal.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
                mBtnRevise.setEnabled(false);
                mBtnRevise.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            }

            @Override
            protected void onFinished() {
                // The detail-list request is started from onFinished rather than onSuccess, so it
                // is issued whichever way the behavior request ends.
                getWarnDetailsFromEs();
            }
        });
    }


    /**
     * Keeps the talk button state set by updateBrvData unless one of these applies: fewer detail
     * records than warning points across all behaviors, no records at all, or more than one
     * distinct driver. A null list disables it too.
     */
    private void updateTalkBtn(List<WarnDetail> list) {
        drvList.clear();
        if (list != null) {
            warnList = list;
            boolean flag = false;
            for (WarnDetail warnDetail : warnList) {
                if (!TextUtils.isEmpty(warnDetail.getDrvName())) {
                    if (!drvList.contains(warnDetail.getDrvName())) {
                        drvList.add(warnDetail.getDrvName());
                    }

                }

                if (warnDetail.getInterviewed() == 1) {
                    if (!flag) {
                        if (warnDetail.getInterviewed() == 2) {
                            flag = true;
                        }
                    }
                }
            }
            // Sums the points of every behavior. Behaviors with 2 and 3 points give 5, so 4 detail
            // records disable talk, while 5 or more leave it as it was.
            int size = 0;
            if (mBhvDetails != null) {
                for (BhvDetailsInfo bhvDetail : mBhvDetails) {
                    if (bhvDetail.getRealTimeWarnVpVos() != null) {
                        size = size + bhvDetail.getRealTimeWarnVpVos().size();
                    }
                }
            }
            if (warnList.size() < size || warnList.size() == 0) {
                mBtnTalk.setEnabled(false);
                mBtnTalk.setText("约谈");
                mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            }
            // onViewClicked sends a single driver's name and id to the talk screen, so records
            // involving two or more drivers cannot be talked about here.
            if(drvList.size()>1){
                mBtnTalk.setText(getResources().getString(R.string.talk));
                mBtnTalk.setEnabled(false);
                mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            }

        } else {
            mBtnTalk.setEnabled(false);
            mBtnTalk.setText("约谈");
            mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
        }
    }

    /**
     * Applies a loaded record to the screen: button states from the all-dealt and all-interviewed
     * flags, the header text, the media strip, the first tab's points and both tab strips.
     */
    private void updateBrvData(WarnBehavior droiDetaisResult) {
        bhvShowList = droiDetaisResult.getBhvShowList();

        // getIsAllBhvDeal() == 0 keeps deal active. Any other value shows the dealt text and also
        // hides and disables revise.
        if (droiDetaisResult.getIsAllBhvDeal() == 0) {
            mBtnDeal.setEnabled(true);
            mBtnDeal.setText(getResources().getString(R.string.deal));
            mBtnDeal.setBackgroundResource(R.drawable.shape_ff9d1e_corner_5dp);
        } else {
            mBtnDeal.setEnabled(false);
            mBtnDeal.setText(getResources().getString(R.string.dealt));
            mBtnDeal.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
            mBtnRevise.setVisibility(View.GONE);
            mBtnRevise.setEnabled(false);
            mBtnRevise.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
        }


        droiDetaisResult.isWhetherToSendVoice();

        // Likewise, 0 enables talk; any other value shows already_interview and greys the button
        // out.
        if (droiDetaisResult.getIsAllBhvInterviewed() == 0) {
            mBtnTalk.setEnabled(true);
            mBtnTalk.setText(getResources().getString(R.string.talk));
            mBtnTalk.setBackgroundResource(R.drawable.shape_1491ff_corner_5dp);
        } else {
            mBtnTalk.setText(getResources().getString(R.string.already_interview));
            mBtnTalk.setEnabled(false);
            mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);

        }

        // A record with nothing to show returns result 257 to the caller, the same code a
        // successful revision returns, and closes the screen.
        if (bhvShowList.size() == 0) {
            setResult(257);
            finish();
        }
        mBaseInfo = droiDetaisResult.getBaseInfo();
        // Copies the plate and the line name from the base info onto each show item; mBaseInfo
        // must be present in the response.
        for (BhvShowListInfo info : bhvShowList) {
            info.setVehicleNo(mBaseInfo.getLicPltNo());
            info.setLineName(mBaseInfo.getLineName());
        }
        // The inner car code is appended in full-width brackets when present. Plate "A123" with
        // code "7" shows "A123（7）"; without a code, only "A123" is shown.
        if (TextUtils.isEmpty(mBaseInfo.getCarInCd())) {
            mTvCarNo.setText(CommonUtil.stringToEmpty(mBaseInfo.getLicPltNo()));
        } else {
            mTvCarNo.setText(CommonUtil.stringToEmpty(mBaseInfo.getLicPltNo()) + "（" + CommonUtil.stringToEmpty(mBaseInfo.getCarInCd()) + "）");
        }
        mTvLineName.setText(CommonUtil.stringToEmpty(mBaseInfo.getLineName()));
        mTvDriverName.setText(CommonUtil.stringToEmpty(mBaseInfo.getDrvName()));
        mTvWarnOrgan.setText(CommonUtil.stringToEmpty(mBaseInfo.getOrganName()));
        mTvWarnTime.setText(CommonUtil.stringToEmpty(mBaseInfo.getRcrdTime()));
        // Posted so the width is read after layout; this makes the driver name column as wide as
        // the warn time text.
        mTvWarnTime.post(() -> {
            mTvDriverName.setWidth(mTvWarnTime.getWidth());
        });


        //添加视频
        addVideoImage(droiDetaisResult);

        // The first tab is preselected: its points fill the list, cusPos and tabIndex are reset,
        // and its addresses are resolved.
        mBhvDetails = droiDetaisResult.getBhvDetails();
        if (!mBhvDetails.isEmpty()) {
            BhvDetailsInfo bhvDetailsInfo = mBhvDetails.get(0);
            mBehaviorAdapter.addAll(bhvDetailsInfo.getRealTimeWarnVpVos());
            //添加地址
            cusPos = 0;
            tabIndex = 0;
            initAddress();
        }


        for (BhvDetailsInfo bhvDetail : mBhvDetails) {
            tabTitles.add(bhvDetail.getBhvName());
        }
        // Both strips get their own navigator built from the same list, so they show identical
        // tabs; their clicks keep the selection in sync.
        if (tabTitles.size() > 0) {
            mTab.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            initBhvTab(mBhvDetails, mTab);
            initBhvTab(mBhvDetails, mTabSub);
        }
    }

    /**
     * Hides the separator and the media section only when the record has neither pictures nor
     * videos. Videos are appended before images, so 1 video and 2 pictures give position 0 as the
     * video and positions 1 and 2 as the images. Both getPics and getVids must be non-null.
     */
    private void addVideoImage(WarnBehavior dbhdrAllocatReponse) {
        if (dbhdrAllocatReponse.getPics().size() <= 0 && dbhdrAllocatReponse.getVids().size() <= 0) {
            mView.setVisibility(View.GONE);
            mLinearImage.setVisibility(View.GONE);
        } else {
            mView.setVisibility(View.VISIBLE);
            mLinearImage.setVisibility(View.VISIBLE);
        }

        if (dbhdrAllocatReponse.getVids().size() > 0) {
            for (int i = 0; i < dbhdrAllocatReponse.getVids().size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("video");
                imageVideo.setPath(dbhdrAllocatReponse.getVids().get(i));
                imgVideoList.add(imageVideo);
            }
        }

        if (dbhdrAllocatReponse.getPics().size() > 0) {
            for (int i = 0; i < dbhdrAllocatReponse.getPics().size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("image");
                imageVideo.setPath(dbhdrAllocatReponse.getPics().get(i));
                imgVideoList.add(imageVideo);
            }
        }

        mImgVideoAdapter.addAll(imgVideoList);
    }

    /**
     * Fills one tab strip with one title per behavior, written as name, space, count and "次"; a
     * behavior "X" seen 3 times reads "X 3次". The selected title is drawn larger and in blue.
     */
    private void initBhvTab(List<BhvDetailsInfo> bhvDetails, MagicIndicator tabSub) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return bhvDetails.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                String bhvName = bhvDetails.get(index).getBhvName();
                String times = bhvDetails.get(index).getTimes() + "次";

                String name = bhvName + " " + times;

                ScaleSimplePagerTitleView simplePagerTitleView = new ScaleSimplePagerTitleView(context);
                simplePagerTitleView.setText(name);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                simplePagerTitleView.setNormalSize(14);
                simplePagerTitleView.setSelectedSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Updating both indicators keeps the inline strip and the sticky strip on
                        // the same tab. The list is then replaced with the clicked behavior's
                        // points.
                        tabIndex = index;
                        mTabSub.onPageSelected(index);
                        mTab.onPageSelected(index);
                        mBehaviorAdapter.clear();
                        mBhvManager.scrollToPositionWithOffset(curIndex, 0);

                        mBehaviorAdapter.addAll(bhvDetails.get(index).getRealTimeWarnVpVos());
                        // Addresses already stored on a tab's points are reused. A lookup runs
                        // only if the first point has none, which requires every behavior to have
                        // at least one point.
                        if (CommonUtil.checkStringEmpty(bhvDetails.get(index).getRealTimeWarnVpVos().get(0).getAddress())) {
                            cusPos = 0;
                            initAddress();
                        }

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setLineHeight(ScreenHelper.dip2Px(context, 3));
                indicator.setColors(getResources().getColor(R.color.color_1491ff));
                indicator.setRoundRadius(ScreenHelper.dip2Px(context, 1.5f));
                return indicator;
            }

        });
        commonNavigator.setAdjustMode(true);
        tabSub.setNavigator(commonNavigator);
    }


    /**
     * Handles the bottom action buttons and the car monitor entry.
     */
    @OnClick({R.id.btn_deal, R.id.btn_talk, R.id.btn_revise, R.id.tv_car_monitor})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_deal://一键处理
                dealDialog();
                break;
            case R.id.btn_talk://约谈
                // Talk proceeds only for a single driver. The bundle carries the driver, the car,
                // the reason text, the record with warnList attached, and the media lists; the
                // casts require getVids and getPics to return ArrayList instances. Request code
                // 258 is answered with 257 when the talk is created.
                if (drvList.size() < 2) {
                    Bundle bundle = new Bundle();
                    bundle.putString("talk_type", "3");
                    bundle.putString("driver_name", mBaseInfo.getDrvName());//驾驶员名字
                    bundle.putString("driver_id", mBaseInfo.getDrvId());//驾驶员id
                    bundle.putString("carId", mBaseInfo.getCarId());//车辆id
                    bundle.putString("carNo", mBaseInfo.getLicPltNo());//车牌号
                    bundle.putString("talk_reason", "0");//约谈原因
                    // An empty reason is left out of the bundle entirely rather than sent as an
                    // empty string.
                    if (!CommonUtil.checkStringEmpty(setDetailReason()))
                        bundle.putString("detail_reason", setDetailReason());//约谈事由
                    mWarnBehavior.setWarnList(warnList);
                    bundle.putParcelable("WarnBehavior", mWarnBehavior);
                    bundle.putString("rcrdId", mRcrdId);
                    bundle.putStringArrayList("video_list", (ArrayList<String>) mWarnBehavior.getVids());
                    bundle.putStringArrayList("image_list", (ArrayList<String>) mWarnBehavior.getPics());
                    startActivityForResult(KtDriverTalkCreateActivity.class, bundle, 258);

                }

                break;
            case R.id.tv_car_monitor://车辆监控
                // Taps are ignored until the base info has loaded. Otherwise the car is looked up
                // by id, cached, and the monitor screen opened.
                if (mBaseInfo == null) {
                    break;
                }
                OrganizationEntity carById = OrganizationManage.getInstance().getCarById(mBaseInfo.getCarId());
                CacheManage.getInstance().saveCar(carById);
                startActivity(CarMonitorActivity.class);
                break;
            case R.id.btn_revise://修订
                reviseDialog();
                break;
        }
    }

    /**
     * Builds the talk reason as the record time, the line, the plate with its optional inner code,
     * and then every behavior with its count joined by "，". Behaviors A×2 and B×1 end with
     * "A2次，B1次". It returns an empty string when there are no behaviors.
     */
    private String setDetailReason() {
        StringBuffer sb = new StringBuffer();
        if (mBhvDetails.size() > 0) {
            for (int j = 0; j < mBhvDetails.size(); j++) {
                sb.append(mBhvDetails.get(j).getBhvName());
                sb.append(mBhvDetails.get(j).getTimes());
                sb.append("次");
                if (j != mBhvDetails.size() - 1) {
                    sb.append("，");
                }

            }
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            return mBaseInfo.getRcrdTimeStr() + "，在" + mBaseInfo.getLineName() + "驾驶" + mBaseInfo.getLicPltNo() + (!TextUtils.isEmpty(mBaseInfo.getCarInCd()) ? "（" + mBaseInfo.getCarInCd() + "）" : "") + "时，发生" + sb.toString();
        } else {
            return "";
        }
    }

    /**
     * 一键处理
     */
    private void dealDialog() {
        // Joins the non-empty detail text of every point with commas to use as the dialog remark;
        // "a,b," is trimmed to "a,b" before setRemark. When the deal completes, an ALL_DEAL event
        // is posted and the record is reloaded so the buttons reflect the new state. Requires
        // mWarnBehavior and mBaseInfo, which are loaded whenever the deal button is enabled.
        StringBuilder sb = new StringBuilder();
        if (mBhvDetails != null && !mBhvDetails.isEmpty()) {
            for (BhvDetailsInfo info : mBhvDetails) {
                List<RealWarnVpVosInfo> vpList = info.getRealTimeWarnVpVos();
                if (vpList != null && !vpList.isEmpty()) {
                    for (RealWarnVpVosInfo rwVp : vpList) {
                        if (!TextUtils.isEmpty(rwVp.getBhvDetail())) {
                            sb.append(rwVp.getBhvDetail());
                            sb.append(",");
                        }
                    }
                }
            }
        }

        GlobalWarnDealDialog dialog = new GlobalWarnDealDialog(mContext);
        dialog.setTitle("一键处理");
        dialog.setWarn(true);
        dialog.setRcrdId(mRcrdId);
        dialog.setRcrdTime(mWarnBehavior.getBaseInfo().getRcrdTimeStr());
        dialog.setWhetherToSendVoice(mWarnBehavior.isWhetherToSendVoice());
        dialog.setCarId(mBaseInfo.getCarId());
        if (sb.length() > 0) {
            dialog.setRemark(sb.substring(0, sb.length() - 1));
        }
        dialog.setListener(() -> {
            EventBus.getDefault().post(new Event<>(Constant.ALL_DEAL));
            initBehaviorDetail();
        });
        dialog.show();
    }

    /**
     * 修订
     */
    private void reviseDialog() {
        // The dialog is built once, at the screen width minus 50dp, and reused on later taps.
        // Confirming calls revisionDetails and then closes the dialog.
        if (mReviseDialog == null) {
            int width = ScreenHelper.getScreenWidthPix(this) - ScreenHelper.dip2Px(this, 50);
            mReviseDialog = new CustomDialog(this, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT, false, false);
            TextView barLeft = (TextView) mReviseDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            barLeft.setText("当前行为是否误报？");
            TextView tvContent = (TextView) mReviseDialog.findViewById(R.id.tv_content);
            tvContent.setVisibility(View.GONE);
            View tvConfirm = mReviseDialog.findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    revisionDetails();
                    mReviseDialog.dismiss();
                }
            });
            View tvCancel = mReviseDialog.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mReviseDialog.dismiss();
                }
            });
        }
        mReviseDialog.show();
    }

    /**
     * Sends the revise request for mRcrdId. On success, a toast is shown and, after 2000 ms posted
     * on the navigation view, result 257 is returned and the screen closed.
     */
    private void revisionDetails() {
        showProgressDialog(false);
        RequestMethod.getInstance().reviseFatigue(this, mRcrdId, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastTools.showCustom(mContext, "修订成功");
                mNavigation.postDelayed(() -> {
                    setResult(257);
                    finish();
                }, 2000);
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 257 (behavior detail) answered with 258 reloads the record. Request 258 (talk)
        // answered with 257 marks the record as interviewed without reloading.
        if (requestCode == 257 && resultCode == 258) {
            initBehaviorDetail();
        } else if (requestCode == 258 && resultCode == 257) {
            mBtnTalk.setText(getResources().getString(R.string.already_interview));
            mBtnTalk.setEnabled(false);
            mBtnTalk.setBackgroundResource(R.drawable.shape_eeeeee_corner_5dp);
        }
    }

}
