/*
 * Holds a set of secondary driving parameters plus a _e_subparam_id tag, and moves them across
 * Android component boundaries as a Parcelable. It follows the same pattern as the main option
 * class: plain setters with no validation, and a setParam_id that maps a numeric id onto an enum
 * entry. writeToParcel and the Parcel constructor must agree on one sequence: the tag ordinal
 * first, then fourteen fields, three of them doubles at fixed positions. CREATOR rebuilds
 * instances through that constructor.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingSubOption implements IJsonConvertible, Parcelable {
    /**
     * Values run 0 through 15 and equal each entry's ordinal. As a result, the ordinal written to
     * a Parcel and the value matched by setParam_id identify the same entry. Any insertion or
     * reordering breaks that match and changes how stored parcels decode.
     */
    public enum _e_subparam_id {
        eParam_None(0),
        eParam_All(1),
        eParam_SpinMaxSpeed(2),
        eParam_DecelerateMaxSpeed(3),
        eParam_SlopeMaxSpeed(4),
        eParam_SonarEnabled(5),
        eParam_SafetyTorqueLidar(6),
        eParam_SafetyTorqueSonar(7),
        eParam_GradientEnabled(8),
        eParam_MagneticEnabled(9),
        eParam_GPPNodeShift(10),
        eParam_CliffDetector(11),
        eParam_SlipSensing(12),
        eParam_SlipDegree(13),
        eParam_BumperEnabled(14),
        eParam_ESCALRecognitionEnabled(15);

        private int value = 0;

        _e_subparam_id(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * String constants kept as public names for the sub-options; nothing in this class reads them.
     */
    public static final String DRIVING_SPIN_MAXSPEED_LIMIT = "SPIN_SPEED_LIMIT";
    public static final String DRIVING_DECELERATE_MAXSPEED_LIMIT = "DECELERATE_SPEED_LIMIT";
    public static final String DRIVING_SLOPE_MAXSPEED_LIMIT = "SLOPE_SPEED_LIMIT";
    public static final String DRIVING_SONAR_STATUS = "SONAR_STATUS";
    public static final String DRIVING_SAFETY_TORQUE_LIDAR = "SAFETY_TORQUE_LIDAR";
    public static final String DRIVING_SAFETY_TORQUE_SONAR = "SAFETY_TORQUE_SONAR";
    public static final String DRIVING_GRADIENT_STATUS = "GRADIENT_STATUS";
    public static final String DRIVING_MAGNETIC_STATUS = "MAGNETIC_STATUS";
    public static final String DRIVING_CLIFF_DETECTOR = "CLIFF_DETECTOR";
    public static final String DRIVING_GPP_NODE_SHIFT = "GPP_NODE_SHIFT";
    public static final String DRIVING_SLIP_SENSING = "SLIP_SENSING";
    public static final String DRIVING_SLIP_DEGREE = "SLIP_DEGREE";
    public static final String DRIVING_ESCAL_RECOGNITION_ENABLED = "ESCAL_RECOGNITION_ENABLED";
    public static final String DRIVING_BUMPER_ENABLED = "BUMPER_ENABLED";

    /**
     * Null until setParam_id finds a matching value. While null, it is still written to a Parcel,
     * as None.
     */
    _e_subparam_id param_id;

    int drSpinMaxSpeed;
    /**
     * drDecelerateMaxSpeed, drSlopeMaxSpeed and drSlipDegree are doubles, and the rest of the
     * fields are ints. The Parcel code must read and write each field with the matching type at
     * the same position.
     */
    double drDecelerateMaxSpeed;
    double drSlopeMaxSpeed;
    int drSonarEnabled;
    int drSafetyTorqueLidar;
    int drSafetyTorqueSonar;
    int drGradientEnabled;
    int drMagneticEnabled;
    int drGPPNodeShift;
    int drCliffDetector;
    int drSlipSensing;
    double drSlipDegree;
    int drBumperEnabled;
    int drESCALEnabled;

    public DrivingSubOption() {
    }

    /**
     * The read order must mirror writeToParcel field for field. Parcel data has no field names, so
     * a swapped or missing read misaligns every value after it.
     */
    protected DrivingSubOption(Parcel in) {

        try {
            // An out-of-range index, such as 16 or a negative number, throws
            // ArrayIndexOutOfBoundsException and falls back to None. A stored 12, by contrast,
            // decodes as eParam_SlipSensing.
            this.param_id = _e_subparam_id.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.param_id = _e_subparam_id.eParam_None;
        }

        // Two doubles follow the spin speed int. A double read at an int position would consume
        // the wrong number of bytes.
        this.drSpinMaxSpeed = in.readInt();
        this.drDecelerateMaxSpeed = in.readDouble();
        this.drSlopeMaxSpeed = in.readDouble();
        this.drSonarEnabled = in.readInt();
        this.drSafetyTorqueLidar = in.readInt();
        this.drSafetyTorqueSonar = in.readInt();
        this.drGradientEnabled = in.readInt();
        this.drMagneticEnabled = in.readInt();
        this.drGPPNodeShift = in.readInt();
        this.drCliffDetector = in.readInt();
        this.drSlipSensing = in.readInt();
        this.drSlipDegree = in.readDouble();
        this.drBumperEnabled = in.readInt();
        this.drESCALEnabled = in.readInt();
    }

    public _e_subparam_id getParam_id() {
        return param_id;
    }

    /**
     * Checks all sixteen entries for the given value. An unmatched id, such as 99, leaves param_id
     * as it was. For example, 13 selects eParam_SlipDegree.
     */
    public void setParam_id(int param_id) {
        for (_e_subparam_id deviceId : _e_subparam_id.values()) {
            if (deviceId.getValue() == param_id) {
                this.param_id = deviceId;
            }
        }
    }

    public int getDrSpinMaxSpeed() {
        return drSpinMaxSpeed;
    }

    public void setDrSpinMaxSpeed(int drSpinMaxSpeed) {
        this.drSpinMaxSpeed = drSpinMaxSpeed;
    }

    public double getDrDecelerateMaxSpeed() {
        return drDecelerateMaxSpeed;
    }

    public void setDrDecelerateMaxSpeed(double drDecelerateMaxSpeed) {
        this.drDecelerateMaxSpeed = drDecelerateMaxSpeed;
    }

    public double getDrSlopeMaxSpeed() {
        return drSlopeMaxSpeed;
    }

    public void setDrSlopeMaxSpeed(double drSlopeMaxSpeed) {
        this.drSlopeMaxSpeed = drSlopeMaxSpeed;
    }

    public int getDrSonarEnabled() {
        return drSonarEnabled;
    }

    public void setDrSonarEnabled(int drSonarEnabled) {
        this.drSonarEnabled = drSonarEnabled;
    }

    public int getDrSafetyTorqueLidar() {
        return drSafetyTorqueLidar;
    }

    public void setDrSafetyTorqueLidar(int drSafetyTorqueLidar) {
        this.drSafetyTorqueLidar = drSafetyTorqueLidar;
    }

    public int getDrSafetyTorqueSonar() {
        return drSafetyTorqueSonar;
    }

    public void setDrSafetyTorqueSonar(int drSafetyTorqueSonar) {
        this.drSafetyTorqueSonar = drSafetyTorqueSonar;
    }

    public int getDrGradientEnabled() {
        return drGradientEnabled;
    }

    public void setDrGradientEnabled(int drGradientEnabled) {
        this.drGradientEnabled = drGradientEnabled;
    }

    public int getDrMagneticEnabled() {
        return drMagneticEnabled;
    }

    public void setDrMagneticEnabled(int drMagneticEnabled) {
        this.drMagneticEnabled = drMagneticEnabled;
    }

    public int getDrCliffDetector() {
        return drCliffDetector;
    }

    public void setDrCliffDetector(int drCliffDetector) {
        this.drCliffDetector = drCliffDetector;
    }

    public int getDrGPPNodeShift() {
        return drGPPNodeShift;
    }

    public void setDrGPPNodeShift(int drGPPNodeShift) {
        this.drGPPNodeShift = drGPPNodeShift;
    }

    public int getDrSlipSensing() {
        return drSlipSensing;
    }

    public void setDrSlipSensing(int drSlipSensing) {
        this.drSlipSensing = drSlipSensing;
    }

    public double getDrSlipDegree() {
        return drSlipDegree;
    }

    public void setDrSlipDegree(double drSlipDegree) {
        this.drSlipDegree = drSlipDegree;
    }

    public int getDrBumperEnabled() {
        return drBumperEnabled;
    }

    public void setDrBumperEnabled(int drBumperEnabled) {
        this.drBumperEnabled = drBumperEnabled;
    }

    public int getDrESCALEnabled() {
        return drESCALEnabled;
    }

    public void setDrESCALEnabled(int drESCALEnabled) {
        this.drESCALEnabled = drESCALEnabled;
    }

    @Override
    public String toString() {
        // Lists the tag and every field, which helps when comparing an instance before and after a
        // Parcel round trip.
        return "DrivingSubOption{" +
                "param_id=" + param_id +
                ", drSpinMaxSpeed=" + drSpinMaxSpeed +
                ", drDecelerateMaxSpeed=" + drDecelerateMaxSpeed +
                ", drSlopeMaxSpeed=" + drSlopeMaxSpeed +
                ", drSonarEnabled=" + drSonarEnabled +
                ", drSafetyTorqueLidar=" + drSafetyTorqueLidar +
                ", drSafetyTorqueSonar=" + drSafetyTorqueSonar +
                ", drGradientEnabled=" + drGradientEnabled +
                ", drMagneticEnabled=" + drMagneticEnabled +
                ", drGPPNodeShift=" + drGPPNodeShift +
                ", drCliffDetector=" + drCliffDetector +
                ", drSlipSensing=" + drSlipSensing +
                ", drSlipDegree=" + drSlipDegree +
                ", drBumperEnabled=" + drBumperEnabled +
                ", drESCALEnabled=" + drESCALEnabled +
                '}';
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // An unset param_id is written as None.
        dest.writeInt(this.param_id != null ? this.param_id.ordinal() : _e_subparam_id.eParam_None.ordinal());

        // This sequence is the wire format that the Parcel constructor reads back in the same
        // order and with the same types.
        dest.writeInt(this.drSpinMaxSpeed);
        dest.writeDouble(this.drDecelerateMaxSpeed);
        dest.writeDouble(this.drSlopeMaxSpeed);
        dest.writeInt(this.drSonarEnabled);
        dest.writeInt(this.drSafetyTorqueLidar);
        dest.writeInt(this.drSafetyTorqueSonar);
        dest.writeInt(this.drGradientEnabled);
        dest.writeInt(this.drMagneticEnabled);
        dest.writeInt(this.drGPPNodeShift);
        dest.writeInt(this.drCliffDetector);
        dest.writeInt(this.drSlipSensing);
        // drSlipDegree is written as a double here and must be read with readDouble, between the
        // two surrounding int reads.
        dest.writeDouble(this.drSlipDegree);
        dest.writeInt(this.drBumperEnabled);
        dest.writeInt(this.drESCALEnabled);
    }

    /**
     * This is the public static field Android requires to unparcel DrivingSubOption;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<DrivingSubOption> CREATOR = new Creator<DrivingSubOption>() {
        @Override
        public DrivingSubOption createFromParcel(Parcel in) {
            return new DrivingSubOption(in);
        }

        @Override
        public DrivingSubOption[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new DrivingSubOption[size];
        }
    };
}
