/*
 * Shows a screen with two interview lists, the ones the user launched and the ones assigned to
 * them, as pages of a view pager under a tab strip whose titles carry count badges. initView
 * builds the navigation bar, tab titles, fragments and pager. initData asks the server for both
 * counts, and the reply fills the badge TextViews created while the tab titles are built. A
 * read-success event asks for the counts again, so the badges stay current after an interview is
 * read. Tab order is shared by tabs, mFragmentList and the badge switch: index 0 is launch and
 * index 1 is appoint.
 */
package com.braratra.captain.ui.user.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.entity.UserInterViewCnt;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.NoScrollViewPager;
import com.braratra.captain.view.navigation.Navigation;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleSimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;

public class InterviewManageActivity extends BaseActivity {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewpager)
    NoScrollViewPager mViewPager;

    /**
     * Badge views for the appoint tab (index 1) and launch tab (index 0); they are null until
     * getTitleView has inflated them.
     */
    private TextView tvAssignNum;
    private TextView tvLaunchNum;

    /**
     * Its length sets the tab count and the pager page count, so it must match the number of
     * fragments added in initFragment.
     */
    private String[] tabs = {"我发起的", "指派给我的"};
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_manage;
    }

    /**
     * initFragment must run before initViewPager, because the adapter reads mFragmentList by
     * position.
     */
    @Override
    protected void initView() {
        initNavi();
        initTab();
        initFragment();
        initViewPager();
    }

    @Override
    protected void initData() {
        getUserInterviewCnt();
    }

    //获取 我发起的/指派给我的 的数量
    private void getUserInterviewCnt() {
        // The response fills both badges at once; nothing changes when the data is null.
        RequestMethod.getInstance().getUserInterviewCnt(this, new RxObserver<ObjectResponse<UserInterViewCnt>>() {
            @Override
            protected void onSuccess(ObjectResponse<UserInterViewCnt> response) {
                if (response.getData() != null) {
                    UserInterViewCnt data = response.getData();
                    int assignedCount = data.getAssignedCount();
                    int crtCount = data.getCrtCount();
                    String msgNumStr;
                    // A badge shows only for a positive count and caps its text. For example, 150
                    // shows "99+", 7 shows "7", and 0 hides the badge.
                    if (assignedCount > 0) {
                        tvAssignNum.setVisibility(View.VISIBLE);
                        msgNumStr = assignedCount > 99 ? "99+" : assignedCount + "";
                        tvAssignNum.setText(msgNumStr);
                    } else {
                        tvAssignNum.setVisibility(View.GONE);
                    }
                    if (crtCount > 0) {
                        tvLaunchNum.setVisibility(View.VISIBLE);
                        msgNumStr = crtCount > 99 ? "99+" : crtCount + "";
                        tvLaunchNum.setText(msgNumStr);
                    } else {
                        tvLaunchNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onFinished() {

            }
        });
    }

    @Override
    public void onEvent(Event event) {
        super.onEvent(event);
        // Refreshes the badge counts when an interview is marked read; all other event codes are
        // left to the superclass.
        if (event.getCode() == Constant.INTERVIEW_READ_SUCCESS) {
            getUserInterviewCnt();
        }
    }

    private void initFragment() {
        // The order of adding sets the page index, so launch is page 0 and appoint is page 1,
        // matching tabs and the badge switch.
        InterviewManageFragment mInterviewLaunchFragment = InterviewManageFragment.newInstance("launch");//我发起的
        InterviewManageFragment mInterviewAppointFragment = InterviewManageFragment.newInstance("appoint");//指派给我的
        mFragmentList.add(mInterviewLaunchFragment);
        mFragmentList.add(mInterviewAppointFragment);
    }

    private void initViewPager() {
        // Page changes come from tab clicks, which call setCurrentItem in getTitleView.
        mViewPager.setNoScroll(true);
        ViewPagerAdapter mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        // Keeps the indicator's highlight and line in step with the pager's page changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);//绑定ViewPager
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
    }

    private void initNavi() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        mNavigation.setTitle(getResources().getString(R.string.talk_manage));
        mNavigation.setListener(this);
    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //自定义普通状态下的pagerTitleView
                ScaleSimplePagerTitleView simplePagerTitleView = new ScaleSimplePagerTitleView(context);
                simplePagerTitleView.setText(tabs[index]);

                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_1491ff));
                simplePagerTitleView.setNormalSize(14);
                simplePagerTitleView.setSelectedSize(15);

                //设置标题上角标
                BadgePagerTitleView badgeTitleView = new BadgePagerTitleView(mContext);
                badgeTitleView.setInnerPagerTitleView(simplePagerTitleView);

                switch (index) {
                    case 0:
                        // Each badge is inflated here and kept in a field, so getUserInterviewCnt
                        // can update it later. It starts hidden until a positive count arrives.
                        tvLaunchNum = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_msg_num_badge, null);
                        tvLaunchNum.setBackgroundResource(R.drawable.bg_fc5c65_corner);
                        badgeTitleView.setBadgeView(tvLaunchNum);
                        tvLaunchNum.setVisibility(View.GONE);
                        // The badge is anchored to the title's right edge and pulled left by a
                        // different amount per tab (60dp or 55dp), which places it next to text of
                        // a different width.
                        badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT, -ScreenHelper.dip2Px(mContext, 60)));
                        break;
                    case 1:
                        tvAssignNum = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_msg_num_badge, null);
                        tvAssignNum.setBackgroundResource(R.drawable.bg_fc5c65_corner);
                        badgeTitleView.setBadgeView(tvAssignNum);
                        tvAssignNum.setVisibility(View.GONE);
                        badgeTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.RIGHT, -ScreenHelper.dip2Px(mContext, 55)));
                        break;
                }

                // Both badges sit 6dp below the top of their title.
                badgeTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.TOP, ScreenHelper.dip2Px(mContext, 6)));
                // The badge stays visible when its tab is selected; only the count reply changes
                // its visibility.
                badgeTitleView.setAutoCancelBadge(false);

                // Selects the tab in the indicator and moves the pager to the same index, so the
                // two stay in step on a click.
                badgeTitleView.setOnClickListener(v -> {
                    mIndicator.onPageSelected(index);
                    mViewPager.setCurrentItem(index);
                });
                return badgeTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                //线的高度
                linePagerIndicator.setLineHeight(ScreenHelper.dip2Px(context, 3));
                //线的颜色
                linePagerIndicator.setColors(getResources().getColor(R.color.color_1491ff));
                linePagerIndicator.setRoundRadius(ScreenHelper.dip2Px(context, 1.5f));
                return linePagerIndicator;
            }
        });

        // Adjust mode spreads the two titles across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        mIndicator.setNavigator(commonNavigator);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Serves pages from mFragmentList by position and reports the tab count as the page count.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return tabs.length;
        }
    }
}
