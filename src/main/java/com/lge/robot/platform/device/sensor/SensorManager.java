/*
 * Wraps the robot manager's message channel for sensor queries, plus a few system-service calls.
 * Callers use one-way request methods. Each posts a Message with a fixed what code, and sometimes
 * an arg1 or bundle, through the shared LGRobotManager singleton. Replies come back into
 * onMessage, which maps each reply code to a Sensor and passes it to setOnStatus or setOnData.
 * Those helpers unmarshal Parcelables from the reply bundle, turn DeviceStatus records into
 * SensorStatus objects and forward them to the single SensorResultListener, which must be set
 * before replies arrive. The tray, detection and camera-address methods skip the channel and call
 * system services through a lazily cached context.
 */
package com.lge.robot.platform.device.sensor;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.lge.robot.platform.LGRobotManager;
import com.lge.robot.platform.LGRobotMessageListener;
import com.lge.robot.platform.Log;
import com.lge.robot.platform.data.BumperData;
import com.lge.robot.platform.data.DeviceStatus;
import com.lge.robot.platform.data.IMUData;
import com.lge.robot.platform.data.LidarData;
import com.lge.robot.platform.data.LidarSTOStatus;
import com.lge.robot.platform.data.MicomStatus;
import com.lge.robot.platform.data.MultiSonarData;
import com.lge.robot.platform.data.Sensor3DData;
import com.lge.robot.platform.data.SensorStatus;
import com.lge.robot.platform.data.SonarData;
import com.lge.robot.platform.data.WheelStatus;
import com.lge.robot.platform.data.WheelVelocity;
import com.lge.robot.platform.device.sensor.SensorResultListener.Sensor;
import com.lge.systemservice.core.IpCamManager;
import com.lge.systemservice.core.LGContext;
import com.lge.systemservice.core.TofSensorManager;

import java.util.ArrayList;

public class SensorManager implements LGRobotMessageListener {
	/**
	 * Lidar identifiers that callers pass as the lidarId argument of the diagnosis, reset and
	 * calibration requests.
	 */
	public static final int LIDAR_ID_FRONT_NAVI = 0;
	public static final int LIDAR_ID_REAR_SAFETY = 1;
	public static final int LIDAR_ID_FRONT_CLIFF = 2;
	public static final int LIDAR_ID_REAR_CLIFF = 3;
	public static final int LIDAR_ID_FRONT_SAFETY = 4;

	private static final String TAG = SensorManager.class.getSimpleName();
	
	private LGRobotManager lgRobotManager;
	
	/**
	 * Single callback slot; setResultListener overwrites it, and while it is null onMessage
	 * discards every reply.
	 */
	private SensorResultListener listener;
	
	/**
	 * Each construction calls setMessageListener with this instance and one fixed code; nothing in
	 * this class removes that registration.
	 */
	public SensorManager() {
		lgRobotManager = LGRobotManager.getInstance();
		lgRobotManager.setMessageListener(268438528, this);
	}
	
	public void setResultListener(SensorResultListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Every request method follows this pattern: obtain a pooled Message with no target handler
	 * and a fixed what code, send it, and return sendMessage's boolean; any sensor reply is
	 * delivered later to onMessage rather than returned here.
	 */
	public boolean requestNaviPCStatus() {
		Message msg = Message.obtain(null, 268438533);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestMicomStatus() {
		Message msg = Message.obtain(null, 268438564);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestIMUStatus() {
		Message msg = Message.obtain(null, 268438534);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestBumperStatus() {
		Message msg = Message.obtain(null, 268438535);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestWheelMotorStatus() {
		Message msg = Message.obtain(null, 268438573);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestWheelBrakeStatus() {
		Message msg = Message.obtain(null, 268438574);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestLiDARStatus() {
		Message msg = Message.obtain(null, 268438528);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean request3DSensorStatus() {
		Message msg = Message.obtain(null, 268438529);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestSonarStatus() {
		Message msg = Message.obtain(null, 268438530);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestSafetyLiDARStatus() {
		Message msg = Message.obtain(null, 268438536);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestVSlamStatus()
	{
		Message msg = Message.obtain(null, 268438537);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestEmergencyStatus() {
		Message msg = Message.obtain(null, 268438531);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestSonarData() {
		Message msg = Message.obtain(null, 268438542);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLiDARData() {
		Message msg = Message.obtain(null, 268438539);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestBumperData() {
		Message msg = Message.obtain(null, 268438543);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean request3DSensorData() {
		Message msg = Message.obtain(null, 268438545);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestIMUData() {
		Message msg = Message.obtain(null, 268438544);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLiDARDataStart() {
		Message msg = Message.obtain(null, 268438578);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLiDARDataStop() {
		Message msg = Message.obtain(null, 268438579);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLiDARDiagnosis(int lidarId) {
		// The lidar id travels in arg1 with arg2 fixed at 0, so callers pass one of the LIDAR_ID_*
		// constants.
		Message msg = Message.obtain(null, 268438580, lidarId, 0);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLiDARReset(int lidarId) {
		Message msg = Message.obtain(null, 268438581, lidarId, 0);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestLidarCalibration(int lidarId) {
		Message msg = Message.obtain(null, 268438582, lidarId, 0);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestMagneticData() {
		Message msg = Message.obtain(null, 268438587);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestMagneticStatus() {
		Message msg = Message.obtain(null, 268438586);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestWheelStatus() {
		Message msg = Message.obtain(null, 268438590);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestWheelVelocity() {
		Message msg = Message.obtain(null, 268438591);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean enableSensorWatchDog(boolean enable) {
		// The flag travels in the message bundle under the key "enable" rather than in arg1.
		Bundle bundle = new Bundle();
		bundle.putBoolean("enable", enable);
		Message msg = Message.obtain(null, 268438594);
		msg.setData(bundle);
		return lgRobotManager.sendMessage(msg);
	}
	
	public boolean requestFanStatus() {
		Message msg = Message.obtain(null, 268438597);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean setRawDataMode(int nMode) {
		Log.d(TAG, "setRawDataMode() : nMode = " + nMode);
		
		// The mode travels in arg1 with arg2 fixed at 0.
		Message msg = Message.obtain(null, 268438599, nMode, 0);
		return lgRobotManager.sendMessage(msg);
	}

	public boolean requestLidarSTOStatus() {
		Message msg = Message.obtain(null, 268438602);
		return lgRobotManager.sendMessage(msg);
	}

	@Override
	public void onMessage(Message message) {
		// Both guards drop the message silently, so replies that arrive before setResultListener
		// is called are lost.
		if(message == null) return;

		if(listener == null) return;

		// getData creates an empty Bundle when the message has none, so the helpers below only
		// meet missing keys, which they treat as nothing to report.
		final Bundle bundle = message.getData();

		// Codes not listed fall through with no effect. Status replies also pass the sensor's
		// declared size, so setOnStatus knows whether to read one Parcelable or a list; data
		// replies only need the sensor.
		switch(message.what) {
		case 268438551:
			setOnStatus(Sensor.NAVI_PC, Sensor.NAVI_PC.getSize(), bundle);
			break;
		case 268438569:
			setOnStatus(Sensor.MICOM, Sensor.MICOM.getSize(), bundle);
			break;
		case 268438552:
			setOnStatus(Sensor.IMU, Sensor.IMU.getSize(), bundle);
			break;
		case 268438553:
			setOnStatus(Sensor.BUMPER, Sensor.BUMPER.getSize(), bundle);
			break;
		case 268438575:
			setOnStatus(Sensor.WHEEL_MOTOR, Sensor.WHEEL_MOTOR.getSize(), bundle);
			break;
		case 268438576:
			setOnStatus(Sensor.WHEEL_BRAKE, Sensor.WHEEL_BRAKE.getSize(), bundle);
			break;
		case 268438546:
			setOnStatus(Sensor.LIDAR, Sensor.LIDAR.getSize(), bundle);
			break;
		case 268438547:
			setOnStatus(Sensor.SENSOR3D, Sensor.SENSOR3D.getSize(), bundle);
			break;
		case 268438548:
			setOnStatus(Sensor.SONAR, Sensor.SONAR.getSize(), bundle);
			break;
		case 268438554:
			setOnStatus(Sensor.SAFETY_LIDAR, Sensor.SAFETY_LIDAR.getSize(), bundle);
			break;
		case 268438555:
			setOnStatus(Sensor.VSLAM, Sensor.VSLAM.getSize(), bundle);
			break;
		case 268438549:
			setOnStatus(Sensor.EMERGENCY, Sensor.EMERGENCY.getSize(), bundle);
			break;
		case 268438560:
			setOnData(Sensor.SONAR, bundle);
			break;
		case 268438557:
			setOnData(Sensor.LIDAR, bundle);
			break;
		case 268438561:
			setOnData(Sensor.BUMPER, bundle);
			break;
		case 268438562:
			setOnData(Sensor.IMU, bundle);
			break;
		case 268438563:
			setOnData(Sensor.SENSOR3D, bundle);
			break;
		case 268438588:
			setOnStatus(Sensor.MAGNETIC, Sensor.MAGNETIC.getSize(), bundle);
			break;
		case 268438589:
			setOnData(Sensor.MAGNETIC, bundle);
			break;
		case 268438592:
			setOnData(Sensor.WHEEL_STATUS, bundle);
			break;
		case 268438593:
			setOnData(Sensor.WHEEL_VELOCITY, bundle);
			break;

		case 268438598:
			setOnStatus(Sensor.FAN_MOTOR, Sensor.FAN_MOTOR.getSize(), bundle);
			break;

		case 268438603:
			setOnData(Sensor.LIDAR_STO, bundle);
			break;
		}		
	}
	
	private void setOnStatus(Sensor sensor, int size, Bundle bundle) {
		// The class loader is set before any getParcelable call so the bundle can unmarshal
		// DeviceStatus objects.
		bundle.setClassLoader(DeviceStatus.class.getClassLoader());
			
		// MICOM gets a MicomStatus, whose watchdog status is derived from the same data code that
		// is also stored unchanged.
		if(sensor == Sensor.MICOM) {
			DeviceStatus deviceStatus = bundle.getParcelable("status");
			if(deviceStatus != null) {
				MicomStatus status = new MicomStatus();
				// The raw status integer indexes Status.values(), so it must lie between 0 and the
				// number of Status constants minus one, or an ArrayIndexOutOfBoundsException is
				// thrown.
				status.setStatus(SensorStatus.Status.values()[deviceStatus.getStatus()]);
				status.setStatusCode(deviceStatus.getStatusCode());
				status.setWatchdogStatus(MicomStatus.WatchdogStatus.getStatus(deviceStatus.getDataCode()));
				status.setDataCode(deviceStatus.getDataCode());
				status.setExceptionCode(SensorStatus.ExceptionCode.getStatus(deviceStatus.getExceptionCode()));
				status.setSafetyCode(SensorStatus.SafetyCode.getStatus(deviceStatus.getSafetyCode()));
				
				SensorStatus[] status2 = new SensorStatus[1];
				status2[0] = status;
				
				listener.onStatus(sensor, status2);
			}
		} else if(sensor == Sensor.BUMPER) {
			DeviceStatus deviceStatus = bundle.getParcelable("status");
			if(deviceStatus != null) {
				SensorStatus[] status2 = new SensorStatus[1];
				status2[0] = convertTo(deviceStatus);
				
				listener.onStatus(sensor, status2);
			}
		} else if (sensor == Sensor.LIDAR) {
			ArrayList<DeviceStatus> deviceStatuses = bundle.getParcelableArrayList("status");
			if(deviceStatuses != null) {
				SensorStatus[] statuses = new SensorStatus[size];
				for(int i=0; i<size; i++) {
					statuses[i] = convertTo(deviceStatuses.get(i));
				}
				
				listener.onStatus(sensor, statuses);
			}
		} else {
			// Other sensors branch on size: 1 reads one Parcelable, more than 1 reads a list, and
			// 0 (SAFETY_LIDAR, VSLAM) delivers nothing. For example, WHEEL_MOTOR has size 2, so
			// its first two list entries become a two-element array.
			if(size==1) {
				DeviceStatus deviceStatus = bundle.getParcelable("status");
				if(deviceStatus != null) {
					SensorStatus[] status2 = new SensorStatus[1];
					status2[0] = convertTo(deviceStatus);
					
					listener.onStatus(sensor, status2);
				}
			} else if(size > 1) {
				ArrayList<DeviceStatus> deviceStatuses = bundle.getParcelableArrayList("status");
				if(deviceStatuses != null) {
					SensorStatus[] statuses = new SensorStatus[size];
					for(int i=0; i<size; i++) {
						statuses[i] = convertTo(deviceStatuses.get(i));
					}
					
					listener.onStatus(sensor, statuses);
				}
			}
		}
	}
	
	private void setOnData(Sensor sensor, Bundle bundle)
	{
		// Each branch sets the class loader for its Parcelable type before reading the "data" key,
		// and a missing value means no callback.
		if(sensor == Sensor.SONAR) {
			bundle.setClassLoader(MultiSonarData.class.getClassLoader());
			bundle.setClassLoader(SonarData.class.getClassLoader());
			MultiSonarData data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if (sensor == Sensor.LIDAR) {
			bundle.setClassLoader(LidarData.class.getClassLoader());
			LidarData data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if(sensor == Sensor.BUMPER) {
			bundle.setClassLoader(BumperData.class.getClassLoader());
			BumperData data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if(sensor == Sensor.SENSOR3D) {
			bundle.setClassLoader(Sensor3DData.class.getClassLoader());
			bundle.setClassLoader(Sensor3DData.CameraData.class.getClassLoader());

			Sensor3DData data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if (sensor == Sensor.IMU) {
			bundle.setClassLoader(IMUData.class.getClassLoader());
			IMUData data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if (sensor == Sensor.MAGNETIC) {
			// MAGNETIC data is rebuilt from the status list under the "status" key, not from a
			// "data" Parcelable.
			bundle.setClassLoader(DeviceStatus.class.getClassLoader());
			ArrayList<DeviceStatus> deviceStatuses = bundle.getParcelableArrayList("status");
			if(deviceStatuses != null) {
				SensorStatus[] statuses = new SensorStatus[Sensor.MAGNETIC.getSize()];
				int data = 0;
				// Packs each sensor's data code as two decimal digits
				for(int i=0; i<Sensor.MAGNETIC.getSize(); i++) {
					statuses[i] = convertTo(deviceStatuses.get(i));
					// With data codes 1, 2, 3 and 4, data grows 1, 102, 10203, 1020304; a code of
					// 100 or more carries into the previous sensor's digits.
					data = data * 100 + statuses[i].getDataCode();
				}
				// The packed int is boxed and reaches the listener as an Integer through the
				// Object parameter.
				listener.onData(sensor, data);
			}
		} else if (sensor == Sensor.WHEEL_STATUS) {
			bundle.setClassLoader(WheelStatus.class.getClassLoader());
			WheelStatus data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if (sensor == Sensor.WHEEL_VELOCITY) {
			bundle.setClassLoader(WheelVelocity.class.getClassLoader());
			WheelVelocity data = bundle.getParcelable("data");
			if (data != null) listener.onData(sensor, data);
		} else if (sensor == Sensor.LIDAR_STO) {
			bundle.setClassLoader(LidarSTOStatus.class.getClassLoader());
			LidarSTOStatus data = bundle.getParcelable("data");
			if (data != null) {
				Log.d(TAG, "lidarSTOStatus : " + data.toString());
				listener.onData(sensor, data);
			}
		}
	}
	
	/**
	 * Used by every status branch except MICOM; it copies the codes across and maps the exception
	 * and safety codes through their enums' getStatus lookups.
	 */
	private SensorStatus convertTo(DeviceStatus deviceStatus) {
		SensorStatus status = new SensorStatus();
		status.setStatus(SensorStatus.Status.values()[deviceStatus.getStatus()]);
		status.setStatusCode(deviceStatus.getStatusCode());
		status.setDataCode(deviceStatus.getDataCode());
		status.setExceptionCode(SensorStatus.ExceptionCode.getStatus(deviceStatus.getExceptionCode()));
		status.setSafetyCode(SensorStatus.SafetyCode.getStatus(deviceStatus.getSafetyCode()));
		return status;
	}

	/**
	 * Built from the first Context passed in and reused afterwards, so Context arguments on later
	 * calls are ignored.
	 */
	private LGContext mLgContext = null;
	private LGContext getLgContext(Context context) {
		if(mLgContext == null) {
			mLgContext = new LGContext(context);
		}
		return mLgContext;
	}

	/**
	 * Returns -1 when the ToF service lookup yields null; otherwise useFilter passes straight
	 * through and the service's result comes back unchanged.
	 */
	public int detectObjectOnTray(Context context, int useFilter) {
		LGContext lgContext = getLgContext(context);
		if (lgContext == null) return -1;

		TofSensorManager tofMgr = (TofSensorManager) lgContext.getLGSystemService("tofSensorService");
		if (tofMgr != null) return tofMgr.detectObjectOnTray(useFilter);
		else return -1;
	}

	/**
	 * Same lookup and -1 fallback as detectObjectOnTray, but forwards to the service's
	 * detectObjectBySensor.
	 */
	public int detectObjectBySensor(Context context, int useFilter) {
		LGContext lgContext = getLgContext(context);
		if (lgContext == null) return -1;

		TofSensorManager tofMgr = (TofSensorManager) lgContext.getLGSystemService("tofSensorService");
		if (tofMgr != null) return tofMgr.detectObjectBySensor(useFilter);
		else return -1;
	}

	/**
	 * Any value of zero or below, including one whose top bit is set and so reads as negative,
	 * returns -1 without reaching the camera service; otherwise the service's error number is
	 * returned.
	 */
	public int changeIpCamIpAddr(Context context, int hexNewIpAddr) {
		LGContext lgContext = getLgContext(context);
		if (lgContext == null || hexNewIpAddr <= 0) return -1;

		IpCamManager ipMgr = (IpCamManager) lgContext.getLGSystemService("ipCamService");
		if (ipMgr != null) {
			int errNum = ipMgr.setCamIp(hexNewIpAddr);
			return errNum;
		}
		else return -1;
	}
}
