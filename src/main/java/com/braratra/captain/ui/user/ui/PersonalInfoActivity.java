/*
 * Shows the signed-in user's account screen: avatar, account name and bound phone are read from
 * CacheManage, with rows that lead to changing the avatar, the password or the phone. Tapping the
 * avatar opens a photo dialog, and camera or album capture goes through TakePictureManager, which
 * reports a Uri. uploadFile sends that file, and the first returned path goes to saveHeadIcon,
 * which stores it on the server, in the cached user and in the login history, then refreshes the
 * image and MainActivity. On Android 11 and above, the dialog buttons start capture only when
 * all-files access is already granted; otherwise callPerssion sends the user to the system
 * settings page. Phone bind and replace events rerun initData.
 */
package com.braratra.captain.ui.user.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.base.ServerManage;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.login.ui.BindPhoneActivity;
import com.braratra.captain.ui.login.ui.PhoneNumberActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.entity.TalkImage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TakePictureManager;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.imageloader.ImageLoaderUtil;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoActivity extends BaseActivity {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation navigation;
    @BindView(R.id.system_personal_account)
    TextView systemPersonalAccount;
    @BindView(R.id.iv_userIcon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    private TakePictureManager takePictureManager;
    private CustomDialog photoDialog;
    /**
     * Remembers the last dialog choice (0 camera, 1 album) so handlePermissionResult can resume
     * the same action after permission request 1 is granted.
     */
    private int photoPosition;
    private boolean toManagerPermissionPage = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    /**
     * The photo dialog is built here, so takePictureManager exists before any button click or
     * activity result reaches onActivityResult.
     */
    @Override
    protected void initView() {
        initNav();
        initPhotoDialog();


    }

    /**
     * On Android 11 and above, and only while all-files access is missing, shows a non-cancelable
     * prompt. Its positive button opens the system page for granting that access, and its negative
     * button just closes the prompt. Below Android 11, or when access is already granted, it does
     * nothing.
     */
    private void callPerssion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.zfile_11_title)
                        .setMessage(R.string.zfile_11_content)
                        .setCancelable(false)
                        .setPositiveButton(R.string.zfile_down, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //启动管理外部文件权限的页面
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                // The package URI opens the settings entry for this app itself
                                // rather than the list of all apps.
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);

                            }
                        })
                        .setNegativeButton(R.string.zfile_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            }
        }
    }

    /**
     * Also rerun from onEvent, so both phone branches set the text colour explicitly to override
     * the previous state. The avatar is loaded only when a pic_url is cached; otherwise the
     * layout's default image stays.
     */
    @Override
    protected void initData() {
        //初始化用户信息
        UserInfo userInfo = CacheManage.getInstance().getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getPic_url())) {
                // The image URL is the preview endpoint plus "?fileName=" and the stored name,
                // with driver_avater as the placeholder.
                ImageLoaderUtil.loadNormal(CommonUtil.getUrl(ServerManage.previewDrvInterviewPhoto() + "?fileName=", userInfo.getPic_url()), ivUserIcon, R.mipmap.driver_avater);
            }
            systemPersonalAccount.setText(userInfo.getName());
        }
        if (!TextUtils.isEmpty(CacheManage.getInstance().getBoundPhone())) {
            String boundPhone = CacheManage.getInstance().getBoundPhone();

            tvPhone.setText(boundPhone);
            tvPhone.setTextColor(getResources().getColor(R.color.black));

        } else {
            // Shown in grey when no phone is bound; it means "not bound".
            tvPhone.setText("未绑定");
            tvPhone.setTextColor(getResources().getColor(R.color.color_999999));

        }



    }

    private void initPhotoDialog() {
        // The dialog is four fifths of the screen width, for example 864 px on a 1080 px wide
        // screen, and its height wraps its content.
        photoDialog = new CustomDialog(mContext, R.layout.dialog_photo, ScreenHelper.getScreenWidthPix(mContext) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        Button btnTakePhoto = photoDialog.findViewById(R.id.btnTakePhoto);
        Button btnFromAlbum = photoDialog.findViewById(R.id.btnFromAlbum);
        Button btnCancel = photoDialog.findViewById(R.id.btnCancel);
        btnTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the permission check, so a grant that arrives later still knows
                // which action to start.
                photoPosition = 0;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 判断是否为android R, Android 11及Android 11以上
                    if (Environment.isExternalStorageManager()) {
                        takePictureManager.startTakeWayByCamera();
                    } else {
                        callPerssion();
                    }

                } else {
                    takePictureManager.startTakeWayByCamera();
                }


                // Dismissed in every branch, including when the settings prompt is shown instead
                // of the camera.
                photoDialog.dismiss();
            }
        });
        btnFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPosition = 1;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // 判断是否为android R, Android 11及Android 11以上
                    if (Environment.isExternalStorageManager()) {
                        takePictureManager.startTakeWayByAlbum();
                    } else {
                        callPerssion();
                    }
                } else {
                    takePictureManager.startTakeWayByAlbum();
                }

                photoDialog.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoDialog.dismiss();
            }
        });
        takePictureManager = new TakePictureManager(this);
        // 设置裁剪参数
        takePictureManager.setTailor(1, 1, 350, 350);
        takePictureManager.setTakePictureCallBackListener(new TakePictureManager.takePictureCallBackListener() {
            @Override
            public void successful(boolean b, Uri uri) {
                TalkImage talkImage = new TalkImage();
                talkImage.setLocalImg(uri.getPath());
                talkImage.setLocalImgUri(uri);
                uploadFile(talkImage);

            }

            @Override
            public void failed(int i, List<String> list) {
                // A failure is only logged; the user gets no message, and no progress dialog is
                // open at this point.
                Log.e("==w", list.toString());
            }
        });
    }

    /**
     * Shows the progress dialog and sends a multipart map with savePath "userAvatar" and the file.
     * When at least one path comes back, the dialog stays up and saveHeadIcon's onFinished closes
     * it. An empty result or a failure closes it here instead, and onFinished here is left empty
     * so nothing closes it twice.
     */
    private void uploadFile(TalkImage talkImage) {
        showProgressDialog();
        RequestBody savePath = RequestBody.create(MediaType.parse("text/plain"), "userAvatar");
        File file = new File(talkImage.getLocalImg());
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        final Map<String, RequestBody> map = new HashMap<>();
        map.put("savePath", savePath);
        // The key closes the name quote and appends a filename attribute, so a part name written
        // into a Content-Disposition header also carries the file's name.
        map.put("multipartFile\"; filename=\"" + file.getName(), requestBodyFile);
        RequestMethod.getInstance().uploadFile(this, map, new RxObserver<ListResponse<String>>() {
            @Override
            protected void onSuccess(ListResponse<String> response) {

                if (response.getData() != null && response.getData().size() > 0) {
                    saveHeadIcon(response.getData().get(0));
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

    /**
     * clearParamsMap runs first so parameters from earlier requests are not resent, and userId is
     * added only when a cached user exists. On success the new avatar name goes into the cached
     * user, into the login history, onto the image view and into MainActivity, and the server's
     * message is shown. onFinished closes the progress dialog that uploadFile opened.
     */
    public void saveHeadIcon(final String userAvatar) {
        clearParamsMap();
        UserInfo userInfo = CacheManage.getInstance().getUserInfo();
        if (userInfo != null) {
            httpParamsMap.put("userId", userInfo.getId());
        }
        httpParamsMap.put("userAvatar", userAvatar);
        RequestMethod.getInstance().saveHeadPhoto(this, httpParamsMap, new RxObserver<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                UserInfo userInfo = CacheManage.getInstance().getUserInfo();
                userInfo.setPic_url(userAvatar);
                CacheManage.getInstance().saveUserInfo(userInfo);
                if (CacheManage.getInstance().getLoginHistory() != null) {
                    List<UserInfo> loginHistory = CacheManage.getInstance().getLoginHistory();
                    for (UserInfo info : loginHistory) {
                        // History entries are matched by name against the account name. Only the
                        // first match is updated, and the list is saved only when a match is
                        // found.
                        if (info.getName().equals(userInfo.getAcctName())) {
                            info.setPic_url(userAvatar);
                            CacheManage.getInstance().saveLoginHistory(loginHistory);
                            break;
                        }
                    }
                }

                ImageLoaderUtil.loadNormal(CommonUtil.getUrl(ServerManage.previewDrvInterviewPhoto() + "?fileName=", userAvatar), ivUserIcon, R.mipmap.driver_avater);
                // Goes through MainActivity's static instance so the main screen shows the new
                // avatar too.
                MainActivity.instance.initUser();
                ToastTools.showCustom(mContext, response.getMessage());

            }


            @Override
            protected void onFinished() {
                dismissProgressDialog();
            }
        });
    }

    private void initNav() {
        navigation.setLeftImage(R.mipmap.icon_back);
        navigation.setTitle(getResources().getString(R.string.accountInfo));
        navigation.setListener(this);
    }

    /**
     * Both phone events rerun initData to refresh the phone row. BIND_PHONE_SUCCESS falls into
     * default, which only breaks.
     */
    @Override
    public void onEvent(Event messageEvent) {
        switch (messageEvent.getCode()) {
            case Constant.REPLACE_PHONE_SUCCESS:
                initData();
                break;
            case Constant.BIND_PHONE_SUCCESS:
                initData();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, album and crop results come back here and must be forwarded, or
        // TakePictureManager's callback never fires.
        takePictureManager.attachToActivityForResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handlePermissionResult(int request, boolean success) {
        // On a granted request 1, resumes the action stored in photoPosition. The superclass still
        // gets the result, and its return value is passed on.
        if (request == 1 && success) {
            if (photoPosition == 0) {
                takePictureManager.startTakeWayByCamera();
            } else if (photoPosition == 1) {
                takePictureManager.startTakeWayByAlbum();
            }

        }
        return super.handlePermissionResult(request, success);
    }


    @OnClick({R.id.Rl_userIcon, R.id.rl_change_pwd, R.id.rl_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Rl_userIcon:
                photoDialog.show();
                break;
            case R.id.rl_change_pwd:
                startActivity(new Intent(this, ModifyPwdActivity.class));
                break;
            case R.id.rl_phone:
                // A bound phone leads to PhoneNumberActivity. Otherwise BindPhoneActivity is
                // opened with from_user_info set to true.
                if (!TextUtils.isEmpty(CacheManage.getInstance().getBoundPhone())) {
                    startActivity(PhoneNumberActivity.class);
                } else {
                    Intent intent = new Intent(mContext, BindPhoneActivity.class);
                    intent.putExtra("from_user_info", true);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
