// Stand-in for the robot SDK's navigation path.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Path implements Parcelable {
    public Path() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
