/*
 * Holds one list of CarInfoBean under the carLoc property; the list stays null until set.
 */
package com.braratra.captain.ui.maintenance.entity;

import com.braratra.captain.ui.line.entity.CarInfoBean;

import java.util.List;

public class CarCurrentLoInfo {

    private List<CarInfoBean> carLoc;

    public List<CarInfoBean> getCarLoc() {
        return carLoc;
    }

    public void setCarLoc(List<CarInfoBean> carLoc) {
        this.carLoc = carLoc;
    }

}
