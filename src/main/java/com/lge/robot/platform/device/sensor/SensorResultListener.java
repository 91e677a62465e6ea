/*
 * Defines the callbacks SensorManager reports through, plus two enums: Sensor, whose size tells
 * SensorManager how many status entries a reply holds, and ResponseResult, a table of control
 * response codes.
 */
package com.lge.robot.platform.device.sensor;

import com.lge.robot.platform.BaseResultListener;
import com.lge.robot.platform.data.LaserDiagnosisData;
import com.lge.robot.platform.data.SensorStatus;

public interface SensorResultListener extends BaseResultListener {
	
	public enum Sensor {
		NAVI_PC(1), 
		MICOM(1), 
		IMU(1), 
		BUMPER(2), 
		WHEEL_MOTOR(2), 
		WHEEL_BRAKE(2), 
		LIDAR(1), 
		SENSOR3D(2), 
		SONAR(1), 
		/**
		 * A size of 0 means SensorManager.setOnStatus delivers no status for these sensors.
		 */
		SAFETY_LIDAR(0),
		VSLAM(0), 
		EMERGENCY(1),
		MAGNETIC(4),
		FAN_MOTOR(2),
		WHEEL_STATUS(2),
		WHEEL_VELOCITY(2),
		LIDAR_STO(1),
		LOCALIZATION(1);
		
		private int size;
		private Sensor(int size) {
			this.size = size;
		}
		public int getSize() {
			return this.size;
		}
	}
	
	public enum ResponseResult {
		
		eSENSOR_RESPONSE_OK(0),
		eSENSOR_RESPONSE_RESET_CMD_FAIL(1),
		eSENSOR_RESPONSE_RESET_NOT_INITIALIZED(2),
		eSENSOR_RESPONSE_CAL_NO_FILE(3),
		eSENSOR_RESPONSE_CAL_NO_DATA(4),
		eSENSOR_RESPONSE_CAL_NOT_ACCEPT(5);

		private final int value;
		private ResponseResult(int value) {
			this.value = value;
		}
		public int getValue() {
			return value;
		}
		/**
		 * Indexes by declaration order, which matches getValue because the values run 0 to 5 in
		 * order; any other int throws ArrayIndexOutOfBoundsException.
		 */
		public static ResponseResult getResponseFromInt(int value) {
			return values()[value];
		}
		
	}
	
	void onStatus(Sensor sensor, SensorStatus[] status);
	
	/**
	 * The runtime type of data depends on the sensor: for example, Integer for MAGNETIC and
	 * LidarData for LIDAR.
	 */
	void onData(Sensor sensor, Object data);

	void onControlResponse(Sensor response, int enable, int result, LaserDiagnosisData Data);

	void onResponse(Sensor sensor, int response, int result);
	
	
}
