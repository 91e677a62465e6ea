// Stand-in for the robot SDK's sonar data record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SonarData implements Parcelable {
    public SonarData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
