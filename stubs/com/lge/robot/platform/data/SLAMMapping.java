// Stand-in for the robot SDK's SLAM mapping record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SLAMMapping implements Parcelable {
    public SLAMMapping() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
