/*
 * Pairs a count with a DriverNotice. The notice is held by reference and stays null until set,
 * while the count defaults to 0.
 */
package com.braratra.captain.ui.main.entity;

public class ExpiredFeCount {

   private int count;
   private DriverNotice driverNotice;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public DriverNotice getDriverNotice() {
        return driverNotice;
    }

    public void setDriverNotice(DriverNotice driverNotice) {
        this.driverNotice = driverNotice;
    }
}
