/*
 * Parcelable holder for an integer lost status and an estimated last position of type PosXYDeg.
 * writeToParcel writes the int and then the position, and the Parcel constructor reads them back
 * in that same order, so the two methods must change together.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class SlamLostPosInfo implements Parcelable {
    int slamLostStatus;
    PosXYDeg estimatedLastPos;

    public SlamLostPosInfo() {
    }

    protected SlamLostPosInfo(Parcel in) {
        slamLostStatus = in.readInt();
        // PosXYDeg's class loader lets the nested Parcelable be rebuilt; a null position written
        // by writeParcelable reads back as null.
        estimatedLastPos = in.readParcelable(PosXYDeg.class.getClassLoader());
    }

    public int getSlamLostStatus() {
        return slamLostStatus;
    }

    public void setSlamLostStatus(int slamLostStatus) {
        this.slamLostStatus = slamLostStatus;
    }

    public PosXYDeg getEstimatedLastPos() {
        return estimatedLastPos;
    }

    public void setEstimatedLastPos(PosXYDeg estimatedLastPos) {
        this.estimatedLastPos = estimatedLastPos;
    }

    @Override
    public String toString() {
        return "SlamLostPosInfo{" +
                "slamLostStatus=" + slamLostStatus +
                ", estimatedLastPos=" + estimatedLastPos +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(slamLostStatus);
        dest.writeParcelable(estimatedLastPos, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; unparcelling goes through the protected Parcel constructor, and
     * newArray returns an array of nulls.
     */
    public static final Creator<SlamLostPosInfo> CREATOR = new Creator<SlamLostPosInfo>() {
        @Override
        public SlamLostPosInfo createFromParcel(Parcel in) {
            return new SlamLostPosInfo(in);
        }

        @Override
        public SlamLostPosInfo[] newArray(int size) {
            return new SlamLostPosInfo[size];
        }
    };
}
