package com.lge.systemservice.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

// CHECKSTYLE:OFF
public class LGModemManager {
    /**
     * Client-side proxy for the "lgmodemService" binder service. Every public call first gets the
     * service again if needed and then forwards to it. When the service is absent or the call
     * fails, booleans come back false and strings null, so those values can also mean the service
     * could not be reached.
     */
    private static final String TAG = LGModemManager.class.getSimpleName();

    /**
     * This is a compile-time constant, so classes compiled against it keep their own copy of the
     * literal. Changing the string means those classes must be rebuilt as well.
     */
    public static final String FEATURE_NAME = "com.lge.software.modem";
    private Context mContext;

    /**
     * The field is static, so all instances share one proxy. A death notification or a failed link
     * from any instance clears it for all of them.
     */
    private static ILGModemManager mService;

    /**
     * Joined literals still form a compile-time constant. The full action is
     * "com.lge.systemservice.core.LGModemManager.MODEM_INFO_CHANGED", because the dot comes from
     * the second literal.
     */
    public static final String ACTION_MODEM_INFO_CHANGED = "com.lge.systemservice"
            + ".core.LGModemManager.MODEM_INFO_CHANGED";

    public static final String ACTION_MODEM_CONF_CHANGED = "com.lge.systemservice"
            + ".core.LGModemManager.MODEM_CONF_CHANGED";

    public static final String ACTION_MODEM_STATUS_CHANGED = "com.lge.systemservice"
            + ".core.LGModemManager.MODEM_STATUS_CHANGED";

    public static final String ACTION_MODEM_INFO_ATTACHED = "com.lge.systemservice"
            + ".core.LGModemManager.MODEM_INFO_ATTACHED";

    /**
     * These key names are public compile-time constants too, so their literal values, not the
     * field names, are copied into other compiled code.
     */
    public static final String SIM = "simStatus";
    public static final String MODEMCHANGED = "modemChanged";
    public static final String MODEMATTACH = "modemAttach";

    public static final String REV = "rev";
    public static final String MODEPREF = "mode_preference";
    public static final String SERVSTATUS = "service_status";
    public static final String BAND = "band";
    public static final String BW = "bandwidth";
    public static final String EMMSTATE = "emm_state";
    public static final String EMMCONNECTIONSTATE = "emm_connection_state";
    public static final String EARFCN = "earfcn";
    public static final String CELLID = "cell_id";
    public static final String PCI = "pci";
    public static final String RSRQ = "rsrq";
    public static final String RSRP = "rsrp";
    public static final String RSSI = "rssi";
    public static final String SINR = "sinr";
    public static final String TXPWR = "tx_power";
    public static final String MCCMNC = "mcc_mnc";
    public static final String IMSI = "imsi";
    public static final String IPADDR = "ip_address";
    public static final String IMEI = "imei";
    public static final String GUTI = "guti";
    public static final String LEVEL = "level";

    /**
     * Binding here is best effort. If the service is not registered yet, the constructor still
     * succeeds and every later call tries again.
     */
    public LGModemManager(Context srvContext) {
        mContext = srvContext;
        getService();
    }

    /**
     * Returns at once while a proxy is cached, so the lookup only runs on first use or after the
     * cache was cleared.
     */
    private final void getService() {
        if (mService != null) {
            return;
        }
        Log.d(TAG, "getService()");
        // asInterface gives null when ServiceManager has no binder under this name, and then every
        // call falls back to its default result.
        mService = ILGModemManager.Stub.asInterface(
                ServiceManager.getService("lgmodemService"));
        if (mService != null) {
            try {
                // Clearing the cache on death makes the next call look the service up again
                // instead of reusing a dead proxy.
                mService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        mService = null;
                    }
                }, 0);
            } catch (RemoteException e) {
                Log.e(TAG, "getService() could not link to "
                        + mService + " binder death. " + e.toString());
                // linkToDeath throws when the remote process has already died. The proxy is
                // dropped so it is never cached without a death link, and the next call retries.
                mService = null;
            }
        }
    }

    /**
     * Nothing tells the caller whether this call reached the service.
     */
    public void changeInterval(String modemManager) {
        getService();
        try {
            if (mService != null) {
                // Each call logs its own name at warning level before forwarding, so frequent
                // polling adds one log line per call.
                Log.w(TAG, "changeInterval");
                // The argument is forwarded as it is; null and empty strings are not filtered
                // here.
                mService.changeInterval(modemManager);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * A false result covers both a reply of false from the service and a service that could not be
     * reached.
     */
    public boolean isModemAttached() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "isModemAttached");
                // If the service process died after getService returned, this throws
                // DeadObjectException, which is a RemoteException. It lands in the catch below and
                // the default is returned.
                return mService.isModemAttached();
            }
        } catch (RemoteException e) {
            // The exception is only logged. The cached proxy stays and is replaced only after the
            // death notification clears it.
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean isModemProvisioned() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "isModemProvisioned");
                return mService.isModemProvisioned();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean doInitialization() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "doInitialization");
                return mService.doInitialization();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The same rule holds here and in every boolean call below: false means a refusal from the
     * service, a failure, or no service.
     */
    public boolean doFactoryReset() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "doFactoryReset");
                return mService.doFactoryReset();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * toggle is passed through unchecked, so the service decides which values it accepts.
     */
    public boolean handleModem(int toggle) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "handleModem");
                return mService.handleModem(toggle);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean handleApn(int toggle) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "handleApn");
                return mService.handleApn(toggle);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean getModemInfo() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getModemInfo");
                return mService.getModemInfo();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * command is forwarded word for word. A null result means the service could not be reached or
     * itself returned null.
     */
    public String getRawResponse(String command) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getRawResponse");
                return mService.getRawResponse(command);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getModemRevision() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getModemRevision");
                return mService.getModemRevision();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getUiccStatus() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getUiccStatus");
                return mService.getUiccStatus();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getModePref() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getModePref");
                return mService.getModePref();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getMccMnc() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getMccMnc");
                return mService.getMccMnc();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Unlike the other getters, this one also logs the value it returns.
     */
    public String getServStatus() {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "getServStatus");
                String result = mService.getServStatus ();
                // String concatenation prints "null" for a null result rather than throwing.
                Log.w (TAG, "result = " + result);
                return result;
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getBand() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getBand");
                return mService.getBand();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getBandwidth() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getBandwidth");
                return mService.getBandwidth ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getEmmState() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getEmmState");
                return mService.getEmmState ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getEmmConState() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getEmmConState");
                return mService.getEmmConState ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getEarfcn() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getEarfcn");
                return mService.getEarfcn();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getCellId() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getCellId");
                return mService.getCellId();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getPci() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getPci");
                return mService.getPci();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRsrq() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getRsrq");
                return mService.getRsrq();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRsrp() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getRsrp");
                return mService.getRsrp();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRssi() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getRssi");
                return mService.getRssi();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getSinr() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getSinr");
                return mService.getSinr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getTxPwr() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getTxPwr");
                return mService.getTxPwr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getImsi() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getImsi");
                return mService.getImsi();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getGuti() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getGuti");
                return mService.getGuti();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getIpAddr() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getIpAddr");
                return mService.getIpAddr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getModemIMEI () {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "getModemIMEI");
                return mService.getModemIMEI ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRSRPWP7609 () {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "getRSRPWP7609");
                return mService.getRSRPWP7609 ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRSRQWP7609 () {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "getRSRPWP7609");
                return mService.getRSRQWP7609 ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public boolean getNWINFO () {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "getNWINFO");
                return mService.getNWINFO();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean QurryInternet() {
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "QurryInternet");
                return mService.QurryInternet();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * onoff is forwarded unchecked, like the other int arguments in this class.
     */
    public boolean DataOnOff (int onoff){
        getService();
        try {
            if (mService != null) {
                Log.w (TAG, "DataOnOff");
                return mService.DataOnOff(onoff);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean handleInternet(int mode) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "handleInternet");
                return mService.handleInternet(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean handleLteWifi(int mode) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "handleLteWifi");
                return mService.handleLteWifi(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean ApnCheck() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "ApnCheck");
                return mService.ApnCheck();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean ServiceCheck() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "ServiceCheck");
                return mService.ServiceCheck();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean getNeighborInfo() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "getNeighborInfo");
                return mService.getNeighborInfo();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean initValue() {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "initValue");
                return mService.initValue();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * band is forwarded unchecked; the service decides which values it accepts.
     */
    public boolean LteBandSet(int band) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "LteBandSet");
                return mService.LteBandSet(band);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean TestMode(int mode) {
        getService();
        try {
            if (mService != null) {
                Log.w(TAG, "TestMode");
                return mService.TestMode(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }
}
// CHECKSTYLE:ON
