/*
 * A panel that slides up to show one vehicle's plate, speed, driver, charge, remaining range and
 * latest behaviour and fault, and sends taps on its sections to other screens. Each constructor
 * inflates the layout into this view and wires the sections to onClick. show stores the
 * CarInfoBean, animates the panel in and fills each field, using "-" or a bare label where a value
 * is missing; hide slides the panel back out. onClick reads the stored bean, so show must be
 * called before any section is tapped.
 */
package com.braratra.captain.ui.line.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.enumerate.CarState;
import com.braratra.captain.ui.car.ui.KtDashBoardActivity;
import com.braratra.captain.ui.line.entity.CarInfoBean;
import com.braratra.captain.ui.line.ui.BehaviorDetailActivity;
import com.braratra.captain.ui.line.ui.FaultDetailActivity;
import com.braratra.captain.ui.line.ui.MapMonitorActivity;
import com.braratra.captain.ui.main.MainActivity;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.ui.main.utils.OrganizationManage;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;

public class CarInfoBoxView extends LinearLayout implements View.OnClickListener {

    private TextView txv_car_name;
    private TextView txv_car_speed;
    private TextView txv_driver;
    private TextView txv_soc;
    private TextView txv_still_mile;
    private TextView txv_lastest_behavior;
    private TextView txv_lastest_behavior_time;
    private TextView txv_lastest_fault;
    private TextView txv_lastest_fault_time;

    private ImageView img_phonecall;
    private ImageView img_slide_down;
    private LinearLayout ll_car_speed;
    private LinearLayout ll_car_soc;
    private LinearLayout ll_driver;
    private LinearLayout ll_car_lastBhv;
    private LinearLayout ll_car_lastFault;
    private LinearLayout ll_Car;

    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * The vehicle currently displayed, set by show or setMcarInfo. Every onClick branch except the
     * phone button reads it without a null check.
     */
    CarInfoBean mcarInfo;

    public View.OnClickListener getOnClick() {
        return onClick;
    }

    public void setOnClick(View.OnClickListener onClick) {
        this.onClick = onClick;
    }

    private OnClickListener onClick;


    public CarInfoBoxView(Context context) {
        super(context);
        initView(context);
    }

    public CarInfoBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarInfoBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CarInfoBean getMcarInfo() {
        return mcarInfo;
    }

    public void setMcarInfo(CarInfoBean mcarInfo) {
        this.mcarInfo = mcarInfo;
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout as children of this view and returns
        // this view itself, so view below is the panel.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_home_car_info, this);

        //收起 view
        img_slide_down = (ImageView) findViewById(R.id.img_slide_down);
        // onSildeDownClick is set by a field initializer, which runs before the constructor body,
        // so it is already non-null here.
        img_slide_down.setOnClickListener(onSildeDownClick);

        img_phonecall = (ImageView) findViewById(R.id.img_phonecall);
        img_phonecall.setOnClickListener(this);

        ll_car_speed = (LinearLayout) findViewById(R.id.ll_car_speed);
        ll_car_speed.setOnClickListener(this);

        ll_car_soc = (LinearLayout) findViewById(R.id.ll_car_soc);
        ll_car_soc.setOnClickListener(this);

        ll_driver = (LinearLayout) findViewById(R.id.ll_driver);
        ll_driver.setOnClickListener(this);

        ll_car_lastBhv = (LinearLayout) findViewById(R.id.ll_car_lastBhv);
        ll_car_lastBhv.setOnClickListener(this);

        ll_car_lastFault = (LinearLayout) findViewById(R.id.ll_car_lastFault);
        ll_car_lastFault.setOnClickListener(this);

        ll_Car = (LinearLayout) findViewById(R.id.ll_Car);
        ll_Car.setOnClickListener(this);

        //车牌 车速
        txv_car_name = findViewById(R.id.txv_car_name);
        txv_car_speed = findViewById(R.id.txv_car_speed);

        // 司机 soc 剩余里程
        txv_driver = findViewById(R.id.txv_driver);
        txv_soc = findViewById(R.id.txv_soc);
        txv_still_mile = findViewById(R.id.txv_still_mile);

        //最新行为
        txv_lastest_behavior = findViewById(R.id.txv_lastest_behavior);
        txv_lastest_behavior_time = findViewById(R.id.txv_lastest_behavior_time);

        //最新故障
        txv_lastest_fault = findViewById(R.id.txv_lastest_fault);
        txv_lastest_fault_time = findViewById(R.id.txv_lastest_fault_time);

        // Y moves from one full panel height below its place (1.0 relative to self) up to 0 over
        // 300 ms, so the panel rises from the bottom; mHiddenAction runs the same path in reverse.
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(300);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(300);
        // Setting a click listener makes the panel clickable, so taps on its background are
        // consumed here and fall through to onClick's default branch.
        view.setOnClickListener(this);
    }

    public void show(CarInfoBean mcarInfo) {
        startAnimation(mShowAction);
        setVisibility(View.VISIBLE);
        this.mcarInfo = mcarInfo;
        try {
            // A status equal to the CAR_STATUS_1 flag gets the grey background and any other
            // number gets blue. A null or non-numeric status, such as "abc", makes parseInt throw
            // and also falls back to grey.
            int carSt = Integer.parseInt(mcarInfo.getCarSt());
            int offStatus = CarState.CAR_STATUS_1.getFlag();
            if (offStatus == carSt) {
                ll_Car.setBackgroundResource(R.drawable.bg_999999_round_corner_5dp);
            } else {
                ll_Car.setBackgroundResource(R.drawable.bg_blue_round_corner_5dp);
            }
        } catch (Exception e) {
            ll_Car.setBackgroundResource(R.drawable.bg_999999_round_corner_5dp);
        }
        txv_car_speed.setText(mcarInfo.getSpdOfMotVhi() + "km/h");//车速
        if (!TextUtils.isEmpty(mcarInfo.getLicPltNo())) {
            txv_car_name.setText(mcarInfo.getLicPltNo());//车牌号
        } else {
            txv_car_name.setText("-");
        }


        if (!TextUtils.isEmpty(mcarInfo.getDrvName())) {
            txv_driver.setText(mcarInfo.getDrvName());//司机
        } else {
            txv_driver.setText("-");
        }

        if (!CommonUtil.checkStringEmpty(mcarInfo.getSoc())) {
            txv_soc.setText(mcarInfo.getSoc() + "%");//soc
        } else {
            txv_soc.setText("-");
        }

        // A range of exactly 0.0 is treated as missing, so a vehicle whose real range is zero is
        // also shown as "-".
        if (mcarInfo.getEnduranceMile() != 0.0) {
            txv_still_mile.setText(mcarInfo.getEnduranceMile() + "km");//剩余里程
        } else {
            txv_still_mile.setText("-");
        }

        // With no behaviour text only the label is shown; otherwise the label and the text are
        // joined by a colon.
        if (TextUtils.isEmpty(mcarInfo.getBhvDsc())) {
            txv_lastest_behavior.setText(getResources().getString(R.string.latest_behavior));
        } else {
            txv_lastest_behavior.setText(getResources().getString(R.string.latest_behavior) + ":" + mcarInfo.getBhvDsc());//最新行为
        }
        if (TextUtils.isEmpty(mcarInfo.getSctBhvBeginTime())) {
            txv_lastest_behavior_time.setText("-");
        } else {
            txv_lastest_behavior_time.setText(mcarInfo.getSctBhvBeginTime());//最新行为发生时间
        }

        if (TextUtils.isEmpty(mcarInfo.getMftTypeName())) {
            txv_lastest_fault.setText(getResources().getString(R.string.latest_fault));
        } else {
            txv_lastest_fault.setText(getResources().getString(R.string.latest_fault) + ":" + mcarInfo.getMftTypeName());//最新故障
        }

        if (TextUtils.isEmpty(mcarInfo.getMftOccurTime())) {
            txv_lastest_fault_time.setText("-");
        } else {
            txv_lastest_fault_time.setText(mcarInfo.getMftOccurTime());//最新故障发生时间
        }
        // With no contact number the call icon is disabled and dimmed to 70% opacity; otherwise it
        // is enabled at full opacity. show sets both states each time, so it also undoes the state
        // left by the previous vehicle.
        if (TextUtils.isEmpty(mcarInfo.getCtcWay()) || mcarInfo.getCtcWay() == null) {
            img_phonecall.setEnabled(false);
            img_phonecall.setAlpha(0.7f);
        } else {
            img_phonecall.setEnabled(true);
            img_phonecall.setAlpha(1f);
        }
    }

    public void hide() {
        startAnimation(mHiddenAction);
        setVisibility(View.GONE);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_phonecall://电话直接呼叫司机
                if (mcarInfo != null && !TextUtils.isEmpty(mcarInfo.getCtcWay())) {
                    CommonUtil.CallPhone(view.getContext(), "" + mcarInfo.getCtcWay());
                }
                break;
            // Tapping speed or charge opens the same dashboard. Before that, the parent
            // organisation entry found by car id is stored in CacheManage.
            case R.id.ll_car_speed:
            case R.id.ll_car_soc:
                String carId = mcarInfo.getCarId();
                CacheManage.getInstance().saveCar(OrganizationManage.getInstance().getParentOrgById(carId));
                Intent intent = new Intent(view.getContext(), KtDashBoardActivity.class);
                view.getContext().startActivity(intent);
                break;
            case R.id.ll_driver://司机
                // Requires both a driver name and a driver id. The driver's organisation entry is
                // stored, the main screen switches to tab 3, and MapMonitorActivity is finished if
                // an instance exists.
                if (!TextUtils.isEmpty(mcarInfo.getDrvName()) && !TextUtils.isEmpty(mcarInfo.getDrvId())) {
                    String driverId = mcarInfo.getDrvId();
                    OrganizationEntity org = OrganizationManage.getInstance().getDriverOrgById(driverId);
                    CacheManage.getInstance().saveDriver(org);
                    MainActivity.instance.selectTab(3);
                    if (MapMonitorActivity.instance != null) {
                        MapMonitorActivity.instance.finish();
                    }
                }
                break;
            case R.id.ll_Car://车辆
                // Stores the car the same way as the dashboard branch, but switches the main
                // screen to tab 2 and finishes MapMonitorActivity instead of opening a new screen.
                String Id = mcarInfo.getCarId();
                CacheManage.getInstance().saveCar(OrganizationManage.getInstance().getParentOrgById(Id));
                MainActivity.instance.selectTab(2);
                if (MapMonitorActivity.instance != null) {
                    MapMonitorActivity.instance.finish();
                }
                break;
            case R.id.ll_car_lastBhv:
                // The behaviour and fault detail screens open only when the record id is
                // non-empty, and they receive that id under the extra key rcrdId.
                if (!CommonUtil.checkStringEmpty(mcarInfo.getBhvId())) {
                    view.getContext().startActivity(new Intent(view.getContext(), BehaviorDetailActivity.class).putExtra("rcrdId", mcarInfo.getBhvId()));
                }
                break;
            case R.id.ll_car_lastFault:
                if (!CommonUtil.checkStringEmpty(mcarInfo.getMftId())) {
                    view.getContext().startActivity(new Intent(view.getContext(), FaultDetailActivity.class).putExtra("rcrdId", mcarInfo.getMftId()));
                }
                break;
            default:
                break;
        }
    }

    //收起
    private OnClickListener onSildeDownClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The slide-down icon has its own listener rather than this class's onClick, so its
            // taps never reach the switch above and only hide the panel.
            hide();
        }
    };

}
