// Stand-in for the robot SDK's navigation engine version record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionInfo implements Parcelable {
    public VersionInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
