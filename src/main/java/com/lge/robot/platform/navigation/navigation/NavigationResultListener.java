/*
 * Callback interface covering versions, wakeup, command acceptance, errors, SLAM poses, path
 * plans, navigation status, mapping, obstacle, elevator, marker and camera events. Every method
 * has an empty default body, so a listener overrides only the events it cares about, and any event
 * it leaves alone is dropped without effect. onError overrides the base listener's method with a
 * no-op. onErrorInfo and onErrorInfoReason add one or two integer parameters to the code and
 * message.
 */
package com.lge.robot.platform.navigation.navigation;

import com.lge.robot.platform.BaseResultListener;
import com.lge.robot.platform.data.ActionStatus;
import com.lge.robot.platform.data.CameraRecoveryInfo;
import com.lge.robot.platform.data.DeleteLocalDataInfo;
import com.lge.robot.platform.data.Elevator;
import com.lge.robot.platform.data.HeightDetectInfo;
import com.lge.robot.platform.data.LocalMap;
import com.lge.robot.platform.data.MappingInfo;
import com.lge.robot.platform.data.NaviAcceptInfo;
import com.lge.robot.platform.data.NaviActionInfo;
import com.lge.robot.platform.data.NaviStatus;
import com.lge.robot.platform.data.NaviStatus2;
import com.lge.robot.platform.data.Node;
import com.lge.robot.platform.data.Path;
import com.lge.robot.platform.data.SLAM3DPos;
import com.lge.robot.platform.data.SLAMPos;
import com.lge.robot.platform.data.Sensor3DCalibration;
import com.lge.robot.platform.data.SimplePoi;
import com.lge.robot.platform.data.SlamLostPosInfo;
import com.lge.robot.platform.data.VersionInfo;

import java.util.ArrayList;

/**
 * 
 * Service에서 발생되는 이벤트를 전달하는 콜백
 * 
 */
public interface NavigationResultListener extends BaseResultListener {
	/* common */
	default void onVersion(VersionInfo value) {
	}

	default void onMapVersion(VersionInfo value) {
	}

	default void onWakeup(int wakeup) {
	}

	/**
	 * Receives an integer id together with the accept details.
	 */
	default void onAccept(int nContID, NaviAcceptInfo value) {
	}

	default void onNavigationEvent(int event, ActionStatus value){
    }

	/* nav error */

	@Override
	default void onError(int errCode, String msg) {
	}

	/**
	 * A separate method from onError, so a listener that overrides only onError does not see calls
	 * made to this variant or to onErrorInfoReason.
	 */
	default void onErrorInfo(int errCode, String msg, int param) {
	}

	default void onErrorInfoReason(int errCode, String msg, int param, int param2) {
	}

	/* get result */

	default void onSLAMResult(SLAMPos value) {
	}

	default void onMeterage(double len) {
	}

	default void onElevatorEvent(int event, Elevator elevator) {
	}

	default void onPOIPathList(ArrayList<String> value) {
	}

	default void onActionStatusResult(ActionStatus value) {
	}

	/**
	 * Lost position and wheel slip share the SlamLostPosInfo payload, each paired with an int
	 * event.
	 */
	default void onSlamLostPos(int event, SlamLostPosInfo value) {
	}

	default void onSlamWheelSlipPos(int event, SlamLostPosInfo value) {
	}

	default void onNaviStatusResult(NaviStatus value) {
	}

	default void onNaviStatus2Result(NaviStatus2 value) {
	}

	/**
	 * The two path-plan callbacks differ only in payload: a list of Path here, a list of Node in
	 * onGlobalPathPlanResult2.
	 */
	default void onGlobalPathPlanResult(ArrayList<Path> value) {
	}

	default void onGlobalPathPlanResult2(ArrayList<Node> value) {
	}

	default void onLocalMapDataResult(LocalMap value) {
	}

    /**
     * NavigationResourceListener declares the same default method. A class implementing both
     * interfaces must override it itself, because Java rejects the two conflicting defaults.
     */
    default void onDeleteLocalDataResult(DeleteLocalDataInfo result){}

	default void onSLAM3DResult(SLAM3DPos value) {
	}

	default void onCalDataResponse(Sensor3DCalibration value) {
	}

	/* event */
	default void onSlamType(int event, int param) {
	}

	default void onMappingResult(MappingInfo value) {
	}

	default void onOBSDetectionResult(int event, int param) {
	}

	default void onLineUpStatus(int status, int param) {
	}

	default void onMultiGlobalPath(int nType, int nErr) {
	}

	default void onColaStatusChanged(int status) {
	}

	default void onNaviActionInfo(NaviActionInfo value) {
	}

	default void onHeightDetect(HeightDetectInfo value) {
	}

	default void onCameraRecoveryResult(int event, CameraRecoveryInfo value) {
	}

	default void onMarkerStatus(int event, int param) {
	}

	/**
	 * Route optimization and route availability responses both deliver lists of SimplePoi.
	 */
	default void onResponseRouteOptimization(ArrayList<SimplePoi> value){

	}

	default void onResponseRouteAvailable(ArrayList<SimplePoi> value){

	}
}
