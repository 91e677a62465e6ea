// Stand-in for the robot SDK's sensor/device status record (sent by the robot with sensor replies).
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStatus implements Parcelable {
    private int status;
    private int statusCode;
    private int dataCode;
    private int exceptionCode;
    private int safetyCode;

    public DeviceStatus() {
    }

    protected DeviceStatus(Parcel in) {
        status = in.readInt();
        statusCode = in.readInt();
        dataCode = in.readInt();
        exceptionCode = in.readInt();
        safetyCode = in.readInt();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getDataCode() {
        return dataCode;
    }

    public void setDataCode(int dataCode) {
        this.dataCode = dataCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public int getSafetyCode() {
        return safetyCode;
    }

    public void setSafetyCode(int safetyCode) {
        this.safetyCode = safetyCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeInt(statusCode);
        dest.writeInt(dataCode);
        dest.writeInt(exceptionCode);
        dest.writeInt(safetyCode);
    }

    public static final Creator<DeviceStatus> CREATOR = new Creator<DeviceStatus>() {
        @Override
        public DeviceStatus createFromParcel(Parcel in) {
            return new DeviceStatus(in);
        }

        @Override
        public DeviceStatus[] newArray(int size) {
            return new DeviceStatus[size];
        }
    };
}
