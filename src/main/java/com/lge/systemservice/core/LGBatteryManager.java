/*
 * Wraps the system battery binder service behind plain Java calls. Each public method makes sure a
 * proxy is held, copies the shared static proxy into a local, forwards the call, and turns a
 * RemoteException into a log line plus a fixed default result. The proxy is looked up under the
 * name lgbatteryService and kept in one static field shared by every instance, so a lookup done
 * through one instance serves all others. A death notification clears that field, and the next
 * call that runs getService looks the service up again. A zero, false or empty result can mean
 * either that the service returned it or that no proxy was available.
 */
package com.lge.systemservice.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

public class LGBatteryManager {
    public static final String ACTION_BMU_STATUS_CHANGED = "com.lge.systemservice.core.LGBatteryManager.BMU_STATUS_CHANGED";
    public static final String AVAILABLE_ENERGY = "ae";
    public static final String BMU_ERROR = "bmu_error";
    public static final String CHARGE_CURR_TOO_HIGH = "cc_too_high";
    public static final String CURRENT_NOW = "current_now";
    public static final String DISCHARGE_CURR_TOO_HIGH = "dis_cc_too_high";
    public static final String FEATURE_NAME = "com.lge.software.battery";
    public static final int LOG_REMOVE_UI_LOG = 6;
    public static final int LOG_SERVICE_MODE = 5;
    public static final String PACK_VOL_TOO_HIGH = "pv_too_high";
    public static final String PACK_VOL_TOO_LOW = "pv_too_low";
    public static final String REMAINING_CAPACITY = "rc";
    private static final String TAG = "LGBatteryManager";
    public static final String TEMPERATURE_TOO_HIGH = "temp_too_high";
    public static final String TEMPERATURE_TOO_LOW = "temp_too_low";
    public static final String TIME_TO_EMPTY_AVG = "tte_avg";
    public static final String TIME_TO_FULL_AVG = "ttf_avg";
    /**
     * Static so all instances share one proxy. It is written by getService and by the death
     * callback, which runs on a binder thread, and each method reads it once into a local.
     */
    private static ILGBatteryManager mService;
    private Context mContext;

    /**
     * Stores the context and binds eagerly, so the lookup error log appears at construction time
     * if the service is not registered.
     */
    public LGBatteryManager(Context context) {
        this.mContext = context;
        getService();
    }

    // Binds the shared service proxy once and clears it again when the binder dies.
    private final void getService() {
        // The lookup runs only when no proxy is held, so repeated calls after a successful bind
        // cost only a field read.
        if (mService == null) {
            Log.d(TAG, "getService()");
            // asInterface returns null when the service manager has no binder registered under
            // this name. That leaves mService null, and control falls through to the error log
            // below.
            ILGBatteryManager manager = ILGBatteryManager.Stub.asInterface(ServiceManager.getService("lgbatteryService"));
            // Stored before linking so the death recipient and the catch block both act on the
            // same field.
            mService = manager;
            if (manager != null) {
                try {
                    // linkToDeath throws RemoteException if the binder is already dead, which the
                    // catch below handles.
                    manager.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            Log.e(LGBatteryManager.TAG, "binderDied()");
                            // Only clears the field and does not reconnect here. The reconnect
                            // happens lazily in the next call that runs getService.
                            LGBatteryManager.mService = null;
                        }
                    }, 0);
                    return;
                } catch (RemoteException e) {
                    Log.e(TAG, "getService() could not link to " + mService + " binder death. " + e.toString());
                    // Drops the proxy whose death could not be watched, so a later call tries the
                    // lookup again instead of keeping a possibly dead binder.
                    mService = null;
                    return;
                }
            }
            // Reached only when the lookup produced no proxy, because both the linked path and the
            // failed-link path return earlier.
            Log.e(TAG, "getService() is null");
        }
    }

    public boolean registerBatteryCallback(IBatteryStatusCallback callback) {
        boolean result = false;
        // Called on every request, so a proxy cleared by binder death is fetched again here before
        // use.
        getService();
        try {
            // Copying the static field into a local keeps the null check and the call on the same
            // object even if the death callback nulls mService in between.
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.d(TAG, "registerBatteryCallback");
                // False comes back when the service declines, when no proxy exists, or when the
                // call throws.
                result = service.registerBatteryCallback(callback);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Returns zero when no proxy is held or the remote call fails, like the other int getters that
     * start from 0.
     */
    public int getVoltage() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getVoltage();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getSOH() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getSOH();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getTemperature() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getTemperature();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isCharging() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isCharging();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getCurrent() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getCurrent();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getRemainingCapacity() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getRemainingCapacity();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Boolean checks default to false, so an unreachable service reads the same as the condition
     * being absent.
     */
    public boolean isVoltageTooHigh() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isVoltageTooHigh();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isVoltageTooLow() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isVoltageTooLow();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isChargeCurrentTooHigh() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isChargeCurrentTooHigh();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isDischargeCurrentTooHigh() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isDischargeCurrentTooHigh();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isDischargingOnDock() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isDischargingOnDock();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isBatteryAbnormalZero() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isBatteryAbnormalZero();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public boolean isRechargingWait() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.isRechargingWait();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Uses a long accumulator to match the service's long result, and falls back to 0 like the int
     * getters.
     */
    public long getAvailableEnergy() {
        long result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getAvailableEnergy();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getAverageTimeToFull() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getAverageTimeToFull();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    public int getAverageTimeToEmpty() {
        int result = 0;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getAverageTimeToEmpty();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Logs at warning level before the remote call, unlike the plain getters above.
     */
    public boolean isBatterySwitchConnected() {
        boolean result = false;
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "isBatterySwitchConnected");
                result = service.isBatterySwitchConnected();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Commands like this one return nothing, so a missing proxy or a RemoteException shows up only
     * in the log.
     */
    public void dischargingOFF() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "dischargingOFF");
                service.dischargingOFF();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Each charging and power command logs its own name at warning level before forwarding, which
     * marks every attempt in the log even when the call later fails.
     */
    public void chargingON() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "chargingON");
                service.chargingON();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void chargingOFF() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "chargingOFF");
                service.chargingOFF();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void mcuControlPowerON() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "mcuControlPowerON");
                service.mcuControlPowerON();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void mcuControlPowerOFF() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "mcuControlPowerOFF");
                service.mcuControlPowerOFF();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * The level argument is passed through unchanged, with no range check on this side.
     */
    public void naviON(int level) {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "naviON");
                service.naviON(level);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    public void naviOFF(int level) {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "naviOFF");
                service.naviOFF(level);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * The log line appends the mode with no separator, so mode 2 logs as setPowerMode2.
     */
    public void setPowerMode(int modeStatus) {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.d(TAG, "setPowerMode" + modeStatus);
                service.setPowerMode(modeStatus);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns false when no proxy is held or the call throws, so false does not by itself show
     * that the service rejected the value.
     */
    public boolean setBatteryServiceProp(int propType, int level) {
        getService();
        boolean result = false;
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "Set battery service property");
                result = service.setBatteryServiceProp(propType, level);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Reports 0 when the service is unavailable, so a property whose real value is 0 looks the
     * same as a failure.
     */
    public int getBatteryServiceProp(int propType) {
        getService();
        int result = 0;
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "Get battery service property");
                result = service.getBatteryServiceProp(propType);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Does not call getService, so it reaches the service only if an earlier call on some instance
     * has already bound the shared proxy. Otherwise, or after binder death, it returns -1.
     */
    public int getBatterySwitchStatus() {
        int result = -1;
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "Get battery Switch Status");
                result = service.getBatterySwitchStatus();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Uses the same path without a lookup: an empty string comes back when no proxy is held or the
     * call fails. battId and propName are forwarded as given.
     */
    public String getBatteryProp(int battId, String propName) {
        String result = "";
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getBatteryProp(battId, propName);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Defaults to 1 rather than 0, so without a bound proxy callers see a single battery. Like the
     * two methods above, it skips getService.
     */
    public int getNumberOfBattery() {
        int result = 1;
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                result = service.getNumberOfBattery();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return result;
    }

    /**
     * Binds again first like the other commands, then logs and forwards with no arguments.
     */
    public void mcuGPIO12v2Off() {
        getService();
        try {
            ILGBatteryManager service = mService;
            if (service != null) {
                Log.w(TAG, "mcuGPIO12v2Off");
                service.mcuGPIO12v2Off();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }
}
