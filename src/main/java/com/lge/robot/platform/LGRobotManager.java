/*
 * Keeps one shared client that binds to a robot platform service and exchanges Messenger messages
 * with it. initService saves the context and listener, puts the caller's package name in a Bundle
 * and starts an asynchronous bind. On connection the binder is wrapped in a Messenger, the
 * listener is told, and a register message carries that Bundle. Replies reach the shared Handler,
 * which routes them by masked what to listeners added through setMessageListener, and
 * finishService sends an unregister message and unbinds.
 */
package com.lge.robot.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unused")
public class LGRobotManager {

	private final static String TAG = LGRobotManager.class.getSimpleName();
	private final static String REMOTE_PACKAGE = "com.lge.robot.platform";
	private final static String REMOTE_SERVICE = REMOTE_PACKAGE + ".RobotPlatformService";

	private ServiceConnection serviceConnection;
	/**
	 * Null until onServiceConnected and again after a disconnect or finishService; sendMessage
	 * refuses to send while it is null.
	 */
	private Messenger remoteService = null;
	private Context context;
	private boolean isBound = false;
	Bundle data = null;

	/**
	 * Must be non-null before the service connects, since both connection callbacks call it
	 * without a check.
	 */
	private LGRobotConnListener lgRobotConnListener;
	private Map<Integer, LGRobotMessageListener> listenerMap;
	
	private static class SingletonHolder {
		private static final LGRobotManager INSTANCE = new LGRobotManager();
	}

	public static LGRobotManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private LGRobotManager() {

		Log.d(TAG, "LGRobotManager()");

		serviceConnection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
				Log.d(TAG, "onServiceConnected()");

				remoteService = new Messenger(iBinder);
				lgRobotConnListener.onConnected();

				// RP_REGISTER
				Message msg = Message.obtain(null, -10);
				msg.setData(data);
				sendMessage(msg);
				Log.d(TAG, "Send RP_REGISTER when connected");
			}

			@Override
			public void onServiceDisconnected(ComponentName componentName) {
				Log.d(TAG, "onServiceDisconnected()");
				// RP_UNREGISTER
				Message msg = Message.obtain(null, -9);
				sendMessage(msg);
				Log.d(TAG, "Send RP_UNREGISTER when disconnected");
				// Cleared only after the unregister send, because sendMessage returns false once
				// remoteService is null.
				remoteService = null;
				lgRobotConnListener.onDisconnected();
			}
		};

		listenerMap = new HashMap<Integer, LGRobotMessageListener>();
	}

	/**
	 * Built with the no-argument Handler constructor while the singleton is constructed, so it
	 * uses the Looper of the thread that first calls getInstance, and replies are handled there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Clears the low 8 bits to get the listener key: a reply with what 0x1234 looks up
			// 0x1200. A reply with no listener for its key is dropped.
			int type_rsp = msg.what & 0xFFFFFF00;
			LGRobotMessageListener listener = listenerMap.get(type_rsp);
			if (listener != null) {
				listener.onMessage(msg);
			}
		}
	};

	public boolean initService(Context context, LGRobotConnListener lgRobotConnListener) {
		Log.d(TAG, "initService: " + lgRobotConnListener);

		this.context = context;
		this.lgRobotConnListener = lgRobotConnListener;

		data = new Bundle();
		data.putString("packageName", context.getPackageName());
		Log.d(TAG, "initService packageName: " + context.getPackageName());

		Intent intent = new Intent();
		intent.setAction(REMOTE_SERVICE);
		intent.setPackage(REMOTE_PACKAGE);

		isBound = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

		//버전체크
		checkEngineVersion();

		return isBound;
	}

	/**
	 * A key whose low byte is not zero never matches, since the Handler masks the reply's what
	 * before the lookup; reusing a key replaces its listener.
	 */
	public void setMessageListener(int type_rsp, LGRobotMessageListener listener) {
		listenerMap.put(type_rsp, listener);
	}

	public boolean sendMessage(Message msg) {
		if (remoteService == null) {
			Log.d(TAG, "remoteService is null");
			return false;
		}
		// Overwrites any replyTo the caller set, so every reply comes back to the shared Handler.
		msg.replyTo = new Messenger(handler);
		try {
			remoteService.send(msg);
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	/**
	 * Acts only after a successful bind that was not yet undone; unbindService does not trigger
	 * onServiceDisconnected, so the unregister message is sent here while remoteService is still
	 * set.
	 */
	public void finishService() {
		Log.d(TAG, "isBound = " + isBound + " serviceConnection = " + serviceConnection + " context = " + context);

		if (context != null && serviceConnection != null && isBound == true) {
			Log.d(TAG, "Send RP_UNREGISTER when finishService");
			// RP_UNREGISTER
			Message msg = Message.obtain(null, -9);
			sendMessage(msg);
			Log.d(TAG, "finishService");
			context.unbindService(serviceConnection);
			isBound = false;
			remoteService = null;
		}
	}

	private static final String ROBOT_GUIDE_SDK_VERSION = "guide-v1.6.22.00";

	public String getVersionName() {
		return ROBOT_GUIDE_SDK_VERSION;
	}

	private void checkEngineVersion() {
		Log.i(TAG, "");
		Log.i(TAG,"======================================");
		Log.i(TAG,"LG Robot Platform SDK version = " + getVersionName());
		Log.i(TAG,"======================================");
		Log.i(TAG, "");
	}

	public Context getContext() { return context; }
}
