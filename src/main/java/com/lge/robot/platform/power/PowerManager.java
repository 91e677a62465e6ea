/*
 * Bridges app code and the robot's power service through LGRobotManager messages. Commands such as
 * setting or querying the power mode, shutdown, and the hidden-reset times are packed into Bundles
 * and sent. Replies arrive in onMessage and are forwarded to the listeners given to setListener.
 * Both constructors register this object on the shared LGRobotManager under key 67072. Only the
 * Context constructor obtains the system PowerManager, so with the no-arg constructor
 * robotActivation, deactivationSwitch and setDisplayBacklightOnOff just log.
 */
package com.lge.robot.platform.power;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.lge.robot.platform.LGRobotManager;
import com.lge.robot.platform.LGRobotMessageListener;
import com.lge.robot.platform.Log;
import com.lge.systemservice.core.LGBatteryManager;
import com.lge.systemservice.core.LGContext;

public class PowerManager implements LGRobotMessageListener {

	private static final String TAG = PowerManager.class.getSimpleName();

	private static final String REASON = "reason";
	private static final String MODE = "mode";
	private static final String STATE = "state";
	private static final String RETURN = "return";

	/**
	 * These mode values are Strings, whereas setPowerMode and onPowerModeChanged carry ints.
	 */
	public static final String POWER_MODE_NORMAL = "0";
	public static final String POWER_MODE_STANDBY = "1";
	public static final String POWER_MODE_POWERSAVING = "2";

	public static final String POWER_SHUTDOWN_RESET = "RESET";
	public static final String POWER_SHUTDOWN_LOW_TEMP = "LOW_TEMP";

	public static final String POWER_DISCHARGING_OFF = "DISCHARGING_OFF";

	public static final String POWER_STATE_BEFORE_LOW_TEMP = "10";
	public static final String POWER_STATE_LOW_TEMP = "11";

	private IPowerModeListener listener;
	private IPowerStateListener stateListener;

	/**
	 * Stays null under the no-arg constructor; the methods that call the service directly check it
	 * first.
	 */
	private com.lge.systemservice.core.PowerManager mPowerManager = null;
	private LGRobotManager lgRobotManager;
	private Context mContext;

	public PowerManager() {
		lgRobotManager = LGRobotManager.getInstance();
		lgRobotManager.setMessageListener(67072, this);
	}

	public PowerManager(Context context){
		lgRobotManager = LGRobotManager.getInstance();
		lgRobotManager.setMessageListener(67072, this);

		mContext = context;
		mPowerManager = (com.lge.systemservice.core.PowerManager) new LGContext(mContext)
				.getLGSystemService("powerService");
	}

	/**
	 * Dispatches on msg.what. 67075 carries the mode under "mode", 67076 the state under "state",
	 * and 67081 the queried mode under "return"; other codes are ignored. A missing key reads as 0
	 * from the Bundle. A null message throws IllegalArgumentException. A listener that is not yet
	 * set only causes a warning, so replies that arrive before setListener are lost.
	 */
	@Override
	public void onMessage(Message msg) {

		if (msg == null){
			Log.e(TAG, "No message");
			throw new IllegalArgumentException("No message");
		}

		Log.d(TAG, "onMessage() : " + msg.what);
		Bundle bundle = msg.getData();

		switch (msg.what) {

		case 67075: {
			int mode = bundle.getInt(MODE);
			if (listener == null) {
				Log.w(TAG, "listener is null");
			} else {
				listener.onPowerModeChanged(mode);
			}
		}
			break;
		case 67076: {
			int state = bundle.getInt(STATE);
			if (stateListener == null) {
				Log.w(TAG, "listener is null");
			} else {
				stateListener.onPowerStateChanged(state);
			}
		}
			break;

		case 67081: {
			int mode = bundle.getInt(RETURN);
			if (listener == null) {
				Log.w(TAG, "listener is null");
			} else {
				listener.onReturnPowerMode(mode);
			}
		}
			break;

		default:
			break;

		}

	}

	/**
	 * Either argument may be null; onMessage checks each one before calling it.
	 */
	public void setListener(IPowerModeListener listener, IPowerStateListener stateListener) {
		this.listener = listener;
		this.stateListener = stateListener;
	}
	
	/**
	 * Sends message 67073 with the mode under "mode" and returns without waiting for any reply.
	 */
	public void setPowerMode(int mode) {
		Log.d(TAG, "setPowerMode : " + mode);
		Bundle bundle = new Bundle();
		bundle.putInt(MODE, mode);
		Message msg = Message.obtain(null, 67073);
		msg.setData(bundle);
		
		lgRobotManager.sendMessage(msg);
	}
	
	/**
	 * The answer comes back later as message 67081 and reaches listener.onReturnPowerMode, not as
	 * a return value.
	 */
	public void getPowerMode() {
		Message msg = Message.obtain(null, 67080);
		lgRobotManager.sendMessage(msg);
	}
	
	/**
	 * The reason string, such as one of the POWER_SHUTDOWN_ constants, travels under key "reason"
	 * in message 67077.
	 */
	public void shutdown(String reason) {
		Log.d(TAG, "shutdown : " + reason);
		Bundle bundle = new Bundle();
		bundle.putString(REASON, reason);
		Message msg = Message.obtain(null, 67077);
		msg.setData(bundle);
		
		lgRobotManager.sendMessage(msg);
	}


	/**
	 * Requires the Context constructor; otherwise it only logs.
	 */
	public void robotActivation() {
		if(mContext != null && mPowerManager != null) {
			Log.d(TAG, "robotActivation");
			mPowerManager.startButtonTrigger();
		} else {
			Log.d(TAG, "cannot support robotActivation");
		}
	}

	/**
	 * Returns -1 when the system PowerManager was not obtained; otherwise it returns the service's
	 * own result.
	 */
	public int deactivationSwitch() {
		int ret = -1;
		if(mPowerManager != null) {
			Log.d(TAG, "deactivationSwitch");
			ret = mPowerManager.deactivationSwitch();
		} else {
			Log.d(TAG, "cannot support deactivationSwitch");
		}

		return ret;
	}

	/**
	 * Returns false without calling the service when the service was not obtained.
	 */
	public boolean setDisplayBacklightOnOff(int bl, boolean state) {

		if(mContext != null && mPowerManager != null) {
			return mPowerManager.setDisplayBacklightOnOff(bl, state);
		} else {
			Log.d(TAG, "cannot support setDisplayBacklightOnOff");
			return false;
		}
	}

	/**
	 * Looks up the battery service on every call rather than caching it; a null service only logs
	 * an error.
	 */
	public void setDischargingOff() {
		LGBatteryManager lgbm = (LGBatteryManager) new LGContext(mContext)
				.getLGSystemService("lgbatteryService");

		if(lgbm != null) {
			lgbm.dischargingOFF();
		} else {
			Log.e(TAG, "discharging Off failed by null lgbm");
		}
	}

	/**
	 * Sends hour and minute under "hour" and "min" in message 67082, with no range check.
	 * setHiddenResetEndTime does the same with 67083.
	 */
	public void setHiddenResetStartTime(int hour, int min) {

		Log.d(TAG, "setHiddenResetStartTime(" + hour + ":" + min + ")");
		Message msg = Message.obtain(null, 67082);
		Bundle bundle = new Bundle();
		bundle.putInt("hour", hour);
		bundle.putInt("min", min);
		msg.setData(bundle);

		lgRobotManager.sendMessage(msg);
	}

	public void setHiddenResetEndTime(int hour, int min) {

		Log.d(TAG, "setHiddenResetEndTime(" + hour + ":" + min + ")");
		Message msg = Message.obtain(null, 67083);
		Bundle bundle = new Bundle();
		bundle.putInt("hour", hour);
		bundle.putInt("min", min);
		msg.setData(bundle);

		lgRobotManager.sendMessage(msg);
	}
}
