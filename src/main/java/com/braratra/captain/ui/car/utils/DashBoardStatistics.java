/*
 * Fills a four-cell statistics row inside the activity's statistics container (total mileage,
 * total energy use, subtotal mileage, instantaneous energy use) and keeps it updated from
 * DashBoard snapshots. The constructor empties the container and inflates one row layout chosen by
 * dashboard type, keeping the four value TextViews. invalidate later writes each value as a parsed
 * number, a line break and a unit. Units depend on the type and, for type 1, on the organization's
 * type detail: cubic metres for NEW_ENERGY_CAR_3 and litres otherwise, kilowatt-hours for type 2,
 * and a combined litre and cubic-metre label for any other type.
 */
package com.braratra.captain.ui.car.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.enumerate.CarType;
import com.braratra.captain.enumerate.DashboardType;
import com.braratra.captain.ui.car.entity.DashBoard;
import com.braratra.captain.ui.main.entity.OrganizationEntity;
import com.braratra.captain.utils.CommonUtil;

public class DashBoardStatistics {

    private int dashboardType;
    private LinearLayout statisticsView;
    /**
     * Each init method assigns all eight name and value views, and invalidate writes into the
     * value views it left behind.
     */
    private TextView txvName1;
    private TextView txvValue1;
    private TextView txvName2;
    private TextView txvValue2;
    private TextView txvName3;
    private TextView txvValue3;
    private TextView txvName4;
    private TextView txvValue4;
    private Context context;
    private OrganizationEntity organzation;

    public DashBoardStatistics(BaseActivity context, int dashboardType, OrganizationEntity organzation) {
        this.dashboardType = dashboardType;
        this.organzation = organzation;
        this.context = context;

        statisticsView = (LinearLayout) context.findViewById(R.id.statistics);
        // Clearing first keeps a single row in the container if another instance is built against
        // the same activity.
        statisticsView.removeAllViews();
        initView();
    }

    /**
     * Type 1 inflates its own layout; type 2 and every other type use item_four and differ only in
     * unit text.
     */
    private void initView() {
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            intiTradView();
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            initElecView();
        } else {
            initHybridView();
        }
    }

    /**
     * Placeholders use the same number, newline and unit format that invalidate writes, so the
     * first update only swaps the number.
     */
    private void intiTradView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_four_dbstatistics, null);

        txvName1 = (TextView) view.findViewById(R.id.txv_name_1);
        txvName1.setText("总里程");
        txvValue1 = (TextView) view.findViewById(R.id.txv_value_1);
        txvValue1.setText("0.0\nKM");

        txvName2 = (TextView) view.findViewById(R.id.txv_name_2);
        txvName2.setText("总能耗");
        txvValue2 = (TextView) view.findViewById(R.id.txv_value_2);


        txvName3 = (TextView) view.findViewById(R.id.txv_name_3);
        txvName3.setText("小计里程");
        txvValue3 = (TextView) view.findViewById(R.id.txv_value_3);
        txvValue3.setText("0.0\nKM");

        txvName4 = (TextView) view.findViewById(R.id.txv_name_4);
        txvName4.setText("瞬时能耗");
        txvValue4 = (TextView) view.findViewById(R.id.txv_value_4);
        // The organization and its type detail must be non-null here. A match with the
        // NEW_ENERGY_CAR_3 flag switches the fuel cells to cubic metres, otherwise litres;
        // invalidate repeats this test, so both places must change together.
        if (organzation.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
            txvValue2.setText("0.0\nm³");
            txvValue4.setText("0.0\nm³/H");
        } else {
            txvValue2.setText("0.0\nL");
            txvValue4.setText("0.0\nL/H");
        }

        statisticsView.addView(view);
    }

    private void initElecView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_four, null);

        txvName1 = (TextView) view.findViewById(R.id.txv_name_1);
        txvName1.setText("总里程");
        txvValue1 = (TextView) view.findViewById(R.id.txv_value_1);
        txvValue1.setText("0.0\nKM");

        txvName2 = (TextView) view.findViewById(R.id.txv_name_2);
        txvName2.setText("总能耗");
        txvValue2 = (TextView) view.findViewById(R.id.txv_value_2);
        txvValue2.setText("0.0\nKW.H");

        txvName3 = (TextView) view.findViewById(R.id.txv_name_3);
        txvName3.setText("小计里程");
        txvValue3 = (TextView) view.findViewById(R.id.txv_value_3);
        txvValue3.setText("0.0\nKM");


        txvName4 = (TextView) view.findViewById(R.id.txv_name_4);
        txvName4.setText("瞬时能耗");
        txvValue4 = (TextView) view.findViewById(R.id.txv_value_4);
        txvValue4.setText("0.0\nKW.H/H");

        statisticsView.addView(view);
    }

    private void initHybridView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_four, null);

        txvName1 = (TextView) view.findViewById(R.id.txv_name_1);
        txvName1.setText("总里程");
        txvValue1 = (TextView) view.findViewById(R.id.txv_value_1);
        txvValue1.setText("0.0\nKM");

        txvName2 = (TextView) view.findViewById(R.id.txv_name_2);
        txvName2.setText("总能耗");
        txvValue2 = (TextView) view.findViewById(R.id.txv_value_2);
        // These unit labels must match the ones written in invalidate's last branch.
        txvValue2.setText("0.0\nL|m³");

        txvName3 = (TextView) view.findViewById(R.id.txv_name_3);
        txvName3.setText("小计里程");
        txvValue3 = (TextView) view.findViewById(R.id.txv_value_3);
        txvValue3.setText("0.0\nKM");

        txvName4 = (TextView) view.findViewById(R.id.txv_name_4);
        txvName4.setText("瞬时能耗");
        txvValue4 = (TextView) view.findViewById(R.id.txv_value_4);
        txvValue4.setText("0.0\n(L|m³)/H");
        statisticsView.addView(view);
    }

    /**
     * Each value is CommonUtil.stringToDouble of the board's string field joined to its unit by
     * concatenation; a result of 12.5 for total mile shows as 12.5 above KM. The branches mirror
     * initView, so a new dashboard type needs matching changes in both.
     */
    public void invalidate(DashBoard board) {
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            txvValue1.setText(CommonUtil.stringToDouble(board.getTotalMile()) + "\nKM");
            txvValue3.setText(CommonUtil.stringToDouble(board.getSubtotalMile()) + "\nKM");
            // The organization test runs on every call, giving the same unit choice that was made
            // when the row was built.
            if (organzation.getTypeDetail().equals(CarType.NEW_ENERGY_CAR_3.getFlag())) {
                txvValue2.setText(CommonUtil.stringToDouble(board.getTotalFuelConsumption()) + "\nm³");
                txvValue4.setText(CommonUtil.stringToDouble(board.getInstantFuelConsumption()) + "\nm³/H");
            } else {
                txvValue2.setText(CommonUtil.stringToDouble(board.getTotalFuelConsumption()) + "\nL");
                txvValue4.setText(CommonUtil.stringToDouble(board.getInstantFuelConsumption()) + "\nL/H");
            }
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            txvValue1.setText(CommonUtil.stringToDouble(board.getTotalMile()) + "\nKM");
            txvValue2.setText(CommonUtil.stringToDouble(board.getTotalFuelConsumption()) + "\nKW.H");
            txvValue3.setText(CommonUtil.stringToDouble(board.getSubtotalMile()) + "\nKM");
            txvValue4.setText(CommonUtil.stringToDouble(board.getInstantFuelConsumption()) + "\nKW.H/H");
        } else {
            txvValue1.setText(CommonUtil.stringToDouble(board.getTotalMile()) + "\nKM");
            txvValue2.setText(CommonUtil.stringToDouble(board.getTotalFuelConsumption()) + "\nL|m³");
            txvValue3.setText(CommonUtil.stringToDouble(board.getSubtotalMile()) + "\nKM");
            txvValue4.setText(CommonUtil.stringToDouble(board.getInstantFuelConsumption()) + "\n(L|m³)/H");
        }
    }

}
