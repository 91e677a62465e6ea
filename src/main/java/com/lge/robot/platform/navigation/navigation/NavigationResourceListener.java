/*
 * Callback interface for map update results, map existence, engine update outcomes given as two
 * ints, and local data deletion; all four methods default to doing nothing.
 */
package com.lge.robot.platform.navigation.navigation;

import com.lge.robot.platform.BaseResultListener;
import com.lge.robot.platform.data.DeleteLocalDataInfo;
import com.lge.robot.platform.data.MultiMapInfo;

public interface NavigationResourceListener extends BaseResultListener {

	default void onUpdateMapResult(MultiMapInfo value) {
	}

	default void onUpdateMapExist(MultiMapInfo value) {
	}

	default void onEngineUpdateResult(int engine, int result) {
	}

    default void onDeleteLocalDataResult(DeleteLocalDataInfo result){}
}
