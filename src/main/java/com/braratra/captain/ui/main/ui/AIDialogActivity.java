/*
 * Runs a full-width voice-assistant dialog where the user asks a question by speech (iFlytek
 * recognizer) or by typing; the question is shown in mTvQuestion and sent by uploadVoice, and each
 * AIResultInfo reply is routed by handleResult on its return_type. Depending on the reply it
 * speaks an answer, lists supplementary questions or candidate lines, cars or drivers, asks for a
 * time range, shows a follow-up grid, or opens another Activity through jumpActivity. The fields
 * aiResultInfo, selectParam, askType and pursueMenuId carry state from one request to the next.
 * showResultView switches between the pages. A 10-second handler task closes the dialog when idle,
 * and touches, typing and finished speech re-arm it.
 */
package com.braratra.captain.ui.main.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braratra.captain.R;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.DateEntity;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.ui.main.adapter.ParamTimeQuestionAdapter;
import com.braratra.captain.ui.main.adapter.PursueAdapter;
import com.braratra.captain.ui.main.adapter.SupplyAdapter;
import com.braratra.captain.ui.main.entity.AIQuestions;
import com.braratra.captain.ui.main.entity.AIResultInfo;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.AIProcessUtil;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.JsonParser;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.json.ResponseParser;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.VoiceLineView;
import com.braratra.captain.view.WheelView;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.util.CloudTime;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A single onClick handles every clickable view registered in initView by switching on the view
 * id.
 */
public class AIDialogActivity extends Activity implements View.OnClickListener {
    private String TAG = getClass().getSimpleName();
    private TextView mTvSayTip;
    private TextView mTvAIStatus, mTvNetError, mTvPursueTip, mTvPursueQuestion, mTvQuestion, mTvAnswer, mTvSupplyTip;
    private LinearLayout mLlResult, mLlPursueResult;
    private ImageView mImgChange, mIvSearch;
    private Button mBtnSend;
    private EditText mEdtSay;
    private WheelView mWvDefaultQuestion;
    private VoiceLineView viewVoiceLine;
    private RecyclerView rvSelectTime, rvSupply, rvPursue;

    private SupplyAdapter mSupplyAdapter;
    private ParamTimeQuestionAdapter mTimeAdapter;
    private PursueAdapter mPursueAdapter;
    /**
     * isEndSpeech is set by the recognizer's end-of-speech callback and read in onError. touchDown
     * blocks the idle timer while a finger is down. isKeyboard tracks text-input mode. isSayAll is
     * true while a recording session runs, and while it is true a tap on tv_say_tip stops
     * recording instead of starting it.
     */
    private boolean isEndSpeech, touchDown, isKeyboard, isSayAll;
    /**
     * Gathers the partial recognition texts from successive onResult callbacks; it is emptied only
     * when a new recording starts.
     */
    private StringBuilder mIatResults = new StringBuilder();
    public CompositeDisposable mDisposable = new CompositeDisposable();
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 语音合成对象
    private SpeechSynthesizer mTts;

    private AIResultInfo aiResultInfo;
    /**
     * Candidate picked from the supply list. getAIStatistic prefers its ids over those of
     * aiResultInfo, and the statistic request clears it when it finishes.
     */
    private AIResultInfo.ParamsBean selectParam;
    /**
     * Menu id for a follow-up question. It is derived from a supplement answer starting with "1"
     * by turning that first "1" into "0", e.g. "10029" becomes "00029". It is sent as menu_id when
     * askType is 1 and is used by the follow-up grid's clicks.
     */
    private String pursueMenuId;
    /**
     * Table matching menu ids to target class names; jumpActivity searches it in order.
     */
    private List<AIQuestions> mAiJumpIdList;
    private List<String> defaultQuestions = new ArrayList<>();
    private List<String> homeDefaultQuestions = new ArrayList<>();
    /**
     * fiveTimeList holds the first five CloudTime dates. threeTimeList holds yesterday, the third
     * date entry and the last-thirty-days entry. showSelectTime picks one of the two lists by menu
     * id.
     */
    private List<DateEntity> fiveTimeList, threeTimeList;
    /**
     * isThreeSecond is true from the start of a recording until the user taps to stop it, and the
     * no-speech prompt in onError requires it to be false. isCarShort is set by a "10" reply so
     * that the next request is sent as a follow-up.
     */
    private boolean isThreeSecond = true, isCarShort;
    /**
     * Sent as the request "type": 0 for a plain question, 1 for a follow-up that also carries
     * menu_id.
     */
    private int askType = 0;
    /**
     * Screen the dialog was opened from, read from CacheManage in parseDefaultQuestion; it selects
     * the default questions and the search target.
     */
    private String appearName = "";
    private ValueAnimator searchAnimator;
    /**
     * Runs the idle-close task and the delayed return to the default-question wheel on the thread
     * that created the activity.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ai);

        //设置dialog的宽高
        Window win = this.getWindow();
        // Places the window at the top, as wide as the screen and as tall as the parent, so the
        // dialog-styled activity spans the screen width.
        if (win != null) {
            win.setGravity(Gravity.TOP);
            WindowManager.LayoutParams lp = win.getAttributes();
            // 宽度充满整个屏幕
            lp.width = ScreenHelper.getScreenWidthPix(this);
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            win.setAttributes(lp);
        }
        // The speech utility is created before initData, because initIFlyTek there creates the
        // recognizer and synthesizer.
        SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");
        // The views must be bound before initData, which fills the wheel and speaks the greeting.
        initView();
        initData();
    }

    private void initView() {
        mTvSayTip = findViewById(R.id.tv_say_tip);
        mTvAIStatus = findViewById(R.id.tv_ai_status);
        mImgChange = findViewById(R.id.img_change);
        mBtnSend = findViewById(R.id.btn_send);
        mEdtSay = findViewById(R.id.edt_say);
        mWvDefaultQuestion = findViewById(R.id.wheel_view);
        viewVoiceLine = findViewById(R.id.view_voice_line);
        rvSelectTime = findViewById(R.id.rv_select_time);
        rvSupply = findViewById(R.id.rv_supply);
        mTvAnswer = findViewById(R.id.tv_answer);
        mTvSupplyTip = findViewById(R.id.tv_supply_tip);
        mTvPursueQuestion = findViewById(R.id.tv_pursue_question);
        mTvPursueTip = findViewById(R.id.tv_pursue_tip);
        mIvSearch = findViewById(R.id.iv_search);
        mLlResult = findViewById(R.id.ll_result);
        mLlPursueResult = findViewById(R.id.ll_pursue_result);
        rvPursue = findViewById(R.id.rv_pursue);
        mTvNetError = findViewById(R.id.tv_net_error);
        mBtnSend.setOnClickListener(this);
        mImgChange.setOnClickListener(this);
        mTvSayTip.setOnClickListener(this);
        mTvQuestion = findViewById(R.id.tv_question);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(com.braratra.cloud.captain.R.id.ll_root).setOnClickListener(this);
        mEdtSay.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEdtSay.setSingleLine(false);
        // The keyboard's send action re-arms the idle timer and sends non-blank text wrapped in
        // curly quotes, which uploadVoice strips again. Blank text only gets a toast. The action
        // is consumed (true) in both cases.
        mEdtSay.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                resetTimeTask();
                if (!TextUtils.isEmpty(mEdtSay.getText().toString().trim())) {
                    mTvQuestion.setText("“" + mEdtSay.getText().toString() + "”");
                    mEdtSay.setText("");
                    uploadVoice();
                } else {
                    ToastTools.showCustom(this, "发送内容不能为空");
                }
                return true;
            }
            return false;
        });
        mEdtSay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit counts as activity and restarts the 10-second close countdown.
                resetTimeTask();
                // The send button is disabled and dimmed to 0.7 alpha for empty text, and enabled
                // at full alpha otherwise; whitespace-only text still enables it.
                mBtnSend.setEnabled(!s.toString().isEmpty());
                if (s.toString().isEmpty()) {
                    mBtnSend.setEnabled(false);
                    mBtnSend.setAlpha(0.7f);
                } else {
                    mBtnSend.setEnabled(true);
                    mBtnSend.setAlpha(1f);
                }
                //输入文字时停止语音播报
                if (!s.toString().isEmpty() && mTts != null && mTts.isSpeaking())
                    mTts.stopSpeaking();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each tap on a default question stops speech and recording, shows the question page and
        // sends the item's text as the question. If a recording session was active, the tip goes
        // back to its idle text.
        mWvDefaultQuestion.setInitSelection(1);
        mWvDefaultQuestion.setTextNormalColor(Color.parseColor("#99FFFFFF"));
        mWvDefaultQuestion.setTextSelectedColor(ContextCompat.getColor(this, R.color.white));
        mWvDefaultQuestion.setOnItemClickListener(item -> {
            stopSpeech();
            showResultView(3);
            mTvQuestion.setText("“" + item + "”");
            if (isSayAll) {
                isSayAll = false;
                mTvSayTip.setText(R.string.click_speak);
            }
            uploadVoice();
        });

        initRv();
    }

    /**
     * Both lists index CloudTime dates directly, so getDates must hold at least five entries.
     */
    private void initData() {
        fiveTimeList = new ArrayList<>();
        threeTimeList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            fiveTimeList.add(CloudTime.getInstance().getDates().get(i));
        }
        threeTimeList.add(CloudTime.getInstance().getYestoday());
        threeTimeList.add(CloudTime.getInstance().getDates().get(2));
        threeTimeList.add(CloudTime.getInstance().getLastThirdtyday2());
        //初始化讯飞
        initIFlyTek();
        //解析默认问题
        parseDefaultQuestion();
        //初始化页面跳转ID
        mAiJumpIdList = AIProcessUtil.initJumpInfo();

        mWvDefaultQuestion.setItems(defaultQuestions);
        mWvDefaultQuestion.startAutoPlay();

        // Greeting; like all speech, it is spoken only when the cached voice setting is "1".
        startSpeech("我在，小森听候您的吩咐");
    }

    private void initRv() {
        // The supply list is vertical, and nested scrolling is turned off below so it scrolls with
        // its parent.
        rvSupply.setLayoutManager(new LinearLayoutManager(this));
        mSupplyAdapter = new SupplyAdapter(this);
        rvSupply.setAdapter(mSupplyAdapter);
        // The supply list can hold BuChangBean supplements, ParamsBean candidates, or plain
        // Strings from questionFail; each type is handled below.
        mSupplyAdapter.setOnItemClick((view, position) -> {
            stopSpeech();
            Object object = mSupplyAdapter.getData().get(position);
            if (object instanceof AIResultInfo.BuChangBean) {
                AIResultInfo.BuChangBean buChangBean = (AIResultInfo.BuChangBean) object;
                if (!TextUtils.isEmpty(buChangBean.getAnswer())) {
                    // The answer prefix decides the action. With "1" the secondary question is
                    // shown and spoken, askType becomes 1 and the next question carries the
                    // derived menu id. With "0" the answer is a menu id to open directly. Any
                    // other answer resends the bean's question text.
                    if (buChangBean.getAnswer().startsWith("1")) {
                        showResultView(3);
                        mTvQuestion.setText("“" + (buChangBean.getSec_qs() != null ? buChangBean.getSec_qs() : "") + "”");
                        startSpeech(buChangBean.getSec_qs());
                        askType = 1;
                        pursueMenuId = buChangBean.getAnswer().replaceFirst("1", "0");
                    } else if (buChangBean.getAnswer().startsWith("0")) {
                        // Driver ranking with a driver but no line, and with candidates present,
                        // does not jump yet. It lists the candidates to pick a line, and a later
                        // click on one of them takes the ParamsBean branch below.
                        if (buChangBean.getAnswer().equals("00029") && !TextUtils.isEmpty(aiResultInfo.getDrv_id())
                                && TextUtils.isEmpty(aiResultInfo.getLine_id()) && aiResultInfo.getParams() != null && !aiResultInfo.getParams().isEmpty()) {
                            mTvAnswer.setText("");
                            mTvSupplyTip.setText("您要查看以下哪条线路的驾驶员排名：");
                            showResultView(1);
                            startSpeech(mTvSupplyTip.getText().toString());
                            mSupplyAdapter.setData(aiResultInfo.getParams());
                            return;
                        }
                        //缺省提词
                        jumpActivity(buChangBean.getAnswer(), aiResultInfo.getLine_id(), aiResultInfo.getCar_id(), aiResultInfo.getDrv_id(), aiResultInfo.getOrgan_id());
                    } else {
                        mTvQuestion.setText("“" + buChangBean.getQuestion() + "”");
                        uploadVoice();
                    }
                }
            } else if (object instanceof AIResultInfo.ParamsBean) {
                // A candidate click needs the menu id of the last reply; without one the click
                // does nothing.
                if (TextUtils.isEmpty(aiResultInfo.getMenu_id())) return;
                //多条参数
                selectParam = (AIResultInfo.ParamsBean) object;
                // For statistic replies ("02"), menus 00013 and 00032 are queried with an empty
                // time code. Other menus use the reply's time_cd, or ask the user to pick a time
                // when time_cd is empty or "00". For all other return types the candidate's ids
                // are used to jump.
                if ("02".equals(aiResultInfo.getReturn_type())) {
                    //统计类
                    if (aiResultInfo.getMenu_id().equals("00013") || aiResultInfo.getMenu_id().equals("00032")) {
                        //无需选择时间
                        getAIStatistic("");
                    } else {
                        if (TextUtils.isEmpty(aiResultInfo.getTime_cd()) || aiResultInfo.getTime_cd().equals("00"))
                            showSelectTime();
                        else
                            getAIStatistic(aiResultInfo.getTime_cd());
                    }
                } else {
                    //跳转类
                    jumpActivity(aiResultInfo.getMenu_id(), selectParam.getLine_id(),
                            selectParam.getCar_id(), selectParam.getDrv_id(), selectParam.getOrgan_id());
                }
            } else if (object instanceof String) {
                String question = (String) object;
                showResultView(3);
                mTvQuestion.setText("“" + question + "”");
                uploadVoice();
            }
        });
        rvSupply.setNestedScrollingEnabled(false);

        // The follow-up candidates are laid out in a three-column grid.
        rvPursue.setLayoutManager(new GridLayoutManager(this, 3));
        mPursueAdapter = new PursueAdapter(this);
        rvPursue.setAdapter(mPursueAdapter);
        // The position is read at click time, so the item clicked is the one jumped to, with
        // pursueMenuId as its menu id.
        mPursueAdapter.setListener(holder -> {
            holder.setOnClickListener(R.id.rl_item, () -> {
                AIResultInfo.ParamsBean paramsBean = mPursueAdapter.getDataList().get(holder.getAdapterPosition());
                jumpActivity(pursueMenuId, paramsBean.getLine_id(), paramsBean.getCar_id(), paramsBean.getDrv_id(), paramsBean.getOrgan_id());
            });
        });
        rvPursue.setNestedScrollingEnabled(false);

        rvSelectTime.setLayoutManager(new LinearLayoutManager(this));
        mTimeAdapter = new ParamTimeQuestionAdapter(this);
        rvSelectTime.setAdapter(mTimeAdapter);
        // A time choice sends its timeType as time_cd for the pending statistic question.
        mTimeAdapter.setOnItemClick((view, position) -> {
            stopSpeech();
            String type = ((DateEntity) mTimeAdapter.getData().get(position)).getTimeType();
            getAIStatistic(type);
        });
        rvSelectTime.setNestedScrollingEnabled(false);
    }

    /**
     * 发送问题给服务器查询
     */
    private void uploadVoice() {
        // Shows the querying status and the orbiting search icon, and stops the voice line while
        // the request runs.
        mTvAIStatus.setText(R.string.ai_querying_waiting);
        startSearchAnimation();
        viewVoiceLine.stop();
        // Reads the question back from the view and removes the curly quotes callers add, e.g.
        // "“打开黑点分析”" becomes "打开黑点分析".
        String question = mTvQuestion.getText().toString().trim().replaceAll("“", "").replaceAll("”", "");
        Map<String, String> map = new LinkedHashMap<>();
        map.put("question", question);
        // menu_id is added only for follow-ups (askType 1), taken from pursueMenuId.
        map.put("type", String.valueOf(askType));
        if (askType == 1)
            map.put("menu_id", pursueMenuId);
        RequestMethod.getInstance().getAIQuestion(this, map, new RxObserver<ObjectResponse<AIResultInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<AIResultInfo> objectResponse) {
                // A reply without data changes no page; only onFinished's clean-up runs.
                if (objectResponse.getData() != null) {
                    aiResultInfo = objectResponse.getData();
                    handleResult(aiResultInfo, false);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                // A failed request shows the network-error page and speaks its text.
                questionError();
                super.onFailure(e);
            }

            @Override
            protected void onFinished() {
                // askType becomes 1 only when a "10" reply set isCarShort, and isCarShort is then
                // cleared, so each mode covers one request.
                askType = isCarShort ? 1 : 0;
                isCarShort = false;
                searchAnimator.cancel();
                mIvSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取驾驶员/车辆/线路统计结果
     */
    private void getAIStatistic(String timeCode) {
        // Shows page 0, where all result views are hidden while the statistic query runs.
        mTvAIStatus.setText(R.string.ai_querying_waiting);
        startSearchAnimation();
        showResultView(0);
        Map<String, String> infoMap = new LinkedHashMap<>();
        // The request is built from the last reply. For main_para line_id, car_id or drv_id it
        // adds that id and name, taken from selectParam if one was picked and otherwise from the
        // reply. Any other main_para sends neither. time_cd may be the empty string.
        infoMap.put("menu_name", aiResultInfo.getMenu_name());
        infoMap.put("main_para", aiResultInfo.getMain_para());
        infoMap.put("menu_id", aiResultInfo.getMenu_id());
        if ("line_id".equals(aiResultInfo.getMain_para())) {
            infoMap.put("line_id", selectParam != null ? selectParam.getLine_id() : aiResultInfo.getLine_id());
            infoMap.put("line_name", selectParam != null ? selectParam.getLine_name() : aiResultInfo.getLine_name());
        } else if ("car_id".equals(aiResultInfo.getMain_para())) {
            infoMap.put("car_id", selectParam != null ? selectParam.getCar_id() : aiResultInfo.getCar_id());
            infoMap.put("car_name", selectParam != null ? selectParam.getCar_name() : aiResultInfo.getCar_name());
        } else if ("drv_id".equals(aiResultInfo.getMain_para())) {
            infoMap.put("drv_id", selectParam != null ? selectParam.getDrv_id() : aiResultInfo.getDrv_id());
            infoMap.put("drv_name", selectParam != null ? selectParam.getDrv_name() : aiResultInfo.getDrv_name());
        }
        infoMap.put("three_cd", aiResultInfo.getThree_cd());
        infoMap.put("bhv_name", aiResultInfo.getBhvName());
        infoMap.put("time_cd", timeCode);

        RequestMethod.getInstance().getAIStatistic(this, infoMap, new RxObserver<ObjectResponse<AIResultInfo>>() {
            @Override
            protected void onSuccess(ObjectResponse<AIResultInfo> objectResponse) {
                if (objectResponse.getData() != null) {
                    aiResultInfo = objectResponse.getData();
                    // isStatistic true forces handleResult into its statistic branch whatever
                    // return_type the reply has.
                    handleResult(aiResultInfo, true);
                }
            }

            @Override
            protected void onFailure(Throwable e) {
                questionError();
            }

            @Override
            protected void onFinished() {
                // The candidate choice applies to one statistic request only.
                selectParam = null;
                searchAnimator.cancel();
                mIvSearch.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 处理服务器返回的结果
     */
    private void handleResult(AIResultInfo resultInfo, boolean isStatistic) {
        // Status reads "speaking" before the branch decides what to show.
        mTvAIStatus.setText(R.string.ai_speaking);
        // Supplements whose features need new-energy vehicles or charging records that the current
        // line or car lacks are filtered out before they are shown.
        List<AIResultInfo.BuChangBean> buChangList = resultInfo.getBuchang();
        filterNewEnergy(resultInfo, "buChang");
        // Since && binds tighter than ||, this branch runs for return_type "02" and for every
        // statistic reply.
        if (resultInfo.getReturn_type() != null && "02".equals(resultInfo.getReturn_type()) || isStatistic) {
            // In the statistic branch, supplements win first, then candidates. Otherwise a time
            // picker appears only when time_cd is empty or "00"; for any other time_cd nothing is
            // shown beyond the status text.
            if (buChangList != null && !buChangList.isEmpty()) {
                mTvAnswer.setText(resultInfo.getAnswer());
                mTvSupplyTip.setText(R.string.ai_supply_define_tip);
                showResultView(1);
                startSpeech(resultInfo.getAnswer());
                //自定义问题，缺省提词
                mSupplyAdapter.setData(resultInfo.getBuchang());
            } else if (resultInfo.getParams() != null && !resultInfo.getParams().isEmpty()) {
                //选择车辆/驾驶员/线路
                showSelectParamFirst(resultInfo);
            } else {
                //选择时间
                if (TextUtils.isEmpty(resultInfo.getTime_cd()) || resultInfo.getTime_cd().equals("00"))
                    showSelectTime();
            }
        } else if (resultInfo.getReturn_type() != null && "09".equals(resultInfo.getReturn_type())) {
            // A "09" reply shows and speaks only the answer, without tip or list, then returns to
            // the default-question wheel after 5000 ms.
            if (resultInfo.getAnswer() != null)
                mTvAnswer.setText(resultInfo.getAnswer());
            showResultView(1);
            mTvSupplyTip.setVisibility(View.GONE);
            rvSupply.setVisibility(View.GONE);
            startSpeech(mTvAnswer.getText().toString());
            handler.postDelayed(() -> {
                showResultView(4);
            }, 5000L);
        } else if (resultInfo.getReturn_type() != null && "10".equals(resultInfo.getReturn_type())) {
            //短词语类
            mTvQuestion.setText("“" + (resultInfo.getAnswer() != null ? resultInfo.getAnswer() : "") + "”");
            showResultView(3);
            isCarShort = true;
            startSpeech(mTvQuestion.getText().toString());
        } else {
            //跳转类、跳转多版本、缺失参数、功能排除、无法处理
            if (!TextUtils.isEmpty(resultInfo.getAnswer())) {
                mTvAnswer.setText(resultInfo.getAnswer());
                showResultView(1);
                startSpeech(resultInfo.getAnswer());
            } else
                mTvAnswer.setText("");
            if (!TextUtils.isEmpty(resultInfo.getReturn_type())) {
                // Each case sets the supply tip for its type. "06" goes straight to questionFail
                // and returns, skipping the lists below.
                switch (resultInfo.getReturn_type()) {
                    case "00":
                        mTvSupplyTip.setText(R.string.ai_supply_define_tip);
                        break;
                    case "04":
                        //缺失参数
                        mTvSupplyTip.setText(R.string.ai_supply_incomplete_tip);
                        break;
                    case "05":
                        //问题不明确
                        String strMultiParams = getString(R.string.ai_ask_multi_params_tip);
                        if (!TextUtils.isEmpty(resultInfo.getFront_menu()))
                            strMultiParams = strMultiParams.replace("*", resultInfo.getFront_menu());
                        mTvSupplyTip.setText(strMultiParams);
                        break;
                    case "06":
                        questionFail();
                        return;
                    case "07":
                        mTvSupplyTip.setText(R.string.ai_supply_exclude_tip);
                        break;
                    case "08":
                        // The answer is replaced by an error template whose '*' becomes 线路, 车辆 or
                        // 驾驶员 according to main_para.
                        String strError = getString(R.string.ai_ask_error_tip);
                        if ("line_id".equals(resultInfo.getMain_para()))
                            strError = strError.replace("*", "线路");
                        else if ("car_id".equals(resultInfo.getMain_para()))
                            strError = strError.replace("*", "车辆");
                        else if ("drv_id".equals(resultInfo.getMain_para()))
                            strError = strError.replace("*", "驾驶员");
                        mTvAnswer.setText(strError);
                        mTvSupplyTip.setText(R.string.ai_supply_error_tip);
                        break;
                    default:
                        break;
                }
            }
            // Candidates are filtered by the reply's menu id against each candidate's own line or
            // car.
            filterNewEnergy(resultInfo, "params");
            //补偿问题
            if (buChangList != null && !buChangList.isEmpty()) {
                showResultView(1);
                mSupplyAdapter.setData(resultInfo.getBuchang());
                // Speaks the answer if one is shown, otherwise the tip.
                if (!mTvAnswer.getText().toString().isEmpty())
                    startSpeech(mTvAnswer.getText().toString());
                else
                    startSpeech(mTvSupplyTip.getText().toString());
            } else if (resultInfo.getParams() != null && !resultInfo.getParams().isEmpty()) {
                //问题不明确，多条驾驶员/车辆/线路
                if (askType == 0) {
                    //提问可跳转问题
                    showSelectParamFirst(resultInfo);
                } else {
                    //追问
                    mTvAIStatus.setText(R.string.ai_querying_waiting);
                    showResultView(2);
                    mTvPursueQuestion.setText(mTvQuestion.getText());
                    if ("line_id".equals(resultInfo.getMain_para())) {
                        mTvPursueTip.setText("您是不是要查找以下线路");
                        mPursueAdapter.setType("line");
                    } else if ("car_id".equals(resultInfo.getMain_para())) {
                        mTvPursueTip.setText("您是不是要查找以下车辆");
                        mPursueAdapter.setType("car");
                    } else if ("drv_id".equals(resultInfo.getMain_para())) {
                        mTvPursueTip.setText("您是不是要查找以下驾驶员");
                        mPursueAdapter.setType("driver");
                    }
                    mPursueAdapter.setDataList(resultInfo.getParams());
                    startSpeech(mTvPursueTip.getText().toString());
                }
            } else if (!TextUtils.isEmpty(resultInfo.getMenu_id())) {
                //跳转类
                if (isJumpFeasible(resultInfo)) {
                    jumpActivity(resultInfo.getMenu_id(), resultInfo.getLine_id(), resultInfo.getCar_id(), resultInfo.getDrv_id(), resultInfo.getOrgan_id());
                } else
                    questionFail();
            } else
                questionFail();
        }
    }

    /**
     * 选择时间
     */
    private void showSelectTime() {
        // An empty time_cd asks for a time. "00" explains that records reach back only to last
        // month and offers choices. Any other value leaves answer and tip unchanged.
        if (TextUtils.isEmpty(aiResultInfo.getTime_cd())) {
            mTvAnswer.setText("");
            mTvSupplyTip.setText(R.string.ai_question_time_tip);
            startSpeech(mTvSupplyTip.getText().toString());
        } else if (aiResultInfo.getTime_cd().equals("00")) {
            mTvAnswer.setText("哎呀，实在不好意思，小森这里只保留到上个月的记录呢，" +
                    "如果您要查询更久远的时间可以在云总线平台进行查询哦，那里保留着更多更久的记录呢！");
            mTvSupplyTip.setText("您还可以选择以下时间：");
            startSpeech(mTvAnswer.getText().toString());
        }
        showResultView(1);
        rvSupply.setVisibility(View.GONE);
        rvSelectTime.setVisibility(View.VISIBLE);
        // The reply's menu id must be non-null here. Menus 00002, 00003, 00004, 00007 and 00008
        // offer the five-day list; all others offer the three-range list.
        String menuId = aiResultInfo.getMenu_id();
        //五天的选择
        if (menuId.equals("00002") || menuId.equals("00003") || menuId.equals("00004")
                || menuId.equals("00007") || menuId.equals("00008")) {
            mTimeAdapter.setData(fiveTimeList);
        } else
            mTimeAdapter.setData(threeTimeList);
    }

    /**
     * The answer is cleared first so page 1 hides it. The tip and adapter type follow main_para,
     * and another main_para keeps the previous tip and type.
     */
    private void showSelectParamFirst(AIResultInfo resultInfo) {
        mTvAnswer.setText("");
        showResultView(1);
        if ("line_id".equals(resultInfo.getMain_para())) {
            mTvSupplyTip.setText("您是不是要查找以下线路");
            mSupplyAdapter.setType("line");
        } else if ("car_id".equals(resultInfo.getMain_para())) {
            mTvSupplyTip.setText("您是不是要查找以下车辆");
            mSupplyAdapter.setType("car");
        } else if ("drv_id".equals(resultInfo.getMain_para())) {
            mTvSupplyTip.setText("您是不是要查找以下驾驶员");
            mSupplyAdapter.setType("driver");
        }
        mSupplyAdapter.setData(resultInfo.getParams());
        startSpeech(mTvSupplyTip.getText().toString());
    }

    /**
     * 界面跳转
     *
     * @param menuId 菜单ID
     */
    private void jumpActivity(String menuId, String lineId, String carId, String driverId, String organId) {
        // The menu id is looked up in the jump table and its class is loaded by name. An unknown
        // id or a class that is not found leaves the dialog open with the "opening" status.
        mTvAIStatus.setText(R.string.ai_opening);
        AIQuestions aiJumpBean = null;
        for (AIQuestions bean : mAiJumpIdList) {
            if (bean.getMenuId().equals(menuId)) {
                aiJumpBean = bean;
                break;
            }
        }
        Class jumpClass = null;
        try {
            if (aiJumpBean != null)
                jumpClass = Class.forName(aiJumpBean.getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (jumpClass != null) {
            Intent intent = new Intent(this, jumpClass);
            // Targets with an empty type get extras only for 00046: the driver is cached by id,
            // and lineId is the organ id or else the parent organ of the cached driver.
            if (TextUtils.isEmpty(aiJumpBean.getType())) {
                if ("00046".equals(menuId)) {
                    intent.putExtra("type", "ORGAN");
                    intent.putExtra("tag", "DRIVER");
                    if (!TextUtils.isEmpty(driverId)) {
                        CacheManage.getInstance().saveDriverById(driverId);
                    }
                    if (!TextUtils.isEmpty(organId)) {
                        intent.putExtra("lineId", organId);
                    } else {
                        OrganizationEntity parentEntity = OrganizationManage.getInstance().
                                getParentOrgan(CacheManage.getInstance().getDriver());
                        if (parentEntity != null)
                            intent.putExtra("lineId", parentEntity.getId());
                    }
                }
            } else {
                // A time code resolves to a date: "08" means the last thirty days, any other code
                // matches a CloudTime timeType. The last match wins, and with no match it stays
                // null.
                String timeCode = aiResultInfo.getTime_cd();
                DateEntity dateEntity = null;
                if (!TextUtils.isEmpty(timeCode)) {
                    //返回为时间编码
                    if (timeCode.equals("08")) {
                        //前三十天
                        dateEntity = CloudTime.getInstance().getLastThirdtyday2();
                    } else {
                        for (DateEntity entity : CloudTime.getInstance().getDates()) {
                            if (timeCode.equals(entity.getTimeType()))
                                dateEntity = entity;
                        }
                    }
                }
                // Menus 00002 to 00004 default to date index 1 and get behavior extras. Menus
                // 00005, 00006, 00009 and 00011 always use index 3. The calendar menus get a date
                // only if one was resolved. Menus 00007 and 00008 default to index 3 and get
                // warning extras.
                switch (menuId) {
                    case "00002":
                    case "00003":
                    case "00004":
                        if (dateEntity != null) {
                            intent.putExtra("selectedDate", dateEntity);
                        } else
                            intent.putExtra("selectedDate", CloudTime.getInstance().getDates().get(1));
                        if (!TextUtils.isEmpty(aiResultInfo.getThree_cd()))
                            intent.putExtra("behavior_type", aiResultInfo.getThree_cd());
                        if (!TextUtils.isEmpty(aiResultInfo.getBhvName()))
                            intent.putExtra("behavior_name", aiResultInfo.getBhvName());
                        break;
                    case "00005":
                    case "00006":
                    case "00009":
                    case "00011":
                        intent.putExtra("selectedDate", CloudTime.getInstance().getDates().get(3));
                        break;
                    //日历选择日期
                    case "00017":
                    case "00018":
                    case "00020":
                    case "00021":
                    case "00022":
                    case "00023":
                        if (dateEntity != null)
                            intent.putExtra("selectedDate", dateEntity);
                        break;
                    case "00007":
                    case "00008":
                        if (dateEntity != null) {
                            intent.putExtra("selectedDate", dateEntity);
                        } else
                            intent.putExtra("selectedDate", CloudTime.getInstance().getDates().get(3));
                        if (!TextUtils.isEmpty(aiResultInfo.getThree_cd()))
                            intent.putExtra("warn_type", aiResultInfo.getThree_cd());
                        if (!TextUtils.isEmpty(aiResultInfo.getBhvName()))
                            intent.putExtra("warn_name", aiResultInfo.getBhvName());
                        break;
                    //驾驶员排名
                    case "00029":
                        // Driver ranking with a driver id opens in driver mode and caches that
                        // driver; without a driver id it opens in line mode.
                        if (!TextUtils.isEmpty(driverId)) {
                            intent.putExtra("tag", "DRIVER");
                            intent.putExtra("lineId", lineId);
                            for (OrganizationEntity entity : OrganizationManage.getInstance().getAllDriver()) {
                                if (entity.getId().equals(driverId)) {
                                    CacheManage.getInstance().saveDriver(entity);
                                    break;
                                }
                            }
                        } else
                            intent.putExtra("tag", "LINE");
                        break;
                }
                // Depending on the target's type, the chosen car, line or driver is cached by id
                // and the matching "type" extra is set.
                switch (aiJumpBean.getType()) {
                    //多版本
                    case "car":
                        if (!TextUtils.isEmpty(carId))
                            CacheManage.getInstance().saveCarById(carId);
                        intent.putExtra("type", "CAR");
                        break;
                    case "line":
                        if (!TextUtils.isEmpty(lineId))
                            CacheManage.getInstance().saveLineById(lineId);
                        intent.putExtra("type", "LINE");
                        break;
                    case "driver":
                        if (!TextUtils.isEmpty(driverId))
                            CacheManage.getInstance().saveDriverById(driverId);
                        intent.putExtra("type", "DRIVER");
                        break;
                }
            }
            // The dialog closes itself, hiding the keyboard, right after starting the target.
            startActivity(intent);
            finishSelf();
        }
    }

    /**
     * 语音结果回调
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // Each callback adds its parsed text. Any non-empty text cancels the idle close while the
        // user speaks.
        String text = JsonParser.parseIatResult(results.getResultString());
        mIatResults.append(text);
        if (!text.isEmpty())
            handler.removeCallbacks(task);
        //展示原始文字
        String question = mIatResults.toString().contains("soc") ?
                mIatResults.toString().replace("soc", "SOC") : mIatResults.toString();
        showResultView(3);
        mTvQuestion.setText("“" + question + "”");
        // The final piece ends the recording session. Nothing heard leads to the no-result page;
        // otherwise the question is sent.
        if (isLast) {
            resetTimeTask();
            isSayAll = false;
            mTvSayTip.setText(getString(R.string.click_speak));
            viewVoiceLine.stop();
            if (TextUtils.isEmpty(mIatResults.toString())) {
                questionFail();
            } else
                uploadVoice();
        }
    }

    /**
     * 初始化讯飞听写和合成
     */
    private void initIFlyTek() {
        // Both engines are created with init listeners that log the code and show a toast on
        // failure. Their parameters are set right after creation.
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        mTts = SpeechSynthesizer.createSynthesizer(this, mTtsInitListener);
        setLatParam();
        setTtsParam();
    }

    /**
     * 设置语音听写参数
     */
    private void setLatParam() {
        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "10000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "1500");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
        // 设置音频保存格式
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // 设置音频保存路径
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, getExternalCacheDir().getAbsolutePath() + "/msc/iat.wav");
    }

    /**
     * 设置语音合成参数
     */
    private void setTtsParam() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // Set by a raw key string rather than a SpeechConstant field.
        mTts.setParameter("tts_data_notify", "1");
        // 设置在线合成发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        // 设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "50");
        // 设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        // 设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "50");
        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        // 设置音频保存格式
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        // 设置语音合成文件保存路径
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, getExternalCacheDir().getAbsolutePath() + "/msc/tts.pcm");
    }

    /**
     * Used by the idle task, by the close and root taps, by search and after every jump.
     */
    private void finishSelf() {
        hideKeyBoard();
        finish();
    }

    private void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(mEdtSay.getWindowToken(), 0);
    }

    private void showKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(mEdtSay, 0);
    }

    /**
     * Down cancels the idle task and sets touchDown so resetTimeTask does nothing during the
     * touch; up re-arms it. The event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDown = true;
            handler.removeCallbacks(task);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchDown = false;
            resetTimeTask();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onStop() {
        // Cancels a running recording, pauses speech, resets the tip and stops the wheel and the
        // idle task, so a hidden dialog is not closed by the timer.
        super.onStop();
        if (mIat != null && mIat.isListening())
            mIat.cancel();
        if (mTts != null) mTts.pauseSpeaking();
        isSayAll = false;
        mTvSayTip.setText(R.string.click_speak);
        mWvDefaultQuestion.stopAutoPlay();
        handler.removeCallbacks(task);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Speech paused in onStop resumes; the wheel plays again only if its page is showing.
        if (mTts != null) mTts.resumeSpeaking();
        if (mWvDefaultQuestion.getVisibility() == View.VISIBLE)
            mWvDefaultQuestion.startAutoPlay();
    }

    @Override
    protected void onDestroy() {
        // Releases both speech engines, stops the animations and clears pending handler work, so
        // no delayed close or page switch runs after destruction.
        super.onDestroy();
        if (mIat != null && mIat.isListening())
            mIat.destroy();
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        mWvDefaultQuestion.stopAutoPlay();
        viewVoiceLine.stop();
        mDisposable.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Regaining focus, e.g. after the keyboard or another window, restarts the countdown.
        if (hasFocus) {
            resetTimeTask();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发送
            case R.id.btn_send:
                if (!TextUtils.isEmpty(mEdtSay.getText().toString().trim())) {
                    if (mTts != null && mTts.isSpeaking())
                        mTts.stopSpeaking();
                    showResultView(3);
                    mTvQuestion.setText("“" + mEdtSay.getText().toString() + "”");
                    mEdtSay.setText("");
                    uploadVoice();
                } else {
                    mEdtSay.setText("");
                    ToastTools.showCustom(this, "不能发送空白消息");
                }
                break;
            // Switches between voice mode (tap tip) and text mode (edit box plus send button).
            // Entering text mode ends any active recording and opens the keyboard.
            case R.id.img_change:
                isKeyboard = !isKeyboard;
                if (isKeyboard) {
                    if (isSayAll) {
                        isSayAll = false;
                        viewVoiceLine.stop();
                        mTvSayTip.setText(R.string.click_speak);
                        if (mIat != null) mIat.cancel();
                    }
                    mImgChange.setImageResource(R.mipmap.icon_voice);
                    mTvSayTip.setVisibility(View.GONE);
                    mEdtSay.setVisibility(View.VISIBLE);
                    mEdtSay.setText("");
                    mBtnSend.setVisibility(View.VISIBLE);
                    mEdtSay.requestFocus();
                    showKeyBoard();
                } else {
                    mImgChange.setImageResource(R.mipmap.icon_keyboard);
                    mTvSayTip.setVisibility(View.VISIBLE);
                    mEdtSay.setVisibility(View.GONE);
                    mBtnSend.setVisibility(View.GONE);
                    hideKeyBoard();
                }
                break;
            case R.id.iv_close:
            // A tap on the root area or the close icon dismisses the dialog.
            case com.braratra.cloud.captain.R.id.ll_root:
                finishSelf();
                break;
            // The tip toggles recording, and both directions need a network connection. Starting
            // clears previous results and the question, and shows the default-question wheel while
            // listening. Stopping marks the end as user-initiated (isThreeSecond false), and the
            // recognizer then delivers its final result through onResult.
            case R.id.tv_say_tip:
                if (!isSayAll) {
                    //开始录音
                    if (CommonUtil.isNetworkConnected(this)) {
                        isThreeSecond = true;
                        isSayAll = true;
                        if (mTts != null && mTts.isSpeaking())
                            mTts.stopSpeaking();
                        mTvSayTip.setText(getString(R.string.say_all));
                        viewVoiceLine.start();
                        mIatResults.delete(0, mIatResults.length());
                        mTvQuestion.setText("");
                        showResultView(4);
                        mIat.startListening(mRecognizerListener);
                    } else
                        questionError();
                } else {
                    //结束录音
                    if (CommonUtil.isNetworkConnected(this)) {
                        isThreeSecond = false;
                        if (mIat != null && mIat.isListening()) {
                            mIat.stopListening();
                        }
                        if (mTts != null && mTts.isSpeaking()) {
                            mTts.stopSpeaking();
                        }
                    } else {
                        questionError();
                        isSayAll = false;
                        mTvSayTip.setText(getString(R.string.click_speak));
                    }
                }
                break;
            // Opens the search screen matching appearName. For any other value nothing is started,
            // but the dialog still closes.
            case R.id.tv_search:
                if (appearName.equals("首页"))
                    startActivity(new Intent(this, OrganSearchAllActivity.class).putExtra("featuresType", "HOME"));
                else if (appearName.equals("线路"))
                    startActivity(new Intent(this, OrganSearchActivity.class).putExtra("type", "LINE")
                            .putExtra("jump_flag", "LineFragment"));
                else if (appearName.equals("车辆"))
                    startActivity(new Intent(this, OrganSearchActivity.class).putExtra("type", "CAR")
                            .putExtra("jump_flag", "CarFragment"));
                else if (appearName.equals("驾驶员"))
                    startActivity(new Intent(this, OrganSearchActivity.class).putExtra("type", "DRIVER")
                            .putExtra("jump_flag", "DriverFragment"));
                finishSelf();
                break;
        }
    }

    /**
     * Receives recognizer events: speech start and end, errors, partial results and volume for the
     * voice line.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            isEndSpeech = false;
            mTvAIStatus.setText(R.string.ai_listening);
        }

        @Override
        public void onError(SpeechError error) {
            viewVoiceLine.stop();
            // These error codes lead to the network-error page and end the session.
            if (error.getErrorCode() == 20001 || error.getErrorCode() == 20002 || error.getErrorCode() == 20003
                    | error.getErrorCode() == 10114 | error.getErrorCode() == 10120
                    | error.getErrorCode() == 10202 | error.getErrorCode() == 10204
                    | error.getErrorCode() == 10205 | error.getErrorCode() == 10212) {
                questionError();
                isSayAll = false;
                mTvSayTip.setText(getString(R.string.click_speak));
            } else if (error.getErrorCode() == 10118 && !isThreeSecond && "您好像没有说话哦".equals(error.getErrorDescription())) {
                mTvAnswer.setText("");
                showResultView(1);
                mTvSupplyTip.setText(R.string.ai_listen_tip);
                startSpeech(mTvSupplyTip.getText().toString());
                isSayAll = false;
                mTvSayTip.setText(getString(R.string.click_speak));
            } else {
                if (isEndSpeech) {
                    showResultView(4);
                    isSayAll = false;
                    mTvSayTip.setText(getString(R.string.click_speak));
                }
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onEndOfSpeech() {
            isEndSpeech = true;
        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            printResult(recognizerResult, isLast);
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
            // The reported volume is scaled by 8 for the voice line view.
            viewVoiceLine.setVolume(i * 8);
        }
    };

    /**
     * The idle timer is cancelled when speaking starts and re-armed on completion, so the
     * countdown runs from the end of each utterance.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onBufferProgress(int progress, int startPos, int endPos, String info) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            resetTimeTask();
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {
        }

        @Override
        public void onSpeakBegin() {
            handler.removeCallbacks(task);
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakProgress(int currentProgress, int allProgress, int currentPos) {
        }

        @Override
        public void onSpeakResumed() {
        }
    };

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // Logs the recognizer's init code and shows a toast if it is not SUCCESS.
            Log.e(TAG, "SpeechRecognizer init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastTools.showCustom(AIDialogActivity.this, "初始化失败，错误码：" + code);
            }
        }
    };

    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            if (code != ErrorCode.SUCCESS) {
                ToastTools.showCustom(AIDialogActivity.this, "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * Removing before posting leaves at most one pending close, 10,000 ms after the latest
     * activity. While touchDown is set nothing is scheduled; the touch-up event re-arms it.
     */
    private void resetTimeTask() {
        if (!touchDown) {
            handler.removeCallbacks(task);
            handler.postDelayed(task, 1000 * 10L);
        }
    }

    //退出当前页
    private Runnable task = () -> finishSelf();

    /**
     * The first call builds the animator after layout, inside post, so getX and getY are valid. It
     * moves the icon around a 4 dp circle centered on its position, once per second, repeating
     * forever. Later calls restart the same animator.
     */
    private void startSearchAnimation() {
        mIvSearch.setVisibility(View.VISIBLE);
        if (searchAnimator == null) {
            mIvSearch.post(() -> {
                Path dst = new Path();
                dst.addCircle(mIvSearch.getX(), mIvSearch.getY(), ScreenHelper.dip2Px(this, 4),
                        Path.Direction.CW);
                PathMeasure measure = new PathMeasure(dst, true);
                searchAnimator = ValueAnimator.ofFloat(0, measure.getLength());
                searchAnimator.setDuration(1000).setInterpolator(new LinearInterpolator());
                searchAnimator.setRepeatCount(ValueAnimator.INFINITE);
                float[] coords = new float[2];
                searchAnimator.addUpdateListener(animation -> {
                    measure.getPosTan((Float) animation.getAnimatedValue(), coords, null);
                    mIvSearch.setX(coords[0]);
                    mIvSearch.setY(coords[1]);
                });
                searchAnimator.start();
            });
        } else
            searchAnimator.start();
    }

    /**
     * Shows the no-result answer with three random home questions as String items, which are
     * resent when clicked.
     */
    private void questionFail() {
        mTvAIStatus.setText(R.string.ai_speaking);
        mTvAnswer.setText(R.string.ai_ask_no_result);
        mTvSupplyTip.setText(R.string.ai_supply_exclude_tip);
        showResultView(1);
        mSupplyAdapter.setData(getRandomHomeQuestions());
        startSpeech(mTvAnswer.getText().toString());
    }

    /**
     * Shows the network-error page and speaks its text.
     */
    private void questionError() {
        mTvAIStatus.setText(R.string.ai_speaking);
        showResultView(5);
        startSpeech(mTvNetError.getText().toString());
    }

    /**
     * 显示不同的page
     */
    private void showResultView(int type) {
        mLlResult.setVisibility(View.GONE);
        mLlPursueResult.setVisibility(View.GONE);
        mTvQuestion.setVisibility(View.GONE);
        mTvAnswer.setVisibility(View.GONE);
        rvSelectTime.setVisibility(View.GONE);
        mWvDefaultQuestion.setVisibility(View.GONE);
        mWvDefaultQuestion.stopAutoPlay();
        mTvNetError.setVisibility(View.GONE);
        switch (type) {
            case 0:
                //查询
                break;
            case 1:
                //显示Answer + Supply
                mLlResult.setVisibility(View.VISIBLE);
                rvSupply.setVisibility(View.VISIBLE);
                mTvSupplyTip.setVisibility(View.VISIBLE);
                if (!mTvAnswer.getText().toString().isEmpty())
                    mTvAnswer.setVisibility(View.VISIBLE);
                break;
            case 2:
                //显示Pursue
                mLlPursueResult.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvQuestion.setVisibility(View.VISIBLE);
                break;
            case 4:
                mWvDefaultQuestion.setVisibility(View.VISIBLE);
                mWvDefaultQuestion.startAutoPlay();
                break;
            case 5:
                mTvNetError.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Speech happens only when the cached setting is "1". Otherwise nothing is spoken and no
     * completion callback re-arms the idle timer.
     */
    private void startSpeech(String message) {
        if ("1".equals(CacheManage.getInstance().getAIInitVoice()))
            mTts.startSpeaking(message, mTtsListener);
    }

    /**
     * Stops both output and input: ongoing speech and any recognition in progress.
     */
    private void stopSpeech() {
        if (mTts != null && mTts.isSpeaking()) {
            mTts.stopSpeaking();
        }
        if (mIat != null)
            mIat.cancel();
    }

    /**
     * 判断跳转界面条件是否满足
     */
    private boolean isJumpFeasible(AIResultInfo resultInfo) {
        switch (resultInfo.getMenu_id()) {
            //里程油耗
            case "00025":
            case "00026":
            case "00027":
            case "00032":
                return hasNewEnergyCar("line", resultInfo.getLine_id());
            //能耗明细
            case "00037":
            case "00038":
            case "00039":
                return hasNewEnergyCar("car", resultInfo.getCar_id());
            //充电记录
            case "00030":
                return hasChargeRecord("line", resultInfo.getLine_id());
            case "00031":
                return hasChargeRecord("car", resultInfo.getCar_id());
        }
        return true;
    }

    /**
     * 过滤缺省提词为无用的功能，如里程油耗、充电记录
     */
    private void filterNewEnergy(AIResultInfo resultInfo, String mark) {
        List<AIResultInfo.BuChangBean> buChangList = resultInfo.getBuchang();
        List<AIResultInfo.ParamsBean> paramsList = resultInfo.getParams();
        List<Object> removeList = new ArrayList<>();
        if (mark.equals("buChang")) {
            if (buChangList != null && !buChangList.isEmpty()) {
                for (AIResultInfo.BuChangBean bean : buChangList) {
                    String menuId = bean.getAnswer();
                    if (TextUtils.isEmpty(menuId))
                        continue;
                    switch (menuId) {
                        //里程油耗
                        case "00025":
                        case "00026":
                        case "00027":
                        case "00032":
                            if (!hasNewEnergyCar("line", resultInfo.getLine_id()))
                                removeList.add(bean);
                            break;
                        //能耗明细
                        case "00037":
                        case "00038":
                        case "00039":
                            if (!hasNewEnergyCar("car", resultInfo.getCar_id()))
                                removeList.add(bean);
                            break;
                        //充电记录
                        case "00030":
                            if (!hasChargeRecord("line", resultInfo.getLine_id()))
                                removeList.add(bean);
                            break;
                        case "00031":
                            if (!hasChargeRecord("car", resultInfo.getCar_id()))
                                removeList.add(bean);
                            break;
                    }
                }
                buChangList.removeAll(removeList);
            }
        } else if (mark.equals("params")) {
            if (paramsList != null && !paramsList.isEmpty()) {
                for (AIResultInfo.ParamsBean bean : paramsList) {
                    if (TextUtils.isEmpty(resultInfo.getMenu_id()))
                        continue;
                    switch (resultInfo.getMenu_id()) {
                        //里程油耗
                        case "00025":
                        case "00026":
                        case "00027":
                        case "00032":
                            if (!hasNewEnergyCar("line", bean.getLine_id()))
                                removeList.add(bean);
                            break;
                        //能耗明细
                        case "00037":
                        case "00038":
                        case "00039":
                            if (!hasNewEnergyCar("car", bean.getCar_id()))
                                removeList.add(bean);
                            break;
                        //充电记录
                        case "00030":
                            if (!hasChargeRecord("line", bean.getLine_id()))
                                removeList.add(bean);
                            break;
                        case "00031":
                            if (!hasChargeRecord("car", bean.getCar_id()))
                                removeList.add(bean);
                            break;
                    }
                }
                paramsList.removeAll(removeList);
            }
        }
    }

    /**
     * 判断是否含有充电车型
     */
    private boolean hasChargeRecord(String type, String lineOrCarId) {
        OrganizationEntity newEnergyEntity = null;
        if ("line".equals(type)) {
            if (!TextUtils.isEmpty(lineOrCarId)) {
                for (OrganizationEntity entity : OrganizationManage.getInstance().getAllLines()) {
                    if (entity.getId().equals(lineOrCarId)) {
                        newEnergyEntity = entity;
                        break;
                    }
                }
            } else
                newEnergyEntity = CacheManage.getInstance().getLine();
            if (newEnergyEntity != null) {
                List<OrganizationEntity> list = OrganizationManage.getInstance().getChildOrgans(newEnergyEntity);
                for (OrganizationEntity organEntity : list) {
                    if (organEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_2.getFlag()) ||
                            organEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_5.getFlag()))
                        return true;
                }
            }
        } else {
            if (!TextUtils.isEmpty(lineOrCarId)) {
                for (Map.Entry<String, OrganizationEntity> entry : OrganizationManage.getInstance().getCars().entrySet()) {
                    if (entry.getValue().getId().equals(lineOrCarId)) {
                        newEnergyEntity = entry.getValue();
                        break;
                    }
                }
            } else
                newEnergyEntity = CacheManage.getInstance().getCar();
            if (newEnergyEntity != null) {
                return (newEnergyEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_2.getFlag()) ||
                        newEnergyEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_5.getFlag()));
            }
        }
        return false;
    }

    /**
     * 是否含有新能源
     */
    private boolean hasNewEnergyCar(String type, String lineOrCarId) {
        OrganizationEntity newEnergyEntity = null;
        if (type.equals("line")) {
            if (!TextUtils.isEmpty(lineOrCarId)) {
                for (OrganizationEntity entity : OrganizationManage.getInstance().getAllLines()) {
                    if (entity.getId().equals(lineOrCarId)) {
                        newEnergyEntity = entity;
                        break;
                    }
                }
            } else
                newEnergyEntity = CacheManage.getInstance().getLine();
            if (newEnergyEntity != null) {
                List<OrganizationEntity> list = OrganizationManage.getInstance().getChildOrgans(newEnergyEntity);
                for (OrganizationEntity organEntity : list) {
                    if (organEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_1.getFlag()) ||
                            organEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_2.getFlag()) ||
                            organEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_5.getFlag()))
                        return true;
                }
            }
        } else if (type.equals("car")) {
            if (!TextUtils.isEmpty(lineOrCarId)) {
                for (Map.Entry<String, OrganizationEntity> entry : OrganizationManage.getInstance().getCars().entrySet()) {
                    if (entry.getValue().getId().equals(lineOrCarId)) {
                        newEnergyEntity = entry.getValue();
                        break;
                    }
                }
            } else
                newEnergyEntity = CacheManage.getInstance().getCar();
            if (newEnergyEntity != null) {
                return (newEnergyEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_1.getFlag()) ||
                        newEnergyEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_2.getFlag()) ||
                        newEnergyEntity.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_5.getFlag()));
            }
        }
        return false;
    }

    /**
     * 解析默认生成问题
     */
    private void parseDefaultQuestion() {
        // Embedded list of objects, each a funcName with its questions. A '*' in the line, car and
        // driver questions is replaced by the cached object's name below.
        String json = "{\"obj\":[{\"funcName\":\"消息推送\",\"questions\":[\"消息推送有哪些类型\",\"消息推送有多少种方式\",\"为什么手机接收不到消息推送\"]}," +
                "{\"funcName\":\"待办事项\",\"questions\":[\"待办事项有什么用\"]},{\"funcName\":\"地图实时监控\",\"questions\":[\"地图实时监控有什么用\"]}," +
                "{\"funcName\":\"闭环管理\",\"questions\":[\"闭环管理有什么用\",\"闭环管理有什么功能\",\"闭环管理有哪些流程\"]}," +
                "{\"funcName\":\"电池寿命分析\",\"questions\":[\"电池寿命分析有什么用\"]},{\"funcName\":\"SOC与续航里程分析\",\"questions\":[\"SOC与续航里程分析有什么用\"]}," +
                "{\"funcName\":\"黑点分析\",\"questions\":[\"黑点是什么\",\"黑点分析有什么用\"]},{\"funcName\":\"驾驶员好坏识别\",\"questions\":[\"驾驶员好坏识别有什么用\"]}," +
                "{\"funcName\":\"驾驶员排名\",\"questions\":[\"驾驶员排名有什么用\"]},{\"funcName\":\"充电记录\",\"questions\":[\"充电记录有什么用\"]},{\"funcName\":\"剩余电量\"," +
                "\"questions\":[\"剩余电量\"]},{\"funcName\":\"行为明细\",\"questions\":[\"行为明细有什么用\"]},{\"funcName\":\"预警明细\",\"questions\":[\"预警明细有什么用\"]}," +
                "{\"funcName\":\"处理记录\",\"questions\":[\"处理记录有什么用\"]},{\"funcName\":\"处理统计\",\"questions\":[\"处理统计有什么用\"]},{\"funcName\":\"车辆追踪\"," +
                "\"questions\":[\"车辆追踪有什么用\"]},{\"funcName\":\"轨迹回放\",\"questions\":[\"轨迹回放有什么用\"]},{\"funcName\":\"仪表\",\"questions\":[\"仪表监控有什么用\"]}," +
                "{\"funcName\":\"发动机\",\"questions\":[\"发动机监控有什么用\"]},{\"funcName\":\"电机\",\"questions\":[\"电机监控有什么用\"]},{\"funcName\":\"电池\",\"questions\":[\"电池监控有什么用\"]}," +
                "{\"funcName\":\"电容\",\"questions\":[\"电容监控有什么用\"]},{\"funcName\":\"驾驶员画像\",\"questions\":[\"驾驶员画像有什么用\"]}," +
                "{\"funcName\":\"考勤记录\",\"questions\":[\"考勤记录有什么用\"]},{\"funcName\":\"血压历史\",\"questions\":[\"血压历史有什么用\"]},{\"funcName\":\"修订记录\",\"questions\":[\"修订记录有什么用\"]}," +
                "{\"funcName\":\"发起约谈\",\"questions\":[\"发起约谈有什么用\"]},{\"funcName\":\"首页\",\"questions\":[\"打开驾驶规范\",\"什么是驾驶员画像\",\"打开驾驶员画像\",\"什么是黑点分析\"" +
                ",\"打开行为明细\",\"处理记录有什么用\",\"打开黑点分析\",\"打开车辆行为报告\",\"什么是驾驶规范\"]},{\"funcName\":\"线路\",\"questions\":[\"打开*的驾驶规范\",\"打开*的驾驶员排名\"," +
                "\"打开*的预警明细\"]},{\"funcName\":\"车辆\",\"questions\":[\"打开*的行为报告\",\"打开*的行为明细\",\"打开*的能耗报告\"]},{\"funcName\":\"驾驶员\",\"questions\":[\"打开*的驾驶员画像\"," +
                "\"打开*的总排名\",\"打开*的相似度分析\"]}]}";
        // The parsed list is also passed to AIProcessUtil for its default-question setup.
        ListResponse<AIQuestions> listResponse = (ListResponse) ResponseParser.toListResponse(json, AIQuestions.class);
        if (listResponse != null)
            AIProcessUtil.initDefaultQuestion(listResponse);
        appearName = CacheManage.getInstance().getWhereAppear();
        // The 首页 entry comes before the 线路, 车辆 and 驾驶员 entries, so homeDefaultQuestions is already
        // filled when the current screen's entry matches, and the break after adding its questions
        // stops the loop.
        for (AIQuestions aiQuestions : listResponse.getData()) {
            if (aiQuestions.getFuncName().equals("首页")) {
                homeDefaultQuestions.addAll(aiQuestions.getQuestions());
            }
            if (aiQuestions.getFuncName().equals(appearName)) {
                switch (appearName) {
                    // For the home screen, three random home questions fill the wheel, and the
                    // method returns right away.
                    case "首页":
                        defaultQuestions.addAll(getRandomHomeQuestions());
                        return;//首页直接刷新
                    case "线路":
                        // Line placeholders are replaced only when a line is cached. The car and
                        // driver cases read the cached object without a check.
                        if (CacheManage.getInstance().getLine() != null)
                            for (int i = 0; i < aiQuestions.getQuestions().size(); i++) {
                                String question = aiQuestions.getQuestions().get(i).replace("*",
                                        CacheManage.getInstance().getLine().getName());
                                // Replacements are written back into the parsed question list in
                                // place.
                                aiQuestions.getQuestions().set(i, question);
                            }
                        break;
                    case "车辆":
                        for (int i = 0; i < aiQuestions.getQuestions().size(); i++) {
                            String question = aiQuestions.getQuestions().get(i).replace("*",
                                    CacheManage.getInstance().getCar().getName());
                            aiQuestions.getQuestions().set(i, question);
                        }
                        break;
                    case "驾驶员":
                        for (int i = 0; i < aiQuestions.getQuestions().size(); i++) {
                            String question = aiQuestions.getQuestions().get(i).replace("*",
                                    CacheManage.getInstance().getDriver().getName());
                            aiQuestions.getQuestions().set(i, question);
                        }
                        break;
                }
                defaultQuestions.addAll(aiQuestions.getQuestions());
                if (!homeDefaultQuestions.isEmpty())
                    break;
            }
        }
    }

    /**
     * Draws random indices until three distinct questions are collected, skipping duplicates, so
     * the home list needs at least three distinct entries. The embedded data has nine.
     */
    private List<String> getRandomHomeQuestions() {
        List<String> defaultQuestions = new ArrayList<>();
        Random random = new Random();
        while (defaultQuestions.size() < 3) {
            int number = random.nextInt(homeDefaultQuestions.size());
            String question = homeDefaultQuestions.get(number);
            if (!defaultQuestions.contains(question))
                defaultQuestions.add(question);
        }
        return defaultQuestions;
    }
}
