/*
 * Shows a driver's fuel, power and gas consumption before and after an interview, plus the change
 * for each kind. newInstance stores the interview record in mTalk, and every time the fragment
 * turns visible onHiddenChanged calls initData. initData requests an EnergyCompare from
 * riskEnergyStatistics and passes it to setData on success. setData fills the nine text views
 * bound by the matching ViewBinding class and uses reduce to subtract each before figure from its
 * after figure.
 */
package com.braratra.captain.ui.user.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.main.entity.EnergyCompare;
import com.braratra.captain.ui.main.entity.InterviewInfo;
import com.braratra.captain.utils.network.json.ObjectResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

public class EnergyFragment extends BaseFragment {
    public static final String TAG = "EnergyFragment";
    @BindView(R.id.oil_before)
    TextView mOilBefore;
    @BindView(R.id.oil_after)
    TextView mOilAfter;
    @BindView(R.id.oil_compare)
    TextView mOilCompare;
    @BindView(R.id.power_before)
    TextView mPowerBefore;
    @BindView(R.id.power_after)
    TextView mPowerAfter;
    @BindView(R.id.power_compare)
    TextView mPowerCompare;
    @BindView(R.id.gas_before)
    TextView mGasBefore;
    @BindView(R.id.gas_after)
    TextView mGasAfter;
    @BindView(R.id.gas_compare3)
    TextView mGasCompare3;
    Unbinder unbinder;

    /**
     * Set only through newInstance, before the fragment is shown; initData does nothing while it
     * is null.
     */
    private InterviewInfo mTalk;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_energy;
    }

    /**
     * Nothing is prepared here; all view text is written later by setData once the request
     * succeeds.
     */
    @Override
    protected void initView(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-visible change triggers a load, so each time the page is shown again
        // a fresh request replaces the figures on screen.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Loads nothing without mTalk. The request is keyed by driver id and one time value. The progress
     * dialog opened here is closed in onFinished, not in onSuccess.
     */
    @Override
    public void initData() {
        if (mTalk == null) {
            return;
        }
        showProgressDialog();
        String time = null;
        // 面谈时间不为空，就取面谈时间，否则取记录时间
        if (TextUtils.isEmpty(mTalk.getOccurTime())) {
            time = mTalk.getRcrdTime();
        } else {
            time = mTalk.getOccurTime();

        }
        // The two entries become the request parameters; drvId comes straight from the interview
        // record, and interviewTime is whichever of the two times was picked above.
        HashMap<String, String> map = new HashMap<>();
        map.put("interviewTime", time);
        map.put("drvId", mTalk.getDrvId());
        RequestMethod.getInstance().riskEnergyStatistics(this, map, new RxObserver<ObjectResponse<EnergyCompare>>() {
            @Override
            protected void onSuccess(ObjectResponse<EnergyCompare> data) {
                // The payload is handed to setData as is, so setData relies on getData() returning
                // an object.
                EnergyCompare res = data.getData();
                setData(res);
            }

            @Override
            protected void onFinished() {
                dismssProgressDialog();
            }
        });

    }

    /**
     * Each before and after view shows the server string unchanged, or "-" when it is null or
     * empty. Each comparison view shows the absolute after-minus-before difference, with an up
     * arrow when after is larger and a down arrow when it is smaller. Comparison strings go
     * through Double.valueOf, so a non-numeric value throws NumberFormatException here.
     */
    private void setData(EnergyCompare res) {
        // 本次驾驶前油耗
        if (TextUtils.isEmpty(res.getBefFuelConsumption()) || null == res.getBefFuelConsumption()) {
            mOilBefore.setText("-");
        } else {
            mOilBefore.setText(res.getBefFuelConsumption());
        }
        // 本次驾驶后油耗
        if (TextUtils.isEmpty(res.getAftFuelConsumption()) || null == res.getAftFuelConsumption()) {
            mOilAfter.setText("-");
        } else {
            mOilAfter.setText(res.getAftFuelConsumption());
        }
        // 本次驾驶前电耗
        if (TextUtils.isEmpty(res.getBefPowerConsumption()) || null == res.getBefPowerConsumption()) {
            mPowerBefore.setText("-");
        } else {
            mPowerBefore.setText(res.getBefPowerConsumption());
        }
        // 本次驾驶后电耗
        if (TextUtils.isEmpty(res.getAftPowerConsumption()) || null == res.getAftPowerConsumption()) {
            mPowerAfter.setText("-");
        } else {
            mPowerAfter.setText(res.getAftPowerConsumption());
        }
        // 本次驾驶前气耗
        if (TextUtils.isEmpty(res.getBefGasConsumption()) || null == res.getBefGasConsumption()) {
            mGasBefore.setText("-");
        } else {
            mGasBefore.setText(res.getBefGasConsumption());
        }
        // 本次驾驶后气耗
        if (TextUtils.isEmpty(res.getAftGasConsumption()) || null == res.getAftGasConsumption()) {
            mGasAfter.setText("-");
        } else {
            mGasAfter.setText(res.getAftGasConsumption());
        }
        // 对比油耗
        if (TextUtils.isEmpty(res.getBefFuelConsumption()) || null == res.getBefFuelConsumption() ||
                TextUtils.isEmpty(res.getAftFuelConsumption()) || null == res.getAftFuelConsumption()) {
            // If either side is missing, no difference can be formed, so the comparison shows "-"
            // and no arrow is set.
            mOilCompare.setText("-");
        } else {
            // Both values are parsed as double here, so decimal strings are accepted. comp only
            // decides whether the values are equal; the displayed figure comes from the double
            // difference below.
            double comp = reduce(Double.valueOf(res.getAftFuelConsumption()), Double.valueOf(res.getBefFuelConsumption()));
            // Equal values show "-" and skip the arrow step entirely.
            if (comp == 0) {// 相等的情况下
                mOilCompare.setText("-");
            } else {// 区分箭头的方向
                double dsb = Math.abs(reduce(Double.valueOf(res.getAftFuelConsumption()), Double.valueOf(res.getBefFuelConsumption())));
                // Even whole differences are formatted without a fraction: after 10 and before 6
                // give 4.0, 4.0 % 2 is 0, and "#.##" prints "4".
                if (dsb % 2 == 0) {// 如果是偶数，显示的时候取整
                    DecimalFormat df = new DecimalFormat("#.##");
                    String a = df.format(dsb);
                    mOilCompare.setText(a);
                } else {// 否则直接显示
                    // Any other difference uses Double's own text: after 5 and before 8 give 3.0,
                    // which prints as "3.0", and 1.25 prints as "1.25".
                    mOilCompare.setText(dsb + "");
                }
                // The arrow follows the sign of the unsigned difference: after 10 and before 6
                // give +4, so the up icon is drawn left of the text.
                if (reduce(Double.valueOf(res.getAftFuelConsumption()), Double.valueOf(res.getBefFuelConsumption())) > 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                    mOilCompare.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                } else if (reduce(Double.valueOf(res.getAftFuelConsumption()), Double.valueOf(res.getBefFuelConsumption())) < 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                    mOilCompare.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            }


        }
        // 对比电耗
        if (TextUtils.isEmpty(res.getBefPowerConsumption()) || null == res.getBefPowerConsumption() ||
                TextUtils.isEmpty(res.getAftPowerConsumption()) || null == res.getAftPowerConsumption()) {
            // Missing power values on either side leave the comparison as "-".
            mPowerCompare.setText("-");
        } else {
            // Same rules as the fuel block: double parsing for equality, absolute difference for the
            // text, sign for the arrow.
            double comp = reduce(Double.valueOf(res.getAftPowerConsumption()), Double.valueOf(res.getBefPowerConsumption()));
            if (comp == 0) {// 相等的情况下
                mPowerCompare.setText("-");
            } else {// 区分箭头的方向
                double dsb = Math.abs(reduce(Double.valueOf(res.getAftPowerConsumption()), Double.valueOf(res.getBefPowerConsumption())));
                // Same even-number rule as fuel: a difference of 2.0 prints "2", and 0.5 prints
                // "0.5".
                if (dsb % 2 == 0) {// 如果是偶数，显示的时候取整
                    DecimalFormat df = new DecimalFormat("#.##");
                    String a = df.format(dsb);
                    mPowerCompare.setText(a);
                } else {// 否则直接显示
                    mPowerCompare.setText(dsb + "");
                }
                // A positive after-minus-before difference shows the up icon, and a negative one
                // shows the down icon.
                if (reduce(Double.valueOf(res.getAftPowerConsumption()), Double.valueOf(res.getBefPowerConsumption())) > 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                    mPowerCompare.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                } else if (reduce(Double.valueOf(res.getAftPowerConsumption()), Double.valueOf(res.getBefPowerConsumption())) < 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                    mPowerCompare.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            }
        }
        // 对比气耗
        if (TextUtils.isEmpty(res.getBefGasConsumption()) || null == res.getBefGasConsumption() ||
                TextUtils.isEmpty(res.getAftGasConsumption()) || null == res.getAftGasConsumption()) {
            // Missing gas values on either side leave the comparison as "-".
            mGasCompare3.setText("-");
        } else {
            // Same rules as the fuel block: double parsing for equality, absolute difference for the
            // text.
            double comp = reduce(Double.valueOf(res.getAftGasConsumption()), Double.valueOf(res.getBefGasConsumption()));
            if (comp == 0) {// 相等的情况下
                mGasCompare3.setText("-");
            } else {// 区分箭头的方向
                double dsb = Math.abs(reduce(Double.valueOf(res.getAftGasConsumption()), Double.valueOf(res.getBefGasConsumption())));
                // Same even-number rule as fuel and power: a difference of 6.0 prints "6".
                if (dsb % 2 == 0) {// 如果是偶数，显示的时候取整
                    DecimalFormat df = new DecimalFormat("#.##");
                    String a = df.format(dsb);
                    mGasCompare3.setText(a);
                } else {// 否则直接显示
                    mGasCompare3.setText(dsb + "");
                }
                // The direction here comes from the sign of comp, the reduce difference.
                if (comp > 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_up);
                    mGasCompare3.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                } else if (comp < 0) {
                    Drawable left = getResources().getDrawable(R.mipmap.icon_track_rank_down);
                    mGasCompare3.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null);
                }
            }
        }
    }

    /**
     * Returns a new fragment holding the given interview, so the first visible show can request
     * data for it.
     */
    public static BaseFragment newInstance(InterviewInfo talk) {
        EnergyFragment fragment = new EnergyFragment();
        fragment.setTalk(talk);
        return fragment;
    }

    private void setTalk(InterviewInfo talk) {
        this.mTalk = talk;
    }


    /**
     * 数字相减，用 BigDecimal 避免浮点误差
     */
    public double reduce(double num1, double num2) {
        // Double.toString yields the shortest decimal form of each number. Because of that, 0.3
        // minus 0.1 comes out as exactly 0.2 after conversion back to double, while plain double
        // subtraction gives 0.19999999999999998. Comparisons with 0 in setData therefore treat
        // values like these as equal.
        BigDecimal bd1 = new BigDecimal(Double.toString(num1));
        BigDecimal bd2 = new BigDecimal(Double.toString(num2));
        return bd1.subtract(bd2).doubleValue();
    }
}
