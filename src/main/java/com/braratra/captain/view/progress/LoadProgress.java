/*
 * Loading dialog whose message can be set before or after it is created. The text is kept in
 * mMessage and applied once onCreate has found the TextView.
 */
package com.braratra.captain.view.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braratra.captain.R;

/**
 * 加载中对话框：转圈加提示文字
 */
public class LoadProgress extends Dialog {

    private TextView mTvMessage;
    private String mMessage;

    public LoadProgress(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_load_progress);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        mTvMessage = findViewById(R.id.tv_load_message);
        showMessage();
    }

    /**设置提示文字；为空时只显示转圈*/
    public void setTvMessage(String message) {
        // Stored first, so a message set before the dialog is created still appears when onCreate
        // runs.
        mMessage = message;
        showMessage();
    }

    private void showMessage() {
        // Before onCreate the TextView does not exist yet; onCreate calls this again later.
        if (mTvMessage == null) {
            return;
        }
        if (TextUtils.isEmpty(mMessage)) {
            mTvMessage.setVisibility(View.GONE);
        } else {
            mTvMessage.setText(mMessage);
            mTvMessage.setVisibility(View.VISIBLE);
        }
    }
}
