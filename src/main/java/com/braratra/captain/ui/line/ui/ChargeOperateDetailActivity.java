/*
 * Shows the detail records for one vehicle as either a charge list or an operate list, chosen by
 * the "type" intent extra. initView reads the type and its parcelable "data" record, then builds
 * the title bar and the list. initData turns that record into request parameters and loads rows
 * through RequestMethod.getBatteryDetail into the adapter, showing an empty placeholder when
 * nothing comes back. Pull to refresh clears the adapter and calls initData again, so initData
 * relies on the record that initView stored.
 */
package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.adapter.ChargeOperateDetailAdapter;
import com.braratra.captain.ui.line.entity.ChargeData;
import com.braratra.captain.ui.line.entity.ChargeDetailData;
import com.braratra.captain.ui.line.entity.OperateData;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.CommonUtil;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.navigation.Navigation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ChargeOperateDetailActivity extends BaseActivity implements OnRefreshListener {

  @BindView(R.id.ll_empty) LinearLayout mLlEmpty;
  @BindView(com.braratra.cloud.captain.R.id.navigation) Navigation mNavigation;
  @BindView(R.id.recyclerview) RecyclerView mRecyclerview;
  @BindView(com.braratra.cloud.captain.R.id.srl) SmartRefreshLayout mSrl;

  private TextView mTvLicPltNo;
  private String mType;

  private ChargeData mChargeData;
  private OperateData mOperateDate;
  private String licPltNo;
  private String carId;
  private String rcrdDate;
  private String beginTime;
  private String endTime;

  private ChargeOperateDetailAdapter mAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_charge_operate_detail;
  }

  @Override protected void initView() {
    // Copies the cached date into the inherited selectedDate; nothing else in this class reads it.
    selectedDate = CacheManage.getInstance().getDate();

    Intent intent = getIntent();
    mType = intent.getStringExtra("type");
    // Only the record matching mType is read and the other stays null; initNavigation and initData
    // branch on the same two strings.
    if ("charge".equals(mType)) {
      mChargeData = intent.getParcelableExtra("data");
      licPltNo = mChargeData.getLicPltNo();
    } else if ("operate".equals(mType)) {
      mOperateDate = intent.getParcelableExtra("data");
      licPltNo = mOperateDate.getLicPltNo();
    }
    initNavigation();
    initRecyclerView();
  }

  private void initRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    mRecyclerview.setLayoutManager(manager);
    // mType goes to the adapter as well as to the request, so both use the same kind of record.
    mAdapter = new ChargeOperateDetailAdapter(this, mType);
    mRecyclerview.setAdapter(mAdapter);

    mSrl.setOnRefreshListener(this);
  }

  private void initNavigation() {
    mNavigation.setLeftImage(R.mipmap.icon_back);
    mNavigation.setRightInVisibility();
    // A custom title view fills the middle of the navigation bar: a heading chosen by type, plus
    // the plate number with a car icon on its left.
    View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_soc_title, null);
    TextView textView = (TextView) inflate.findViewById(R.id.text);
    mTvLicPltNo = (TextView) inflate.findViewById(R.id.tv_date_range);
    mNavigation.setMiddleFrameLayout(inflate);
    mNavigation.setListener(this);
    if ("charge".equals(mType)) {
      textView.setText(R.string.charge_detail);
    } else if ("operate".equals(mType)) {
      textView.setText(R.string.operate_detail);
    }
    Drawable drawableTop = getResources().getDrawable(R.mipmap.icon_info_car);
    // 这一步必须要做,否则不会显示.
    drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
    mTvLicPltNo.setText(CommonUtil.stringToEmpty(licPltNo));
    mTvLicPltNo.setCompoundDrawablePadding(ScreenHelper.dip2Px(mContext, 3.0F));
    // setCompoundDrawables draws the icon at its current bounds, which is why the bounds were set
    // to the drawable's minimum size above.
    mTvLicPltNo.setCompoundDrawables(drawableTop, null, null, null);
  }

  @Override public void leftImageOnClick() {
    super.leftImageOnClick();
    finish();
  }

  @Override protected void initData() {
    // On a pull to refresh the refresh header already shows progress, so the dialog appears only
    // for other loads.
    if (mSrl.getState() != RefreshState.Refreshing) {
      showProgressDialog();
    }
    clearParamsMap();
    if ("charge".equals(mType)) {
      carId = mChargeData.getCarId();
      // Charge records are queried by their record date exactly as stored.
      rcrdDate = mChargeData.getRcrdDate();
      httpParamsMap.put("rcrdDate", rcrdDate);
    } else if ("operate".equals(mType)) {
      carId = mOperateDate.getCarId();
      String rcrdTime = mOperateDate.getRcrdTime();
      // Only the part before the first space in rcrdTime is kept, then widened to a full day: a
      // value "D T" gives beginTime "D 00:00:00" and endTime "D 23:59:59". If there is no space,
      // the whole string is used as D.
      String[] split = rcrdTime.split(" ");
      beginTime = split[0] + " 00:00:00";
      endTime = split[0] + " 23:59:59";
      httpParamsMap.put("beginTime", beginTime);
      httpParamsMap.put("endTime", endTime);
    }
    // carId is sent for both types, after the type-specific keys.
    httpParamsMap.put("carId", carId);
    RequestMethod.getInstance()
        .getBatteryDetail(this, httpParamsMap, mType,
            new RxObserver<ListResponse<ChargeDetailData>>() {
              @Override protected void onSuccess(ListResponse<ChargeDetailData> t) {
                // A null or empty list shows the placeholder. Rows are appended with addAll, so a
                // reload depends on onRefresh clearing the adapter first.
                if (t.getData() != null && t.getData().size() != 0) {
                  mLlEmpty.setVisibility(View.GONE);
                  mAdapter.addAll(t.getData());
                } else {
                  mLlEmpty.setVisibility(View.VISIBLE);
                }
                // Notifying in both branches lets an adapter cleared by a refresh redraw as empty
                // when no rows return.
                mAdapter.notifyDataSetChanged();
              }

              // Closes whichever indicator was showing: the dialog, and the refresh header if a
              // refresh is in progress.
              @Override protected void onFinished() {
                dismissProgressDialog();
                if (mSrl.getState() == RefreshState.Refreshing) {
                  mSrl.finishRefresh();
                }
              }
            });
  }

  @Override public void onRefresh(RefreshLayout refreshLayout) {
    // Clearing first keeps the appended results from stacking duplicates of the earlier load.
    mAdapter.clear();
    initData();
  }
}
