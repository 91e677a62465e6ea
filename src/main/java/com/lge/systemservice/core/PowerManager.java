/*
 * Client-side wrapper for the binder service registered as "powerService": each public method gets
 * the proxy from getService(), makes one remote call, and logs any RemoteException instead of
 * throwing it. getService() caches the proxy in a static field shared by all instances, clears it
 * from a death recipient, and returns it, so methods use the returned reference directly. Failures
 * give -1 for int methods, false for the boolean one, and no signal for the void ones.
 */
package com.lge.systemservice.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

// CHECKSTYLE:OFF
public class PowerManager {
    private static final String TAG = PowerManager.class.getSimpleName();

    public static final String FEATURE_NAME = "com.lge.software.power";
    /**
     * Four int mode values, 0 to 3; no method here checks that an int it forwards is one of them.
     */
    public static final int POWER_NORMAL_MODE = 0x00000000;
    public static final int POWER_STANDBY_MODE = 0x00000001;
    public static final int POWER_SAVING_MODE = 0x00000002;
    public static final int POWER_DEEP_SLEEP_MODE = 0x00000003;

    private Context mContext;

    private static IPowerManager mService;

    public PowerManager(Context srvContext) {
        mContext = srvContext;
        getService();
    }

    /**
     * Unlike LGModemManager's lookup, this one logs a null result and returns the field, so
     * callers hold a reference that a later binderDied() cannot null under them.
     */
    private final IPowerManager getService() {
        if (mService != null) {
            return mService;
        }
        Log.d (TAG, "getService()");
        mService = IPowerManager.Stub.asInterface(
                ServiceManager.getService("powerService"));
        if (mService != null) {
            try {
                mService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        Log.e (TAG, "binderDied()");
                        mService = null;
                    }
                }, 0);
            } catch (RemoteException e) {
                Log.w (TAG, "getService() could not link to " 
                        +mService + " binder death");
                mService = null;
            }
        } else {
            Log.e (TAG, "getService() is null");
        }
        return mService;
    }

    public int getStatus(int compId) {
        // getService already stores the proxy, so the result is only kept in a local for this call.
        IPowerManager service = getService();
        if (service != null) {
            try {
                return service.getStatus(compId);
            } catch (RemoteException e) {
                Log.e(TAG, e.toString());
            }
        }
        // -1 stands for both no connection and a failed call.
        return -1;
    }

    /**
     * The callback object is forwarded as is; if the call fails, the caller gets no indication, as
     * with the other void methods.
     */
    public void setComponentCallback (IRobotComponentCallback cb) {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                service.setComponentCallback (cb);
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
    }

    public void setComponentMode (int compId, int mode) {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                service.setComponentMode (compId, mode);
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
    }

    public void shutdown (String str) {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                service.shutdown (str);
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
    }

    public void startButtonTrigger () {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                service.startButtonTrigger ();
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
    }

    public void setPowerMode (int mode) {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                service.setPowerMode (mode);
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
    }

    /**
     * false covers a refusal by the service, no connection and a failed call alike.
     */
    public boolean setDisplayBacklightOnOff (int disCom, boolean onOff) {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                return service.setDisplayBacklightOnOff (disCom, onOff);
            } catch (RemoteException e) {
                Log.e (TAG, e.toString());
            }
        }
        return false;
    }

    public int deactivationSwitch () {
        IPowerManager service = getService ();
        if (service != null) {
            try {
                return service.deactivationSwitch ();
            } catch (RemoteException e) {
                Log.e(TAG, e.toString());
            }
        }
        return -1;
    }
}
// CHECKSTYLE:ON
