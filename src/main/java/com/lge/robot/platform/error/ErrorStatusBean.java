/*
 * Holds a list of error entries and a forced flag, read from JSON by Gson field names and passed
 * between processes as a Parcelable. Callers ask whether any error, or any error of one TYPE, is
 * present, and compare two snapshots to get the errors that appeared or disappeared between them.
 * Equality ignores order and the forced flag.
 */
package com.lge.robot.platform.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lge.robot.platform.data.JsonBaseBean;

import java.util.ArrayList;
import java.util.Objects;

public class ErrorStatusBean extends JsonBaseBean implements Parcelable {

    public static final String TAG = ErrorStatusBean.class.getSimpleName();

    @SerializedName("errors")
    public ArrayList<ErrorStatus> errors = new ArrayList<>();

    @SerializedName("forced")
    private boolean forced = false;

    /**
     * Categories that entries are matched against by constant name in getErrors(TYPE); the device
     * string is only a label and plays no part in matching.
     */
    public enum TYPE {
        EMPTY("EMPTY"),
        NAVI_PC("NAVIGATION BOARD"),
        MICOM("MICOM"),
        IMU("IMU"),
        BUMPER("BUMPER"),
        WHEEL_MOTOR("WHEEL MOTOR"),
        WHEEL_BRAKE("WHEEL BRAKE"),
        LIDAR("LIDAR"),
        SENSOR3D("SENSOR3D"),
        SONAR("SONAR"),
        SLAM("SLAM"),
        EMERGENCY("EMERGENCY"),
        MAGNETIC("MAGNETIC"),
        FAN_MOTOR("FAN"),
        BATTERY("BATTERY"),
        DOOR("DOOR"),
        DRIVING("DRIVING"),
        DOCKING("DOCKING"),
        UNDOCKING("UNDOCKING"),
        ELEVATOR("ELEVATOR"),
        LOCALIZATION("LOCALIZATION"),
        EMS_ERRORS("EMS ERRORS");

        private final String dev;
        public String getDevice() { return this.dev; }

        TYPE(String dev) {
            this.dev = dev;
        }
    }

    public static final Creator<ErrorStatusBean> CREATOR = new Creator<ErrorStatusBean>() {
        @Override
        public ErrorStatusBean createFromParcel(Parcel in) {
            return new ErrorStatusBean(in);
        }

        @Override
        public ErrorStatusBean[] newArray(int size) {
            return new ErrorStatusBean[size];
        }
    };

    /**
     * The list goes first and the flag as one byte after it; the Parcel constructor reads in that
     * same order, so both must change together.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(errors);
        parcel.writeByte((byte) (forced ? 1 : 0));
    }

    public ErrorStatusBean() {
    }

    protected ErrorStatusBean(Parcel parcel) {
        errors = parcel.createTypedArrayList(ErrorStatus.CREATOR);
        forced = parcel.readByte() != 0;
    }

    public ErrorStatusBean(ArrayList<ErrorStatus> errors) {
        this.errors = errors;
    }

    public ErrorStatusBean(ArrayList<ErrorStatus> errors, boolean forced) {
        this.errors = errors;
        this.forced = forced;
    }

    public boolean isError() {
        return isError(null);
    }

    public boolean isForced() {
        return this.forced;
    }

    /**
     * A null type counts all errors; a null list reads as no error, so a bean built with null
     * errors reports false.
     */
    public boolean isError(TYPE type) {
        ArrayList<ErrorStatus> tmpPathErrors = new ArrayList<>();
        if (getErrors(type) != null) tmpPathErrors.addAll(getErrors(type));
        return tmpPathErrors.size() != 0;
    }

    public ArrayList<ErrorStatus> getErrors() {
        return getErrors(null);
    }

    /**
     * With a null type or a null or empty list, the stored list itself is returned, not a copy, so
     * changes to the result change this bean. Otherwise a new list holds the entries whose type
     * has the same constant name, e.g. LIDAR from [LIDAR, SONAR, LIDAR] yields the two LIDAR
     * entries.
     */
    public ArrayList<ErrorStatus> getErrors(TYPE type) {
        ArrayList<ErrorStatus> tmpPathErrors = new ArrayList<>();

        if (this.errors == null || this.errors.size() == 0 || type == null) {
            return this.errors;

        } else {
            for (ErrorStatus error : this.errors) {
                if (type.name().equals(error.getType().name())) {
                    tmpPathErrors.add(error);
                }
            }
        }

        return tmpPathErrors;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        // Equal means both lists are non-null, the same size, and this list contains every entry
        // of the other by ErrorStatus equality; two distinct beans with a null list never compare
        // equal.
        ErrorStatusBean other = (ErrorStatusBean)obj;
        if (this.getErrors() == null || other.getErrors() == null)
            return false;

        if (this.getErrors().size() != other.getErrors().size()) return false;
        return this.getErrors().containsAll(other.getErrors());
    }

    @Override
    public int hashCode() {
        // Hashes only the list size, so beans that equals accepts, which always have the same
        // size, get the same hash.
        return Objects.hash(getErrors() == null ? null : getErrors().size());
    }

    /**
     * Entries of this bean that the base lacks; removeAll drops every matching copy, so this [A,
     * B, C] against base [B] gives [A, C]. Both beans need non-null lists.
     */
    public ArrayList<ErrorStatus> addedErrorsFrom(ErrorStatusBean baseErrorStatusBean) {
        ArrayList<ErrorStatus> diffErrors = new ArrayList<>();
        diffErrors.addAll(this.getErrors());
        diffErrors.removeAll(baseErrorStatusBean.getErrors());
        return diffErrors;
    }

    /**
     * Entries of the base that this bean no longer has, e.g. base [A, B] against this [B] gives
     * [A].
     */
    public ArrayList<ErrorStatus> removedErrrosFrom(ErrorStatusBean baseErrorStatusBean) {
        ArrayList<ErrorStatus> diffErrors = new ArrayList<>();
        diffErrors.addAll(baseErrorStatusBean.getErrors());
        diffErrors.removeAll(this.getErrors());
        return diffErrors;
    }

    @Override
    public String toString() {
        return "ErrorStatusBean{" +
                ", path.size()=" + errors.size() +
                ", errors=" + errors +
                "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
