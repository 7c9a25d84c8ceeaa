/*
 * Shows a driver's characteristics as an expandable list in a RecyclerView, with an empty-state
 * layout when the server returns no items. The driver arrives through newInstance or setDriver.
 * Each call to setDateRange stores the range and requests the list, so the driver must already be
 * set for a request to go out. ButterKnife binds the views in onCreateView and releases them in
 * onDestroyView. initView builds the adapter that setDriver and the request callback later use.
 * Tapping a row toggles whether it is expanded and hides the evaluation panel of
 * DriverAnalysisActivity through that activity's static instance.
 */
package com.braratra.captain.ui.driver.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseFragment;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.driver.adapter.DriverCharacteristicsAdapter;
import com.braratra.captain.ui.driver.entity.DriverCharacteristics;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.OnItemClickListener;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 驾驶员特征
 *
 */
public class DriverCharacteristicsFragment extends BaseFragment {
    public static final String TAG = "DriverCharacteristicsFragment";
    @BindView(R.id.Rv)
    RecyclerView Rv;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    /**
     * Created in initRv. setDriver skips it while it is still null, and the request callback fills
     * it.
     */
    private DriverCharacteristicsAdapter adapter;

    Unbinder unbinder;
    /**
     * When set by newInstance it exists before the view does, so initRv passes its name to the
     * adapter. Later changes go through setDriver.
     */
    OrganizationEntity driver;
    /**
     * Held only for getCharacteristics to read; while it is null, no request is sent.
     */
    private String dateRange;


    @Override
    protected void initView(View view) {
        initRv();

    }


    private void initRv() {
        Rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DriverCharacteristicsAdapter(getActivity());
        Rv.setAdapter(adapter);
        // Covers the newInstance path, where setDriver ran before the adapter existed and could
        // not set the name.
        if (driver != null)
            adapter.setDrvName(driver.getName());

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(View view, int position) {
                // Reaches the panel through DriverAnalysisActivity's static instance, so this
                // listener relies on that instance being set.
                if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                    DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnItemClick(View view, Object item, int position) {
                if (item != null) {
                    DriverCharacteristics characteristics = (DriverCharacteristics) item;
                    // Flips the row's expansion flag. notifyDataSetChanged below redraws the rows
                    // so the new state is shown.
                    characteristics.setExpland(!characteristics.isExpland());
                }
                // Scrolls to the toggled row so it stays in view after its height changes.
                Rv.scrollToPosition(position);
                adapter.notifyDataSetChanged();
                if (DriverAnalysisActivity.instance.llEvaluation.getVisibility() == View.VISIBLE) {
                    DriverAnalysisActivity.instance.llEvaluation.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getCharacteristics() {
        // LinkedHashMap keeps drvId ahead of dateRange in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        if (driver != null) {
            map.put("drvId", driver.getId());
            // Both a driver and a range are required. If either is missing, no request is made and
            // the list keeps its current rows.
            if (dateRange != null) {
                map.put("dateRange", dateRange);
                RequestMethod.getInstance().getDriverCharacteristics(this, map, new RxObserver<ListResponse<DriverCharacteristics>>() {
                    @Override
                    protected void onSuccess(ListResponse<DriverCharacteristics> response) {
                        // Clearing first keeps rows from an earlier range out of the new list. A
                        // null data field leaves the list empty without showing the empty layout.
                        adapter.clear();
                        if (response.getData() != null) {
                            if (response.getData().size() == 0) {
                                mLlEmpty.setVisibility(View.VISIBLE);
                            } else {
                                // The first item starts expanded. For example, three results show
                                // the first one open and the other two collapsed.
                                response.getData().get(0).setExpland(true);
                                adapter.addAll(response.getData());
                                mLlEmpty.setVisibility(View.GONE);
                            }

                        }

                    }

                    @Override
                    protected void onFinished() {
                        // Redraws the list once the request ends, picking up the clear and addAll
                        // done in onSuccess.
                        adapter.notifyDataSetChanged();
                    }
                });
            }

        }
    }


    public static DriverCharacteristicsFragment newInstance(OrganizationEntity driver) {
        DriverCharacteristicsFragment fragment = new DriverCharacteristicsFragment();
        fragment.setDriver(driver);
        return fragment;
    }

    public void setDriver(OrganizationEntity driver) {
        this.driver = driver;
        // Before initView the adapter is null, so only the field is stored and initRv applies the
        // name later.
        if (driver != null && adapter != null) {
            adapter.setDrvName(driver.getName());
        }
    }

    public void setDateRange(String dateRange) {
        this.dateRange = dateRange;
        // Each call issues a new request for the stored driver.
        getCharacteristics();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_charcteristics;
    }

    @Override
    public void initData() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has produced the view. The Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment stops referencing the destroyed views. The
        // next onCreateView binds them again.
        unbinder.unbind();
    }

}
