// Stand-in for the robot SDK's local data deletion result.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DeleteLocalDataInfo implements Parcelable {
    public DeleteLocalDataInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
