/*
 * Holds one SLAM pose snapshot: the robot position, the localization status and the type of map
 * grid cell the robot is on. The fields carry Gson SerializedName keys for JSON. The class also
 * crosses processes as a Parcelable, where the two enums travel as their ordinal positions rather
 * than their numeric values. The default constructor and the Parcel reader both leave the enum
 * fields non-null, falling back to a normal status and an empty grid. toSimpleString gives a
 * compact form built from each enum's numeric value instead of its name.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The SLAM 3D status.
 */
public class SLAM3DPos implements Parcelable {
    /**
     * Current robot position
     */
    @SerializedName("robotPos")
    PosXYZDeg robotPos;

    /**
     * Robot localization status
     */
    @SerializedName("slamStatus")
    SLAMStatus slamStatus;

    /**
     * Present location type
     */
    @SerializedName("gridType")
    GridType gridType;


    /**
     * Defaults give a usable object: toString and toSimpleString need all three fields non-null,
     * and a fresh instance meets that.
     */
    public SLAM3DPos() {
        this.robotPos = new PosXYZDeg();
        this.slamStatus = SLAMStatus.SLAM_STATUS_NORMAL;
        this.gridType = GridType.EMPTY_GRID;
    }

    /**
     * Reads in the writeToParcel order: position, then status ordinal, then grid ordinal. The
     * position can come back null if null was written.
     */
    protected SLAM3DPos(Parcel in) {
        this.robotPos = in.readParcelable(PosXYZDeg.class.getClassLoader());
        try {
            // The int is an ordinal index into values(). SLAMStatus has 34 constants (ordinals 0
            // to 33), so reading 40 or any negative value throws and the status falls back to
            // SLAM_STATUS_NORMAL.
            this.slamStatus = SLAMStatus.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.slamStatus = SLAMStatus.SLAM_STATUS_NORMAL;
        }
        try {
            // GridType has 10 constants (ordinals 0 to 9). A value of 10 or a negative one falls
            // back to EMPTY_GRID.
            this.gridType = GridType.values()[in.readInt()];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.gridType = GridType.EMPTY_GRID;
        }
    }

    public PosXYZDeg getRobotPos() {
        return robotPos;
    }

    public void setRobotPos(PosXYZDeg robotPos) {
        this.robotPos = robotPos;
    }

    public SLAMStatus getSlamStatus() {
        return slamStatus;
    }

    public void setSlamStatus(SLAMStatus slamStatus) {
        this.slamStatus = slamStatus;
    }

    public GridType getGridType() {
        return gridType;
    }

    public void setGridType(GridType gridType) {
        this.gridType = gridType;
    }

    /**
     * Uses each enum's numeric value, not its name or ordinal. For example,
     * SLAM_STATUS_INITIALIZING on OCCPIED_GRID gives "{" + the position's simple form + ",-1,1}".
     * All three fields must be non-null.
     */
    public String toSimpleString() {
        StringBuilder s = new StringBuilder();
        s.append("{");
        s.append(robotPos.toSimpleString());
        s.append(",");
        s.append(slamStatus.getValue());
        s.append(",");
        s.append(gridType.getValue());
        s.append("}");
        return s.toString();
    }

    /**
     * Unlike toSimpleString, this prints the enum names, for example
     * slamStatus=SLAM_STATUS_NORMAL.
     */
    @Override
    public String toString() {
        return "SLAM3DPos{"
                + "robotPos=" + robotPos.toString()
                + ", slamStatus=" + slamStatus.name()
                + ", gridType=" + gridType.name()
                + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The enums are written as ordinals, not as getValue(). SLAM_STATUS_NORMAL writes 1 although
     * its value is 0. Inserting or reordering constants changes the ints sent, so both sides of a
     * Parcel must use the same enum order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.robotPos, flags);
        // ordinal() on a null status throws NullPointerException, so slamStatus and gridType must
        // be set before writing.
        dest.writeInt(this.slamStatus.ordinal());
        dest.writeInt(this.gridType.ordinal());
    }

    /**
     * Required by Parcelable. Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SLAM3DPos> CREATOR = new Creator<SLAM3DPos>() {
        @Override
        public SLAM3DPos createFromParcel(Parcel in) {
            return new SLAM3DPos(in);
        }

        @Override
        public SLAM3DPos[] newArray(int size) {
            return new SLAM3DPos[size];
        }
    };

    /**
     * Each value is one less than the constant's ordinal because the list starts at -1. Code that
     * mixes getValue() with Parcel ordinals must account for that offset. Gson maps these
     * constants by their SerializedName strings, not by value.
     */
    public enum SLAMStatus {
        @SerializedName("SLAM_STATUS_INITIALIZING")
        SLAM_STATUS_INITIALIZING(-1),                           //  initializing
        @SerializedName("SLAM_STATUS_NORMAL")
        SLAM_STATUS_NORMAL(0),                                  //  normal
        @SerializedName("SLAM_STATUS_ABNORMAL_LIDAR_VISION_POS_DIFF_LARGE")
        SLAM_STATUS_ABNORMAL_LIDAR_VISION_POS_DIFF_LARGE(1),    //  difference between Lidar and vision pos is big
        @SerializedName("SLAM_STATUS_ABNORMAL_ROBOT_ON_NON_OPERATING_AREA")
        SLAM_STATUS_ABNORMAL_ROBOT_ON_NON_OPERATING_AREA(2),    //  robot is on Non-operating area
        @SerializedName("SLAM_STATUS_ABNORMAL_ALL_PARTICE_DISAPPEAR")
        SLAM_STATUS_ABNORMAL_ALL_PARTICE_DISAPPEAR(3),          //  all particles disappeared
        @SerializedName("SLAM_STATUS_GKR_AREA_RECV_OK")
        SLAM_STATUS_GKR_AREA_RECV_OK(4),                        //  gkr area received
        @SerializedName("SLAM_STATUS_GKR_PROC_COMPLETED")
        SLAM_STATUS_GKR_PROC_COMPLETED(5),                      //  gkr processing completed
        @SerializedName("SLAM_STATUS_FUSION_TRACKING")
        SLAM_STATUS_FUSION_TRACKING(6),                         //  localization mode, using fusion
        @SerializedName("SLAM_STATUS_FUSION_MAPPING")
        SLAM_STATUS_FUSION_MAPPING(7),                          //  mapping, using fusion
        @SerializedName("SLAM_STATUS_LIDAR_ONLY_TRACKING")
        SLAM_STATUS_LIDAR_ONLY_TRACKING(8),                     //  localization mode, using lidar only
        @SerializedName("SLAM_STATUS_LIDAR_ONLY_MAPPING")
        SLAM_STATUS_LIDAR_ONLY_MAPPING(9),                      //  mapping, using lidar only
        @SerializedName("SLAM_STATUS_LIDAR_TRACKING_VISION_MAPPING")
        SLAM_STATUS_LIDAR_TRACKING_VISION_MAPPING(10),          //  localization mode, using lidar tracking and vision mapping
        @SerializedName("SLAM_STATUS_SECTION_UPDATE")
        SLAM_STATUS_SECTION_UPDATE(11),                         //  section update status
        @SerializedName("SLAM_STATUS_MAP_N_POS_INIT_PROCESSING")
        SLAM_STATUS_MAP_N_POS_INIT_PROCESSING(12),              //  map and position initialization processing
        @SerializedName("SLAM_STATUS_MAP_N_POS_INIT_SUCCEED")
        SLAM_STATUS_MAP_N_POS_INIT_SUCCEED(13),                 //  map and position initialization succeeded
        @SerializedName("SLAM_STATUS_MAP_N_POS_INIT_FAILURE")
        SLAM_STATUS_MAP_N_POS_INIT_FAILURE(14),                 //  map and position initialization failed
        @SerializedName("SLAM_STATUS_MAPPING_COMPLETED")
        SLAM_STATUS_MAPPING_COMPLETED(15),
        @SerializedName("SLAM_STATUS_INIT_POSE_PROCESSING")
        SLAM_STATUS_INIT_POSE_PROCESSING(16),                   // init pose processing
        @SerializedName("SLAM_STATUS_INIT_POSE_COMPLETED")
        SLAM_STATUS_INIT_POSE_COMPLETED(17),                    // init pose initialization complete
        @SerializedName("SLAM_STATUS_INIT_POSE_FAILED")
        SLAM_STATUS_INIT_POSE_FAILED(18),                       // init pose initialization failed
        @SerializedName("SLAM_STATUS_MAP_LOADING_FAILED")
        SLAM_STATUS_MAP_LOADING_FAILED(19),                     // Map loading failed
        @SerializedName("SLAM_STATUS_GKR_PROCESSING")
        SLAM_STATUS_GKR_PROCESSING(20),                         // GKR algorithm is running.
        @SerializedName("SLAM_STATUS_GKR_1ST_SUCCEEDED")
        SLAM_STATUS_GKR_1ST_SUCCEEDED(21),                      // GKR 1st step succeeded.
        @SerializedName("SLAM_STATUS_GKR_2ND_SUCCEEDED")
        SLAM_STATUS_GKR_2ND_SUCCEEDED(22),                      // GKR 2nd step succeeded.
        @SerializedName("SLAM_STATUS_GKR_FAILED")
        SLAM_STATUS_GKR_FAILED(23),                             // GKR failed.
        @SerializedName("SLAM_STATUS_GKR_PREPARING")
        SLAM_STATUS_GKR_PREPARING(24),                          // GKR algorithm is preparing
        @SerializedName("SLAM_STATUS_LOGGER_STARTED")
        SLAM_STATUS_LOGGER_STARTED(25),                         // GKR logger is started
        @SerializedName("SLAM_STATUS_LOGGER_ROTATED")
        SLAM_STATUS_LOGGER_ROTATED(26),                         // GKR logger is rotated
        @SerializedName("SLAM_STATUS_LOGGER_PAUSED")
        SLAM_STATUS_LOGGER_PAUSED(27),                          // GKR logger is paused
        @SerializedName("SLAM_STATUS_LOGGER_RESUMED")
        SLAM_STATUS_LOGGER_RESUMED(28),                         // GKR logger is resumed
        @SerializedName("SLAM_STATUS_LOGGER_ENDED")
        SLAM_STATUS_LOGGER_ENDED(29),                           // GKR logger is ended
        @SerializedName("SLAM_STATUS_LOGGER_RUNNING")
        SLAM_STATUS_LOGGER_RUNNING(30),                         // GKR logger is running
        @SerializedName("SLAM_STATUS_LOGGER_NOT_RUNNING")
        SLAM_STATUS_LOGGER_NOT_RUNNING(31),                     // GKR logger is not running
        @SerializedName("SLAM_STATUS_PROCESS_STOP")
        SLAM_STATUS_PROCESS_STOP(32);                           // process is stopped

        /**
         * The numeric code that toSimpleString emits. Within this file, getValue is read only
         * there.
         */
        private int value;

        SLAMStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

    }


    /**
     * Here each value equals the constant's ordinal, but only because the list is in order from 0.
     * The Parcel still carries the ordinal and toSimpleString the value.
     */
    public enum GridType {
        @SerializedName("EMPTY_GRID")
        EMPTY_GRID(0),
        @SerializedName("OCCPIED_GRID")
        OCCPIED_GRID(1),
        @SerializedName("UNKNOWN_GRID")
        UNKNOWN_GRID(2),
        @SerializedName("NON_OPERATION_AREA_GRID")
        NON_OPERATION_AREA_GRID(3),
        @SerializedName("WARNING_AREA_GRID")
        WARNING_AREA_GRID(4),
        @SerializedName("CLIFF_IGNORE_GRID")
        CLIFF_IGNORE_GRID(5),
        @SerializedName("VIRTUAL_WALL_GRID")
        VIRTUAL_WALL_GRID(6),
        @SerializedName("RED_GRID")
        RED_GRID(7),
        @SerializedName("STO_OFF_GRID")
        STO_OFF_GRID(8),
        @SerializedName("SOFT_VIRTUAL_WALL_GRID")
        SOFT_VIRTUAL_WALL_GRID(9);

        /**
         * Numeric cell code used by toSimpleString. Gson uses the SerializedName strings instead.
         */
        private int value;

        GridType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }


    }
}
