// Stand-in for the robot SDK's global path planning parameters.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class GlobalPathPlanParam implements Parcelable {
    public GlobalPathPlanParam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
