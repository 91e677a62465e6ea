// Stand-in for the robot SDK's 2D SLAM pose record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SLAMPos implements Parcelable {
    public SLAMPos() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
