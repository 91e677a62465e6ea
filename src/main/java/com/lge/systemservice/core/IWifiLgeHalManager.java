/*
 * Carries 52 radio-control and radio-query calls between processes over Android Binder, each
 * taking up to five int, boolean or String arguments and returning a boolean or an int. A client
 * wraps an IBinder with Stub.asInterface. Calls on the resulting Proxy write an interface token
 * and the arguments into a Parcel, send it under a fixed transaction code, then read an exception
 * header and the result. On the service side, Stub.onTransact checks the token, reads the
 * arguments back in the same order, calls the concrete method and writes the reply. A process-wide
 * fallback set through Stub.setDefaultImpl answers proxy calls the remote side did not handle.
 */
package com.lge.systemservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call made through a Proxy crosses a process
 * boundary and can fail in transit or carry an exception written by the remote side. A caller in
 * the same process as the Stub gets the implementation object itself from asInterface, so its
 * calls are plain Java calls with no Parcel involved.
 */
public interface IWifiLgeHalManager extends IInterface {
    /**
     * Travels as transaction 15 with the two ints written in declaration order, and the stub reads
     * them back in that order. Because both are plain ints, swapping them on only one side would
     * compile and run but hand each value to the wrong parameter. Default answers false.
     */
    boolean Channel5G_HiddenMenu(int i, int i2) throws RemoteException;

    /**
     * Uses the same two-int layout as the 5G variant but travels under transaction 14, so the two
     * calls differ on the wire only by their code. Default answers false.
     */
    boolean Channel_HiddenMenu(int i, int i2) throws RemoteException;

    /**
     * The boolean argument travels as an int, 1 for true and 0 for false, under transaction 2. The
     * stub turns any nonzero int back into true.
     */
    boolean CloseDUT_HiddenMenu(boolean z) throws RemoteException;

    /**
     * The String is written with Parcel.writeString, so null is carried as null rather than as an
     * empty string. The int result comes back unchanged from the remote side under transaction 40,
     * and Default gives 0.
     */
    int CodeRate_HiddenMenu(String str) throws RemoteException;

    /**
     * Takes no arguments, so its request parcel holds only the interface token (transaction 48).
     * The result is a 1/0 int turned back into a boolean.
     */
    boolean Create_Rsdb_iface_HiddenMenu() throws RemoteException;

    /**
     * A parameterless query whose int result is copied straight from the reply parcel (transaction
     * 25). A 0 from the remote side cannot be told apart from the 0 that Default returns.
     */
    int FRError_HiddenMenu() throws RemoteException;

    /**
     * A parameterless int query under transaction 24, handled exactly like its two neighbours
     * apart from the code.
     */
    int FRGood_HiddenMenu() throws RemoteException;

    /**
     * A parameterless int query under transaction 23; the stub writes the implementation's value
     * to the reply as it is.
     */
    int FRTotal_HiddenMenu() throws RemoteException;

    /**
     * Request layout is the String first, then the int (transaction 28). The stub reads in that
     * same order, and reordering either side would make readString consume int bytes.
     */
    boolean FrequencyAccuracy5G_HiddenMenu(String str, int i) throws RemoteException;

    /**
     * Same String-then-int layout as the 5G variant, under transaction 27.
     */
    boolean FrequencyAccuracy_HiddenMenu(String str, int i) throws RemoteException;

    /**
     * Sends one String under transaction 45 and returns the implementation's int unchanged.
     */
    int Get_ChanSpec_HiddenMenu(String str) throws RemoteException;

    /**
     * A parameterless boolean query under transaction 36. The remote true/false comes back as a
     * 1/0 int.
     */
    boolean IsRunning_HiddenMenu() throws RemoteException;

    /**
     * Carries one int under transaction 34, unlike the parameterless start call next to it
     * (transaction 33).
     */
    boolean NoModTxStart_BCM_HiddenMenu(int i) throws RemoteException;

    /**
     * Sends only the interface token, under transaction 33.
     */
    boolean NoModTxStart_HiddenMenu() throws RemoteException;

    /**
     * Sends only the interface token, under transaction 35.
     */
    boolean NoModTxStop_HiddenMenu() throws RemoteException;

    /**
     * Sends one String under transaction 39 and returns the implementation's int without any
     * mapping.
     */
    int OpMode_HiddenMenu(String str) throws RemoteException;

    /**
     * The boolean travels as 1 or 0 under transaction 1, the lowest code in the table.
     */
    boolean OpenDUT_HiddenMenu(boolean z) throws RemoteException;

    /**
     * A parameterless call under transaction 32 that mirrors the enable call under 31.
     */
    boolean OtaDisable_HiddenMenu() throws RemoteException;

    /**
     * A parameterless call under transaction 31.
     */
    boolean OtaEnable_HiddenMenu() throws RemoteException;

    /**
     * A parameterless int query under transaction 26. The value passes through the reply parcel
     * unchanged, negative values included, because readInt and writeInt keep the full 32-bit
     * range.
     */
    int RSSI_HiddenMenu() throws RemoteException;

    /**
     * Carries one int under transaction 50.
     */
    boolean RxDataRate11ac_HiddenMenu(int i) throws RemoteException;

    /**
     * Sends one String under transaction 38 and returns the remote int as is.
     */
    int RxPER_HiddenMenu(String str) throws RemoteException;

    /**
     * Boolean argument encoded as 1/0, transaction 5.
     */
    boolean RxStart_HiddenMenu(boolean z) throws RemoteException;

    /**
     * Boolean argument encoded as 1/0, transaction 6.
     */
    boolean RxStop_HiddenMenu(boolean z) throws RemoteException;

    /**
     * One int under transaction 22; the stub case for 21 handles the sibling preamble call.
     */
    boolean Set11nPreamble_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 42.
     */
    boolean SetChainExt_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 41.
     */
    boolean SetChain_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 51.
     */
    boolean SetD0_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 52, the highest code in the table.
     */
    boolean SetFCC_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 21.
     */
    boolean SetPreamble_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 46.
     */
    boolean SetRSDB_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 49.
     */
    boolean SetRegDomain_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 47.
     */
    boolean SetRftInterface_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 44.
     */
    boolean SetSarMode_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 43.
     */
    boolean SetTxBF_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 29.
     */
    boolean TXBW_40M_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 30.
     */
    boolean TXBW_80M_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 19.
     */
    boolean TxBurstFrames_HiddenMenu(int i) throws RemoteException;

    /**
     * One int under transaction 17.
     */
    boolean TxBurstInterval_HiddenMenu(int i) throws RemoteException;

    /**
     * The widest request in the interface: five ints written in declaration order under
     * transaction 13. The stub reads exactly five ints back, so adding or dropping a parameter
     * needs a matching change on both sides.
     */
    boolean TxDataRate11ac_HiddenMenu(int i, int i2, int i3, int i4, int i5) throws RemoteException;

    /**
     * Three ints in declaration order, transaction 10.
     */
    boolean TxDataRate11n40M_HiddenMenu(int i, int i2, int i3) throws RemoteException;

    /**
     * Three ints in declaration order, transaction 12.
     */
    boolean TxDataRate11n5G40M_HiddenMenu(int i, int i2, int i3) throws RemoteException;

    /**
     * Three ints in declaration order, transaction 11.
     */
    boolean TxDataRate11n5G_HiddenMenu(int i, int i2, int i3) throws RemoteException;

    /**
     * Three ints in declaration order, transaction 9. It shares its layout with the three other
     * three-int rate calls and differs from them only in the code.
     */
    boolean TxDataRate11n_HiddenMenu(int i, int i2, int i3) throws RemoteException;

    /**
     * One String under transaction 8.
     */
    boolean TxDataRate5G_HiddenMenu(String str) throws RemoteException;

    /**
     * One String under transaction 7.
     */
    boolean TxDataRate_HiddenMenu(String str) throws RemoteException;

    /**
     * One String under transaction 20. It is passed through unparsed; whatever format checks exist
     * happen in the implementation.
     */
    boolean TxDestAddress_HiddenMenu(String str) throws RemoteException;

    /**
     * One int under transaction 16.
     */
    boolean TxGain_HiddenMenu(int i) throws RemoteException;

    /**
     * One String in, one int back, under transaction 37.
     */
    int TxPER_HiddenMenu(String str) throws RemoteException;

    /**
     * One int under transaction 18.
     */
    boolean TxPayloadLength_HiddenMenu(int i) throws RemoteException;

    /**
     * Boolean argument encoded as 1/0, transaction 3.
     */
    boolean TxStart_HiddenMenu(boolean z) throws RemoteException;

    /**
     * Boolean argument encoded as 1/0, transaction 4.
     */
    boolean TxStop_HiddenMenu(boolean z) throws RemoteException;

    /**
     * A service extends Stub and implements the 52 methods. The Binder framework then delivers
     * incoming transactions to onTransact, which decodes them and calls those methods on this same
     * object.
     */
    public static abstract class Stub extends Binder implements IWifiLgeHalManager {
        /**
         * The token written by every Proxy request and checked by every stub case except the
         * descriptor query. Both ends must use the identical string, or enforceInterface rejects
         * the call.
         */
        private static final String DESCRIPTOR = "com.lge.systemservice.core.IWifiLgeHalManager";
        /**
         * The transaction codes are the wire contract between Proxy and Stub. They run from 1 to
         * 52, each used exactly once. Renumbering one side only would route a request to a
         * different method with an incompatible argument layout.
         */
        static final int TRANSACTION_Channel5G_HiddenMenu = 15;
        static final int TRANSACTION_Channel_HiddenMenu = 14;
        static final int TRANSACTION_CloseDUT_HiddenMenu = 2;
        static final int TRANSACTION_CodeRate_HiddenMenu = 40;
        static final int TRANSACTION_Create_Rsdb_iface_HiddenMenu = 48;
        static final int TRANSACTION_FRError_HiddenMenu = 25;
        static final int TRANSACTION_FRGood_HiddenMenu = 24;
        static final int TRANSACTION_FRTotal_HiddenMenu = 23;
        static final int TRANSACTION_FrequencyAccuracy5G_HiddenMenu = 28;
        static final int TRANSACTION_FrequencyAccuracy_HiddenMenu = 27;
        static final int TRANSACTION_Get_ChanSpec_HiddenMenu = 45;
        static final int TRANSACTION_IsRunning_HiddenMenu = 36;
        static final int TRANSACTION_NoModTxStart_BCM_HiddenMenu = 34;
        static final int TRANSACTION_NoModTxStart_HiddenMenu = 33;
        static final int TRANSACTION_NoModTxStop_HiddenMenu = 35;
        static final int TRANSACTION_OpMode_HiddenMenu = 39;
        static final int TRANSACTION_OpenDUT_HiddenMenu = 1;
        static final int TRANSACTION_OtaDisable_HiddenMenu = 32;
        static final int TRANSACTION_OtaEnable_HiddenMenu = 31;
        static final int TRANSACTION_RSSI_HiddenMenu = 26;
        static final int TRANSACTION_RxDataRate11ac_HiddenMenu = 50;
        static final int TRANSACTION_RxPER_HiddenMenu = 38;
        static final int TRANSACTION_RxStart_HiddenMenu = 5;
        static final int TRANSACTION_RxStop_HiddenMenu = 6;
        static final int TRANSACTION_Set11nPreamble_HiddenMenu = 22;
        static final int TRANSACTION_SetChainExt_HiddenMenu = 42;
        static final int TRANSACTION_SetChain_HiddenMenu = 41;
        static final int TRANSACTION_SetD0_HiddenMenu = 51;
        static final int TRANSACTION_SetFCC_HiddenMenu = 52;
        static final int TRANSACTION_SetPreamble_HiddenMenu = 21;
        static final int TRANSACTION_SetRSDB_HiddenMenu = 46;
        static final int TRANSACTION_SetRegDomain_HiddenMenu = 49;
        static final int TRANSACTION_SetRftInterface_HiddenMenu = 47;
        static final int TRANSACTION_SetSarMode_HiddenMenu = 44;
        static final int TRANSACTION_SetTxBF_HiddenMenu = 43;
        static final int TRANSACTION_TXBW_40M_HiddenMenu = 29;
        static final int TRANSACTION_TXBW_80M_HiddenMenu = 30;
        static final int TRANSACTION_TxBurstFrames_HiddenMenu = 19;
        static final int TRANSACTION_TxBurstInterval_HiddenMenu = 17;
        static final int TRANSACTION_TxDataRate11ac_HiddenMenu = 13;
        static final int TRANSACTION_TxDataRate11n40M_HiddenMenu = 10;
        static final int TRANSACTION_TxDataRate11n5G40M_HiddenMenu = 12;
        static final int TRANSACTION_TxDataRate11n5G_HiddenMenu = 11;
        static final int TRANSACTION_TxDataRate11n_HiddenMenu = 9;
        static final int TRANSACTION_TxDataRate5G_HiddenMenu = 8;
        static final int TRANSACTION_TxDataRate_HiddenMenu = 7;
        static final int TRANSACTION_TxDestAddress_HiddenMenu = 20;
        static final int TRANSACTION_TxGain_HiddenMenu = 16;
        static final int TRANSACTION_TxPER_HiddenMenu = 37;
        static final int TRANSACTION_TxPayloadLength_HiddenMenu = 18;
        static final int TRANSACTION_TxStart_HiddenMenu = 3;
        static final int TRANSACTION_TxStop_HiddenMenu = 4;

        /**
         * Registering this object under DESCRIPTOR is what lets queryLocalInterface in asInterface
         * find it and skip the Proxy when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and never wraps null in a Proxy. A non-null binder yields
         * either the local implementation or a new Proxy around it.
         */
        public static IWifiLgeHalManager asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // For a binder owned by this process, queryLocalInterface hands back the object
            // registered in the Stub constructor. For a binder from another process it returns
            // null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check guards the cast. If something else were registered under the
            // same descriptor, the code falls through and builds a Proxy instead of throwing
            // ClassCastException.
            if (iin != null && ((iin instanceof IWifiLgeHalManager)) == true) {
                return (IWifiLgeHalManager) iin;
            }
            // A new Proxy is created on each call for a remote binder; the proxies hold no state
            // of their own apart from the binder.
            return new Proxy(obj);
        }

        /**
         * Each case follows the same order: check the token, read the arguments in the order the
         * Proxy wrote them, call the implementation, write the no-exception header, then write the
         * result. Reading out of order would misparse the parcel because Parcel fields carry no
         * names.
         */
        @Override
        public boolean onTransact(int code, Parcel data,
                Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // The standard Binder descriptor query. It is answered before any token check because
            // the caller asks precisely to learn which descriptor this binder uses.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;

            // Worked example for the boolean cases: a Proxy called with true writes int 1, readInt
            // returns 1, 1 != 0, so b1 becomes true. Any nonzero int from a raw caller also counts
            // as true.
            case TRANSACTION_OpenDUT_HiddenMenu:
                // enforceInterface compares the token at the head of the parcel with DESCRIPTOR
                // and throws SecurityException on a mismatch. The method is then never called and
                // no result is written.
                data.enforceInterface(DESCRIPTOR);
                boolean b1 = false;
                if (data.readInt() != 0) {
                    b1 = true;
                }
                boolean result1 = this.OpenDUT_HiddenMenu(b1);
                // The no-exception header must come before the result because Proxy calls
                // readException first and only then reads the int. Writing the result first would
                // make readException misread it.
                reply.writeNoException();
                // The boolean result is widened to 1 or 0. The Proxy maps 0 to false and
                // everything else to true, so the two ends agree for both values.
                reply.writeInt((result1) ? 1 : 0);
                return true;

            case TRANSACTION_CloseDUT_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean b2 = false;
                if (data.readInt() != 0) {
                    b2 = true;
                }
                boolean result2 = this.CloseDUT_HiddenMenu(b2);
                reply.writeNoException();
                reply.writeInt((result2) ? 1 : 0);
                return true;

            case TRANSACTION_TxStart_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean b3 = false;
                if (data.readInt() != 0) {
                    b3 = true;
                }
                boolean result3 = this.TxStart_HiddenMenu(b3);
                reply.writeNoException();
                reply.writeInt((result3) ? 1 : 0);
                return true;

            case TRANSACTION_TxStop_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean b4 = false;
                if (data.readInt() != 0) {
                    b4 = true;
                }
                // Local names such as result5 are independent per case; only the transaction code
                // and the argument order connect a case to its Proxy method.
                boolean result5 = this.TxStop_HiddenMenu(b4);
                reply.writeNoException();
                reply.writeInt((result5) ? 1 : 0);
                return true;

            case TRANSACTION_RxStart_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean b6 = false;
                if (data.readInt() != 0) {
                    b6 = true;
                }
                boolean result6 = this.RxStart_HiddenMenu(b6);
                reply.writeNoException();
                reply.writeInt((result6) ? 1 : 0);
                return true;

            case TRANSACTION_RxStop_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean b7 = false;
                if (data.readInt() != 0) {
                    b7 = true;
                }
                boolean result7 = this.RxStop_HiddenMenu(b7);
                reply.writeNoException();
                reply.writeInt((result7) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _arg0;
                // readString returns null when the Proxy sent a null String, so the implementation
                // must expect null here.
                _arg0 = data.readString();
                boolean result14 = this.TxDataRate_HiddenMenu(_arg0);
                reply.writeNoException();
                reply.writeInt((result14) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate5G_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _arg01;
                _arg01 = data.readString();
                boolean result15 = this.TxDataRate5G_HiddenMenu(_arg01);
                reply.writeNoException();
                reply.writeInt((result15) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate11n_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg03, _arg14, _arg23;
                // The three ints are read as the first, second and third parameters, matching the
                // Proxy, which writes its rate, mode and bandwidth in that order.
                _arg03 = data.readInt();
                _arg14 = data.readInt();
                _arg23 = data.readInt();
                boolean result16 = this.TxDataRate11n_HiddenMenu(_arg03, _arg14, _arg23);
                reply.writeNoException();
                reply.writeInt((result16) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate11n40M_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg041, _arg141, _arg231;
                _arg041 = data.readInt();
                _arg141 = data.readInt();
                _arg231 = data.readInt();
                boolean result17 = this.TxDataRate11n40M_HiddenMenu(_arg041, _arg141, _arg231);
                reply.writeNoException();
                reply.writeInt((result17) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate11n5G_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg051, _arg151, _arg251;
                _arg051 = data.readInt();
                _arg151 = data.readInt();
                _arg251 = data.readInt();
                boolean result18 = this.TxDataRate11n5G_HiddenMenu(_arg051, _arg151, _arg251);
                reply.writeNoException();
                reply.writeInt((result18) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate11n5G40M_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg061, _arg161, _arg261;
                _arg061 = data.readInt();
                _arg161 = data.readInt();
                _arg261 = data.readInt();
                boolean result19 = this.TxDataRate11n5G40M_HiddenMenu(_arg061, _arg161, _arg261);
                reply.writeNoException();
                reply.writeInt((result19) ? 1 : 0);
                return true;

            case TRANSACTION_TxDataRate11ac_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg071, _arg171, _arg271, _arg33, _arg43;
                // Five ints are read in sequence. If a client sent only four, the fifth readInt
                // would read past the written data and yield 0 rather than fail.
                _arg071 = data.readInt();
                _arg171 = data.readInt();
                _arg271 = data.readInt();
                _arg33 = data.readInt();
                _arg43 = data.readInt();
                boolean result20 = this.TxDataRate11ac_HiddenMenu(_arg071, _arg171, _arg271,
                    _arg33, _arg43);
                reply.writeNoException();
                reply.writeInt((result20) ? 1 : 0);
                return true;

            case TRANSACTION_Channel_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg072, _arg172;
                _arg072 = data.readInt();
                _arg172 = data.readInt();
                boolean result21 = this.Channel_HiddenMenu(_arg072, _arg172);
                reply.writeNoException();
                reply.writeInt((result21) ? 1 : 0);
                return true;

            case TRANSACTION_Channel5G_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg073, _arg173;
                _arg073 = data.readInt();
                _arg173 = data.readInt();
                boolean result22 = this.Channel5G_HiddenMenu(_arg073, _arg173);
                reply.writeNoException();
                reply.writeInt((result22) ? 1 : 0);
                return true;

            case TRANSACTION_TxGain_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                // Each case declares its own locals even though they sit in one switch block,
                // because Java scopes a variable across all following cases of the switch.
                int _arg1;
                _arg1 = data.readInt();
                boolean result26 = this.TxGain_HiddenMenu(_arg1);
                reply.writeNoException();
                reply.writeInt((result26) ? 1 : 0);
                return true;

            case TRANSACTION_TxBurstInterval_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg2;
                _arg2 = data.readInt();
                boolean result27 = this.TxBurstInterval_HiddenMenu(_arg2);
                reply.writeNoException();
                reply.writeInt((result27) ? 1 : 0);
                return true;

            case TRANSACTION_TxPayloadLength_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _arg3;
                _arg3 = data.readInt();
                boolean result = this.TxPayloadLength_HiddenMenu(_arg3);
                reply.writeNoException();
                reply.writeInt((result) ? 1 : 0);
                return true;

            case TRANSACTION_TxBurstFrames_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a01;
                _a01 = data.readInt();
                boolean result28 = this.TxBurstFrames_HiddenMenu(_a01);
                reply.writeNoException();
                reply.writeInt((result28) ? 1 : 0);
                return true;

            case TRANSACTION_TxDestAddress_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _arg02;
                _arg02 = data.readString();
                boolean result29 = this.TxDestAddress_HiddenMenu(_arg02);
                reply.writeNoException();
                reply.writeInt((result29) ? 1 : 0);
                return true;

            case TRANSACTION_SetPreamble_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a04;
                _a04 = data.readInt();
                boolean result30 = this.SetPreamble_HiddenMenu(_a04);
                reply.writeNoException();
                reply.writeInt((result30) ? 1 : 0);
                return true;

            case TRANSACTION_Set11nPreamble_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a05;
                _a05 = data.readInt();
                boolean result31 = this.Set11nPreamble_HiddenMenu(_a05);
                reply.writeNoException();
                reply.writeInt((result31) ? 1 : 0);
                return true;

            // The int-returning cases write the implementation's value directly, with no 1/0
            // mapping, so the full int range reaches the caller unchanged.
            case TRANSACTION_FRTotal_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int result32 = this.FRTotal_HiddenMenu();
                reply.writeNoException();
                reply.writeInt(result32);
                return true;

            case TRANSACTION_FRGood_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int result33 = this.FRGood_HiddenMenu();
                reply.writeNoException();
                reply.writeInt(result33);
                return true;

            case TRANSACTION_FRError_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int result34 = this.FRError_HiddenMenu();
                reply.writeNoException();
                reply.writeInt(result34);
                return true;

            case TRANSACTION_RSSI_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int result35 = this.RSSI_HiddenMenu();
                reply.writeNoException();
                reply.writeInt(result35);
                return true;

            // The String must be read before the int because the Proxy writes the String first.
            // Parcel positions advance with each read.
            case TRANSACTION_FrequencyAccuracy_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a06;
                int _a15;
                _a06 = data.readString();
                _a15 = data.readInt();
                boolean result36 = this.FrequencyAccuracy_HiddenMenu(_a06, _a15);
                reply.writeNoException();
                reply.writeInt((result36) ? 1 : 0);
                return true;

            case TRANSACTION_FrequencyAccuracy5G_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a07;
                int _a16;
                _a07 = data.readString();
                _a16 = data.readInt();
                boolean result37 = this.FrequencyAccuracy5G_HiddenMenu(_a07, _a16);
                reply.writeNoException();
                reply.writeInt((result37) ? 1 : 0);
                return true;

            case TRANSACTION_TXBW_40M_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a08;
                _a08 = data.readInt();
                boolean result38 = this.TXBW_40M_HiddenMenu(_a08);
                reply.writeNoException();
                reply.writeInt((result38) ? 1 : 0);
                return true;

            case TRANSACTION_TXBW_80M_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a09;
                _a09 = data.readInt();
                boolean result39 = this.TXBW_80M_HiddenMenu(_a09);
                reply.writeNoException();
                reply.writeInt((result39) ? 1 : 0);
                return true;

            // Cases without arguments still call enforceInterface. The token is the only thing in
            // the request parcel, and this check is what ties an empty request to this interface.
            case TRANSACTION_OtaEnable_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result40 = this.OtaEnable_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result40) ? 1 : 0);
                return true;

            case TRANSACTION_OtaDisable_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result41 = this.OtaDisable_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result41) ? 1 : 0);
                return true;

            case TRANSACTION_NoModTxStart_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result42 = this.NoModTxStart_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result42) ? 1 : 0);
                return true;

            case TRANSACTION_NoModTxStart_BCM_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a010;
                _a010 = data.readInt();
                boolean result43 = this.NoModTxStart_BCM_HiddenMenu(_a010);
                reply.writeNoException();
                reply.writeInt((result43) ? 1 : 0);
                return true;

            case TRANSACTION_NoModTxStop_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result44 = this.NoModTxStop_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result44) ? 1 : 0);
                return true;

            case TRANSACTION_IsRunning_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result45 = this.IsRunning_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result45) ? 1 : 0);
                return true;

            // One String in, the implementation's int out, written as it is; the same shape
            // repeats for the next three query cases.
            case TRANSACTION_TxPER_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a011;
                _a011 = data.readString();
                int result46 = this.TxPER_HiddenMenu(_a011);
                reply.writeNoException();
                reply.writeInt(result46);
                return true;

            case TRANSACTION_RxPER_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a012;
                _a012 = data.readString();
                int result47 = this.RxPER_HiddenMenu(_a012);
                reply.writeNoException();
                reply.writeInt(result47);
                return true;

            case TRANSACTION_OpMode_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a013;
                _a013 = data.readString();
                int result48 = this.OpMode_HiddenMenu(_a013);
                reply.writeNoException();
                reply.writeInt(result48);
                return true;

            case TRANSACTION_CodeRate_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a014;
                _a014 = data.readString();
                int result49 = this.CodeRate_HiddenMenu(_a014);
                reply.writeNoException();
                reply.writeInt(result49);
                return true;

            case TRANSACTION_SetChain_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a015;
                _a015 = data.readInt();
                boolean result50 = this.SetChain_HiddenMenu(_a015);
                reply.writeNoException();
                reply.writeInt((result50) ? 1 : 0);
                return true;

            case TRANSACTION_SetChainExt_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a017;
                _a017 = data.readInt();
                boolean result51 = this.SetChainExt_HiddenMenu(_a017);
                reply.writeNoException();
                reply.writeInt((result51) ? 1 : 0);
                return true;

            case TRANSACTION_SetTxBF_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a018;
                _a018 = data.readInt();
                boolean result52 = this.SetTxBF_HiddenMenu(_a018);
                reply.writeNoException();
                reply.writeInt((result52) ? 1 : 0);
                return true;

            case TRANSACTION_SetSarMode_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a019;
                _a019 = data.readInt();
                boolean result53 = this.SetSarMode_HiddenMenu(_a019);
                reply.writeNoException();
                reply.writeInt((result53) ? 1 : 0);
                return true;

            // Same String-in, int-out layout as the rate and mode queries, under its own code.
            case TRANSACTION_Get_ChanSpec_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                String _a020;
                _a020 = data.readString();
                int result54 = this.Get_ChanSpec_HiddenMenu(_a020);
                reply.writeNoException();
                reply.writeInt(result54);
                return true;

            case TRANSACTION_SetRSDB_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a021;
                _a021 = data.readInt();
                boolean result55 = this.SetRSDB_HiddenMenu(_a021);
                reply.writeNoException();
                reply.writeInt((result55) ? 1 : 0);
                return true;

            case TRANSACTION_SetRftInterface_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a022;
                _a022 = data.readInt();
                boolean result56 = this.SetRftInterface_HiddenMenu(_a022);
                reply.writeNoException();
                reply.writeInt((result56) ? 1 : 0);
                return true;

            case TRANSACTION_Create_Rsdb_iface_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                boolean result57 = this.Create_Rsdb_iface_HiddenMenu();
                reply.writeNoException();
                reply.writeInt((result57) ? 1 : 0);
                return true;

            case TRANSACTION_SetRegDomain_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a024;
                _a024 = data.readInt();
                boolean result58 = this.SetRegDomain_HiddenMenu(_a024);
                reply.writeNoException();
                reply.writeInt((result58) ? 1 : 0);
                return true;

            case TRANSACTION_RxDataRate11ac_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a025;
                _a025 = data.readInt();
                boolean result59 = this.RxDataRate11ac_HiddenMenu(_a025);
                reply.writeNoException();
                reply.writeInt((result59) ? 1 : 0);
                return true;

            case TRANSACTION_SetD0_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a026;
                _a026 = data.readInt();
                boolean result60 = this.SetD0_HiddenMenu(_a026);
                reply.writeNoException();
                reply.writeInt((result60) ? 1 : 0);
                return true;

            case TRANSACTION_SetFCC_HiddenMenu:
                data.enforceInterface(DESCRIPTOR);
                int _a027;
                _a027 = data.readInt();
                boolean result61 = this.SetFCC_HiddenMenu(_a027);
                reply.writeNoException();
                reply.writeInt((result61) ? 1 : 0);
                return true;
            }

            // Codes not listed above go to Binder.onTransact, which handles the framework's own
            // codes and returns false for anything else. For a remote caller, that false is the
            // status a Proxy sees from transact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Accepts only the first non-null implementation. Once a fallback is stored, later calls
         * return false and leave it unchanged, and null is never stored.
         */
        public static boolean setDefaultImpl(IWifiLgeHalManager impl) {
            // The fallback lives in a static field of Proxy, so it is shared by every Proxy of
            // this interface in the process rather than kept per binder.
            if (Stub.Proxy.sDefaultImpl == null && impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has succeeded; each Proxy method checks for that null
         * before using the fallback.
         */
        public static IWifiLgeHalManager getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * A Stub is its own binder, so handing this object to another process sends the service
         * endpoint itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process. It keeps only
         * the remote binder, and each call builds and discards its own pair of parcels.
         */
        private static class Proxy implements IWifiLgeHalManager {
            /**
             * Static and public, and set only through Stub.setDefaultImpl in the shown code. It
             * answers calls whose transact returned false.
             */
            public static IWifiLgeHalManager sDefaultImpl;
            /**
             * The remote endpoint every method sends through; asBinder returns it, so a Proxy can
             * itself be passed on as a binder.
             */
            private IBinder mRemote;

            /**
             * Takes the binder as given. asInterface never passes null here because it returns
             * early on a null binder.
             */
            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Lets callers read the descriptor without a transaction; it is not part of the
             * interface and is reached only through a Proxy reference.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Sequence shared by every Proxy method: obtain two pooled parcels, write the token
             * and arguments, transact synchronously, fall back if transact returned false and a
             * default exists, otherwise read the exception header and then the result, and finally
             * recycle both parcels.
             */
            @Override
            public boolean OpenDUT_HiddenMenu(boolean enable)
                    throws RemoteException {
                // Parcel.obtain takes parcels from a shared pool, which is why the finally block
                // must return both even when an exception or an early return leaves the try.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    // The token must be the first thing written, because the stub's
                    // enforceInterface reads it before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans go out as 1 or 0, which the stub decodes as nonzero-is-true.
                    _data.writeInt((enable) ? 1 : 0);
                    // Flag 0 makes the call synchronous: the calling thread blocks until the
                    // service has written the reply. transact returns false when the receiving
                    // onTransact did not handle the code.
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_OpenDUT_HiddenMenu, _data, _reply, 0);
                    // The fallback is used only when transact reports the code as unhandled and a
                    // default has been set. In that case the same arguments go to the local
                    // object, and the finally block still recycles both parcels after that call
                    // returns.
                    if(!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().OpenDUT_HiddenMenu(enable);
                    // readException throws if the reply carries an exception written by the remote
                    // side instead of the no-exception header. In that case the result is never
                    // read.
                    _reply.readException();
                    // Worked example: a reply int of 1 gives true, 0 gives false, and any other
                    // value, say 7, also gives true because only 0 maps to false.
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    // Recycling in finally covers all three exits: a normal return, the fallback
                    // return, and an exception from transact or readException.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean CloseDUT_HiddenMenu(boolean enable)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((enable) ? 1 : 0);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_CloseDUT_HiddenMenu, _data, _reply, 0);
                    if(!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().CloseDUT_HiddenMenu(enable);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxStart_HiddenMenu(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((enable) ? 1 : 0);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxStart_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxStart_HiddenMenu(enable);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxStop_HiddenMenu(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((enable) ? 1 : 0);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxStop_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxStop_HiddenMenu(enable);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean RxStart_HiddenMenu(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((enable) ? 1 : 0);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_RxStart_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().RxStart_HiddenMenu(enable);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean RxStop_HiddenMenu(boolean enable) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt((enable) ? 1 : 0);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_RxStop_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().RxStop_HiddenMenu(enable);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The String goes out through writeString, so a null rate reaches the stub as null.
             * The reply is decoded like every other boolean result.
             */
            @Override
            public boolean TxDataRate_HiddenMenu(String rate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(rate);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate_HiddenMenu(rate);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxDataRate5G_HiddenMenu(String rate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(rate);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate5G_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate5G_HiddenMenu(rate);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * rate, mode and bandwidth are written in this order and read by the stub in the same
             * order; since all three are ints, an order mismatch would go unnoticed at compile
             * time.
             */
            @Override
            public boolean TxDataRate11n_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rate);
                    _data.writeInt(mode);
                    _data.writeInt(bandwidth);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate11n_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate11n_HiddenMenu(rate, mode, bandwidth);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxDataRate11n40M_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rate);
                    _data.writeInt(mode);
                    _data.writeInt(bandwidth);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate11n40M_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate11n40M_HiddenMenu(rate, mode, bandwidth);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxDataRate11n5G_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rate);
                    _data.writeInt(mode);
                    _data.writeInt(bandwidth);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate11n5G_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate11n5G_HiddenMenu(rate, mode, bandwidth);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxDataRate11n5G40M_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rate);
                    _data.writeInt(mode);
                    _data.writeInt(bandwidth);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate11n5G40M_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate11n5G40M_HiddenMenu(rate, mode, bandwidth);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * All five ints are written in declaration order and must match the stub's five
             * sequential reads; the fallback gets the same five values unchanged.
             */
            @Override
            public boolean TxDataRate11ac_HiddenMenu(int rate, int nss, int vht, int fec, int sgi) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(rate);
                    _data.writeInt(nss);
                    _data.writeInt(vht);
                    _data.writeInt(fec);
                    _data.writeInt(sgi);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDataRate11ac_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDataRate11ac_HiddenMenu(rate, nss, vht, fec, sgi);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The two ints go out first-parameter first, matching the stub's two reads under
             * transaction 14.
             */
            @Override
            public boolean Channel_HiddenMenu(int icount, int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(icount);
                    _data.writeInt(channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_Channel_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().Channel_HiddenMenu(icount, channel);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Identical layout to the previous method; only the transaction code, 15, differs, and
             * that code alone decides which implementation method runs.
             */
            @Override
            public boolean Channel5G_HiddenMenu(int icount, int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(icount);
                    _data.writeInt(channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_Channel5G_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().Channel5G_HiddenMenu(icount, channel);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int argument; this shape repeats for most setter-style calls in this class.
             */
            @Override
            public boolean TxGain_HiddenMenu(int gain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(gain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxGain_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxGain_HiddenMenu(gain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxBurstInterval_HiddenMenu(int interval) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(interval);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxBurstInterval_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxBurstInterval_HiddenMenu(interval);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxPayloadLength_HiddenMenu(int payload) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(payload);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxPayloadLength_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxPayloadLength_HiddenMenu(payload);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TxBurstFrames_HiddenMenu(int burstframe) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(burstframe);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxBurstFrames_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxBurstFrames_HiddenMenu(burstframe);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The address String is sent unchanged through writeString; nothing here checks or
             * normalises it.
             */
            @Override
            public boolean TxDestAddress_HiddenMenu(String address) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(address);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxDestAddress_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TxDestAddress_HiddenMenu(address);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetPreamble_HiddenMenu(int preamble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(preamble);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetPreamble_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetPreamble_HiddenMenu(preamble);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean Set11nPreamble_HiddenMenu(int preamble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(preamble);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_Set11nPreamble_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().Set11nPreamble_HiddenMenu(preamble);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The int-returning methods read the result with readInt and return it as is, so the
             * caller sees the remote value, or the fallback's value when the transaction was
             * unhandled.
             */
            @Override
            public int FRTotal_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_FRTotal_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().FRTotal_HiddenMenu();
                    _reply.readException();
                    // No 1/0 mapping here: the reply int, positive, zero or negative, becomes the
                    // return value directly.
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int FRGood_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_FRGood_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().FRGood_HiddenMenu();
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int FRError_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_FRError_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().FRError_HiddenMenu();
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int RSSI_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_RSSI_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().RSSI_HiddenMenu();
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Writes the String before the int, the order the stub's case for transaction 27 reads
             * them in.
             */
            @Override
            public boolean FrequencyAccuracy_HiddenMenu(String antidx, int freq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(antidx);
                    _data.writeInt(freq);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_FrequencyAccuracy_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().FrequencyAccuracy_HiddenMenu(antidx, freq);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean FrequencyAccuracy5G_HiddenMenu(String antidx, int freq) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(antidx);
                    _data.writeInt(freq);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_FrequencyAccuracy5G_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().FrequencyAccuracy5G_HiddenMenu(antidx, freq);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TXBW_40M_HiddenMenu(int antidx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(antidx);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TXBW_40M_HiddenMenu, _data, _reply, 0);
                    // Same fallback rule as the other methods, written on a single line; it still
                    // leaves through the finally block, so both parcels are recycled.
                    if (!_status_check && getDefaultImpl() != null) return getDefaultImpl().TXBW_40M_HiddenMenu(antidx);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean TXBW_80M_HiddenMenu(int channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TXBW_80M_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().TXBW_80M_HiddenMenu(channel);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Parameterless calls send only the interface token, yet still go through the full
             * token, exception-header and result sequence.
             */
            @Override
            public boolean OtaEnable_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_OtaEnable_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().OtaEnable_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean OtaDisable_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_OtaDisable_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().OtaDisable_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean NoModTxStart_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_NoModTxStart_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().NoModTxStart_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Unlike the parameterless start call beside it, this one writes one int after the
             * token, matching transaction 34's single readInt.
             */
            @Override
            public boolean NoModTxStart_BCM_HiddenMenu(int txpwr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(txpwr);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_NoModTxStart_BCM_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().NoModTxStart_BCM_HiddenMenu(txpwr);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean NoModTxStop_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_NoModTxStop_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().NoModTxStop_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * A status query: the remote boolean comes back as a 1/0 int and is decoded with the
             * same zero-is-false rule.
             */
            @Override
            public boolean IsRunning_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_IsRunning_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().IsRunning_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One String out and one int back, under transaction 37. The fallback, when used,
             * receives the same String.
             */
            @Override
            public int TxPER_HiddenMenu(String idx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(idx);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_TxPER_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null) return getDefaultImpl().TxPER_HiddenMenu(idx);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int RxPER_HiddenMenu(String idx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(idx);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_RxPER_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null) return getDefaultImpl().RxPER_HiddenMenu(idx);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int OpMode_HiddenMenu(String idx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(idx);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_OpMode_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null) return getDefaultImpl().OpMode_HiddenMenu(idx);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int CodeRate_HiddenMenu(String idx) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(idx);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_CodeRate_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().CodeRate_HiddenMenu(idx);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetChain_HiddenMenu(int chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(chain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetChain_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetChain_HiddenMenu(chain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetChainExt_HiddenMenu(int chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(chain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetChainExt_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetChainExt_HiddenMenu(chain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetTxBF_HiddenMenu(int chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(chain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetTxBF_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetTxBF_HiddenMenu(chain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetSarMode_HiddenMenu(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetSarMode_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetSarMode_HiddenMenu(mode);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The String argument is written before transact, and the int result is read only
             * after readException has passed.
             */
            @Override
            public int Get_ChanSpec_HiddenMenu(String channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    int _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_Get_ChanSpec_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().Get_ChanSpec_HiddenMenu(channel);
                    _reply.readException();
                    _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetRSDB_HiddenMenu(int chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(chain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetRSDB_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetRSDB_HiddenMenu(chain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean SetRftInterface_HiddenMenu(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(mode);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetRftInterface_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetRftInterface_HiddenMenu(mode);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * No arguments follow the token, matching the stub case for transaction 48, which
             * calls the implementation without reading anything.
             */
            @Override
            public boolean Create_Rsdb_iface_HiddenMenu() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_Create_Rsdb_iface_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().Create_Rsdb_iface_HiddenMenu();
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int argument under transaction 49; the boolean result is decoded like the
             * others.
             */
            @Override
            public boolean SetRegDomain_HiddenMenu(int chain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(chain);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetRegDomain_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetRegDomain_HiddenMenu(chain);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean RxDataRate11ac_HiddenMenu(int datarate) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(datarate);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_RxDataRate11ac_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().RxDataRate11ac_HiddenMenu(datarate);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One int argument under transaction 51, with the throws clause wrapped onto its own
             * line but otherwise the same sequence.
             */
            @Override
            public boolean SetD0_HiddenMenu(int user_channel)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(user_channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetD0_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetD0_HiddenMenu(user_channel);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The last method in the table, transaction 52, follows the same obtain, write,
             * transact, read and recycle sequence as every method above.
             */
            @Override
            public boolean SetFCC_HiddenMenu(int user_channel) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    boolean _result;
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(user_channel);
                    boolean _status_check = mRemote.transact(Stub.TRANSACTION_SetFCC_HiddenMenu, _data, _reply, 0);
                    if (!_status_check && getDefaultImpl() != null)
                        return getDefaultImpl().SetFCC_HiddenMenu(user_channel);
                    _reply.readException();
                    _result = ((_reply.readInt() == 0) ? false : true);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A do-nothing implementation: each boolean method returns false, each int method returns 0,
     * and asBinder returns null. It can serve as a base class or as the object passed to
     * Stub.setDefaultImpl.
     */
    public static class Default implements IWifiLgeHalManager {
        /**
         * Ignores both arguments; no state is kept, so repeated calls always give the same answer.
         */
        @Override
        public boolean Channel5G_HiddenMenu(int icount, int channel) throws RemoteException {
            return false;
        }

        @Override
        public boolean Channel_HiddenMenu(int icount, int channel) throws RemoteException {
            return false;
        }

        @Override
        public boolean CloseDUT_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        /**
         * The int queries in this class all return 0, whatever the String argument, null included.
         */
        @Override
        public int CodeRate_HiddenMenu(String idx) throws RemoteException {
            return 0;
        }

        @Override
        public boolean Create_Rsdb_iface_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public int FRError_HiddenMenu() throws RemoteException {
            return 0;
        }

        @Override
        public int FRGood_HiddenMenu() throws RemoteException {
            return 0;
        }

        @Override
        public int FRTotal_HiddenMenu() throws RemoteException {
            return 0;
        }

        @Override
        public boolean FrequencyAccuracy5G_HiddenMenu(String antidx, int freq) throws RemoteException {
            return false;
        }

        @Override
        public boolean FrequencyAccuracy_HiddenMenu(String antidx, int freq) throws RemoteException {
            return false;
        }

        @Override
        public int Get_ChanSpec_HiddenMenu(String channel) throws RemoteException {
            return 0;
        }

        /**
         * Always reports false, so a caller relying on this fallback sees the same answer
         * regardless of any earlier start or stop calls.
         */
        @Override
        public boolean IsRunning_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public boolean NoModTxStart_BCM_HiddenMenu(int txpwr) throws RemoteException {
            return false;
        }

        @Override
        public boolean NoModTxStart_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public boolean NoModTxStop_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public int OpMode_HiddenMenu(String idx) throws RemoteException {
            return 0;
        }

        /**
         * Ignores the flag and returns false; none of the Default methods throw, despite the
         * declared RemoteException.
         */
        @Override
        public boolean OpenDUT_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        @Override
        public boolean OtaDisable_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public boolean OtaEnable_HiddenMenu() throws RemoteException {
            return false;
        }

        @Override
        public int RSSI_HiddenMenu() throws RemoteException {
            return 0;
        }

        @Override
        public boolean RxDataRate11ac_HiddenMenu(int datarate) throws RemoteException {
            return false;
        }

        @Override
        public int RxPER_HiddenMenu(String idx) throws RemoteException {
            return 0;
        }

        @Override
        public boolean RxStart_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        @Override
        public boolean RxStop_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        @Override
        public boolean Set11nPreamble_HiddenMenu(int preamble) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetChainExt_HiddenMenu(int chain) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetChain_HiddenMenu(int chain) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetD0_HiddenMenu(int user_channel) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetFCC_HiddenMenu(int user_channel) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetPreamble_HiddenMenu(int preamble) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetRSDB_HiddenMenu(int chain) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetRegDomain_HiddenMenu(int chain) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetRftInterface_HiddenMenu(int mode) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetSarMode_HiddenMenu(int mode) throws RemoteException {
            return false;
        }

        @Override
        public boolean SetTxBF_HiddenMenu(int chain) throws RemoteException {
            return false;
        }

        @Override
        public boolean TXBW_40M_HiddenMenu(int antidx) throws RemoteException {
            return false;
        }

        @Override
        public boolean TXBW_80M_HiddenMenu(int channel) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxBurstFrames_HiddenMenu(int burstframe) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxBurstInterval_HiddenMenu(int interval) throws RemoteException {
            return false;
        }

        /**
         * Accepts the five-int layout of the real call but uses none of the values.
         */
        @Override
        public boolean TxDataRate11ac_HiddenMenu(int rate, int nss, int vht, int fec, int sgi) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate11n40M_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate11n5G40M_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate11n5G_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate11n_HiddenMenu(int rate, int mode, int bandwidth) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate5G_HiddenMenu(String rate) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDataRate_HiddenMenu(String rate) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxDestAddress_HiddenMenu(String address) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxGain_HiddenMenu(int gain) throws RemoteException {
            return false;
        }

        @Override
        public int TxPER_HiddenMenu(String idx) throws RemoteException {
            return 0;
        }

        @Override
        public boolean TxPayloadLength_HiddenMenu(int payload) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxStart_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        @Override
        public boolean TxStop_HiddenMenu(boolean enable) throws RemoteException {
            return false;
        }

        /**
         * Returns null because Default is not attached to any binder. It is not a Stub, so
         * asInterface never returns it.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
