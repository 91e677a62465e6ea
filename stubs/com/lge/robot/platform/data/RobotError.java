// Stand-in for the robot SDK's robot error record (monitoring).
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RobotError implements Parcelable {
    private int errorCode;
    private String errorMessage;

    public RobotError() {
    }

    public RobotError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    protected RobotError(Parcel in) {
        errorCode = in.readInt();
        errorMessage = in.readString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMessage);
    }

    public static final Creator<RobotError> CREATOR = new Creator<RobotError>() {
        @Override
        public RobotError createFromParcel(Parcel in) {
            return new RobotError(in);
        }

        @Override
        public RobotError[] newArray(int size) {
            return new RobotError[size];
        }
    };

    @Override
    public String toString() {
        return "RobotError(" + errorCode + ", " + errorMessage + ")";
    }
}
