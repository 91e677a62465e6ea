// Stand-in for the robot SDK's multi-robot planner robot status.
package com.lge.robot.platform.data.multiplanner;

import android.os.Parcel;
import android.os.Parcelable;

public class RpRobotStatus implements Parcelable {
    private boolean available;
    private RpCurrentStatus rpCurrentStatus;
    private double batteryLevel;

    public RpRobotStatus() {
    }

    protected RpRobotStatus(Parcel in) {
        available = in.readInt() != 0;
        rpCurrentStatus = in.readParcelable(RpCurrentStatus.class.getClassLoader());
        batteryLevel = in.readDouble();
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public RpCurrentStatus getRpCurrentStatus() {
        return rpCurrentStatus;
    }

    public void setRpCurrentStatus(RpCurrentStatus rpCurrentStatus) {
        this.rpCurrentStatus = rpCurrentStatus;
    }

    public double getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(double batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(available ? 1 : 0);
        dest.writeParcelable(rpCurrentStatus, flags);
        dest.writeDouble(batteryLevel);
    }

    public static final Creator<RpRobotStatus> CREATOR = new Creator<RpRobotStatus>() {
        @Override
        public RpRobotStatus createFromParcel(Parcel in) {
            return new RpRobotStatus(in);
        }

        @Override
        public RpRobotStatus[] newArray(int size) {
            return new RpRobotStatus[size];
        }
    };
}
