package com.lge.robot.platform.data.bean;

import com.google.gson.annotations.SerializedName;
import com.lge.robot.platform.data.ActionStatus;

/**
 * Gson-serialized snapshot of one navigation action. Three separate number families share this
 * class: STATUS_* values go in status, ACTION_ID_* in actionId and MOTION_STATUS_* in
 * motionStatus. Their values overlap across families, so always read a number against its field.
 * For example, 0x10 is both MOTION_STATUS_AVODING_CLIFF and ACTION_ID_BACK_DOCKING, and 0 is the
 * empty/idle value in all three. MOTION_STATUS_COMPLETE is 0xFFFFFFFF, which is -1 as a Java int,
 * so it sorts below every other motion status.
 */
public class NavigationInfoBean extends BeanBase {

    /**
     * motion status IDLE
     */
    public static final int MOTION_STATUS_IDLE = 0x00000000;

    /**
     * motion status ROTATION
     */
    public static final int MOTION_STATUS_ROTATION = 2;

    /**
     * motion status ROTATION BY COMPLETE
     */
    public static final int MOTION_STATUS_ROTATION_BY_COMPLETE = 35;

    /**
     * motion status STOP_BY_SONAR
     */
    public static final int MOTION_STATUS_STOP_BY_SONAR = 3;

    /**
     * motion status STOP_BY_LIDAR
     */
    public static final int MOTION_STATUS_STOP_BY_LIDAR = 4;

    /**
     * motion status STOP_BY_OBS
     */
    public static final int MOTION_STATUS_STOP_BY_OBS = 7;

    /**
     * motion status STOP_BY_PEOPLE
     */
    public static final int MOTION_STATUS_STOP_BY_PEOPLE = 9;

    /**
     * motion status STOP_BY_STATIC_OBS
     */
    public static final int MOTION_STATUS_STOP_BY_STATIC_OBS = 11;

    /**
     * motion status STOP_BY_VIRTUAL_WALL
     */
    public static final int MOTION_STATUS_STOP_BY_VIRTUAL_WALL = 12;

    /**
     * motion status STOP_BY_UNIDENTIFIED_ACTION
     */
    public static final int MOTION_STATUS_STOP_BY_UNIDENTIFIED = 13;

    /**
     * motion status AVOIDANCE ACTION RUNNING OBSTACLE
     */
    public static final int MOTION_STATUS_AVODING_OBS = 14;

    /**
     * motion status AVOIDANCE ACTION COMPLETE_OBSTACLE
     */
    public static final int MOTION_STATUS_AVODING_COMPLETE = 15;

    /**
     * motion status AVOIDANCE ACTION FAIL_OBSTACLE
     */
    public static final int MOTION_STATUS_AVOIDING_FAIL = 17;

    /**
     * motion status PATH FAIL GOAL_OCCUPIED
     */
    public static final int MOTION_STATUS_PATH_FAIL_GOAL_OCCUPIED = 20;

    /**
     * motion status STOP_BY_ANGLE
     */
    public static final int MOTION_STATUS_STOP_BY_ANGLE = 30;

    /**
     * motion status STOP_BY_TRAILER
     */
    public static final int MOTION_STATUS_STOP_BY_TRAILER = 31;

    /**
     * motion status ELEVATOR_IN_RIDE_IN_HEADING_ALIGN
     */
    public static final int MOTION_STATUS_ELEVATOR_IN_RIDE_IN_HEADING_ALIGN = 25;

    /**
     * ActionStatus for idle
     */
    public static final int STATUS_EMPTY = 0x00000000;

    /**
     * ActionStatus for ready
     */
    public static final int STATUS_READY = 0x00000001;

    /**
     * ActionStatus for driving
     */
    public static final int STATUS_RUN = 0x00000003;

    /**
     * ActionStatus for completed
     */
    public static final int STATUS_COMPLETE = 0x00000005;

    /**
     * ActionStatus for error
     */
    public static final int STATUS_ERROR = 0x00000006;

    /**
     * ActionInfo for locomotion::IdleEmpty
     */
    public static final int ACTION_ID_EMPTY = 0x00000000;

    /**
     * ActionInfo for locomotion::Move
     */
    public static final int ACTION_ID_MOVE = 0x00000001;

    /**
     * ActionInfo for locomotion::Rotate
     */
    public static final int ACTION_ID_ROTATE = 0x00000002;

    /**
     * ActionInfo for locomotion::MoveBack
     */
    public static final int ACTION_ID_MOVE_BACK = 0x00000003;

    /**
     * ActionInfo for locomotion::Docking
     */
    public static final int ACTION_ID_DOCKING = 0x00000004;

    /**
     * ActionInfo for locomotion::UnDocking
     */
    public static final int ACTION_ID_UNDOCKING = 0x00000005;

    /**
     * ActionInfo for locomotion::GKR
     */
    public static final int ACTION_ID_GKR = 0x00000007;

    /**
     * ActionInfo for locomotion::Set
     */
    public static final int ACTION_ID_SET = 0x00000008;

    /**
     * ActionInfo for locomotion::Move2Goal
     */
    public static final int ACTION_ID_MOVE_TO_GOAL = 0x00000009;

    /**
     * ActionInfo for locomotion::Follwing
     */
    public static final int ACTION_ID_MOVE_TO_GOAL_WITH_FOLLOW = 0x00000012;

    /**
     * elevator actions (in and out share one id)
     */
    public static final int ACTION_ID_MOVE_IN_EL = 13;
    /**
     * Elevator entry and exit both report 13, so actionId alone cannot tell them apart.
     */
    public static final int ACTION_ID_MOVE_OUT_EL = 13;

    /**
     * motion status STOP BY MOTOR
     */
    public static final int MOTION_STATUS_STOP_BY_MOT = 8;

    /**
     * motion status STOP BY ENCODER
     */
    public static final int MOTION_STATUS_STOP_BY_ENCODER = 32;

    /**
     * motion status COMPLETE
     */
    public static final int MOTION_STATUS_COMPLETE = 0xFFFFFFFF;

    /**
     * ActionInfo for locomotion::Move2ChkPt
     */
    public static final int ACTION_ID_MOVE_TO_CHECK_POINT = 0x0000000A;

    /**
     * ActionInfo for locomotion::Move2Place
     */
    public static final int ACTION_ID_MOVE_TO_PLACE = 0x0000000B;

    /**
     * ActionInfo for locomotion::Move2GoalWait
     */
    public static final int ACTION_ID_MOVE_TO_GOAL_LPP = 0x0000000C;

    /**
     * motion status STOP BY CART
     */
    public static final int MOTION_STATUS_STOP_BY_CART = 10;

    /**
     * motion status normal move (not rotation)
     */
    public static final int MOTION_STATUS_NORMAL = 1;

    /**
     * motion status STOP BY CLIFF
     */
    public static final int MOTION_STATUS_STOP_BY_CLIFF_OVERGROUND = 5;

    /**
     * motion status STOP BY BUMPER
     */
    public static final int MOTION_STATUS_STOP_BY_BUMPER = 6;

    /**
     * avoiding cliff (0x00000010)
     */
    public static final int MOTION_STATUS_AVODING_CLIFF = 0x00000010;

    /**
     * ActionInfo for locomotion::BackDocking
     */
    public static final int ACTION_ID_BACK_DOCKING = 0x00000010;

    /**
     * ActionInfo for locomotion::BackUnDocking
     */
    public static final int ACTION_ID_BACK_UNDOCKING = 0x00000011;

    /**
     * Check the alternative path option (0x0000270F)
     */
    public static final int MOTION_STATUS_ALTERNATIVE_PATH = 9999;

    /**
     * Sensor not yet (0x00000012)
     */
    public static final int MOTION_STATUS_SENSOR_NOT_YET = 0x00000012;

    /**
     * ActionInfo for locomotion::ChargerReset
     */
    public static final int ACTION_ID_CHARGER_RESET = 0x00000006;

    /**
     * MOTION STATUS INVALID START
     */
    public static final int MOTION_STATUS_INVALID_START = 0x00000028;

    /**
     * MOTION STATUS INVALID TARGET
     */
    public static final int MOTION_STATUS_INVALID_TARGET = 0x00000029;

    /**
     * MOTION STATUS INVALID GRAPH
     */
    public static final int MOTION_STATUS_INVALID_GRAPH = 0x0000002A;

    /**
     * ActionInfo for locomotion::Cruise
     */
    public static final int ACTION_ID_CRUISE = 0x0000000E;

    /**
     * motion status FAIL
     */
    public static final int MOTION_STATUS_FAIL = 0x0000001D;

    /**
     * ActionInfo for locomotion::WallFollwing
     */
    public static final int ACTION_ID_WALL_FOLLOWING = 0x0000000F;

    /**
     * ActionStatus for paused
     */
    public static final int STATUS_PAUSED = 0x00000004;

    /**
     * failed to discover docking station (0x00000022)
     */
    public static final int MOTION_STATUS_DOCKING_SEARCH_FAIL = 0x00000022;

    /**
     * failed to undock (0x00000021)
     */
    public static final int MOTION_STATUS_UNDOCKING_FAIL = 0x00000021;

    /**
     * motion status PATH FAIL TARGET_BLOCKED
     */
    public static final int MOTION_STATUS_PATH_FAIL_TARGET_BLOCKED = 0x00000015;

    /**
     * motion status STOP_BY_GROUND_PLANE
     */
    public static final int MOTION_STATUS_STOP_BY_GROUND_PLANE = 0x00000016;

    /**
     * ActionStatus for accepted
     */
    public static final int STATUS_ACCEPTED = 0x00000002;

    /**
     * ActionInfo for locomotion::Move2GoalWithPath
     */
    public static final int ACTION_ID_MOVE_TO_GOAL_WITH_PATH = 0x00000013;

    /**
     * motion status STOP_BY_CLIFF_UNDERGROUND
     */
    public static final int MOTION_STATUS_STOP_BY_CLIFF_UNDERGROUND = 0x00000017;

    /**
     * motion status ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN
     */
    public static final int MOTION_STATUS_ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN = 0x0000001B;

    /**
     * motion status ELEVATOR_IN_FAIL_WATING
     */
    public static final int MOTION_STATUS_ELEVATOR_IN_FAIL_WATING = 0x0000001C;

    /**
     * motion status ELEVATOR_IN_RIDE_IN
     */
    public static final int MOTION_STATUS_ELEVATOR_IN_RIDE_IN = 0x00000018;

    /**
     * motion status ELEVATOR_IN_FAIL_RETURN
     */
    public static final int MOTION_STATUS_ELEVATOR_IN_FAIL_RETURN = 0x0000001A;

    /**
     * The converter below never fills this field. It stays null unless setElevatorId is called.
     */
    @SerializedName("elevatorId")
    private String elevatorId;

    /**
     * ActionStatus value
     */
    @SerializedName(value = "status")
    private int status;
    /**
     * ActionInfo value
     */
    @SerializedName(value = "actionId")
    private int actionId;
    /**
     * motion_status
     */
    @SerializedName(value = "motionStatus")
    private int motionStatus;
    /**
     * Remaining distance to movement(unit:m)
     */
    @SerializedName(value = "remainDistance")
    private float remainDistance;
    /**
     * remain_expected_navigation_time_sec
     */
    @SerializedName(value = "remainExpectedTime")
    private float remainExpectedTime;
    /**
     * Accumulation distance of the Action
     */
    @SerializedName(value = "stackedDistance")
    private float stackedDistance;

    /**
     * set status
     *
     * @param status ActionStatus value
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * get ActionStatus value
     *
     * @return status ActionStatus value
     */
    public int getStatus() {
        return status;
    }

    /**
     * set ActionInfo value
     *
     * @param actionId ActionInfo value
     */
    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /**
     * get ActionInfo value
     *
     * @return actionId ActionInfo value
     */
    public int getActionId() {
        return actionId;
    }

    /**
     * set motion_status value
     *
     * @param motionStatus motion_status value
     */
    public void setMotionStatus(int motionStatus) {
        this.motionStatus = motionStatus;
    }

    /**
     * get motion_status value
     *
     * @return motionStatus
     */
    public int getMotionStatus() {
        return motionStatus;
    }

    /**
     * set remain distance (m)
     *
     * @param remainDistance remain distance (m)
     */
    public void setRemainDistance(float remainDistance) {
        this.remainDistance = remainDistance;
    }

    /**
     * get remain distance (m)
     *
     * @return distance
     */
    public float getRemainDistance() {
        return remainDistance;
    }

    /**
     * set remain time
     *
     * @param remainExpectedTime remain time
     */
    public void setRemainExpectedTime(float remainExpectedTime) {
        this.remainExpectedTime = remainExpectedTime;
    }

    /**
     * get remain time
     *
     * @return remainExpectedTime
     */
    public float getRemainExpectedTime() {
        return remainExpectedTime;
    }

    /**
     * set stacked Distance (stacked accumulation distance)
     *
     * @param stackedDistance stacked distance
     */
    public void setStackedDistance(float stackedDistance) {
        this.stackedDistance = stackedDistance;
    }

    /**
     * get stacked Distance (stacked accumulation distance)
     *
     * @return stackedDistance
     */
    public float getStackedDistance() {
        return stackedDistance;
    }

    /**
     * set elevator id
     *
     * @param elevatorId elevator id
     */
    public void setElevatorId(String elevatorId) {
        this.elevatorId = elevatorId;
    }

    /**
     * get elevator id
     *
     * @return elevatorId
     */
    public String getElevatorId() {
        return elevatorId;
    }

    /**
     * convert ActionStatus to NavigationInfo Bean
     *
     * @param actionStatus ActionStatus
     * @return NavigationInfo Bean
     */
    public static NavigationInfoBean convertActionStatusToNavigationInfoBean(ActionStatus actionStatus) {
        // The bean is created before the null check, so callers always get a non-null result. With
        // null input, every field keeps its default: STATUS_EMPTY, ACTION_ID_EMPTY,
        // MOTION_STATUS_IDLE, 0.0 distances and time, and a null elevatorId.
        NavigationInfoBean tmpBean = new NavigationInfoBean();

        if (actionStatus != null) {
            // The status number is copied as is, with no mapping. It only lines up with STATUS_*
            // if getValue() uses the same numbering.
            tmpBean.setStatus(actionStatus.geteActionStatus().getValue());

            // Any action ID without a case below, including IDs added to the enum later, is
            // reported as ACTION_ID_EMPTY.
            int actionid = ACTION_ID_EMPTY;

            // Switching on an enum throws NullPointerException when the value is null. A non-null
            // ActionStatus therefore also needs a non-null ActionInfo with a non-null ID.
            switch (actionStatus.getActionInfo().getID()) {
                case eMove:
                    actionid = ACTION_ID_MOVE;
                    break;
                case eRotate:
                    actionid = ACTION_ID_ROTATE;
                    break;
                case eMoveBack:
                    actionid = ACTION_ID_MOVE_BACK;
                    break;
                case eDocking:
                    actionid = ACTION_ID_DOCKING;
                    break;
                case eUnDocking:
                    actionid = ACTION_ID_UNDOCKING;
                    break;
                case eChargerReset:
                    actionid = ACTION_ID_CHARGER_RESET;
                    break;
                case eGKR:
                    actionid = ACTION_ID_GKR;
                    break;
                case eSet:
                    actionid = ACTION_ID_SET;
                    break;
                case eMove2Goal:
                    actionid = ACTION_ID_MOVE_TO_GOAL;
                    break;
                case eMove2ChkPt:
                    actionid = ACTION_ID_MOVE_TO_CHECK_POINT;
                    break;
                case eMove2Place:
                    actionid = ACTION_ID_MOVE_TO_PLACE;
                    break;
                case eMove2GoalWait:
                    actionid = ACTION_ID_MOVE_TO_GOAL_LPP;
                    break;
                // Maps to the same value as eOutOfElevator below.
                case eInToElevator:
                    actionid = ACTION_ID_MOVE_IN_EL;
                    break;
                case eOutOfElevator:
                    actionid = ACTION_ID_MOVE_OUT_EL;
                    break;
                case eCruise:
                    actionid = ACTION_ID_CRUISE;
                    break;
                case eWallFollowing:
                    actionid = ACTION_ID_WALL_FOLLOWING;
                    break;
                case eBackDocking:
                    actionid = ACTION_ID_BACK_DOCKING;
                    break;
                case eBackUndocking:
                    actionid = ACTION_ID_BACK_UNDOCKING;
                    break;
                case eFollowing:
                    actionid = ACTION_ID_MOVE_TO_GOAL_WITH_FOLLOW;
                    break;
                case eMove2GoalWithPath:
                    actionid = ACTION_ID_MOVE_TO_GOAL_WITH_PATH;
                    break;
                default:
                    break;
            }

            tmpBean.setActionId(actionid);

            // The motion status is copied unchanged, with no mapping to MOTION_STATUS_* names, and
            // needs a non-null motion status object.
            tmpBean.setMotionStatus(actionStatus.getMotionStatus().geteStatus());

            // Remaining distance and stacked distance are in metres, and the remaining expected
            // time is in seconds, matching the getters they come from.
            tmpBean.setRemainDistance(actionStatus.getActionInfo().getfRemainNavigationDistanceM());
            tmpBean.setRemainExpectedTime(actionStatus.getActionInfo().getfRemainExpectedNavigationTimeSec());
            tmpBean.setStackedDistance(actionStatus.getActionInfo().getfStackedDistanceM());
        }

        return tmpBean;
    }

    /**
     * convert NavigationInfo to String
     *
     * @return NavigationInfo String
     */
    @Override
    public String toString() {
        return "NavigationInfo{" +
                "status=" + status +
                ", actionId=" + actionId +
                ", motionStatus=" + motionStatus +
                ", remainDistance=" + remainDistance +
                ", remainExpectedTime=" + remainExpectedTime +
                ", stackedDistance=" + stackedDistance +
                ", elevatorId=" + elevatorId +
                '}';
    }
}
