/*
 * Defines a Binder interface for reading battery measurements and status flags and for sending
 * charging and power commands to a service, together with the client and server halves that carry
 * those calls between processes. A caller turns an IBinder into an ILGBatteryManager with
 * Stub.asInterface. That returns the service object itself when it lives in the same process, and
 * otherwise wraps the binder in a Proxy. Each Proxy method writes the interface token and its
 * arguments into a Parcel, calls transact with a numeric code, and reads any exception and result
 * from the reply. On the service side, Stub.onTransact checks the token, reads the arguments in
 * the same order, calls the real implementation and writes the reply. One static fallback
 * implementation, set once through setDefaultImpl, is shared by all Proxy instances and is used
 * only when the remote side reports that it did not handle a code.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Any method may run in another process, so each declares RemoteException; through Proxy, an
 * exception the service writes into the reply is rethrown to the caller by readException.
 */
public interface ILGBatteryManager extends IInterface {
    void chargingOFF() throws RemoteException;

    void chargingON() throws RemoteException;

    void dischargingOFF() throws RemoteException;

    /**
     * The only member returning long; Proxy reads it with readLong and onTransact writes it with
     * writeLong, so changing its type means changing both sides together or the reply would be
     * misread.
     */
    long getAvailableEnergy() throws RemoteException;

    int getAverageTimeToEmpty() throws RemoteException;

    int getAverageTimeToFull() throws RemoteException;

    /**
     * Takes an int and a String, which travel in that order; the String result may be null, which
     * Parcel carries as null rather than as an empty string.
     */
    String getBatteryProp(int prop, String value) throws RemoteException;

    int getBatteryServiceProp(int prop) throws RemoteException;

    int getBatterySwitchStatus() throws RemoteException;

    int getCurrent() throws RemoteException;

    int getNumberOfBattery() throws RemoteException;

    int getRemainingCapacity() throws RemoteException;

    int getSOH() throws RemoteException;

    int getTemperature() throws RemoteException;

    int getVoltage() throws RemoteException;

    boolean isBatteryAbnormalZero() throws RemoteException;

    boolean isBatterySwitchConnected() throws RemoteException;

    boolean isChargeCurrentTooHigh() throws RemoteException;

    boolean isCharging() throws RemoteException;

    boolean isDischargeCurrentTooHigh() throws RemoteException;

    boolean isDischargingOnDock() throws RemoteException;

    boolean isRechargingWait() throws RemoteException;

    boolean isVoltageTooHigh() throws RemoteException;

    boolean isVoltageTooLow() throws RemoteException;

    void mcuControlPowerOFF() throws RemoteException;

    void mcuControlPowerON() throws RemoteException;

    void mcuGPIO12v2Off() throws RemoteException;

    /**
     * The int value is passed through to the service unchanged; neither Proxy nor onTransact
     * checks or limits its range.
     */
    void naviOFF(int value) throws RemoteException;

    void naviON(int value) throws RemoteException;

    /**
     * The callback crosses processes as its binder rather than as a copy of the object, and the
     * boolean result travels back as 1 or 0.
     */
    boolean registerBatteryCallback(IBatteryStatusCallback iBatteryStatusCallback) throws RemoteException;

    /**
     * Both ints are sent as prop first, then value, and the boolean result comes back encoded as
     * an int.
     */
    boolean setBatteryServiceProp(int prop, int value) throws RemoteException;

    void setPowerMode(int mode) throws RemoteException;

    /**
     * Server half: a concrete service extends Stub and supplies the ILGBatteryManager methods, and
     * Stub's onTransact unpacks incoming calls onto them. Stub is itself the Binder object handed
     * to clients.
     */
    public abstract class Stub extends Binder implements ILGBatteryManager {
        /**
         * Written as the first item of every request by Proxy, checked by enforceInterface in
         * onTransact, and used as the key under which the constructor attaches this object; both
         * processes must use the same string or the token check fails.
         */
        private static final String DESCRIPTOR = "com.lge.systemservice.core.ILGBatteryManager";
        /**
         * Each code here is the one the matching Proxy method passes to transact and the one the
         * matching case in onTransact handles.
         */
        static final int TRANSACTION_chargingOFF = 20;
        /**
         * Codes run from 1 to 32 with no gaps and no repeats, in an order unlike the declaration
         * order. A new method needs a number not yet used here, and both processes must agree on
         * each number, because the receiving side's copy of these constants picks which case runs.
         */
        static final int TRANSACTION_chargingON = 19;
        static final int TRANSACTION_dischargingOFF = 18;
        static final int TRANSACTION_getAvailableEnergy = 8;
        static final int TRANSACTION_getAverageTimeToEmpty = 6;
        static final int TRANSACTION_getAverageTimeToFull = 5;
        static final int TRANSACTION_getBatteryProp = 27;
        static final int TRANSACTION_getBatteryServiceProp = 29;
        static final int TRANSACTION_getBatterySwitchStatus = 30;
        static final int TRANSACTION_getCurrent = 3;
        static final int TRANSACTION_getNumberOfBattery = 31;
        static final int TRANSACTION_getRemainingCapacity = 7;
        static final int TRANSACTION_getSOH = 2;
        static final int TRANSACTION_getTemperature = 4;
        static final int TRANSACTION_getVoltage = 1;
        static final int TRANSACTION_isBatteryAbnormalZero = 15;
        static final int TRANSACTION_isBatterySwitchConnected = 17;
        static final int TRANSACTION_isChargeCurrentTooHigh = 12;
        static final int TRANSACTION_isCharging = 9;
        static final int TRANSACTION_isDischargeCurrentTooHigh = 13;
        static final int TRANSACTION_isDischargingOnDock = 14;
        static final int TRANSACTION_isRechargingWait = 16;
        static final int TRANSACTION_isVoltageTooHigh = 10;
        static final int TRANSACTION_isVoltageTooLow = 11;
        static final int TRANSACTION_mcuControlPowerOFF = 24;
        static final int TRANSACTION_mcuControlPowerON = 23;
        static final int TRANSACTION_mcuGPIO12v2Off = 25;
        static final int TRANSACTION_naviOFF = 22;
        static final int TRANSACTION_naviON = 21;
        static final int TRANSACTION_registerBatteryCallback = 32;
        static final int TRANSACTION_setBatteryServiceProp = 28;
        static final int TRANSACTION_setPowerMode = 26;

        /**
         * Client half: stands in for a service in another process and turns each method call into
         * a single synchronous transact on mRemote. It keeps no per-call state; only the binder it
         * wraps and the shared fallback.
         */
        private static class Proxy implements ILGBatteryManager {
            /**
             * Static, so it is shared by every Proxy in the process; it is written only through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static ILGBatteryManager sDefaultImpl;
            /**
             * The remote service's binder given to the constructor; every call in this class goes
             * through it.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            /**
             * Returns the wrapped remote binder rather than this proxy, so passing the proxy on to
             * another process hands over the real service handle.
             */
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Answered locally from the constant, without a round trip to the service.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Shows the pattern every Proxy method follows: take two Parcels from the pool, write
             * the token, send code 1 with flags 0 so the call blocks until the reply arrives, then
             * read the reply. The reply is read when transact returns true or when no fallback is
             * set; only when transact returns false and a fallback exists is the call handed to
             * that fallback.
             */
            public int getVoltage() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Must be the first write, because onTransact's enforceInterface reads this
                    // token before any argument.
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Binder's own onTransact returns false for a code it does not recognise, so
                    // false here means the service did not handle this request.
                    if (this.mRemote.transact(Stub.TRANSACTION_getVoltage, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        // Rethrows an exception the service recorded in the reply; after
                        // writeNoException on the other side it reads the header and returns
                        // normally.
                        reply.readException();
                        // The read must match the writeInt in the TRANSACTION_getVoltage case of
                        // onTransact, since a Parcel carries no type tags.
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    // Fallback path: the result comes from the local fallback object and the reply
                    // parcel is left unread.
                    int voltage = Stub.getDefaultImpl().getVoltage();
                    return voltage;
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same flow as getVoltage, sending code 2 with no arguments and reading one int back
             * from the reply.
             */
            public int getSOH() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getSOH, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int soh = Stub.getDefaultImpl().getSOH();
                    return soh;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 3; the int returned is exactly what the service's getCurrent produced,
             * with no scaling or checking on this side.
             */
            public int getCurrent() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getCurrent, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int current = Stub.getDefaultImpl().getCurrent();
                    return current;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 4 and reads one int; a fallback, when used, supplies the value instead of
             * the service.
             */
            public int getTemperature() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getTemperature, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int temperature = Stub.getDefaultImpl().getTemperature();
                    return temperature;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 5; the reply carries a no-exception header followed by one int.
             */
            public int getAverageTimeToFull() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getAverageTimeToFull, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int averageTimeToFull = Stub.getDefaultImpl().getAverageTimeToFull();
                    return averageTimeToFull;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 6 and reads one int, following the same fallback rule as the other
             * queries.
             */
            public int getAverageTimeToEmpty() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getAverageTimeToEmpty, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int averageTimeToEmpty = Stub.getDefaultImpl().getAverageTimeToEmpty();
                    return averageTimeToEmpty;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 7; the returned int is passed to the caller as read, so its units are
             * whatever the service uses.
             */
            public int getRemainingCapacity() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getRemainingCapacity, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int remainingCapacity = Stub.getDefaultImpl().getRemainingCapacity();
                    return remainingCapacity;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 8; unlike the other queries, the reply holds a 64-bit value, so it must
             * be read with readLong to match the writeLong in onTransact.
             */
            public long getAvailableEnergy() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getAvailableEnergy, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // Reading an int here instead would take only half of the value written
                        // and return a wrong number.
                        long readLong = reply.readLong();
                        return readLong;
                    }
                    long availableEnergy = Stub.getDefaultImpl().getAvailableEnergy();
                    return availableEnergy;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Booleans travel as an int: onTransact writes 1 or 0 and this side treats any nonzero
             * value as true. Starting result at false means a reply of 0 leaves it false without a
             * second branch.
             */
            public boolean isCharging() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isCharging, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // For example, a reply holding 1 sets result to true, and a reply holding
                        // 0 skips the assignment and returns false.
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isCharging();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 10 and decodes the int reply to a boolean the same way as isCharging.
             */
            public boolean isVoltageTooHigh() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isVoltageTooHigh, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isVoltageTooHigh();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 11; any nonzero int in the reply yields true.
             */
            public boolean isVoltageTooLow() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isVoltageTooLow, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isVoltageTooLow();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 12 with no arguments and returns the decoded flag, or the fallback's
             * answer when the service did not handle the code.
             */
            public boolean isChargeCurrentTooHigh() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isChargeCurrentTooHigh, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isChargeCurrentTooHigh();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 13; the reply int is turned into a boolean by comparing it with 0.
             */
            public boolean isDischargeCurrentTooHigh() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isDischargeCurrentTooHigh, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isDischargeCurrentTooHigh();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 14 and follows the same boolean decoding as the other flag queries.
             */
            public boolean isDischargingOnDock() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isDischargingOnDock, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isDischargingOnDock();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 15; the result comes only from the service's reply or from the fallback,
             * never computed here.
             */
            public boolean isBatteryAbnormalZero() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isBatteryAbnormalZero, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isBatteryAbnormalZero();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 16; 0 in the reply means false, anything else true.
             */
            public boolean isRechargingWait() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isRechargingWait, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isRechargingWait();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 17 and decodes the reply as a boolean.
             */
            public boolean isBatterySwitchConnected() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_isBatterySwitchConnected, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().isBatterySwitchConnected();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Commands with no result still wait for the reply, so readException can surface a
             * failure raised by the service; nothing else is read back.
             */
            public void dischargingOFF() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_dischargingOFF, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().dischargingOFF();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 19 with only the token in the request; completion is reported solely by
             * the absence of an exception.
             */
            public void chargingON() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_chargingON, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().chargingON();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 20; like the other void commands, it hands the call to the fallback when
             * the service does not handle the code.
             */
            public void chargingOFF() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_chargingOFF, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().chargingOFF();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The value goes into the request right after the token; onTransact reads it with
             * readInt before calling naviON, and the fallback gets the same value unchanged.
             */
            public void naviON(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_naviON, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().naviON(value);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 22 with a single int argument, mirroring naviON.
             */
            public void naviOFF(int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_naviOFF, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().naviOFF(value);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 23 with no arguments and only checks the reply for an exception.
             */
            public void mcuControlPowerON() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_mcuControlPowerON, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().mcuControlPowerON();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 24; nothing but the exception header is read from the reply.
             */
            public void mcuControlPowerOFF() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_mcuControlPowerOFF, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().mcuControlPowerOFF();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 25, a command without arguments or result.
             */
            public void mcuGPIO12v2Off() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_mcuGPIO12v2Off, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().mcuGPIO12v2Off();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 26 with the mode as its one int argument; this side does not validate the
             * value.
             */
            public void setPowerMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(mode);
                    if (this.mRemote.transact(Stub.TRANSACTION_setPowerMode, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().setPowerMode(mode);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Writes prop then value; onTransact reads readInt then readString in the same order,
             * because Java evaluates call arguments left to right. A null value is written and
             * read back as null.
             */
            public String getBatteryProp(int prop, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(prop);
                    data.writeString(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_getBatteryProp, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        String readString = reply.readString();
                        return readString;
                    }
                    String batteryProp = Stub.getDefaultImpl().getBatteryProp(prop, value);
                    return batteryProp;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Example: prop 3 and value 7 produce a request of token, 3, 7; the reply holds the
             * exception header then 1 or 0, decoded here to true or false.
             */
            public boolean setBatteryServiceProp(int prop, int value) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(prop);
                    data.writeInt(value);
                    if (this.mRemote.transact(Stub.TRANSACTION_setBatteryServiceProp, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().setBatteryServiceProp(prop, value);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 29 with prop as its one argument and returns the int read from the reply.
             */
            public int getBatteryServiceProp(int prop) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    data.writeInt(prop);
                    if (this.mRemote.transact(Stub.TRANSACTION_getBatteryServiceProp, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int batteryServiceProp = Stub.getDefaultImpl().getBatteryServiceProp(prop);
                    return batteryServiceProp;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 30 and reads one int back.
             */
            public int getBatterySwitchStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getBatterySwitchStatus, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int batterySwitchStatus = Stub.getDefaultImpl().getBatterySwitchStatus();
                    return batterySwitchStatus;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 31; the count returned is whatever the service reports, with no checks
             * here.
             */
            public int getNumberOfBattery() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (this.mRemote.transact(Stub.TRANSACTION_getNumberOfBattery, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        int readInt = reply.readInt();
                        return readInt;
                    }
                    int numberOfBattery = Stub.getDefaultImpl().getNumberOfBattery();
                    return numberOfBattery;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 32; the callback is passed as a binder handle so the service can reach
             * back into this process, and the boolean result comes back encoded as an int.
             */
            public boolean registerBatteryCallback(IBatteryStatusCallback iBatteryStatusCallback) throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing on asBinder.
                    data.writeStrongBinder(iBatteryStatusCallback != null ? iBatteryStatusCallback.asBinder() : null);
                    if (this.mRemote.transact(Stub.TRANSACTION_registerBatteryCallback, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        if (reply.readInt() != 0) {
                            result = true;
                        }
                        return result;
                    }
                    result = Stub.getDefaultImpl().registerBatteryCallback(iBatteryStatusCallback);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Installs the fallback once: it returns false and leaves the current one in place when
         * one is already set or the argument is null. Example: a first call with implementation A
         * returns true; a later call with B returns false and A stays.
         */
        public static boolean setDefaultImpl(ILGBatteryManager iLGBatteryManager) {
            if (Proxy.sDefaultImpl != null || iLGBatteryManager == null) {
                return false;
            }
            Proxy.sDefaultImpl = iLGBatteryManager;
            return true;
        }

        /**
         * Returns the shared fallback, or null until setDefaultImpl has succeeded; each Proxy
         * method checks this on every call.
         */
        public static ILGBatteryManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Stub is itself the Binder, so it returns itself as the object to hand to other
         * processes.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface makes queryLocalInterface(DESCRIPTOR) return this object, which lets
         * asInterface skip the proxy when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. When the binder is a local Stub, the object itself is returned
         * and calls go straight to its methods without parceling; otherwise queryLocalInterface
         * yields null and a new Proxy wraps the binder on each call.
         */
        public static ILGBatteryManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ILGBatteryManager)) ? new Proxy(iBinder) : (ILGBatteryManager) queryLocalInterface;
        }

        /**
         * Runs on the service side for each incoming request: it picks the case by code, checks
         * the token, reads arguments in the order Proxy wrote them, calls the matching method on
         * this Stub and writes a no-exception header followed by any result. Returning true tells
         * the caller's transact that the code was handled. Exceptions from the implementation are
         * not caught here.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Shared result slots reused by the int and boolean cases; each case assigns before it
            // reads, so no value leaks from one case to another.
            int intResult;
            boolean boolResult;
            switch (code) {
                case TRANSACTION_getVoltage:
                    // Throws when the request's token differs from DESCRIPTOR, so the method is
                    // never called on a mismatched request; it must come before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getVoltage();
                    // The header goes before the result because Proxy calls readException before
                    // reading the value.
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getSOH:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getSOH();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getCurrent:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getCurrent();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getTemperature:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getTemperature();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getAverageTimeToFull:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getAverageTimeToFull();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getAverageTimeToEmpty:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getAverageTimeToEmpty();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getRemainingCapacity:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getRemainingCapacity();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getAvailableEnergy:
                    data.enforceInterface(DESCRIPTOR);
                    // The only long result; writeLong here pairs with readLong in
                    // Proxy.getAvailableEnergy.
                    long availableEnergy = getAvailableEnergy();
                    reply.writeNoException();
                    reply.writeLong(availableEnergy);
                    return true;
                case TRANSACTION_isCharging:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isCharging();
                    reply.writeNoException();
                    // Encodes the boolean as 1 or 0, which Proxy decodes by comparing with 0.
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isVoltageTooHigh:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isVoltageTooHigh();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isVoltageTooLow:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isVoltageTooLow();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isChargeCurrentTooHigh:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isChargeCurrentTooHigh();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isDischargeCurrentTooHigh:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isDischargeCurrentTooHigh();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isDischargingOnDock:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isDischargingOnDock();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isBatteryAbnormalZero:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isBatteryAbnormalZero();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isRechargingWait:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isRechargingWait();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_isBatterySwitchConnected:
                    data.enforceInterface(DESCRIPTOR);
                    boolResult = isBatterySwitchConnected();
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_dischargingOFF:
                    data.enforceInterface(DESCRIPTOR);
                    // Void commands reply with the header alone, which still lets the caller wait
                    // for completion and see failures.
                    dischargingOFF();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_chargingON:
                    data.enforceInterface(DESCRIPTOR);
                    chargingON();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_chargingOFF:
                    data.enforceInterface(DESCRIPTOR);
                    chargingOFF();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_naviON:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read after the token, matching the order in which Proxy.naviON
                    // wrote it.
                    naviON(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_naviOFF:
                    data.enforceInterface(DESCRIPTOR);
                    naviOFF(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_mcuControlPowerON:
                    data.enforceInterface(DESCRIPTOR);
                    mcuControlPowerON();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_mcuControlPowerOFF:
                    data.enforceInterface(DESCRIPTOR);
                    mcuControlPowerOFF();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_mcuGPIO12v2Off:
                    data.enforceInterface(DESCRIPTOR);
                    mcuGPIO12v2Off();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setPowerMode:
                    data.enforceInterface(DESCRIPTOR);
                    // The mode is read straight from the request and passed on without checking.
                    setPowerMode(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getBatteryProp:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int first and the String second, matching the writes in
                    // Proxy.getBatteryProp; swapping these reads would misparse the request.
                    String batteryProp = getBatteryProp(data.readInt(), data.readString());
                    reply.writeNoException();
                    reply.writeString(batteryProp);
                    return true;
                case TRANSACTION_setBatteryServiceProp:
                    data.enforceInterface(DESCRIPTOR);
                    // Left-to-right argument evaluation makes the first readInt prop and the
                    // second value, as Proxy wrote them.
                    boolResult = setBatteryServiceProp(data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                case TRANSACTION_getBatteryServiceProp:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getBatteryServiceProp(data.readInt());
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getBatterySwitchStatus:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getBatterySwitchStatus();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_getNumberOfBattery:
                    data.enforceInterface(DESCRIPTOR);
                    intResult = getNumberOfBattery();
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                case TRANSACTION_registerBatteryCallback:
                    data.enforceInterface(DESCRIPTOR);
                    // The binder read from the request is turned back into a callback interface,
                    // either a local object or a proxy to the client's process, before being
                    // handed to the implementation.
                    IBatteryStatusCallback callback = com.lge.systemservice.core.IBatteryStatusCallback.Stub.asInterface(data.readStrongBinder());
                    boolResult = registerBatteryCallback(callback);
                    reply.writeNoException();
                    reply.writeInt(boolResult ? 1 : 0);
                    return true;
                // Interface descriptor query
                case INTERFACE_TRANSACTION:
                    // The platform's descriptor query is answered without the token check, and the
                    // reply holds only the descriptor string, with no exception header.
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Binder's own handling covers the remaining system codes and returns false
                    // for unknown ones, which makes the caller's Proxy try its fallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Implementation that does nothing: each query returns 0, false or null and each command
     * returns at once. Any ILGBatteryManager, this one included, can be passed to setDefaultImpl.
     */
    public static class Default implements ILGBatteryManager {
        /**
         * Returns null because no binder stands behind this object, so writing it into a parcel
         * sends a null binder.
         */
        public IBinder asBinder() {
            return null;
        }

        public void chargingOFF() throws RemoteException {
        }

        public void chargingON() throws RemoteException {
        }

        public void dischargingOFF() throws RemoteException {
        }

        /**
         * Zero as a long, matching the interface's 64-bit return type.
         */
        public long getAvailableEnergy() throws RemoteException {
            return 0;
        }

        public int getAverageTimeToEmpty() throws RemoteException {
            return 0;
        }

        public int getAverageTimeToFull() throws RemoteException {
            return 0;
        }

        /**
         * Returns null rather than an empty string, so callers must handle a null property value.
         */
        public String getBatteryProp(int prop, String value) throws RemoteException {
            return null;
        }

        public int getBatteryServiceProp(int prop) throws RemoteException {
            return 0;
        }

        public int getBatterySwitchStatus() throws RemoteException {
            return 0;
        }

        public int getCurrent() throws RemoteException {
            return 0;
        }

        public int getNumberOfBattery() throws RemoteException {
            return 0;
        }

        public int getRemainingCapacity() throws RemoteException {
            return 0;
        }

        public int getSOH() throws RemoteException {
            return 0;
        }

        public int getTemperature() throws RemoteException {
            return 0;
        }

        public int getVoltage() throws RemoteException {
            return 0;
        }

        public boolean isBatteryAbnormalZero() throws RemoteException {
            return false;
        }

        public boolean isBatterySwitchConnected() throws RemoteException {
            return false;
        }

        public boolean isChargeCurrentTooHigh() throws RemoteException {
            return false;
        }

        public boolean isCharging() throws RemoteException {
            return false;
        }

        public boolean isDischargeCurrentTooHigh() throws RemoteException {
            return false;
        }

        public boolean isDischargingOnDock() throws RemoteException {
            return false;
        }

        public boolean isRechargingWait() throws RemoteException {
            return false;
        }

        public boolean isVoltageTooHigh() throws RemoteException {
            return false;
        }

        public boolean isVoltageTooLow() throws RemoteException {
            return false;
        }

        public void mcuControlPowerOFF() throws RemoteException {
        }

        public void mcuControlPowerON() throws RemoteException {
        }

        public void mcuGPIO12v2Off() throws RemoteException {
        }

        public void naviOFF(int value) throws RemoteException {
        }

        public void naviON(int value) throws RemoteException {
        }

        /**
         * The callback is neither stored nor called, and false is returned.
         */
        public boolean registerBatteryCallback(IBatteryStatusCallback iBatteryStatusCallback) throws RemoteException {
            return false;
        }

        /**
         * Neither argument is stored; false is returned for every prop and value.
         */
        public boolean setBatteryServiceProp(int prop, int value) throws RemoteException {
            return false;
        }

        /**
         * The mode is ignored, so calling this has no effect.
         */
        public void setPowerMode(int mode) throws RemoteException {
        }
    }
}
