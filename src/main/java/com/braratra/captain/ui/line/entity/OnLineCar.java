/*
 * Describes one car by carId and licPltNo and makes it Parcelable so it can pass between Android
 * components. writeToParcel writes the two strings in order, and CREATOR rebuilds the car through
 * the protected Parcel constructor, which reads them back in that same order.
 */
package com.braratra.captain.ui.line.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OnLineCar implements Parcelable {
    private String carId;
    private String licPltNo;

    /**
     * Reads must keep writeToParcel's order; swapping them would exchange carId and licPltNo.
     */
    protected OnLineCar(Parcel in) {
        carId = in.readString();
        licPltNo = in.readString();
    }

    public static final Creator<OnLineCar> CREATOR = new Creator<OnLineCar>() {
        @Override
        public OnLineCar createFromParcel(Parcel in) {
            return new OnLineCar(in);
        }

        @Override
        public OnLineCar[] newArray(int size) {
            return new OnLineCar[size];
        }
    };

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getLicPltNo() {
        return licPltNo;
    }

    public void setLicPltNo(String licPltNo) {
        this.licPltNo = licPltNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carId);
        dest.writeString(licPltNo);
    }
}
