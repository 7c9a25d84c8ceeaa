/*
 * Shows one driver interview record that arrives in the intent under "talk", and lets the user
 * cancel it, upload records for it, or start it again. getIntentData reads that record and sets
 * the title, the cancel-time row and the buttons for record type "0" or "2". addVideoImage fills
 * picsVids, the shared list behind the four-column media grid. initData fills the text fields and
 * asks the server for the driver's interview count this month. A successful cancel, or result 257
 * from DriverTalkCreateActivity, makes this screen set result 257 and close.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.main.entity.TalkCount;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelp;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.imageviewer.CustomRounderImageView;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoTalkedActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(com.braratra.cloud.captain.R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(com.braratra.cloud.captain.R.id.tv_interview_count)
    TextView mTvInterviewCount;
    @BindView(com.braratra.cloud.captain.R.id.tv_last_interview_time)
    TextView mTvLastInterviewTime;
    @BindView(R.id.tv_interview_reason)
    TextView mTvInterviewReason;
    @BindView(R.id.tv_detail_reason)
    TextView mTvDetailReason;
    @BindView(R.id.relative_detail_reason)
    RelativeLayout mRelativeDetailReason;
    @BindView(com.braratra.cloud.captain.R.id.rv_pic_vid)
    LuRecyclerView mRvPicVid;
    @BindView(R.id.linear_pic_vid)
    LinearLayout mLinearPicVid;
    @BindView(R.id.tv_originator)
    TextView mTvOriginator;
    @BindView(R.id.tv_implementer)
    TextView mTvImplementer;
    @BindView(R.id.tv_initiation_time)
    TextView mTvInitiationTime;
    @BindView(R.id.tv_planning_interview_time)
    TextView mTvPlanningInterviewTime;
    @BindView(R.id.btn_cancel_interview)
    Button mBtnCancelInterView;
    @BindView(R.id.btn_upload_records)
    TextView mBtnUploadRecords;
    @BindView(R.id.btn_re_interview)
    Button mBtnReInterView;
    @BindView(R.id.relative_cancel_time)
    RelativeLayout mRelativeCancelTime;
    @BindView(R.id.tv_cancel_time)
    TextView mTvCancelTime;
    /**
     * Interview record from the intent. When it is null, the text fields keep their layout
     * defaults, no media is added and the count request is sent without drvId.
     */
    private InterviewInfo mTalk;
    private ListBaseAdapter<ImageVideo> mPicVidAdapter;
    /**
     * Videos come first, then pictures. Each position here matches the same position in the grid
     * adapter.
     */
    private ArrayList<ImageVideo> picsVids=new ArrayList<ImageVideo>();
    /**
     * Built the first time cancel is tapped and reused after that, so its listeners are attached
     * only once.
     */
    private CustomDialog cancelInterViewDialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_talked;
    }

    @Override
    protected void initView() {
        // Order matters: addVideoImage needs mTalk from getIntentData and the adapter from
        // initPicVidRv.
        initNavi();
        getIntentData();
        initPicVidRv();
        addVideoImage();

    }
    @Override
    protected void initData() {
        // initInterViewData reads picsVids to decide whether to hide the media section, so it
        // relies on addVideoImage having filled the list first.
        getThisMonthInterviewCnt();
        initInterViewData();
    }

    private void initNavi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    private void getIntentData(){
        Intent intent = getIntent();
        mTalk = intent.getParcelableExtra("talk");
        String userType=intent.getStringExtra("userType");
        // Any recType other than "0" or "2", or a null mTalk, leaves the button and row visibility
        // as in the layout and sets no title.
        if (mTalk!=null&&mTalk.getRecType().equals("0")){//没有面谈
            if("2".equals(userType)){//userType 为 2 时不显示取消面谈
                // INVISIBLE keeps the button's space in the layout, so the other buttons stay
                // where they are.
                mBtnCancelInterView.setVisibility(View.INVISIBLE);
            }else{
                mBtnCancelInterView.setVisibility(View.VISIBLE);

            }
            mRelativeCancelTime.setVisibility(View.GONE);
            mBtnUploadRecords.setVisibility(View.VISIBLE);//上传面谈
            mNavigation.setTitle(CommonUtil.getResourceString(mContext,R.string.no_interview));

        }else if (mTalk!=null&&mTalk.getRecType().equals("2")){
            //已取消面谈
            mRelativeCancelTime.setVisibility(View.VISIBLE);
            mBtnReInterView.setVisibility(View.VISIBLE);
            // A time that starts with the current year loses its first five characters, the
            // four-digit year and one separator, so only the month onward is shown. A time from
            // another year is shown in full.
            if (!CommonUtil.checkStringEmpty(mTalk.getCancelTime()) ){
                String cancelDate= DateHelp.getInstance().getCurrentYear();
                String cancelTime = mTalk.getCancelTime();
                if (cancelTime.startsWith(cancelDate)) {
                    mTvCancelTime.setText(cancelTime.substring(5));
                } else {
                    mTvCancelTime.setText(cancelTime);
                }
            }else{
                mTvCancelTime.setText(CommonUtil.stringToEmpty("-"));
            }
            mNavigation.setTitle(CommonUtil.getResourceString(mContext,R.string.already_cancel));

        }
    }

    private void initPicVidRv(){
        // Four columns; the item width below is computed for the same four cells.
        mRvPicVid.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicVidAdapter=new ListBaseAdapter<ImageVideo>(mContext) {

            @Override
            public int getLayoutId() {
                return R.layout.item_pic_vid;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                RelativeLayout mRelativeItem=holder.getView(R.id.relative_item);
                // Screen width minus 30dp padding on each side and three 10dp gaps, split into
                // four square cells. Example: a 1080px screen at density 3 gives (1080 - 180 - 90)
                // / 4 = 202 with integer division.
                int width=(ScreenHelper.getScreenWidthPix(mContext)-2*CommonUtil.convertDipToPx(mContext,30)-3*CommonUtil.convertDipToPx(mContext,10))/4;
                RelativeLayout.LayoutParams rl=new RelativeLayout.LayoutParams(width,width);
                mRelativeItem.setLayoutParams(rl);
                List<ImageVideo> lists = getDataList();
                CustomRounderImageView mImg=holder.getView(R.id.img);
                ImageView imgFlag=holder.getView(R.id.img_video_flag);
                // Items are matched by their flag string; addVideoImage sets only "video" and
                // "image".
                if ("video".equals(lists.get(position).getFlag())){ //是视频
                    imgFlag.setVisibility(View.VISIBLE);
                    // A null path is replaced by an empty string before it is passed to Glide.
                    String path="";
                    if (lists.get(position).getPath()!=null){
                        path=lists.get(position).getPath();
                    }
                    // Darkens the thumbnail so the video flag icon shows on top of it.
                    mImg.setMaskColor(mContext.getResources().getColor(R.color.color_99000000));
                    // Glide's frame() takes microseconds, so the thumbnail is the frame at one
                    // second into the video.
                    Glide.with(mContext).setDefaultRequestOptions(new RequestOptions()
                            .frame(1000000).error(R.mipmap.pic_error)
                            .placeholder(R.mipmap.icon_loading_pic)).load(path).into(mImg);
                }else{
                    imgFlag.setVisibility(View.GONE);
                    Glide.with(mContext).load(lists.get(position).getPath())
                            .placeholder(R.mipmap.icon_loading_pic)
                            .error(R.mipmap.pic_error).into(mImg);
                }
            }
        };
        LuRecyclerViewAdapter lAdapter=new LuRecyclerViewAdapter(mPicVidAdapter);
        lAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps only items with a non-empty flag. Every item built by addVideoImage has
                // one, so this list matches picsVids and the clicked position indexes it directly.
                List<ImageVideo> mList=new ArrayList<ImageVideo>();
                for(int i=0;i<picsVids.size();i++){
                   if (!TextUtils.isEmpty(picsVids.get(i).getFlag())){
                       mList.add(picsVids.get(i));
                   }
                }
                ImageBrowserActivity.showImgVideo(NoTalkedActivity.this,mList,position,"interview");
            }
        });
        mRvPicVid.setAdapter(lAdapter);
        // The grid is filled once from the record, so paging is turned off.
        mRvPicVid.setLoadMoreEnabled(false);
    }

    private void addVideoImage(){
        // Videos are added before pictures, which puts them first in both the grid and the browser
        // list.
        if (mTalk!=null&&mTalk.getVideos()!=null){
            for (int i=0;i<mTalk.getVideos().size();i++){
                ImageVideo imageVideo=new ImageVideo();
                imageVideo.setFlag("video");
                imageVideo.setPath(mTalk.getVideos().get(i));
                picsVids.add(imageVideo);
            }
        }

        if (mTalk!=null&&mTalk.getPic()!=null){
            for (int p=0;p<mTalk.getPic().size();p++){
                ImageVideo imageVideo=new ImageVideo();
                imageVideo.setFlag("image");
                imageVideo.setPath(mTalk.getPic().get(p));
                picsVids.add(imageVideo);
            }
        }
        // The adapter is given the items only once, after both loops have run.
        mPicVidAdapter.addAll(picsVids);
    }

    /**
     *  获取本月司机面谈次数
     */
    private  void getThisMonthInterviewCnt() {
        HashMap<String,String> params=new HashMap<>();
        // Without a record the request map stays empty and no drvId is sent.
        if (mTalk!=null){
            params.put("drvId",mTalk.getDrvId());
        }
        RequestMethod.getInstance().getThisMonthInterviewCnt(this,params, new RxObserver<ObjectResponse<TalkCount>>() {

            @Override
            protected void onSuccess(ObjectResponse<TalkCount> response) {
                TalkCount talkCount=response.getData();
                if (talkCount!=null){
                    // The first four characters are compared with the current year, and the same
                    // five-character trim is applied as for the cancel time.
                    if (!CommonUtil.checkStringEmpty(talkCount.getLastTimeInterviewTime())){
                        String cancelDate= DateHelp.getInstance().getCurrentYear();
                        String cancelTime = talkCount.getLastTimeInterviewTime().substring(0,4);
                        if (cancelDate.equals(cancelTime)) {
                            mTvLastInterviewTime.setText(talkCount.getLastTimeInterviewTime().substring(5));
                        } else {
                            mTvLastInterviewTime.setText(talkCount.getLastTimeInterviewTime());
                        }
                    }else{
                        mTvLastInterviewTime.setText("-");
                    }
                    // Concatenating with an empty string turns the count into text for the
                    // TextView.
                    mTvInterviewCount.setText(""+talkCount.getInterviewCount());
                }
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    /**
     * 取消面谈提示框
     */
    private void cancelDialog(){
        // The dialog is the screen width minus 50dp. Example: a 1080px screen at density 3 gives
        // 1080 - 150 = 930px.
        int width=ScreenHelper.getScreenWidthPix(mContext)-ScreenHelper.dip2Px(mContext,50);
        if (cancelInterViewDialog==null) {
            cancelInterViewDialog = new CustomDialog(mContext, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            TextView mTvTitle = cancelInterViewDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
            mTvTitle.setText(getString(R.string.confirm_cancel));
            TextView mTvContent=cancelInterViewDialog.findViewById(R.id.tv_content);
            mTvContent.setText(getString(R.string.cancel_interview_tip));

            TextView mTvCancel = cancelInterViewDialog.findViewById(R.id.tv_cancel);
            mTvCancel.setText("关闭");
            mTvCancel.setOnClickListener(v -> {
                cancelInterViewDialog.dismiss();
            });

            // Confirm does not close the dialog itself; cancelDrvInterview closes it in
            // onFinished.
            cancelInterViewDialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
                cancelDrvInterview();
            });
        }

        cancelInterViewDialog.show();
    }
   /**
     * 取消司机单次面谈
     */
    private void cancelDrvInterview() {
        // The progress dialog and the confirm dialog are both closed in onFinished below.
        showProgressDialog();
        RequestMethod.getInstance().cancelDrvInterview(this, mTalk.getId(), new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                // Uses the same result code 257 as the re-interview and upload paths in
                // onActivityResult, so the caller receives a single code for all three outcomes.
                setResult(257);
                finish();
            }

            @Override
            protected void onFinished() {
                dismissProgressDialog();
                cancelInterViewDialog.cancel();
            }
        });
    }

    /**
     * Empty text values are shown through stringToEmpty. Times from the current year lose their
     * year prefix, as elsewhere in this screen.
     */
    private void initInterViewData(){
        if (mTalk!=null){
            mTvUserName.setText(CommonUtil.stringToEmpty(mTalk.getDrvName()));
            mTvInterviewReason.setText(CommonUtil.stringToEmpty(mTalk.getInterviewType()));
            mTvOriginator.setText(CommonUtil.stringToEmpty(mTalk.getSponsor()));
            mTvImplementer.setText(CommonUtil.stringToEmpty(mTalk.getAssignor()));

            if (!CommonUtil.checkStringEmpty(mTalk.getCreateTime()) ){
                String sDate= DateHelp.getInstance().getCurrentYear();
                String date = mTalk.getCreateTime().substring(0,4);
                if (sDate.equals(date)) {
                    mTvInitiationTime.setText(mTalk.getCreateTime().substring(5));
                } else {
                    mTvInitiationTime.setText(mTalk.getCreateTime());
                }
            }else{
                mTvInitiationTime.setText(CommonUtil.stringToEmpty("-"));
            }

            if (!CommonUtil.checkStringEmpty(mTalk.getRcrdTime()) ){
                String sDate= DateHelp.getInstance().getCurrentYear();
                String date = mTalk.getRcrdTime().substring(0,4);
                if (sDate.equals(date)) {
                    mTvPlanningInterviewTime.setText(mTalk.getRcrdTime().substring(5));
                } else {
                    mTvPlanningInterviewTime.setText(mTalk.getRcrdTime());
                }
            }else{
                mTvPlanningInterviewTime.setText(CommonUtil.stringToEmpty("-"));
            }

            // With no remarks the whole detail row is hidden, not just left blank.
            if (CommonUtil.checkStringEmpty(mTalk.getRemarks())){
                mRelativeDetailReason.setVisibility(View.GONE);
            }else{
                mTvDetailReason.setText(mTalk.getRemarks());
            }

            // Hides the media section when neither videos nor pictures were added.
            if (picsVids.size()==0){
                mLinearPicVid.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_cancel_interview, R.id.btn_upload_records, R.id.btn_re_interview})
    public void onViewClicked(View view) {
        // The record is put in the bundle for every click, but only the two
        // DriverTalkCreateActivity cases pass it on.
        Bundle bundle=new Bundle();
        bundle.putParcelable("talk", mTalk);
        switch (view.getId()) {
            case R.id.btn_cancel_interview: //取消面谈
                cancelDialog();
                break;
            case R.id.btn_upload_records:
                // talk_type "0" with request 258 uploads records; talk_type "1" with request 257
                // re-interviews.
                bundle.putString("talk_type","0");
                startActivityForResult(DriverTalkCreateActivity.class, bundle, 258);
                break;
            case R.id.btn_re_interview: //重新面谈

                bundle.putString("talk_type","1");
                startActivityForResult(DriverTalkCreateActivity.class, bundle, 257);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either request returning 257 is passed upward as 257 and this screen closes. Any other
        // request or result leaves it open.
        if ((requestCode==257&&resultCode==257)||(requestCode==258&&resultCode==257)){//重新面谈，上传记录
            setResult(257);
            finish();
        }
    }
}
