// Stand-in for the robot SDK's navigation command acceptance record.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviAcceptInfo implements Parcelable {
    private int serviceId;
    private String poiId;

    public NaviAcceptInfo() {
    }

    public NaviAcceptInfo(int serviceId, String poiId) {
        this.serviceId = serviceId;
        this.poiId = poiId;
    }

    protected NaviAcceptInfo(Parcel in) {
        serviceId = in.readInt();
        poiId = in.readString();
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(serviceId);
        dest.writeString(poiId);
    }

    public static final Creator<NaviAcceptInfo> CREATOR = new Creator<NaviAcceptInfo>() {
        @Override
        public NaviAcceptInfo createFromParcel(Parcel in) {
            return new NaviAcceptInfo(in);
        }

        @Override
        public NaviAcceptInfo[] newArray(int size) {
            return new NaviAcceptInfo[size];
        }
    };
}
