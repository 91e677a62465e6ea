// Stand-in for the robot SDK's battery record (monitoring): state of charge, time to empty, charging state.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Battery implements Parcelable {
    public static class Status {
        private final boolean charging;

        public Status(boolean charging) {
            this.charging = charging;
        }

        public boolean isCharging() {
            return charging;
        }
    }

    public int SOC;
    private int averageTimeToEmpty;
    private Status status = new Status(false);

    public Battery() {
    }

    public Battery(int soc, int averageTimeToEmpty, boolean charging) {
        this.SOC = soc;
        this.averageTimeToEmpty = averageTimeToEmpty;
        this.status = new Status(charging);
    }

    protected Battery(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt() != 0);
    }

    public int getSOC() {
        return SOC;
    }

    public int getAverageTimeToEmpty() {
        return averageTimeToEmpty;
    }

    public Status getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(SOC);
        dest.writeInt(averageTimeToEmpty);
        dest.writeInt(status.isCharging() ? 1 : 0);
    }

    public static final Creator<Battery> CREATOR = new Creator<Battery>() {
        @Override
        public Battery createFromParcel(Parcel in) {
            return new Battery(in);
        }

        @Override
        public Battery[] newArray(int size) {
            return new Battery[size];
        }
    };

    @Override
    public String toString() {
        return "Battery(SOC=" + SOC + ", averageTimeToEmpty=" + averageTimeToEmpty + ", charging=" + status.isCharging() + ")";
    }
}
