// Stand-in for the robot SDK's multi-robot planner wait position.
package com.lge.robot.platform.data.multiplanner;

import android.os.Parcel;
import android.os.Parcelable;

public class RpRobotWaitPosition implements Parcelable {
    private String robotID;
    private int autoChargeLevel;

    public RpRobotWaitPosition() {
    }

    protected RpRobotWaitPosition(Parcel in) {
        robotID = in.readString();
        autoChargeLevel = in.readInt();
    }

    public String getRobotID() {
        return robotID;
    }

    public void setRobotID(String robotID) {
        this.robotID = robotID;
    }

    public int getAutoChargeLevel() {
        return autoChargeLevel;
    }

    public void setAutoChargeLevel(int autoChargeLevel) {
        this.autoChargeLevel = autoChargeLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(robotID);
        dest.writeInt(autoChargeLevel);
    }

    public static final Creator<RpRobotWaitPosition> CREATOR = new Creator<RpRobotWaitPosition>() {
        @Override
        public RpRobotWaitPosition createFromParcel(Parcel in) {
            return new RpRobotWaitPosition(in);
        }

        @Override
        public RpRobotWaitPosition[] newArray(int size) {
            return new RpRobotWaitPosition[size];
        }
    };
}
