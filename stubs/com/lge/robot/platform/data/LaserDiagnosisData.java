// Stand-in for the robot SDK's laser diagnosis record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class LaserDiagnosisData implements Parcelable {
    private int lidarId;
    private int result;

    public LaserDiagnosisData() {
    }

    protected LaserDiagnosisData(Parcel in) {
        lidarId = in.readInt();
        result = in.readInt();
    }

    public int getLidarId() {
        return lidarId;
    }

    public void setLidarId(int lidarId) {
        this.lidarId = lidarId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lidarId);
        dest.writeInt(result);
    }

    public static final Creator<LaserDiagnosisData> CREATOR = new Creator<LaserDiagnosisData>() {
        @Override
        public LaserDiagnosisData createFromParcel(Parcel in) {
            return new LaserDiagnosisData(in);
        }

        @Override
        public LaserDiagnosisData[] newArray(int size) {
            return new LaserDiagnosisData[size];
        }
    };
}
