/*
 * Decides where the app goes after launch. It requests an ad URL, waits two seconds, and then
 * shows one of four things depending on the first-run and agreement flags: an agreement dialog,
 * the ad image with a skip countdown, SplashFragment, or an activity chosen from recent login
 * history. Three timers share the fragment's state: a one-second Timer fallback, the delayed
 * doNext on the Handler, and an Rx countdown that starts once the ad image loads. Each route that
 * leaves the screen stops both the Timer and the countdown, and onDestroyView cancels all three.
 */
package com.braratra.captain.ui.login.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.UserInfo;
import com.braratra.captain.ui.login.utils.LoginUtil;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.user.ui.PrivacyPolicyActivity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.TimeUtil;
import com.braratra.captain.utils.ToastTools;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.view.dialog.CustomDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class WelcomeFragment extends BaseFragment {
    public static String TAG = "WelcomeFragment";
    @BindView(R.id.tv_skip)
    TextView mTvSkip;
    @BindView(R.id.image)
    ImageView image;

    private Handler handler = new Handler();
    private boolean hasAd; //是否有广告
    /**
     * Becomes true on any response to the ad request, whatever its content; the fallback Timer
     * only navigates when it is set.
     */
    private boolean isRequest;
    private String adUrl;
    private Disposable mSubscribe;
    /**
     * Countdown start in seconds; startCountDown shows 5 down to 0 over six emissions.
     */
    private int mTotalTime = 5;
    private Timer mTimer;
    /**
     * The Timer fires immediately and then every second, so the sixth tick lands about five
     * seconds after startTime.
     */
    private int countTime = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    protected void initView(View view) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();

        startTime();

        // By the time doNext runs, 2000 ms later, the ad response may have set hasAd and adUrl.
        handler.postDelayed(this::doNext, 2000);

    }

    @Override
    protected void initData() {
        getAdPictureUrl();
    }

    private void startTime() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                countTime++;
                // If the ad request never answered, the sixth tick only cancels the timer and the
                // screen stays where it is.
                if (countTime == 6) {
                    if (isRequest) {
                        jumpNext();
                    }
                    stopTime();
                }
            }
        }, 0, 1000);
    }

    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void doNext() {
        // A first run needs the stored agreement before anything else. With it, the ad shows if
        // one was reported, otherwise SplashFragment replaces this fragment. Later runs show the
        // ad or go straight to jumpNext.
        if (CacheManage.getInstance().getIsFirstRun()) {
            if (CacheManage.getInstance().getIsAgreement()) {
                if (hasAd) {
                    setAdImage();
                } else {
                    stopTime();
                    stopCountDown();
                    ((WelcomeActivity) mActivity).changeFragment(new SplashFragment(), SplashFragment.TAG);
                }
            } else {
                // The fallback timer is stopped so it cannot navigate while the dialog waits.
                stopTime();
                showAgreementDialog();
            }
        } else {
            if (hasAd) {
                setAdImage();
            } else {
                stopTime();
                jumpNext();
            }
        }
    }

    /**
     * A failed load stops the timer and navigates at once. A successful load swaps the fallback
     * timer for the visible skip countdown. Both listener methods return false, so Glide still
     * puts the picture or the error image into the view.
     */
    private void setAdImage() {

        //加载图片
        Glide.with(mActivity)
                .load(adUrl)
                .placeholder(R.mipmap.start_page1)
                .error(R.mipmap.start_page1)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        stopTime();
                        jumpNext();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        stopTime();
                        startCountDown();
                        mTvSkip.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(image);

    }

    /**
     * Entries older than the seven-day cutoff are dropped, and the shortened list is saved back
     * only when a history existed.
     */
    private void jumpNext() {
        Intent intent = new Intent();
//        检查7天内登录过的用户
        List<UserInfo> mUserDtos = CacheManage.getInstance().getLoginHistory();
        List<UserInfo> mTempList = new ArrayList<>();
        String currentLoginUser = CacheManage.getInstance().getLastLoginUser();
//        有效时间内的用户
        long sevenDayAgo = TimeUtil.getLastSevenDayMillis();
        if (mUserDtos != null && mUserDtos.size() > 0) {
            for (UserInfo info : mUserDtos) {
                if (info.getLastLoginTime() >= sevenDayAgo) {
                    mTempList.add(info);
                }
            }
//            将上次登录的用户移到第二位
            if (mTempList.size() > 1) {
                UserInfo ui = null;
                int pos = -1;
                for (int i = 0; i < mTempList.size(); i++) {
                    if (mTempList.get(i).getName().equals(currentLoginUser)) {
                        ui = mTempList.get(i);
                        pos = i;
                    }
                }
                if (pos != -1) {
                    mTempList.remove(pos);
                    mTempList.add(1, ui);
                }
            }
            CacheManage.getInstance().saveLoginHistory(mTempList);
        }
        // A recent user leads to MainActivity only when auto-login is on and LoginUtil reports
        // being logged in, and to LoginMoreActivity otherwise. With no recent user, or a null
        // history, the stored last user is cleared and LoginFirstActivity opens.
        if (mTempList.size() > 0) {
//            判断是否自动登录
            if (LoginUtil.getInstance().isAutoLogin()) {
                if (!LoginUtil.getInstance().isLogin) {
                    intent.setClass(mActivity, LoginMoreActivity.class);
                } else {
                    intent.setClass(mActivity, MainActivity.class);
                }
            } else {
                intent.setClass(mActivity, LoginMoreActivity.class);
            }

        } else {
//                清除登录记录
            CacheManage.getInstance().saveLastLoginUser("");
            intent.setClass(mActivity, LoginFirstActivity.class);
        }

        startActivity(intent);
        mActivity.finish();
        stopCountDown();
        stopTime();
    }

    /**
     * The dialog is 60 dp narrower than the screen. Confirming stores the agreement and continues
     * like doNext's agreed branch; the cancel button only shows a toast.
     */
    private void showAgreementDialog() {
        int width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 60);
        CustomDialog mCustomDialog = new CustomDialog(mActivity,
                R.layout.dialog_agreement, width,
                LinearLayout.LayoutParams.WRAP_CONTENT, false, false);
        TextView mTvContent = mCustomDialog.findViewById(R.id.tv_content);

        String mConnect = getString(R.string.agreement_content);
        SpannableString spanStr = new SpannableString(mConnect);
        ForegroundColorSpan ss1 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_1491ff));
        ForegroundColorSpan ss2 = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_1491ff));
        // With SPAN_EXCLUSIVE_EXCLUSIVE, the ranges cover characters 56 to 61 and 63 to 69. These
        // offsets must match the agreement_content string, and an offset past its length makes
        // setSpan throw.
        spanStr.setSpan(ss1, 56, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(ss2, 63, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan mSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(PrivacyPolicyActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Skipping super keeps ClickableSpan from applying the link colour and underline,
                // so the ForegroundColorSpan colour shows without an underline.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan mSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("IsAgreement", true);
                startActivity(PrivacyPolicyActivity.class, mBundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);

            }
        };
        //           为部分文字设置监听 :一个隐私政策，一个服务条款
        spanStr.setSpan(mSpan1, 56, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(mSpan2, 63, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only with LinkMovementMethod; a highlight colour of 0 is
        // fully transparent, so a tapped range shows no highlight.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setHighlightColor(0);
        mTvContent.setText(spanStr);

        mCustomDialog.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
            CacheManage.getInstance().saveIsAgreement(true);
            if (hasAd) {
                setAdImage();
            } else {
                stopTime();
                stopCountDown();
                ((WelcomeActivity) mActivity).changeFragment(new SplashFragment(), SplashFragment.TAG);
            }
            mCustomDialog.dismiss();
        });

        mCustomDialog.findViewById(R.id.tv_cancel).setOnClickListener(view -> ToastTools.showCustom(mActivity, getString(R.string.agreement_disagree_tip)));

        mCustomDialog.show();
    }

    private void getAdPictureUrl() {
        // hasAd follows isSuccess only when the message type equals 10000; otherwise it keeps its
        // previous value. Errors are ignored, leaving isRequest false.
        RequestMethod.getInstance().getAdPictureUrl(this, new DisposableObserver<ObjectResponse<String>>() {
            @Override
            public void onNext(ObjectResponse<String> data) {
                isRequest = true;
                if (data.getMsgType() == 10000) {
                    hasAd = data.isSuccess();
                    if (data.isSuccess()) {
                        adUrl = data.getData();
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Values 0 to 5 arrive once a second and are mapped to 5 down to 0; take(mTotalTime + 1)
     * yields those six. On completion, a first run goes to SplashFragment and a later run goes to
     * jumpNext.
     */
    private void startCountDown() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(mTotalTime + 1)
                .map(aLong -> mTotalTime - aLong)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so stopCountDown can cancel the countdown early.
                        mSubscribe = disposable;
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@androidx.annotation.NonNull Long aLong) {
                        if (mTvSkip != null) {
                            mTvSkip.setText("跳过 " + aLong + "S");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {
                        if (CacheManage.getInstance().getIsFirstRun()) {
                            stopTime();
                            stopCountDown();
                            ((WelcomeActivity) mActivity).changeFragment(new SplashFragment(), SplashFragment.TAG);
                        } else {
                            jumpNext();
                        }
                    }
                });
    }

    private void stopCountDown() {
        // Can be called repeatedly, because it only disposes a live subscription.
        if (mSubscribe != null && !mSubscribe.isDisposed()) {
            mSubscribe.dispose();
            mSubscribe = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing null removes every pending callback, including the delayed doNext.
        handler.removeCallbacksAndMessages(null);
        stopTime();
        stopCountDown();
    }

    @OnClick(R.id.tv_skip)
    public void onViewClicked() {
        // Both timers stop before jumpNext, so neither can start a second navigation in between.
        stopTime();
        stopCountDown();
        jumpNext();
    }


}
