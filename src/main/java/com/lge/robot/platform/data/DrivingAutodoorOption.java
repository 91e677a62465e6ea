/*
 * Parcelable option set for driving through automatic doors: which parameter it targets and two
 * distances. The no-argument constructor leaves param_id null and both distances 0.0; the OPTION_
 * defaults and key names are exposed as constants but not applied here. Parcels carry the enum
 * ordinal, falling back to None when it is out of range.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingAutodoorOption implements  IJsonConvertible, Parcelable
{
    /**
     * Code and ordinal differ for drivingautodoorparam_All: code 99, ordinal 3.
     */
    public enum drivingautodoorparam_id {
        drivingautodoorparam_None(0),
        drivingautodoorparam_AutoDoorOpenDistance(1),
        drivingautodoorparam_AutoDoorPassDistance(2),
        drivingautodoorparam_All(99);

        private int value;
        drivingautodoorparam_id(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    /**
     * Default distances offered to callers; nothing in this class assigns them to the fields.
     */
    public final static double OPTION_AUTO_DOOR_OPEN_DISTANCE = 4.0;
    public final static double OPTION_AUTO_DOOR_PASS_DISTANCE = 0.5;
    public final static String DRIVING_AUTO_DOOR_OPEN_DISTANCE = "AUTO_DOOR_OPEN_DISTANCE";
    public final static String DRIVING_AUTO_DOOR_PASS_DISTANCE = "AUTO_DOOR_PATH_DISTANCE";

    /**
     * Null until setParam_id matches a code or a Parcel is read.
     */
    drivingautodoorparam_id param_id;
    double autoDoorOpenDistance;
    double autoDoorPassDistance;

    public DrivingAutodoorOption() {
    }

    protected DrivingAutodoorOption(Parcel in)
    {
        try {
            // With four constants, any ordinal above 3 or below 0 reads as None.
            param_id = drivingautodoorparam_id.values()[in.readInt()];
        }
        catch (ArrayIndexOutOfBoundsException e){
            param_id = drivingautodoorparam_id.drivingautodoorparam_None;
        }

        autoDoorOpenDistance = in.readDouble();
        autoDoorPassDistance = in.readDouble();
    }

    /**
     * Factory used to rebuild these options and arrays of them from a Parcel.
     */
    public static final Creator<DrivingAutodoorOption> CREATOR = new Creator<DrivingAutodoorOption>() {
        @Override
        public DrivingAutodoorOption createFromParcel(Parcel in) {
            return new DrivingAutodoorOption(in);
        }

        @Override
        public DrivingAutodoorOption[] newArray(int size) {
            return new DrivingAutodoorOption[size];
        }
    };

    public drivingautodoorparam_id getParam_id() {
        return param_id;
    }

    /**
     * Matches by code, not ordinal: 99 selects All, while 3 matches no code and leaves param_id as
     * it was.
     */
    public void setParam_id(int drivingautodoorparamId) {

        for(drivingautodoorparam_id id : drivingautodoorparam_id.values()) {
            if (id.getValue() == drivingautodoorparamId) {
                this.param_id = id;
            }
        }
    }

    public double getAutoDoorOpenDistance() {
        return autoDoorOpenDistance;
    }

    public void setAutoDoorOpenDistance(double autoDoorOpenDistance) {
        this.autoDoorOpenDistance = autoDoorOpenDistance;
    }

    public double getAutoDoorPassDistance() {
        return autoDoorPassDistance;
    }

    public void setAutoDoorPassDistance(double autoDoorPassDistance) {
        this.autoDoorPassDistance = autoDoorPassDistance;
    }

    @Override
    public String toString() {
        return "DrivingAutodoorOption{" +
                "param_id=" + param_id +
                ", autoDoorOpenDistance=" + autoDoorOpenDistance +
                ", autoDoorPassDistance=" + autoDoorPassDistance +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // An unset param_id is written as None.
        dest.writeInt(param_id != null ? param_id.ordinal() : drivingautodoorparam_id.drivingautodoorparam_None.ordinal());
        // The two distances follow the id in the same order the Parcel constructor reads them.
        dest.writeDouble(autoDoorOpenDistance);
        dest.writeDouble(autoDoorPassDistance);
    }
}
