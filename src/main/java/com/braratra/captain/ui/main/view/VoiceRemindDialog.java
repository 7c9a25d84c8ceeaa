/*
 * Shows a fixed-size dialog that cannot be cancelled, for sending a spoken reminder for one record
 * and vehicle. On construction it inflates the layout, wires the click targets and starts two
 * chained template requests: voice templates fill voiceCodeList behind a leading custom entry,
 * then behavior templates fill bhvCodeList. A selector click opens a drop-down list through
 * showPopupWindow, and item clicks there set voiceDesc or bhvReasonId and the shown label. The
 * send button validates the choice and calls voiceRemind, which posts rcrdId, carId, the text and
 * voiceType, then closes and notifies OnDealFinishListener on success. The setters only store
 * values that are read when the request is built, so they must be called before the user sends.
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

public class VoiceRemindDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;
    private OnDealFinishListener listener;
    private EditText mEdtRemark, mEdtVoiceDescribe;
    private TextView mTvDeal, mTvTitle, mTvSelectModel, mTvSelectModelBhv, tvHint;

    /**
     * Voice template choices. Once data has loaded, index 0 holds the locally added custom entry,
     * and the item click treats position 0 as custom.
     */
    private final List<CodeDesc> voiceCodeList = new ArrayList<>();
    private final List<CodeDesc> bhvCodeList = new ArrayList<>();
    /**
     * bhvReasonId holds the templateId of the chosen behavior item. voiceDesc stays null until a
     * voice item is chosen, and the send check treats null as nothing selected.
     */
    private String bhvReasonId = "", rcrdId = "", voiceDesc;
    private String rcrdTime = "", carId = "", originRemark;
    //预警实时语音提醒 PYYTX0001
    //行为实时语音提醒 PYYTX0002
    //预警查询语音提醒 PYYTX0003
    private String voiceType = BHV_REMIND_VOICE;
    //预警盯控语音下发
    private final static String WARN_REMIND_VOICE = "PYYTX0001";
    //行为盯控语音下发
    private final static String BHV_REMIND_VOICE = "PYYTX0002";
    //预警查询语音下发
    private final static String WARN_POP_REMIND_VOICE = "PYYTX0003";

    /**
     * Track which of the two lists is open. Both lists share the single popupWindow, so onClick
     * uses these flags either to toggle the same list closed or to dismiss one list before opening
     * the other.
     */
    private boolean whetherToSendVoice, isShowVoicePop, isShowBhvPop;
    private CommonPopupWindow popupWindow;
    private LinearLayout llVoice;
    private ImageView ivArrowVoice, ivArrowBhv;
    private RadioButton rb_deal;

    /**
     * Blocks both the back key and outside touches, so the dialog ends only through close(). The
     * context must be a BaseActivity, because the template and send requests cast it to one.
     */
    public VoiceRemindDialog(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_remind_bhv, null);
        int width = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 50);
        dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        initView(view);
    }

    /**
     * Looks up views from the inflated layout and starts template loading last. The loads run
     * asynchronously, so the lists can still be empty if a selector is opened right away.
     */
    private void initView(View view) {
        RelativeLayout relativeClose = view.findViewById(R.id.relative_close);
        mTvDeal = view.findViewById(R.id.txv_deal);
        tvHint = view.findViewById(R.id.tvHint);
        TextView txvCancel = view.findViewById(R.id.txv_cancel);
        LinearLayout llSelectModel = view.findViewById(R.id.ll_selectModel);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvSelectModel = view.findViewById(R.id.tv_selectModel);
        mTvSelectModelBhv = view.findViewById(R.id.tv_selectModel_bhv);
        mEdtVoiceDescribe = view.findViewById(R.id.et_voice_describe);
        rb_deal = view.findViewById(R.id.rb_deal);
        llVoice = view.findViewById(R.id.ll_voice);
        ivArrowVoice = view.findViewById(R.id.image);
        ivArrowBhv = view.findViewById(R.id.image_bhv);
        initEditView();
        relativeClose.setOnClickListener(this);
        mTvDeal.setOnClickListener(this);
        txvCancel.setOnClickListener(this);
        llSelectModel.setOnClickListener(this);
        getCodeList();
    }

    private void initEditView() {
        mEdtVoiceDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the custom text at 30 characters. When an edit pushes the length past 30,
                // the character at index 30 is deleted, so typing a 31st character leaves 30. The
                // send check repeats the 30-character limit on the trimmed text.
                if (s.length() > 30) {
                    s.delete(30, 31);
                }
            }
        });
    }

    /**
     * Loads the voice templates and chains to the behavior template load from onFinished, so the
     * second request starts only after the first one ends. The custom entry is prepended only when
     * data is non-null, so a response with null data leaves voiceCodeList empty.
     */
    private void getCodeList() {
        RequestMethod.getInstance().getVoiceDeliveryTemplateManagement((BaseActivity) context, new RxObserver<ListResponse<CodeDesc>>() {
            @Override
            protected void onSuccess(ListResponse<CodeDesc> listResponse) {
                if (listResponse.getData() != null) {
                    CodeDesc codeDesc = new CodeDesc();
                    // The voice list item, the content choice in voiceRemind and the send check
                    // all match this marker text with equals, so it must stay identical in all
                    // three places.
                    codeDesc.setCommentText("自定义");
                    voiceCodeList.add(codeDesc);
                    voiceCodeList.addAll(listResponse.getData());
                }
            }

            @Override
            protected void onFinished() {
                getBhvTemplateManagement();
            }
        });
    }

    /**
     * Appends the behavior templates to bhvCodeList rather than replacing them, so a second call
     * would duplicate entries.
     */
    private void getBhvTemplateManagement() {
        RequestMethod.getInstance().getBhvTemplateManagement((BaseActivity) context, new RxObserver<ListResponse<CodeDesc>>() {
            @Override
            protected void onSuccess(ListResponse<CodeDesc> listResponse) {
                if (listResponse.getData() != null) {
                    bhvCodeList.addAll(listResponse.getData());
                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    //显示输入法
    private void showSoftInput(final View view) {
        //延迟弹起输入法
        Timer timer = new Timer();
        // Defers the keyboard request by 300 ms on a Timer thread, so it runs after the item click
        // has made the field visible and requested focus. A new Timer is created on each call.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //自动获取焦点弹出键盘
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, 0);
            }
        };
        timer.schedule(task, 300);
    }


    /**
     * Shows a progress dialog that cannot be cancelled, sends the request and dismisses the
     * progress in onFinished. The dialog closes and the listener fires only on success, so after a
     * failed send the dialog stays open for another try.
     */
    private void voiceRemind() {
        LoadProgress mLoadProgress = new LoadProgress(context, R.style.custom_dialog);
        mLoadProgress.setCancelable(false);
        mLoadProgress.show();
        LinkedHashMap<String, String> queryMap = new LinkedHashMap<>();
        queryMap.put("rcrdId", rcrdId);
        queryMap.put("carId", carId);
        // For the custom entry the trimmed text field is sent, and for a template its commentText.
        // For example, choosing the custom item and typing " slow down " sends "slow down".
        queryMap.put("content", "自定义".equals(voiceDesc) ? mEdtVoiceDescribe.getText().toString().trim() : voiceDesc);
        // pageCode comes from voiceType, which defaults to the behavior value unless setVoiceType
        // changed it.
        queryMap.put("pageCode", voiceType);
        RequestMethod.getInstance().sendTtsByRcrdId((BaseActivity) context, queryMap, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse baseResponse) {
                ToastTools.showCustom(context, "下发成功");
                close();
                if (null != listener)
                    listener.onFinish();
            }

            @Override
            protected void onFinished() {
                mLoadProgress.dismiss();
            }
        });
    }

    /**
     * Builds a new popup on every open. The argument "voice" picks the voice list and its label,
     * any other string picks the behavior list, and the flags are set so onClick knows which list
     * is showing.
     */
    private void showPopupWindow(String data) {
        if (popupWindow != null) {
            popupWindow = null;
        }
        List<CodeDesc> codeList;
        TextView tvCode;
        if ("voice".equals(data)) {
            codeList = voiceCodeList;
            tvCode = mTvSelectModel;
            isShowVoicePop = true;
            isShowBhvPop = false;
        } else {
            codeList = bhvCodeList;
            tvCode = mTvSelectModelBhv;
            isShowVoicePop = false;
            isShowBhvPop = true;
        }
        // The popup is 90 dp narrower than the screen, and its list area is capped at 130 dp tall
        // through MaxHeightView.
        int width = ScreenHelper.getScreenWidthPix(context) - ScreenHelper.dip2Px(context, 90);
        popupWindow = new CommonPopupWindow(context, R.layout.view_popup_list, width, ViewGroup.LayoutParams.WRAP_CONTENT) {
            @Override
            public void initView() {
                MaxHeightView maxHeightView = contentView.findViewById(R.id.max_height_view);
                maxHeightView.setMaxHeight(ScreenHelper.dip2Px(context, 130));
                ListView lv = contentView.findViewById(R.id.lv);
                lv.setAdapter(new CommonAdapter<CodeDesc>(context, codeList, R.layout.item_deal_message_model) {
                    @Override
                    public void bindData(CommonViewHolder holder, final CodeDesc data) {
                        TextView tvMessageName = holder.getView(R.id.tv_message);
                        tvMessageName.setText(data.getCommentText());
                    }
                });
            }

            @Override
            public void initEvent() {
                ListView lv = contentView.findViewById(R.id.lv);
                lv.setOnItemClickListener((parent, view, position, id) -> {
                    // data is the argument captured from showPopupWindow, not a list item, so this
                    // branch always matches the list that is showing.
                    if ("voice".equals(data)) {
                        //设置数据
                        voiceDesc = codeList.get(position).getCommentText();
                        //自定义Item时,且为自定义
                        if (position == 0) {
                            // Position 0 is the custom entry, so the free-text field is shown and
                            // focused and the keyboard is raised.
                            mEdtVoiceDescribe.setVisibility(View.VISIBLE);
                            mEdtVoiceDescribe.requestFocus();
                            //弹起键盘
                            showSoftInput(mEdtVoiceDescribe);
                        } else {
                            // Choosing a template hides the field and the keyboard but keeps any
                            // typed text. That text is sent only if the custom entry is chosen
                            // again later.
                            mEdtVoiceDescribe.clearFocus();
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(mEdtVoiceDescribe.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            mEdtVoiceDescribe.setVisibility(View.GONE);
                        }
                        mTvSelectModel.setText(voiceDesc);
                        mTvSelectModel.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_down);
                        isShowVoicePop = false;
                    } else {
                        CodeDesc bean = codeList.get(position);
                        bhvReasonId = bean.getTemplateId();
                        //设置数据
                        tvCode.setText(bean.getCommentText());
                        tvCode.setTextColor(ContextCompat.getColor(context, R.color.color_333333));
                        ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_down);
                        isShowBhvPop = false;
                    }
                    // Closes the popup after either kind of selection. The matching show flag was
                    // already cleared, so the next selector click opens the list again.
                    dismiss();
                });
            }

            @Override
            protected void initWindow() {
                mInstance.setFocusable(false);
            }
        };
        // Anchors the list under the label of the chosen list, with no offset.
        popupWindow.showAsDropDown(tvCode, 0, 0);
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

    public String getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(String voiceType) {
        this.voiceType = voiceType;
    }

    public void setRemark(String remark) {
        this.originRemark = remark;
        mEdtRemark.setText(remark);
    }

    public void setListener(OnDealFinishListener listener) {
        this.listener = listener;
    }

    /**
     * 显示弹窗
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 关闭弹窗
     */
    private void close() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        // Hides the keyboard using the token of whichever view has focus in the dialog. With no
        // focused view it does nothing.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (dialog.getCurrentFocus() != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_selectModel:
                hideSoftKeyboard();
                // A second click on the same selector closes its open list. Otherwise an open
                // behavior list is dismissed and its arrow reset before the voice list is built,
                // since both lists use the one popupWindow. showPopupWindow then clears
                // isShowBhvPop.
                if (isShowVoicePop) {
                    popupWindow.dismiss();
                    ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_down);
                    isShowVoicePop = false;
                } else {
                    if (isShowBhvPop) {
                        popupWindow.dismiss();
                        ivArrowBhv.setImageResource(R.mipmap.icon_select_arrow_down);
                    }
                    showPopupWindow("voice");
                    ivArrowVoice.setImageResource(R.mipmap.icon_select_arrow_up);
                }
                break;
            // Mirrors the voice case with the roles of the two lists swapped.
            case R.id.ll_selectModel_bhv:
                hideSoftKeyboard();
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
            case R.id.txv_deal:
                // Checks run in this order: a voice item must be chosen, and for the custom entry
                // the trimmed text must be non-empty and at most 30 characters. Each failure shows
                // a toast and leaves the dialog open.
                if (TextUtils.isEmpty(voiceDesc)) {
                    ToastTools.showCustom(context, "请选择语音描述");
                    return;
                } else {
                    if ("自定义".equals(voiceDesc)) {
                        if (TextUtils.isEmpty(mEdtVoiceDescribe.getText().toString().trim())) {
                            ToastTools.showCustom(context, "请输入自定义语音描述");
                            return;
                        }
                        if (mEdtVoiceDescribe.getText().toString().trim().length() > 30) {
                            ToastTools.showCustom(context, "字数不能超过30个字");
                            return;
                        }
                        // The "自定义" marker is kept, so the field is reread on every send.
                    }
                    voiceRemind();
                }
                break;
            // Close and cancel dismiss the dialog without sending and without calling the
            // listener.
            case R.id.relative_close:
            case R.id.txv_cancel:
                close();
        }
    }

    /**
     * Called after each successful send, once the dialog has been closed.
     */
    public interface OnDealFinishListener {

        void onFinish();

    }
}
