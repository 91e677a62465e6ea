/*
 * Parcelable pair of upper and lower camera recovery integers that travels between processes; both
 * default to 0 and are written and read in the same order.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraRecoveryInfo implements Parcelable {

    int recoveryCameraUpper;
    int recoveryCameraLower;

    /**
     * Leaves both values at 0.
     */
    public CameraRecoveryInfo(){}

    /**
     * Reads the upper value first and then the lower, matching writeToParcel; swapping either side
     * would swap the two values.
     */
    protected CameraRecoveryInfo(Parcel in) {
        recoveryCameraUpper = in.readInt();
        recoveryCameraLower = in.readInt();
    }

    /**
     * Factory the Parcelable machinery uses to rebuild objects and arrays of this type.
     */
    public static final Creator<CameraRecoveryInfo> CREATOR = new Creator<CameraRecoveryInfo>() {
        @Override
        public CameraRecoveryInfo createFromParcel(Parcel in) {
            return new CameraRecoveryInfo(in);
        }

        @Override
        public CameraRecoveryInfo[] newArray(int size) {
            return new CameraRecoveryInfo[size];
        }
    };

    public int getRecoveryCameraUpper() {
        return recoveryCameraUpper;
    }

    public void setRecoveryCameraUpper(int recoveryCameraUpper) {
        this.recoveryCameraUpper = recoveryCameraUpper;
    }

    public int getRecoveryCameraLower() {
        return recoveryCameraLower;
    }

    public void setRecoveryCameraLower(int recoveryCameraLower) {
        this.recoveryCameraLower = recoveryCameraLower;
    }

    @Override
    public String toString() {
        return "CameraRecoveryInfo{" +
                "recoveryCameraUpper=" + recoveryCameraUpper +
                ", recoveryCameraLower=" + recoveryCameraLower +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recoveryCameraUpper);
        dest.writeInt(recoveryCameraLower);
    }
}
