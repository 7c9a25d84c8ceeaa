/*
 * Shows a centered dialog for handling a warning or behavior record. The user either sends a voice
 * message, chosen from templates or typed as custom text, or marks the record handled, and may
 * pick a behavior reason and a remark before submitting. The constructor inflates the layout,
 * wires the listeners and starts fetching the voice templates and then the behavior templates into
 * the two lists that the dropdown popups show. Callers set the record id, time, car id, warn flag
 * and remark before show(). On submit, isWarn picks which request is sent; a successful submit
 * closes the dialog and notifies OnDealFinishListener. The context must be a BaseActivity, because
 * every request casts it.
 */
package com.braratra.captain.ui.main.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braratra.captain.R;
import com.braratra.captain.adapter.CommonAdapter;
import com.braratra.captain.adapter.CommonViewHolder;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.entity.CodeDesc;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.MaxHeightView;
import com.braratra.captain.view.popup.CommonPopupWindow;
import com.braratra.captain.view.progress.LoadProgress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GlobalWarnDealDialog implements View.OnClickListener {

    /**
     * Filled by getCodeList; when data arrives, index 0 is the custom entry, which the popup click
     * handler treats specially by position.
     */
    private final List<CodeDesc> voiceCodeList = new ArrayList<>();
    /**
     * Filled by getBhvTemplateManagement; the chosen item's templateId becomes bhvReasonId.
     */
    private final List<CodeDesc> bhvCodeList = new ArrayList<>();
    private Context context;
    //原因id
    private String bhvReasonId = "";
    private String rcrdId = "";
    private String rcrdTime = "";
    private String carId = "";
    /**
     * Switched by the radio group listener; it also decides whether submit validates the voice
     * description and whether content or dealDesc is sent.
     */
    private String dealType = TYPE_VOICE;
    // 默认是否是提醒报警
    private boolean isWarn = true;
    /**
     * The preset remark from setRemark; tab changes keep the remark only while it still equals
     * this value.
     */
    private String originRemark;
    private boolean whetherToSendVoice;
    /**
     * Server values for dealWay: voice delivery and mark-as-handled.
     */
    private static final String TYPE_VOICE = "DEALW0001";
    private static final String TYPE_DEAL = "DEALW0002";

    private RadioGroup radioGroup;
    private RadioButton rb_deal;
    private LinearLayout llVoice;
    private EditText mEdtRemark;
    private EditText mEdtVoiceDescribe;
    // 语音描述
    private String voiceDesc;
    private TextView mTvTitle, mTvSelectModel, mTvSelectModelBhv, mTvDeal, tvHint;
    private CommonPopupWindow popupWindow;
    private Dialog dialog;
    private ImageView ivArrowVoice, ivArrowBhv;
    /**
     * Both popups share the single popupWindow field, so these flags record which one is open for
     * the toggle logic in onClick.
     */
    private boolean isShowVoicePop, isShowBhvPop;

    public GlobalWarnDealDialog(Context context) {
        this.context = context;
        //得到屏幕宽度
        View mView = View.inflate(context, R.layout.dialog_deal_bhv, null);
        // Dialog width is the screen width less 50dp; if dip2Px turns 50dp into 150px, a 1080px
        // screen gives 930px.
        int width = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);

        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(mView);
        // Neither an outside touch nor back dismisses it; only the close and cancel buttons or a
        // successful submit do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        initView(mView);
    }

    private void initView(View view) {
        RelativeLayout mClose = (RelativeLayout) view.findViewById(R.id.relative_close);
        mTvDeal = (TextView) view.findViewById(R.id.txv_deal);
        tvHint = (TextView) view.findViewById(R.id.tvHint);
        TextView mTvCancel = (TextView) view.findViewById(R.id.txv_cancel);

        LinearLayout mLlSelectModel = (LinearLayout) view.findViewById(R.id.ll_selectModel);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mTvSelectModel = (TextView) view.findViewById(R.id.tv_selectModel);
        mTvSelectModelBhv = (TextView) view.findViewById(R.id.tv_selectModel_bhv);
        mEdtVoiceDescribe = (EditText) view.findViewById(R.id.et_voice_describe);
        mEdtRemark = (EditText) view.findViewById(R.id.et_remark);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_tab);
        rb_deal = (RadioButton) view.findViewById(R.id.rb_deal);
        llVoice = (LinearLayout) view.findViewById(R.id.ll_voice);
        ivArrowVoice = (ImageView) view.findViewById(R.id.image);
        ivArrowBhv = (ImageView) view.findViewById(R.id.image_bhv);
        LinearLayout llSelectModelBhv = (LinearLayout) view.findViewById(R.id.ll_selectModel_bhv);

        initRadioGroup();
        initEditView();

        mClose.setOnClickListener(this);
        mTvDeal.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mLlSelectModel.setOnClickListener(this);
        llSelectModelBhv.setOnClickListener(this);
        // Loading starts during construction, so a popup opened before the responses arrive shows
        // a short or empty list.
        getCodeList();
    }

    private void initRadioGroup() {
        // Any tab change resets the behavior reason, because the reason applies to one handling
        // type only.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            hideSoftKeyboard();

            mTvSelectModelBhv.setText("请选择行为原因");
            mTvSelectModelBhv.setTextColor(ContextCompat.getColor(context, R.color.color_CFCFCF));
            bhvReasonId = "";
            // With preset "abc", an edited "abcd" is cleared but "abc" is kept; if setRemark was
            // never called, originRemark is null and the remark is always cleared.
            if (!mEdtRemark.getText().toString().trim().equals(originRemark)) {
                mEdtRemark.setText("");
            }
            switch (checkedId) {
                case R.id.rb_voice:
                    llVoice.setVisibility(View.VISIBLE);
                    mTvDeal.setText(R.string.issue);
                    dealType = TYPE_VOICE;
                    break;
                case R.id.rb_deal:
                    llVoice.setVisibility(View.GONE);
                    mTvDeal.setText("标记已处理");
                    dealType = TYPE_DEAL;
                    break;
            }
        });
    }

    private void initEditView() {
        mEdtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入框内文字不能超过一百字
                if (editable.length() > 100) editable.delete(100, 101);
            }
        });

        mEdtVoiceDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输入框内文字不能超过30字
                if (editable.length() > 30) editable.delete(30, 31);
            }
        });
    }

    private void getCodeList() {
        // The context cast throws ClassCastException if the dialog was built with something other
        // than a BaseActivity.
        RequestMethod.getInstance().getVoiceDeliveryTemplateManagement((BaseActivity) context, new RxObserver<ListResponse<CodeDesc>>() {
            @Override
            protected void onSuccess(ListResponse<CodeDesc> response) {
                if (response.getData() != null) {
                    //自定义
                    CodeDesc customDesc = new CodeDesc();
                    customDesc.setCommentText("自定义");
                    voiceCodeList.add(customDesc);
                    voiceCodeList.addAll(response.getData());
                }
            }

            @Override
            protected void onFinished() {
                // The behavior request is chained from onFinished rather than onSuccess, so it
                // starts when the voice request's completion callback runs.
                getBhvTemplateManagement();
            }
        });
    }

    private void getBhvTemplateManagement() {
        RequestMethod.getInstance().getBhvTemplateManagement((BaseActivity) context, new RxObserver<ListResponse<CodeDesc>>() {
            @Override
            protected void onSuccess(ListResponse<CodeDesc> response) {
                if (response.getData() != null) {
                    bhvCodeList.addAll(response.getData());
                }
            }

            @Override
            protected void onFinished() {
            }
        });
    }

    private void showSoftInput(final View view) {
        // The 300 ms delay on a Timer thread lets the just-shown field take focus before the
        // keyboard is requested for it.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, 0);
            }
        }, 300);
    }

    public void setWhetherToSendVoice(boolean whetherToSendVoice) {
        this.whetherToSendVoice = whetherToSendVoice;
        // Checking rb_deal fires the radio listener, which hides the voice section and sets
        // dealType to TYPE_DEAL, so only mark-handled is possible.
        if (!whetherToSendVoice) {
            radioGroup.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
            rb_deal.setChecked(true);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
        }
    }

    private void dealWarn() {
        LoadProgress mLoadProgress = new LoadProgress(context, R.style.custom_dialog);
        mLoadProgress.setCancelable(false);
        mLoadProgress.show();

        // LinkedHashMap keeps the parameters in insertion order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("rcrdId", rcrdId);
        map.put("dealWay", dealType);
        // The voice text is sent only for voice delivery; mark-handled omits the key entirely.
        if (dealType.equals(TYPE_VOICE)) {
            map.put("content", voiceDesc);
        }
        map.put("dealBhvDetail", bhvReasonId);
        map.put("remark", mEdtRemark.getText().toString());

        RequestMethod.getInstance().dealPhoneEarlyWarningBhv((BaseActivity) context, map, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastTools.showCustom(context, "处理成功");
                // The dialog closes before the listener runs, so the listener sees it dismissed.
                close();
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            protected void onFinished() {
                // Dismissed in onFinished so the progress dialog goes away whatever the outcome.
                mLoadProgress.dismiss();
            }
        });
    }

    /**
     * Same flow as dealWarn, but adds rcrdTime and carId, sends the voice text under dealDesc, and
     * calls saveOrUpdateDeal.
     */
    private void dealBehavior() {

        LoadProgress mLoadProgress = new LoadProgress(context, R.style.custom_dialog);
        mLoadProgress.setCancelable(false);
        mLoadProgress.show();

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("rcrdId", rcrdId);
        map.put("rcrdTime", rcrdTime);
        map.put("carId", carId);
        map.put("dealWay", dealType);
        if (dealType.equals(TYPE_VOICE)) {
            map.put("dealDesc", voiceDesc);
        }
        map.put("dealBhvDetail", bhvReasonId);
        map.put("remark", mEdtRemark.getText().toString());

        RequestMethod.getInstance().saveOrUpdateDeal((BaseActivity) context, map, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                ToastTools.showCustom(context, "处理成功");
                close();
                if (listener != null) {
                    listener.onFinish();
                }
            }

            @Override
            protected void onFinished() {
                mLoadProgress.dismiss();
            }
        });
    }

    private void showPopupWindow(String type) {
        if (popupWindow != null) {
            popupWindow = null;
        }
        List<CodeDesc> list;
        TextView answerView;
        // "voice" selects the voice list and field; any other value selects the behavior list and
        // field.
        if ("voice".equals(type)) {
            list = voiceCodeList;
            answerView = mTvSelectModel;
            isShowVoicePop = true;
            isShowBhvPop = false;
        } else {
            list = bhvCodeList;
            answerView = mTvSelectModelBhv;
            isShowVoicePop = false;
            isShowBhvPop = true;
        }

        int width = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 90);
        popupWindow = new CommonPopupWindow(context, R.layout.view_popup_list, width, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            protected void initWindow() {
                // The popup takes no input focus, so the dialog and its edit fields keep it.
                mInstance.setFocusable(false);
            }

            @Override
            public void initView() {

                MaxHeightView maxHeightView = (MaxHeightView) contentView.findViewById(R.id.max_height_view);
                // Caps the list at 130dp; longer lists scroll inside it.
                maxHeightView.setMaxHeight(ScreenHelper.dip2Px(context, 130));

                ListView listView = (ListView) contentView.findViewById(R.id.lv);
                listView.setAdapter(new CommonAdapter<CodeDesc>(context, list, R.layout.item_deal_message_model) {
                    @Override
                    public void bindData(CommonViewHolder holder, CodeDesc item) {
                        TextView textView = (TextView) holder.getView(R.id.tv_message);
                        textView.setText(item.getCommentText());
                    }
                });
            }

            @Override
            public void initEvent() {
                ListView listView = (ListView) contentView.findViewById(R.id.lv);
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if ("voice".equals(type)) {
                        // For the custom entry this stores its label, which onClick later detects
                        // and replaces with the typed text.
                        voiceDesc = list.get(position).getCommentText();
                        // Position 0 is the custom entry added in getCodeList, so the free-text
                        // field is shown and the keyboard opened.
                        if (position == 0) {
                            mEdtVoiceDescribe.setVisibility(View.VISIBLE);
                            mEdtVoiceDescribe.requestFocus();
                            showSoftInput(mEdtVoiceDescribe);
                        } else {
                            // 自定义时才显示输入框
                            mEdtVoiceDescribe.clearFocus();
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mEdtVoiceDescribe.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            mEdtVoiceDescribe.setVisibility(View.GONE);
                        }
                        mTvSelectModel.setText(voiceDesc);
                        mTvSelectModel.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_down);
                        isShowVoicePop = false;
                    } else {
                        CodeDesc codeDesc = list.get(position);
                        // The template id is what the server receives as dealBhvDetail; the text
                        // is only displayed.
                        bhvReasonId = codeDesc.getTemplateId();
                        mTvSelectModelBhv.setText(codeDesc.getCommentText());
                        mTvSelectModelBhv.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_down);
                        isShowBhvPop = false;
                    }
                    dismiss();
                });
            }
        };

        // Anchored directly below the field that opened it, so the list drops under its selector.
        popupWindow.showAsDropDown(answerView, 0, 0);
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setRcrdId(String rcrdId) {
        this.rcrdId = rcrdId;
    }

    public String getRcrdTime() {
        return rcrdTime;
    }

    public void setRcrdTime(String rcrdTime) {
        this.rcrdTime = rcrdTime;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setWarn(boolean warn) {
        isWarn = warn;
    }

    public void setRemark(String remark) {
        // Recorded before filling the field so the tab-change check can tell the preset apart from
        // user edits.
        this.originRemark = remark;
        mEdtRemark.setText(remark);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view inside the dialog has focus, since its window token
        // is needed.
        if (dialog.getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private OnDealFinishListener listener;

    public void setListener(OnDealFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txv_deal:
                // Voice delivery needs a description; mark-handled skips straight to sending.
                if (dealType.equals(TYPE_VOICE)) {
                    if (TextUtils.isEmpty(voiceDesc)) {
                        ToastTools.showCustom(context, "请选择语音描述");
                        return;
                    } else if ("自定义".equals(voiceDesc)) {
                        if (TextUtils.isEmpty(mEdtVoiceDescribe.getText().toString().trim())) {
                            ToastTools.showCustom(context, "请输入自定义语音描述");
                            return;
                        } else if (mEdtVoiceDescribe.getText().toString().trim().length() > 30) {
                            ToastTools.showCustom(context, "字数不能超过30个字");
                            return;
                        } else {
                            // The trimmed typed text replaces the custom label so it is what gets
                            // sent.
                            voiceDesc = mEdtVoiceDescribe.getText().toString().trim();
                        }
                    }
                }
                if (isWarn) {
                    dealWarn();
                } else {
                    dealBehavior();
                }
                break;
            case R.id.relative_close:
            case R.id.txv_cancel:
                close();
                break;
            case R.id.ll_selectModel:
                hideSoftKeyboard();
                // A second tap on the voice selector closes its popup; otherwise any open behavior
                // popup is closed first, since both share one field.
                if (isShowVoicePop) {
                    popupWindow.dismiss();
                    ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_down);
                    isShowVoicePop = false;
                } else {
                    // isShowBhvPop is not cleared here because showPopupWindow resets both flags.
                    if (isShowBhvPop) {
                        popupWindow.dismiss();
                        ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_down);
                    }
                    showPopupWindow("voice");
                    ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_up);
                }
                break;
            case R.id.ll_selectModel_bhv:
                hideSoftKeyboard();
                // Mirror of the voice selector toggle for the behavior reason popup.
                if (isShowBhvPop) {
                    popupWindow.dismiss();
                    ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_down);
                    isShowBhvPop = false;
                } else {
                    if (isShowVoicePop) {
                        popupWindow.dismiss();
                        ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_down);
                    }
                    showPopupWindow("bhv");
                    ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_up);
                }
                break;
        }
    }

    /**
     * Called only after a submit request succeeds, after the dialog is closed.
     */
    public interface OnDealFinishListener {
        void onFinish();
    }
}
