/*
 * Carries one elevator ride's details between Android components as a Parcelable: vendor code,
 * group and car ids, floor and door strings, and an int index. Instances come from three routes:
 * the no-argument constructor plus setters, convertToParcelable from an ElevatorExtensionBean, or
 * CREATOR unparceling a Parcel. The Parcel constructor and writeToParcel share one positional
 * sequence: an int, seven strings, then a trailing int.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lge.robot.platform.data.bean.ElevatorExtensionBean;

/**
 * Parcelable class
 */
public class ElevatorExtension implements Parcelable {
    /**
     * Kept as a raw int; no set of allowed values is checked here.
     */
    private int elevatorVendor;
    private String elevatorGroupId;    // elevator group id
    private String elevatorId;

    private String destinationFloor;   // target floor
    private String currentFloor;       // current floor
    private String destinationDoor;
    private String currentDoor;
    private String emergencyStopFloor;
    /**
     * Written last in the Parcel. It stays 0 unless a setter or an unparceled Parcel supplies it.
     */
    private int waitELIndex;

    public ElevatorExtension() {
    }

    /**
     * Reads one int, seven strings and a final int in writeToParcel's order. Parcel strings may be
     * null, so any string field can come back null.
     */
    protected ElevatorExtension(Parcel in) {
        this.elevatorVendor = in.readInt();
        this.elevatorGroupId = in.readString();
        this.elevatorId = in.readString();
        this.destinationFloor = in.readString();
        this.currentFloor = in.readString();
        this.destinationDoor = in.readString();
        this.currentDoor = in.readString();
        this.emergencyStopFloor = in.readString();
        this.waitELIndex = in.readInt();
    }

    public int getElevatorVendor() {
        return elevatorVendor;
    }

    public void setElevatorVendor(int elevatorVendor) {
        this.elevatorVendor = elevatorVendor;
    }

    public String getElevatorGroupId() {
        return elevatorGroupId;
    }

    public void setElevatorGroupId(String elevatorGroupId) {
        this.elevatorGroupId = elevatorGroupId;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    public String getDestinationFloor() {
        return destinationFloor;
    }

    public void setDestinationFloor(String destinationFloor) {
        this.destinationFloor = destinationFloor;
    }

    public String getCurrentFloor() {
        return currentFloor;
    }

    public void setCurrentFloor(String currentFloor) {
        this.currentFloor = currentFloor;
    }

    public String getDestinationDoor() {
        return destinationDoor;
    }

    public void setDestinationDoor(String destinationDoor) {
        this.destinationDoor = destinationDoor;
    }

    public String getCurrentDoor() {
        return currentDoor;
    }

    public void setCurrentDoor(String currentDoor) {
        this.currentDoor = currentDoor;
    }

    public String getEmergencyStopFloor() {
        return emergencyStopFloor;
    }

    public void setEmergencyStopFloor(String emergencyStopFloor) {
        this.emergencyStopFloor = emergencyStopFloor;
    }

    public int getWaitELIndex() {
        return waitELIndex;
    }

    public void setWaitELIndex(int waitELIndex) {
        this.waitELIndex = waitELIndex;
    }

    @Override
    public String toString() {
        return "ElevatorExtension{" +
                "elevatorVendor=" + elevatorVendor +
                ", elevatorGroupId='" + elevatorGroupId + '\'' +
                ", elevatorId='" + elevatorId + '\'' +
                ", destinationFloor='" + destinationFloor + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", destinationDoor='" + destinationDoor + '\'' +
                ", currentDoor='" + currentDoor + '\'' +
                ", emergencyStopFloor='" + emergencyStopFloor + '\'' +
                ", waitELIndex=" + waitELIndex +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the wire format. Adding a field means adding it at the same
        // position in the Parcel constructor.
        dest.writeInt(this.elevatorVendor);
        // Parcel.writeString accepts null, so unset string fields parcel and come back as null
        // rather than failing.
        dest.writeString(this.elevatorGroupId);
        dest.writeString(this.elevatorId);
        dest.writeString(this.destinationFloor);
        dest.writeString(this.currentFloor);
        dest.writeString(this.destinationDoor);
        dest.writeString(this.currentDoor);
        dest.writeString(this.emergencyStopFloor);
        dest.writeInt(this.waitELIndex);
    }

    /**
     * Copies the bean's values, except waitELIndex, into a new ElevatorExtension.
     * A null bean yields an empty instance.
     */
    public static ElevatorExtension convertToParcelable(ElevatorExtensionBean elevatorExtensionBean) {
        // The empty instance starts with 0 ints and null strings.
        ElevatorExtension elevatorExtension = new ElevatorExtension();

        if(elevatorExtensionBean != null) {
            // Copies each of the bean's values through the matching setter, so each field here
            // takes the value that getter returns.
            elevatorExtension.setElevatorVendor(elevatorExtensionBean.getElevatorVendor());
            elevatorExtension.setElevatorGroupId(elevatorExtensionBean.getElevatorGroupId());
            elevatorExtension.setElevatorId(elevatorExtensionBean.getElevatorId());
            elevatorExtension.setDestinationFloor(elevatorExtensionBean.getDestinationFloor());
            elevatorExtension.setCurrentFloor(elevatorExtensionBean.getCurrentFloor());
            elevatorExtension.setDestinationDoor(elevatorExtensionBean.getDestinationDoor());
            elevatorExtension.setCurrentDoor(elevatorExtensionBean.getCurrentDoor());
            elevatorExtension.setEmergencyStopFloor(elevatorExtensionBean.getEmergencyStopFloor());
        }

        return elevatorExtension;
    }

    /**
     * Android requires this public static CREATOR to unparcel ElevatorExtension; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<ElevatorExtension> CREATOR = new Creator<ElevatorExtension>() {
        @Override
        public ElevatorExtension createFromParcel(Parcel in) {
            return new ElevatorExtension(in);
        }

        @Override
        public ElevatorExtension[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new ElevatorExtension[size];
        }
    };
}
