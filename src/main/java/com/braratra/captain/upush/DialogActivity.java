/*
 * Shows a full-width dialog that cannot be cancelled and tells the user they were signed out or
 * their session timed out; pressing its button logs out and closes the activity. The "type" intent
 * extra chooses the image and text, so onCreate reads it before building the dialog. Creating the
 * activity also stores it in the static instance and clears MyNotificationService.isMessageOut.
 */
package com.braratra.captain.upush;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.ui.login.utils.LoginUtil;

public class DialogActivity extends Activity {
    private ImageView mImgAlert;
    private TextView mTip;
    private AlertDialog dialog;
    private String mType;
    /**
     * Points at the most recently created activity; it is set in onCreate.
     */
    public static DialogActivity instance;
    /**
     * Only reset to false, in onDestroy; nothing in this class sets it to true.
     */
    public static boolean IsDone = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        instance = this;
        // MyNotificationService raises this flag when a sign-out push arrives while the app is in
        // the background; showing this dialog handles that pending sign-out.
        MyNotificationService.isMessageOut = false;
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true,1.0f)
                .init();

        initView();

    }
    @Override
    protected void onResume() {
        super.onResume();

    }
    private void initDialog(){
        LayoutInflater inflater = LayoutInflater.from(DialogActivity.this);
        dialog = new AlertDialog.Builder(this,R.style.Dialog).show();
        Window window = dialog.getWindow();

        WindowManager  wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Copying the display width into the window attributes makes the dialog span the screen;
        // FILL_HORIZONTAL gravity below keeps it stretched.
        p.width = d.getWidth();  //宽度设置为屏幕width

        window.setAttributes(p);
        View view =inflater.inflate(R.layout.dialog_out, null);
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // 设置自定义的布局
        window.setContentView(view);

        dialog.setCancelable(false);

        mImgAlert=view.findViewById(R.id.img_alert);
        mTip=view.findViewById(R.id.tv_tip);
        Button btnLogin =view.findViewById(R.id.btn_ok);
        // Any other type, including a missing extra (null), leaves the image and text from the
        // dialog_out layout.
        if("TIME_OUT".equals(mType)){
            mImgAlert.setImageResource(R.mipmap.icon_alert_chaoshi);
            mTip.setText(R.string.time_out );
        }else if("SIGN_OUT".equals(mType)){
            mImgAlert.setImageResource(R.mipmap.icon_alert_other);
            mTip.setText(R.string.sign_out);
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before finish() keeps the dialog window from outliving the activity.
                dialog.dismiss();
                LoginUtil.getInstance().loginOut(DialogActivity.this,false);
                finish();
            }
        });


        showDialog();
    }

    private void initView() {
        getIntentData();
        initDialog();

    }

    private void getIntentData() {
        mType = getIntent().getStringExtra("type");
    }
    /**
     * 显示dialog
     */
    public void showDialog(){
        // AlertDialog.Builder.show() in initDialog has already shown the dialog, so this check
        // normally finds it showing and does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
    @Override
    protected void onDestroy() {
        IsDone=false;
        super.onDestroy();
    }
}
