// Stand-in for the robot SDK's 3D sensor data record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Sensor3DData implements Parcelable {
    public static class CameraData {
    }

    public Sensor3DData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
