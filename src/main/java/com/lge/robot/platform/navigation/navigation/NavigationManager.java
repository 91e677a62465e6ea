/*
 * Turns navigation requests into Android Message objects for LGRobotManager, and turns the replies
 * it delivers back into listener callbacks. Public request methods choose a message id and hand
 * their arguments to a family of private sendMessage overloads, each of which packs ints, doubles,
 * strings or one Parcelable under fixed Bundle keys such as "param1". The helpers
 * sendOptionMessage, sendResourceMessage and sendInterfaceMessage wrap a request under the outer
 * ids 5896, 5897 and 5898 and move the specific id into "param1". Replies reach onMessage, which
 * switches on msg.what and then on "param1", and routes most cases to one of six listener fields
 * set through the setListener overloads. A move to a position first stores a destination POI
 * through POIDBManager, then sends a move request that names that POI's id. The flag
 * mMultiLineupAvailable carries one reply's effect into the next robot-status report built from a
 * later reply.
 */
package com.lge.robot.platform.navigation.navigation;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import com.lge.robot.platform.LGRobotManager;
import com.lge.robot.platform.LGRobotMessageListener;
import com.lge.robot.platform.Log;
import com.lge.robot.platform.RobotSettingManager;
import com.lge.robot.platform.data.ActionInfo;
import com.lge.robot.platform.data.ActionStatus;
import com.lge.robot.platform.data.CameraRecoveryInfo;
import com.lge.robot.platform.data.DeleteLocalDataInfo;
import com.lge.robot.platform.data.DrivingAutodoorOption;
import com.lge.robot.platform.data.DrivingMode;
import com.lge.robot.platform.data.DrivingOption;
import com.lge.robot.platform.data.DrivingSubOption;
import com.lge.robot.platform.data.Elevator;
import com.lge.robot.platform.data.ElevatorExtension;
import com.lge.robot.platform.data.ElevatorHeight;
import com.lge.robot.platform.data.ElevatorOffset;
import com.lge.robot.platform.data.ElevatorOption;
import com.lge.robot.platform.data.GlobalPathPlanParam;
import com.lge.robot.platform.data.HeightDetectInfo;
import com.lge.robot.platform.data.LocalMap;
import com.lge.robot.platform.data.LppOption;
import com.lge.robot.platform.data.MapInfo;
import com.lge.robot.platform.data.MapInfo3D;
import com.lge.robot.platform.data.MappingInfo;
import com.lge.robot.platform.data.MultiMapInfo;
import com.lge.robot.platform.data.NaviAcceptInfo;
import com.lge.robot.platform.data.NaviActionInfo;
import com.lge.robot.platform.data.NaviStatus;
import com.lge.robot.platform.data.NaviStatus2;
import com.lge.robot.platform.data.Node;
import com.lge.robot.platform.data.ObstacleArea;
import com.lge.robot.platform.data.Path;
import com.lge.robot.platform.data.PathMsg;
import com.lge.robot.platform.data.PosXYDeg;
import com.lge.robot.platform.data.PosXYZDeg;
import com.lge.robot.platform.data.SLAM3DPos;
import com.lge.robot.platform.data.SLAMMapping;
import com.lge.robot.platform.data.SLAMPos;
import com.lge.robot.platform.data.Sensor3DCalibration;
import com.lge.robot.platform.data.SimplePoi;
import com.lge.robot.platform.data.SlamLostPosInfo;
import com.lge.robot.platform.data.VersionInfo;
import com.lge.robot.platform.data.multiplanner.RpCurrentStatus;
import com.lge.robot.platform.data.multiplanner.RpRobotStatus;
import com.lge.robot.platform.data.multiplanner.RpRobotWaitPosition;
import com.lge.robot.platform.util.poi.POIDBManager;
import com.lge.robot.platform.util.poi.data.POI;

import java.util.ArrayList;

/**
 * Single bridge between callers and the robot message bus: outbound calls return whatever
 * LGRobotManager.sendMessage reports, and inbound traffic comes back only through onMessage,
 * because the constructor registers this object as the listener for message 5888.
 */
public class NavigationManager implements LGRobotMessageListener {
    private static final String TAG = NavigationManager.class.getSimpleName();
    /**
     * Shared LGRobotManager taken in the constructor; every outbound Message goes through it, and
     * it also supplies the Context for the default POI database.
     */
    private LGRobotManager lgRobotManager;
    /**
     * Main callback target for status, SLAM, action, error, elevator and mapping replies; each
     * dispatch in onMessage checks it for null, so replies that arrive before it is set are
     * dropped.
     */
    private NavigationResultListener listener;
    private NavigationDrivingOptionListener drivingOptionListener;
    private NavigationAutoDoorListener autoDoorListener;
    private NavigationCollisionInfoListener collisionInfoListener;
    private NavigationCruiseListener cruiseListener;
    private NavigationResourceListener navigationResourceListener;
    /**
     * POI store for goal moves: doMoveToGoalEx and doMoveToGoalLPP write a fixed-id destination
     * POI here before asking the engine to move to it.
     */
    private POIDBManager mPOIDBManager = null;
    /**
     * Starts true; a 5889/73990 reply clears it, the next robot status built in getRpRobotStatus
     * reports it as unavailable, and building that status sets it back to true, so a single clear
     * affects exactly one report.
     */
    private boolean mMultiLineupAvailable = true;

    /**
     * Holder idiom: INSTANCE is built on the first call to getInstance, when the JVM initialises
     * this nested class, so the constructor's registration and startup message run once, lazily,
     * and class loading serialises them.
     */
    private static class SingletonHolder { //싱글톤
        private static final NavigationManager INSTANCE = new NavigationManager(); // 인스턴스를 생성
    }

    public static NavigationManager getInstance() {
        return SingletonHolder.INSTANCE; // 유일한 인스턴스에 접근
    }

    /**
     * The six setListener overloads each replace a single field, so only one listener of each kind
     * is held at a time, and passing null stops that kind of callback because onMessage checks
     * every field before use.
     */
    public void setListener(NavigationResultListener listener) {
        Log.d(TAG, "setListener(NavigationResultListener)");
        this.listener = listener;
    }

    public void setListener(NavigationDrivingOptionListener dOptionListener) {
        Log.d(TAG, "setdrivingOptionListener(NavigationDrivingOptionListener)");
        this.drivingOptionListener = dOptionListener;
    }

    public void setListener(NavigationAutoDoorListener autoDoorListener){
        Log.d(TAG, "setListener(NavigationAutoDoorListener)");
        this.autoDoorListener = autoDoorListener;
    }

    public void setListener(NavigationCollisionInfoListener collisionInfoListener) {
        Log.d(TAG, "setMapListener(NavigationMapResultListener)");
        this.collisionInfoListener = collisionInfoListener;
    }

    public void setListener(NavigationCruiseListener listener) {
        Log.d(TAG, "setListener(NavigationCruiseListener)");
        this.cruiseListener = listener;
    }

    public void setListener(NavigationResourceListener NavigationResourceListener) {
        Log.d(TAG, "setListener(NavigationResourceListener)");
        this.navigationResourceListener = NavigationResourceListener;
    }

    /**
     * Used by the singleton; reads the Context from LGRobotManager to open the POI database, so
     * LGRobotManager must already hold a Context at this point.
     */
    public NavigationManager() {
        lgRobotManager = LGRobotManager.getInstance();

        // Registration comes before the send below, so a reply to the startup message can already
        // reach onMessage.
        lgRobotManager.setMessageListener(5888, this);
        {
            // Sends message 5888 with a null data Bundle as soon as the listener is registered.
            Message msg = Message.obtain(null, 5888);
            msg.setData((Bundle)null);
            lgRobotManager.sendMessage(msg);
        }

        // The POI database is opened last, after the startup message has gone out; an early reply
        // handled in onMessage does not use mPOIDBManager, so this order is harmless.
        mPOIDBManager = new POIDBManager(lgRobotManager.getContext());
    }

    /**
     * Same as the no-argument constructor except that the POI database is opened on the Context
     * supplied by the caller instead of the one held by LGRobotManager.
     */
    public NavigationManager(Context context) {
        lgRobotManager = LGRobotManager.getInstance();

        lgRobotManager.setMessageListener(5888, this);
        {
            Message msg = Message.obtain(null, 5888);
            msg.setData((Bundle)null);
            lgRobotManager.sendMessage(msg);
        }

        mPOIDBManager = new POIDBManager(context);
    }

    /**
     * Pause and resume send the bare ids 6147 and 6148 with "param1" set to 0 through the
     * single-int sendMessage.
     */
    public boolean doPauseEx()
    {
        return sendMessage(6147,0);
    }

    public boolean doResumeEx()
    {
        return sendMessage(6148,0);
    }

    /**
     * The stop code is sent as "param1" of message 6149; the no-argument overload below sends 0.
     */
    public boolean doStopEx(int a)
    {
       return sendMessage(6149,a);
    }

    public boolean doStopEx()
    {
       return sendMessage(6149,0);
    }

    /**
     * The three short overloads pass null building and floor, which makes the full overload take
     * both from the init-position POI; missing speeds default to 0.0.
     */
    public boolean doMoveToGoalEx(PosXYZDeg goalPos) {
        return doMoveToGoalEx(null, null, goalPos, 0.0, 0.0);
    }

    public boolean doMoveToGoalEx(PosXYZDeg goalPos, double angularSpeed) {
        return doMoveToGoalEx(null, null, goalPos, angularSpeed, 0.0);
    }

    public boolean doMoveToGoalEx(PosXYZDeg goalPos, double angularSpeed, double linearSpeed) {
        return doMoveToGoalEx(null, null, goalPos, angularSpeed, linearSpeed);
    }

    /**
     * Flow: resolve the building and floor indexes, look up their codes, store a destination POI
     * under the fixed id "DESTINATION_WITH_POSITION_POI_ID", then request a move to that POI. A
     * second call overwrites the first goal because the id never changes.
     */
    public boolean doMoveToGoalEx(String buildingINDEX, String floorINDEX, PosXYZDeg goalPos, double angularSpeed, double linearSpeed) {
        // A null or empty building index falls back to the init-position POI's building; if that
        // POI is missing the index stays as it was and the building code stays null.
        if(buildingINDEX == null || "".equals(buildingINDEX)) {
            POI initPOI = mPOIDBManager.getInitPosPOI();

            if(initPOI != null)
                buildingINDEX = initPOI.getBuildingIndex();
        }

        String buildingCODE = null;
        // The branch code is looked up only for a non-empty index; otherwise buildingCODE stays
        // null when it reaches the POI builder.
        if(buildingINDEX != null && !"".equals(buildingINDEX)) {
            buildingCODE  = mPOIDBManager.getBranchFromBuildingIndex(buildingINDEX) ;
        }

        // Same fallback for the floor. Unlike the building code, the floor code below is looked up
        // even if the index is still null or empty.
        if(floorINDEX == null || "".equals(floorINDEX)) {
            POI initPOI = mPOIDBManager.getInitPosPOI();

            if(initPOI != null)
                floorINDEX = initPOI.getFloorIndex();
        }

        // The floor code must come from the database so that the POI carries both index and code,
        // matching how stored POIs identify a floor.
        String floorCODE = mPOIDBManager.getFloorCodeFromFloorIndex(floorINDEX);

        // Builds the temporary destination POI with the fixed id and the resolved building and
        // floor identifiers; the position fields are filled in below.
        POI.POIBuilder builder = new POI.POIBuilder("DESTINATION_WITH_POSITION_POI_ID", buildingCODE, buildingINDEX, floorINDEX, floorCODE);
        builder.setType(500);
        builder.setPositionX((float)goalPos.getX());
        builder.setPositionY((float)goalPos.getY());
        builder.setPositionZ((float)goalPos.getZ());
        // Heading is narrowed to an int by truncation toward zero, so 89.9 degrees is stored as 89
        // and -45.7 as -45; coordinates are narrowed from double to float.
        builder.setTheta((int)goalPos.getDeg());
        // The linear speed has no field of its own on the POI and travels in the radius slot, as a
        // float.
        builder.setRadius((float)linearSpeed);

        // Delete before insert so the database holds exactly one POI under the fixed destination
        // id when the engine reads it.
        mPOIDBManager.deletePOI("DESTINATION_WITH_POSITION_POI_ID");

        mPOIDBManager.insertPOIToPOIDB(builder.build());

        // angularSpeed is not stored in the POI; it goes in the request itself, as "doubleParam1"
        // of an interface message with the POI id as "stringParam1".
        return doMoveToGoalWithPOI("DESTINATION_WITH_POSITION_POI_ID", angularSpeed);
    }

    /**
     * Same POI preparation as doMoveToGoalEx, differing only in the final request, which uses
     * inner id 82029 and also carries the LppOption under "lppOption".
     */
    public boolean doMoveToGoalLPP(String buildingINDEX, String floorINDEX, PosXYZDeg goalPos, double angularSpeed, double linearSpeed, LppOption option) {
        if(buildingINDEX == null || "".equals(buildingINDEX)) {
            POI initPOI = mPOIDBManager.getInitPosPOI();

            if(initPOI != null)
                buildingINDEX = initPOI.getBuildingIndex();
        }

        String buildingCODE = null;
        if(buildingINDEX != null && !"".equals(buildingINDEX)) {
            buildingCODE = mPOIDBManager.getBranchFromBuildingIndex(buildingINDEX) ;
        }

        if(floorINDEX == null ||"".equals(floorINDEX) ) {
            POI initPOI = mPOIDBManager.getInitPosPOI();

            if(initPOI != null)
                floorINDEX = initPOI.getFloorIndex();
        }

        String floorCODE =  mPOIDBManager.getFloorCodeFromFloorIndex(floorINDEX);

        POI.POIBuilder builder = new POI.POIBuilder("DESTINATION_WITH_POSITION_POI_ID", buildingCODE, buildingINDEX, floorINDEX, floorCODE);
        builder.setType(500);
        builder.setPositionX((float)goalPos.getX());
        builder.setPositionY((float)goalPos.getY());
        builder.setPositionZ((float)goalPos.getZ());
        builder.setTheta((int)goalPos.getDeg());
        builder.setRadius((float)linearSpeed);

        mPOIDBManager.deletePOI("DESTINATION_WITH_POSITION_POI_ID");

        mPOIDBManager.insertPOIToPOIDB(builder.build());

        return doMoveToGoalWithPOINLPP("DESTINATION_WITH_POSITION_POI_ID", angularSpeed, option);
    }

    /**
     * Moves to any POI already in the database: inner id 81988 in "param1", the speed in
     * "doubleParam1" and the POI id in "stringParam1", all inside outer message 5898.
     */
    public boolean doMoveToGoalWithPOI(String poiID, double angularSpeed) {
        return sendInterfaceMessage(81988, angularSpeed, poiID);
    }

    /**
     * LPP variant of the POI move; the option goes into the Bundle as a Parcelable and may be
     * null, since nothing here checks it.
     */
    public boolean doMoveToGoalWithPOINLPP(String poiID, double angularSpeed, LppOption option) {
        return sendInterfaceMessage(82029, angularSpeed, poiID, option);
    }


    /**
     * Message 6146 carries the eCruise action id as "param1", the total length as "doubleParam2"
     * and the waypoints under "arrayList"; the resulting path comes back through cruiseListener in
     * the 5893/81982 reply.
     */
    public boolean doCruise(ArrayList<PosXYZDeg> paths, double totalLength)
    {
        return sendMessage(6146,
                ActionInfo._e_action_id.eCruise.getValue(),
                totalLength,
                paths);
    }

    /**
     * Message 5893 is used here as a request with inner id 82017; the computed path is expected
     * back in the 5893/81982 reply handled by onMessage.
     */
    public boolean requestCruisePath(ArrayList<PosXYZDeg> destPos) {
        return sendMessage(5893,
                82017,
                destPos);
    }

    /**
     * Sends one destination under "posXYZDeg" with inner id 6177 inside message 5893.
     */
    public boolean requestAutoDoorPath(PosXYZDeg destPos) {
        return sendMessage(5893,
                6177,
                destPos);
    }

    /**
     * Docking and undocking share message 6145 and differ only in the ActionInfo action id placed
     * in "param1".
     */
    public boolean doDockingEx()
    {
        return sendMessage(6145,ActionInfo._e_action_id.eDocking.getValue());
    }

    public boolean doUndockingEx()
    {
        return sendMessage(6145,ActionInfo._e_action_id.eUnDocking.getValue());
    }

    /**
     * Absolute rotation: action id eSet with the target degree as "doubleParam2". The relative
     * overload below uses eRotate and adds an angular velocity as "doubleParam3".
     */
    public boolean doRotationEx(double goalDegree)
    {
        return sendMessage(6144,ActionInfo._e_action_id.eSet.getValue(),goalDegree);
    }

    /**
     * Relative rotation with angular velocity 0.0.
     */
    public boolean doRelativeRotationEx(double degree)
    {
       return doRelativeRotationEx(degree, 0.0d);
    }
    /**
     * Message 6144 with action eRotate; "doubleParam2" holds the degrees and "doubleParam3" the
     * angular velocity.
     */
    public boolean doRelativeRotationEx(double degree, double angularVelocity)
    {
        return sendMessage(6144, ActionInfo._e_action_id.eRotate.getValue(), degree, angularVelocity);
    }

    public boolean doRelativeMovementEx(double distance)
    {
        return doRelativeMovementEx(distance, 0.0d);
    }

    /**
     * Relative straight move: the same message 6144 with action eMove; the distance goes in
     * "doubleParam2" and the offset in "doubleParam3", the one-argument overload sending 0.0.
     */
    public boolean doRelativeMovementEx(double distance, double distanceOffset)
    {
        return sendMessage(6144, ActionInfo._e_action_id.eMove.getValue(), distance, distanceOffset);
    }

    /**
     * Sends the map under key "mapInfo3D" with "param1" set to 0.
     */
    public boolean setServiceMapInitPositionEx(MapInfo3D map)
    {
        return sendMessage(6156,0,map);
    }

    /**
     * Elevator entry and exit share message 6145 with the docking calls; the four-argument
     * overload puts the action id in "param1", 0 in "param2" and the goal under "posXYZDeg".
     */
    public boolean doMoveInToElevatorEx(PosXYZDeg goalPos) {
        return sendMessage(6145,ActionInfo._e_action_id.eInToElevator.getValue(),0,goalPos);
    }

    public boolean doMoveOutOfElevatorEx(PosXYZDeg goalPos) {
        return sendMessage(6145,ActionInfo._e_action_id.eOutOfElevator.getValue(),0,goalPos);
    }

    public boolean requestSleepModeEx() {
        return sendMessage(6155,0);
    }

    public boolean requestDistanceEx()
    {
        return sendMessage(6154,0);
    }

    public boolean requestVersionEx() {
        return sendMessage(6150,0);
    }

    public boolean requestMapVersionEx() {
        return sendMessage(6152, 0);
    }

    public boolean setSensorMaskEx(int mask) {
        return sendMessage(6166, mask);
    }

    /**
     * Elevator events travel on message 5894 with the event as "param1"; the one-argument form
     * sends 0 as "param2", and replies arrive on the same id and reach onElevatorEvent.
     */
    public boolean sendElevatorEvent(int event){
        return sendElevatorEvent(event,0);
    }

    public boolean sendElevatorEvent(int event, int param){
        return sendMessage(5894, event, param);
    }

    /**
     * Extension variant: the ElevatorExtension goes under key "ElevatorExtension" instead of an
     * int "param2".
     */
    public boolean sendElevatorEvent(int event, ElevatorExtension extension){
        return sendMessage(5894, event, extension);
    }

    /**
     * Both route calls send the waypoint list under "arrayList" within message 5893; the answers
     * come back as 5893/81945 and 5893/81947 and are delivered as SimplePoi lists.
     */
    public boolean requestRouteAvailable(ArrayList<SimplePoi> waypoints) {
        return sendMessage(5893, 81944, waypoints);
    }

    public boolean requestRouteOptimization(ArrayList<SimplePoi> waypoints) {
        return sendMessage(5893, 81946, waypoints);
    }

    public boolean requestInitialized() {
        return sendMessage(5893, 81930);
    }

    public boolean requestEngineRunning() {
        return sendMessage(5893, 82019);
    }

    /**
     * Inner id 6182 requests a multi-waypoint global path; the reply 5893/6183 is delivered to
     * onMultiGlobalPath with its two int params.
     */
    public boolean requestMultiGlobalPath(ArrayList<PosXYZDeg> paths)
    {
        return sendMessage(5893,6182,paths);
    }

    public boolean setFactoryModeEx(int mode) {
        return sendMessage(6174,mode);
    }


    /**
     * Only the MappingInfo is sent, under key "info", with no "param1"; the mapping result comes
     * back on message 5895.
     */
    public boolean requestMapping(MappingInfo mappingInfo) {
        return sendMessage(5895, mappingInfo);
    }

    /**
     * Wraps the node id in a fresh RpRobotWaitPosition; the shared sender then adds the
     * auto-charge level from settings before posting it.
     */
    public boolean setRosNodeID(String rosNodeID){
        Log.d(TAG, "[ROS] Send RosNodeID From ROS Service to RP Service : " + rosNodeID);

        RpRobotWaitPosition rpRobotWaitPosition = new RpRobotWaitPosition();

        rpRobotWaitPosition.setRobotID(rosNodeID);

        return sendRobotWaitPosition(rpRobotWaitPosition);
    }

    /**
     * Sends an RpRobotWaitPosition with no fields set by this method; the sender still fills in
     * the auto-charge level.
     */
    public boolean sendRobotWaitPosition(){
        RpRobotWaitPosition rpRobotWaitPosition = new RpRobotWaitPosition();

        return sendRobotWaitPosition(rpRobotWaitPosition);
    }

    /**
     * All wait-position calls end here with inner id 73988; the RpRobotWaitPosition overload of
     * sendMessage returns false for a null argument without sending.
     */
    public boolean sendRobotWaitPosition(RpRobotWaitPosition msg){
        return sendMessage(5893, 73988, msg);
    }

    /**
     * Rejects null here and logs it, because the RpRobotStatus overload of sendMessage would
     * otherwise post a Bundle holding a null Parcelable.
     */
    public boolean sendRobotStatus(RpRobotStatus msg){
        if(msg == null) {
            Log.e(TAG, "[ROS] RobotStatus msg from ROS Service is null");
            return false;
        }

        return sendMessage(5893, 73987, msg);
    }

    /**
     * Builds a status for collisionInfoListener from an engine reply, combining the reported
     * status and battery level with the lineup flag, which it consumes as it goes.
     */
    private RpRobotStatus getRpRobotStatus(RpCurrentStatus currentStatus, Double batteryLevel){
        RpRobotStatus rpRobotStatus = new RpRobotStatus();

        // Reads the flag before the reset below, so a status built right after a 73990 reply
        // reports unavailable once.
        rpRobotStatus.setAvailable(mMultiLineupAvailable);
        rpRobotStatus.setRpCurrentStatus(currentStatus);
        // A null battery level becomes -1 when stored.
        rpRobotStatus.setBatteryLevel((batteryLevel == null) ? -1 : batteryLevel);
        
        
        // Resets the flag after use, so the next status reports available unless another 73990
        // reply clears it first.
        if(!mMultiLineupAvailable) mMultiLineupAvailable = true;

        return rpRobotStatus;
    }

    /**
     * Sends nothing to the engine; it only forwards the count to collisionInfoListener, if one is
     * set.
     */
    public void sendNumOfWaitPositions(int msg){

        if(collisionInfoListener != null) {
            collisionInfoListener.onNumOfWaitpositions(msg);
        }
    }

    /**
     * Sent as an option message: outer 5896 with inner id 81992 and the mode as "param2"; the
     * current mode comes back as 5896/81994.
     */
    public boolean setDrivingMode(int drivingMode) {
        return sendOptionMessage(81992,drivingMode);
    }

    public boolean setDrivingOption(DrivingOption dOption) {
        return setDrivingOption(dOption, 1);
    }

    /**
     * paramId is sent as "param1" of message 6190 and the option under "DrivingOption"; the
     * one-argument overload uses 1.
     */
    public boolean setDrivingOption(DrivingOption dOption, int paramId) {
        // When the option's main parameter is lineup mode, its lineup value is also saved in
        // RobotSettingManager under "lineupmode" before sending, so the setting is kept even if
        // the send fails.
        if(dOption.getParam_id().getValue() == DrivingOption._e_mainparam_id.eParam_LineupMode.getValue()){
            RobotSettingManager.getInstance().put("lineupmode", dOption.getDrLineUp());
        }

        return sendMessage(6190, paramId, dOption);
    }

    public boolean setDrivingSubOption(DrivingSubOption dSubOption) {
        return setDrivingSubOption(dSubOption, 1);
    }

    public boolean setDrivingSubOption(DrivingSubOption dSubOption, int paramId) {
        return sendMessage(6191, paramId, dSubOption);
    }

    public boolean setElevatorOption(ElevatorOption elevatorOption) {
        return setElevatorOption(elevatorOption, 1);
    }

    /**
     * Elevator option: message 6192 with paramId as "param1", 0 as "param2" and the option under
     * "ElevatorOption".
     */
    public boolean setElevatorOption(ElevatorOption elevatorOption, int paramId) {
        return sendMessage(6192, paramId, 0, elevatorOption);
    }

    /**
     * Option message 5896 with inner id 82026, "param2" set to 1 and the option under
     * "DrivingAutodoorOption".
     */
    public boolean setDrivingAutoDoorOption(DrivingAutodoorOption dAutodoorOption) {
        return sendOptionMessage(82026,1, dAutodoorOption);
    }

    /**
     * Interface message 5898 with inner id 81924 and the distance as "param2".
     */
    public boolean setObstructionOption(int dist) {
        return sendInterfaceMessage(81924,dist);
    }

    /**
     * Interface message with inner id 81923, 0 as "param2" and the area under "ObstacleArea".
     */
    public boolean setObstructionArea(ObstacleArea area){
        return sendInterfaceMessage(81923, 0, area);
    }

    public boolean setTofControlConfig(int value) {
        return sendMessage(6209, value);
    }

    //get
    public boolean requestDrivingMode() {
        // The request methods below send a read id with 0 as the value; their answers come back
        // through drivingOptionListener in the 5896 branch of onMessage, for example 81993 to
        // 81994 and 82024 to 82025.
        return sendOptionMessage(81993, 0);
    }

    public boolean requestDrivingOption() {
        return sendMessage(6184, 0);
    }

    public boolean requestDrivingSubOption() {
        return sendMessage(6186, 0);
    }

    /**
     * The offset is logged with toString before it is sent, so this call needs a non-null
     * ElevatorOffset.
     */
    public boolean requestElevatorOption(ElevatorOffset elevatorOffset) {
        return sendMessage(6188, 0, elevatorOffset);
    }

    public boolean requestDrivingAutoDoorOption() {
        return sendOptionMessage(82024,0);
    }

    public boolean requestTofControlConfig() {
        return sendMessage(6210, 0);
    }

    public boolean requestElevatorHeight() {
        return sendMessage(6180, 0);
    }

    /**
     * The caller's event code becomes the inner id of an interface message, with 0 as "param2";
     * door events come back as 5893/82011 or 82014 to autoDoorListener.
     */
    public boolean sendAutoDoorEvent(int event) {
        return sendInterfaceMessage(event, 0);
    }

    /**
     * Interface message with inner id 81987; the latitude goes in "stringParam1" and the longitude
     * in "stringParam2", both as strings.
     */
    public boolean requestGKR(String lat, String lng) {
        return sendInterfaceMessage(81987,lat,lng);
    }
    
    public boolean requestDischargeRedocking() {
        return sendInterfaceMessage(81989, 0);
    }



    
    /// --------------------  Resource --------------------////

    public boolean updateNavigationEngine() {
        // Resource requests use outer 5897; results come back on the same outer id and go to
        // navigationResourceListener, for example 82028 to onEngineUpdateResult.
        return sendResourceMessage(82007, 0);
    }

    /**
     * The command string travels as "stringParam1" with 82027 as "param1" under outer 5897.
     */
    public boolean updateNavigationEngineControl(String cmdStr) {
        return sendResourceMessage(82027, cmdStr);
    }

    /**
     * Sends the map description under "MultiMapInfo"; the result is expected back as 5897/82004.
     */
    public boolean updateNavigationMapFile(MultiMapInfo mapInfo) {
        return sendResourceMessage(82002, mapInfo);
    }


    public boolean requestDeleteLocalData() {
        return sendResourceMessage(82009, 0);
    }

    /**
     * Interface message, unlike the resource requests above, with inner id 81998 and 0.
     */
    public boolean requestEngineReboot(){
        return sendInterfaceMessage(81998, 0);
    }

    public boolean createDrivingOptionParam(){
        return sendOptionMessage(81995,0);
    }

    public boolean importDrivingOptionParam(){
        return sendOptionMessage(81996,0);
    }

    /**
     * The date becomes "stringParam1" and the name "stringParam2" of interface message 5898 with
     * inner id 81920.
     */
    public boolean uploadLausLogData(String name, String date) {
        Log.d(TAG, "uploadColaLogData by Agent type : " + name);
        return sendInterfaceMessage(81920, date, name);
    }

    /**
     * Posts 81920 directly as the outer message id rather than as an inner id under 5898, with the
     * agent name and the literal "latest" as the two string params.
     */
    public boolean uploadSimpleLog(String agentName) {
        Log.d(TAG, "uploadSimpleLog by Agent : ");
        return sendMessage(81920, agentName, "latest");
    }

    public boolean setUILogMode(int mode) {
        Log.d(TAG, "setUILogMode : " + mode);
        return sendInterfaceMessage(81921, mode);
    }

    public boolean setNaviLogMode(int mode) {
        Log.d(TAG, "setNaviLogMode : " + mode);
        return sendMessage(6176, mode);
    }

    public boolean setNaviLogLevel(int level) {
        Log.d(TAG, "setNaviLogMode : " + level);
        return sendMessage(6175, level);
    }

    public boolean removeUILog() {
        Log.d(TAG, "removeUILog : ");
        return sendInterfaceMessage(81927, 0);
    }

    public boolean removeNaviLog() {
        Log.d(TAG, "removeNaviLog : ");
        return sendInterfaceMessage(81928, 0);
    }


    /**
     * Message 73992 with the status as "param1".
     */
    public boolean sendLineUpUiStatus(int status){
        Log.d(TAG, "sendLineUpUiStatus : " + status);
        return sendMessage(73992, status);
    }

    public boolean requestCalibrationData() {
        return sendMessage(6202, 0);
    }

    /**
     * Message 6195 with the sensor index as "param1" and the on/off value as "param2".
     */
    public boolean setSensorOnOff(int index, int onOff) {
        return sendMessage(6195, index, onOff);
    }

    public boolean setDepartureType(int type) {
        return sendInterfaceMessage(81997, type);
    }


    /**
     * Base single-int form: creates a fresh Bundle with only "param1", obtains a pooled Message
     * with that what and no target, and returns the manager's result.
     */
    private boolean sendMessage(int what, int param1)
    {
        Log.d(TAG, "sendMessage : " + what + "|" + param1);
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }



    /**
     * Option wrapper: the option id moves into "param1" and the value into "param2" of outer
     * message 5896, using the two-int overload.
     */
    private boolean sendOptionMessage(int what, int param1){
        return sendMessage(5896, what, param1);
    }

    /**
     * Resource wrapper under outer 5897, built the same way as the option wrapper.
     */
    private boolean sendResourceMessage(int param1, int param2){
        return sendMessage(5897, param1, param2);
    }

    /**
     * Interface wrapper under outer 5898; many public calls send 0 here as a placeholder value.
     */
    private boolean sendInterfaceMessage(int what, int param1){
        return sendMessage(5898, what, param1);
    }

    /**
     * String-only form; note it writes no "param1", so a receiver reading that int gets the Bundle
     * default.
     */
    private boolean sendMessage(int what, String string1)
    {
        Log.d(TAG, "sendMessage : " + what + "|" + string1);
        Bundle bundle = new Bundle();
        bundle.putString("stringParam1", string1);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Interface form with two strings: the inner id goes to "param1", and the strings to
     * "stringParam1" and "stringParam2" through the int-plus-two-strings overload.
     */
    private boolean sendInterfaceMessage(int ServiceMsgID, String param1, String param2)
    {
        return sendMessage(5898, ServiceMsgID, param1, param2);
    }

    /**
     * Two-string form with no int parameter, used directly by uploadSimpleLog.
     */
    private boolean sendMessage(int what, String string1, String string2)
    {
        Log.d(TAG, "sendMessage : " + what + "|" + string1 + ", " + string2);
        Bundle bundle = new Bundle();
        bundle.putString("stringParam1", string1);
        bundle.putString("stringParam2", string2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, String string1, String string2, String string3)
    {
        Log.d(TAG, "sendMessage : " + what + "|" + string1 + ", " + string2 + ", " + string3);
        Bundle bundle = new Bundle();
        bundle.putString("stringParam1", string1);
        bundle.putString("stringParam2", string2);
        bundle.putString("stringParam2", string3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Int-plus-double form; the log line joins the two values with no separator, so 3 and 1.5
     * print as "31.5".
     */
    private boolean sendMessage(int what, int param1, double double2)
    {
        Log.d(TAG, "sendMessage : " + what + "|" + param1 + double2);
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putDouble("doubleParam2", double2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, double double2, double double3)
    {
        Log.d(TAG, "sendMessage : " + what + "|" +param1+"|"+ double2+"|" + double3);
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putDouble("doubleParam2", double2);
        bundle.putDouble("doubleParam3", double3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    /**
     * Two-int form, the target of the option, resource and interface wrappers; unlike the
     * single-int form it does not log.
     */
    private boolean sendMessage(int what, int param1, int param2)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    private boolean sendMessage(int what, int param1, float value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putFloat("value", value);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendResourceMessage(int messageId, String param1){
        return sendMessage(5897, messageId, param1);
    }

    private boolean sendMessage(int what, int param1, String SparamOne)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1",param1);
        bundle.putString("stringParam1", SparamOne);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    private boolean sendMessage(int what, int param1, String SparamOne, String SparamTwo)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1",param1);
        bundle.putString("stringParam1", SparamOne);
        bundle.putString("stringParam2", SparamTwo);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Wait-position sender: refuses null, then stamps the auto-charge level from settings onto the
     * object before sending, so every wait position carries the current setting.
     */
    private boolean sendMessage(int what, int param1, RpRobotWaitPosition param2)
    {
        if(param2 == null){
            return false;
        }

        RobotSettingManager rSettingMgr = RobotSettingManager.getInstance();

        // The setting is read as a string with default "20", so a missing key and a value of "20"
        // give the same result.
        String sAutoCharge = rSettingMgr.get("autochargelevel", "20");

        int nAutoCharge = 20;

        // A non-numeric setting such as "abc" raises NumberFormatException and falls back to 20;
        // "35" gives 35.
        try{
            nAutoCharge = Integer.parseInt(sAutoCharge);

        }catch(NumberFormatException e) {
            nAutoCharge = 20;
            Log.e(TAG, "NumberFormatException! at parseInt autoCharge");
        }

        // Inject AutoCharge power level from settings
        param2.setAutoChargeLevel(nAutoCharge);

        // The object given by the caller is the one modified and parcelled, so the caller sees the
        // auto-charge level after this returns.
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putParcelable("RpRobotWaitPosition", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, RpRobotStatus param2)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putParcelable("RobotStatus", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, ElevatorExtension param2)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putParcelable("ElevatorExtension", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Position senders set the class loader before adding the Parcelable; the key is "posXYDeg"
     * for two-dimensional and "posXYZDeg" for three-dimensional positions.
     */
    private boolean sendMessage(int what, int param1, PosXYDeg param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYDeg.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("posXYDeg", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, PosXYZDeg param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYDeg.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("posXYZDeg", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Four-argument position form: the first int is the Message what, the second goes in "param1"
     * and the third in "param2", as used by the elevator entry and exit calls.
     */
    private boolean sendMessage(int LGmessageID, int serviceMsgID, int param1, PosXYDeg param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYDeg.class.getClassLoader());
        bundle.putInt("param1", serviceMsgID);
        bundle.putInt("param2", param1);
        bundle.putParcelable("posXYDeg", param2);

        Message msg = Message.obtain(null, LGmessageID);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int LGmessageID, int serviceMsgID, int param1, PosXYZDeg param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYZDeg.class.getClassLoader());
        bundle.putInt("param1", serviceMsgID);
        bundle.putInt("param2", param1);
        bundle.putParcelable("posXYZDeg", param2);

        Message msg = Message.obtain(null, LGmessageID);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }
    /**
     * Same layout with a double "param2", which is stored with putDouble under the key that other
     * overloads use for an int.
     */
    private boolean sendMessage(int LGmessageID, int serviceMsgID, double param1, PosXYZDeg param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYZDeg.class.getClassLoader());
        bundle.putInt("param1", serviceMsgID);
        bundle.putDouble("param2", param1);
        bundle.putParcelable("posXYZDeg", param2);

        Message msg = Message.obtain(null, LGmessageID);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Two doubles go in "doubleParam2" and "doubleParam3" next to the position.
     */
    private boolean sendMessage(int LGmessageID, int serviceMsgID, double param1, double param2, PosXYZDeg param3)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(PosXYZDeg.class.getClassLoader());
        bundle.putInt("param1", serviceMsgID);
        bundle.putDouble("doubleParam2", param1);
        bundle.putDouble("doubleParam3", param2);
        bundle.putParcelable("posXYZDeg", param3);

        Message msg = Message.obtain(null, LGmessageID);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Interface form for the POI moves: inner id, double speed and POI id string.
     */
    private boolean sendInterfaceMessage(int serviceMsgID, double param1, String param2)
    {
        return sendMessage(5898, serviceMsgID, param1, param2);
    }

    /**
     * Puts the double under "doubleParam1", whereas most other overloads start their double keys
     * at "doubleParam2".
     */
    private boolean sendMessage(int messageId, int constantId, double param1, String param2)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", constantId);
        bundle.putDouble("doubleParam1", param1);
        bundle.putString("stringParam1", param2);

        Message msg = Message.obtain(null, messageId);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendInterfaceMessage(int serviceMsgID, double param1, String param2, LppOption param3)
    {
        return sendMessage(5898, serviceMsgID, param1, param2, param3);
    }

    /**
     * Adds the LppOption under "lppOption" to the same key layout as the form above.
     */
    private boolean sendMessage(int messageId, int constantId, double param1, String param2, LppOption option)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", constantId);
        bundle.putDouble("doubleParam1", param1);
        bundle.putString("stringParam1", param2);
        bundle.putParcelable("lppOption", option);
        Message msg = Message.obtain(null, messageId);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * List form with a double: the total length goes in "doubleParam2" and the list under
     * "arrayList"; used by doCruise.
     */
    private boolean sendMessage(int what, int param1, double double2,  ArrayList<? extends Parcelable> arrayList)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putDouble("doubleParam2", double2);
        bundle.putParcelableArrayList("arrayList", arrayList);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }
    /**
     * List form with two ints in "param1" and "param2".
     */
    private boolean sendMessage(int what, int param1, int param2, ArrayList<? extends Parcelable> arrayList)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putParcelableArrayList("arrayList", arrayList);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    private boolean sendMessage(int what, int param1, int param2, PathMsg param3 )
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putParcelable("pathMsg", param3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, GlobalPathPlanParam param2 )
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(GlobalPathPlanParam.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("globalPathPlanParam", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, PathMsg param2 )
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(GlobalPathPlanParam.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("pathMsg", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Minimal list form: "param1" plus "arrayList", used for route, cruise-path and
     * multi-global-path requests inside message 5893.
     */
    private boolean sendMessage(int what, int param1, ArrayList<? extends Parcelable> arrayList )
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putParcelableArrayList("arrayList", arrayList);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, MapInfo param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(MapInfo.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("mapInfo", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    private boolean sendMessage(int what, int param1, MapInfo3D param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(MapInfo.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("mapInfo3D", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }
    private boolean sendMessage(int what, int param1, SLAMMapping param2)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putParcelable("slammapping", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, int param2, int value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putInt("value", value);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, int param2, float value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putFloat("value", value);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, int param2, double value)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putDouble("value", value);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Calls toString on the offset for the log line before the Bundle is built.
     */
    private boolean sendMessage(int what, int param1, ElevatorOffset param2){
        Log.d(TAG, "sendMessage : " + what + "|" + param1 + "|" + param2.toString());
        Bundle bundle = new Bundle();
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("ElevatorOffset", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * DrivingOption and DrivingSubOption senders differ only in the Bundle key and class loader;
     * paramId arrives as param1.
     */
    private boolean sendMessage(int what, int param1, DrivingOption param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(DrivingOption.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("DrivingOption", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    private boolean sendMessage(int what, int param1, DrivingSubOption param2)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(DrivingSubOption.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putParcelable("DrivingSubOption", param2);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Elevator option form: "param1", "param2" and the option under "ElevatorOption".
     */
    private boolean sendMessage(int what, int param1, int param2, ElevatorOption param3)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(ElevatorOption.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putParcelable("ElevatorOption", param3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Option wrapper for the auto-door option: outer 5896, with the inner id and value in "param1"
     * and "param2".
     */
    private boolean sendOptionMessage(int what, int param1, DrivingAutodoorOption param2)
    {
        return sendMessage(5896, what, param1, param2);
    }

    private boolean sendMessage(int what, int param1, int param2, DrivingAutodoorOption param3)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(DrivingAutodoorOption.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putParcelable("DrivingAutodoorOption", param3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * The argument named LGmessageID is stored as "param1" and serviceMsgID as "param2", inside
     * outer message 5898.
     */
    private boolean sendInterfaceMessage(int LGmessageID, int serviceMsgID, ObstacleArea obstacleArea)
    {
        return sendMessage(5898, LGmessageID, serviceMsgID, obstacleArea);
    }

    private boolean sendMessage(int what, int param1, int param2, ObstacleArea param3){
        Bundle bundle = new Bundle();
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.putInt("param1", param1);
        bundle.putInt("param2", param2);
        bundle.putParcelable("ObstacleArea", param3);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }

    /**
     * Sends only the MappingInfo under key "info", with no int parameters.
     */
    private boolean sendMessage(int what, MappingInfo info)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(MappingInfo.class.getClassLoader());
        bundle.putParcelable("info", info);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }


    /**
     * Resource wrapper for map files: outer 5897 with the inner id as "param1".
     */
    private boolean sendResourceMessage(int what, MultiMapInfo mapInfo){
        return sendMessage(5897, what, mapInfo);
    }

    private boolean sendMessage(int what, int param1, MultiMapInfo mapInfo)
    {
        Bundle bundle = new Bundle();
        bundle.setClassLoader(MultiMapInfo.class.getClassLoader());

        bundle.putInt("param1", param1);
        bundle.putParcelable("MultiMapInfo", mapInfo);

        Message msg = Message.obtain(null, what);
        msg.setData(bundle);
        return lgRobotManager.sendMessage(msg);
    }
    /**
     * Entry point for every reply on the ids this object listens for. It reads "param1" and
     * "param2" once, then dispatches on msg.what and, within most branches, on "param1". Each case
     * reads its own typed values and calls a listener only if that listener is set; unknown outer
     * ids fall through silently.
     */
    @Override
    public void onMessage(Message msg) {
        // A null message is ignored; the Bundle from getData is used without a null check below.
        if (msg == null) return;
        Bundle bundle = msg.getData();

        // Class loaders must be set before any getParcelable call so the Bundle can unparcel the
        // platform data types read in the cases below.
        bundle.setClassLoader(PosXYDeg.class.getClassLoader());
        bundle.setClassLoader(NaviStatus.class.getClassLoader());
        bundle.setClassLoader(SLAMPos.class.getClassLoader());
        bundle.setClassLoader(Path.class.getClassLoader());
        bundle.setClassLoader(LocalMap.class.getClassLoader());
        bundle.setClassLoader(DrivingMode.class.getClassLoader());
        bundle.setClassLoader(DrivingOption.class.getClassLoader());
        bundle.setClassLoader(DrivingSubOption.class.getClassLoader());
        bundle.setClassLoader(ElevatorOption.class.getClassLoader());
        bundle.setClassLoader(ElevatorOffset.class.getClassLoader());
        bundle.setClassLoader(ElevatorHeight.class.getClassLoader());
        bundle.setClassLoader(DrivingAutodoorOption.class.getClassLoader());
        bundle.setClassLoader(Sensor3DCalibration.class.getClassLoader());
        bundle.setClassLoader(CameraRecoveryInfo.class.getClassLoader());
        bundle.setClassLoader(SlamLostPosInfo.class.getClassLoader());
        bundle.setClassLoader(MultiMapInfo.class.getClassLoader());


        // Missing keys read as 0, so replies without "param2" give 0 to callbacks that take it.
        int param1 = bundle.getInt("param1");
        int param2 = bundle.getInt("param2");

        switch (msg.what) {
            // Branch 5889 handles status replies; within it "param1" selects the payload and
            // callback.
            case 5889: {
                switch (param1) {
                    case 6159: {
                        VersionInfo versionInfo = bundle.getParcelable("versionInfo");
                        if (versionInfo != null) {
                            Log.d(TAG, "EXTERN_NAVI_VERSION="+versionInfo.toString());
                            if (listener != null) {
                                listener.onVersion(versionInfo);
                            }
                        } else {
                            Log.e(TAG, "EXTERN_NAVI_VERSION versionInfo is null");
                        }
                    }
                    break;
                    // Status case 6165 may carry NaviStatus, NaviStatus2 or both; each present one
                    // is delivered separately, and a missing one is skipped without logging.
                    case 6165: {
                        NaviStatus naviStatus = bundle.getParcelable("naviStatus");
                        if (naviStatus != null) {
                            if (listener != null) {
                                listener.onNaviStatusResult(naviStatus);
                            }
                        }

                        // Checked independently of naviStatus, so a reply carrying only
                        // NaviStatus2 still reaches onNaviStatus2Result.
                        NaviStatus2 naviStatus2 = bundle.getParcelable("naviStatus2");
                        if(naviStatus2 != null) {
                            if (listener != null) {
                                listener.onNaviStatus2Result(naviStatus2);
                            }
                        }
                    }
                    break;
                    // Case 6187 delivers only NaviStatus and, unlike 6165, logs when it is absent.
                    case 6187: {
                        NaviStatus naviStatus = bundle.getParcelable("naviStatus");
                        if (naviStatus != null) {
                            if (listener != null) {
                                listener.onNaviStatusResult(naviStatus);
                            }
                        } else {
                            Log.e(TAG, "onMessage()::naviStatus is null");
                        }
                    }
                    break;
                    case 6193: {
                        if (listener != null) {
                            listener.onWakeup(param1);
                        }
                    }
                    break;
                    case 6203: {
                        Sensor3DCalibration sensor3DCalibration = bundle.getParcelable("Sensor3DCalibration");

                        if(listener != null) {
                            listener.onCalDataResponse(sensor3DCalibration);
                        }
                    }
                    break;
                    // Case 10511 delivers the 3D SLAM position and logs when it is missing.
                    case 10511: {
                        SLAM3DPos slamPos3 = bundle.getParcelable("slam3DPos");
                        if (slamPos3 != null) {
                            if (listener != null) {
                                listener.onSLAM3DResult(slamPos3);
                            }
                        } else {
                            Log.e(TAG, "onMessage()::slamPos3 is null");
                        }
                    }
                    break;
                    // The marker status defaults to 0 when absent and is passed with the case id.
                    case 10543: {
                        int markerId = bundle.getInt("markerStatus",0);

                        if (listener != null) {
                            listener.onMarkerStatus(param1,markerId);
                        }
                    }
                    break;
                    // The lost-position and wheel-slip alerts, 10558 and 10559, read the same
                    // "slamLostPosInfo" key and differ only in the callback.
                    case 10558: {
                        SlamLostPosInfo slamLostPosInfo = bundle.getParcelable("slamLostPosInfo");
                        if (slamLostPosInfo != null) {
                            Log.d(TAG, "SLAM_SRV_LOST_POSITION_ALERT=" + slamLostPosInfo);

                            if (listener != null) {
                                listener.onSlamLostPos(param1, slamLostPosInfo);
                            }
                        } else {
                            Log.e(TAG, "cameraRecoveryInfo is null");
                        }
                    }
                    break;
                    case 10559: {
                        SlamLostPosInfo slamLostPosInfo = bundle.getParcelable("slamLostPosInfo");
                        if (slamLostPosInfo != null) {
                            Log.d(TAG, "SLAM_SRV_WHEEL_SLIP_ALERT=" + slamLostPosInfo);

                            if (listener != null) {
                                listener.onSlamWheelSlipPos(param1, slamLostPosInfo);
                            }
                        } else {
                            Log.e(TAG, "cameraRecoveryInfo is null");
                        }
                    }
                    break;
                    // Case 15616 delivers camera recovery info with the case id.
                    case 15616: {
                        CameraRecoveryInfo cameraRecoveryInfo = bundle.getParcelable("cameraRecoveryInfo");
                        if (cameraRecoveryInfo != null) {
                            Log.d(TAG, "CAMERA_SERVICE_EXT_PUBLISH_RECOVERY_INFO=" + cameraRecoveryInfo.toString());
                            if (listener != null) {
                                listener.onCameraRecoveryResult(param1, cameraRecoveryInfo);
                            }
                        } else {
                            Log.e(TAG, "cameraRecoveryInfo is null");
                        }
                    }
                    break;
                    case 38411: {
                        ActionStatus actionStatus = bundle.getParcelable("actionStatus");
                        if (actionStatus != null) {
                            if (listener != null) {
                                listener.onActionStatusResult(actionStatus);
                            }
                        } else {
                            Log.e(TAG, "onMessage()::actionStatus is null");
                        }
                    }
                    break;
                    // Sets no callback; it only clears the lineup flag so that the next robot
                    // status built for case 5893/73986 reports unavailable.
                    case 73990: {
                        mMultiLineupAvailable = false;
                    }
                    break;
                    // The status defaults to -1 when the reply lacks "status".
                    case 73991: {
                        int status = bundle.getInt("status", -1);
                        if (listener != null) {
                            listener.onLineUpStatus(param1, status);
                        }
                    }
                    break;
                }
            }
            break;
            // Branch 5891: obstacle detection; 81925 reports the reply's distance and 81926
            // reports distance 0.
            case 5891: {
                switch (param1) {
                    case 81925: {
                        int distance = bundle.getInt("distance");
                        if (listener != null) {
                            listener.onOBSDetectionResult(param1, distance);
                        }
                    }
                    break;
                    case 81926: {
                        if (listener != null) {
                            listener.onOBSDetectionResult(param1, 0);
                        }
                    }
                    break;
                }
            }
            break;
            // Branch 5893 handles navigation events. Its default case forwards every unlisted
            // "param1" to onNavigationEvent, so new event ids reach the listener without code
            // changes here.
            case 5893: {
                switch (param1) {
                    case 6183: {
                        if (listener != null) {
                            listener.onMultiGlobalPath(param1, param2);
                        }
                    }
                    break;
                    // Robot status is built only when collisionInfoListener is set, so without one
                    // the reply is dropped and the lineup flag is not reset.
                    case 73986: {
                        if (collisionInfoListener != null) {

                            RpCurrentStatus rpCurrentStatus  = bundle.getParcelable("CurrentStatus");

                            // Bundle.getDouble returns 0.0 when the key is missing, and autoboxing
                            // wraps that value.
                            Double  batteryLevel = bundle.getDouble("BatteryLevel");

                            // A missing status is reported through onError with code -1 instead of
                            // a status.
                            if(rpCurrentStatus != null) {
                                collisionInfoListener.onRobotStatus(getRpRobotStatus(rpCurrentStatus, batteryLevel));
                            } else {
                                collisionInfoListener.onError(-1, "Get currentStatus msg is null from Navi Engine");
                            }
                        }
                    }
                    break;
                    case 81922: {
                        if (listener != null) {
                            listener.onColaStatusChanged(param2);
                        }
                    }
                    break;
                    // Route answers are delivered even when the list is null; the listener must
                    // handle a null list.
                    case 81945: {
                        Log.e(TAG, "EXTERN_NAVI_EVENT_RESPONSE_ROUTE_AVAILABLE");
                        ArrayList<SimplePoi> simplePois = bundle.getParcelableArrayList("arrayList");

                        if (listener != null) {
                            listener.onResponseRouteAvailable(simplePois);
                        }
                    }
                    break;
                    case 81947: {
                        Log.e(TAG, "EXTERN_NAVI_EVENT_RESPONSE_ROUTE_OPTIMIZATION");
                        ArrayList<SimplePoi> simplePois = bundle.getParcelableArrayList("arrayList");

                        if (listener != null) {
                            listener.onResponseRouteOptimization(simplePois);
                        }
                    }
                    break;
                    // Cruise paths are forwarded only when present and when cruiseListener is set.
                    case 81982: {
                        ArrayList<PosXYZDeg> paths = bundle.getParcelableArrayList("arrayList");
                        if (paths != null) {
                            if (cruiseListener != null) {
                                Log.i(TAG, "EXTERN_NAVI_EVENT_CRUISE_PATH path.size()=" + paths.size());
                                cruiseListener.onCruisePath(paths);
                            }
                        }
                    }
                    break;
                    case 81984: {
                        NaviActionInfo naviActionInfo = bundle.getParcelable("NaviActionInfo");
                        if (listener != null) {
                            listener.onNaviActionInfo(naviActionInfo);
                        }
                    }
                    break;
                    // Two auto-door events share this handler; the case id is passed so the
                    // listener can tell them apart, and the POI id defaults to "".
                    case 82011:
                    case 82014: {
                        String poiId = bundle.getString("poiId", "");
                        Log.i(TAG, "AUTO_DOOR message=" + param1 + "poiId=" + poiId);

                        if (autoDoorListener != null)
                            autoDoorListener.onAutoDoorEvent(param1,poiId);
                    }
                    break;
                    // Height detection is delivered only when its payload is present.
                    case 82018: {
                        HeightDetectInfo heightDetectInfo = bundle.getParcelable("HeightDetectInfo");
                        if (listener != null && heightDetectInfo != null) {
                            listener.onHeightDetect(heightDetectInfo);
                        }
                    }
                    break;
                    case 82023: {
                        ArrayList<String> pathList = bundle.getStringArrayList("arrayList");
                        if (listener != null) {
                            listener.onPOIPathList(pathList);
                        }
                    }
                    break;
                    // Three SLAM-type ids share this handler and pass "param1" and "param2"
                    // through.
                    case 10537:
                    case 10538:
                    case 10539: {
                        if (listener != null) {
                            listener.onSlamType(param1, param2);
                        }
                    }
                    break;
                    case 81941: {
                        ActionStatus actionStatus = bundle.getParcelable("actionStatus");
                        if (listener != null) {
                            listener.onActionStatusResult(actionStatus);
                        }
                    }
                    break;
                    // Error replies default every missing field to 0 or "", so the listener always
                    // gets non-null values.
                    case 81942: {
                        Log.e(TAG, "EXTERN_NAVI_EVENT_ERROR");
                        int errorID = bundle.getInt("errorID",0);
                        String errorString = bundle.getString("errorString", "");
                        int errorInfo = bundle.getInt("errorInfo",0);
                        int errorReason = bundle.getInt("errorReason",0);
                        if (listener != null) {
                            listener.onErrorInfoReason(errorID, errorString, errorInfo,errorReason);
                        } else {
                            Log.w(TAG, "listener is null");
                        }
                    }
                    break;
                    // These acceptance ids share one handler, and NaviAcceptInfo may be null when
                    // the reply lacks it.
                    case 81962:
                    case 81963:
                    case 81964:
                    case 81965:
                    case 81966:
                    case 81967:
                    case 81968:
                    case 81969:
                    case 81970:
                    case 81971:
                    case 81972:
                    case 81973:
                    case 81977:
                    case 81978: {
                        NaviAcceptInfo naviAcceptInfo = bundle.getParcelable("NaviAcceptInfo");

                        if (listener != null) {
                            listener.onAccept(param1, naviAcceptInfo);
                        }
                    }
                    break;
                    // Covers every unlisted 5893 event, including action-status ids other than
                    // 81941; actionStatus may be null.
                    default: {
                        // Any other event is forwarded as a generic navigation event
                        ActionStatus actionStatus = bundle.getParcelable("actionStatus");
                        if (listener != null) {
                            listener.onNavigationEvent(param1, actionStatus);
                        }
                    }
                    break;
                }
            }
            break;
            // Elevator replies use the same outer id as the elevator event requests, with the
            // event in "param1".
            case 5894: {
                Elevator elevator = bundle.getParcelable("Elevator");
                if (listener != null) {
                    listener.onElevatorEvent(param1, elevator);
                }
            }
            break;
            // The mapping reply reads key "MappingInfo", while the request sent the object under
            // key "info".
            case 5895: {
                MappingInfo mappingStatus = bundle.getParcelable("MappingInfo");
                if (listener != null) {
                    listener.onMappingResult(mappingStatus);
                }
            }
            break;
            // Branch 5896 returns option values to drivingOptionListener; most cases forward only
            // a non-null payload.
            case 5896: {
                switch (param1) {
                    // Elevator height is the only option case that logs a missing payload.
                    case 6181: {
                        ElevatorHeight elevatorHeight = bundle.getParcelable("ElevatorHeight");
                        if (elevatorHeight != null) {
                            Log.d(TAG, "EXTERN_NAVI_ELEVATOR_HEIGHT="+elevatorHeight.toString());
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingElevatorHeight(elevatorHeight);
                            }
                        } else {
                            Log.e(TAG, "EXTERN_NAVI_ELEVATOR_HEIGHT : elevatorHeight is null");
                        }
                    }
                    break;
                    case 6185: {
                        DrivingOption dOption = bundle.getParcelable("DrivingOption");
                        if (dOption != null) {
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingOption(dOption);
                            }
                        }
                    }
                    break;

                    case 6187: {
                        DrivingSubOption dSubOption = bundle.getParcelable("DrivingSubOption");
                        if (dSubOption != null) {
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingSubOption(dSubOption);
                            }
                        }
                    }
                    break;

                    case 6189: {
                        ElevatorOption elevatorOption = bundle.getParcelable("ElevatorOption");
                        if (elevatorOption != null) {
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingElevatorOption(elevatorOption);
                            }
                        }
                    }
                    break;

                    // TOF config is an int defaulting to -1 when absent, and is forwarded even
                    // then.
                    case 6211: {
                        int value = bundle.getInt("value", -1);
                        if (drivingOptionListener != null) {
                            drivingOptionListener.onDrivingTofControlConfig(value);
                        }
                    }
                    break;

                    case 81994: {
                        DrivingMode dOption = bundle.getParcelable("DrivingMode");
                        if (dOption != null) {
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingMode(dOption);
                            }
                        }
                    }
                    break;

                    case 82025: {
                        DrivingAutodoorOption dOption
                                = bundle.getParcelable("DrivingAutodoorOption");
                        if (dOption != null) {
                            if (drivingOptionListener != null) {
                                drivingOptionListener.onDrivingAutodoorOption(dOption);
                            }
                        }
                    }
                    break;
                }
            }
            break;
            // Branch 5897 handles resource results for navigationResourceListener.
            case 5897 : {
                switch(param1) {
                    case 82003: {
                        MultiMapInfo ret = bundle.getParcelable("MultiMapInfo");
                        Log.d(TAG, "EXTERN_NAVI_RESOURCE_MAP_EXIST : ret = "+ret);
                        if (navigationResourceListener != null) {
                            navigationResourceListener.onUpdateMapExist(ret);
                        }
                        break;
                    }
                    case 82004: {
                        MultiMapInfo mapInfo = bundle.getParcelable("MultiMapInfo");

                        if (navigationResourceListener != null) {
                            navigationResourceListener.onUpdateMapResult(mapInfo);
                        }
                        break;
                    }
                    // The result flag is read but not forwarded to any listener.
                    case 82008: {
                        bundle.getBoolean("ResourceResult");
                        break;
                    }
                    case 82010: {
                        DeleteLocalDataInfo deleteLocalDataInfo = bundle.getParcelable("DeleteLocalDataInfo");
                        if (navigationResourceListener != null) {
                            navigationResourceListener.onDeleteLocalDataResult(deleteLocalDataInfo);
                        }
                        break;
                    }
                    // Passes both the case id and the int result, which reads as 0 when absent.
                    case 82028: {
                        int ret = bundle.getInt("ResourceResult");
                        if (navigationResourceListener != null) {
                            navigationResourceListener.onEngineUpdateResult(param1, ret);
                        }
                        break;
                    }
                }
            }break;
        }
    }

    /**
     * Returns true without sending any message.
     */
    public boolean doHomingEx() {
        return true;
    }

    /**
     * Node-list overload; it returns true without touching the POI database or sending anything,
     * unlike the position overloads.
     */
    public boolean doMoveToGoalEx(ArrayList<Node> goalPos) {
        return true;
    }

    /**
     * Does nothing; no registration or resource is released here.
     */
    public void doTerminate() {
    }

    /**
     * Returns true without sending the value.
     */
    public boolean setMoveToGoalMaxTVelParam(float value) {
        return true;
    }

}
