// Stand-in for the robot SDK's path node record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Node implements Parcelable {
    public Node() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
