// Stand-in for the robot SDK's elevator status record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Elevator implements Parcelable {
    public Elevator() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
