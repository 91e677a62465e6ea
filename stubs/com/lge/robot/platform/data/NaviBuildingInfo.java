// Stand-in for the robot SDK's building record of a map.
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviBuildingInfo implements Parcelable {
    private String buildingIndex;
    private String floorIndex;

    public NaviBuildingInfo() {
    }

    protected NaviBuildingInfo(Parcel in) {
        buildingIndex = in.readString();
        floorIndex = in.readString();
    }

    public String getBuildingIndex() {
        return buildingIndex;
    }

    public void setBuildingIndex(String buildingIndex) {
        this.buildingIndex = buildingIndex;
    }

    public String getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buildingIndex);
        dest.writeString(floorIndex);
    }

    public static final Creator<NaviBuildingInfo> CREATOR = new Creator<NaviBuildingInfo>() {
        @Override
        public NaviBuildingInfo createFromParcel(Parcel in) {
            return new NaviBuildingInfo(in);
        }

        @Override
        public NaviBuildingInfo[] newArray(int size) {
            return new NaviBuildingInfo[size];
        }
    };
}
