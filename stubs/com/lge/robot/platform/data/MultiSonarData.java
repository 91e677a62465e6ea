// Stand-in for the robot SDK's sonar data set.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class MultiSonarData implements Parcelable {
    public MultiSonarData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
