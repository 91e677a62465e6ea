// Stand-in for the robot SDK's navigation status record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviStatus implements Parcelable {
    public NaviStatus() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
