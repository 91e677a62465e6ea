// Stand-in for the robot SDK's navigation status record (boot sequence and error report).
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviStatus2 implements Parcelable {
    public enum _e_boot_seq {
        eBOOT_ACTIVATING,
        eBOOT_ON_DOCK,
        eBOOT_OPERATION
    }

    private _e_boot_seq bootSeq;
    private ErrorReport errorReport;

    public NaviStatus2(_e_boot_seq bootSeq, ErrorReport errorReport) {
        this.bootSeq = bootSeq;
        this.errorReport = errorReport;
    }

    protected NaviStatus2(Parcel in) {
        bootSeq = _e_boot_seq.values()[in.readInt()];
        errorReport = in.readParcelable(ErrorReport.class.getClassLoader());
    }

    public _e_boot_seq getBootSeq() {
        return bootSeq;
    }

    public ErrorReport getErrorReport() {
        return errorReport;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bootSeq.ordinal());
        dest.writeParcelable(errorReport, flags);
    }

    public static final Creator<NaviStatus2> CREATOR = new Creator<NaviStatus2>() {
        @Override
        public NaviStatus2 createFromParcel(Parcel in) {
            return new NaviStatus2(in);
        }

        @Override
        public NaviStatus2[] newArray(int size) {
            return new NaviStatus2[size];
        }
    };

    @Override
    public String toString() {
        return "NaviStatus2(" + bootSeq + ", " + errorReport + ")";
    }
}
