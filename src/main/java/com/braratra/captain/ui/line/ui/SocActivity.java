package com.braratra.captain.ui.line.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.Constant;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.line.entity.CarSoc;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CacheManage;
import com.braratra.captain.utils.DateHelper;
import com.braratra.captain.utils.ScreenHelper;
import com.braratra.captain.utils.network.json.ListPager;
import com.braratra.captain.utils.network.json.ListPagerResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.button.DropdownButton;
import com.braratra.captain.view.navigation.Navigation;
import com.braratra.captain.view.organization.entity.SocType;
import com.braratra.captain.view.organization.ui.BasePartShadowPop;
import com.braratra.captain.view.organization.ui.OrganSearchActivity;
import com.braratra.captain.view.organization.ui.OrganSingleSelectPop;
import com.braratra.captain.view.organization.ui.SocSelectPop;
import com.braratra.captain.view.recyclerview.CustomLinearLayoutManager;
import com.braratra.captain.view.tableRecyclerView.DividerItemDecoration;
import com.braratra.captain.view.tableRecyclerView.FreeRecyclerView;
import com.braratra.captain.view.tableRecyclerView.TableData;
import com.braratra.captain.view.tableRecyclerView.adapter.HeaderWrapper;
import com.braratra.captain.view.tableRecyclerView.adapter.TabAdapter;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen listing the vehicles of one selected line with their remaining SOC. The list reloads from
 * page 1 on a one-minute timer, and scrolling to the end loads further pages. Pull-to-refresh and
 * each filter change restart that timer.
 */
public class SocActivity extends BaseActivity implements OnRefreshListener {
    @BindView(com.braratra.cloud.captain.R.id.navigation)
    Navigation mNavigation;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.tv_organ)
    DropdownButton mTvOrgan;
    @BindView(com.braratra.cloud.captain.R.id.tv_soc)
    DropdownButton mTvSoc;
    @BindView(com.braratra.cloud.captain.R.id.srl)
    SmartRefreshLayout srl;
    @BindView(R.id.rv)
    FreeRecyclerView rv;
    @BindView(R.id.ll_empty)
    RelativeLayout mLayoutEmpty;
    @BindView(R.id.tv_emptyHint)
    TextView mEmptyHint;
    private OrganSingleSelectPop mOrganPop;
    private SocSelectPop mSocPop;
    private Timer timer;
    private TextView mTvDateRange;
    private TabAdapter adapter;
    private HeaderWrapper headerWrapper;
    private CustomLinearLayoutManager layoutManager;
    private String type = "";
    private List<TableData> objects = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soc;
    }

    @Override
    protected void initView() {
        isNeedFastClick = true;
        mTvSoc.setText("当前剩余SOC\n0%-100%");
        // Each request asks for up to 300 rows. With a total of 450, page 1 brings 300 and
        // load-more fetches the other 150.
        pageSize = 300;
        // The cached line may be null. Then initData shows "-" and refresh sends no request.
        selectedOrgan = CacheManage.getInstance().getLine();
        mTvSoc.setMoreLine(2);
        initNavigation();
        initPop();
        startTimer();
        initRv();
    }

    @Override
    protected void initData() {
        if (selectedOrgan != null) {
            mTvOrgan.setText(selectedOrgan.getName());
        } else {
            mTvOrgan.setText("-");
        }
    }

    private void initNavigation() {
        mNavigation.setLeftImage(R.mipmap.icon_back);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_soc_title, null);
        TextView tvTitle = view.findViewById(R.id.text);
        tvTitle.setText(R.string.soc_title);
        mTvDateRange = view.findViewById(R.id.tv_date_range);
        mNavigation.setMiddleFrameLayout(view);
        mNavigation.setMiddleCenter();
        mNavigation.setListener(this);
    }

    private void initPop() {
        mOrganPop = (OrganSingleSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new OrganSingleSelectPop(this, mTvOrgan));
        mOrganPop.setOnSelectListener(new BasePartShadowPop.OnSelectListener() {
            @Override
            public void onPopSelect(Object entity) {
                selectedOrgan = (OrganizationEntity) entity;
                mTvOrgan.setText(selectedOrgan.getName());
                // startTimer does nothing while a timer exists, so the old one is cancelled first.
                // That makes the reload happen at once with the new line, and the one-minute
                // period starts over.
                stopTime();
                showProgressDialog();
                startTimer();
            }
        });
        mOrganPop.setSearchClickListener(view -> startActivityForResult(new Intent(this, OrganSearchActivity.class)
                .putExtra("type", "LINE").putExtra("otherType", "SOC"), Constant.SEARCH_REQUESTCODE));
        mSocPop = (SocSelectPop) new XPopup.Builder(mContext)
                .atView(mView)
                .asCustom(new SocSelectPop(this, mTvSoc, SocType.socType()));
        mSocPop.setSocSelectListener(((type, name) -> {
            // The selected key goes out as the "type" request parameter and is passed back to
            // mSocPop.show to mark the current choice.
            this.type = type;
            mTvSoc.setText("当前剩余SOC\n" + name);
            stopTime();
            showProgressDialog();
            startTimer();
        }));

    }

    private void initRv() {
        srl.setOnRefreshListener(this);
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);

        adapter = new TabAdapter(objects, rv, 4, false);
        headerWrapper = new HeaderWrapper(rv, adapter);
        adapter.setColunmOnclickListener(new TabAdapter.ColunmOnclickListener() {

            @Override
            public void onColunmClick(View view, String expandableType, int position, int column) {

            }
        });
        adapter.setColunmTextColorListener(new TabAdapter.ColunmTextColorListener() {
            @Override
            public int getTextColor(String expandableType, int column, TextView tvColunm, Object o) {
                // This only sets colours for column 2 of CarSoc rows, red when IsLowSoc is true.
                // Everything else gets 0.
                if (o != null && o instanceof CarSoc) {
                    if (column == 2) {
                        if (((CarSoc) o).IsLowSoc()) {
                            return R.color.color_F6391D;
                        }
                        return R.color.color_272b33;
                    }
                }
                return 0;
            }
        });
        TableData tableData = new TableData();
        tableData.setName("车牌号");
        tableData.setArray(getResources().getStringArray(R.array.soc_sheet_title));
        // The header's first column is 80dp wide, converted to pixels for this screen.
        headerWrapper.addHeaderView(adapter.getTitleView(this, tableData, ScreenHelper.dip2Px(this, 80.0F)));
        rv.setAdapter(headerWrapper);
        rv.addItemDecoration(new DividerItemDecoration(this, 0));
        rv.setOnLoadMoreListener(new FreeRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request. refresh puts it back to 1.
                page++;
                if (selectedOrgan != null) {
                    getLowSocCars();
                }
            }
        });
    }

    /**
     * Sends one page of the filter for selectedOrgan, so the caller must ensure selectedOrgan is
     * not null. A page-1 result replaces the table and later pages append to it.
     */
    private void getLowSocCars() {
        clearParamsMap();
        httpParamsMap.put("lineId", selectedOrgan.getId());
        httpParamsMap.put("type", type);
        httpParamsMap.put("page", page + "");
        httpParamsMap.put("rows", pageSize + "");
        RequestMethod.getInstance().getLowSocCars(this, httpParamsMap,
                new RxObserver<ListPagerResponse<CarSoc>>() {
                    private boolean succeeded;

                    @Override
                    protected void onSuccess(ListPagerResponse<CarSoc> listPagerResponse) {
                        succeeded = true;
                        ListPager<CarSoc> data = listPagerResponse.getData();
                        // Only the first page clears old rows, so load-more results add to the
                        // list instead of replacing it.
                        if (page == 1) {
                            objects.clear();
                        }
                        if (data != null) {
                            List<CarSoc> carSocList = data.getList();
                            updateSocSheetView(carSocList);
                            if (data.getList().size() == 0) {
                                mLayoutEmpty.setVisibility(View.VISIBLE);
                                mEmptyHint.setText(R.string.no_relevant_records);
                                rv.setLoadMore(true);
                            } else {
                                mLayoutEmpty.setVisibility(View.GONE);
                                if (page == 1) {
                                    layoutManager.scrollToPosition(0);
                                }
                                // Load-more stays on while the adapter holds fewer rows than the
                                // server total. With a total of 450, it stays on after 300 rows
                                // and turns off at 450.
                                if (adapter.getItemCount() < data.getTotal()) {
                                    rv.setLoadMore(true);
                                } else {
                                    rv.setLoadMore(false);
                                }
                            }

                        } else {
                            rv.setLoadMore(false);
                        }
                    }

                    @Override
                    protected void onFinished() {
                        // Runs when the request ends. It stamps the time label and closes both the
                        // pull-to-refresh spinner and the progress dialog.
                        if (!succeeded && page > 1) {
                            page--;
                        }
                        mTvDateRange.setText(DateHelper.getSocCurrentTime());
                        srl.finishRefresh();
                        dismissProgressDialog();
                    }
                });

    }

    /**
     * Adds one table row per car. The name cell is the plate number, and the cells are SOC value,
     * low-SOC flag text, life mileage and record time. The CarSoc is attached so the colour
     * listener can read IsLowSoc.
     */
    private void updateSocSheetView(List<CarSoc> carSocList) {
        if (carSocList != null) {
            for (CarSoc carSoc : carSocList) {
                String[] values = new String[5];
                TableData data = new TableData();
                data.setName(carSoc.getLicPltNo() + "");
                values[0] = carSoc.getDataValue();
                values[1] = carSoc.IsLowSoc() ? "是" : "否";
                values[2] = carSoc.getLifeMile() + "";
                values[3] = carSoc.getRcrdTime();
                data.setArray(values);
                data.setObject(carSoc);
                objects.add(data);
            }
        }
        adapter.initScroll();
        adapter.notifyDataSetChanged();
        headerWrapper.notifyDataSetChanged();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops periodic reloads. onResume restarts them through onRefresh, which also
        // reloads at once.
        stopTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh(srl);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Stopping before starting is what forces a new timer. A zero delay then reloads at once.
        stopTime();
        startTimer();
    }

    // Reloads the list right away and then once a minute
    private void startTimer() {
        // A second call while a timer is running adds no extra schedule.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(() -> refresh());
                }
            }, 0, 60000);
        }
    }

    /**
     * Goes back to the first page. With no line selected, it only closes the progress dialog and
     * any running pull-to-refresh, so neither stays on screen.
     */
    public void refresh() {

        page = 1;
        if (selectedOrgan != null) {
            getLowSocCars();
        } else {
            dismissProgressDialog();
            if (srl.getState() == RefreshState.Refreshing) {
                srl.finishRefresh();
            }
        }
    }

    private void stopTime() {
        if (timer != null) {
            timer.cancel();
            // A cancelled Timer cannot be scheduled again. Clearing the field lets startTimer
            // create a fresh one.
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTime();
    }

    @OnClick({R.id.tv_organ, com.braratra.cloud.captain.R.id.tv_soc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_organ:
                mOrganPop.show(selectedOrgan);
                break;
            case com.braratra.cloud.captain.R.id.tv_soc:
                mSocPop.show(type);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result SEARCH_RESULTCODE from the search screen counts. The chosen line is read back from
        // CacheManage, not from the intent.
        if (requestCode == Constant.SEARCH_REQUESTCODE && resultCode == Constant.SEARCH_RESULTCODE) {
            if (data != null) {
                selectedOrgan = CacheManage.getInstance().getLine();
                mTvOrgan.setText(selectedOrgan.getName());
                showProgressDialog();
            }
        }
    }
}
