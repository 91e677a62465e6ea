// Stand-in for the robot SDK's multi-robot planner current status.
package com.lge.robot.platform.data.multiplanner;

import android.os.Parcel;
import android.os.Parcelable;

public class RpCurrentStatus implements Parcelable {
    private int status;

    public RpCurrentStatus() {
    }

    protected RpCurrentStatus(Parcel in) {
        status = in.readInt();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
    }

    public static final Creator<RpCurrentStatus> CREATOR = new Creator<RpCurrentStatus>() {
        @Override
        public RpCurrentStatus createFromParcel(Parcel in) {
            return new RpCurrentStatus(in);
        }

        @Override
        public RpCurrentStatus[] newArray(int size) {
            return new RpCurrentStatus[size];
        }
    };
}
