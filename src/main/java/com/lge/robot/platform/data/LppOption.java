/*
 * Holds two integer settings, an enable time and a disable time, and carries them between
 * processes as a Parcel. writeToParcel writes lppEnableTime and then lppDisableTime, and the
 * Parcel constructor reads them in that same order, so the two methods must change together.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LppOption implements Parcelable {

    /**
     * Both fields stay 0 after the no-argument constructor until their setters are called.
     */
    int lppEnableTime;
    int lppDisableTime;

    public LppOption() {}

    protected LppOption(Parcel in) {
        lppEnableTime = in.readInt();
        lppDisableTime = in.readInt();
    }

    public int getLppEnableTime() {
        return lppEnableTime;
    }

    public void setLppEnableTime(int lppEnableTime) {
        this.lppEnableTime = lppEnableTime;
    }

    public int getLppDisableTime() {
        return lppDisableTime;
    }

    public void setLppDisableTime(int lppDisableTime) {
        this.lppDisableTime = lppDisableTime;
    }

    @Override
    public String toString() {
        return "LppOption{" +
                "lppEnableTime=" + lppEnableTime +
                ", lppDisableTime=" + lppDisableTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lppEnableTime);
        dest.writeInt(lppDisableTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a typed
     * array of null entries.
     */
    public static final Creator<LppOption> CREATOR = new Creator<LppOption>() {
        @Override
        public LppOption createFromParcel(Parcel in) {
            return new LppOption(in);
        }

        @Override
        public LppOption[] newArray(int size) {
            return new LppOption[size];
        }
    };
}
