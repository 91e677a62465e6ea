/*
 * Holds one set of main driving parameters plus a _e_mainparam_id tag, and carries them between
 * Android components as a Parcelable. Setters store values as given, with no range checks, while
 * setParam_id maps a numeric id onto an enum entry. writeToParcel and the Parcel constructor share
 * one wire format: the tag as an int ordinal, then nine fields in a fixed int/double sequence.
 * CREATOR is the hook Android uses to rebuild instances on the receiving side.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DrivingOption implements IJsonConvertible, Parcelable {
    /**
     * Each entry's value equals its ordinal, 0 through 10. Because of that, the ordinal written to
     * a Parcel and the value matched by setParam_id pick the same entry. Inserting or reordering
     * entries would break that match and change what stored parcels decode to.
     */
    public enum _e_mainparam_id {
        eParam_None(0),
        eParam_All(1),
        eParam_ServingMode(2),
        eParam_StuckZeroMode(3),
        eParam_FloorSensitivity(4),
        eParam_MaxSpeed(5),
        eParam_ObstacleDetectRange(6),
        eParam_LineupMode(7),
        eParam_LidarFilter(8),
        eParam_LineupExcludeRange(9),
        eParam_AvoidanceTime(10);

        private int value = 0;

        _e_mainparam_id(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static final String DRIVING_SERVING_MODE = "SERVING_MDOE";
    public static final String DRIVING_STUCKZERO_MODE = "STUCKZERO_MDOE";
    public static final String DRIVING_FLOORSENSITIVIY_MODE = "FLOORSENSITIVIY_MODE";
    public static final String DRIVING_MAXSPEED_LIMIT = "MAX_SPEED_LIMIT";
    public static final String DRIVING_USER_SET = "DRIVING_MODE_SET_USER";
    public static final String DRIVING_OBSTACLE_DETECT_RANGE = "NARROW_MODE";
    public static final String DRIVING_LINEUP_MODE = "LINEUP_MODE";
    public static final String DRIVING_LIDAR_FILTER = "LIDAR_FILTER";
    public static final String DRIVING_LINEUP_EXCLUDE_RANGE = "LINEUP_EXCLUDE_RANGE";
    public static final String DRIVING_AVOIDANCE_TIME = "AVOIDANCE_WAITING_TIME";

    /**
     * Int constants for on/off fields; no field is checked against them inside this class.
     */
    public static final int OPTION_VALUE_OFF = 0;
    public static final int OPTION_VALUE_ON = 1;

    /**
     * Level scale that starts at zero: LOW=0, MID=1, HIGH=2.
     */
    public static final int OPTION_VALUE_LOW = 0;
    public static final int OPTION_VALUE_MID = 1;
    public static final int OPTION_VALUE_HIGH = 2;

    /**
     * The same three levels shifted up by one (LOW=1, MID=2, HIGH=3), for fields whose levels
     * start at 1.
     */
    public static final int OPTION_VALUE_LOW_NONZERO = 1;
    public static final int OPTION_VALUE_MID_NONZERO = 2;
    public static final int OPTION_VALUE_HIGH_NONZERO = 3;

    public static final int OPTION_VALUE_FORTY = 40;

    public static final double OPTION_VALUE_ZERO_DOUBLE = 0.0;
    public static final double OPTION_VALUE_ONE_DOUBLE = 1.0;
    public static final double OPTION_VALUE_SLIP_DEGREE = 7.5;

    /**
     * Null on a fresh instance, and it stays null if setParam_id is given an id no entry has. A
     * null tag still parcels, as None.
     */
    _e_mainparam_id param_id;

    int drServing;
    int drStuckZero;
    int drFloorSensitivity;
    /**
     * The two double fields sit among ints, so the Parcel read and write sequences must keep each
     * field's type in the same position.
     */
    double drDefaultMaxSpeed;
    int drObstacleDetectRange;
    int drLineUp;
    int drLidarFilter;
    double drLineUpExcludeRange;
    int drAvoidanceTime;

    public DrivingOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel reads are positional, so
     * any mismatch silently shifts every later value.
     */
    protected DrivingOption(Parcel in) {
        try {
            // An index outside 0..10, negative ones included, throws
            // ArrayIndexOutOfBoundsException and falls back to None. For example, a stored 5 gives
            // eParam_MaxSpeed, while a stored 11 gives eParam_None.
            this.param_id = _e_mainparam_id.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.param_id = _e_mainparam_id.eParam_None;
        }

        this.drServing = in.readInt();
        this.drStuckZero = in.readInt();
        this.drFloorSensitivity = in.readInt();
        this.drDefaultMaxSpeed = in.readDouble();
        this.drObstacleDetectRange = in.readInt();
        this.drLineUp = in.readInt();
        this.drLidarFilter = in.readInt();
        this.drLineUpExcludeRange = in.readDouble();
        this.drAvoidanceTime = in.readInt();
    }

    public _e_mainparam_id getParam_id() {
        return param_id;
    }

    /**
     * Scans every entry for a matching value. If nothing matches, param_id keeps its previous
     * value. For example, setParam_id(7) selects eParam_LineupMode, while setParam_id(42) leaves
     * the field unchanged.
     */
    public void setParam_id(int param_id) {
        for (_e_mainparam_id deviceId : _e_mainparam_id.values()) {
            if (deviceId.getValue() == param_id) {
                this.param_id = deviceId;
            }
        }
    }

    public int getDrServing() {
        return drServing;
    }

    public void setDrServing(int drServing) {
        this.drServing = drServing;
    }

    public int getDrStuckZero() {
        return drStuckZero;
    }

    public void setDrStuckZero(int drStuckZero) {
        this.drStuckZero = drStuckZero;
    }

    public int getDrFloorSensitivity() {
        return drFloorSensitivity;
    }

    public void setDrFloorSensitivity(int drFloorSensitivity) {
        this.drFloorSensitivity = drFloorSensitivity;
    }

    public int getDrObstacleDetectRange() {
        return drObstacleDetectRange;
    }

    public void setDrObstacleDetectRange(int drObstacleDetectRange) {
        this.drObstacleDetectRange = drObstacleDetectRange;
    }

    public double getDrDefaultMaxSpeed() {
        return drDefaultMaxSpeed;
    }

    public void setDrDefaultMaxSpeed(double drDefaultMaxSpeed) {
        this.drDefaultMaxSpeed = drDefaultMaxSpeed;
    }

    public int getDrLineUp() {
        return drLineUp;
    }

    public void setDrLineUp(int drLineUp) {
        this.drLineUp = drLineUp;
    }

    public int getDrLidarFilter() {
        return drLidarFilter;
    }

    public void setDrLidarFilter(int drLidarFilter) {
        this.drLidarFilter = drLidarFilter;
    }

    public double getDrLineUpExcludeRange() {
        return drLineUpExcludeRange;
    }

    public void setDrLineUpExcludeRange(double drLineUpExcludeRange) {
        this.drLineUpExcludeRange = drLineUpExcludeRange;
    }

    public int getDrAvoidanceTime() {
        return drAvoidanceTime;
    }

    public void setDrAvoidanceTime(int drAvoidanceTime) {
        this.drAvoidanceTime = drAvoidanceTime;
    }

    @Override
    public String toString() {
        return "DrivingOption{" +
                "param_id=" + param_id +
                ", drServing=" + drServing +
                ", drStuckZero=" + drStuckZero +
                ", drFloorSensitivity=" + drFloorSensitivity +
                ", drDefaultMaxSpeed=" + drDefaultMaxSpeed +
                ", drObstacleDetectRange=" + drObstacleDetectRange +
                ", drLineUp=" + drLineUp +
                ", drLidarFilter=" + drLidarFilter +
                ", drLineUpExcludeRange=" + drLineUpExcludeRange +
                ", drAvoidanceTime=" + drAvoidanceTime +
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
        dest.writeInt(this.param_id != null ? this.param_id.ordinal() : _e_mainparam_id.eParam_None.ordinal());
        // From here on, this sequence is the wire format that the Parcel constructor reads back
        // one for one.
        dest.writeInt(this.drServing);
        dest.writeInt(this.drStuckZero);
        dest.writeInt(this.drFloorSensitivity);
        dest.writeDouble(this.drDefaultMaxSpeed);
        dest.writeInt(this.drObstacleDetectRange);
        dest.writeInt(this.drLineUp);
        dest.writeInt(this.drLidarFilter);
        dest.writeDouble(this.drLineUpExcludeRange);
        dest.writeInt(this.drAvoidanceTime);
    }

    /**
     * Android looks up this public static CREATOR to unparcel the class; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<DrivingOption> CREATOR = new Creator<DrivingOption>() {
        @Override
        public DrivingOption createFromParcel(Parcel in) {
            return new DrivingOption(in);
        }

        @Override
        public DrivingOption[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new DrivingOption[size];
        }
    };
}
