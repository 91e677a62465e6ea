// Stand-in for the LG power system service AIDL interface ("powerService").
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPowerManager extends IInterface {
    int getStatus(int compId) throws RemoteException;

    void setComponentCallback(IRobotComponentCallback cb) throws RemoteException;

    void setComponentMode(int compId, int mode) throws RemoteException;

    void shutdown(String reason) throws RemoteException;

    void startButtonTrigger() throws RemoteException;

    void setPowerMode(int mode) throws RemoteException;

    boolean setDisplayBacklightOnOff(int disCom, boolean onOff) throws RemoteException;

    int deactivationSwitch() throws RemoteException;

    abstract class Stub extends Binder implements IPowerManager {
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IPowerManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPowerManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null here, as this stub has no proxy class,
            // whereas AIDL-generated code wraps such a binder in a proxy.
            return iin instanceof IPowerManager ? (IPowerManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
