/*
 * Shows a tracking-analysis page for one interview record passed in the intent: a header with the
 * driver name, time and reason, and below it four tabs chosen through a radio group. The first
 * three tabs share one container. Each of their fragments is created once from the record and
 * found again by its tag, so switching hides the current fragment and shows the chosen one. The
 * fourth tab hides the container and shows a fixed layout instead.
 */
package com.braratra.captain.ui.user.ui;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.view.navigation.Navigation;

/**
 * <p>功能说明：跟踪分析内页。</p>
 */
public class TrackingAnalysisActivity extends BaseActivity {

    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(com.braratra.cloud.captain.R.id.tv_time)
    TextView mTvTime;
    @BindView(com.braratra.cloud.captain.R.id.tv_reason)
    TextView mTvReason;
    @BindView(com.braratra.cloud.captain.R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.relative_accident)
    RelativeLayout mRelativeAccident;

    //获取父页面转递过来的数据
    private InterviewInfo talk;

    //fragment 当前显示页面
    private BaseFragment fragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tracking_analysis;
    }

    @Override
    protected void initView() {
        initNavigation();

        initTabLayout();
    }

    @Override
    protected void initData() {

        // The intent must be read first, because select(1) below builds BehaviorFragment from
        // talk, which would otherwise still be null.
        initGetIntent();

        //默认选择行为表现
        select(1);
    }

    /**
     * 初始化 RadioGroup
     */
    private void initTabLayout(){

        // checkId is the id of the newly checked radio button; an id outside the four listed
        // leaves the page unchanged.
        mRadioGroup.setOnCheckedChangeListener(  (radioGroup, checkId) ->{

            switch (checkId){
                case com.braratra.cloud.captain.R.id.radio_behavior_performance://行为表现
                    select(1);
                    break;
                case com.braratra.cloud.captain.R.id.radio_score_performance://成绩表现
                    select(2);
                    break;
                case com.braratra.cloud.captain.R.id.radio_energy_performance://能源表现
                    select(3);
                    break;
                case R.id.radio_accident_violation://事故违章
                    select(4);
                    break;
            }
        });
    }

    /**
     * Switches the visible tab: 1 behavior, 2 score, 3 energy, 4 accident. For example, the first
     * switch from 1 to 2 hides the behavior fragment, finds no fragment tagged ScoreFragment.TAG,
     * creates one from talk, adds it to container under that tag and shows it. Switching back to 1
     * then finds the existing behavior fragment by its tag and only shows it.
     */
    private void select(int num){

        //当前 Activity 的fragment管理器
        FragmentManager supportFragmentManager = getSupportFragmentManager();

        //fragment事务开启
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        //隐藏当前 fragment
        if (fragment != null){
            // Hiding rather than removing keeps the old fragment alive for the next switch back.
            transaction.hide(fragment);
        }

        //如果切换到的是其中一个fragment,判断对应标签是否存在,不存在则创建
        switch (num){
            case 1://行为

                // The tag lookup returns null until a fragment with that tag has been added, which
                // is what triggers creation below.
                fragment = (BehaviorFragment) supportFragmentManager.findFragmentByTag( BehaviorFragment.TAG );

                //根据tag标签判断如果当前页面不存在则生成一个新的实例
                if (fragment == null){

                    fragment = BehaviorFragment.newInstance( talk );

                    //添加 fragment + 标签
                    transaction.add( R.id.container, fragment, BehaviorFragment.TAG );
                }

                break;
            case 2://成绩

                fragment = (ScoreFragment) supportFragmentManager.findFragmentByTag( ScoreFragment.TAG );
                if (fragment == null){

                    fragment = ScoreFragment.newInstance( talk );

                    //添加 fragment + 标签
                    transaction.add( R.id.container, fragment, ScoreFragment.TAG );
                }
                break;
            case 3://能源

                fragment = (EnergyFragment) supportFragmentManager.findFragmentByTag( EnergyFragment.TAG );
                if ( fragment == null ){

                    //添加 fragment + 标签
                    fragment = EnergyFragment.newInstance( talk );

                    transaction.add( R.id.container, fragment, EnergyFragment.TAG );
                }
                break;
            case 4://事故

                //事故违章 的页面--布局固定，不做标签验证
                break;
        }

        // Tab 4 has no fragment, so only the visibility of the two layouts is swapped, and the
        // fragment field keeps the fragment last shown.
        if (num == 4){//是否进行了 accident 元件的操作

            //fragment 容器隐藏，事故违章布局显示
            container.setVisibility( View.GONE );
            mRelativeAccident.setVisibility( View.VISIBLE );
        } else {

            //隐藏 accident 元件，显示 fragment 列表
            mRelativeAccident.setVisibility( View.GONE );
            container.setVisibility( View.VISIBLE );

            //显示 fragment
            transaction.show(fragment);

            //无动画
            transaction.setTransition( FragmentTransaction.TRANSIT_NONE );

            //事务提交
            transaction.commit();
        }
    }

    private void initNavigation(){
        mNavigation.setTitle(getResources().getString(R.string.tracking_analysis));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        // Registers the activity as the navigation listener, which routes the back icon to
        // leftImageOnClick below.
        mNavigation.setListener(this);
    }

    @Override
    public void leftImageOnClick() {
        super.leftImageOnClick();
        finish();
    }

    /**
     * 获取 Intent 传递的数据
     */
    private void initGetIntent() {

        // The record arrives under the key "talk"; initBasicData dereferences it, so the caller
        // must supply it.
        talk = getIntent().getParcelableExtra("talk");

        //初始化数据
        initBasicData(talk);
    }

    /**
     * 初始化数据
     * @param talk 约谈信息
     */
    private void initBasicData(InterviewInfo talk) {

        mTvName.setText( talk.getDrvName() );

        // When the occur time is empty, the record time is shown instead, passed through
        // stringToEmpty.
        if (CommonUtil.checkStringEmpty( talk.getOccurTime() )){
            mTvTime.setText(CommonUtil.stringToEmpty( talk.getRcrdTime() ));
        }else {
            mTvTime.setText( talk.getOccurTime());
        }

        mTvReason.setText( talk.getInterviewType() );
    }
}
