/*
 * Drives a fixed two-row list of driving-habit and service-quality tags for one driver. Row 0
 * shows five tag groups and row 1 three, each group a chip-style RecyclerView fed by one of eight
 * child adapters held in fields. updateData stores the driver id and date range and requests one
 * group type; the reply is split by each entry's second-level dimension name into the child
 * adapters for that row, and the outer list is then refreshed. The context must be a BaseActivity,
 * since requests are issued through it.
 */
package com.braratra.captain.ui.driver.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.base.RequestMethod;
import com.braratra.captain.ui.driver.entity.DrivingHabitsInfo;
import com.braratra.captain.utils.network.json.ListResponse;
import com.braratra.captain.utils.network.retrofit.RxObserver;
import com.braratra.captain.view.recyclerview.ListBaseAdapter;
import com.braratra.captain.view.recyclerview.SuperViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HabitsServiceAdapter extends ListBaseAdapter<DrivingHabitsInfo> {
    /**
     * The child adapters live in fields so that rebinding an outer row reattaches the same
     * adapters and their data; rows 0 and 1 never share one.
     */
    private ListBaseAdapter<String> acceleratorAdapter;
    private ListBaseAdapter<String> speedAdapter;
    private ListBaseAdapter<String> lamplightAdapter;
    private ListBaseAdapter<String> attentionAdapter;
    private ListBaseAdapter<String> brakeAdapter;
    private ListBaseAdapter<String> managerAdapter;
    private ListBaseAdapter<String> safeAdapter;
    private ListBaseAdapter<String> serviceAdapter;

    private String dateRange;
    private String driverId;
    /**
     * Request codes indexed by updateData's index: 0 fetches the habits group shown in row 0, 1
     * the service-quality group shown in row 1.
     */
    private String[] driverChangeTypes = new String[]{"DH0001","SQ0001"};


    public HabitsServiceAdapter(Context context) {
        super(context);
        // Child adapters are created once, here, so they exist before any bind or response
        // arrives; they use the mContext set by the super constructor.
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_driving_habits;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        TextView tv_lamplight_title = (TextView) holder.getView(R.id.tv_lamplight_title);
        TextView tv_accelerator_title = (TextView) holder.getView(R.id.tv_accelerator_title);
        TextView tv_speed_title = (TextView) holder.getView(R.id.tv_speed_title);
        LinearLayout ll_bottom = (LinearLayout) holder.getView(R.id.ll_bottom);
        RecyclerView rv_accelerator = (RecyclerView) holder.getView(R.id.rv_accelerator);
        RecyclerView rv_speed = (RecyclerView) holder.getView(R.id.rv_speed);
        RecyclerView rv_lamplight = (RecyclerView) holder.getView(R.id.rv_lamplight);
        RecyclerView rv_attention = (RecyclerView) holder.getView(R.id.rv_attention);
        RecyclerView rv_brake = (RecyclerView) holder.getView(R.id.rv_brake);

        // New ChipsLayoutManagers are built on every bind, laying tags out horizontally with their
        // own scrolling disabled.
        rv_accelerator.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());
        rv_speed.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());
        rv_lamplight.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());
        rv_attention.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());
        rv_brake.setLayoutManager(ChipsLayoutManager.newBuilder(mContext).setOrientation(ChipsLayoutManager.HORIZONTAL).setScrollingEnabled(false).build());

        // Titles and icons are rewritten per position because both rows share one layout: row 0
        // gets the habit titles from resources and shows the bottom section, row 1 gets fixed
        // service titles with that section hidden.
        if(position==0){
            ll_bottom.setVisibility(View.VISIBLE);
            tv_accelerator_title.setText(R.string.accelerator);
            tv_accelerator_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.accelerator, 0, 0, 0);

            tv_speed_title.setText(R.string.car_speed);
            tv_speed_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.speed, 0, 0, 0);

            tv_lamplight_title.setText(R.string.light_directional);
            tv_lamplight_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.lamplight, 0, 0, 0);

            rv_accelerator.setAdapter(acceleratorAdapter);
            rv_speed.setAdapter(speedAdapter);
            rv_lamplight.setAdapter(lamplightAdapter);
            rv_attention.setAdapter(attentionAdapter);
            rv_brake.setAdapter(brakeAdapter);
        }else if(position==1){
            ll_bottom.setVisibility(View.GONE);
            tv_accelerator_title.setText("行车技能");
            tv_accelerator_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.guanli, 0, 0, 0);
            tv_speed_title.setText("不良习惯");
            tv_speed_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.anquan, 0, 0, 0);
            tv_lamplight_title.setText("行车态度");
            tv_lamplight_title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.fuwu, 0, 0, 0);

            // Row 1 reuses the first three lists of the layout for its three groups; rv_attention
            // and rv_brake are not given an adapter in this row.
            rv_accelerator.setAdapter(managerAdapter);
            rv_speed.setAdapter(safeAdapter);
            rv_lamplight.setAdapter(serviceAdapter);
        }

    }

    /**
     * Each of the eight adapters binds one string per item into the tv view of the same
     * single-text layout; they differ only in the list each is given.
     */
    private void initAdapter() {
        acceleratorAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        speedAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        lamplightAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        attentionAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        brakeAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        managerAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        safeAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
        serviceAdapter = new ListBaseAdapter<String>(mContext) {
            @Override
            public int getLayoutId() {
                return R.layout.item_driving_habits_text;
            }

            @Override
            public void onBindItemHolder(SuperViewHolder holder, int position) {
                holder.setText(R.id.tv, mDataList.get(position));
            }
        };
    }

    /**
     * index must be 0 or 1, as other values fail on driverChangeTypes, and the cast needs mContext
     * to be a BaseActivity. The response list goes to the setter for that index; a null list
     * leaves the current tags in place.
     */
    private void getDrivingHabitsInfo(int index) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("dimsOneCd", driverChangeTypes[index]);
        params.put("drvId", driverId);
        params.put("dateRange", dateRange);
        RequestMethod.getInstance().getDriverPortraitEvaluation(((BaseActivity) mContext),
                params, new RxObserver<ListResponse<DrivingHabitsInfo>>() {
                    @Override
                    protected void onSuccess(ListResponse<DrivingHabitsInfo> response) {
                        if (response.getData() != null) {
                            if (index == 0) {
                                setDrivingHabitsData(response.getData());
                            } else if (index == 1) {
                                setServiceQualityData(response.getData());
                            }
                        }
                    }

                    @Override
                    protected void onFinished() {
                    }
                });
    }

    /**
     * Sorts the habits response into five fresh lists keyed by each entry's second-level dimension
     * name, replacing all five row-0 groups at once. Names outside the five cases are dropped, and
     * a null name throws in the string switch. The final notifyDataSetChanged rebinds the outer
     * rows, which sets the child adapters on their lists again.
     */
    private void setDrivingHabitsData(List<DrivingHabitsInfo> data) {
        List<String> rv_accelerator = new ArrayList<>();
        List<String> rv_speed = new ArrayList<>();
        List<String> rv_lamplight = new ArrayList<>();
        List<String> rv_attention = new ArrayList<>();
        List<String> rv_brake = new ArrayList<>();

        for (DrivingHabitsInfo info:data) {
            switch (info.getDimsTwoName()){
                // Entries sharing a dimension name are all kept, each becoming its own chip in
                // reply order.
                case "油门":
                    rv_accelerator.add(info.getBhvDesc());
                    break;
                case "车速":
                    rv_speed.add(info.getBhvDesc());
                    break;
                case "注意力":
                    rv_attention.add(info.getBhvDesc());
                    break;
                case "刹车":
                    rv_brake.add(info.getBhvDesc());
                    break;
                case "灯光方向":
                    rv_lamplight.add(info.getBhvDesc());
                    break;
            }
        }
        acceleratorAdapter.setDataList(rv_accelerator);
        speedAdapter.setDataList(rv_speed);
        lamplightAdapter.setDataList(rv_lamplight);
        attentionAdapter.setDataList(rv_attention);
        brakeAdapter.setDataList(rv_brake);
        notifyDataSetChanged();
    }

    /**
     * Same grouping for the service-quality response, feeding the three row-1 groups; the local
     * list names follow the row-0 views these groups are shown in, not the categories.
     */
    private void setServiceQualityData(List<DrivingHabitsInfo> data) {
        List<String> rv_accelerator = new ArrayList<>();
        List<String> rv_speed = new ArrayList<>();
        List<String> rv_lamplight = new ArrayList<>();

        for (DrivingHabitsInfo info:data) {
            switch (info.getDimsTwoName()){
                case "行车技能":
                    rv_accelerator.add(info.getBhvDesc());
                    break;
                case "不良习惯":
                    rv_speed.add(info.getBhvDesc());
                    break;
                case "行车态度":
                    rv_lamplight.add(info.getBhvDesc());
                    break;
            }
        }
        managerAdapter.setDataList(rv_accelerator);
        safeAdapter.setDataList(rv_speed);
        serviceAdapter.setDataList(rv_lamplight);
        notifyDataSetChanged();
    }

    /**
     * Each call fetches only the group for the given index, so filling both rows takes one call
     * with 0 and one with 1; the id and range stored here are read when each request is built.
     */
    public void updateData(String driverId,String dateRange, int index) {
        this.driverId = driverId;
        this.dateRange = dateRange;
        getDrivingHabitsInfo(index);
    }

    @Override
    public int getItemCount() {
        // Fixed at two, matching the two layouts chosen by position in onBindItemHolder, whatever
        // the outer data list holds.
        return 2;
    }
}
