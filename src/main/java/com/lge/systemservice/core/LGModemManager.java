/*
 * Client-side wrapper that forwards modem queries and commands to a binder service registered
 * under the name "lgmodemService". Every public method first calls getService(), which looks the
 * service up only while the shared static proxy is null and registers a death recipient that
 * clears it, so a restarted service is found again on the next call. Each method then copies the
 * proxy into a local, makes one remote call, and turns a missing service or a RemoteException into
 * a default result: false for boolean methods, null for String methods, nothing for
 * changeInterval. The public string constants give callers action names and value keys.
 */
package com.lge.systemservice.core;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

// CHECKSTYLE:OFF
public class LGModemManager {
    /**
     * Resolves to "LGModemManager" when the class is initialized; because it comes from a method
     * call it is not a compile-time constant, unlike the String constants below.
     */
    private static final String TAG = LGModemManager.class.getSimpleName();

    /**
     * A static final String initialized from a literal is a compile-time constant, so code
     * compiled against it holds its own copy of the value, and changing it means recompiling those
     * callers; the same holds for every public String constant below, the concatenated action
     * names included.
     */
    public static final String FEATURE_NAME = "com.lge.software.modem";
    private Context mContext;

    /**
     * Static, so one proxy is shared by every instance in the process. Null means no lookup has
     * succeeded yet, the last link attempt failed, or the service's binder died, and getService()
     * treats null as the signal to look up again.
     */
    private static ILGModemManager mService;

    /**
     * Concatenating two literals is a constant expression, so at run time the action name is a
     * single interned string: the package-qualified class name followed by an upper-case suffix.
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
     * These values use camelCase while the keys from REV onward use lower case with underscores,
     * so a caller that matches keys must use the exact literal rather than a normalized form.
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
     * The constructor connects eagerly, but a failed lookup is not fatal: the instance stays
     * usable and each method retries the lookup through getService().
     */
    public LGModemManager(Context srvContext) {
        mContext = srvContext;
        getService();
    }

    /**
     * Returns at once when a proxy is cached, so the ServiceManager lookup and the death link
     * happen once per connection rather than once per call. When the service is not registered,
     * ServiceManager yields null, asInterface then yields null as well, and mService stays null so
     * the methods fall through to their defaults.
     */
    private final void getService() {
        if (mService != null) {
            return;
        }
        Log.d(TAG, "getService()");
        mService = ILGModemManager.Stub.asInterface(
                ServiceManager.getService("lgmodemService"));
        if (mService != null) {
            try {
                // The recipient only nulls the static field and does not reconnect. Reconnection
                // waits for the next public call. Without it a dead proxy would stay cached and
                // every later call would throw a DeadObjectException, a RemoteException, and
                // return its default.
                mService.asBinder().linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        mService = null;
                    }
                }, 0);
            } catch (RemoteException e) {
                // linkToDeath throws when the binder has already died; the field is logged first
                // and then cleared, so the next call repeats the lookup instead of using a dead
                // proxy.
                Log.e(TAG, "getService() could not link to "
                        + mService + " binder death. " + e.toString());
                mService = null;
            }
        }
    }

    /**
     * Nothing comes back from this call, so the caller cannot tell whether it reached the service.
     * The string is passed on unchanged.
     */
    public void changeInterval(String modemManager) {
        getService();
        try {
            // Reading the static field once into a local means a binderDied() on another thread
            // that nulls mService between the check and the call cannot cause a
            // NullPointerException; every method below repeats this pattern.
            ILGModemManager service = mService;
            if (service != null) {
                // Every method logs its own name at warning level before the remote call, so each
                // invocation leaves one warning entry even when it succeeds.
                Log.w(TAG, "changeInterval");
                service.changeInterval(modemManager);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * false is ambiguous: it is returned when the service reports false, when no service is
     * connected, and when the remote call throws. Only the log tells these cases apart, and the
     * same holds for every boolean method below.
     */
    public boolean isModemAttached() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "isModemAttached");
                return service.isModemAttached();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        // Reached when the proxy is null or the call threw, since the try block returns only from
        // inside the null check.
        return false;
    }

    public boolean isModemProvisioned() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "isModemProvisioned");
                return service.isModemProvisioned();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * A remote call that throws is caught and logged like a query, so a caller that needs to know
     * the step ran must check for true and not just for the absence of an exception.
     */
    public boolean doInitialization() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "doInitialization");
                return service.doInitialization();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean doFactoryReset() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "doFactoryReset");
                return service.doFactoryReset();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The toggle value is forwarded unchanged; this class defines no constants for it and checks
     * no range.
     */
    public boolean handleModem(int toggle) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "handleModem");
                return service.handleModem(toggle);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Same contract as handleModem: the toggle is passed through unchecked, and false covers
     * refusal, no connection and failure alike.
     */
    public boolean handleApn(int toggle) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "handleApn");
                return service.handleApn(toggle);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Only a boolean comes back from the service; no modem values are returned through this
     * method.
     */
    public boolean getModemInfo() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getModemInfo");
                return service.getModemInfo();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Passes the command string through unchanged and returns the service's reply. null means
     * either that the service returned null or that it could not be reached, as with every String
     * getter below.
     */
    public String getRawResponse(String command) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getRawResponse");
                return service.getRawResponse(command);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getModemRevision() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getModemRevision");
                return service.getModemRevision();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * The String getters from here on follow one shape: connect if needed, snapshot the proxy,
     * return the remote value unchanged, with no parsing or caching on this side.
     */
    public String getUiccStatus() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getUiccStatus");
                return service.getUiccStatus();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getModePref() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getModePref");
                return service.getModePref();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getMccMnc() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getMccMnc");
                return service.getMccMnc();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Unlike the other getters, this one also logs the returned value before handing it back, so
     * the reply, null included, shows up in the log.
     */
    public String getServStatus() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "getServStatus");
                String result = service.getServStatus ();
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
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getBand");
                return service.getBand();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getBandwidth() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getBandwidth");
                return service.getBandwidth ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getEmmState() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getEmmState");
                return service.getEmmState ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getEmmConState() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getEmmConState");
                return service.getEmmConState ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * The value is returned as the service formats it; any conversion to a number is left to the
     * caller, which must also handle null.
     */
    public String getEarfcn() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getEarfcn");
                return service.getEarfcn();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getCellId() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getCellId");
                return service.getCellId();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getPci() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getPci");
                return service.getPci();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRsrq() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getRsrq");
                return service.getRsrq();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRsrp() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getRsrp");
                return service.getRsrp();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRssi() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getRssi");
                return service.getRssi();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getSinr() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getSinr");
                return service.getSinr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getTxPwr() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getTxPwr");
                return service.getTxPwr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * The warning log records only the method name, not the returned value; getServStatus is the
     * only getter here that logs its result.
     */
    public String getImsi() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getImsi");
                return service.getImsi();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getGuti() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getGuti");
                return service.getGuti();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getIpAddr() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getIpAddr");
                return service.getIpAddr();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Same pattern as the other String getters: null when the service is missing or the call
     * throws, otherwise the service's string as is.
     */
    public String getModemIMEI () {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "getModemIMEI");
                return service.getModemIMEI ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRSRPWP7609 () {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "getRSRPWP7609");
                return service.getRSRPWP7609 ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    public String getRSRQWP7609 () {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "getRSRPWP7609");
                return service.getRSRQWP7609 ();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Returns only a boolean, like getModemInfo and getNeighborInfo; any data these calls gather
     * does not come back through the return value.
     */
    public boolean getNWINFO () {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "getNWINFO");
                return service.getNWINFO();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean QurryInternet() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "QurryInternet");
                return service.QurryInternet();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The onoff int is forwarded without checking its value, and false covers both a refusal by
     * the service and a failed call.
     */
    public boolean DataOnOff (int onoff){
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w (TAG, "DataOnOff");
                return service.DataOnOff(onoff);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The mode int reaches the service unchanged; this class defines no mode constants for it.
     */
    public boolean handleInternet(int mode) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "handleInternet");
                return service.handleInternet(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * Same contract as handleInternet: the mode is passed through unchecked and the boolean is the
     * service's answer or false on failure.
     */
    public boolean handleLteWifi(int mode) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "handleLteWifi");
                return service.handleLteWifi(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean ApnCheck() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "ApnCheck");
                return service.ApnCheck();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean ServiceCheck() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "ServiceCheck");
                return service.ServiceCheck();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public boolean getNeighborInfo() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "getNeighborInfo");
                return service.getNeighborInfo();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * A thrown RemoteException is swallowed after logging, so a false here does not show whether
     * the service attempted the operation.
     */
    public boolean initValue() {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "initValue");
                return service.initValue();
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The band number is forwarded unchecked; no range validation happens on this side.
     */
    public boolean LteBandSet(int band) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "LteBandSet");
                return service.LteBandSet(band);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    /**
     * The mode is passed straight to the service; false comes back when the service is unreachable
     * or the call throws.
     */
    public boolean TestMode(int mode) {
        getService();
        try {
            ILGModemManager service = mService;
            if (service != null) {
                Log.w(TAG, "TestMode");
                return service.TestMode(mode);
            }
        } catch (RemoteException e) {
            Log.e(TAG, e.toString());
        }
        return false;
    }
}
// CHECKSTYLE:ON
