/*
 * Shows one or more vehicle warnings in a dialog-sized activity. The warning passed to show() is
 * read in initView and appended to warnList by setWarn; updateData then renders whichever entry
 * currentWarn points at and rebuilds the media pager through initViewpager. warnData always holds
 * the displayed warning, and previous/next, false-alarm revision and the handling callback move or
 * update currentWarn, warnData and warnList together. Media pages list videos first, then
 * pictures, and the dots, currentViewPage and the image browser list all share that order.
 * Handling and driver interviews first fetch behaviour details from the server.
 */
package com.braratra.captain.ui.main.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.WarnData;
import com.braratra.captain.ui.car.ui.CarMonitorActivity;
import com.braratra.captain.ui.line.entity.BaseInfo;
import com.braratra.captain.ui.line.entity.BhvDetailsInfo;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.line.entity.RealWarnVpVosInfo;
import com.braratra.captain.ui.line.entity.WarnBehavior;
import com.braratra.captain.ui.line.ui.WarnDeepDetailActivity;
import com.braratra.captain.ui.login.adapter.PagerViewAdapter;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.ui.main.view.GlobalWarnDealDialog;
import com.braratra.captain.ui.user.ui.KtDriverTalkCreateActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.DialogHelper;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

public class WarnDialogActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.linear_dot)
    LinearLayout linearDot;
    @BindView(R.id.vp_pic)
    ViewPager vpPic;
    @BindView(R.id.tv_pre)
    TextView tvPre;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_no_pic)
    ImageView ivNoPic;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_WarnTime)
    TextView tvWarnTime;
    @BindView(R.id.tv_CarNo)
    TextView tvCarNo;
    @BindView(R.id.tv_Driver)
    TextView tvDriver;
    @BindView(R.id.tv_Company)
    TextView tvCompany;
    @BindView(R.id.tv_LineName)
    TextView tvLineName;
    @BindView(R.id.tv_warn_title)
    TextView tvWarnTitle;
    @BindView(R.id.btn_handle)
    Button btnHandle;

    /**
     * Static handle to the live activity, set in initView and cleared in onDestroy, so setWarn can
     * be reached while the dialog is open; it is null otherwise.
     */
    public static WarnDialogActivity instance;

    /**
     * One dot per pager page, in page order, so onPageSelected can index it by page position.
     */
    private final List<ImageView> dotImageList = new ArrayList<>();
    /**
     * Index of the selected pager page; reset to 0 on every rebuild and passed to the image
     * browser as its start position.
     */
    private int currentViewPage = 0;
    /**
     * Index into warnList of the warning being shown; kept within bounds by the previous/next
     * checks and by the removal logic in revisionDetails.
     */
    private int currentWarn = 0;
    /**
     * The warning currently displayed; after navigation or revision it is reassigned from
     * warnList.get(currentWarn), so it refers to the same object as that entry.
     */
    private WarnData warnData;
    private final List<WarnData> warnList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_warn_dialog;
    }

    @Override
    protected void initView() {
        instance = this;
        // The extra key must match the one written by show().
        warnData = (WarnData) getIntent().getSerializableExtra("WarnData");
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Makes the window the screen width minus 50dp, leaving a margin so the activity looks
        // like a dialog.
        attributes.width = ScreenHelper.getScreenWidthPix(mContext)
                - ScreenHelper.dip2Px(mContext, 50);
        getWindow().setAttributes(attributes);
    }

    @Override
    protected void initData() {
        // Relies on warnData having been read from the intent in initView; this puts the first
        // warning at index 0 of warnList.
        setWarn(warnData);
    }

    /**
     * Appends the warning to the list, then refreshes the currently displayed warning (not
     * necessarily the new one) so the previous/next bar reflects the new list size.
     */
    public void setWarn(WarnData warn){
        warnList.add(warn);
        if (warn != null){
            updateData();
        }
    }

    private final ViewPager.OnPageChangeListener viewPagerOnPageChange = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            //  切换点指示器状态
            dotImageList.get(currentViewPage).setBackgroundResource(R.mipmap.icon_dot_normal);
            currentViewPage = position;
            dotImageList.get(currentViewPage).setBackgroundResource(R.mipmap.icon_dot_force);
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) { }

        @Override
        public void onPageScrollStateChanged(int i) { }
    };

    public void updateData(){
        if (warnData != null){
            tvCarNo.setText(CommonUtil.stringToEmpty(warnData.getLicPltNo()));
            tvDriver.setText(CommonUtil.stringToEmpty(warnData.getDrvName()));
            tvLineName.setText(CommonUtil.stringToEmpty(warnData.getLineName()));
            tvCompany.setText(CommonUtil.stringToEmpty(warnData.getOrganName()));
            tvWarnTime.setText(CommonUtil.stringToEmpty(warnData.getWarnTime()));
            tvWarnTitle.setText(CommonUtil.stringToEmpty(warnData.getWarnTitle()));

            // A deal status of "1" means already handled: the button shows the handled label and
            // is disabled so the warning cannot be handled twice.
            if ("1".equals(warnData.getDealStatus())){
                btnHandle.setText("已处理");
                btnHandle.setEnabled(false);
                btnHandle.setBackgroundResource(R.drawable.bg_btn_disabled);
            }else {
                btnHandle.setText("处理");
                btnHandle.setEnabled(true);
                btnHandle.setBackgroundResource(R.drawable.shape_ff9d1e_corner_5dp);
            }
            warnData.isWhetherToSendVoice();

            // With a single warning the navigation bar is hidden. Otherwise the grey colour marks
            // an end: at index 0 "previous" is greyed, at the last index "next" is greyed, and in
            // between both are dark. For example, with 3 warnings and currentWarn 2, only "next"
            // is grey.
            if (warnList.size() == 1){
                llBottom.setVisibility(View.GONE);
            }else {
                llBottom.setVisibility(View.VISIBLE);
                if (currentWarn == 0){
                    tvPre.setTextColor(ContextCompat.getColor(mContext,R.color.color_BFBFBF));
                    tvNext.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                }else if (currentWarn == warnList.size() -1){
                    tvPre.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                    tvNext.setTextColor(ContextCompat.getColor(mContext,R.color.color_BFBFBF));
                }else {
                    tvPre.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                    tvNext.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                }
            }
            // The pager is rebuilt for every displayed warning because each warning has its own
            // media.
            initViewpager();
        }
    }

    /**
     * 设置照片预览
     */
    private void initViewpager() {
        if (warnData == null) {
            return;
        }

        // currentViewPage is reset along with the dot list and dot views, so the first page and
        // first dot start as the selected pair.
        vpPic.addOnPageChangeListener(viewPagerOnPageChange);
        vpPic.setCurrentItem(0);
        vpPic.setOffscreenPageLimit(3);
        currentViewPage = 0;
        List<View> viewList = new ArrayList<>();
        dotImageList.clear();
        linearDot.removeAllViews();

        // The video field holds comma-separated URLs; each one becomes a page with the play icon
        // shown and a thumbnail.
        if (!TextUtils.isEmpty(warnData.getVideoUrl())) {
            List<String> urlList = CommonUtil.stringToList(warnData.getVideoUrl(), ",");
            for (int i = 0; i < urlList.size(); i++) {
                ImageView dot = new ImageView(mContext);
                View picView = View.inflate(mContext, R.layout.item_warn_pic, null);
                ImageView ivBehavior = picView.findViewById(R.id.iv_behavior);
                ImageView ivVideo = picView.findViewById(R.id.iv_video);
                ivVideo.setVisibility(View.VISIBLE);
                // Glide's frame() takes microseconds, so 1000000 takes the thumbnail from one
                // second into the video. Error and loading images cover failed or pending loads.
                Glide.with(mContext).setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000)
                                .error(R.mipmap.pic_error)
                                .placeholder(R.mipmap.icon_loading_pic))
                        .load(urlList.get(i)).into(ivBehavior);
                // Every page image shares the activity's onClick, which opens the browser at
                // currentViewPage.
                ivBehavior.setOnClickListener(this);
                viewList.add(picView);

                // When videos exist, the first video's dot is the highlighted one.
                if (i == 0) {
                    dot.setBackgroundResource(R.mipmap.icon_dot_force);
                } else {
                    dot.setBackgroundResource(R.mipmap.icon_dot_normal);
                }
                int padding = (int) CommonUtil.getResourceDimension(mContext, R.dimen.dp_2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                dot.setLayoutParams(params);
                dotImageList.add(dot);
                linearDot.addView(dot);
            }
        }

        List<String> picList = warnData.getPicList();
        if (picList != null && picList.size() > 0) {
            for (int i = 0; i < picList.size(); i++) {
                ImageView dot = new ImageView(mContext);
                View picView = View.inflate(mContext, R.layout.item_warn_pic, null);
                ImageView ivBehavior = picView.findViewById(R.id.iv_behavior);
                // A picture dot is highlighted only when it is the first picture and there are no
                // videos, so exactly one dot starts highlighted. With 2 videos and 3 pictures,
                // page 0 is highlighted and the second picture is page 3.
                if (i == 0 && TextUtils.isEmpty(warnData.getVideoUrl())) {
                    dot.setBackgroundResource(R.mipmap.icon_dot_force);
                } else {
                    dot.setBackgroundResource(R.mipmap.icon_dot_normal);
                }
                int padding = (int) CommonUtil.getResourceDimension(mContext, R.dimen.dp_2);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                dot.setLayoutParams(params);
                dotImageList.add(dot);
                linearDot.addView(dot);

                ImageLoaderUtil.loadNormal(picList.get(i), ivBehavior, R.mipmap.pic_error);
                ivBehavior.setOnClickListener(this);
                viewList.add(picView);
            }
        }

        // 添加适配器
        PagerViewAdapter viewAdapter = new PagerViewAdapter(viewList);
        vpPic.setAdapter(viewAdapter);
        // The no-picture placeholder appears only when the warning has neither videos nor
        // pictures.
        if (viewList.isEmpty()) {
            ivNoPic.setVisibility(View.VISIBLE);
        } else {
            ivNoPic.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the displayed warning as a false alarm on the server and, on success, removes it from
     * the local list.
     */
    private void revisionDetails() {
        showProgressDialog(false);
        RequestMethod.getInstance().reviseFatigue(this, warnData.getRcrdId(), new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastTools.showCustom(mContext, "修订成功");
                // If this was the only warning, the dialog closes. Otherwise a neighbour is shown:
                // when the removed warning was last, the index steps back; otherwise the same
                // index now holds the next warning. With 3 warnings at index 2, index 1 is shown;
                // at index 0, the former second warning moves into index 0.
                if (warnList.size() == 1){
                    finish();
                }else {
                    if (currentWarn == warnList.size() - 1){
                        currentWarn--;
                    }
                    // remove(Object) drops the first element equal to warnData, which is the entry
                    // at currentWarn when it was taken from the list.
                    warnList.remove(warnData);
                    warnData = warnList.get(currentWarn);
                    updateData();
                }
            }

            @Override
            protected void onFinished() {
                // Dismisses the progress shown above whether the request succeeds or fails.
                dismissProgressDialog();
            }
        });
    }

    /**
     * Fetches behaviour details for the displayed warning; type "handle" opens the handling dialog
     * and "talk" opens driver talk creation. Any other type, or null data, does nothing beyond
     * dismissing progress.
     */
    private void getWarnDetail(final String type){
        showProgressDialog(false);
        RequestMethod.getInstance().getPhoneEarlyBhvRelDetails(this, warnData.getRcrdId(), new RxObserver<ObjectResponse<WarnBehavior>>() {
            @Override
            protected void onSuccess(ObjectResponse<WarnBehavior> response) {
                WarnBehavior warnBehavior = response.getData();
                if (warnBehavior != null){
                    switch (type){
                        case "handle":
                            // Joins every non-empty behaviour detail across all entries with a
                            // trailing comma each; the last comma is cut off below, so "A,B,"
                            // becomes the remark "A,B".
                            StringBuilder bhvDetail = new StringBuilder();
                            if (warnBehavior.getBhvDetails() != null && !warnBehavior.getBhvDetails().isEmpty()){
                                for (BhvDetailsInfo bhvDetailsInfo : warnBehavior.getBhvDetails()){
                                    List<RealWarnVpVosInfo> vps = bhvDetailsInfo.getRealTimeWarnVpVos();
                                    if (vps != null && !vps.isEmpty()){
                                        for (RealWarnVpVosInfo info : vps){
                                            if (!TextUtils.isEmpty(info.getBhvDetail())){
                                                bhvDetail.append(info.getBhvDetail());
                                                bhvDetail.append(",");
                                            }
                                        }
                                    }
                                }
                            }
                            // 行为处理
                            GlobalWarnDealDialog globalWarnDealDialog = new GlobalWarnDealDialog(mContext);
                            globalWarnDealDialog.setWarn(true);
                            globalWarnDealDialog.setCarId(warnData.getCarId());
                            globalWarnDealDialog.setRcrdId(warnData.getRcrdId());
                            globalWarnDealDialog.setRcrdTime(warnData.getWarnTime());
                            globalWarnDealDialog.setWhetherToSendVoice(warnData.isWhetherToSendVoice());
                            // No remark is set when no detail text was found, avoiding substring
                            // on an empty builder.
                            if (bhvDetail.length() > 0){
                                globalWarnDealDialog.setRemark(bhvDetail.substring(0,bhvDetail.length() - 1));
                            }
                            // After handling completes, the button is disabled and both warnData
                            // and the list entry are marked handled, so navigating away and back
                            // still shows the handled state.
                            globalWarnDealDialog.setListener(() -> {
                                btnHandle.setText("已处理");
                                btnHandle.setEnabled(false);
                                btnHandle.setBackgroundResource(R.drawable.bg_btn_disabled);
                                warnData.setDealStatus("1");
                                warnList.get(currentWarn).setDealStatus("1");
                            });
                            globalWarnDealDialog.show();
                            break;
                        case "talk":
                            Intent intent = new Intent(mContext, KtDriverTalkCreateActivity.class);
                            // The talk screen gets the driver, record id, a reason sentence built
                            // by getDetailReason, and the media lists.
                            intent.putExtra("talk_type", "3");
                            intent.putExtra("driver_name", warnData.getDrvName());
                            intent.putExtra("driver_id", warnData.getDrvId());
                            intent.putExtra("talk_reason", "0");
                            intent.putExtra("detail_reason", getDetailReason(warnBehavior));
                            intent.putExtra("rcrdId", warnData.getRcrdId());
                            intent.putExtra("WarnBehavior",warnBehavior);
                            // putStringArrayListExtra needs ArrayList, so these casts require
                            // getVids and getPics to return ArrayList instances.
                            intent.putStringArrayListExtra("video_list", (ArrayList<String>) warnBehavior.getVids());
                            intent.putStringArrayListExtra("image_list", (ArrayList<String>) warnBehavior.getPics());
                            startActivity(intent);
                            // The dialog closes once the talk screen is started.
                            finish();
                            break;
                    }
                }
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Builds a reason sentence from the behaviour details: each entry becomes name + times + "次"
     * ("times"), joined by full-width commas. For example, entries (P,2) and (S,1) give "P2次，S1次".
     * This is then prefixed with record time, line, plate and optional in-company car code. It
     * returns "" when there are no details.
     */
    private String getDetailReason(WarnBehavior behavior) {
        StringBuilder detailReason = new StringBuilder();
        if (behavior.getBhvDetails().size() > 0) {
            for (int i = 0; i < behavior.getBhvDetails().size(); i++) {
                detailReason.append(behavior.getBhvDetails().get(i).getBhvName());
                detailReason.append(behavior.getBhvDetails().get(i).getTimes());
                detailReason.append("次");
                if (i != behavior.getBhvDetails().size() - 1) {
                    detailReason.append("，");
                }
            }
        }
        if (!TextUtils.isEmpty(detailReason.toString())) {
            BaseInfo baseData = behavior.getBaseInfo();
            return baseData.getRcrdTimeStr() + "，" + "在"
                    + baseData.getLineName() + "驾驶" + baseData.getLicPltNo()
                    + (!TextUtils.isEmpty(baseData.getCarInCd()) ? "（" + baseData.getCarInCd() + "）" : "")
                    + "时，发生" + detailReason;
        }
        return "";
    }

    public static void show(Context context, WarnData warnData){
        Intent intent = new Intent(context, WarnDialogActivity.class);
        intent.putExtra("WarnData",warnData);
        // NEW_TASK lets callers start the activity from a non-activity context; SINGLE_TOP avoids
        // stacking a second copy when one is already on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Clears the static handle before teardown so later setWarn calls cannot reach a destroyed
        // activity.
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_behavior:
                // Rebuilds the media list in the pager's order (videos, then images), so
                // currentViewPage points at the same item in the browser.
                List<ImageVideo> imageVideoList = new ArrayList<>();
                if (!TextUtils.isEmpty(warnData.getVideoUrl())) {
                    List<String> videoList = CommonUtil.stringToList(warnData.getVideoUrl(), ",");
                    for (String s : videoList) {
                        ImageVideo imageVideo = new ImageVideo();
                        imageVideo.setFlag("video");
                        imageVideo.setPath(s);
                        imageVideoList.add(imageVideo);
                    }
                }
                List<String> picList = warnData.getPicList();
                if (picList != null && !picList.isEmpty()){
                    for (String s : picList) {
                        ImageVideo imageVideo = new ImageVideo();
                        imageVideo.setFlag("image");
                        imageVideo.setPath(s);
                        imageVideoList.add(imageVideo);
                    }
                }
                ImageBrowserActivity.showImgVideo(this, imageVideoList, currentViewPage,"");
                break;
        }
    }

    @OnClick({R.id.btn_detail, R.id.btn_handle, R.id.btn_revise, R.id.iv_close,
            R.id.tv_pre, R.id.tv_next, R.id.tv_car_monitor, R.id.tv_interview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_detail:
                Intent intent = new Intent(mContext, WarnDeepDetailActivity.class);
                intent.putExtra("title", warnData.getWarnTitle());
                intent.putExtra("rcrdId", warnData.getRcrdId());
                startActivity(intent);
                finish();
                break;
            case R.id.btn_handle:
                // Handling is requested only for a warning not yet marked "1"; the disabled button
                // already blocks this, and the check covers clicks arriving before the state
                // changes.
                if (warnData != null && !"1".equals(warnData.getDealStatus())){
                    getWarnDetail("handle");
                }
                break;
            case R.id.btn_revise:
                // Asks for confirmation ("is the current behaviour a false report?") before
                // revising.
                DialogHelper.showDialog(mContext, "当前行为是否误报？", null,
                        dialog -> revisionDetails());
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_pre:
                // Moves back only when not already at index 0.
                if (warnList != null && currentWarn < warnList.size() && currentWarn > 0){
                    currentWarn--;
                    warnData = warnList.get(currentWarn);
                    updateData();
                }
                break;
            case R.id.tv_next:
                // Moves forward only when not already at the last index.
                if (warnList != null && currentWarn < warnList.size() - 1){
                    currentWarn++;
                    warnData = warnList.get(currentWarn);
                    updateData();
                }
                break;
            case R.id.tv_car_monitor:
                // Looks up the warning's car, caches it, then opens the monitor screen and closes
                // the dialog.
                OrganizationEntity carZtreeNode = OrganizationManage.getInstance().getCarById(warnData.getCarId());
                CacheManage.getInstance().saveCar(carZtreeNode);
                startActivity(CarMonitorActivity.class);
                finish();
                break;
            case R.id.tv_interview:
                getWarnDetail("talk");
                break;
        }
    }
}
