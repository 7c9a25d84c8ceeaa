/*
 * Builds a form for recording a driver interview in one of two modes, chosen by the
 * completed/uncompleted radio group. Completed mode collects pictures, typed or dictated text, a
 * voice recording and a signature; uncompleted mode collects a planned time, a phone number and
 * related pictures and videos. Intent extras and an optional InterviewInfo parcel prefill the form
 * and lock some fields, depending on talkType. Four ImageVideo lists hold the media, and the
 * completed radio decides which list, label and time field each capture or picker result goes to.
 * On submit, local files are uploaded one kind at a time, each upload's success starting the next,
 * and the last step posts the form to one of two save endpoints.
 */
package com.braratra.captain.ui.user.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.line.entity.ImageVideo;
import com.braratra.captain.ui.main.adapter.TalkImageAdapter;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.entity.RoleUser;
import com.braratra.captain.ui.main.entity.TalkCount;
import com.braratra.captain.ui.main.view.PickerDialog;
import com.braratra.captain.ui.main.view.TimePicker;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.DateHelp;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.PhoneHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TakePictureManager;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.SignatureView;
import com.braratra.captain.view.VoiceRecordView;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.imageviewer.ImageBrowserActivity;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.record.AudioPlayer;
import com.braratra.captain.view.record.MusicUtil;
import com.braratra.captain.view.record.VoiceToTextUtils;
import com.braratra.captain.view.record.VolumeView;
import com.braratra.captain.view.recyclerview.RecycleViewDivider;
import com.braratra.cloud.captain.R;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.util.DateUtil;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

/**
 * Most bound views come in two groups: the completed-mode section (record pictures, text, voice
 * player, signature) and the uncompleted-mode section (planned time, phone, related pictures and
 * videos). initRadioOffLine shows one group and hides the other.
 */
public class DriverTalkCreateActivity extends BaseActivity {

    @BindView(R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.linear_select_user)
    LinearLayout mLinearSelectUser;
    @BindView(R.id.linear_select_implementer)
    LinearLayout mLinearSelectImplementer;
    @BindView(com.braratra.captain.R.id.real_interview_time)
    TextView mRealInterviewTime;
    @BindView(com.braratra.captain.R.id.planning_interview_time)
    TextView mTvPlanIterViewTime;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.radio_behavior_performance)
    RadioButton mRadioBehaviorPerformance;
    @BindView(R.id.radio_score_performance)
    RadioButton mRadioScorePerformance;
    @BindView(R.id.radio_energy_performance)
    RadioButton mRadioEnergyPerformance;
    @BindView(R.id.radio_other)
    RadioButton mRadioOther;
    @BindView(com.braratra.captain.R.id.radioGroup_offline)
    RadioGroup mRadioGroupOffline;
    @BindView(com.braratra.captain.R.id.radio_completed)
    RadioButton mRadioCompleted;
    @BindView(com.braratra.captain.R.id.radio_uncompleted)
    RadioButton mRadioUncompleted;
    @BindView(com.braratra.captain.R.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R.id.rv_pic_vid)
    LuRecyclerView mRvPicVid;
    @BindView(R.id.rv_pic)
    LuRecyclerView mRvPic;
    @BindView(R.id.edt_detail_reason)
    EditText mEdtDetailReason;
    @BindView(com.braratra.captain.R.id.linear_completed)
    LinearLayout mLinearCompleted;
    @BindView(com.braratra.captain.R.id.linear_real_time)
    LinearLayout mLinearRealTime;
    @BindView(com.braratra.captain.R.id.linear_plan_time)
    LinearLayout mLinearPlanTime;
    @BindView(com.braratra.captain.R.id.linear_uncompleted)
    LinearLayout mLinearUnCompleted;
    @BindView(com.braratra.captain.R.id.linear_pic_vid)
    LinearLayout mLinearPicVid;
    @BindView(com.braratra.captain.R.id.linear_talk_pic)
    LinearLayout mLinearTalkPic;
    @BindView(com.braratra.captain.R.id.linear_talk_recording)
    RelativeLayout mLinearTalkRecording;
    @BindView(com.braratra.captain.R.id.linear_talk_record)
    LinearLayout mLinearTalkRecord;
    @BindView(com.braratra.captain.R.id.tv_word_num)
    TextView mTvWordNum;
    @BindView(com.braratra.captain.R.id.view)
    View mView;
    @BindView(R.id.click_submit)
    TextView mClickSubmit;
    @BindView(com.braratra.captain.R.id.relative_word_count)
    RelativeLayout mRelativeWourdCount;
    @BindView(R.id.relative_count)
    RelativeLayout mRelativeCount;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(com.braratra.captain.R.id.relative_detail_reason)
    RelativeLayout mRelativeDetailReason;
    @BindView(com.braratra.captain.R.id.linear_record)
    LinearLayout mLinearRecord;
    @BindView(com.braratra.captain.R.id.progress)
    ProgressBar mProgressBar;
    @BindView(com.braratra.captain.R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(com.braratra.captain.R.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(com.braratra.captain.R.id.img_record)
    ImageView mImgRecord;
    @BindView(com.braratra.captain.R.id.tv_change)
    TextView mTvChange;
    @BindView(com.braratra.captain.R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(com.braratra.captain.R.id.img_add)
    ImageView mImgAdd;
    @BindView(com.braratra.captain.R.id.img_play)
    ImageView mImgPlay;
    @BindView(com.braratra.captain.R.id.img_record_delete)
    ImageView mImgRecordDelete;
    @BindView(com.braratra.captain.R.id.edt_word)
    EditText mEdtWord;
    @BindView(cn.nodemedia.R.id.image)
    ImageView mImage;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_implementer_name)
    TextView mTvImplementerName;
    @BindView(R.id.tv_last_interview_time)
    TextView mTvLastInterviewTime;
    @BindView(R.id.tv_interview_count)
    TextView mTvInterviewCount;
    @BindView(com.braratra.captain.R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(com.braratra.captain.R.id.tv_today)
    TextView mTvToday;
    @BindView(com.braratra.captain.R.id.tv_plan_today)
    TextView mTvPlanToday;
    @BindView(com.braratra.captain.R.id.image1)
    ImageView mImage1;
    @BindView(com.braratra.captain.R.id.view_record)
    View mViewRecord;
    @BindView(com.braratra.captain.R.id.image_signature)
    ImageView mImageSignature;
    @BindView(com.braratra.captain.R.id.tv_pic_num)
    TextView mTvPicNum;
    @BindView(R.id.tv_pic_vid_num)
    TextView mTvPicVidNum;

    /**
     * Handles camera, album, video capture and the signature bitmap compression. Its results reach
     * this screen only through the callbacks set in initPhotoDialog, so onActivityResult and
     * onRequestPermissionsResult must keep forwarding to it. onDestroy deletes the temporary files
     * it made under the "icon" and "video" tags.
     */
    private TakePictureManager takePictureManager;

    private AudioPlayer mPlayer;

    /**
     * Set to true once a speech-to-text result arrives, and reset only by delete(). While it is
     * true, the tv_change click returns at once, so a recording is converted at most once until it
     * is deleted.
     */
    private boolean isChangeText;
    private VoiceToTextUtils mVoiceToTextUtils;
    private TalkImageAdapter mPicAdapter;
    private TalkImageAdapter mPicVidAdapter;
    private TimePicker mTimePicker;
    private InterviewInfo mTalk;
    private CustomDialog photoDialog;
    private CustomDialog mSignatureDialog;
    /**
     * Set in onDestroy before the player is stopped. This lets the player's onStop callback skip
     * re-preparing audio and touching views after the screen is gone.
     */
    private boolean isDestroy;
    private String talkType;
    private CustomDialog mDeleteRecordDialog;
    private Button mBtnTakeVideo;
    private Button mBtnVideo;
    /**
     * Each of the two grids holds at most this many real items. While a list has fewer real items,
     * it also ends with one empty ImageVideo that shows as the "add" tile. The counter labels
     * subtract that tile with size - 1.
     */
    final int maxVideoOrPicCount = 5;
    /**
     * True only while audio is actually playing. isPause separately marks a pause partway through,
     * so the play button can tell three states apart: playing, paused, and stopped at the start.
     */
    private boolean isStart;
    private String mDriverName;
    private String mUserId;
    /**
     * Defaults to empty rather than null, so the TextUtils.isEmpty checks in submit report a
     * missing driver instead of sending a null drvId.
     */
    private String drvId = "";
    private String mTalkReason;
    private String mDateRange;
    private String voicePath = "";
    private String mDetailReason;
    private String interviewType;
    /**
     * Stays "0" unless initNaVi sees talkType "1". Both save requests send it unchanged.
     */
    private String redoInterviewFlag = "0";
    /**
     * The existing interview's id for talkType "0" or "1", otherwise empty. Both save requests
     * send it as "id".
     */
    private String id = "";
    private String rcrdId = "";
    /**
     * Media paths passed in the intent. addVideoImage replaces both lists with mTalk's lists
     * whenever mTalk is present, and it accepts null lists.
     */
    private List<String> mVideoList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private OrganizationEntity mOrganDriver;
    /**
     * Uses the Chinese locale so the E pattern gives the Chinese weekday. The picker's day column
     * uses this format for every day except today.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("MM月dd日E", Locale.CHINA);
    /**
     * Index of the last tapped tile in the completed-mode picture grid. The capture callbacks use
     * it to decide whether to insert before the add tile or to replace an item.
     */
    private int clickPos;
    /**
     * Same as clickPos, but for the uncompleted-mode picture/video grid.
     */
    private int clickUnCompletePos;

    /**
     * The last accepted signature. When the dialog is reopened, this bitmap is drawn back onto the
     * pad, because the dismiss listener clears the pad.
     */
    Bitmap mSignatureBitmap;
    private File mSignaTurePadFile;
    /**
     * Mirrors the pad's last onMove value. The OK button keeps a signature only if this is true
     * and the hint is hidden.
     */
    private boolean mIsMove;
    private SignatureView mSignaturePad;
    /**
     * Uncompleted-mode media shown in mRvPicVid. Entries with isNet true are already on the server
     * and are not uploaded again.
     */
    private ArrayList<ImageVideo> picsVids = new ArrayList<>();
    /**
     * Completed-mode pictures shown in mRvPic, laid out with the same add-tile rule as picsVids.
     */
    private ArrayList<ImageVideo> talkImgs = new ArrayList<>();
    /**
     * Holds zero or one signature entry. Accepting a new signature clears it first, so it never
     * holds more than one.
     */
    private ArrayList<ImageVideo> talkSignature = new ArrayList<>();
    /**
     * The local recording waiting for upload. Only recordStop adds to it, and only delete() clears
     * it.
     */
    private ArrayList<ImageVideo> talksRecord = new ArrayList<>();
    /**
     * Comma-joined server paths from the completed-mode image upload. saveDrvInterview puts the
     * already-remote pictures in front of them.
     */
    private String drvSctPhotos = "";
    /**
     * Comma-joined server paths from the uncompleted-mode image upload. saveOrderDrvInterviewInfo
     * merges them with the remote pictures.
     */
    private String drvOrderSctPhotos = "";
    /**
     * Public and static, so the pattern is shared. It writes "date time" into the time labels, and
     * the save methods look for that space to decide whether to send the label's text.
     */
    public static final DateFormat sSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String drvSctVideos = "";
    private String interviewSignature = "";
    /**
     * The recorder view from the most recently opened record dialog. It is kept so permission
     * results, onPause and onDestroy can reach it after the dialog is gone.
     */
    private VoiceRecordView mVr;

    /**
     * 请求通讯录权限
     */
    private String[] PERMISSIONS = new String[]{Manifest.permission.READ_CONTACTS};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_talk_create;
    }

    /**
     * The call order matters. initRecordPlay must create mPlayer before any prepare call.
     * initPhotoDialog creates the video buttons that the offline radio listener toggles. The two
     * grid setups create the adapters that addVideoImage fills. Both radio listeners are
     * registered here, before initData checks any radio, so checking a radio sets interviewType
     * and the visible section.
     */
    @Override
    protected void initView() {
        initGetInentData();
        takePictureManager = new TakePictureManager(this);
        initCustomOptionPicker();
        initRecordPlay();
        initNaVi();
        initPhotoDialog();
        initPicRv();
        initPicVidRv();
        addVideoImage();
        initRadioOffLine();
        initRadioTalkReason();
        initEditText();
    }

    @Override
    protected void initData() {
        // Runs before the stats fetch because it may replace drvId with the talk's driver or the
        // cached driver.
        initInterViewData();
        if (drvId != null) {
            getThisMonthInterviewCnt(drvId);
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // keyboardEnable lets the immersion bar library resize the content when the soft keyboard
        // opens, so the text fields stay visible.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    private void initGetInentData() {
        Intent intent = getIntent();
        mTalk = intent.getParcelableExtra("talk");
        talkType = intent.getStringExtra("talk_type");
        mDriverName = intent.getStringExtra("driver_name");
        String tempDrvId = intent.getStringExtra("driver_id");
        // A missing extra becomes an empty string, which keeps the empty-driver check in submit
        // meaningful.
        drvId = tempDrvId == null ? "" : tempDrvId;
        mTalkReason = intent.getStringExtra("talk_reason");
        mDetailReason = intent.getStringExtra("detail_reason");
        mDateRange = intent.getStringExtra("date_range");
        rcrdId = intent.getStringExtra("rcrdId");
        mVideoList = intent.getStringArrayListExtra("video_list");
        mImageList = intent.getStringArrayListExtra("image_list");
    }

    private void initEditText() {
        // Both text fields follow one pattern: the character counter shows only while the field
        // has focus, it tracks the live length, and afterTextChanged caps the text at 150
        // characters.
        mEdtDetailReason.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRelativeCount.setVisibility(View.VISIBLE);
            } else {
                mRelativeCount.setVisibility(View.GONE);
            }
        });
        mEdtDetailReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s.length() counts characters. For example, typing the 12th character shows 12.
                mTvNum.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text grows past 150, the character at index 150 is deleted. For
                // example, typing a 151st character removes it again, and the text stays at 150.
                if (s.toString().length() > 150) {
                    s.delete(150, 151);
                }
            }
        });

        mEdtWord.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mRelativeWourdCount.setVisibility(View.VISIBLE);
            } else {
                mRelativeWourdCount.setVisibility(View.GONE);
            }
        });
        mEdtWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mTvWordNum.setText(s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 150) {
                    s.delete(150, 151);
                }
            }
        });

    }

    private void initRadioOffLine() {
        // Switches the visible section and the photo dialog's video buttons. Video capture and
        // video picking are offered only in uncompleted mode, because only picsVids takes videos.
        // Every capture callback reads mRadioCompleted to pick its target list.
        mRadioGroupOffline.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_completed:
                    mLinearCompleted.setVisibility(View.VISIBLE);
                    mLinearUnCompleted.setVisibility(View.GONE);
                    mBtnTakeVideo.setVisibility(View.GONE);
                    mBtnVideo.setVisibility(View.GONE);
                    break;
                case R.id.radio_uncompleted:
                    mLinearUnCompleted.setVisibility(View.VISIBLE);
                    mLinearCompleted.setVisibility(View.GONE);
                    mBtnTakeVideo.setVisibility(View.VISIBLE);
                    mBtnVideo.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    private void initRadioTalkReason() {
        // Maps each reason radio to the code sent as interviewType. If no radio is checked,
        // interviewType stays null, and submit rejects the form.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.radio_behavior_performance:
                    interviewType = "901";
                    break;
                case R.id.radio_score_performance:
                    interviewType = "902";
                    break;
                case R.id.radio_energy_performance:
                    interviewType = "903";
                    break;
                case R.id.radio_other:
                    interviewType = "999";
                    break;
            }
        });
    }

    private void initNaVi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        // Types "0" and "1" both read the existing interview's id. Type "1" also marks the save as
        // a redo. Every other type leaves id empty, which starts a new record.
        if ("0".equals(talkType)) {
            id = mTalk.getId();
            mNavigation.setTitle(CommonUtil.getResourceString(mContext, R.string.upload_interview_records));
        } else if ("1".equals(talkType)) {
            redoInterviewFlag = "1";
            id = mTalk.getId();
            mNavigation.setTitle(CommonUtil.getResourceString(mContext, R.string.re_launch_the_interview));
        } else {
            mNavigation.setTitle(CommonUtil.getResourceString(mContext, R.string.by_questioning));
        }
        // The activity itself receives the navigation bar's callbacks.
        mNavigation.setListener(this);
    }

    /**
     * 根据约谈类型初始化页面数据
     */
    private void initInterViewData() {
        // With an existing interview, the form is filled from it. Each setChecked call below fires
        // the listeners registered in initView, so interviewType and the visible section follow
        // automatically.
        if (mTalk != null) {
            mTvUserName.setText(CommonUtil.stringToEmpty(mTalk.getDrvName()));
            drvId = mTalk.getDrvId();

            // The talk's type label is compared with three fixed labels, one each for the energy,
            // behavior and score radios. Any other label checks the Other radio, so interviewType
            // becomes "999".
            switch (mTalk.getInterviewType()) {
                case "能耗表现":
                    mRadioEnergyPerformance.setChecked(true);
                    break;
                case "行为表现":
                    mRadioBehaviorPerformance.setChecked(true);
                    break;
                case "评分表现":
                    mRadioScorePerformance.setChecked(true);
                    break;
                default:
                    mRadioOther.setChecked(true);
                    break;
            }
            mTvImplementerName.setText(CommonUtil.stringToEmpty(mTalk.getAssignor()));
            mRealInterviewTime.setText(CommonUtil.stringToEmpty(mTalk.getOccurTime()));
            // An empty remark hides the whole remarks row instead of showing an empty field.
            if (CommonUtil.checkStringEmpty(mTalk.getRemarks())) {
                mRelativeDetailReason.setVisibility(View.GONE);
            } else {
                mEdtDetailReason.setText(mTalk.getRemarks());
            }

            // A recording that already exists is loaded into the player at once. The delete and
            // record buttons are hidden, so this screen can only play that recording back.
            if (!CommonUtil.checkStringEmpty(mTalk.getInterviewSoundRecording())) {
                voicePath = mTalk.getInterviewSoundRecording();
                mImgRecordDelete.setVisibility(View.GONE);
                mLinearRecord.setVisibility(View.VISIBLE);
                mImgRecord.setVisibility(View.GONE);
                mPlayer.prepare(voicePath);
            }

            // Any non-null talkType locks the driver picker, the reasons and the remarks. The
            // branches below then reopen or lock what each type needs.
            if (talkType != null) {
                mImage.setVisibility(View.GONE);
                mLinearSelectUser.setEnabled(false);
                mRadioOther.setEnabled(false);
                mRadioBehaviorPerformance.setEnabled(false);
                mRadioScorePerformance.setEnabled(false);
                mRadioEnergyPerformance.setEnabled(false);
                mEdtDetailReason.setEnabled(false);
            }
            if ("0".equals(talkType)) {
                // Type "0" reopens the driver picker only when the talk has no driver name. It
                // forces completed mode and also locks the implementer and the mode radios.
                if (TextUtils.isEmpty(mTalk.getDrvName())) {
                    mTvUserName.setText("");
                    mImage.setVisibility(View.VISIBLE);
                    mLinearSelectUser.setEnabled(true);
                }
                mRadioCompleted.setChecked(true);
                mImage1.setVisibility(View.GONE);
                mLinearSelectImplementer.setEnabled(false);
                mRadioCompleted.setEnabled(false);
                mRadioUncompleted.setEnabled(false);
            } else if ("1".equals(talkType)) {
                // Type "1" locks the form into uncompleted mode, so the interview is planned
                // again.
                mRadioCompleted.setEnabled(false);
                mRadioUncompleted.setEnabled(false);
                mRadioUncompleted.setChecked(true);
            }
            mUserId = mTalk.getUserId();
        } else {
            // For a new interview, the signed-in user from the cache becomes the implementer, and
            // their id is sent as userId.
            UserInfo info = CacheManage.getInstance().getUserInfo();
            if (info != null) {
                mUserId = info.getId();
                mTvImplementerName.setText(info.getName());
            }
            if ("2".equals(talkType)) {
                mImage.setVisibility(View.GONE);
                mLinearSelectUser.setEnabled(false);
                // Type "2" takes the driver from the cached OrganizationEntity and locks the
                // picker.
                OrganizationEntity entity = CacheManage.getInstance().getDriver();
                mTvUserName.setText(CommonUtil.stringToEmpty(entity.getName()));
                drvId = entity.getId();
            } else if ("3".equals(talkType) || "4".equals(talkType)) {
                mRadioOther.setEnabled(false);
                mRadioBehaviorPerformance.setEnabled(false);
                mRadioScorePerformance.setEnabled(false);
                mRadioEnergyPerformance.setEnabled(false);

                if ("3".equals(talkType)) {
                    mRadioUncompleted.setChecked(true);
                    mRadioCompleted.setEnabled(false);
                    mRadioUncompleted.setEnabled(false);
                }
                // The driver is locked only when both its name and its id came in the intent. If
                // either is missing, the picker stays open.
                if (!CommonUtil.checkStringEmpty(mDriverName) && !CommonUtil.checkStringEmpty(drvId)) {
                    mImage.setVisibility(View.GONE);
                    mLinearSelectUser.setEnabled(false);
                    mTvUserName.setText(CommonUtil.stringToEmpty(mDriverName));
                }

                if (!CommonUtil.checkStringEmpty(mDetailReason)) {
                    mEdtDetailReason.setText(mDetailReason);
                    mEdtDetailReason.setEnabled(false);
                }

                // Only reason values "0" and "3" preselect a radio. Any other value leaves the
                // choice to the user while the radios stay disabled.
                if ("0".equals(mTalkReason)) {
                    mRadioBehaviorPerformance.setChecked(true);
                } else if ("3".equals(mTalkReason)) {
                    mRadioOther.setChecked(true);
                }
            }
        }
        // Both time labels start with DateHelp's value for today. Those values have no
        // space-separated time part, so the save methods send getTodayHH() instead unless the user
        // picks a time.
        mTvPlanIterViewTime.setText(DateHelp.getInstance().getToday());
        mRealInterviewTime.setText(DateHelp.getInstance().getToday());
        mTvToday.setVisibility(View.VISIBLE);
        if (mRelativeDetailReason.getVisibility() == View.GONE && talkImgs.size() == 0) {
            mView.setVisibility(View.GONE);
        }
    }

    private void initRecordPlay() {
        // The player drives the progress bar through onUpdate and resets itself in onStop. The
        // speech-to-text listener appends its result to mEdtWord.
        mPlayer = new AudioPlayer();
        mVoiceToTextUtils = new VoiceToTextUtils(mContext);
        mVoiceToTextUtils.setListener(new VoiceToTextUtils.OnVoiceToTextListener() {
            @Override
            public void onResult(String result) {
                dismissProgressDialog();
                String lastStr = mEdtWord.getText().toString();
                // The result is appended only if the combined length stays within the
                // 150-character cap. For example, 140 existing characters plus a 20-character
                // result makes 160, so a toast is shown and the text is left unchanged.
                // isChangeText is set either way.
                if (lastStr.length() + result.length() <= 150) {
                    String newStr = lastStr + result;
                    mEdtWord.setText(newStr);
                    mEdtWord.setSelection(mEdtWord.length());
                } else {
                    ToastTools.showCustom(mContext, "已超过文字上限");
                }
                isChangeText = true;
            }
        });

        mPlayer.setListener(new AudioPlayer.OnPlayStatusUpdateListener() {
            @Override
            public void onUpdate(long sec) {
                // getCurrentPosition is in milliseconds. The bar's maximum is set to the duration,
                // in milliseconds, when playback starts from the beginning.
                mProgressBar.setProgress(mPlayer.getCurrentPosition());
                mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
            }

            @Override
            public void onStop() {
                // When playback ends, the player is stopped and prepared again on voicePath. Both
                // flags are cleared, so the next tap on play takes the start-from-beginning branch
                // and not the resume branch.
                if (!isDestroy) {
                    mPlayer.stopPlaying();
                    mProgressBar.setProgress(0);
                    mImgPlay.setImageResource(R.mipmap.icon_play);
                    mPlayer.prepare(voicePath);
                    mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
                    mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
                    isPause = false;
                    isStart = false;
                }
            }
        });
    }

    /**
     * 将毫秒数格式化为 mm:ss，超过一小时时为 h:mm:ss
     */
    private String stringForTime(int timeMs) {
        // Worked examples: 75000 ms gives 75 s, which is 0 h 1 m 15 s and prints "01:15". 3725000
        // ms gives 3725 s, which is 1 h 2 m 5 s and prints "1:02:05". Times under one second print
        // "00:00".
        StringBuilder mFormatBuilder = new StringBuilder();

        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    private void getThisMonthInterviewCnt(String drvId) {
        HashMap<String, String> params = new HashMap<>();
        // Fills the last-interview time, the monthly count and the contact phone for the given
        // driver. A null data object leaves the labels unchanged.
        params.put("drvId", drvId);
        RequestMethod.getInstance().getThisMonthInterviewCnt(this, params, new RxObserver<ObjectResponse<TalkCount>>() {
            @Override
            protected void onSuccess(ObjectResponse<TalkCount> response) {
                TalkCount count = response.getData();
                if (count != null) {
                    mTvLastInterviewTime.setText(CommonUtil.stringToEmpty(count.getLastTimeInterviewTime()));
                    mTvInterviewCount.setText(count.getInterviewCount() + "");

                    // The phone is overwritten only with a non-empty server value, so a number
                    // already typed or picked is not wiped by a blank value.
                    if (!CommonUtil.checkStringEmpty(count.getCtcWay())) {
                        mEdtPhone.setText(count.getCtcWay());
                    }

                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void initPicVidRv() {
        // Four tiles per row, with white 6 dp dividers added in both directions. Loading more is
        // turned off because the whole list is local.
        mRvPicVid.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicVidAdapter = new TalkImageAdapter(this);
        mPicVidAdapter.setDataList(picsVids);
        LuRecyclerViewAdapter luAdapter = new LuRecyclerViewAdapter(mPicVidAdapter);
        mRvPicVid.addItemDecoration(
                new RecycleViewDivider(
                        mContext,
                        1,
                        CommonUtil.convertDipToPx(mContext, 6),
                        getResources().getColor(R.color.white)
                ));

        mRvPicVid.addItemDecoration(
                new RecycleViewDivider(
                        mContext,
                        0,
                        CommonUtil.convertDipToPx(mContext, 6),
                        getResources().getColor(R.color.white)
                ));
        mRvPicVid.setAdapter(luAdapter);
        mRvPicVid.setLoadMoreEnabled(false);

        // A tile with a flag opens the browser. The add tile, which has no flag, opens the capture
        // dialog. The browser gets only the flagged items but the raw position; the two match only
        // while empty-flag entries sit at the end of the list.
        luAdapter.setOnItemClickListener((view, position) -> {
            clickUnCompletePos = position;
            if (!TextUtils.isEmpty(picsVids.get(position).getFlag())) {
                List<ImageVideo> imageVideos = new ArrayList<>();
                for (int i = 0; i < picsVids.size(); i++) {
                    if (!TextUtils.isEmpty(picsVids.get(i).getFlag())) {
                        imageVideos.add(picsVids.get(i));
                    }
                }
                ImageBrowserActivity.showImgVideo(DriverTalkCreateActivity.this, imageVideos, position, "interview");
            } else {
                photoDialog.show();
            }
        });

        mPicVidAdapter.setListener((viewHolder, item, pos) -> {
            // After a removal, an add tile is put back only if no path-less entry remains. For
            // example, deleting one item from a full grid of 5 leaves 4 items and brings the add
            // tile back.
            picsVids.remove(item);
            boolean hasLocalItem = false;
            for (ImageVideo image : picsVids) {
                if (TextUtils.isEmpty(image.getPath())) {
                    hasLocalItem = true;
                    break;
                }
            }
            if (!hasLocalItem) {
                ImageVideo temp = new ImageVideo();
                picsVids.add(temp);
            }
            // The count excludes the add tile. For example, 3 items plus the add tile show (3/5).
            mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size() - 1) + "/" + (maxVideoOrPicCount) + "）");
            mPicVidAdapter.notifyDataSetChanged();
        });
    }

    private void initPicRv() {
        // Works the same way as the uncompleted-mode grid, but over talkImgs, which holds
        // completed-mode pictures. Only items with the image flag are uploaded from it.
        mRvPic.setLayoutManager(new GridLayoutManager(mContext, 4));
        mPicAdapter = new TalkImageAdapter(this);
        mPicAdapter.setDataList(talkImgs);
        LuRecyclerViewAdapter lueadapter = new LuRecyclerViewAdapter(mPicAdapter);
        mRvPic.setAdapter(lueadapter);
        mRvPic.addItemDecoration(new RecycleViewDivider(mContext, 1, CommonUtil.convertDipToPx(mContext, 6), getResources().getColor(R.color.white)));
        mRvPic.addItemDecoration(new RecycleViewDivider(mContext, 0, CommonUtil.convertDipToPx(mContext, 6), getResources().getColor(R.color.white)));
        lueadapter.setOnItemClickListener((itemview, position) -> {
            clickPos = position;
            if (!TextUtils.isEmpty(talkImgs.get(position).getFlag())) {
                List<ImageVideo> imageVideos = new ArrayList<>();
                for (int i = 0; i < talkImgs.size(); i++) {
                    if (!TextUtils.isEmpty(talkImgs.get(i).getFlag())) {
                        imageVideos.add(talkImgs.get(i));
                    }
                }
                ImageBrowserActivity.showImgVideo(DriverTalkCreateActivity.this, imageVideos, position, "interview");
            } else {
                photoDialog.show();
            }
        });
        mPicAdapter.setListener((holder, item, position) -> {
            talkImgs.remove(item);
            boolean hasLocalItem = false;
            for (ImageVideo image : talkImgs) {
                if (TextUtils.isEmpty(image.getPath())) {
                    hasLocalItem = true;
                    break;
                }
            }
            if (!hasLocalItem) {
                ImageVideo temp = new ImageVideo();
                talkImgs.add(temp);
            }
            mTvPicNum.setText("图片（" + (talkImgs.size() - 1) + "/" + (maxVideoOrPicCount) + "）");
            mPicAdapter.notifyDataSetChanged();
        });
        mRvPic.setLoadMoreEnabled(false);
    }

    private void addVideoImage() {
        // With an existing interview, its own media replace the intent lists.
        if (mTalk != null) {
            mVideoList = mTalk.getVideos();
            mImageList = mTalk.getPic();
        }
        if (mVideoList != null) {
            for (int i = 0; i < mVideoList.size(); i++) {
                ImageVideo imageVideo = new ImageVideo();
                imageVideo.setFlag("video");
                // isNet marks the item as already on the server. uploadFile skips such items, and
                // the adapters' getNetPic and getNetVideo return them for the save requests.
                imageVideo.setNet(true);
                imageVideo.setPath(mVideoList.get(i));
                // Each video is inserted at index 0, so videos appear in reverse order. Images are
                // appended after them. For example, videos v1, v2, v3 and images i1 to i4 give v3,
                // v2, v1, i1, i2. That makes 5 items, so the loop stops, no add tile is added and
                // the label shows 5/5.
                picsVids.add(0, imageVideo);
                if (picsVids.size() == maxVideoOrPicCount) {
                    break;
                }
            }
        }

        if (picsVids.size() < maxVideoOrPicCount) {
            if (mImageList != null) {
                for (int i = 0; i < mImageList.size(); i++) {
                    ImageVideo imageVideo = new ImageVideo();
                    imageVideo.setFlag("image");
                    imageVideo.setNet(true);
                    imageVideo.setPath(mImageList.get(i));
                    picsVids.add(imageVideo);
                    if (picsVids.size() == maxVideoOrPicCount) {
                        break;
                    }
                }
            }
        }

        // The add tile is appended only below the cap. The label subtracts it in that case and
        // counts every entry once the grid is full.
        if (picsVids.size() < maxVideoOrPicCount) {
            ImageVideo temp = new ImageVideo();
            picsVids.add(temp);
            mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size() - 1) + "/" + (maxVideoOrPicCount) + "）");
        } else {
            mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size()) + "/" + (maxVideoOrPicCount) + "）");
        }
        mPicVidAdapter.addAll(picsVids);

        if (mTalk != null) {
            if (mTalk.getInterviewPic() != null && mTalk.getInterviewPic().size() > 0) {
                // The interview's record pictures go into talkImgs in reverse order, capped at 5.
                // They are marked as network items so they are not uploaded again.
                for (String picUrl : mTalk.getInterviewPic()) {
                    ImageVideo temp = new ImageVideo();
                    temp.setFlag("image");
                    temp.setPath(picUrl);
                    talkImgs.add(0, temp);
                    temp.setNet(true);
                    if (talkImgs.size() == maxVideoOrPicCount) {
                        break;
                    }
                }
            }
        }
        if (talkImgs.size() < maxVideoOrPicCount) {
            ImageVideo temp = new ImageVideo();
            talkImgs.add(temp);
            mTvPicNum.setText("图片（" + (talkImgs.size() - 1) + "/" + (maxVideoOrPicCount) + "）");
        } else {
            mTvPicNum.setText("图片（" + (talkImgs.size()) + "/" + (maxVideoOrPicCount) + "）");
        }
        mPicAdapter.addAll(talkImgs);
    }

    @OnClick({R.id.click_submit, R.id.linear_select_user, R.id.linear_select_implementer,
            R.id.linear_real_time, R.id.linear_plan_time, R.id.relative_signature, R.id.img_reduce,
            R.id.img_play, R.id.img_record_delete, R.id.img_record, R.id.img_add, R.id.img_phone, R.id.tv_change})
    public void onViewClicked(View view) {
        // One handler serves all listed views. Request codes 0x101, 0x102 and 0x103 mark the
        // driver, implementer and phone pickers, and onActivityResult matches on them.
        switch (view.getId()) {
            case R.id.click_submit:
                submit();
                break;
            case R.id.img_phone:
                check();
                break;
            //选择执行人
            case R.id.linear_select_implementer:
                Bundle bundle = new Bundle();
                // The same selection screen serves both pickers. The "type" extra set to
                // IMPLEMENTER asks it for an implementer and not a driver, and the result comes
                // back under request code 0x102.
                bundle.putString("type", "IMPLEMENTER");
                startActivityForResult(SelectInterViewDriverActivity.class, bundle, 0x102);
                break;
            case R.id.linear_select_user:
                startActivityForResult(SelectInterViewDriverActivity.class, null, 0x101);
                break;
            case R.id.linear_real_time:
                selectRealTime();
                break;
            case R.id.linear_plan_time:
                selectPlanTime();
                break;
            case R.id.img_reduce:
                // Rewinds 15 s, and only while audio is playing. Positions under 15000 ms go to
                // the start. For example, at 9000 ms it seeks to 0.
                if (isStart) {
                    int time = mPlayer.getCurrentPosition();
                    if (time - 15000 > 0) {
                        mPlayer.seekTo(time - 15000);
                        mProgressBar.setProgress(time);
                    } else {
                        mPlayer.seekTo(0);
                        mProgressBar.setProgress(0);
                    }
                }
                break;
            case R.id.img_add:
                // Skips ahead 15 s while playing, stopping at the duration. For example, with a
                // 40000 ms track at 30000 ms, 45000 exceeds the duration, so it seeks to 40000 and
                // fills the bar.
                if (isStart) {
                    int time = mPlayer.getCurrentPosition();
                    if (time + 15000 < mPlayer.getDuration()) {
                        mPlayer.seekTo(time + 15000);
                        mProgressBar.setProgress(time);
                    } else {
                        mPlayer.seekTo(mPlayer.getDuration());
                        mProgressBar.setProgress(mPlayer.getDuration());
                    }
                }
                break;
            case R.id.img_record_delete:
                deleteRecordDialog();
                break;
            case R.id.img_record:
                recordDialog();
                break;
            case R.id.img_play:
                // A tap while playing pauses. A tap while paused resumes from the same spot.
                // Otherwise playback starts from the beginning, and the bar's maximum and end time
                // are set from the duration then.
                if (isStart) {
                    mPlayer.pausePlaying();
                    mImgPlay.setImageResource(R.mipmap.icon_play);
                    isPause = true;
                    isStart = false;
                } else {
                    if (isPause) {
                        mPlayer.startPlaying();
                        mImgPlay.setImageResource(R.mipmap.icon_stop);
                        isStart = true;
                    } else {
                        if (voicePath == null) {
                            return;
                        } else {
                            mPlayer.startPlaying();
                            mImgPlay.setImageResource(R.mipmap.icon_stop);
                            mProgressBar.setMax(mPlayer.getDuration());
                            mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
                            isStart = true;
                            break;
                        }
                    }
                }
                break;
            case R.id.tv_change:
                // The speech service receives at most 60 seconds of audio. A longer recording is
                // first cut to its first 60000 ms in a sibling file. If the cut fails, the
                // progress dialog is closed and nothing is converted.
                if (!isChangeText) {
                    showProgressDialog(false);
                    if (mPlayer.getDuration() <= 60000) {
                        mVoiceToTextUtils.startConvert(voicePath);
                    } else {
                        String clickPath = voicePath;
                        // The cut file's name comes from replacing the extension. For example,
                        // /x/rec.amr gives /x/rec_cut.mp3. The path must contain a dot.
                        int iPos = clickPath.lastIndexOf(".");
                        String savePath = clickPath.substring(0, iPos);
                        String tmpRecordFileName = savePath + "_cut.mp3";

                        if (MusicUtil.clipMp3(voicePath, tmpRecordFileName, 0, 60000)) {
                            mVoiceToTextUtils.startConvert(tmpRecordFileName);
                        } else {
                            dismissProgressDialog();
                        }
                    }
                } else {
                    return;
                }
                break;
            case R.id.relative_signature:
                signatureDialog();
                break;
        }

    }

    private void selectPlanTime() {

        // The planned-time range runs from now to 23:59:59 ten days later. Calendar is lenient by
        // default, so adding 10 to day 25 rolls over into the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 10);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);

        mTimePicker.setCurRangDate(System.currentTimeMillis(), calendar.getTime().getTime());
        mTimePicker.setSelectedDate(System.currentTimeMillis());
        mTimePicker.show();
    }

    private void selectRealTime() {
        // For type "0", the earliest allowed time is the interview's creation time, parsed as
        // "yyyy-MM-dd HH:mm". For every other type it is midnight ten days ago. The latest is
        // always now, so an actual time cannot be in the future.
        Calendar calendar = Calendar.getInstance();
        if ("0".equals(talkType)) {
            calendar.setTime(DateHelper.stringToDate(mTalk.getCreateTime(), "yyyy-MM-dd HH:mm"));
        } else {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 10);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        mTimePicker.setCurRangDate(calendar.getTime().getTime(), System.currentTimeMillis());
        mTimePicker.setSelectedDate(System.currentTimeMillis());
        mTimePicker.show();
    }

    private void deleteRecordDialog() {
        // The dialog is built once, 50 dp narrower than the screen, and reused. Its confirm button
        // runs delete() before dismissing.
        if (mDeleteRecordDialog == null) {
            int width = ScreenHelper.getScreenWidthPix(this) - ScreenHelper.dip2Px(this, 50);
            mDeleteRecordDialog = new CustomDialog(this, R.layout.view_msg_all_read, width, ViewGroup.LayoutParams.WRAP_CONTENT, false, false);
            TextView tvTitle = mDeleteRecordDialog.findViewById(R.id.tv_title);
            tvTitle.setText("确认删除");
            TextView tvContent = mDeleteRecordDialog.findViewById(R.id.tv_content);
            tvContent.setText("删除当前录音，删除后不可恢复");
            mDeleteRecordDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delete();
                    mDeleteRecordDialog.dismiss();
                }
            });
            mDeleteRecordDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDeleteRecordDialog.dismiss();
                }
            });
        }
        mDeleteRecordDialog.show();
    }

    private void delete() {
        // Playback is stopped before the file is deleted. Clearing voicePath, isChangeText and
        // talksRecord together keeps submit, conversion and upload from using the removed
        // recording, and the record button comes back.
        mPlayer.stopPlaying();
        mPlayer.deleteFile(voicePath);
        voicePath = "";
        isChangeText = false;
        mLinearRecord.setVisibility(View.GONE);
        mImgRecord.setVisibility(View.VISIBLE);
        mTvChange.setVisibility(View.GONE);
        talksRecord.clear();
    }

    /**
     * 录音
     */
    private void recordDialog() {
        // A new bottom-sheet recorder is built each time it opens. mVr always points at the newest
        // one. Cancel cleans the recorder up, and OK stops recording, which later calls
        // recordStop.
        CustomDialog recordDialog = new CustomDialog(mContext, R.layout.dialog_record, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, ScreenHelper.dip2Px(mContext, 146), false);
        mVr = recordDialog.findViewById(R.id.vr);
        ImageView imgClear = recordDialog.findViewById(R.id.img_clear);
        ImageView imgOk = recordDialog.findViewById(R.id.img_ok);
        VolumeView volumeRight = recordDialog.findViewById(R.id.volume_right);
        VolumeView volumeLeft = recordDialog.findViewById(R.id.volume_left);
        TextView tvTime = recordDialog.findViewById(R.id.tv_time);
        mVr.setActivity(this);
        imgClear.setOnClickListener((view) -> {
            mVr.clean();
            recordDialog.dismiss();
        });
        imgOk.setOnClickListener((view) -> {
            mVr.stopRecord();
        });
        mVr.setOnVolumeChangeListener(new VoiceRecordView.onVolumeChangeListener() {
            @Override
            public void onVolume(int percentage, int time) {
                volumeRight.setLevel(percentage, "RIGHT");
                volumeLeft.setLevel(percentage, "LEFT");
                tvTime.setText(stringForTime(time));
            }

            @Override
            public void recordStop(String path) {
                // voicePath is set even when the path is empty. Only a non-empty path queues the
                // file for upload, shows the player and prepares it, so its duration can fill the
                // end-time label.
                voicePath = path;
                if (!CommonUtil.checkStringEmpty(path)) {
                    ImageVideo temp = new ImageVideo();
                    temp.setFlag("record");
                    temp.setPath(path);
                    talksRecord.add(temp);
                    mLinearRecord.setVisibility(View.VISIBLE);
                    mTvChange.setVisibility(View.VISIBLE);
                    mImgRecord.setVisibility(View.GONE);
                    mPlayer.prepare(path);
                    mTvEndTime.setText(stringForTime(mPlayer.getDuration()));
                    mTvStartTime.setText(stringForTime(mPlayer.getCurrentPosition()));
                }
                recordDialog.dismiss();
            }
        });
        recordDialog.show();
    }

    private void signatureDialog() {
        // The dialog and its listeners are created on the first call only. Later calls restore the
        // last accepted bitmap onto the pad before showing it.
        mSignaTurePadFile = null;
        if (mSignatureDialog == null) {
            mSignatureDialog = new CustomDialog(mContext, R.layout.dialog_signature, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, ScreenHelper.dip2Px(mContext, 100), true);
            mSignaturePad = mSignatureDialog.findViewById(R.id.signature_pad);
            TextView tvTip = mSignatureDialog.findViewById(R.id.tv_tip);
            TextView clickClear = mSignatureDialog.findViewById(R.id.click_clear);
            TextView clickOk = mSignatureDialog.findViewById(R.id.click_ok);
            mSignaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
                @Override
                public void onMove(boolean moving) {
                    mIsMove = moving;
                }

                @Override
                public void onSigned() {
                    tvTip.setVisibility(View.GONE);
                }

                @Override
                public void onClear() {
                    tvTip.setVisibility(View.VISIBLE);
                }
            });

            clickClear.setOnClickListener(v -> {
                mSignaturePad.clear();
            });

            clickOk.setOnClickListener((v) -> {
                mSignatureBitmap = null;
                // A signature is kept only when the hint is hidden, meaning onSigned fired, and
                // the pad last reported movement. It is compressed to a file under the "icon" tag,
                // which onDestroy deletes. Every other path clears talkSignature, and the preview
                // goes white.
                if (tvTip.getVisibility() != View.VISIBLE) {
                    if (mIsMove) {
                        talkSignature.clear();
                        mSignatureBitmap = mSignaturePad.getSignatureBitmap();
                        mSignaTurePadFile = takePictureManager.compressImage(mSignatureBitmap, 100, "icon");
                        ImageVideo temp = new ImageVideo();
                        temp.setFlag("signature");
                        temp.setPath(mSignaTurePadFile.getPath());
                        talkSignature.add(temp);
                        Glide.with(CloudCaptainApplication.getAppContext()).load(mSignaTurePadFile).error(R.mipmap.pic_error).into(mImageSignature);

                    } else {
                        talkSignature.clear();
                    }
                } else {
                    talkSignature.clear();
                }

                if (talkSignature.size() == 0) {
                    mImageSignature.setImageResource(R.color.white);
                }

                mSignatureDialog.dismiss();
            });
        } else {
            if (mSignaturePad != null && mSignatureBitmap != null) {
                mSignaturePad.setPreSignatureBitmap(mSignatureBitmap);
            }
        }

        // Each call sets this listener again. It clears the pad after every dismissal, and the
        // next open redraws mSignatureBitmap on the pad.
        mSignatureDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mSignaturePad != null) {
                    mSignaturePad.clear();
                }
            }
        });
        mSignatureDialog.show();
    }

    private void check() {
        // Asks for contacts access. The outcome arrives in handlePermissionResult with the same
        // 0xff code.
        requestDangerousPermissions(PERMISSIONS, 0xff);
    }

    @Override
    public boolean handlePermissionResult(int requestCode, boolean allGranted) {
        // Only when access is granted does the contact picker open, under code 0x103. Its chosen
        // phone number fills mEdtPhone in onActivityResult.
        switch (requestCode) {
            case 0xff:
                if (allGranted) {
                    Intent intent = new Intent(this, PhoneActivity.class);
                    startActivityForResult(intent, 0x103);
                } else {
                    //非全部授权
                    ToastTools.showCustom(mContext, "您没有授权该权限,请在设置中打开授权");
                }
                break;
        }
        return super.handlePermissionResult(requestCode, allGranted);
    }

    private void submit() {
        String text = "请选择";
        // Completed mode needs a driver name and id, a reason, and at least one record: a local
        // picture, typed text or a voice path.
        if (mRadioCompleted.isChecked()) {
            if (TextUtils.isEmpty(mTvUserName.getText().toString())
                    || TextUtils.isEmpty(drvId)
                    || TextUtils.isEmpty(interviewType)
                    || !(mPicAdapter.hasLocalImageFile() || !TextUtils.isEmpty(mEdtWord.getText().toString())
                    || !CommonUtil.checkStringEmpty(voicePath))) {
                if (TextUtils.isEmpty(mTvUserName.getText().toString()) || TextUtils.isEmpty(drvId)) {
                    text += "约谈对象/";
                }

                if (TextUtils.isEmpty(interviewType)) {
                    text += "约谈原因/";
                }

                if (!(mPicAdapter.hasLocalImageFile() || !TextUtils.isEmpty(mEdtWord.getText().toString())
                        || !CommonUtil.checkStringEmpty(voicePath))) {
                    text += "约谈记录/";
                }

                // The trailing slash is dropped from the joined list. For example, a missing
                // driver and a missing reason give the prefix followed by both labels, separated
                // by one slash.
                text = text.substring(0, text.length() - 1);
                ToastTools.showCustom(mContext, text);
            } else {
                showProgressDialog();
                // The upload chain starts at the first kind that has work, in the order images,
                // signature, recording. Each upload's success moves to the next kind, and the last
                // step is saveDrvInterview.
                if (mPicAdapter.hasLocalImageFile()) {
                    uploadFile("image", talkImgs);
                } else if (talkSignature.size() > 0) {
                    uploadFile("signature", talkSignature);
                } else if (talksRecord.size() > 0) {
                    uploadFile("record", talksRecord);
                } else {
                    saveDrvInterview();
                }
            }
        } else {
            // In uncompleted mode, type "0" needs both a driver and a reason. Every other type
            // checks only the reason, because the driver may still be unset.
            if ("0".equals(talkType)) {
                if (TextUtils.isEmpty(mTvUserName.getText().toString()) || TextUtils.isEmpty(drvId)
                        || TextUtils.isEmpty(interviewType)) {
                    if (TextUtils.isEmpty(mTvUserName.getText().toString()) || TextUtils.isEmpty(drvId)) {
                        text += "约谈对象/";
                    }
                    if (TextUtils.isEmpty(interviewType)) {
                        text += "约谈原因/";
                    }
                    text = text.substring(0, text.length() - 1);
                    ToastTools.showCustom(mContext, text);
                    return;
                }
            } else {
                if (TextUtils.isEmpty(interviewType)) {
                    text += "约谈原因/";
                    text = text.substring(0, text.length() - 1);
                    ToastTools.showCustom(mContext, text);
                    return;
                }
            }
            // The phone may be left empty. A non-empty value must pass PhoneHelper's check, and if
            // it does not, the toast is shown and nothing is submitted.
            if (!(CommonUtil.checkStringEmpty(mEdtPhone.getText().toString())
                    || PhoneHelper.phoneNumberValid(mEdtPhone.getText().toString()))) {
                ToastTools.showCustom(mContext, "请输入11位正确的手机号码");
            } else {
                showProgressDialog();
                // Videos go up first and images second, and then saveOrderDrvInterviewInfo runs.
                // The video step's success checks for local images itself before saving.
                if (mPicVidAdapter.hasLocalVideoFile()) {
                    uploadFile("video", picsVids);
                } else if (mPicVidAdapter.hasLocalImageFile()) {
                    uploadFile("image", picsVids);
                } else {
                    saveOrderDrvInterviewInfo();
                }
            }
        }
    }

    private void uploadFile(final String type, List<ImageVideo> files) {
        Map<String, RequestBody> params = new HashMap<>();
        // Only entries of the requested kind that are not already on the server are sent. Remote
        // items and the add tile are skipped.
        for (int i = 0; i < files.size(); i++) {
            if (type.equals(files.get(i).getFlag()) && !files.get(i).isNet()) {
                File file = new File(files.get(i).getPath());
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // The key is spliced so the part's Content-Disposition header also carries a
                // filename. The index i keeps the part names unique when several files have the
                // same name.
                params.put("multipartFile" + i + "\"; filename=\"" + file.getName(), requestBody);
            }
        }
        RequestMethod.getInstance().uploadFile(this, params, new RxObserver<ListResponse<String>>() {
            @Override
            protected void onSuccess(ListResponse<String> response) {
                // An empty or missing result list stops the chain and only closes the progress
                // dialog. A failure does the same, so nothing is saved after a partial upload.
                if (response.getData() != null && response.getData().size() > 0) {
                    if ("video".equals(type)) {
                        drvSctVideos = CommonUtil.strListToStr(response.getData(), ",");
                        if (mPicVidAdapter.hasLocalImageFile()) {
                            uploadFile("image", picsVids);
                        } else {
                            saveOrderDrvInterviewInfo();
                        }
                    } else if ("image".equals(type)) {
                        // In completed mode the image paths feed the signature, recording and save
                        // chain. In uncompleted mode the paths go to the planned-interview save.
                        if (mRadioCompleted.isChecked()) {
                            drvSctPhotos = CommonUtil.strListToStr(response.getData(), ",");
                            if (talkSignature.size() > 0) {
                                uploadFile("signature", talkSignature);
                            } else if (talksRecord.size() > 0) {
                                uploadFile("record", talksRecord);
                            } else {
                                saveDrvInterview();
                            }
                        } else {
                            drvOrderSctPhotos = CommonUtil.strListToStr(response.getData(), ",");
                            saveOrderDrvInterviewInfo();
                        }
                    } else if ("record".equals(type)) {
                        // The local recording path is replaced with the uploaded path, so the save
                        // sends the server path as interviewSoundRecording.
                        voicePath = CommonUtil.strListToStr(response.getData(), ",");
                        saveDrvInterview();
                    } else if ("signature".equals(type)) {
                        interviewSignature = CommonUtil.strListToStr(response.getData(), ",");
                        if (talksRecord.size() > 0) {
                            uploadFile("record", talksRecord);
                        } else {
                            saveDrvInterview();
                        }
                    }
                } else {
                    dismissProgressDialog();
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void saveDrvInterview() {
        HashMap<String, String> params = new HashMap<>();
        // Pictures already on the server are placed in front of the newly uploaded ones. For
        // example, remote a and b with uploaded "c,d" give "a,b,c,d". With no uploads, only the
        // remote list is sent.
        List<String> deleImgList = mPicAdapter.getNetPic();
        if (TextUtils.isEmpty(drvSctPhotos)) {
            drvSctPhotos = CommonUtil.strListToStr(deleImgList, ",");
        } else {
            if (deleImgList.size() != 0) {
                drvSctPhotos = CommonUtil.strListToStr(deleImgList, ",") + "," + drvSctPhotos;
            }
        }
        params.put("id", id);
        if (rcrdId == null) {
            rcrdId = "";
        }
        params.put("rcrdId", rcrdId);
        params.put("interviewPhotos", drvSctPhotos);
        params.put("interviewSoundRecording", voicePath);
        params.put("interviewVideoRecording", "");
        params.put("interviewSignature", interviewSignature);
        params.put("redoInterviewFlag", redoInterviewFlag);
        params.put("interviewAchievements", mEdtWord.getText().toString());
        params.put("drvId", drvId);
        params.put("drvName", mTvUserName.getText().toString());
        params.put("userId", mUserId);
        params.put("userName", mTvImplementerName.getText().toString());
        params.put("remarks", mEdtDetailReason.getText().toString());
        if (mDateRange != null) {
            params.put("dateRange", mDateRange);
        } else {
            params.put("dateRange", "");
        }

        params.put("interviewType", interviewType);
        String strDate = mRealInterviewTime.getText().toString();
        // A label with a space-separated time part is sent as it is. A date-only label falls back
        // to getTodayHH(). An empty label leaves occurTime out of the request.
        if (!CommonUtil.checkStringEmpty(strDate)) {
            if (strDate.split(" ").length >= 2) {
                params.put("occurTime", mRealInterviewTime.getText().toString());
            } else {
                params.put("occurTime", DateHelp.getInstance().getTodayHH());
            }
        }
        RequestMethod.getInstance().saveDrvInterview(this, params, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                dismissProgressDialog();
                ToastTools.showSubmitCustom(mContext, "提交成功", R.mipmap.icon_submit_success);
                mNavigation.postDelayed(() -> {
                    if ("4".equals(talkType)) {
                        EventBus.getDefault().post(new Event<>(Constant.UPDATE_MAIN_TODO_COUNT));
                    }
                    setResult(0x101);
                    finish();
                }, 2 * 1000);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    private void saveOrderDrvInterviewInfo() {
        HashMap<String, String> params = new HashMap<>();
        // Remote pictures and remote videos are each merged in front of their uploaded
        // counterparts, the same way saveDrvInterview merges pictures.
        List<String> deleImgList = mPicVidAdapter.getNetPic();
        if (TextUtils.isEmpty(drvOrderSctPhotos)) {
            drvOrderSctPhotos = CommonUtil.strListToStr(deleImgList, ",");
        } else {
            if (deleImgList.size() != 0) {
                drvOrderSctPhotos = CommonUtil.strListToStr(deleImgList, ",") + "," + drvOrderSctPhotos;
            }
        }
        List<String> deleVidList = mPicVidAdapter.getNetVideo();
        if (TextUtils.isEmpty(drvSctVideos)) {
            drvSctVideos = CommonUtil.strListToStr(deleVidList, ",");
        } else {
            if (deleVidList.size() != 0) {
                drvSctVideos = CommonUtil.strListToStr(deleVidList, ",") + "," + drvSctVideos;
            }
        }
        params.put("id", id);
        if (rcrdId == null) {
            rcrdId = "";
        }
        params.put("rcrdId", rcrdId);
        params.put("drvId", drvId);
        params.put("userId", mUserId);
        params.put("userName", mTvImplementerName.getText().toString());
        params.put("interviewType", interviewType);
        params.put("remarks", mEdtDetailReason.getText().toString());
        // The planned time follows the same rule as occurTime: the label's text only if it has a
        // time part, otherwise getTodayHH(), and nothing if the label is empty.
        String strDate = mTvPlanIterViewTime.getText().toString();
        if (!CommonUtil.checkStringEmpty(strDate)) {
            if (strDate.split(" ").length >= 2) {
                params.put("rcrdTime", mTvPlanIterViewTime.getText().toString());
            } else {
                params.put("rcrdTime", DateHelp.getInstance().getTodayHH());
            }
        }


        params.put("ctcWay", mEdtPhone.getText().toString());
        params.put("drvSctPhotos", drvOrderSctPhotos);
        params.put("drvName", mTvUserName.getText().toString());
        if (mDateRange != null) {
            params.put("dateRange", mDateRange);
        } else {
            params.put("dateRange", "");
        }
        params.put("drvSctVideos", drvSctVideos);
        params.put("redoInterviewFlag", redoInterviewFlag);
        RequestMethod.getInstance().saveOrderDrvInterviewInfo(this, params, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                dismissProgressDialog();
                ToastTools.showSubmitCustom(mContext, "提交成功", R.mipmap.icon_submit_success);
                mNavigation.postDelayed(() -> {
                    if ("4".equals(talkType)) {
                        EventBus.getDefault().post(new Event<>(Constant.UPDATE_MAIN_TODO_COUNT));
                    }
                    setResult(0x101);
                    finish();
                }, 2 * 1000);
            }

            @Override
            protected void onFailure(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Camera, album and video results have to reach the picture manager first, because its
        // callbacks are what fill the grids.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
        if (requestCode == 0x101 && resultCode == 0x101) {
            if (data != null) {
                // Picking a driver resets the stats labels to "-" until the new driver's monthly
                // stats arrive.
                mOrganDriver = (OrganizationEntity) data.getSerializableExtra("organ");
            }
            drvId = mOrganDriver.getId();
            mTvUserName.setText(mOrganDriver.getName());
            mTvLastInterviewTime.setText("-");
            mTvInterviewCount.setText("-");
            getThisMonthInterviewCnt(mOrganDriver.getId());
        } else if (requestCode == 0x102 && resultCode == 0x102) {
            if (data != null) {
                RoleUser roleUser = (RoleUser) data.getParcelableExtra("organ");
                mUserId = roleUser.getId();
                mTvImplementerName.setText(roleUser.getName());
            }
        } else if (requestCode == 0x103 && resultCode == 0x103) {
            if (data != null) {
                // The phone field is cleared first, so a missing phone extra leaves it empty and
                // not holding the old number.
                mEdtPhone.setText("");
                String phone = data.getStringExtra("phone");
                mEdtPhone.setText(phone);
            }
        }
    }

    private void initPhotoDialog() {
        // One dialog, 4/5 of the screen wide, serves both grids. Its video buttons start hidden,
        // and only uncompleted mode shows them.
        photoDialog = new CustomDialog(mContext, R.layout.dialog_photo, ScreenHelper.getScreenWidthPix(mContext) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btnTakePhoto = photoDialog.findViewById(R.id.btnTakePhoto);
        mBtnTakeVideo = photoDialog.findViewById(R.id.btnTakeVideo);
        mBtnTakeVideo.setVisibility(View.GONE);
        Button btnFromAlbum = photoDialog.findViewById(R.id.btnFromAlbum);
        mBtnVideo = photoDialog.findViewById(R.id.btnVideoAlbum);
        mBtnVideo.setVisibility(View.GONE);
        Button btnCancel = photoDialog.findViewById(R.id.btnCancel);
        btnTakePhoto.setOnClickListener(view -> {
            takePictureManager.startTakeWayByCamera();
            photoDialog.dismiss();
        });
        mBtnTakeVideo.setOnClickListener(view -> {
            takePictureManager.startTakeWayByVideo();
            photoDialog.dismiss();
        });

        btnFromAlbum.setOnClickListener(v -> {
            // The number of album picks allowed is 6 minus the list size. The list size includes
            // the add tile, so this equals 5 minus the real items. For example, 2 pictures plus
            // the add tile allow 3 more.
            int sum = 6;
            if (mRadioCompleted.isChecked()) {
                sum = sum - talkImgs.size();
            } else {
                sum = sum - picsVids.size();
            }
            takePictureManager.startMorePicTakeWayByAlbum(sum);
            photoDialog.dismiss();
        });

        mBtnVideo.setOnClickListener(v -> {
            takePictureManager.startTakeWayByLocalVideo();
            photoDialog.dismiss();
        });

        btnCancel.setOnClickListener(view -> photoDialog.dismiss());
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {

            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {
                Log.e("==w", deniedPermissions.toString());
            }

            @Override
            public void successful(boolean success, Uri uri) {
                ImageVideo temp = new ImageVideo();
                temp.setFlag("image");
                temp.setPath(uri.getPath());
                if (mRadioCompleted.isChecked()) {
                    // Tapping the add tile, which is the last entry, inserts the new picture
                    // before it. Any other position replaces that item.
                    if (clickPos == talkImgs.size() - 1) {
                        talkImgs.add(clickPos, temp);
                    } else {
                        talkImgs.set(clickPos, temp);
                    }
                    mTvPicNum.setText("图片（" + (talkImgs.size() - 1) + "/" + maxVideoOrPicCount + "）");
                    // The label is set before trimming. For example, 4 pictures plus the add tile
                    // become 6 entries after an insert at index 4, the label shows 5/5, and
                    // removing the last entry drops the add tile.
                    if (talkImgs.size() > maxVideoOrPicCount) {
                        talkImgs.remove(talkImgs.size() - 1);
                    }
                    mPicAdapter.notifyDataSetChanged();
                } else {
                    if (clickUnCompletePos == picsVids.size() - 1) {
                        picsVids.add(clickUnCompletePos, temp);
                    } else {
                        picsVids.set(clickUnCompletePos, temp);
                    }
                    mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size() - 1) + "/" + maxVideoOrPicCount + "）");
                    if (picsVids.size() > maxVideoOrPicCount) {
                        picsVids.remove(picsVids.size() - 1);
                    }
                    mPicVidAdapter.notifyDataSetChanged();
                }
            }
        });

        takePictureManager.setTakeVideoCallBackListener(new TakePictureManager.takeVideoCallBackListener() {
            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }

            @Override
            public void successful(String path) {
                ImageVideo temp;
                temp = new ImageVideo();
                temp.setFlag("video");
                temp.setPath(path);
                // Videos are always inserted at the tapped position. At most one trailing entry is
                // then removed to keep the grid within the cap.
                picsVids.add(clickUnCompletePos, temp);
                mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size() - 1) + "/" + maxVideoOrPicCount + "）");
                if (picsVids.size() > maxVideoOrPicCount) {
                    picsVids.remove(picsVids.size() - 1);
                }
                mPicVidAdapter.notifyDataSetChanged();
            }
        });

        takePictureManager.setTakeMorePictureCallBackListener(new TakePictureManager.takeMorePictureCallBackListener() {
            @Override
            public void failed(int errorCode, List<String> deniedPermissions) {

            }

            @Override
            public void successful(List<ImageVideo> imgList) {
                if (mRadioCompleted.isChecked()) {
                    // All picked images are inserted at the tapped position, and then one trailing
                    // entry is removed if the list is over the cap. For example, 2 pictures, the
                    // add tile and 3 picks give 6 entries, which trim to 5 pictures with no add
                    // tile.
                    talkImgs.addAll(clickPos, imgList);
                    mTvPicNum.setText("图片（" + (talkImgs.size() - 1) + "/" + maxVideoOrPicCount + "）");
                    if (talkImgs.size() > maxVideoOrPicCount) {
                        talkImgs.remove(talkImgs.size() - 1);
                    }
                    mPicAdapter.notifyDataSetChanged();
                } else {
                    picsVids.addAll(clickUnCompletePos, imgList);
                    mTvPicVidNum.setText("相关图片和视频（可不填）（" + (picsVids.size() - 1) + "/" + maxVideoOrPicCount + "）");
                    if (picsVids.size() > maxVideoOrPicCount) {
                        picsVids.remove(picsVids.size() - 1);
                    }
                    mPicVidAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initCustomOptionPicker() {
        // These are static fields on the picker classes, so the sizes, colors and dialog creator
        // apply to every picker in the process created after this call.
        PickerView.sDefaultVisibleItemCount = 5;
        PickerView.sDefaultItemSize = 40;
        PickerView.sDefaultIsCirculation = false;
        PickerView.sOutTextSize = 17;
        PickerView.sCenterTextSize = 21;
        PickerView.sCenterColor =
                getResources().getColor(R.color.color_333333);
        PickerView.sOutColor =
                getResources().getColor(R.color.color_B2B2B2);
        DefaultCenterDecoration.sDefaultLineWidth = 0.5f;
        DefaultCenterDecoration.sDefaultLineColor = getResources().getColor(R.color.color_CCCCCC);
        BasePicker.sDefaultDialogCreator = context -> new PickerDialog();
        mTimePicker = new TimePicker.Builder(mContext, 56, mTimeSelectListener).setContainsEndDate(false).setFormatter(new TimePicker.DefaultFormatter() {
            @Override
            public CharSequence format(TimePicker picker, int type, int typeForEndDate, long num) {
                // Type 32 values show as today's label when they fall on the current day, and
                // otherwise use mDateFormat. Types 8 and 16 are zero-padded to two digits. Every
                // other type uses the default formatter.
                if (type == 32) {
                    return (DateUtil.getDayOffset(num, System.currentTimeMillis()) == 0 ? "今天" : mDateFormat.format(num));
                } else if (type == 8) {
                    return String.format("%02d", num);
                } else if (type == 16) {
                    return String.format("%02d", num);
                }
                return super.format(picker, type, typeForEndDate, num);
            }
        }).create();
    }

    /**
     * As a field initializer, this listener already exists when initView builds mTimePicker. The
     * picker is shared, and the completed radio decides which label receives the chosen time and
     * which today badge it toggles.
     */
    private TimePicker.OnTimeSelectListener mTimeSelectListener = new TimePicker.OnTimeSelectListener() {

        @Override
        public void onTimeSelect(TimePicker picker, Date date) {
            int dayOffset = DateUtil.getDayOffset(date.getTime(), System.currentTimeMillis());
            if (mRadioCompleted.isChecked()) {
                if (dayOffset == 0) {
                    mTvToday.setVisibility(View.VISIBLE);
                } else {
                    mTvToday.setVisibility(View.GONE);
                }
                mRealInterviewTime.setText(sSimpleDateFormat.format(date));
            } else {
                if (dayOffset == 0) {
                    mTvPlanToday.setVisibility(View.VISIBLE);
                } else {
                    mTvPlanToday.setVisibility(View.GONE);
                }
                mTvPlanIterViewTime.setText(sSimpleDateFormat.format(date));
            }

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on to the picture manager and, if a record dialog has been
        // opened, to its recorder, because both request permissions through this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        takePictureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mVr != null)
            mVr.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * True after a pause partway through playback, so the next play tap resumes instead of
     * restarting. onStop clears it.
     */
    private boolean isPause;

    @Override
    protected void onPause() {
        super.onPause();
        if (mVr != null) {
            // Leaving the screen pauses any recording in progress instead of letting it run in the
            // background.
            mVr.pauseRecord();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        takePictureManager.deleteFiles("icon");
        takePictureManager.deleteFiles("video");
        if (mVr != null) {
            mVr.deleteFile();
        }
        // isDestroy is set before stopPlaying, so the player's onStop callback does not prepare
        // the file again or update views. Temporary capture, signature and recording files are
        // deleted here.
        isDestroy = true;
        mPlayer.stopPlaying();
        mVoiceToTextUtils.release();
    }
}
