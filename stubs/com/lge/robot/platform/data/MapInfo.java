// Stand-in for the robot SDK's map record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MapInfo implements Parcelable {
    public MapInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
