// Stand-in for the robot SDK's bumper data record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class BumperData implements Parcelable {
    public BumperData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
