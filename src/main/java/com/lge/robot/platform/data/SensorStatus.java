/*
 * Carries one sensor's health report and renders it as a JSON string. Callers fill the fields
 * through setters, and toString reads them. It writes status first and stops there when nothing
 * was received. Otherwise it turns the integer statusCode and dataCode into enum names, chosen by
 * the sensor type given to setSensorType, or leaves them as numbers. Every nested enum except
 * Status maps an integer back to a constant by linear scan, falling back to NOT_DEFINED, and
 * toString also fills null exceptionCode and safetyCode fields with NOT_DEFINED.
 */
package com.lge.robot.platform.data;

import com.lge.robot.platform.device.sensor.SensorResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorStatus {

    /**
     * Overall result; toString writes its name, or JSON null when unset, and NOT_RECEIVED cuts the
     * output down to this single key.
     */
    private Status status;
    /**
     * Raw status word whose meaning depends on sensorType, which decides in toString whether it is
     * decoded to an enum name or written as a number.
     */
    private int statusCode;
    /**
     * Raw data word, decoded through SonarDataCode only for SONAR; any other sensor type, or a
     * null sensorType, writes it as a plain number.
     */
    private int dataCode;
    /**
     * May stay null until toString, which replaces null with NOT_DEFINED in this field itself.
     */
    private ExceptionCode exceptionCode;
    private SafetyCode safetyCode;
    /**
     * Selects the decoding used by toString; it has no getter, and null means both codes are
     * written as raw integers.
     */
    private SensorResultListener.Sensor sensorType;

    /**
     * Status constants carry the numbers 0 to 6 through getValue, but no lookup from an int exists
     * here, so callers pass constants to setStatus.
     */
    public enum Status implements IStatus {
        NOT_RECEIVED(0), OK(1), FAIL(2), STATUS_OK(3), DATA_OK(4), NOT_CHECKED(5),
        UNKNOWN(6);

        private int value;

        Status(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * With NOT_DEFINED as its only constant, getStatus returns it for every input; toString writes
     * NAVI_PC status codes as raw numbers and does not use this enum.
     */
    public enum NaviPCStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        NaviPCStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Returns the first constant in declaration order whose value equals the input exactly,
         * and NOT_DEFINED when none matches.
         */
        public static NaviPCStatusCode getStatus(int value) {
            for (NaviPCStatusCode statusCode : NaviPCStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Nonzero values are single bits, yet getStatus compares whole values, so a word with two bits
     * set, for example 0x3 (DEAD_MAGNETIC plus DEAD_LIDAR), matches nothing and yields
     * NOT_DEFINED; only 0 gives NORMAL.
     */
    public enum MicomStatusCode implements IStatus {
        NORMAL(0),
        DEAD_MAGNETIC(0x1),
        DEAD_LIDAR(0x2),
        DEAD_NAVIPC(0x4),
        DEAD_STO2(0x8),
        DEAD_BUMPER(0x10),
        NOT_SPECIFIED(0x20),
        DEAD_CAN(0x40),
        DEAD_RESET(0x80),
        DEAD_IMU(0x100),
        DEAD_CHARGER(0x200),
        DEAD_EXBRAKE(0x400),
        DEAD_STO(0x800),
        DEAD_DANGER_OBJECT(0x1000),
        NOT_DEFINED(-1);

        private int value;

        MicomStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static MicomStatusCode getStatus(int value) {
            for (MicomStatusCode statusCode : MicomStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant, so getStatus returns it for any input; toString writes IMU
     * codes as raw numbers instead.
     */
    public enum IMUStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        IMUStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static IMUStatusCode getStatus(int value) {
            for (IMUStatusCode statusCode : IMUStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant, so getStatus returns it for any input; toString writes
     * BUMPER codes as raw numbers instead.
     */
    public enum BumperStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        BumperStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static BumperStatusCode getStatus(int value) {
            for (BumperStatusCode statusCode : BumperStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Flags are built by shifting 1 left, so SERVO_ON is 1 and EMERGENCY_SWITCH is 1024; getStatus
     * needs an exact match, so a combined word such as 3 (SERVO_ON and INITIALIZE), or 0, falls to
     * NOT_DEFINED.
     */
    public enum WheelMotorStatusCode implements IStatus {
        SERVO_ON(1 << 0),
        INITIALIZE(1 << 1),
        FORCE_STOP(1 << 2),
        STO_STOP(1 << 3),
        FEEDBACK_ERROR(1 << 4),
        OVERCURRENT(1 << 5),
        ABNORMAL_CURRENT(1 << 6),
        ABNORMAL_VELOCITY(1 << 7),
        MOTOR_DRIVER_MOTOR_STUCK(1 << 8),
        MOTOR_DRIVER_VELOCITY_DIFF_ERROR(1 << 9),
        EMERGENCY_SWITCH(1 << 10),
        NOT_DEFINED(-1);

        private int value;

        WheelMotorStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WheelMotorStatusCode getStatus(int value) {
            for (WheelMotorStatusCode statusCode : WheelMotorStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Plain codes rather than bits: 0 to 3 map one to one, and any other value maps to
     * NOT_DEFINED.
     */
    public enum WheelBrakeStatusCode implements IStatus {
        NONE(0),
        BRAKE_ON(1),
        BRAKE_OFF(2),
        BRAKE_ERR(3),
        NOT_DEFINED(-1);

        private int value;

        WheelBrakeStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static WheelBrakeStatusCode getStatus(int value) {
            for (WheelBrakeStatusCode statusCode : WheelBrakeStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant and toString does decode LIDAR codes through it, so any
     * LIDAR statusCode is written as NOT_DEFINED.
     */
    public enum LidarStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        LidarStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static LidarStatusCode getStatus(int value) {
            for (LidarStatusCode statusCode : LidarStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant and toString decodes SENSOR3D codes through it, so any
     * SENSOR3D statusCode is written as NOT_DEFINED.
     */
    public enum Sensor3DStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        Sensor3DStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static Sensor3DStatusCode getStatus(int value) {
            for (Sensor3DStatusCode statusCode : Sensor3DStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * One error bit per channel for twenty channels. ALL_ERROR and NOT_DEFINED share -1, and
     * because ALL_ERROR is declared first, getStatus returns it for -1. An unmatched word such as
     * 0x3 (channels 1 and 2 both set) still yields NOT_DEFINED.
     */
    public enum SonarStatusCode implements IStatus {
        ALL_CH_OK(0),
        CH1_ERROR(0x1),
        CH2_ERROR(0x2),
        CH3_ERROR(0x4),
        CH4_ERROR(0x8),
        CH5_ERROR(0x10),
        CH6_ERROR(0x20),
        CH7_ERROR(0x40),
        CH8_ERROR(0x80),
        CH9_ERROR(0x100),
        CH10_ERROR(0x200),
        CH11_ERROR(0x400),
        CH12_ERROR(0x800),
        CH13_ERROR(0x1000),
        CH14_ERROR(0x2000),
        CH15_ERROR(0x4000),
        CH16_ERROR(0x8000),
        CH17_ERROR(0x10000),
        CH18_ERROR(0x20000),
        CH19_ERROR(0x40000),
        CH20_ERROR(0x80000),
        ALL_ERROR(-1),
        NOT_DEFINED(-1);

        private int value;

        SonarStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SonarStatusCode getStatus(int value) {
            for (SonarStatusCode statusCode : SonarStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Bit n-1 is named CHn_OK, and getDataCode uses the same exact-match rule as the status
     * lookups, so 0x3 gives NOT_DEFINED while 0 gives ALL_CH_ERROR.
     */
    public enum SonarDataCode implements IStatus {
        ALL_CH_ERROR(0),
        CH1_OK(0x1),
        CH2_OK(0x2),
        CH3_OK(0x4),
        CH4_OK(0x8),
        CH5_OK(0x10),
        CH6_OK(0x20),
        CH7_OK(0x40),
        CH8_OK(0x80),
        CH9_OK(0x100),
        CH10_OK(0x200),
        CH11_OK(0x400),
        CH12_OK(0x800),
        CH13_OK(0x1000),
        CH14_OK(0x2000),
        CH15_OK(0x4000),
        CH16_OK(0x8000),
        CH17_OK(0x10000),
        CH18_OK(0x20000),
        CH19_OK(0x40000),
        CH20_OK(0x80000),
        ALL_CH_OK(0x103FF),
        NOT_DEFINED(-1);

        private int value;

        SonarDataCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SonarDataCode getDataCode(int dataCode) {
            for (SonarDataCode statusCode : SonarDataCode.values()) {
                if (statusCode.getValue() == dataCode) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant, so getStatus returns it for any input; toString writes
     * SAFETY_LIDAR codes as raw numbers instead.
     */
    public enum SafetyLidarStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        SafetyLidarStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SafetyLidarStatusCode getStatus(int value) {
            for (SafetyLidarStatusCode statusCode : SafetyLidarStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * NOT_DEFINED is the only constant, so getStatus returns it for any input; toString writes
     * VSLAM codes as raw numbers instead.
     */
    public enum VSLAMStatusCode implements IStatus {
        //TODO: 어떤 값이 들어올 지 정의 해야 함
        NOT_DEFINED(-1);

        private int value;

        VSLAMStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static VSLAMStatusCode getStatus(int value) {
            for (VSLAMStatusCode statusCode : VSLAMStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Discrete values, not flags: 0, 1 and 17 each map to one constant, and anything else maps to
     * NOT_DEFINED.
     */
    public enum EmergencyStatusCode implements IStatus {
        NORMAL(0),
        EMERGENCY_RELEASE(1),
        EMERGENCY_PRESS(17),
        NOT_DEFINED(-1);

        private int value;

        EmergencyStatusCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static EmergencyStatusCode getStatus(int value) {
            for (EmergencyStatusCode statusCode : EmergencyStatusCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Unlike the status enums, ExceptionCode and SafetyCode do not implement IStatus; toString
     * writes their names and falls back to NOT_DEFINED when a field is null.
     */
    public enum ExceptionCode {
        OK(0),
        OVER_LIMIT_VELOCITY(1),
        OUT_OF_CONTROL_VELOCITY(2),
        OVER_LIMIT_CURRENT(3),
        NOT_DEFINED(-1);

        private int value;

        ExceptionCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ExceptionCode getStatus(int value) {
            for (ExceptionCode statusCode : ExceptionCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }
    }

    /**
     * Numbered 0 to 24 in declaration order plus NOT_DEFINED at -1, so getStatus(n) for n from 0
     * to 24 returns the constant at that position; UNKOWN keeps its spelling, which is also the
     * name toString emits.
     */
    public enum SafetyCode {
        OK(0), DEAD(1), BUMPER(2), SAFETY_LIDAR_FRONT(3), SAFETY_LIDAR_BACK(4),
        BRAKE(5), EMERGENCY_STO(6), LIDAR_STO(7), MOTORPWR_OFF(8), SYSTEMPWR_OFF(9),
        INTERNAL_WATCHDOG(10), LOSE_CONTROL(11), LOSE_CURRENT(12),
        NO_VELOCITY_COMMAND(13), BUMPER_RED(14), MAIN_MCU(15), SUB_MCU(16),
        CAN(17), EXPRESS_STOP_CLIFF_0_LIDAR_OVERGROUND(18),
        EXPRESS_STOP_CLIFF_0_LIDAR_UNDERGROUND(19), EXPRESS_STOP_SONAR_0_DETECTED(20),
        EXPRESS_STOP_CLIFF_1_LIDAR_OVERGROUND(21), EXPRESS_STOP_CLIFF_1_LIDAR_UNDERGROUND(22),
        EXPRESS_STOP_SONAR_1_DETECTED(23), UNKOWN(24), NOT_DEFINED(-1);

        private int value;

        SafetyCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static SafetyCode getStatus(int value) {
            for (SafetyCode statusCode : SafetyCode.values()) {
                if (statusCode.getValue() == value) {
                    return statusCode;
                }
            }
            return NOT_DEFINED;
        }

    }

    public SensorStatus() {

    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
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

    public ExceptionCode getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(ExceptionCode exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public SafetyCode getSafetyCode() {
        return safetyCode;
    }

    public void setSafetyCode(SafetyCode safetyCode) {
        this.safetyCode = safetyCode;
    }

    /**
     * Must be called before toString for statusCode and dataCode to be decoded into names rather
     * than written as integers.
     */
    public void setSensorType(SensorResultListener.Sensor sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Builds the JSON in a fixed order: status, statusCode, dataCode, exceptionCode, safetyCode.
     * Each put has its own try, so a JSONException is printed and only that key is lost. Example:
     * status OK, sensorType WHEEL_BRAKE, statusCode 1, dataCode 5 and no codes set gives status
     * OK, statusCode BRAKE_ON, dataCode 5, exceptionCode NOT_DEFINED, safetyCode NOT_DEFINED.
     */
    @Override
    public String toString() {
        JSONObject returnObject = new JSONObject();

        try {
            // A status that was never set is written as JSON null.
            returnObject.put("status", status == null ? JSONObject.NULL : status.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // equals is called on the constant, so a null status falls through to the full output.
        // NOT_RECEIVED returns only the status key and leaves null exceptionCode and safetyCode
        // untouched.
        if (Status.NOT_RECEIVED.equals(status)) {
            return returnObject.toString();
        }

        if (sensorType == null) {
            try {
                returnObject.put("statusCode", statusCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Types named in the cases below get statusCode as an enum name or a raw number; a
            // type matching none of the cases adds no statusCode key, since this switch has no
            // default.
            switch (sensorType) {
                case WHEEL_MOTOR:
                    try {
                        returnObject.put("statusCode", WheelMotorStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case WHEEL_BRAKE:
                    try {
                        returnObject.put("statusCode", WheelBrakeStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MICOM:
                    try {
                        returnObject.put("statusCode", MicomStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case LIDAR:
                    try {
                        returnObject.put("statusCode", LidarStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SENSOR3D:
                    try {
                        returnObject.put("statusCode", Sensor3DStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case SONAR:
                    try {
                        returnObject.put("statusCode", SonarStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case EMERGENCY:
                    try {
                        returnObject.put("statusCode", EmergencyStatusCode.getStatus(statusCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // These types write the raw integer, so an IMU code of 7, for example, appears as
                // 7 rather than NOT_DEFINED.
                case NAVI_PC:
                case IMU:
                case BUMPER:
                case SAFETY_LIDAR:
                case VSLAM:
                case MAGNETIC:
                case FAN_MOTOR:
                case LOCALIZATION:
                    try {
                        returnObject.put("statusCode", statusCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        if (sensorType == null) {
            try {
                returnObject.put("dataCode", dataCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Only SONAR decodes the data word; the default branch covers every other sensor type.
            switch (sensorType) {
                case SONAR:
                    try {
                        returnObject.put("dataCode", SonarDataCode.getDataCode(dataCode).name());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        returnObject.put("dataCode", dataCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Null is replaced in the field itself, so getExceptionCode and getSafetyCode return
        // NOT_DEFINED instead of null after any toString call that gets past the NOT_RECEIVED
        // check.
        if (exceptionCode == null) {
            exceptionCode = ExceptionCode.NOT_DEFINED;
        }

        if (safetyCode == null) {
            safetyCode = SafetyCode.NOT_DEFINED;
        }

        try {
            returnObject.put("exceptionCode", exceptionCode.name());
            returnObject.put("safetyCode", safetyCode.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return returnObject.toString();
    }

    /**
     * Package-private contract through which the status enums expose their integer value via
     * getValue.
     */
    interface IStatus {
        int getValue();
    }
}
