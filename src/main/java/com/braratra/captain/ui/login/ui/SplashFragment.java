/*
 * Runs a four-page intro pager with a dot indicator and a button that leads on to
 * LoginFirstActivity. initView styles the status bar, then builds the pages, then the indicator.
 * The page-change listener keeps the indicator in step with the pager and shows the button only on
 * the last page. Tapping the skip text or that button clears the first-run flag in CacheManage and
 * replaces the host activity with the login screen.
 */
package com.braratra.captain.ui.login.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.ui.login.adapter.PagerViewAdapter;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.ScreenHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.RoundRectNavigator;

/**
 * 启动页
 */
public class SplashFragment extends BaseFragment {

    public static String TAG = SplashFragment.class.getSimpleName();

    /**
     * Page shown when the pager is first set up; 0 is the first of the four intro pages.
     */
    private int currentViewPage = 0;
    private List<ImageView> dotImageList = new ArrayList<>();
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.splash_button)
    Button mSplashButton;
    @BindView(R.id.splash_viewPager)
    ViewPager mSplashViewPager;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash;
    }

    @Override
    protected void initData() {
    }

    /**
     * Pages are built before the indicator, and the indicator's count of 4 must match the number
     * of views that initViewPager adds.
     */
    @Override
    protected void initView(View view) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_F4F8FF)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initViewPager();
        initDotLayout();
    }


    /**
     * Inflates the four intro layouts and sets only each image's height: the screen width, less a
     * fixed side margin, is scaled by a height/width pair chosen for that page, so each image
     * keeps its proportion on any screen width.
     */
    private void initViewPager() {
        List<View> viewList = new ArrayList<>();
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_launch_1, null);
        ImageView image = view.findViewById(cn.nodemedia.R.id.image);
        int width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 96);
        // The multiplication runs before the integer division, so only the final result is
        // truncated: a width of 984 px gives 984 * 1508 = 1483872, and dividing by 1122 gives 1322
        // px.
        int imageHeight = width * 1508 / 1122;
        android.view.ViewGroup.LayoutParams lp = image.getLayoutParams();
        lp.height = imageHeight;
        image.setLayoutParams(lp);
        viewList.add(view);


        // Pages 2 to 4 repeat the same steps, each with its own margin in dp and its own ratio,
        // reusing the variables of the page before.
        view = LayoutInflater.from(mActivity).inflate(R.layout.view_launch_2, null);
        image = view.findViewById(cn.nodemedia.R.id.image);
        width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 92);
        imageHeight = width * 796 / 569;
        lp = image.getLayoutParams();
        lp.height = imageHeight;
        image.setLayoutParams(lp);
        viewList.add(view);

        view = LayoutInflater.from(mActivity).inflate(R.layout.view_launch_3, null);
        image = view.findViewById(cn.nodemedia.R.id.image);
        width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 96);
        imageHeight = width * 1547 / 956;
        lp = image.getLayoutParams();
        lp.height = imageHeight;
        image.setLayoutParams(lp);
        viewList.add(view);

        view = LayoutInflater.from(mActivity).inflate(R.layout.view_launch_4, null);
        image = view.findViewById(cn.nodemedia.R.id.image);
        width = ScreenHelper.getScreenWidthPix(mActivity) - ScreenHelper.dip2Px(mActivity, 180);
        imageHeight = width * 513 / 392;
        lp = image.getLayoutParams();
        lp.height = imageHeight;
        image.setLayoutParams(lp);
        viewList.add(view);

        PagerViewAdapter adapter = new PagerViewAdapter(viewList);
        mSplashViewPager.setAdapter(adapter);
        mSplashViewPager.setCurrentItem(currentViewPage);
        // With only four pages, a limit of 4 keeps every page attached, so swiping back never
        // rebuilds one.
        mSplashViewPager.setOffscreenPageLimit(4);
        // Added after setCurrentItem, so that initial selection is not reported to the listener.
        mSplashViewPager.addOnPageChangeListener(launchViewPagerPageChangeListener);
    }

    private void initDotLayout() {
        RoundRectNavigator navigator = new RoundRectNavigator(mActivity);
        navigator.setCircleColor(getResources().getColor(R.color.color_C1D3E5));
        navigator.setLineColor(getResources().getColor(R.color.color_1491ff));
        navigator.setCircleRadius(ScreenHelper.dip2Px(mActivity, 2.5f));
        navigator.setLineWidth(ScreenHelper.dip2Px(mActivity, 15));
        navigator.setCircleSpacing(ScreenHelper.dip2Px(mActivity, 5f));
        // One dot per page added in initViewPager; change the two together.
        navigator.setTotalCount(4);
        magicIndicator.setNavigator(navigator);
    }

    /**
     * Only page selection is handled, because the scroll callbacks are empty: the indicator jumps
     * once a swipe settles instead of following the drag.
     */
    private ViewPager.OnPageChangeListener launchViewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            magicIndicator.onPageSelected(position);
            // Index 3 is the last of the four pages, so the button shows only there and hides
            // again when the user swipes back.
            if (position == 3) {
                //跳转登录页面
                mSplashButton.setVisibility(View.VISIBLE);
            } else {
                mSplashButton.setVisibility(View.GONE);
            }
        }
    };
    /**
     * The skip text and the last-page button share this handler and do the same thing.
     */
    @OnClick({R.id.tv_skip, R.id.splash_button})
    public void onViewClicked(View view) {
        // The intent is built before the switch and carries is_from_splash = true.
        Intent intent = new Intent(mActivity, LoginFirstActivity.class);
        intent.putExtra("is_from_splash", true);
        switch (view.getId()) {
            case R.id.tv_skip:
            case R.id.splash_button:
                // The first-run flag is saved before leaving, so it stays cleared even if login is
                // never completed.
                CacheManage.getInstance().saveIsFirstRun(false);
                startActivity(intent);
                // Finishing the host activity removes the intro from the back stack, so Back from
                // the login screen does not return here.
                mActivity.finish();
                break;
        }
    }
}
