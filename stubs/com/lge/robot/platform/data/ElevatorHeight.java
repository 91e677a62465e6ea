// Stand-in for the robot SDK's elevator height record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ElevatorHeight implements Parcelable {
    public ElevatorHeight() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
