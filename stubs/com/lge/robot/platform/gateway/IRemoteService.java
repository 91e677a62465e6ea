// Stand-in for the robot SDK's service-gateway AIDL interface (robot settings store).
package com.lge.robot.platform.gateway;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Declares a robot settings store with typed key/value getters and putters, plus a Binder Stub;
 * unlike an AIDL-generated Stub, this one only links the interface to its binder within one
 * process and carries no transaction marshalling.
 */
public interface IRemoteService extends IInterface {
    String getAlias() throws RemoteException;
    String getApPassword() throws RemoteException;
    String getApSsid() throws RemoteException;
    String getApiKey() throws RemoteException;
    int getArrivalWaitMinutes() throws RemoteException;
    String getAuthToken() throws RemoteException;
    String getAutoChargeLevel() throws RemoteException;
    int getBatteryLevel() throws RemoteException;
    String getBizChannel() throws RemoteException;
    boolean getBoolean(String p0, boolean p1) throws RemoteException;
    String getBranchCode() throws RemoteException;
    String getBuildingCode() throws RemoteException;
    int getCallRetryIntervalSeconds() throws RemoteException;
    int getCallRingingDurationSeconds() throws RemoteException;
    String getClientId() throws RemoteException;
    String getCommonServerHostName() throws RemoteException;
    boolean getDestPwEnabled() throws RemoteException;
    String getDeviceId() throws RemoteException;
    boolean getDeviceRegistration() throws RemoteException;
    String getDeviceType() throws RemoteException;
    String getDeviceTypeCode() throws RemoteException;
    boolean getDoorError() throws RemoteException;
    double getDouble(String p0, double p1) throws RemoteException;
    int getExtremeLowBattery() throws RemoteException;
    float getFloat(String p0, float p1) throws RemoteException;
    int getFloor() throws RemoteException;
    String getFloorIndex() throws RemoteException;
    boolean getHeadMotorError() throws RemoteException;
    int getInt(String p0, int p1) throws RemoteException;
    boolean getIsCharging() throws RemoteException;
    String getLanguage() throws RemoteException;
    boolean getLoginStatus() throws RemoteException;
    long getLong(String p0, long p1) throws RemoteException;
    String getMacAddress() throws RemoteException;
    String getModelName() throws RemoteException;
    boolean getMqttStatus() throws RemoteException;
    String getMsmSerial() throws RemoteException;
    int getNaviLogLevel() throws RemoteException;
    int getNaviLogMode() throws RemoteException;
    String getOsVersion() throws RemoteException;
    String getPassword() throws RemoteException;
    String getPlaceOfUse() throws RemoteException;
    String getProductionDate() throws RemoteException;
    String getRobotName() throws RemoteException;
    String getRobotSerialNumber() throws RemoteException;
    boolean getSensorDataStatus() throws RemoteException;
    String getSerialNumber() throws RemoteException;
    String getServicePhase() throws RemoteException;
    String getServiceServerHostName() throws RemoteException;
    String getString(String p0, String p1) throws RemoteException;
    String getSwVersion() throws RemoteException;
    String getUsageMode() throws RemoteException;
    String getUserId() throws RemoteException;
    String getUserNumber() throws RemoteException;
    String getUserPincode() throws RemoteException;
    void putBoolean(String p0, boolean p1) throws RemoteException;
    void putDouble(String p0, double p1) throws RemoteException;
    void putFloat(String p0, float p1) throws RemoteException;
    void putInt(String p0, int p1) throws RemoteException;
    void putLong(String p0, long p1) throws RemoteException;
    void putString(String p0, String p1) throws RemoteException;
    boolean readyToRegister() throws RemoteException;
    void setAlias(String p0) throws RemoteException;
    void setApPassword(String p0) throws RemoteException;
    void setApSsid(String p0) throws RemoteException;
    void setApiKey(String p0) throws RemoteException;
    void setArrivalWaitMinutes(int p0) throws RemoteException;
    void setAuthToken(String p0) throws RemoteException;
    void setAutoChargeLevel(String p0) throws RemoteException;
    void setBatteryLevel(int p0) throws RemoteException;
    void setBizChannel(String p0) throws RemoteException;
    void setBranchCode(String p0) throws RemoteException;
    void setBuildingCode(String p0) throws RemoteException;
    void setCallRetryIntervalSeconds(int p0) throws RemoteException;
    void setCallRingingDurationSeconds(int p0) throws RemoteException;
    void setClientId(String p0) throws RemoteException;
    void setCommonServerHostName(String p0) throws RemoteException;
    boolean setDestPwEnabled(boolean p0) throws RemoteException;
    void setDeviceId(String p0) throws RemoteException;
    void setDeviceRegistration(boolean p0) throws RemoteException;
    void setDeviceType(String p0) throws RemoteException;
    void setDeviceTypeCode(String p0) throws RemoteException;
    void setDoorError(boolean p0) throws RemoteException;
    void setExtremeLowBattery(int p0) throws RemoteException;
    void setFloor(int p0) throws RemoteException;
    void setFloorIndex(String p0) throws RemoteException;
    void setHeadMotorError(boolean p0) throws RemoteException;
    void setIsCharging(boolean p0) throws RemoteException;
    void setLanguage(String p0) throws RemoteException;
    void setLoginStatus(boolean p0) throws RemoteException;
    void setMacAddress(String p0) throws RemoteException;
    void setModelName(String p0) throws RemoteException;
    void setMqttStatus(boolean p0) throws RemoteException;
    void setNaviLogLevel(int p0) throws RemoteException;
    void setNaviLogMode(int p0) throws RemoteException;
    void setOsVersion(String p0) throws RemoteException;
    void setPassword(String p0) throws RemoteException;
    void setPlaceOfUse(String p0) throws RemoteException;
    void setProductionDate(String p0) throws RemoteException;
    void setRobotName(String p0) throws RemoteException;
    void setSensorDataStatus(boolean p0) throws RemoteException;
    void setSerialNumber(String p0) throws RemoteException;
    void setServicePhase(String p0) throws RemoteException;
    void setServiceServerHostName(String p0) throws RemoteException;
    void setSwVersion(String p0) throws RemoteException;
    void setUsageMode(String p0) throws RemoteException;
    void setUserId(String p0) throws RemoteException;
    void setUserNumber(String p0) throws RemoteException;
    void setUserPincode(String p0) throws RemoteException;
    int sum(int p0, int p1) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, this one does not override onTransact and defines no
     * transaction codes. Transactions sent to it therefore get Binder's default handling instead
     * of reaching the interface methods.
     */
    abstract class Stub extends Binder implements IRemoteService {
        private static final String DESCRIPTOR = "com.lge.robot.platform.gateway.IRemoteService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRemoteService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null from queryLocalInterface, so a
            // cross-process caller gets null here. An AIDL-generated Stub would instead return a
            // proxy that forwards each call.
            return iin instanceof IRemoteService ? (IRemoteService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
