/*
 * Holds elevator driving settings and carries them between processes through Android's Parcel
 * mechanism. param_id picks one constant of the nested enum to say which parameter an instance
 * refers to, and the other fields hold setting values whose string keys are the constants at the
 * top. Callers fill an instance through the no-argument constructor and the setters. writeToParcel
 * flattens every field in a fixed order, and CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads the same fields back in that same order, so adding or reordering
 * a field means changing both methods together.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ElevatorOption implements IJsonConvertible, Parcelable {
    // Subitem key
    public static final String
    DRIVING_EV_ASCENDING_SPEED = "EV_ASCENT_SPEED",
    DRIVING_EV_DESCENDING_SPEED = "EV_DECENT_SPEED",
    DRIVING_EV_UPPER_DIFFERENCE = "EV_UPPER_DIFFERENCE",
    DRIVING_EV_LOWER_DIFFERENCE = "EV_LOWER_DIFFERENCE",
    DRIVING_EV_SENSING_ENABLED = "EV_SENSING_ENABLE",
    DRIVING_EV_WHEELCHAIR_DETECTED = "EV_SENSING_WHEELCHAIR",
    DRIVING_EV_STAY_IN_DETECT_SETTING = "EV_STAY_IN_ENABLE",
    DRIVING_EV_SLIP_RETRY = "EV_SLIP_RETRY",
    DRIVING_EV_SIZE = "DRIVING_EV_SIZE",
    DRIVING_EV_IN_SPEED_MODE = "EV_IN_SPEED_MODE",
    DRIVING_EV_OUT_SPEED_MODE = "EV_OUT_SPEED_MODE",
    DRIVING_EV_IN_MAX_SPEED = "EV_IN_MAX_SPEED",
    DRIVING_EV_OUT_MAX_SPEED = "EV_OUT_MAX_SPEED",
    DRIVING_EV_HUMAN_DETECT = "EV_HUMAN_DETECT",
    DRIVING_EV_WAIT_TIMEOUT = "EV_WAIT_TIMEOUT",
    DRIVING_EV_SELECT_ID = "EV_SELECT_ID",
    DRIVING_EV_OPERATION_TYPE = "EV_OPERATION_TYPE";

    // Option value
    public static final int
    OPTION_VALUE_OFF = 0,
    OPTION_VALUE_ON = 1;

    /**
     * A null constant: passing it to setEvSelectID stores null, and the parcel round trip keeps it
     * null because writeString and readString both allow null.
     */
    public static final String OPTION_VALUE_NULL_STR = null;

    public static final double OPTION_VALUE_ZERO_DOUBLE = 0.0;
    public static final double OPTION_VALUE_POINT_3_DOUBLE = 0.3;
    public static final double OPTION_VALUE_POINT_4_DOUBLE = 0.4;

    public static final int OPTION_VALUE_ZERO = 0;
    public static final int OPTION_VALUE_10MIN = 10;

    /**
     * Values for evOperationType, matching the mapping noted on that field's declaration.
     */
    public static final int EV_OPERATION_TYPE_CAR_CALL = 0;
    public static final int EV_OPERATION_TYPE_ZMP = 1;
    public static final int EV_OPERATION_TYPE_GROUP_CALL = 2;

    /**
     * Which parameter this instance carries. It stays null after the no-argument constructor until
     * setParam_id finds a matching value, and writeToParcel sends None in that case.
     */
    _e_evparam_id param_id;

    // sub attributes
    int evInOffset;
    int evOutOffset;
    double evAscendSpeed; //DRIVING_EV_ASCENDING_SPEED
    double evDescendSpeed; //DRIVING_EV_DESCENDING_SPEED
    double evUpperDifference; //DRIVING_EV_UPPER_DIFFERENCE
    double evLowerDifference; //DRIVING_EV_LOWER_DIFFERENCE
    /**
     * Nested Parcelable that may be null; the parcel round trip keeps a null offset as null.
     */
    ElevatorOffset elevatorOffset;
    int evSensingEnabled; //DRIVING_EV_SENSING_ENABLED
    int evWheelChairDetected; //DRIVING_EV_WHEELCHAIR_DETECTED
    int evStayInDetectSetting; //DRIVING_EV_STAY_IN_DETECT_SETTING
    int evSlipRetrySetting; //DRIVING_EV_SLIP_RETRY
    int evSize; //DRIVING_EV_SIZE
    int evInSpeedMode; //DRIVING_EV_IN_SPEED_MODE
    int evOutSpeedMode; //DRIVING_EV_OUT_SPEED_MODE
    double evInMaxSpeed; //DRIVING_EV_IN_MAX_SPEED
    double evOutMaxSpeed; //DRIVING_EV_OUT_MAX_SPEED
    int evHumanDetect; //DRIVING_EV_HUMAN_DETECT
    int evWaitTimeout; //DRIVING_EV_WAIT_TIMEOUT
    String evSelectID; //DRIVING_EV_SELECT_ID
    int evOperationType; //DRIVING_EV_OPERATION_TYPE(0:CarCall, 1:Zmp, 2:GroupCall)

    /**
     * Each constant's value equals its ordinal, from None at 0 to OperationType at 20. setParam_id
     * matches by getValue while the parcel code uses ordinal(), so inserting or renumbering a
     * constant breaks one of the two unless both stay aligned.
     */
    public static enum _e_evparam_id{
        eParam_None(0),
        eParam_All(1),
        eParam_ElevatorInOffset(2),
        eParam_ElevatorOutOffset(3),
        eParam_ElevatorAscendingSpeed(4),
        eParam_ElevatorDescendingSpeed(5),
        eParam_ElevatorUpperDifference(6),
        eParam_ElevatorLowerDifference(7),
        eParam_ElevatorSensingEnabled(8),
        eParam_ElevatorWheelChairDetected(9),
        eParam_ElevatorStayInDetectSetting(10),
        eParam_ElevatorSlipRetry(11),
        eParam_ElevatorSize(12),
        eParam_ElevatorInSpeedMode(13),
        eParam_ElevatorOutSpeedMode(14),
        eParam_ElevatorInMaxSpeed(15),
        eParam_ElevatorOutMaxSpeed(16),
        eParam_ElevatorHumanDetect(17),
        eParam_ElevatorWaitTimeOut(18),
        eParam_ElevatorSelectID(19),
        eParam_ElevatorOperationType(20);

        private int value;

        _e_evparam_id(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public ElevatorOption() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and any mismatch shifts every
     * later read. A stored index outside the enum, such as 25 or -1, makes values() throw
     * ArrayIndexOutOfBoundsException, and param_id falls back to None instead of the whole
     * unparceling failing.
     */
    protected ElevatorOption(Parcel in) {
        try {
            param_id = _e_evparam_id.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            param_id = _e_evparam_id.eParam_None;
        }

        evInOffset = in.readInt();
        evOutOffset = in.readInt();
        evAscendSpeed = in.readDouble();
        evDescendSpeed = in.readDouble();
        evUpperDifference = in.readDouble();
        evLowerDifference = in.readDouble();
        // Passes ElevatorOffset's class loader so the nested class can be resolved, and returns
        // null when null was written.
        elevatorOffset = in.readParcelable(ElevatorOffset.class.getClassLoader());
        evSensingEnabled = in.readInt();
        evWheelChairDetected = in.readInt();
        evStayInDetectSetting = in.readInt();
        evSlipRetrySetting = in.readInt();
        evSize = in.readInt();
        evInSpeedMode = in.readInt();
        evOutSpeedMode = in.readInt();
        evInMaxSpeed = in.readDouble();
        evOutMaxSpeed = in.readDouble();
        evHumanDetect = in.readInt();
        evWaitTimeout = in.readInt();
        evSelectID = in.readString();
        evOperationType = in.readInt();
    }

    public _e_evparam_id getParam_id() {
        return param_id;
    }

    /**
     * Scans every constant for one whose value equals the argument, and at most one matches
     * because the values are unique. An unknown number such as 99 leaves param_id unchanged, which
     * is null if it was never set.
     */
    public void setParam_id(int param_id) {
        for (_e_evparam_id ev :_e_evparam_id.values()) {
            if (ev.getValue() == param_id)
                this.param_id = ev;
        }
    }

    public int getEvInOffset() {
        return evInOffset;
    }

    public void setEvInOffset(int evInOffset) {
        this.evInOffset = evInOffset;
    }

    public int getEvOutOffset() {
        return evOutOffset;
    }

    public void setEvOutOffset(int evOutOffset) {
        this.evOutOffset = evOutOffset;
    }

    public double getEvAscendSpeed() {
        return evAscendSpeed;
    }

    public void setEvAscendSpeed(double evAscendSpeed) {
        this.evAscendSpeed = evAscendSpeed;
    }

    public double getEvDescendSpeed() {
        return evDescendSpeed;
    }

    public void setEvDescendSpeed(double evDescendSpeed) {
        this.evDescendSpeed = evDescendSpeed;
    }

    public double getEvUpperDifference() {
        return evUpperDifference;
    }

    public void setEvUpperDifference(double evUpperDifference) {
        this.evUpperDifference = evUpperDifference;
    }

    public double getEvLowerDifference() {
        return evLowerDifference;
    }

    public void setEvLowerDifference(double evLowerDifference) {
        this.evLowerDifference = evLowerDifference;
    }

    public ElevatorOffset getElevatorOffset() {
        return elevatorOffset;
    }

    public void setElevatorOffset(ElevatorOffset elevatorOffset) {
        this.elevatorOffset = elevatorOffset;
    }

    public int getEvSensingEnabled() {
        return evSensingEnabled;
    }

    public void setEvSensingEnabled(int evSensingEnabled) {
        this.evSensingEnabled = evSensingEnabled;
    }

    public int getEvWheelChairDetected() {
        return evWheelChairDetected;
    }

    public void setEvWheelChairDetected(int evWheelChairDetected) {
        this.evWheelChairDetected = evWheelChairDetected;
    }

    public int getEvStayInDetectSetting() {
        return evStayInDetectSetting;
    }

    public void setEvStayInDetectSetting(int evStayInDetectSetting) {
        this.evStayInDetectSetting = evStayInDetectSetting;
    }

    public int getEvSlipRetrySetting() {
        return evSlipRetrySetting;
    }

    public void setEvSlipRetrySetting(int evSlipRetrySetting) {
        this.evSlipRetrySetting = evSlipRetrySetting;
    }

    public int getEvSize() {
        return evSize;
    }

    public void setEvSize(int evSize) {
        this.evSize = evSize;
    }

    public int getEvInSpeedMode() {
        return evInSpeedMode;
    }

    public void setEvInSpeedMode(int evInSpeedMode) {
        this.evInSpeedMode = evInSpeedMode;
    }

    public int getEvOutSpeedMode() {
        return evOutSpeedMode;
    }

    public void setEvOutSpeedMode(int evOutSpeedMode) {
        this.evOutSpeedMode = evOutSpeedMode;
    }

    public double getEvInMaxSpeed() {
        return evInMaxSpeed;
    }

    public void setEvInMaxSpeed(double evInMaxSpeed) {
        this.evInMaxSpeed = evInMaxSpeed;
    }

    public double getEvOutMaxSpeed() {
        return evOutMaxSpeed;
    }

    public void setEvOutMaxSpeed(double evOutMaxSpeed) {
        this.evOutMaxSpeed = evOutMaxSpeed;
    }

    public int getEvHumanDetect() {
        return evHumanDetect;
    }

    public void setEvHumanDetect(int evHumanDetect) {
        this.evHumanDetect = evHumanDetect;
    }

    public int getEvWaitTimeout() {
        return evWaitTimeout;
    }

    public void setEvWaitTimeout(int evWaitTimeout) {
        this.evWaitTimeout = evWaitTimeout;
    }

    public String getEvSelectID() {
        return evSelectID;
    }

    public void setEvSelectID(String evSelectID) {
        this.evSelectID = evSelectID;
    }

    public int getEvOperationType() {
        return evOperationType;
    }

    public void setEvOperationType(int evOperationType) {
        this.evOperationType = evOperationType;
    }

    @Override
    public String toString() {
        // Debug text listing every field; elevatorOffset appears through its own toString, or as
        // null.
        return "ElevatorOption{" +
               "param_id=" + param_id +
               ", evInOffset=" + evInOffset +
               ", evOutOffset=" + evOutOffset +
               ", evAscendSpeed=" + evAscendSpeed +
               ", evDescendSpeed=" + evDescendSpeed +
               ", evUpperDifference=" + evUpperDifference +
               ", evLowerDifference=" + evLowerDifference +
               ", elevatorOffset=" + elevatorOffset +
               ", evSensingEnabled=" + evSensingEnabled +
               ", evWheelChairDetected=" + evWheelChairDetected +
               ", evStayInDetectSetting=" + evStayInDetectSetting +
               ", evSlipRetrySetting=" + evSlipRetrySetting +
               ", evSize=" + evSize +
               ", evInSpeedMode=" + evInSpeedMode +
               ", evOutSpeedMode=" + evOutSpeedMode +
               ", evInMaxSpeed=" + evInMaxSpeed +
               ", evOutMaxSpeed=" + evOutMaxSpeed +
               ", evHumanDetect=" + evHumanDetect +
               ", evWaitTimeout=" + evWaitTimeout +
               ", evSelectID='" + evSelectID + '\'' +
               ", evOperationType=" + evOperationType +
               '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal rather than getValue. The constructor indexes values() with it, so
        // the two must stay consistent. An unset param_id is written as None.
        dest.writeInt(param_id != null ? param_id.ordinal() : _e_evparam_id.eParam_None.ordinal());
        // The remaining writes mirror the Parcel constructor's reads one for one, ints as ints and
        // doubles as doubles. A change of type or order must be made on both sides.
        dest.writeInt(evInOffset);
        dest.writeInt(evOutOffset);
        dest.writeDouble(evAscendSpeed);
        dest.writeDouble(evDescendSpeed);
        dest.writeDouble(evUpperDifference);
        dest.writeDouble(evLowerDifference);
        // Passes the caller's flags on to the nested object; a null offset is written so that
        // readParcelable returns null.
        dest.writeParcelable(elevatorOffset, flags);
        dest.writeInt(evSensingEnabled);
        dest.writeInt(evWheelChairDetected);
        dest.writeInt(evStayInDetectSetting);
        dest.writeInt(evSlipRetrySetting);
        dest.writeInt(evSize);
        dest.writeInt(evInSpeedMode);
        dest.writeInt(evOutSpeedMode);
        dest.writeDouble(evInMaxSpeed);
        dest.writeDouble(evOutMaxSpeed);
        dest.writeInt(evHumanDetect);
        dest.writeInt(evWaitTimeout);
        // writeString accepts null, so an unset evSelectID survives the round trip as null.
        dest.writeString(evSelectID);
        dest.writeInt(evOperationType);
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this. createFromParcel delegates to the protected
     * constructor, and newArray allocates a typed array of null entries.
     */
    public static final Creator<ElevatorOption> CREATOR = new Creator<ElevatorOption>() {
        @Override
        public ElevatorOption createFromParcel(Parcel in) {
            return new ElevatorOption(in);
        }

        @Override
        public ElevatorOption[] newArray(int size) {
            return new ElevatorOption[size];
        }
    };
}
