// Stand-in for the robot SDK's navigation path message.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PathMsg implements Parcelable {
    public PathMsg() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
