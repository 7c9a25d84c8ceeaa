/*
 * Login screen for an account that has logged in before. It shows recent accounts as photos in a
 * pager, takes the password, and starts a login through LoginUtil; progress comes back as message
 * codes on mHandler. Tapping a photo sets loginUserName, and login() sends that name. If the name
 * differs from the last logged-in user, login() first clears that user's cached car, line, driver
 * and organization data. initData logs in automatically when a user name and password are cached.
 * While a login runs, touch-downs are swallowed. Success opens MainActivity, a phone-verification
 * reply opens VerifyCodeActivity, and a verification-success event closes this screen.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.CloudCaptainApplication;
import com.braratra.captain.base.Constant;
import com.braratra.captain.entity.Event;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.login.adapter.LoginUserViewPagerAdapter;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.login.view.LoginUserPhotoView;
import com.braratra.captain.ui.login.view.NetworkSetDialog;
import com.braratra.captain.ui.login.view.NoScrollViewPager;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.SoftKeyBoardListener;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.db.OrganDbUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginMoreActivity extends BaseActivity {

    @BindView(R.id.cb_agreement)
    CheckBox cb_agreement;
    @BindView(R.id.iv_pwd_clear)
    ImageView ivPwdClear;
    @BindView(R.id.iv_pwd)
    ImageView mIvPwd;
    private List<UserInfo> mLoginHistoryList;

    @BindView(R.id.linear_layout)
    LinearLayout linearlayout;

    @BindView(R.id.login_more_password_showStyle)
    ImageButton mLoginMorePasswordShowStyle;
    @BindView(R.id.edt_password)
    EditText mEdtPassword;
    @BindView(R.id.login_more_other_user)
    LinearLayout mLoginMoreOtherUser;
    @BindView(R.id.login_more_network_set)
    TextView mLoginMoreNetworkSet;
    @BindView(R.id.login_more_user_view)
    NoScrollViewPager mLoginMoreUserView;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;


    private boolean isInLogin;

    private String loginUserName;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_login_more;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
        //设置不推送
    IsNeedPushAgent = false;
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initView() {
        initNetSet();
    initViewPager();
    //默认选中
    String userName = CacheManage.getInstance().getUserName();
    String userPwd = CacheManage.getInstance().getUserPwd();
    // A user with both credentials cached is treated as having already agreed, so the agreement
    // box starts checked.
    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
      cb_agreement.setChecked(true);
    }
    // Checking the box starts push setup through the application; unchecking does nothing.
    cb_agreement.setOnCheckedChangeListener((buttonView, isChecked) -> {
      if (isChecked) {
        CloudCaptainApplication.getAppContext().initUPush();
      }
    });

    // The cursor stays hidden until the soft keyboard appears; the keyboard listener below toggles
    // it together with the field icon.
    mEdtPassword.setCursorVisible(false);

    mEdtPassword.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The clear icon follows whether the field is empty; INVISIBLE keeps its layout space, so
        // the field does not shift.
        if (TextUtils.isEmpty(charSequence)) {
          ivPwdClear.setVisibility(View.INVISIBLE);
        } else {
          ivPwdClear.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
    SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void keyBoardShow(int height) {
        mEdtPassword.setCursorVisible(true);
        mIvPwd.setImageResource(R.mipmap.icon_passoword_active);
      }

      @Override
      public void keyBoardHide(int height) {
        mEdtPassword.setCursorVisible(false);
        mIvPwd.setImageResource(R.mipmap.icon_passoword);
      }
    });

    // 删除功能
    mEdtPassword.setOnFocusChangeListener((view, hasFocus) -> {
      // On focus the icon shows only if there is text; losing focus always hides it.
      if (hasFocus) {
        if (!TextUtils.isEmpty(mEdtPassword.getText())) {
          ivPwdClear.setVisibility(View.VISIBLE);
        }
      } else {
        ivPwdClear.setVisibility(View.INVISIBLE);
      }
    });
  }

  @Override
  protected void initData() {
    String userName = CacheManage.getInstance().getUserName();
    String userPwd = CacheManage.getInstance().getUserPwd();
    if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(userPwd)) {
      mEdtPassword.setText(userPwd);
      // Puts the cursor after the filled-in password. login() then uses loginUserName, which
      // initViewPager sets from the last login user.
      mEdtPassword.setSelection(mEdtPassword.getText().toString().length());
            login();
    }
  }

  @OnClick({R.id.login_more_password_showStyle, R.id.login_more_network_set, R.id.login_more_other_user, R.id.login_more_login_button, R.id.iv_pwd_clear,R.id.tv_useragreement,R.id.tv_forget_pwd, R.id.tv_privacy_policy})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.login_more_password_showStyle:
        // 密码显示样式
        passwordStyle();
        break;
      case R.id.login_more_network_set:
        // 网络设置
        netWorkSet();
        break;
      case R.id.login_more_other_user:
        // 重新登录
        startActivity(LoginFirstActivity.class);
        finish();
        break;
      case R.id.login_more_login_button:
        // 登录
        if (cb_agreement.isChecked()) {
          login();
        } else {
          //未同意 用户协议
          ToastTools.showMsg(this, R.string.login_and_agree_hint);
        }
        break;
      case R.id.iv_pwd_clear:
        // Setting empty text fires the watcher, which hides the clear icon.
        mEdtPassword.setText("");
        break;
      case R.id.tv_useragreement:
        //查看 用户协议
        Bundle bundle = new Bundle();
        // The flag tells PrivacyPolicyActivity to show the user agreement; the privacy-policy case
        // starts the same activity without it.
        bundle.putBoolean("IsAgreement",true);
        startActivity(PrivacyPolicyActivity.class,bundle);
        break;
      case R.id.tv_privacy_policy:
        //隐私政策
        startActivity(PrivacyPolicyActivity.class);
        break;
      case R.id.tv_forget_pwd:
        //忘记密码
        startActivity(RetrievePwdActivity.class);
        break;
      default:
        break;
    }
  }

    private void initNetSet() {
        String appProcessName = CommonUtil.getAppProcessName(this);
        // 正式版不显示网络设置
        switch (appProcessName){
            case "com.braratra.cloud.captain":
                mLoginMoreNetworkSet.setVisibility(View.GONE);
                break;
        }
    }

  View.OnClickListener viewPagerItemClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // The tag is the list position set in initViewPager. Every child is redrawn, and only the
      // tapped one is highlighted.
      int index = (int) v.getTag();
      loginUserName = mLoginHistoryList.get(index).getName();
      for (int i = 0; i < mLoginMoreUserView.getChildCount(); i++) {
        LoginUserPhotoView loginUserPhotoView = (LoginUserPhotoView) mLoginMoreUserView.getChildAt(i);
        if (i == index) {
          loginUserPhotoView.setUserPhotoImage(mLoginHistoryList.get(i).getPic_url());
          loginUserPhotoView.setForce();
        } else {
          loginUserPhotoView.setUserPhotoImage(mLoginHistoryList.get(i).getPic_url());
          loginUserPhotoView.setNormal();
        }
      }
    }
  };

  private void initViewPager() {
    mLoginHistoryList = CacheManage.getInstance().getLoginHistory();
    loginUserName = CacheManage.getInstance().getLastLoginUser();
    List<UserInfo> loginHistoryList = new ArrayList<>();
    // Accounts whose last login time is at or after this cutoff are kept; older ones are dropped.
    long time = TimeUtil.getLastSevenDayMillis();
    if (mLoginHistoryList != null && mLoginHistoryList.size() > 0) {
      //处理历史记录只显示七天以内的
      for (UserInfo user : mLoginHistoryList) {
        if (user.getLastLoginTime() >= time) {
          loginHistoryList.add(user);
        }
      }
      // Example: the filtered list is [A, B, C] and the last login user is C. C is found at index
      // 2, removed, and inserted at index 1, giving [A, C, B]. If the user is not in the list, the
      // order is unchanged. With duplicate names, the last match is the one moved.
      if (loginHistoryList.size()>1){//如果七天之内的用户大于一个 显示最后登录的那个用户做第二个用户显示
         UserInfo mUserInfo = null;
         int mLastLoginUserIndex = -1;
        for (int i = 0; i < loginHistoryList.size(); i++) {
          if (loginHistoryList.get(i).getName().equals(loginUserName)){
            mUserInfo = loginHistoryList.get(i);
            mLastLoginUserIndex = i;
          }
        }
        if (mLastLoginUserIndex!=-1){
          loginHistoryList.remove(mLastLoginUserIndex);
          loginHistoryList.add(1,mUserInfo);
        }
      }
      // Saving the filtered list drops older accounts from the cache for good. If every account is
      // too old, the list becomes empty and no pager is built.
      CacheManage.getInstance().saveLoginHistory(loginHistoryList);
      mLoginHistoryList = loginHistoryList;
    }
    if (mLoginHistoryList != null && mLoginHistoryList.size() > 0) {
      ArrayList<View> views = new ArrayList<>();
      for (int i = 0; i < mLoginHistoryList.size(); i++) {
        LoginUserPhotoView myView = new LoginUserPhotoView(this);
        myView.setUserPhotoImage(mLoginHistoryList.get(i).getPic_url());
        myView.setUserName(mLoginHistoryList.get(i).getName());
        myView.setOnClickListener(viewPagerItemClick);
        // viewPagerItemClick reads this position back to index mLoginHistoryList.
        myView.setTag(i);
        if (mLoginHistoryList.get(i).getName().equals(loginUserName)) {
          myView.setForce();
        }
        views.add(myView);
      }
      LoginUserViewPagerAdapter myPagerAdapter = new LoginUserViewPagerAdapter(views);
      // An offscreen limit equal to the account count keeps every page attached, so
      // viewPagerItemClick can reach each one through getChildAt.
      mLoginMoreUserView.setOffscreenPageLimit(mLoginHistoryList.size());
      mLoginMoreUserView.setAdapter(myPagerAdapter);
      // With one or two accounts, paging is turned off.
      if (mLoginHistoryList.size() <= 2) {
        mLoginMoreUserView.setScroll(false);
      } else {
        mLoginMoreUserView.setScroll(true);
      }
    }
  }

  private void passwordStyle() {
    LoginUtil.getInstance().setPasswordStyle(this, mEdtPassword, mLoginMorePasswordShowStyle);
    // The style toggle can move the cursor, so it is put back at the end of the text.
    mEdtPassword.setSelection(mEdtPassword.getText().toString().length());
  }

  private void netWorkSet() {
    NetworkSetDialog.newInstance().show(getSupportFragmentManager(), NetworkSetDialog.TAG);
  }

  private void login() {
    String password = mEdtPassword.getText().toString();

    // The trim check also rejects a password made only of spaces.
    if (TextUtils.isEmpty(password) || password.trim().length() == 0) {
      ToastTools.showCustom(mContext,getString(R.string.password_input));
    } else {

      // When the account differs from the last one used, its cached cars, lines, drivers and
      // stored organizations are cleared, and organizations are marked uncached, so the new
      // account does not see that data.
      if (!loginUserName.equals(CacheManage.getInstance().getLastLoginUser())){
        CacheManage.getInstance().ClearCar();
        CacheManage.getInstance().ClearLine();
        CacheManage.getInstance().ClearDriver();
                OrganDbUtil.getInstance().delALLOrganization();
        CacheManage.getInstance().saveIsCacheOrgan(false);
      }

      // The outcome arrives as messages on mHandler, not as a return value.
      LoginUtil.getInstance().login(loginUserName, password, this, mHandler);
    }
  }

  Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      // Code 1 shows the spinner and blocks touches. Code 2 opens the main screen. Code 4 restores
      // the button and unblocks touches. Code 5 carries a phone number in obj.
      switch (msg.what) {
        case 1:
          isInLogin = true;
          tvLogin.setVisibility(View.GONE);
          progressBar.setVisibility(View.VISIBLE);
          break;
        case 2:
          startActivity(MainActivity.class);
          finish();
          break;
        case 4:
          isInLogin = false;
          tvLogin.setVisibility(View.VISIBLE);
          progressBar.setVisibility(View.GONE);
          break;
        case 5:
          String phone = (String) msg.obj;
          // The user name and current password go along so the verification screen can continue
          // the login. This screen stays open until onEvent closes it.
          Intent intent = new Intent(mContext, VerifyCodeActivity.class);
          intent.putExtra("phone", phone);
          intent.putExtra("user_name", loginUserName);
          intent.putExtra("password", mEdtPassword.getText().toString());
          intent.putExtra("from_login", true);
                    startActivity(intent);
          break;
        default:
          break;
      }
      return false;
    }
  });


  /**
   * 登录中屏蔽触摸事件
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Consuming only ACTION_DOWN stops any new gesture from starting while isInLogin is true;
    // later events of a gesture that is already running still pass through.
    if (isInLogin && ev.getAction() == MotionEvent.ACTION_DOWN) {
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }


  @Override
  public void onEvent(Event event) {
    // Closes this screen once SMS verification reports success, because that login continued from
    // here.
    if (event.getCode()== Constant.LOGIN_SMS_VERIFY_SUCCESS){
      finish();
    }
  }

}
