/*
 * Builds a centered vertical column with a round avatar image above a user-name label. initView
 * creates both children and applies setNormal; callers switch to setForce for a larger avatar and
 * text, and fill in content with setUserPhotoImage and setUserName.
 */
package com.braratra.captain.ui.login.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braratra.captain.R;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;

public class LoginUserPhotoView extends LinearLayout {

    private Context context;
    private ImageView userPhotoImage;
    private TextView userNameTV;
    private String picUrl;

    public LoginUserPhotoView(Context paramContext) {
        super(paramContext);
        this.context = paramContext;
        initView();
    }

    public LoginUserPhotoView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        this.context = paramContext;
        initView();
    }

    /**
     * 初始化View
     *
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutParams paramsALL = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(paramsALL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        userPhotoImage = new ImageView(context);
        userNameTV = new TextView(context);
        userNameTV.setGravity(Gravity.CENTER);
        // These params carry only the gap between avatar and name; the avatar's size comes from
        // setNormal or setForce.
        params.setMargins(0, (int) CommonUtil.getResourceDimension(context, R.dimen.dp_4), 0, 0);

        // setNormal runs before the children are added, because it sets the avatar's layout params
        // that addView then uses.
        setNormal();

        // 添加控件
        addView(userPhotoImage);
        addView(userNameTV, params);
    }

    public void setUserPhotoImage(String picUrl) {
        this.picUrl = picUrl;
        // Glide loads with the application context, crops the image to a circle without animation,
        // and shows the default avatar while loading or on error.
        RequestOptions options = new RequestOptions().circleCrop()
                .dontAnimate();
        Glide.with(CloudCaptainApplication.getAppContext())
                .load(picUrl)
                .placeholder(R.mipmap.login_avatar)
                .error(R.mipmap.login_avatar).apply(options).into(userPhotoImage);
    }

    public void setUserName(String name) {
        userNameTV.setText(name);
    }

    public void setForce() {
        // The avatar side is 30% of the screen width. Example: 1080 px gives (int)(1080*0.6/2) =
        // 324 px, stretched with FIT_XY, and the text size is the sp_16 dimension.
        int width = (int) (ScreenHelper.getScreenWidthPix(context) * 0.6 / 2);
        LayoutParams layoutParams = new LayoutParams(width, width);
        userPhotoImage.setLayoutParams(layoutParams);
        userPhotoImage.setScaleType(ImageView.ScaleType.FIT_XY);
        userNameTV.setTextColor(CommonUtil.getResourceColor(context, R.color.white));
        userNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getResourceDimension(context, R.dimen.sp_16));
    }

    public void setNormal() {
        // The avatar side is 20% of the screen width. Example: 1080 px gives 216 px, and the text
        // size is the sp_12 dimension.
        int width = (int) (ScreenHelper.getScreenWidthPix(context) * 0.6 / 3);
        LayoutParams layoutParams = new LayoutParams(width, width);
        userPhotoImage.setLayoutParams(layoutParams);
        userNameTV.setTextColor(CommonUtil.getResourceColor(context, R.color.white));
        userNameTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, CommonUtil.getResourceDimension(context, R.dimen.sp_12));
    }
}
