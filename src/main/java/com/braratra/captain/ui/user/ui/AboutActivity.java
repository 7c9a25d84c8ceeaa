/*
 * Shows the about screen, with a back navigation bar, the app version prefixed with "V", and two
 * tappable phone numbers. initView sizes the header image in proportion to the screen width and
 * places the version label at a fixed fraction of that image height. This makes the label land on
 * the same spot of the artwork on any screen width.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.utils.PhoneHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.view.navigation.Navigation;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.tvVersionName)
    TextView tvVersionName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        navigation = (Navigation) findViewById(com.braratra.cloud.captain.R.id.navigation);

        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.about_us));
        // The activity itself is the navigation listener, so the back handling comes from
        // BaseActivity or this class.
        navigation.setListener(this);
        tvVersionName.setText("V" + PhoneHelper.getAppVersion(this));
        int screenWidthPix = ScreenHelper.getScreenWidthPix(this);
        ViewGroup.LayoutParams layoutParams = ivTop.getLayoutParams();
        // Keeps a 1080:580 aspect ratio. The multiplication comes first so integer division loses
        // little, e.g. width 720 gives 720*580/1080 = 386.
        layoutParams.height = screenWidthPix * 580 / 1080;
        ivTop.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams1= (FrameLayout.LayoutParams) tvVersionName.getLayoutParams();
        // Puts the label 372/580 of the way down the image, e.g. 386*372/580 = 247 px.
        layoutParams1.topMargin=layoutParams.height*372/580;
        tvVersionName.setLayoutParams(layoutParams1);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tel1)
    public void callTel1(View view) {
        PhoneHelper.callPhone(this, "0000-1000001");
    }

    @OnClick(R.id.tel2)
    public void callTel2(View v) {
        PhoneHelper.callPhone(this, "0000-1000002");
    }


}
