/*
 * Keeps one process-wide front end for robot settings that forwards typed reads and writes over a
 * bound AIDL interface to a gateway service, with a read-only side path to a system config manager
 * for the keys that manager lists. Callers take the instance from getInstance, then call
 * initRobotSettingManager with a Context to start binding; the binder arrives later in
 * onServiceConnected and is stored in mRemoteService. Until then, and after finishService or a
 * lost gateway, the accessors that check isRemoteServiceAvailable see no service: setters do
 * nothing and getters return fixed fallback values. The generic get and put overloads test
 * mCommonKeyList first, refusing writes to common keys and reading them from mRobotConfigManager
 * instead. The String get and put pair also keeps FTM hardware-variant items held by
 * RobotftmManager in step with the gateway store.
 */
package com.lge.robot.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.lge.robot.platform.gateway.IRemoteService;
import com.lge.systemservice.core.LGContext;
import com.lge.systemservice.core.RobotConfigManager;

import java.util.List;

@SuppressWarnings("unused")
public class RobotSettingManager {
    /**
     * Initialization-on-demand holder. The JVM initializes this nested class on the first
     * getInstance call and runs that initialization once, so one RobotSettingManager is built even
     * if several threads make the first call at the same moment. The constructor's config-service
     * lookup therefore happens at that first call, not when the outer class is loaded.
     */
    private static final class SingletonHolder {
        private static final RobotSettingManager INSTANCE = new RobotSettingManager();
    }

    private static final String TAG = "RobotSettingManager";
    // GW location
    private static final String REMOTE_PACKAGE = "com.lge.robot.platform.gateway";
    /**
     * Used as the intent action, while setPackage pins the intent to REMOTE_PACKAGE. Android
     * rejects implicit intents in bindService, so both the action and the package are needed for
     * the bind to resolve.
     */
    private static final String REMOTE_SERVICE = "com.lge.robot.platform.gateway.setting.RemoteSettingManagerService";

    /**
     * Key names for the generic get and put overloads. Each string is passed through as the stored
     * key, so changing a constant's text points every caller at a different entry in the gateway
     * store or the config service.
     */
    public static final String COUNTRY_CODE_STRING = "country_code_string";
    public static final String SLAM_VARI = "slam_vari";
    public static final String SLAM_TYPE = "slam_type";

    public static final String ROBOT_GEN = "robot_generation";
    public static final String VERTICAL = "robot_vertical_int";
    /**
     * Integer codes grouped with the VERTICAL key, counting up from 0 with -1 set aside for
     * unknown. Passing VERTICAL_UNKNOWN as the default to get(VERTICAL, int) makes the unbound
     * case return that code.
     */
    public static final int VERTICAL_UNKNOWN = -1;
    public static final int VERTICAL_FNB = 0;
    public static final int VERTICAL_HNH = 1;
    public static final int VERTICAL_STERILIZER = 2;
    public static final int VERTICAL_GUIDE = 3;
    public static final int VERTICAL_SECURITY = 4;
    /**
     * Same scheme as the vertical codes: -1 for unknown, then 0 and 1 for the two listed types,
     * for comparison with an int read under SLAM_TYPE.
     */
    public static final int SLAM_TYPE_UNKNOWN = -1;
    public static final int SLAM_TYPE_VSLAM = 0;
    public static final int SLAM_TYPE_FSLAM = 1;

    /**
     * These are plain values, not key names; the overloads below treat them like any other string
     * a caller passes in.
     */
    public static final String FnB_MODE = "fnb";
    public static final String FnB_PRODUCT_NAME = "ldlim11";
    public static final String HnH_MODE = "hnh";
    public static final String HnH_PRODUCT_NAME = "ldlim10";

    public static final String USER_NUMBER = "usernumber";
    public static final String DEVICE_ID = "deviceid";
    public static final String API_KEY = "api_key";
    public static final String MAP_INDEX = "map_index";

    /* robot info */
    public static final String SERVICE_PHASE = "servicephase";
    public static final String SERIAL_NUMBER = "serialnumber";
    public static final String MAC_ADDRESS = "macaddress";
    public static final String DEVICE_TYPE = "devicetype";
    public static final String ROBOT_NAME = "robotname";

    /* resource sync */
    public static final String RESOURCE_SYNC_BOOLEAN = "isResourceSyncing_boolean";

    public static final String ELAGENT_RECEIVER_NAME = "elevatoragent_receiver_name";
    public static final String ELAGENT_PACAKGE_NAME = "elevatoragent_package_name";

    public static final String BUILDING_CODE = "buildingcode";
    public static final String BRANCH_CODE = "branchcode";
    public static final String AUTH_TOKEN = "authtoken";
    public static final String IS_DEVICE_REGISTERED = "isdeviceregistered";
    public static final String DEFAULT_TRAY_NUM_STRING = "default_tray_num_string";
    /**
     * Whether a key is mirrored to an FTM item is decided by RobotftmManager.hwVarycontainsKey at
     * call time, not by this list of constants; get(String, String) and put(String, String)
     * consult it for every key.
     */
    public static final String HW_VARI_TRAY_NUM_STRING = "tray_num";
    public static final String HW_VARI_COUNTRY_STRING = "country_string";
    // hardware variant for model name
    public static final String HW_VARI_MODEL_NAME_STRING = "vendor_product_model";
    // operation mode of guide robot
    public static final String GUIDE_OPERATION_MODE_STRING = "guide_operation_mode_string";
    public static final String SERVICE_SERVER_HOST_NAME_QA = "service_server_host_name_qa"; // qa webserver host name
    public static final String SERVICE_SERVER_HOST_NAME_OP = "service_server_host_name_op"; // op webserver host name
    public static final String BIZ_CHANNEL = "biz_channel";
    public static final String IS_EL_REGISTERED = "is_el_registered";

    public static final String MAX_SPEED_LIMIT = "max_speed_limit";

    public static final String AUTO_CHARGE_LEVEL = "autochargelevel";
    public static final String EXTREME_LOW_BATTERY = "extremelowbattery";

    /* system debugging */
    public static final String DOOR_ERROR = "door_error";
    public static final String HEADMOTOR_ERROR = "headmotor_error";
    public static final String NAVI_LOG = "navi_log";
    public static final String NAVI_LOG_LEVEL = "navi_log_level";
    public static final String UI_LOG = "ui_log";
    public static final String DEST_PW_ENABLED = "destpwenabled";

    /**
     * Strings in the form of Android read-only system properties (the ro. prefix). This class
     * holds them only as names and reads no system property itself.
     */
    public static final String RO_BUILD_VERSION_RELEASE = "ro.build.version.release";
    public static final String RO_SWVERSION = "ro.vendor.lge.swversion";
    public static final String RO_BOOT_MSM_SERIAL = "ro.boot.product.lge.msm_serial";

    public static final String CALL_RETRY_COUNT = "callretrycount";
    public static final String ARRIVAL_WAIT_MINUTES = "arrivalwaitminutes";
    public static final String USER_PIN = "userpincode";

    public static final String CALL_RETRY_INTERVAL_SECONDS = "callretryintervalseconds";
    public static final String CALL_RINGING_DURATION_SECONDS = "callringingdurationseconds";
    public static final String DEPARTURE_TYPE = "departure_type";

    public static final String LINEUP_MODE = "lineupmode";

    public static final String IS_MQTT_ACTIVE = "ismqttactive";
    public static final String IS_SENSOR_DATA_SENT = "issensordatasent";
    public static final String IS_EMP_LOGIN = "isEMPLogin";

    public static final String LANGUAGE = "langauge";
    public static final String USAGE_MODE = "usagemode";
    public static final String PLACE_OF_USE = "placeofuse";
    public static final String FLOOR_INDEX = "floorIndex";

    public static final String CHARGER_TYPE = "battery_charger_type";
    public static final String CHARGER_DEVICE_NAME = "charger_devicename";
    public static final String CHARGER_FIRMWARE_VER = "charger_firmare_version";
    public static final String CHARGER_FIRMWARE_UPDATE_STATUS = "charger_firmare_update_status";
    public static final String CHARGER_MAC_ADDRESS = "charger_macaddress";

    public static final String ADMIN_RETURN_SPEED = "admin_return_speed";
    public static final String ADMIN_SERVING_MODE = "admin_serving_mode";
    public static final String ADMIN_NORMAL_SPEED_ = "admin_normal_speed";
    public static final String ADMIN_LIDARFILTER_LEVEL = "admin_lidarfilter_level";
    public static final String ADMIN_DRIVING_MODE_PRESET = "admin_driving_mode_preset";
    public static final String ADMIN_STUCKZERO_MODE = "admin_stuckzero_mode";
    public static final String ADMIN_SONAR_ENABLED = "admin_sonar_enabled";
    public static final String ADMIN_SAFETY_LIDAR_ENABLED = "admin_safety_lidar_enabled";
    public static final String ADMIN_SAFETY_SONAR_ENABLED = "admin_safety_sonar_enabled";
    public static final String ADMIN_CRUISE_SPEED = "admin_cruise_speed";
    public static final String ADMIN_FLOORSENSITIVIY_MODE = "admin_floorsensitivity_mode";
    public static final String ADMIN_GRADIENT_ENABLED = "admin_gradient_enabled";
    public static final String ADMIN_LINEUP_MODE = "admin_lineup_mode";
    public static final String ADMIN_LINEUP_EXCLUDE_RANGE = "admin_lineup_exclue_range";
    public static final String ADMIN_NARROW_MODE = "admin_narrow_mode";

    public static final String EV_OPERATION_TYPE = "ev_operation_type";

    /**
     * ServiceConnection callbacks are delivered on the main thread after bindService succeeds.
     * finishService passes this same instance to unbindService, which must receive the object that
     * was used to bind, so the field is created once and never replaced.
     */
    private ServiceConnection remoteServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // asInterface returns a proxy that marshals calls across processes, or the local
            // implementation when the binder lives in this process; every remote call in this
            // class then goes through the stored result.
            mRemoteService = IRemoteService.Stub.asInterface(binder);
            Log.d(TAG, "get IRemoteService successfully " + mRemoteService);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Called when the gateway process is lost, not after unbindService. Clearing
            // mRemoteService sends every accessor back to its unbound path. isBound is kept, since
            // the binding stays registered until finishService unbinds it.
            mRemoteService = null;
        }
    };
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or finishService.
     * isRemoteServiceAvailable reads it before the remote call in each checked accessor, so a null
     * here turns setters into no-ops and getters into fallback returns.
     */
    private IRemoteService mRemoteService;

    /**
     * Set by initRobotSettingManager and kept for finishService, which has to unbind through the
     * same context; it stays null until init is called.
     */
    private Context context;
    /**
     * System config manager that answers common keys. It stays null when the lookup finds no
     * service, and then mCommonKeyList also stays null.
     */
    private RobotConfigManager mRobotConfigManager = null;
    /**
     * Keys owned by the config service, read once in the constructor. A key in this list is read
     * from mRobotConfigManager by the get overloads and refused by every put overload.
     */
    private List<String> mCommonKeyList = null;

    /**
     * Result of the last bindService call, cleared by finishService. It tracks the bind request,
     * not whether mRemoteService has arrived, so it can be true while accessors still return
     * fallbacks.
     */
    public boolean isBound = false;

    /**
     * Runs once through SingletonHolder. It looks up the config service under the name
     * robotConfigService and, if one is returned, caches its key list; the routing decisions in
     * the get and put overloads use that one list for the life of the instance.
     */
    private RobotSettingManager() {
        Log.d(TAG, "RobotSettingManager()");

        if (mRobotConfigManager == null) {
            LGContext imp = new LGContext(this.context);
            mRobotConfigManager = (RobotConfigManager) imp.getLGSystemService("robotConfigService");
            if (mRobotConfigManager != null) {
                mCommonKeyList = mRobotConfigManager.getAllKey();
            }
        }
    }

    /**
     * Returns the single instance. The first call triggers construction, including the
     * config-service lookup, but not the gateway bind, which waits for initRobotSettingManager.
     */
    public static RobotSettingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Starts an asynchronous bind to the gateway service. A true return means the bind request was
     * accepted, not that mRemoteService is set; calls made right after it still get fallback
     * values until onServiceConnected runs. BIND_AUTO_CREATE starts the service if it is not
     * already running, and the context is stored first so finishService can unbind later.
     */
    public boolean initRobotSettingManager(Context context) {
        this.context = context;
        Intent remoteIntent = new Intent(REMOTE_SERVICE);
        remoteIntent.setPackage(REMOTE_PACKAGE);
        boolean isBound = context.bindService(remoteIntent, remoteServiceConnection,
                Context.BIND_AUTO_CREATE);
        // The local of the same name shadows the field, hence the explicit this; the field is what
        // finishService checks before unbinding.
        this.isBound = isBound;

        return isBound;
    }

    /**
     * Unbinds only when a context was stored and the last bind succeeded. unbindService does not
     * trigger onServiceDisconnected, so mRemoteService and isBound are cleared here.
     */
    public void finishService() {
        Log.d(TAG, "isBound = " + isBound + " serviceConnection = " + remoteServiceConnection + " context = " + context);
        // The isBound test keeps a failed or already finished bind away from unbindService, which
        // throws IllegalArgumentException for a connection that is not registered.
        if (context != null && remoteServiceConnection != null &&  isBound == true) {
            Log.d(TAG, "finish RobotSettingManager RemoteService");
            context.unbindService(remoteServiceConnection);
            isBound = false;
            mRemoteService = null;
        }
    }

    /**
     * Forwards straight to the remote sum and returns 0 if that call throws RemoteException.
     */
    public int sum(int a, int b) {
        int result = 0;
        try {
            result = mRemoteService.sum(a, b);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Pattern shared by the typed setters below: when the gateway is not connected the value is
     * dropped without any error, and a RemoteException is printed and swallowed, so the caller
     * cannot tell whether the write reached the store.
     */
    public void setMqttStatus(boolean mqttStatus) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setMqttStatus(mqttStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pattern shared by the typed getters below: a local fallback is returned when the gateway is
     * not connected, and the remote value otherwise. Here both the fallback and the failure result
     * are false, so false also stands for unknown.
     */
    public boolean getMqttStatus() {
        boolean mqttStatus = false;
        if (isRemoteServiceAvailable() == false) {
            return mqttStatus;
        }
        try {
            mqttStatus = mRemoteService.getMqttStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return mqttStatus;
    }

    public void setDeviceRegistration(boolean deviceRegistration) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }

        try {
            mRemoteService.setDeviceRegistration(deviceRegistration);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False covers three cases alike: not registered, gateway not connected, and a failed remote
     * call.
     */
    public boolean getDeviceRegistration() {
        boolean deviceRegistration = false;
        if (isRemoteServiceAvailable() == false) {
            return deviceRegistration;
        }

        try {
            deviceRegistration = mRemoteService.getDeviceRegistration();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return deviceRegistration;
    }

    public void setLoginStatus(boolean loginStatus) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setLoginStatus(loginStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with the other boolean flags here, a RemoteException leaves the starting false in place,
     * matching the unbound result.
     */
    public boolean getLoginStatus() {
        boolean loginStatus = false;
        if (isRemoteServiceAvailable() == false) {
            return loginStatus;
        }
        try {
            loginStatus = mRemoteService.getLoginStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return loginStatus;
    }

    public void setSensorDataStatus(boolean sensorDataStatus) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setSensorDataStatus(sensorDataStatus);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same false-for-everything-unknown behavior as getMqttStatus.
     */
    public boolean getSensorDataStatus() {
        boolean sensorDataStatus = false;
        if (isRemoteServiceAvailable() == false) {
            return sensorDataStatus;
        }
        try {
            sensorDataStatus = mRemoteService.getSensorDataStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return sensorDataStatus;
    }

    public void setUserId(String userId) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setUserId(userId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fixed built-in string when unbound, but null when the remote call fails, so
     * callers must handle null as well as the fallback.
     */
    public String getUserId() {
        String userId = "robot.user@mail.example";
        if (isRemoteServiceAvailable() == false) {
            return userId;
        }
        try {
            userId = mRemoteService.getUserId();
        } catch (RemoteException e) {
            e.printStackTrace();
            userId = null;
        }

        return userId;
    }

    public void setPassword(String passwrod) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setPassword(passwrod);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same split as getUserId: a fixed string when unbound, null after a RemoteException.
     */
    public String getPassword() {
        String password = "YOUR_PASSWORD";
        if (isRemoteServiceAvailable() == false) {
            return password;
        }
        try {
            password = mRemoteService.getPassword();
        } catch (RemoteException e) {
            e.printStackTrace();
            password = null;
        }

        return password;
    }

    public void setServicePhase(String servicePhase) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setServicePhase(servicePhase);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbound callers get OP; a RemoteException yields null, so comparing the result with equals
     * needs a null check first.
     */
    public String getServicePhase() {
        String servicePhase = "OP";
        if (isRemoteServiceAvailable() == false) {
            return servicePhase;
        }
        try {
            servicePhase = mRemoteService.getServicePhase();
        } catch (RemoteException e) {
            e.printStackTrace();
            servicePhase = null;
        }

        return servicePhase;
    }

    public void setClientId(String clientID) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setClientId(clientID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed string when unbound, null after a failed call, following the getUserId pattern.
     */
    public String getClientId() {
        String clientID = "YOUR_CLIENT_ID";
        if (isRemoteServiceAvailable() == false) {
            return clientID;
        }
        try {
            clientID = mRemoteService.getClientId();
        } catch (RemoteException e) {
            e.printStackTrace();
            clientID = null;
        }

        return clientID;
    }

    public void setSerialNumber(String serialNumber) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setSerialNumber(serialNumber);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty string when unbound and null on a failed call, so an empty result and a null result
     * tell the two cases apart.
     */
    public String getSerialNumber() {
        String serialNumber = "";
        if (isRemoteServiceAvailable() == false) {
            return serialNumber;
        }
        try {
            serialNumber = mRemoteService.getSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
            serialNumber = null;
        }

        return serialNumber;
    }

    public void setMacAddress(String macAddress) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setMacAddress(macAddress);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same empty-versus-null split as getSerialNumber.
     */
    public String getMacAddress() {
        String address = "";
        if (isRemoteServiceAvailable() == false) {
            return address;
        }
        try {
            address = mRemoteService.getMacAddress();
        } catch (RemoteException e) {
            e.printStackTrace();
            address = null;
        }

        return address;
    }

    public void setUserNumber(String clientID) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setUserNumber(clientID);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbound callers get a fixed digit string; a RemoteException gives null.
     */
    public String getUserNumber() {
        String clientID = "000036KR1809200333100";
        if (isRemoteServiceAvailable() == false) {
            return clientID;
        }
        try {
            clientID = mRemoteService.getUserNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
            clientID = null;
        }

        return clientID;
    }

    public void setAuthToken(String authToken) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setAuthToken(authToken);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty when unbound, null on failure; in neither case does the value come from the gateway,
     * so both need handling before the token is used.
     */
    public String getAuthToken() {
        String authToken = "";
        if (isRemoteServiceAvailable() == false) {
            return authToken;
        }
        try {
            authToken = mRemoteService.getAuthToken();
        } catch (RemoteException e) {
            e.printStackTrace();
            authToken = null;
        }

        return authToken;
    }

    public void setBranchCode(String branchCode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setBranchCode(branchCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed digit-string fallback when unbound and null after a failed call; the gateway value is
     * returned unchanged otherwise.
     */
    public String getBranchCode() {
        String branchCode = "3008372";
        if (isRemoteServiceAvailable() == false) {
            return branchCode;
        }
        try {
            branchCode = mRemoteService.getBranchCode();
        } catch (RemoteException e) {
            e.printStackTrace();
            branchCode = null;
        }

        return branchCode;
    }

    public void setBuildingCode(String buildingCode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setBuildingCode(buildingCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as getBranchCode, with its own fixed fallback.
     */
    public String getBuildingCode() {
        String buildingCode = "7377";
        if (isRemoteServiceAvailable() == false) {
            return buildingCode;
        }
        try {
            buildingCode = mRemoteService.getBuildingCode();
        } catch (RemoteException e) {
            e.printStackTrace();
            buildingCode = null;
        }

        return buildingCode;
    }

    public void setDeviceId(String deviceId) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setDeviceId(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to a fixed hex string when unbound, so every unbound caller reports the same id;
     * null after a failed call.
     */
    public String getDeviceId() {
        String deviceId = "cab029b491cd9aa5c7e6b633985bc1496bf0905b";
        if (isRemoteServiceAvailable() == false) {
            return deviceId;
        }
        try {
            deviceId = mRemoteService.getDeviceId();
        } catch (RemoteException e) {
            e.printStackTrace();
            deviceId = null;
        }

        return deviceId;
    }

    public void setDeviceType(String deviceId) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setDeviceType(deviceId);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Separate from getDeviceTypeCode: each calls its own remote method and has its own fixed
     * fallback, so the two can disagree.
     */
    public String getDeviceType() {
        String deviceId = "8004";
        if (isRemoteServiceAvailable() == false) {
            return deviceId;
        }
        try {
            deviceId = mRemoteService.getDeviceType();
        } catch (RemoteException e) {
            e.printStackTrace();
            deviceId = null;
        }

        return deviceId;
    }

    public void setModelName(String modelName) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setModelName(modelName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed model string when unbound, null after a RemoteException.
     */
    public String getModelName() {
        String modelName = "LDLIM10.ASUH";
        if (isRemoteServiceAvailable() == false) {
            return modelName;
        }
        try {
            modelName = mRemoteService.getModelName();
        } catch (RemoteException e) {
            e.printStackTrace();
            modelName = null;
        }

        return modelName;
    }

    public void setAlias(String Alias) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setAlias(Alias);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty when unbound, null when the remote call fails.
     */
    public String getAlias() {
        String modelName = "";
        if (isRemoteServiceAvailable() == false) {
            return modelName;
        }
        try {
            modelName = mRemoteService.getAlias();
        } catch (RemoteException e) {
            e.printStackTrace();
            modelName = null;
        }

        return modelName;
    }

    public void setApSsid(String apSsid) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setApSsid(apSsid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the access point SSID; empty when unbound, null on failure.
     */
    public String getApSsid() {
        String macAddress = "";
        if (isRemoteServiceAvailable() == false) {
            return macAddress;
        }
        try {
            macAddress = mRemoteService.getApSsid();
        } catch (RemoteException e) {
            e.printStackTrace();
            macAddress = null;
        }

        return macAddress;
    }

    public void setApPassword(String apPassword) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setApPassword(apPassword);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed string when unbound, null after a failed call.
     */
    public String getApPassword() {
        String apPassword = "YOUR_AP_PASSWORD";
        if (isRemoteServiceAvailable() == false) {
            return apPassword;
        }
        try {
            apPassword = mRemoteService.getApPassword();
        } catch (RemoteException e) {
            e.printStackTrace();
            apPassword = null;
        }

        return apPassword;
    }

    public void setFloor(int floor) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setFloor(floor);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 1 when unbound but 0 after a RemoteException, so 0 marks a failed read while 1 may
     * be a real floor or the unbound fallback.
     */
    public int getFloor() {
        int floor = 1;
        if (isRemoteServiceAvailable() == false) {
            return floor;
        }
        try {
            floor = mRemoteService.getFloor();
        } catch (RemoteException e) {
            e.printStackTrace();
            floor = 0;
        }

        return floor;
    }

    public void setFloorIndex(String floorIndex) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setFloorIndex(floorIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most string getters here, a RemoteException leaves the empty starting value in place
     * instead of setting null, so neither failure case returns null from this method.
     */
    public String getFloorIndex() {
        String floorIndex = "";
        if (isRemoteServiceAvailable() == false) {
            return floorIndex;
        }
        try {
            floorIndex = mRemoteService.getFloorIndex();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return floorIndex;
    }

    public void setProductionDate(String productionDate) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setProductionDate(productionDate);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbound callers get a fixed timestamp string; null after a failed call.
     */
    public String getProductionDate() {
        String productionDate = "2019-01-15 10:10:30";
        if (isRemoteServiceAvailable() == false) {
            return productionDate;
        }
        try {
            productionDate = mRemoteService.getProductionDate();
        } catch (RemoteException e) {
            e.printStackTrace();
            productionDate = null;
        }

        return productionDate;
    }

    public void setLanguage(String langauge) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setLanguage(langauge);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Falls back to ko when unbound and to null after a RemoteException.
     */
    public String getLanguage() {
        String langauge = "ko";
        if (isRemoteServiceAvailable() == false) {
            return langauge;
        }
        try {
            langauge = mRemoteService.getLanguage();
        } catch (RemoteException e) {
            e.printStackTrace();
            langauge = null;
        }

        return langauge;
    }

    public void setOsVersion(String osVersion) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setOsVersion(osVersion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty when unbound, null when the call fails.
     */
    public String getOsVersion() {
        String osVersion = "";
        if (isRemoteServiceAvailable() == false) {
            return osVersion;
        }
        try {
            osVersion = mRemoteService.getOsVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            osVersion = null;
        }

        return osVersion;
    }

    public void setSwVersion(String swVersion) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setSwVersion(swVersion);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the software version through its own remote method; same empty-versus-null split as
     * getOsVersion.
     */
    public String getSwVersion() {
        String osVersion = "";
        if (isRemoteServiceAvailable() == false) {
            return osVersion;
        }
        try {
            osVersion = mRemoteService.getSwVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
            osVersion = null;
        }

        return osVersion;
    }

    public void setIsCharging(boolean isCharging) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setIsCharging(isCharging);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False both when unbound and after a RemoteException, since the catch leaves the starting
     * value.
     */
    public boolean getIsCharging() {
        boolean isCharging = false;
        if (isRemoteServiceAvailable() == false) {
            return isCharging;
        }
        try {
            isCharging = mRemoteService.getIsCharging();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return isCharging;
    }

    public void setBatteryLevel(int batteryLevel) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setBatteryLevel(batteryLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 50 when unbound but 0 after a RemoteException, so a caller that treats 0 as an empty
     * battery will read a failed call that way.
     */
    public int getBatteryLevel() {
        int batteryLevel = 50;
        if (isRemoteServiceAvailable() == false) {
            return batteryLevel;
        }
        try {
            batteryLevel = mRemoteService.getBatteryLevel();
        } catch (RemoteException e) {
            e.printStackTrace();
            batteryLevel = 0;
        }

        return batteryLevel;
    }

    /**
     * Asks the gateway whether registration may proceed; false when unbound or when the call
     * fails, so false also means the answer could not be obtained.
     */
    public boolean readyToRegister() {
        boolean result = false;
        if (isRemoteServiceAvailable() == false) {
            return result;
        }
        try {
            result = mRemoteService.readyToRegister();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return result;
    }

    public void setCommonServerHostName(String serverHostName) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setCommonServerHostName(serverHostName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * When unbound, returns the built-in string exactly as written, with no transformation in this
     * class; a RemoteException gives null.
     */
    public String getCommonServerHostName() {
        String serverHostName = "hV1H4KkP1l8h7E7shXUtO6CdwSZ/EdfTaawFKhU+2pMt93IDRBBJNfrfVOj7IIXc";
        if (isRemoteServiceAvailable() == false) {
            return serverHostName;
        }
        try {
            serverHostName = mRemoteService.getCommonServerHostName();
        } catch (RemoteException e) {
            e.printStackTrace();
            serverHostName = null;
        }

        return serverHostName;
    }

    public void setServiceServerHostName(String serverHostName) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setServiceServerHostName(serverHostName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as getCommonServerHostName, with its own built-in string for the unbound case.
     */
    public String getServiceServerHostName() {
        String serverHostName = "UMXPslmWgrmBFBeiXyuBspyPxNnVSUr4a+IXI2PEPwwgtDmL7rluUc7MVOJsqKvP";
        if (isRemoteServiceAvailable() == false) {
            return serverHostName;
        }
        try {
            serverHostName = mRemoteService.getServiceServerHostName();
        } catch (RemoteException e) {
            e.printStackTrace();
            serverHostName = null;
        }

        return serverHostName;
    }

    public void setApiKey(String apiKey) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setApiKey(apiKey);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Built-in string returned unchanged when unbound, null after a failed call.
     */
    public String getApiKey() {
        String apiKey = "90nKqHniiim0FzAle298/1FkYylK3RQ3l57KxidwLduZ1SwqM6cW4Zl5kNdvLTgt3K3vgnBruG/yI2qkD9qJ0q==";
        if (isRemoteServiceAvailable() == false) {
            return apiKey;
        }
        try {
            apiKey = mRemoteService.getApiKey();
        } catch (RemoteException e) {
            e.printStackTrace();
            apiKey = null;
        }

        return apiKey;
    }

    public void setBizChannel(String bizChannel) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setBizChannel(bizChannel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed channel string when unbound, null on a RemoteException.
     */
    public String getBizChannel() {
        String bizChannel = "CHN000051";
        if (isRemoteServiceAvailable() == false) {
            return bizChannel;
        }
        try {
            bizChannel = mRemoteService.getBizChannel();
        } catch (RemoteException e) {
            e.printStackTrace();
            bizChannel = null;
        }

        return bizChannel;
    }

    public void setDeviceTypeCode(String deviceTypeCode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setDeviceTypeCode(deviceTypeCode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed fallback differs from the one in getDeviceType; null after a failed call.
     */
    public String getDeviceTypeCode() {
        String deviceTypeCode = "8006";
        if (isRemoteServiceAvailable() == false) {
            return deviceTypeCode;
        }
        try {
            deviceTypeCode = mRemoteService.getDeviceTypeCode();
        } catch (RemoteException e) {
            e.printStackTrace();
            deviceTypeCode = null;
        }

        return deviceTypeCode;
    }

    public void setArrivalWaitMinutes(int arrivalWaitMinutes) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setArrivalWaitMinutes(arrivalWaitMinutes);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 5 when unbound and 0 after a RemoteException, so 0 here means the read failed rather
     * than a zero-minute wait set on the gateway, unless the gateway itself stores 0.
     */
    public int getArrivalWaitMinutes() {
        int arrivalWaitMinutes = 5;
        if (isRemoteServiceAvailable() == false) {
            return arrivalWaitMinutes;
        }
        try {
            arrivalWaitMinutes = mRemoteService.getArrivalWaitMinutes();
        } catch (RemoteException e) {
            e.printStackTrace();
            arrivalWaitMinutes = 0;
        }

        return arrivalWaitMinutes;
    }

    public void setCallRingingDurationSeconds(int callRingingDurationSeconds) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setCallRingingDurationSeconds(callRingingDurationSeconds);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 50 when unbound and 0 after a failed call.
     */
    public int getCallRingingDurationSeconds() {
        int callRingingDurationSeconds = 50;
        if (isRemoteServiceAvailable() == false) {
            return callRingingDurationSeconds;
        }
        try {
            callRingingDurationSeconds = mRemoteService.getCallRingingDurationSeconds();
        } catch (RemoteException e) {
            e.printStackTrace();
            callRingingDurationSeconds = 0;
        }

        return callRingingDurationSeconds;
    }

    public void setCallRetryIntervalSeconds(int callRetryIntervalSeconds) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setCallRetryIntervalSeconds(callRetryIntervalSeconds);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 60 when unbound and 0 after a failed call.
     */
    public int getCallRetryIntervalSeconds() {
        int callRetryIntervalSeconds = 60;
        if (isRemoteServiceAvailable() == false) {
            return callRetryIntervalSeconds;
        }
        try {
            callRetryIntervalSeconds = mRemoteService.getCallRetryIntervalSeconds();
        } catch (RemoteException e) {
            e.printStackTrace();
            callRetryIntervalSeconds = 0;
        }

        return callRetryIntervalSeconds;
    }

    public void setAutoChargeLevel(String autoChargeLevel) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setAutoChargeLevel(autoChargeLevel);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as a String. Unlike the other string getters, a RemoteException yields "0" rather than
     * null, so Integer.parseInt on the result succeeds for the fallback 20, for the failure value
     * and for any numeric gateway value.
     */
    public String getAutoChargeLevel() {
        String autoChargeLevel = "20";
        if (isRemoteServiceAvailable() == false) {
            return autoChargeLevel;
        }
        try {
            autoChargeLevel = mRemoteService.getAutoChargeLevel();
        } catch (RemoteException e) {
            autoChargeLevel = "0";
            e.printStackTrace();
        }

        return autoChargeLevel;
    }

    public void setPlaceOfUse(String placeOfUse) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setPlaceOfUse(placeOfUse);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed hospital fallback when unbound, null after a failed call.
     */
    public String getPlaceOfUse() {
        String placeOfUse = "hospital";
        if (isRemoteServiceAvailable() == false) {
            return placeOfUse;
        }
        try {
            placeOfUse = mRemoteService.getPlaceOfUse();
        } catch (RemoteException e) {
            e.printStackTrace();
            placeOfUse = null;
        }

        return placeOfUse;
    }

    public void setUsageMode(String usageMode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setUsageMode(usageMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed delivery fallback when unbound, null after a failed call.
     */
    public String getUsageMode() {
        String usageMode = "delivery";
        if (isRemoteServiceAvailable() == false) {
            return usageMode;
        }
        try {
            usageMode = mRemoteService.getUsageMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            usageMode = null;
        }

        return usageMode;
    }

    public void setUserPincode(String userPincode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setUserPincode(userPincode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed four-digit fallback when unbound, null after a RemoteException.
     */
    public String getUserPincode() {
        String usageMode = "0000";
        if (isRemoteServiceAvailable() == false) {
            return usageMode;
        }
        try {
            usageMode = mRemoteService.getUserPincode();
        } catch (RemoteException e) {
            e.printStackTrace();
            usageMode = null;
        }

        return usageMode;
    }

    public void setRobotName(String robotName) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setRobotName(robotName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed name string when unbound, null after a failed call.
     */
    public String getRobotName() {
        String userPincode = "CLoi";
        if (isRemoteServiceAvailable() == false) {
            return userPincode;
        }
        try {
            userPincode = mRemoteService.getRobotName();
        } catch (RemoteException e) {
            e.printStackTrace();
            userPincode = null;
        }

        return userPincode;
    }

    /**
     * Read-only in this class, with no setter, and a separate remote call from getSerialNumber;
     * empty when unbound, null on failure.
     */
    public String getRobotSerialNumber() {
        String serialNumber = "";
        if (isRemoteServiceAvailable() == false) {
            return serialNumber;
        }
        try {
            serialNumber = mRemoteService.getRobotSerialNumber();
        } catch (RemoteException e) {
            e.printStackTrace();
            serialNumber = null;
        }
        return serialNumber;
    }

    /**
     * Read-only like getRobotSerialNumber, with the same empty-versus-null split.
     */
    public String getMsmSerial() {
        String msmSerial = "";
        if (isRemoteServiceAvailable() == false) {
            return msmSerial;
        }
        try {
            msmSerial = mRemoteService.getMsmSerial();
        } catch (RemoteException e) {
            e.printStackTrace();
            msmSerial = null;
        }
        return msmSerial;
    }

    public void setExtremeLowBattery(int extremeLowBattery) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setExtremeLowBattery(extremeLowBattery);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 4 when unbound and 0 after a failed call.
     */
    public int getExtremeLowBattery() {
        int extremeLowBattery = 4;
        if (isRemoteServiceAvailable() == false) {
            return extremeLowBattery;
        }
        try {
            extremeLowBattery = mRemoteService.getExtremeLowBattery();
        } catch (RemoteException e) {
            e.printStackTrace();
            extremeLowBattery = 0;
        }

        return extremeLowBattery;
    }

    public void setDoorError(boolean doorError) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setDoorError(doorError);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False both when unbound and after a RemoteException.
     */
    public boolean getDoorError() {
        boolean doorerror = false;
        if (isRemoteServiceAvailable() == false) {
            return doorerror;
        }
        try {
            doorerror = mRemoteService.getDoorError();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return doorerror;
    }

    public void setHeadMotorError(boolean headmotorError) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setHeadMotorError(headmotorError);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same false-on-any-failure behavior as getDoorError.
     */
    public boolean getHeadMotorError() {
        boolean headmotorerror = false;
        if (isRemoteServiceAvailable() == false) {
            return headmotorerror;
        }
        try {
            headmotorerror = mRemoteService.getHeadMotorError();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return headmotorerror;
    }

    public void setNaviLogMode(int mode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setNaviLogMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 both when unbound and after a failed call.
     */
    public int getNaviLogMode() {
        int mode = 0;
        if (isRemoteServiceAvailable() == false)
            return mode;
        try {
            mode = mRemoteService.getNaviLogMode();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return mode;
    }

    /**
     * Logs a one-line error instead of printing the stack trace; the value is still dropped
     * silently on failure.
     */
    public void setNaviLogLevel(int mode) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        try {
            mRemoteService.setNaviLogLevel(mode);
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException setNaviLogLevel");
        }
    }

    /**
     * Returns 2 when unbound, but a failed remote call returns 0, because the remote result goes
     * into a separate local that starts at 0 rather than into mode.
     */
    public int getNaviLogLevel() {
        int mode = 2;
        if (isRemoteServiceAvailable() == false) {
            return mode;
        }

        int level = 0;
        try {
            level = mRemoteService.getNaviLogLevel();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException getNaviLogLevel");
        }
        return level;
    }

    /**
     * Returns the gateway's own result of the write. False comes back when unbound, when the call
     * fails, or when the gateway reports false, so false does not say which.
     */
    public boolean setDestPwEnabled(boolean onoff) {
        if (isRemoteServiceAvailable() == false) {
            return false;
        }
        try {
            return mRemoteService.setDestPwEnabled(onoff);
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException setDestPwEnabled");
        }
        return false;
    }

    /**
     * Returns true when unbound but false after a RemoteException, so the two failure cases give
     * opposite answers.
     */
    public boolean getDestPwEnabled() {
        if (isRemoteServiceAvailable() == false) {
            return true;
        }
        try {
            return mRemoteService.getDestPwEnabled();
        } catch (RemoteException e) {
            Log.e(TAG, "RemoteException getDestPwEnabled");
        }
        return false;
    }

    /**
     * Order matters: unbound returns first, then common-config keys are refused, then the FTM item
     * is written before the gateway store. If putString then fails, FTM holds the new value while
     * the store keeps the old one; the next get(String, String) for that key sees the mismatch and
     * adopts the non-empty FTM value.
     */
    public void put(String key, String value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            RobotftmManager item = RobotftmManager.getInstance();
            // Only keys that RobotftmManager reports as hardware-variant items are mirrored to
            // FTM; all other keys go to the gateway store alone.
            if (item != null && item.hwVarycontainsKey(key) == true) {
                item.writeRobotFtmItem(key, value);
            }
            mRemoteService.putString(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A common key is answered by the config service and skips FTM syncing. Otherwise the gateway
     * value is read and, for FTM-mirrored keys, reconciled with the FTM item before returning. The
     * catch takes any Exception, so an FTM failure after the read still returns the value read so
     * far, while a failing getString leaves result as the empty string, not defaultValue.
     */
    public String get(String key, String defaultValue) {
        String result = "";
        if (isRemoteServiceAvailable() == false) {
            return defaultValue;
        }
        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                RobotftmManager item = RobotftmManager.getInstance();
                result = mRemoteService.getString(key, defaultValue);
                Log.w(TAG, "get " + key + " " + result);
                // keep the stored setting and the FTM hardware variant in sync
                if (item != null && item.hwVarycontainsKey(key) == true) {
                    String robotVari = item.getHwVariVal(key);
                    // A null gateway value skips both sync steps, so null is returned and the FTM
                    // item is left as it was.
                    if (result != null) {
                        // A non-empty FTM value that differs from the stored one wins. It is
                        // written back through put, which rewrites both the FTM item and the
                        // gateway store, and it becomes the result. For example, stored "2" and
                        // FTM "3" returns "3" and leaves "3" in both places.
                        if (result.equals(robotVari) == false && robotVari != null && !"".equals(robotVari)) {
                            Log.w(TAG, key + "(" + result + "->" + robotVari + ")");
                            this.put(key, robotVari);
                            result = robotVari;
                        }
                        // The opposite direction: an empty or missing FTM item is refilled from
                        // the gateway value. For example, stored "2" and FTM "" writes "2" into
                        // the FTM item and returns "2". This test and the one above cannot both
                        // pass, since the first needs a non-empty FTM value.
                        if (robotVari == null || "".equals(robotVari)) {
                            Log.w(TAG, "Write ipcamera partion after FOTA. " + key + "(" + robotVari + "->" + result + ")");
                            item.writeRobotFtmItem(key, result);
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.w(TAG, "get() " + key + " " + result);
        return result;
    }

    /**
     * Unlike the String overload, nothing is mirrored to FTM, and the catch takes any Exception,
     * so a failure is printed and the call returns normally.
     */
    public void put(String key, boolean value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            mRemoteService.putBoolean(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbound returns defaultValue, but a failed remote call returns false regardless of it; for
     * example get(key, true) gives true when unbound and false after a RemoteException.
     */
    public boolean get(String key, boolean defaultValue) {
        boolean result = defaultValue;
        if (isRemoteServiceAvailable() == false) {
            return result;
        }

        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                result = mRemoteService.getBoolean(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = false;
            }
        }
        return result;
    }

    /**
     * Same checks as the other put overloads, with no FTM mirroring.
     */
    public void put(String key, int value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            mRemoteService.putInt(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed call returns 0, not defaultValue: get(key, 7) yields 7 when unbound and 0 after a
     * RemoteException.
     */
    public int get(String key, int defaultValue) {
        int result = defaultValue;
        if (isRemoteServiceAvailable() == false) {
            return defaultValue;
        }
        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                result = mRemoteService.getInt(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = 0;
            }
        }
        return result;
    }

    public void put(String key, long value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            mRemoteService.putLong(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * As with the int overload, failure gives 0L while unbound gives defaultValue.
     */
    public long get(String key, long defaultValue) {
        long result = defaultValue;
        if (isRemoteServiceAvailable() == false) {
            return defaultValue;
        }
        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                result = mRemoteService.getLong(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = 0L;
            }
        }
        return result;
    }

    public void put(String key, float value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            mRemoteService.putFloat(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure gives 0.0F while unbound gives defaultValue.
     */
    public float get(String key, float defaultValue) {
        float result = defaultValue;
        if (isRemoteServiceAvailable() == false) {
            return defaultValue;
        }
        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                result = mRemoteService.getFloat(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = 0.0F;
            }
        }
        return result;
    }

    public void put(String key, double value) {
        if (isRemoteServiceAvailable() == false) {
            return;
        }
        if (isRobotCommonConfig(key)) {
            Log.d(TAG, "you can not put common config value (" + key + ")");
            return;
        }
        try {
            mRemoteService.putDouble(key, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failure gives 0.0 while unbound gives defaultValue.
     */
    public double get(String key, double defaultValue) {
        double result = defaultValue;
        if (isRemoteServiceAvailable() == false) {
            return defaultValue;
        }
        if (isRobotCommonConfig(key)) {
            result = getRobotConfig(key, defaultValue);
        } else {
            try {
                result = mRemoteService.getDouble(key, defaultValue);
            } catch (RemoteException e) {
                e.printStackTrace();
                result = 0.0;
            }
        }
        return result;
    }

    /**
     * With no key list, because the config service was not found or reported no keys, every key
     * counts as a gateway key: puts are accepted and gets go to the gateway.
     */
    private boolean isRobotCommonConfig(String key) {
        if (mCommonKeyList == null || mCommonKeyList.size() == 0) {
            return false;
        }
        return mCommonKeyList.contains(key);
    }

    /**
     * Called from get only after isRobotCommonConfig matched, which needs a non-null
     * mCommonKeyList, and that list is only assigned when mRobotConfigManager was found; so the
     * null-manager fallbacks in these overloads are not reached through get. This one falls back
     * to the empty string rather than defValue.
     */
    private String getRobotConfig(String key, String defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getString(key, defValue);
        }
        return "";
    }

    /**
     * Without a manager this returns false whatever defValue is.
     */
    private boolean getRobotConfig(String key, boolean defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getBoolean(key, defValue);
        }
        return false;
    }

    /**
     * Without a manager this returns 0 whatever defValue is; the float overload below does the
     * same.
     */
    private long getRobotConfig(String key, long defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getLong(key, defValue);
        }
        return 0;
    }

    private float getRobotConfig(String key, float defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getFloat(key, defValue);
        }
        return 0;
    }

    /**
     * Without a manager this returns -1 rather than 0 or defValue; the double overload below does
     * the same.
     */
    private int getRobotConfig(String key, int defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getInt(key, defValue);
        }
        return -1;
    }

    private double getRobotConfig(String key, double defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getDouble(key, defValue);
        }
        return -1;
    }

    /**
     * The one overload whose no-manager fallback is defValue itself.
     */
    private String[] getRobotConfig(String key, String[] defValue) {
        if (mRobotConfigManager != null) {
            return mRobotConfigManager.getStringArray(key, defValue);
        }
        return defValue;
    }

    /**
     * Gate checked before the remote call in each accessor that uses it. It logs an error on every
     * miss, so a caller polling getters before the bind completes writes one error line per call.
     */
    private boolean isRemoteServiceAvailable() {
        if (mRemoteService == null) {
            Log.e(TAG, "RemoteService is null!");
            return false;
        }
        return true;
    }
}
