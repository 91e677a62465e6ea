// Stand-in for the robot SDK's lidar data record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LidarData implements Parcelable {
    public LidarData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
