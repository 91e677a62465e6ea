/*
 * Describes an error event with two integer identifiers and carries it between processes as a
 * Parcel. The event is one of the _e_error_event constants, while nID and nSubID are free
 * integers. The nested sensorID enum gives named codes with their numeric values. writeToParcel
 * sends the event's ordinal and then the two IDs, and the Parcel constructor reads them back in
 * that order.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorReport implements Parcelable {

    /**
     * Each value equals its ordinal, 0 through 20, so the ordinal written to the parcel and the
     * value matched by setEvent refer to the same constant.
     */
    public static enum _e_error_event {
        eERR_EMPTY(0),
        eERR_SENSOR(1),
        eERR_SLAM(2),
        eERR_ACTION(3),
        eERR_FAN(4),
        eERR_RELEASEBRAKE(5),
        eERR_TIMEOUT(6),
        eERR_ELEVATOR(7),
        eERR_AUTODOOR(8),
        eERR_SLAM_NON_OPERATION_AREA(9),
        eERR_ENGINE_DEAD(10),
        eERR_MAP_LOADING_FAIL(11),
        eERR_VIRTUAL_WALL(12),
        eERR_FIXED_OBSTACLE(13),
        eERR_CLIFF(14),
        eERR_INVALID_START(15),
        eERR_INVALID_TARGET(16),
        eERR_INVALID_GRAPH(17),
        eERR_GLOBAL_PATH_TIMEOUT(18),
        eERR_RED_ZONE(19),
        eERR_ESCALATOR_RECOGNITION(20);

        private int value;

        _e_error_event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
    /**
     * These values are not ordinals: they step by 0x10 up to 0xF0, then are single bits from
     * 0x0100 to 0x1000, so getValue gives the code and ordinal() does not.
     */
    public static enum sensorID {
        sensorINIT(0x00),		/**초기상태*/
        sensorNAVIPC(0x10),		/**NAVIPC 센서*/
        sensorMICOM(0x20),		/**MICOM 센서*/
        sensorBATTERY(0x30),	/**배터리*/
        sensorIMU(0x40),		/**IMU 센서(자이로, 가속도)*/
        sensorBUMPER(0x50),		/**외곽 범퍼 센서(배터리 도킹용)*/
        sensorWHEEL(0x60),		/**휠 센서*/
        sensorBRAKE(0x70),		/**브레이크 센서*/
        sensorLIDAR(0x80),		/**라이다 센서*/
        sensor3DCAM(0x90),		/**3차원 이미지 센서*/
        sensorSONAR(0xA0),		/**초음파 센서*/
        sensorSAFETYLIDAR(0xB0),/**안전(전방 범퍼) 라이다 센서*/
        sensorVSLAM(0xC0),		/**Vslam 센서*/
        sensorEMERGENCY(0xD0),	/**비상 탈출 센서(배터리 도킹 시, 앞으로 당겨서 탈출하는센서)*/
        sensorHEADMOTOR(0xE0),	/**Head Motor 센서*/
        sensorIMU_EX(0xF0),		/**External IMU 센서(자이로센서)*/
                  sensorMAGNETIC(0x0100),	/**Magnetic Sensor 센서*/
                  sensorFAN(0x0200),		/**Fan 센서*/
                  sensorBUTTON(0x0400),	/**버튼 센서*/
                  sensorLOCALIZATION(0x0800),	/**Localization 센서*/
                  sensorUNKOWN(0x1000);	/**Unknown Sensor*/

        private int value;

        sensorID(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }

    private int nID;
    private int nSubID;

    _e_error_event err_event;

    /**
     * Both IDs start at -1 to mark them as not yet set, and the event starts as EMPTY so it is
     * never null.
     */
    public ErrorReport() {
        err_event = _e_error_event.eERR_EMPTY;
        nID = -1;
        nSubID = -1;
    }

    /**
     * An index outside the enum, such as 30 or -1, throws ArrayIndexOutOfBoundsException and falls
     * back to EMPTY; the two IDs are read after it in the writer's order.
     */
    protected ErrorReport(Parcel in) {
        try {
            err_event = _e_error_event.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            err_event = _e_error_event.eERR_EMPTY;
        }

        nID = in.readInt();
        nSubID = in.readInt();
    }

    public _e_error_event getEvent() {
        return err_event;
    }

    /**
     * Assigns the constant whose value matches. An unknown number such as 30 leaves the current
     * event unchanged.
     */
    public void setEvent(int value) {
        for (_e_error_event ev : _e_error_event.values()) {
            if (ev.getValue() == value) {
                err_event = ev;
            }
        }
    }

    public int getID() {
        return nID;
    }

    public void setID(int nID) {
        this.nID = nID;
    }

    public int getSubID() {
        return nSubID;
    }

    public void setSubID(int nSubID) {
        this.nSubID = nSubID;
    }

    @Override
    public String toString() {
        // Debug text in which the id is wrapped in quotes and the subid is not.
        return "ErrorReport{" +
                "event=" + err_event +
                ", id='" + nID + '\'' +
                ", subid=" + nSubID +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // err_event is never null here, because both constructors assign a constant and setEvent
        // assigns only a matched one.
        dest.writeInt(err_event.ordinal());
        dest.writeInt(nID);
        dest.writeInt(nSubID);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray allocates a typed
     * array of null entries.
     */
    public static final Creator<ErrorReport> CREATOR = new Creator<ErrorReport>() {
        @Override
        public ErrorReport createFromParcel(Parcel in) {
            return new ErrorReport(in);
        }

        @Override
        public ErrorReport[] newArray(int size) {
            return new ErrorReport[size];
        }
    };
}
