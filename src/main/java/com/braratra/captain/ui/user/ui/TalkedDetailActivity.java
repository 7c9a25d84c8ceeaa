/*
 * Shows the details of one finished interview passed in as the "talk" extra: text fields, a grid
 * of videos and photos, a grid of interview photos, a signature image and a recorded audio clip
 * with play, pause and 15-second skip controls, plus this month's interview count fetched from the
 * server. initView builds the navigation bar and both grids, fills the grid lists from the record
 * and creates the audio player. initData then requests the count and fills the text fields, hiding
 * empty sections and preparing the player when a recording path exists. The click handler and the
 * player's listener share the isStart and isPause flags as playback state. When the
 * tracking-analysis screen returns result 257, this screen closes with the same result.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.imageviewer.CustomRounderImageView;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.record.AudioPlayer;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class TalkedDetailActivity extends BaseActivity {

    @BindView(R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_interview_reason)
    TextView mTvInterviewReason;
    @BindView(R.id.tv_originator)
    TextView mTvOriginator;
    @BindView(R.id.tv_implementer)
    TextView mTvImplementer;
    @BindView(R.id.tv_initiation_time)
    TextView mTvInitiationTime;

    @BindView(R.id.real_interview_time)
    TextView mRealInterviewTime;
    @BindView(R.id.tv_detail_reason)
    TextView mTvDetailReason;
    @BindView(R.id.rv_pic_vid)
    LuRecyclerView mRvPicVid;
    @BindView(R.id.rv_pic)
    LuRecyclerView mRvPic;
    @BindView(R.id.tv_talk_record)
    TextView mTvTalkRecord;
    @BindView(R.id.img_play)
    ImageView mImgPlay;

    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;

    @BindView(R.id.image_signature)
    ImageView mImageSignature;
    @BindView(R.id.tv_planning_interview_time)
    TextView mTvPlanningInterviewTime;
    @BindView(R.id.relative_detail_reason)
    RelativeLayout mRelativeDetailReason;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.linear_pic_vid)
    LinearLayout mLinearPicVid;
    @BindView(R.id.linear_talk_record)
    LinearLayout mLinearTalkRecord;
    @BindView(R.id.linear_talk_recording)
    LinearLayout mLinearTalkRecording;
    @BindView(R.id.linear_talk_pic)
    LinearLayout mLinearTalkPic;
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.linear_signature)
    LinearLayout mLinearSignature;

    /**
     * Backs the video/photo grid and is filled once from picsVids in addVideoImage.
     */
    private ListBaseAdapter<ImageVideo> mPicVidAdapter;
    private InterviewInfo mTalk;
    /**
     * Videos first, then photos, in the same order the grid shows them, so a tapped grid position
     * indexes straight into this list when it is handed to the image browser.
     */
    private ArrayList<ImageVideo> picsVids = new ArrayList<>();
    /**
     * Interview photo URLs behind the second grid; initPicRv's click handler wraps each one as an
     * "image" entry for the browser.
     */
    private ArrayList<String> talkImgs = new ArrayList<>();
    private AudioPlayer mPlayer;
    /**
     * isStart is true while audio plays and isPause after a pause; both false means not started
     * yet or reset by onStop, which sends the next play tap through the first-start branch.
     */
    private boolean isStart;
    private boolean isPause;
    /**
     * Set in onDestroy before the player is stopped, so the onStop callback skips re-preparing the
     * clip while the activity is going away.
     */
    private boolean isDestroy;


    @BindView(R.id.tv_last_interview_time)
    TextView mTvLastInterviewTime;
    @BindView(R.id.tv_interview_count)
    TextView mTvInterviewCount;
    @BindView(R.id.click_track_analysis)
    TextView mClickTrackAnalysis;
    private ListBaseAdapter<String> mPicAdapter;
    /**
     * Empty until initInterViewData finds a recording; onStop prepares this same path again so the
     * clip can replay from the start.
     */
    private String voicePath = "";

    @OnClick({R.id.img_play, R.id.img_add, R.id.img_reduce, R.id.click_track_analysis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_play:
                // Playing: pause and switch the icon back to play, marking the state as paused
                // rather than reset.
                if (isStart) {
                    mPlayer.pausePlaying();
                    mImgPlay.setImageResource(R.mipmap.icon_play);
                    isPause = true;
                    isStart = false;
                } else {
                    // Paused: resume from the current position; the progress bar's max was already
                    // set on first start.
                    if (isPause) {
                        mPlayer.startPlaying();
                        mImgPlay.setImageResource(R.mipmap.icon_stop);
                        isStart = true;
                    } else {
                        if (voicePath == null) {
                            return;
                        }
                        // First start: the bar's max and end label come from the duration read
                        // after playback begins.
                        mPlayer.startPlaying();
                        mImgPlay.setImageResource(R.mipmap.icon_stop);
                        mProgressBar.setMax(mPlayer.getDuration());
                        mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
                        isStart = true;
                    }
                }
                break;
            case R.id.img_add:
                // Skips only act while playing; a tap while paused or stopped does nothing.
                if (isStart) {
                    int position = mPlayer.getCurrentPosition();
                    // Worked case: position 50,000 ms with a 60,000 ms clip gives 65,000, which is
                    // not below the duration, so the player seeks to the end. The onUpdate
                    // callback moves the bar when it next fires.
                    int i = position + 15 * 1000;// 15s
                    if (i < mPlayer.getDuration()) {// 15s为间隔
                        mPlayer.seekTo(i);
                        mProgressBar.setProgress(position);
                    } else {// 直接放到最后面
                        mPlayer.seekTo(mPlayer.getDuration());
                        mProgressBar.setProgress(mPlayer.getDuration());
                    }
                }
                break;
            case R.id.img_reduce:
                if (isStart) {
                    int position = mPlayer.getCurrentPosition();
                    int i = position - 15 * 1000;// 15s
                    // Worked case: position 10,000 ms gives -5,000, so playback goes back to 0; a
                    // result of exactly 0 also takes the else branch, with the same outcome.
                    if (i > 0) {// 15s为间隔
                        mPlayer.seekTo(i);
                        mProgressBar.setProgress(position);
                    } else {// 直接回到最前面
                        mPlayer.seekTo(0);
                        mProgressBar.setProgress(0);
                    }
                }
                break;
            case R.id.click_track_analysis:
                Bundle bundle = new Bundle();
                bundle.putParcelable("talk", mTalk);
                // Request code 257 is matched in onActivityResult, which closes this screen when
                // the analysis screen answers with 257 too.
                startActivityForResult(TrackingAnalysisActivity.class, bundle, 257);
                break;
        }
    }

    @Override
    protected void initView() {
        initNavi();
        getIntentData();
        initPicVidRv();
        initPicRv();
        addVideoImage();
        initRecordPlay();
    }

    @Override
    protected void initData() {
        getThisMonthInterviewCnt();
        initInterViewData();
    }

    private void initNavi() {
        mNavigation.setTitle(CommonUtil.getResourceString(mContext, R.string.already_interview));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setListener(this);
    }

    private void getIntentData() {
        // Stays null when the extra is missing; the methods below check for null before reading
        // it.
        mTalk = getIntent().getParcelableExtra("talk");

    }

    private void initRecordPlay() {
        mPlayer = new AudioPlayer();
        // The listener keeps the progress bar and elapsed-time label in step with the player and
        // resets the controls when playback stops.
        mPlayer.setListener(new AudioPlayer.OnPlayStatusUpdateListener() {
            @Override
            public void onUpdate(long position) {
                // Converts the position to "mm:ss" (or "h:mm:ss") for the elapsed label, reading
                // it from the player rather than the callback argument.
                mProgressBar.setProgress(mPlayer.getCurrentPosition());
                Log.e("222", "333= " + mPlayer.getCurrentPosition() / 1000);
                mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
            }

            @Override
            public void onStop() {
                Log.e("222", "onStop= ");
                if (!isDestroy) {
                    mPlayer.stopPlaying();
                    mProgressBar.setProgress(0);
                    mImgPlay.setImageResource(R.mipmap.icon_play);
                    // Preparing the same path again leaves the player ready at position 0, so the
                    // labels below show 00:00 and the full duration.
                    mPlayer.prepare(voicePath);
                    mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
                    mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
                    // Clearing both flags makes the next play tap use the first-start branch,
                    // which resets the bar's max.
                    isPause = false;
                    isStart = false;
                }
            }
        });
    }

    /**
     * Each field gets its value or an empty string, each time field gets a trimmed date or "-",
     * and each optional section is hidden when its value or list is empty.
     */
    private void initInterViewData() {
        if (mTalk != null) {
            mTvUserName.setText(CommonUtil.stringToEmpty(mTalk.getDrvName()));
            mTvInterviewReason.setText(CommonUtil.stringToEmpty(mTalk.getInterviewType()));
            mTvOriginator.setText(CommonUtil.stringToEmpty(mTalk.getSponsor()));
            mTvImplementer.setText(CommonUtil.stringToEmpty(mTalk.getAssignor()));
            if (!CommonUtil.checkStringEmpty(mTalk.getCreateTime())) {
                // Expects the time to begin with a four-digit year; when that year is the current
                // one, the first five characters (year and separator) are cut so only the month
                // onward shows.
                if (DateHelp.getInstance().getCurrentYear().equals(mTalk.getCreateTime().substring(0, 4))) {
                    mTvInitiationTime.setText(mTalk.getCreateTime().substring(5));
                } else {
                    mTvInitiationTime.setText(mTalk.getCreateTime());
                }
            } else {
                mTvInitiationTime.setText(CommonUtil.stringToEmpty("-"));
            }
            if (!CommonUtil.checkStringEmpty(mTalk.getRcrdTime())) {
                if (DateHelp.getInstance().getCurrentYear().equals(mTalk.getRcrdTime().substring(0, 4))) {
                    mTvPlanningInterviewTime.setText(mTalk.getRcrdTime().substring(5));
                } else {
                    mTvPlanningInterviewTime.setText(mTalk.getRcrdTime());
                }
            } else {
                mTvPlanningInterviewTime.setText(CommonUtil.stringToEmpty("-"));
            }
            if (!CommonUtil.checkStringEmpty(mTalk.getOccurTime())) {
                if (DateHelp.getInstance().getCurrentYear().equals(mTalk.getOccurTime().substring(0, 4))) {
                    mRealInterviewTime.setText(mTalk.getOccurTime().substring(5));
                } else {
                    mRealInterviewTime.setText(mTalk.getOccurTime());
                }
            } else {
                mRealInterviewTime.setText(CommonUtil.stringToEmpty("-"));
            }
            // With no remarks the whole detail-reason row is hidden; the divider below is hidden
            // with it at the end of this method.
            if (CommonUtil.checkStringEmpty(mTalk.getRemarks())) {
                mRelativeDetailReason.setVisibility(View.GONE);
            } else {
                mTvDetailReason.setText(mTalk.getRemarks());
            }
            // The media lists were already filled by addVideoImage in initView, so an empty list
            // here means the record has no such media.
            if (picsVids.size() == 0) mLinearPicVid.setVisibility(View.GONE);
            if (CommonUtil.checkStringEmpty(mTalk.getInterviewAchievements())) {
                mLinearTalkRecord.setVisibility(View.GONE);
            } else {
                mTvTalkRecord.setText(mTalk.getInterviewAchievements());
            }
            if (CommonUtil.checkStringEmpty(mTalk.getInterviewSoundRecording())) {
                mLinearTalkRecording.setVisibility(View.GONE);
            } else {
                voicePath = mTalk.getInterviewSoundRecording();
                // Preparing here, before any tap, lets the end label show the clip's length before
                // playback starts.
                mPlayer.prepare(voicePath);
                mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
                mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
            }
            if (talkImgs.size() == 0) mLinearTalkPic.setVisibility(View.GONE);
            if (CommonUtil.checkStringEmpty(mTalk.getInterviewSignature())) {
                mLinearSignature.setVisibility(View.GONE);
            } else {
                ImageLoaderUtil.loadNormal(mTalk.getInterviewSignature(),
                        mImageSignature, R.mipmap.pic_error);
            }
            // The divider under the detail-reason row is only useful while that row is shown.
            if (mRelativeDetailReason.getVisibility() == View.GONE) {
                mView.setVisibility(View.GONE);
            }
        }
    }

    private void initPicVidRv() {
        mRvPicVid.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicVidAdapter = new ListBaseAdapter<ImageVideo>(mContext) {
            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {
                RelativeLayout relativeItem = (RelativeLayout) holder.getView(R.id.relative_item);
                // Cell side length: screen width minus two 30 dp margins and three 10 dp gaps,
                // split over four columns. Example at 3 px per dp on a 1080 px screen: (1080 − 180
                // − 90) / 4 = 202 px after integer division.
                int width = (ScreenHelper.getScreenWidthPix(mContext) -
                        CommonUtil.convertDipToPx(mContext, 30) * 2 -
                        CommonUtil.convertDipToPx(mContext, 10) * 3) / 4;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                relativeItem.setLayoutParams(layoutParams);
                List<ImageVideo> startList = getDataList();
                final CustomRounderImageView imgVideo = (CustomRounderImageView) holder.getView(R.id.img);
                ImageView imgVideoFlag = (ImageView) holder.getView(R.id.img_video_flag);
                // Videos get the play-flag icon and a dark mask over a frame grabbed from the
                // file; photos load directly with the flag hidden.
                if ("video".equals(startList.get(position).getFlag())) {
                    imgVideoFlag.setVisibility(View.VISIBLE);
                    String url = (startList.get(position).getPath() != null) ?
                            startList.get(position).getPath() : "";
                    imgVideo.setMaskColor(mContext.getResources().getColor(R.color.color_99000000));
                    // Glide's frame option is in microseconds, so the thumbnail is taken one
                    // second into the video. A null path becomes "" so the error image shows.
                    Glide.with(mContext)
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(1000000L)
                                            .error(R.mipmap.pic_error)
                                            .placeholder(R.mipmap.icon_loading_pic)
                            )
                            .load(url)
                            .into(imgVideo);
                } else {
                    imgVideoFlag.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(startList.get(position).getPath())
                            .placeholder(R.mipmap.icon_loading_pic)
                            .error(R.mipmap.pic_error)
                            .into(imgVideo);
                }
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_pic_vid;
            }
        };
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(mPicVidAdapter);
        mRvPicVid.setAdapter(luRecyclerViewAdapter);
        mRvPicVid.setLoadMoreEnabled(false);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps only entries with a flag; every entry built in addVideoImage has one, so
                // the list keeps picsVids' order and the grid position still matches.
                ArrayList<ImageVideo> imageVideos = new ArrayList<>();
                for (int i = 0; i < picsVids.size(); i++) {
                    if (!TextUtils.isEmpty(picsVids.get(i).getFlag())) {
                        imageVideos.add(picsVids.get(i));
                    }
                }
                ImageBrowserActivity.showImgVideo(
                        TalkedDetailActivity.this,
                        imageVideos,
                        position,
                        "interview");
            }
        });
    }

    private void initPicRv() {
        mRvPic.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Same cell layout and sizing as the video/photo grid, but the items are plain URL
        // strings.
        mPicAdapter = new ListBaseAdapter<String>(mContext) {

            @Override
            public void onBindItemHolder(SuperViewHolder holder, final int position) {

                RelativeLayout relativeItem = (RelativeLayout) holder.getView(R.id.relative_item);
                int width = (ScreenHelper.getScreenWidthPix(mContext) -
                        CommonUtil.convertDipToPx(mContext, 30) * 2 -
                        CommonUtil.convertDipToPx(mContext, 10) * 3) / 4;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                relativeItem.setLayoutParams(layoutParams);
                List<String> startList = getDataList();
                final CustomRounderImageView imgVideo = (CustomRounderImageView) holder.getView(R.id.img);
                Glide.with(mContext)
                        .load(startList.get(position))
                        .placeholder(R.mipmap.icon_loading_pic)
                        .error(R.mipmap.pic_error)
                        .into(imgVideo);
            }

            @Override
            public int getLayoutId() {
                return R.layout.item_pic_vid;
            }
        };
        LuRecyclerViewAdapter luRecyclerViewAdapter = new LuRecyclerViewAdapter(mPicAdapter);
        luRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The browser takes ImageVideo items, so each interview photo URL is wrapped as an
                // "image" entry in grid order.
                ArrayList<ImageVideo> imageVideos = new ArrayList<>();
                for (int i = 0; i < talkImgs.size(); i++) {
                    ImageVideo imageV = new ImageVideo();
                    imageV.setFlag("image");
                    imageV.setPath(talkImgs.get(i));
                    imageVideos.add(imageV);
                }
                ImageBrowserActivity.showImgVideo(TalkedDetailActivity.this, imageVideos, position, "interview");
            }
        });
        mRvPic.setAdapter(luRecyclerViewAdapter);
        mRvPic.setLoadMoreEnabled(false);
    }


    /**
     * Videos are added before photos, which fixes the grid order and the positions passed to the
     * browser.
     */
    private void addVideoImage() {
        if (mTalk != null && mTalk.getVideos() != null) {
            for (int i = 0; i < mTalk.getVideos().size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("video");
                imageVideo.setPath(mTalk.getVideos().get(i));
                picsVids.add(imageVideo);
            }
        }
        if (mTalk != null && mTalk.getPic() != null) {
            for (int i = 0; i < mTalk.getPic().size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("image");
                imageVideo.setPath(mTalk.getPic().get(i));
                picsVids.add(imageVideo);
            }
        }
        mPicVidAdapter.addAll(picsVids);
        if (mTalk != null && mTalk.getInterviewPic() != null) {
            // Clearing first means the interview photo list holds only the record's current
            // photos.
            talkImgs.clear();
            talkImgs.addAll(mTalk.getInterviewPic());
        }
        mPicAdapter.addAll(talkImgs);
    }

    /**
     * Fetches the driver's last interview time and this month's interview count and writes them to
     * two labels; errors change nothing on screen.
     */
    private void getThisMonthInterviewCnt() {
        HashMap<String, String> params = new HashMap<>();
        if (mTalk != null) {
            // With no record the request is sent with no driver id.
            params.put("drvId", mTalk.getDrvId());
        }
        RequestMethod.getInstance().getThisMonthInterviewCnt(this, params, new RxObserver<ObjectResponse<TalkCount>>() {

            @Override
            protected void onSuccess(ObjectResponse<TalkCount> requestObjectResponse) {
                TalkCount talkCount = requestObjectResponse.getData();
                if (null != talkCount) {
                    if (!CommonUtil.checkStringEmpty(talkCount.getLastTimeInterviewTime())) {
                        // Same current-year trimming as the time fields in initInterViewData.
                        if (DateHelp.getInstance().getCurrentYear().equals(talkCount.getLastTimeInterviewTime().substring(0, 4))) {
                            mTvLastInterviewTime.setText(talkCount.getLastTimeInterviewTime().substring(5));
                        } else {
                            mTvLastInterviewTime.setText(talkCount.getLastTimeInterviewTime());
                        }
                    } else {
                        mTvLastInterviewTime.setText("-");
                    }
                    // Appending "" turns the count into text; setText with a bare int would be
                    // read as a string resource id.
                    mTvInterviewCount.setText(talkCount.getInterviewCount() + "");
                }

            }

            @Override
            protected void onFinished() {
            }
        });
    }


    /**
     * Turns milliseconds into "mm:ss", or "h:mm:ss" once there is at least one full hour; hours
     * are not wrapped. Examples: 65,000 gives "01:05" and 3,725,000 gives 3725 s, so "1:02:05".
     */
    private String stringForTime(int time) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        // A new builder and Formatter are made on each call, so every result starts empty.
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = time / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        mFormatBuilder.setLength(0);
        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 257 from the tracking-analysis screen counts; this screen passes it on to
        // its own caller and closes.
        if (requestCode == 257 && resultCode == 257) {
            setResult(257);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set before stopping so the player's onStop callback does not prepare the
        // clip again.
        isDestroy = true;
        mPlayer.stopPlaying();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_talked_detail;
    }
}
