/*
 * Shows the details of one pending interview task, passed in as a serialized Task extra, and lets
 * the user either open the interview creation screen or mark the driver as not needing an
 * interview. initView reads the Task through getIntentData, and initData, which depends on that
 * field, fills the driver, behaviour, score and energy sections from it, starting on the electric
 * tab. The click handler switches energy tabs, shows the full plate list, or starts one of the two
 * decisions. Both decision paths finish this screen with result code 257: the not-interview
 * request sets it itself, and onActivityResult passes 257 back from the creation screen.
 */
package com.braratra.captain.ui.user.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.entity.Event;
import com.braratra.captain.ui.main.adapter.MoreCarAdapter;
import com.braratra.captain.ui.main.entity.Task;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.BaseResponse;
import com.braratra.captain.view.dialog.CustomDialog;
import com.braratra.captain.view.navigation.Navigation;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 待办约谈详情
 */
public class ToDoDetailActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from the layout returned by getLayoutId; some ids come from a
     * different R class than the rest, so the layout must contain ids from both.
     */
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;

    @BindView(com.braratra.cloud.captain.R.id.tv_drvName)
    TextView tvDrvName;
    @BindView(R.id.tv_organName)
    TextView tvOrganName;
    @BindView(R.id.tv_LineName)
    TextView tvLineName;
    @BindView(R.id.tv_lastTalkTime)
    TextView tvLastTalkTime;
    @BindView(R.id.tv_bhvRank)
    TextView tvBhvRank;
    @BindView(R.id.tv_riskBhvNum)
    TextView tvRiskBhvNum;
    @BindView(R.id.tv_unnormalBhvNum)
    TextView tvUnnormalBhvNum;
    @BindView(R.id.tv_abnBhvNum)
    TextView tvAbnBhvNum;
    @BindView(com.braratra.cloud.captain.R.id.tv_CarNo)
    TextView tvCarNo;
    @BindView(R.id.tv_rngEltMile)
    TextView tvRngEltMile;
    @BindView(R.id.tv_m100BhvNum)
    TextView tvM100BhvNum;
    @BindView(R.id.tv_bhvShow)
    TextView tvBhvShow;
    @BindView(R.id.linear_scoreShow)
    LinearLayout linearScoreShow;
    @BindView(R.id.tv_lineAvgM100BhvNum)
    TextView tvLineAvgM100BhvNum;
    @BindView(R.id.tv_bhvComparison)
    TextView tvBhvComparison;

    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_scoreRank)
    TextView tvScoreRank;
    @BindView(R.id.tv_risingRank)
    TextView tvRisingRank;

    @BindView(R.id.tv_Elt)
    TextView tvElt;
    @BindView(R.id.tv_fuel)
    TextView tvFuel;
    @BindView(R.id.tv_air)
    TextView tvAir;
    @BindView(R.id.tv_Show)
    TextView tvShow;
    @BindView(R.id.tv_Rank)
    TextView tvRank;
    @BindView(R.id.tv_en)
    TextView tvEn;
    @BindView(R.id.tv_m100Ene)
    TextView tvM100Ene;
    @BindView(R.id.tv_line_average)
    TextView tvLineAverage;
    @BindView(R.id.tv_lineAvg)
    TextView tvLineAvg;
    @BindView(R.id.tv_Comparison)
    TextView tvComparison;

    @BindView(R.id.btn_talk)
    Button btnTalk;
    @BindView(R.id.btn_noTalk)
    Button btnNoTalk;

    @BindView(R.id.tv_more)
    TextView tvMore;

    /**
     * The task shown on this screen, read once from the "Task" intent extra; it stays null when
     * the extra is absent, in which case initData fills nothing.
     */
    private Task task;
    /**
     * Plates split from the task's comma-separated plate string in setUpdateData; the more-plates
     * dialog shows this whole list.
     */
    private List<String> mCarList;
    /**
     * Confirmation dialog for the not-interview action, built on first use by noTalk and reused on
     * later clicks.
     */
    private CustomDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_do_detail;
    }

    @Override
    protected void initView() {
        // getIntentData must run before initNavi and before initData, because initData and the
        // click handlers read task.
        getIntentData();
        initNavi();
    }

    @Override
    protected void initData() {
        if (task != null) {
            // Energy data starts on the electric tab (type 1); the user can switch tabs afterwards
            // through onViewClicked.
            setUpdateData(task);
            updateEnergy(1);
        }
    }

    private void initNavi() {
        mNavigation.setTitle(CommonUtil.getResourceString(this, R.string.interviewed_driver));
        mNavigation.setLeftImage(R.mipmap.icon_back);
        // The activity itself is passed as the navigation listener, so it handles the navigation
        // bar events such as the back icon.
        mNavigation.setListener(this);
    }

    private void setUpdateData(Task task) {
        tvDrvName.setText(CommonUtil.stringToEmpty(task.getDrvName()));
        tvOrganName.setText(CommonUtil.stringToEmpty(task.getOrganName()));
        tvLineName.setText(CommonUtil.stringToEmpty(task.getLineName()));

        tvLastTalkTime.setText(CommonUtil.stringToEmpty(task.getLastInterviewTime()));
        tvBhvRank.setText(CommonUtil.stringToEmpty(task.getBhvRank()));
        tvRiskBhvNum.setText(CommonUtil.stringToEmpty(task.getRiskBhvNum()));
        tvUnnormalBhvNum.setText(CommonUtil.stringToEmpty(task.getUnnormalBhvNum()));
        tvAbnBhvNum.setText(CommonUtil.stringToEmpty(task.getAbnBhvNum()));

        // At most two plates fit in the summary. For "A,B,C", the list has 3 entries, so "A,B" is
        // shown and the more link appears; for "A,B" the raw string is shown unchanged and the
        // link is hidden.
        mCarList = CommonUtil.stringToList(task.getLicPltNo(), ",");
        if (mCarList.size() > 2) {
            tvMore.setVisibility(View.VISIBLE);
            String carNo = mCarList.get(0) + "," + mCarList.get(1);
            tvCarNo.setText(carNo);
        } else {
            tvMore.setVisibility(View.GONE);
            tvCarNo.setText(CommonUtil.stringToEmpty(task.getLicPltNo()));
        }

        // A value of "-" means no mileage and shows the default placeholder; any other value gets
        // a "Km" suffix, so "12.5" becomes "12.5Km".
        if (CommonUtil.stringToEmpty(task.getRngEltMile()).equals("-")) {
            tvRngEltMile.setText(R.string.default_data);
        } else {
            tvRngEltMile.setText(CommonUtil.stringToEmpty(task.getRngEltMile()) + "Km");
        }

        // An empty or null count shows the placeholder; otherwise CommonUtil.number formats the
        // value before display.
        if (TextUtils.isEmpty(task.getM100BhvNum()) || task.getM100BhvNum() == null) {
            tvM100BhvNum.setText(R.string.default_data);
        } else {
            tvM100BhvNum.setText(CommonUtil.number(task.getM100BhvNum()));
        }

        // The behaviour label gets the red poor style only for 较差 and the green style only for 优秀;
        // every other value, including empty, falls back to the orange common style.
        if ("较差".equals(task.getBhvShow())) {
            tvBhvShow.setBackgroundResource(R.drawable.bg_poor_round_corner);
            tvBhvShow.setTextColor(CommonUtil.getResourceColor(this, R.color.color_FC5C65));
        } else if ("优秀".equals(task.getBhvShow())) {
            tvBhvShow.setBackgroundResource(R.drawable.bg_asc_round_corner);
            tvBhvShow.setTextColor(CommonUtil.getResourceColor(this, R.color.color_41D95A));
        } else {
            tvBhvShow.setBackgroundResource(R.drawable.bg_common_round_corner);
            tvBhvShow.setTextColor(CommonUtil.getResourceColor(this, R.color.color_FF9D1E));
        }
        tvBhvShow.setText(CommonUtil.stringToEmpty(task.getBhvShow()));

        //拆分行为展示
        List<String> scoreShowList = CommonUtil.stringToList(task.getScoreShow(), "、");
        if (scoreShowList.size() > 0) {
            TextView showTextView;
            for (String s : scoreShowList) {
                showTextView = addTextView();
                // 退步 is styled red, 优秀 and 进步 green, and anything else orange, matching the
                // colours used for the behaviour label above.
                if ("退步".equals(s)) {
                    showTextView.setTextColor(CommonUtil.getResourceColor(this, R.color.color_FC5C65));
                    showTextView.setBackgroundResource(R.drawable.bg_poor_round_corner);
                } else if ("优秀".equals(s) || "进步".equals(s)) {
                    showTextView.setTextColor(CommonUtil.getResourceColor(this, R.color.color_41D95A));
                    showTextView.setBackgroundResource(R.drawable.bg_asc_round_corner);
                } else {
                    showTextView.setTextColor(CommonUtil.getResourceColor(this, R.color.color_FF9D1E));
                    showTextView.setBackgroundResource(R.drawable.bg_common_round_corner);
                }
                showTextView.setText(s);
                linearScoreShow.addView(showTextView);
            }
        } else {
            // With nothing to split, a single orange chip holding the default placeholder keeps
            // the row from being empty.
            TextView showTextView = addTextView();
            showTextView.setTextColor(CommonUtil.getResourceColor(this, R.color.color_FF9D1E));
            showTextView.setBackgroundResource(R.drawable.bg_common_round_corner);
            showTextView.setText(R.string.default_data);
            linearScoreShow.addView(showTextView);
        }

        if (TextUtils.isEmpty(task.getLineAvgM100BhvNum()) || task.getLineAvgM100BhvNum() == null) {
            tvLineAvgM100BhvNum.setText(R.string.default_data);
        } else {
            tvLineAvgM100BhvNum.setText(CommonUtil.number(task.getLineAvgM100BhvNum()));
        }
        tvBhvComparison.setText(CommonUtil.stringToEmpty(task.getBhvComparison()));

        // Same "-" rule as the mileage: "-" shows the placeholder, and otherwise the score gets
        // the 分 suffix, so "86" becomes "86分".
        if (CommonUtil.stringToEmpty(task.getScore()).equals("-")) {
            tvScore.setText(R.string.default_data);
        } else {
            tvScore.setText(CommonUtil.stringToEmpty(task.getScore()) + "分");
        }

        tvScoreRank.setText(CommonUtil.stringToEmpty(task.getScoreRank()));
        // The sign of the rank change picks the wording. -3 becomes 下降3名 (dropped 3 places), 5
        // becomes 上升5名 (rose 5 places), and 0 is shown as plain "0".
        if (task.getRisingRank() < 0) {
            tvRisingRank.setText("下降" + Math.abs(task.getRisingRank()) + "名");
        } else if (task.getRisingRank() > 0) {
            tvRisingRank.setText("上升" + task.getRisingRank() + "名");
        } else {
            tvRisingRank.setText(task.getRisingRank() + "");
        }
    }

    /**
     * 动态添加TextView
     */
    private TextView addTextView() {
        // Each chip wraps its text, sits 8dp after the previous chip, has 8dp by 2dp padding and a
        // 35dp minimum width, and uses centred 13sp text; the caller sets its colour, background
        // and text.
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = ScreenHelper.dip2Px(this, 8);
        tv.setPadding(ScreenHelper.dip2Px(this, 8), ScreenHelper.dip2Px(this, 2), ScreenHelper.dip2Px(this, 8), ScreenHelper.dip2Px(this, 2));
        tv.setMinWidth(ScreenHelper.dip2Px(this, 35));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(13);
        tv.setLayoutParams(params);

        return tv;
    }

    /**
     * Type 1 shows electric data in KWH, type 2 fuel in L, and type 3 gas in KG. Only the chosen
     * tab is marked selected, and the same shared views are refilled for each type. Any other type
     * changes nothing.
     */
    private void updateEnergy(int type) {
        if (type == 1) {
            tvElt.setSelected(true);
            tvAir.setSelected(false);
            tvFuel.setSelected(false);
            // The labels below are set even when task is null; only the task values depend on it.
            if (task != null) {
                tvShow.setText(CommonUtil.stringToEmpty(task.getEltEneShowStr()));
                tvRank.setText(CommonUtil.stringToEmpty(task.getEltEneRank()));
                // Empty or null per-100km figures show the placeholder; otherwise the formatted
                // number gets the unit of the selected tab.
                if (TextUtils.isEmpty(task.getM100EltEne()) || task.getM100EltEne() == null) {
                    tvM100Ene.setText(R.string.default_data);
                } else {
                    tvM100Ene.setText(CommonUtil.number(task.getM100EltEne()) + "KWH");
                }
                if (TextUtils.isEmpty(task.getLineAvgM100EltEne()) || task.getLineAvgM100EltEne() == null) {
                    tvLineAvg.setText(R.string.default_data);
                } else {
                    tvLineAvg.setText(CommonUtil.number(task.getLineAvgM100EltEne()) + "KWH");
                }
                tvComparison.setText(CommonUtil.stringToEmpty(task.getEltComparison()));
            }
            tvEn.setText("百公里电耗");
            tvLineAverage.setText("线路平均百公里电耗");
        } else if (type == 2) {
            tvFuel.setSelected(true);
            tvAir.setSelected(false);
            tvElt.setSelected(false);
            if (task != null) {
                tvShow.setText(CommonUtil.stringToEmpty(task.getFuelEneShowStr()));
                tvRank.setText(CommonUtil.stringToEmpty(task.getFuelEneRank()));
                if (TextUtils.isEmpty(task.getM100FuelEne()) || task.getM100FuelEne() == null) {
                    tvM100Ene.setText(R.string.default_data);
                } else {
                    tvM100Ene.setText(CommonUtil.number(task.getM100FuelEne()) + "L");
                }
                if (TextUtils.isEmpty(task.getLineAvgM100FuelEne()) || task.getLineAvgM100FuelEne() == null) {
                    tvLineAvg.setText(R.string.default_data);
                } else {
                    tvLineAvg.setText(CommonUtil.number(task.getLineAvgM100FuelEne()) + "L");
                }
                tvComparison.setText(CommonUtil.stringToEmpty(task.getFuelComparison()));
            }
            tvEn.setText("百公里油耗");
            tvLineAverage.setText("线路平均百公里油耗");
        } else if (type == 3) {
            tvAir.setSelected(true);
            tvElt.setSelected(false);
            tvFuel.setSelected(false);
            if (task != null) {
                tvShow.setText(CommonUtil.stringToEmpty(task.getAirEneShowStr()));
                tvRank.setText(CommonUtil.stringToEmpty(task.getAirEneRank()));
                if (TextUtils.isEmpty(task.getM100AirEne()) || task.getM100AirEne() == null) {
                    tvM100Ene.setText(R.string.default_data);
                } else {
                    tvM100Ene.setText(CommonUtil.number(task.getM100AirEne()) + "KG");
                }
                if (TextUtils.isEmpty(task.getLineAvgM100AirEne()) || task.getLineAvgM100AirEne() == null) {
                    tvLineAvg.setText(R.string.default_data);
                } else {
                    tvLineAvg.setText(CommonUtil.number(task.getLineAvgM100AirEne()) + "KG");
                }
                tvComparison.setText(CommonUtil.stringToEmpty(task.getAirComparison()));
            }
            tvEn.setText("百公里气耗");
            tvLineAverage.setText("线路平均百公里气耗");
        }
    }

    private void getIntentData() {
        // Returns null when the caller did not add the "Task" extra.
        task = (Task) getIntent().getSerializableExtra("Task");
    }

    @OnClick({R.id.tv_Elt, R.id.tv_air, R.id.tv_fuel, R.id.tv_more, R.id.btn_talk, R.id.btn_noTalk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The three energy tabs map to types 1, 2 and 3 of updateEnergy.
            case R.id.tv_Elt:
                updateEnergy(1);
                break;
            case R.id.tv_fuel:
                updateEnergy(2);
                break;
            case R.id.tv_air:
                updateEnergy(3);
                break;
            case R.id.btn_talk:
                // The interview creation screen receives the driver's name and id, the date range,
                // fixed talk_type and talk_reason codes, and the task's detail reasons joined with
                // "、". It starts with request code 0, and onActivityResult watches for its result.
                Bundle bundle = new Bundle();
                bundle.putString("talk_type", "4");
                bundle.putString("driver_name", task.getDrvName());
                bundle.putString("driver_id", task.getDrvId());
                bundle.putString("talk_reason", "3");
                bundle.putString("detail_reason", CommonUtil.strListToStr(task.getTalkDetailReason(), "、"));
                bundle.putString("date_range", task.getDateRange());
                startActivityForResult(DriverTalkCreateActivity.class, bundle, 0);
                break;
            case R.id.btn_noTalk:
                // The dialog is built only on the first click; after that the same instance is
                // shown again.
                if (mDialog == null) {
                    noTalk();
                } else {
                    mDialog.show();
                }
                break;
            case R.id.tv_more:
                initMoreDialog();
                break;
        }
    }

    /**
     * 暂时不需要约谈
     */
    private void noTalk() {
        // The dialog spans the screen width minus 50dp and wraps its content height.
        int width = ScreenHelper.getScreenWidthPix(this) - ScreenHelper.dip2Px(this, 50);
        mDialog = new CustomDialog(this, R.layout.view_msg_all_read, width,
                LinearLayout.LayoutParams.WRAP_CONTENT, false, false);
        TextView tvTitle = (TextView) mDialog.findViewById(com.braratra.cloud.captain.R.id.tv_title);
        TextView tvContent = (TextView) mDialog.findViewById(R.id.tv_content);
        // Only the title is used; the layout's content text is hidden.
        tvContent.setVisibility(View.GONE);
        mDialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming sends the not-interview request for this driver and date range, then
                // closes the dialog. The request's own success handler finishes the activity.
                NoInterview(task.getDrvId(), task.getDateRange());
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
        // The title is set after show(), using the driver name from task.
        tvTitle.setText("驾驶员" + task.getDrvName() + "是否确定不需要约谈？");
    }

    private void NoInterview(String drvId, String dateRange) {
        // The shared parameter map is cleared first so that values from an earlier request are not
        // sent along with drvId and dateRange.
        clearParamsMap();
        httpParamsMap.put("drvId", drvId);
        httpParamsMap.put("dateRange", dateRange);
        RequestMethod.getInstance().notInterview(this, httpParamsMap, new DisposableObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse baseResponse) {
                // On success, an UPDATE_MAIN_TODO_COUNT event is posted so that subscribers can
                // refresh the pending count. The screen then finishes with result 257, the same
                // code onActivityResult forwards from the creation screen.
                EventBus.getDefault().post(new Event<>(Constant.UPDATE_MAIN_TODO_COUNT));
                setResult(257);
                finish();
            }

            // Failure and completion callbacks take no action, so the screen only closes when a
            // response arrives through onNext.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initMoreDialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        // The dialog is shown first, and its window is then resized and given its content. The
        // width is set to the full display width, and the window fills horizontally and is centred
        // vertically.
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.Dialog).show();
        Window window = alertDialog.getWindow();
        WindowManager m = ((WindowManager) getSystemService(WINDOW_SERVICE));
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = alertDialog.getWindow().getAttributes();
        p.width = d.getWidth();

        window.setAttributes(p);
        // The view is inflated without a parent; it becomes the window content through
        // setContentView below.
        View view = inflater.inflate(R.layout.layout_more_car, null);
        initDialogRecyclerView(view, alertDialog);
        window.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets views in the dialog interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(view);
        // Not cancelable, so back presses and outside taps do not close it; only the close area
        // wired in initDialogRecyclerView dismisses it.
        alertDialog.setCancelable(false);
    }

    /**
     * 初始化弹框的RecyclerView
     *
     * @param view
     */
    private void initDialogRecyclerView(View view, AlertDialog alertDialog) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.braratra.cloud.captain.R.id.recyclerView);
        RelativeLayout mRelativeLayout = (RelativeLayout) view.findViewById(R.id.relative_close);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MoreCarAdapter adapter = new MoreCarAdapter(this);
        recyclerView.setAdapter(adapter);

        // Every plate in mCarList is listed here, including the two already shown in the summary.
        adapter.addAll(mCarList);

        mRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 257 from the creation screen is passed on to this screen's caller, and this
        // screen closes too, so both decision paths give the caller the same result.
        if (resultCode == 257) {
            setResult(resultCode);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
