/*
 * Drives the indicator icons and station caption of a dashboard screen from a DashBoard snapshot.
 * The constructor looks up every view in the activity once and hides the icons the given dashboard
 * type does not show. refreshNoData puts every icon back to its off image and re-applies
 * visibility for a type it is passed. invalidate pushes the station caption, two light-status
 * strings and a gear code into the views, and each lamp reads one character of a status string,
 * where '1' selects its lit image and anything else its off image.
 */
package com.braratra.captain.ui.car.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braratra.captain.R;
import com.braratra.captain.base.BaseActivity;
import com.braratra.captain.enumerate.DashboardType;
import com.braratra.captain.ui.car.entity.DashBoard;

public class DashBoardLight {

    /**
     * Compared with DashboardType flags; it picks which icons the constructor hides, and which
     * character position and lit image refreshLight uses for fault_serious.
     */
    private int dashboardType;
    private TextView preNextStn;
    private ImageView left_light;
    private ImageView right_light;
    private ImageView gear;
    private ImageView front_fog_light;
    private ImageView back_fog_light;
    private ImageView far_light;
    private ImageView near_light;
    private ImageView stop_light;
    private ImageView park_light;
    private ImageView front_door;
    private ImageView mid_door;
    private ImageView back_door;
    private ImageView fault_abs;
    private ImageView fault_serious;
    private ImageView battery_charge;
    private ImageView fault_charge_connect;

    private ImageView fault_system;
    private ImageView fault_brake;

    /**
     * The activity's content view must already hold every id used by initView, since the views are
     * looked up here once and kept for the object's life.
     */
    public DashBoardLight(BaseActivity activity, int dashboardType) {
        this.dashboardType = dashboardType;
        initView(activity);
    }

    private void initView(BaseActivity activity) {
        preNextStn = (TextView) activity.findViewById(R.id.pre_next_stn);

        left_light = (ImageView) activity.findViewById(R.id.left_light);
        right_light = (ImageView) activity.findViewById(R.id.right_light);
        front_fog_light = (ImageView) activity.findViewById(R.id.front_fog_light);
        back_fog_light = (ImageView) activity.findViewById(R.id.back_fog_light);
        far_light = (ImageView) activity.findViewById(R.id.far_light);
        near_light = (ImageView) activity.findViewById(R.id.near_light);
        gear = (ImageView) activity.findViewById(R.id.gear);
        stop_light = (ImageView) activity.findViewById(R.id.stop_light);
        park_light = (ImageView) activity.findViewById(R.id.park_light);
        front_door = (ImageView) activity.findViewById(R.id.front_door);
        mid_door = (ImageView) activity.findViewById(R.id.mid_door);
        back_door = (ImageView) activity.findViewById(R.id.back_door);
        battery_charge = (ImageView) activity.findViewById(R.id.battery_charge);
        fault_abs = (ImageView) activity.findViewById(R.id.fault_abs);
        fault_brake = (ImageView) activity.findViewById(R.id.fault_brake);
        fault_charge_connect = (ImageView) activity.findViewById(R.id.fault_charge_connect);
        fault_serious = (ImageView) activity.findViewById(R.id.fault_serious);
        fault_system = (ImageView) activity.findViewById(R.id.fault_system);

        // Type 1 hides the four charge, brake and system icons; any other type hides only
        // back_door. Nothing is made visible here, so every other icon keeps the visibility the
        // layout gives it.
        if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            battery_charge.setVisibility(View.GONE);
            fault_charge_connect.setVisibility(View.GONE);
            fault_brake.setVisibility(View.GONE);
            fault_system.setVisibility(View.GONE);
        } else if (dashboardType == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            back_door.setVisibility(View.GONE);
        } else {
            back_door.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every icon to its off image and the caption to the init_value string. Visibility is set
     * both ways from the type argument, not the stored field, so a call can switch between the
     * type-1 icon set and the other set; refreshLight still follows the field.
     */
    public void refreshNoData(int type) {
        preNextStn.setText(R.string.init_value);
        gear.setImageResource(R.mipmap.gear_n);
        left_light.setImageResource(R.mipmap.left_light);
        right_light.setImageResource(R.mipmap.right_light);
        front_fog_light.setImageResource(R.mipmap.front_fog_light);
        far_light.setImageResource(R.mipmap.far_light);
        near_light.setImageResource(R.mipmap.near_light);
        back_fog_light.setImageResource(R.mipmap.back_fog_light);
        stop_light.setImageResource(R.mipmap.stop_light);
        park_light.setImageResource(R.mipmap.park_light);
        front_door.setImageResource(R.mipmap.front_door);
        mid_door.setImageResource(R.mipmap.mid_door);
        back_door.setImageResource(R.mipmap.back_door);
        battery_charge.setImageResource(R.mipmap.battery_charge);
        fault_abs.setImageResource(R.mipmap.fault_abs);
        fault_serious.setImageResource(R.mipmap.fault_serious);

        fault_system.setImageResource(R.mipmap.fault_system);
        fault_brake.setImageResource(R.mipmap.fault_brake);
        fault_charge_connect.setImageResource(R.mipmap.fault_charge_connect);

        if (type == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
            back_door.setVisibility(View.VISIBLE);

            battery_charge.setVisibility(View.GONE);
            fault_charge_connect.setVisibility(View.GONE);
            fault_brake.setVisibility(View.GONE);
            fault_system.setVisibility(View.GONE);
        } else if (type == DashboardType.DASHBOARD_TYPE_2.getFlag()) {
            back_door.setVisibility(View.GONE);

            battery_charge.setVisibility(View.VISIBLE);
            fault_charge_connect.setVisibility(View.VISIBLE);
            fault_brake.setVisibility(View.VISIBLE);
            fault_system.setVisibility(View.VISIBLE);
        } else {
            back_door.setVisibility(View.GONE);

            battery_charge.setVisibility(View.VISIBLE);
            fault_charge_connect.setVisibility(View.VISIBLE);
            fault_brake.setVisibility(View.VISIBLE);
            fault_system.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A null or empty name falls back to init_value, so the previous station text is not left on
     * screen.
     */
    private void refreshPreNextStn(String prenextStn) {
        if (TextUtils.isEmpty(prenextStn)) {
            preNextStn.setText(R.string.init_value);
        } else {
            preNextStn.setText(prenextStn);
        }
    }

    /**
     * Codes map to icons as -1 gear_r, 0 gear_n, 1 gear_d, 13 gear_p, and a null or empty string
     * counts as 0. Any other number leaves the current icon as it is, and text that is not an
     * integer makes Integer.valueOf throw NumberFormatException.
     */
    private void refreshGear(String status) {
        int _status = TextUtils.isEmpty(status) ? 0 : Integer.valueOf(status);

        switch (_status) {
            case -1:
                gear.setImageResource(R.mipmap.gear_r);
                break;
            case 0:
                gear.setImageResource(R.mipmap.gear_n);
                break;
            case 1:
                gear.setImageResource(R.mipmap.gear_d);
                break;
            case 13:
                gear.setImageResource(R.mipmap.gear_p);
                break;
        }
    }

    // curNum counts bit positions from the end of the status string
    private void setLightStyle(ImageView imageView, int normalResID, int activedResID, String drawStatus, int totalNum, int curNum) {
        // Positions at or past the string length are skipped, so a short status string leaves
        // those lamps unchanged; fault_abs at 28 is only updated when the string has at least 29
        // characters.
        if (curNum >= totalNum) {
            return;
        }
        // realPos runs from 1 to totalNum - 1, so index 0 is never read. With a 16-character
        // string, curNum 1 reads index 15, the last character, and curNum 14 reads index 2.
        int realPos = totalNum - curNum;
        char c = drawStatus.charAt(realPos);
        if (c == '1') {
            imageView.setImageResource(activedResID);
        } else {
            imageView.setImageResource(normalResID);
        }
    }

    /**
     * 刷新前进、方向、警灯等
     */
    private void refreshLight(String draw1, String draw2) {
        // draw1 drives the lamps and doors by position from its end; a null or empty draw1 updates
        // none of them, and they keep their last images.
        if (draw1 != null && draw1.length() > 0) {
            int totalLength = draw1.length();
            setLightStyle(left_light, R.mipmap.left_light, R.mipmap.left_light_on, draw1, totalLength, 1);
            setLightStyle(right_light, R.mipmap.right_light, R.mipmap.right_light_on, draw1, totalLength, 2);
            setLightStyle(far_light, R.mipmap.far_light, R.mipmap.far_light_on, draw1, totalLength, 3);
            setLightStyle(near_light, R.mipmap.near_light, R.mipmap.near_light_on, draw1, totalLength, 4);
            setLightStyle(front_fog_light, R.mipmap.front_fog_light, R.mipmap.front_fog_light_on, draw1, totalLength, 5);
            setLightStyle(back_fog_light, R.mipmap.back_fog_light, R.mipmap.back_fog_light_on, draw1, totalLength, 6);
            setLightStyle(park_light, R.mipmap.park_light, R.mipmap.park_light_on, draw1, totalLength, 7);
            // Type 1 reads fault_serious from position 9 and lights it with fault_light_on; every
            // other type reads position 10 and uses fault_serious_on.
            if (dashboardType == DashboardType.DASHBOARD_TYPE_1.getFlag()) {
                setLightStyle(fault_serious, R.mipmap.fault_serious, R.mipmap.fault_light_on, draw1, totalLength, 9);
            } else {
                setLightStyle(fault_serious, R.mipmap.fault_serious, R.mipmap.fault_serious_on, draw1, totalLength, 10);
            }
            setLightStyle(stop_light, R.mipmap.stop_light, R.mipmap.stop_light_on, draw1, totalLength, 11);
            setLightStyle(front_door, R.mipmap.front_door, R.mipmap.front_door_on, draw1, totalLength, 12);
            setLightStyle(mid_door, R.mipmap.mid_door, R.mipmap.mid_door_on, draw1, totalLength, 13);
            setLightStyle(back_door, R.mipmap.back_door, R.mipmap.back_door_on, draw1, totalLength, 14);
            setLightStyle(fault_abs, R.mipmap.fault_abs, R.mipmap.fault_abs_on, draw1, totalLength, 28);
        }

        // 新能源的一些指示灯
        if (draw2 != null && draw2.length() > 0) {
            // Only position 5 of draw2 is read, for the charge-connection fault icon, with the
            // same rule of '1' for the lit image.
            int totalLength = draw2.length();
            setLightStyle(fault_charge_connect, R.mipmap.fault_charge_connect, R.mipmap.fault_charge_connect_on, draw2, totalLength, 5);
        }
    }

    /**
     * board must be non-null. Each part uses its own field, so a missing light string leaves the
     * lamps unchanged while the caption and gear are still refreshed.
     */
    public void invalidate(DashBoard board) {
        String prenextStn = board.getPreNextStnName();
        String draw1 = board.getTraditionalIndicatorLightSwitch();
        String draw2 = board.getNewEnergyIndicatorLightSwitch();
        String status = board.getGearsStatus();

        refreshPreNextStn(prenextStn);
        refreshLight(draw1, draw2);
        refreshGear(status);
    }


}
