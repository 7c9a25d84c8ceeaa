/*
 * Groups the function entries into six category lists: car, line, driver, other, maintenance and
 * safety. Each setter stores the caller's list reference directly, with no copy, so later changes
 * to that list show up here. Any list stays null until its setter runs. The class is Serializable,
 * so serializing a filled instance also needs its FunctionInfo elements to be serializable.
 */
package com.braratra.captain.ui.main.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 所有功能
 */

public class AllFunctionInfo implements Serializable {

    /**
     * The six lists are independent; nothing here stops one entry from appearing in more than one
     * category.
     */
    private List<FunctionInfo> carFuncList;
    private List<FunctionInfo>  lineFuncList;
    private List<FunctionInfo> drvFuncList;
    private List<FunctionInfo> otherFuncList;
    private List<FunctionInfo> maintenanceFuncList;
    private List<FunctionInfo> safetyFuncList;

    public List<FunctionInfo> getCarFuncList() {
        return carFuncList;
    }

    public void setCarFuncList(List<FunctionInfo> carFuncList) {
        this.carFuncList = carFuncList;
    }

    public List<FunctionInfo> getLineFuncList() {
        return lineFuncList;
    }

    public void setLineFuncList(List<FunctionInfo> lineFuncList) {
        this.lineFuncList = lineFuncList;
    }

    public List<FunctionInfo> getDrvFuncList() {
        return drvFuncList;
    }

    public void setDrvFuncList(List<FunctionInfo> drvFuncList) {
        this.drvFuncList = drvFuncList;
    }

    public List<FunctionInfo> getOtherFuncList() {
        return otherFuncList;
    }

    public void setOtherFuncList(List<FunctionInfo> otherFuncList) {
        this.otherFuncList = otherFuncList;
    }

    public List<FunctionInfo> getMaintenanceFuncList() {
        return maintenanceFuncList;
    }

    public void setMaintenanceFuncList(List<FunctionInfo> maintenanceFuncList) {
        this.maintenanceFuncList = maintenanceFuncList;
    }

    public List<FunctionInfo> getSafetyFuncList() {
        return safetyFuncList;
    }

    public void setSafetyFuncList(List<FunctionInfo> safetyFuncList) {
        this.safetyFuncList = safetyFuncList;
    }
}
