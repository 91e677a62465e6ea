/*
 * Holds an elevator's vendor code, group and elevator IDs, current and destination floor and door,
 * and emergency stop floor as fields that Gson maps to the JSON keys named in each SerializedName
 * annotation. convertToBean fills a new instance from an ElevatorExtension by passing each
 * getter's value to the matching setter. toString prints all eight fields.
 */
package com.lge.robot.platform.data.bean;

import com.google.gson.annotations.SerializedName;
import com.lge.robot.platform.data.ElevatorExtension;
import com.lge.robot.platform.data.JsonBaseBean;

public class ElevatorExtensionBean extends JsonBaseBean {

    /**
     * Stored as a plain int code with no range check; a bean built by convertToBean from a null
     * source keeps it at 0.
     */
    @SerializedName("elevatorVendor")
    private int elevatorVendor;

    /**
     * The JSON key ends in upper-case ID while the Java field ends in Id, so renaming either side
     * breaks the mapping; every other key here matches its field name exactly.
     */
    @SerializedName("elevatorGroupID")
    private String elevatorGroupId;

    @SerializedName("elevatorId")
    private String elevatorId;

    @SerializedName("destinationFloor")
    private String destinationFloor;

    @SerializedName("currentFloor")
    private String currentFloor;

    @SerializedName("destinationDoor")
    private String destinationDoor;

    @SerializedName("currentDoor")
    private String currentDoor;

    @SerializedName("emergencyStopFloor")
    private String emergencyStopFloor;

    public int getElevatorVendor() {
        return elevatorVendor;
    }

    public void setElevatorVendor(int elevatorVendor) {
        this.elevatorVendor = elevatorVendor;
    }

    public String getElevatorId() {
        return elevatorId;
    }

    public String getElevatorGroupId() {
        return elevatorGroupId;
    }

    public void setElevatorGroupId(String elevatorGroupId) {
        this.elevatorGroupId = elevatorGroupId;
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

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the vendor is not, so an unset ID prints
        // as elevatorId='null' while an unset vendor prints as elevatorVendor=0.
        return "ElevatorExtensionBean{" +
                "elevatorVendor=" + elevatorVendor +
                ", elevatorGroupId='" + elevatorGroupId + '\'' +
                ", elevatorId='" + elevatorId + '\'' +
                ", destinationFloor='" + destinationFloor + '\'' +
                ", currentFloor='" + currentFloor + '\'' +
                ", destinationDoor='" + destinationDoor + '\'' +
                ", currentDoor='" + currentDoor + '\'' +
                ", emergencyStopFloor='" + emergencyStopFloor + '\'' +
                '}';
    }

    /**
     * Never returns null: a null argument yields a bean with vendor 0 and every string field null,
     * which looks the same as a source whose values were all unset.
     */
    public static ElevatorExtensionBean convertToBean(ElevatorExtension elevatorExtension) {
        ElevatorExtensionBean elevatorExtensionBean = new ElevatorExtensionBean();

        if (elevatorExtension != null) {
            // Each value goes from getter to setter with no validation or conversion, so null
            // strings from the source pass through unchanged.
            elevatorExtensionBean.setElevatorVendor(elevatorExtension.getElevatorVendor());
            elevatorExtensionBean.setElevatorGroupId(elevatorExtension.getElevatorGroupId());
            elevatorExtensionBean.setElevatorId(elevatorExtension.getElevatorId());
            elevatorExtensionBean.setDestinationFloor(elevatorExtension.getDestinationFloor());
            elevatorExtensionBean.setCurrentFloor(elevatorExtension.getCurrentFloor());
            elevatorExtensionBean.setDestinationDoor(elevatorExtension.getDestinationDoor());
            elevatorExtensionBean.setCurrentDoor(elevatorExtension.getCurrentDoor());
            elevatorExtensionBean.setEmergencyStopFloor(elevatorExtension.getEmergencyStopFloor());
        }

        return elevatorExtensionBean;
    }
}
