// Stand-in for the robot SDK's 3D map record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MapInfo3D implements Parcelable {
    public MapInfo3D() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
