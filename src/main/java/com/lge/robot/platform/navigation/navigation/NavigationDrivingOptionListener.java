/*
 * Callback interface for driving-configuration results: option, sub-option, mode, an integer TOF
 * control config, autodoor, elevator option and elevator height. Every method has an empty default
 * body, so an implementer overrides only the results it consumes.
 */
package com.lge.robot.platform.navigation.navigation;

import com.lge.robot.platform.BaseResultListener;
import com.lge.robot.platform.data.DrivingAutodoorOption;
import com.lge.robot.platform.data.DrivingMode;
import com.lge.robot.platform.data.DrivingOption;
import com.lge.robot.platform.data.DrivingSubOption;
import com.lge.robot.platform.data.ElevatorHeight;
import com.lge.robot.platform.data.ElevatorOption;

/**
 * Extends BaseResultListener, so implementers also inherit the result callbacks that base
 * declares.
 */
public interface NavigationDrivingOptionListener extends BaseResultListener {

    default void onDrivingOption(DrivingOption option) {
    }

    default void onDrivingSubOption(DrivingSubOption option) {
    }

    default void onDrivingMode(DrivingMode mode) {
    }

    default void onDrivingTofControlConfig(int config) {
    }

    default void onDrivingAutodoorOption(DrivingAutodoorOption option) {
    }

    default void onDrivingElevatorOption(ElevatorOption option) {
    }

    default void onDrivingElevatorHeight(ElevatorHeight height) {
    }
}
