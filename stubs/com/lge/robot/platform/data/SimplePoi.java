// Stand-in for the robot SDK's short POI record used in route requests.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SimplePoi implements Parcelable {
    public SimplePoi() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
