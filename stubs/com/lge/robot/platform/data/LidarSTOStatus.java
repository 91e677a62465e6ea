// Stand-in for the robot SDK's lidar STO status record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LidarSTOStatus implements Parcelable {
    public LidarSTOStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
