/*
 * Carries the status of map resources between processes: whether resources exist, the outcome of
 * an update, a resource type, a reason code, a floor index and a list of map file names. Three
 * constructors fill different subsets of these fields and leave the rest at 0 or null.
 * writeToParcel and the protected Parcel constructor must keep the same field order.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MultiMapInfo implements Parcelable {
    /**
     * RESOURCE_EXIST and RESOURCE_UPDATE_COMPLETE share the value 1, so only the field a value
     * sits in tells which meaning applies.
     */
    public static final int RESOURCE_EXIST = 1;

    /**
     * Because 0 is also the default int, a resultResources that was never set reads as
     * RESOURCE_UPDATE_FAIL.
     */
    public static final int RESOURCE_UPDATE_FAIL = 0;
    public static final int RESOURCE_UPDATE_COMPLETE = 1;
    public static final int RESOURCE_UPDATE_READY = 2;
    /**
     * Fields are package-private, so classes in the same package can change them without going
     * through the setters.
     */
    int existResources;
    int resultResources;

    String resourceType;
    int reason;
    String floorIndex;

    ArrayList<String> mapFileNames;

    /**
     * Leaves resourceType and floorIndex null and reason 0.
     */
    public MultiMapInfo(int existResources, int resultResources, ArrayList<String> mapFileNames) {
        this.existResources = existResources;
        this.resultResources = resultResources;
        this.mapFileNames = mapFileNames;
    }

    /**
     * Leaves existResources and resultResources at 0, so resultResources reads as
     * RESOURCE_UPDATE_FAIL.
     */
    public MultiMapInfo(String resourceType, int reason, String floorIndex, ArrayList<String> mapFileNames) {
        this.resourceType = resourceType;
        this.reason = reason;
        this.floorIndex = floorIndex;
        this.mapFileNames = mapFileNames;
    }

    public MultiMapInfo(int existResources, int resultResources, String resourceType, int reason, String floorIndex, ArrayList<String> mapFileNames) {
        this.existResources = existResources;
        this.resultResources = resultResources;
        this.resourceType = resourceType;
        this.reason = reason;
        this.floorIndex = floorIndex;
        this.mapFileNames = mapFileNames;
    }

    public void MultiMapInfo() {
    }

    public int getExistResources() {
        return existResources;
    }

    public void setExistResources(int existResources) {
        this.existResources = existResources;
    }

    public int getResultResources() {
        return resultResources;
    }

    public void setResultResources(int resultResources) {
        this.resultResources = resultResources;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public int getReason() {
        return reason;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public String getFloorIndex() {
        return floorIndex;
    }

    public void setFloorIndex(String floorIndex) {
        this.floorIndex = floorIndex;
    }

    public ArrayList<String> getMapFileNames() {
        return mapFileNames;
    }

    public void setMapFileNames(ArrayList<String> mapFileNames) {
        this.mapFileNames = mapFileNames;
    }

    @Override
    public String toString() {
        return "MultiMapInfo{" +
                "existResources=" + existResources +
                ", resultResources=" + resultResources +
                ", resourceType='" + resourceType + '\'' +
                ", reason=" + reason +
                ", floorIndex='" + floorIndex + '\'' +
                ", mapFileNames=" + mapFileNames +
                '}';
    }

    public static final Parcelable.Creator<MultiMapInfo> CREATOR = new Parcelable.Creator<MultiMapInfo>() {
        @Override
        public MultiMapInfo createFromParcel(Parcel in) {
            return new MultiMapInfo(in);
        }

        @Override
        public MultiMapInfo[] newArray(int size) {
            return new MultiMapInfo[size];
        }
    };

    /**
     * Reads in the order writeToParcel writes; a list written as null comes back as null from
     * createStringArrayList.
     */
    protected MultiMapInfo(Parcel in) {
        existResources = in.readInt();
        resultResources = in.readInt();
        resourceType = in.readString();
        reason = in.readInt();
        floorIndex = in.readString();
        mapFileNames = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(existResources);
        dest.writeInt(resultResources);
        dest.writeString(resourceType);
        dest.writeInt(reason);
        dest.writeString(floorIndex);
        // The list is written as plain strings, so only String contents survive the round trip.
        dest.writeStringList(mapFileNames);
    }
}
