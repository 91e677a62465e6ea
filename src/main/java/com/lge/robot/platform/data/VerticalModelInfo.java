/*
 * Parcelable record of a vertical type, sub-vertical type, model name and model suffix. The static
 * constants give the integer values used for verticals, logistics modes, robot generations and
 * slam variants and types, but nothing in this class checks a stored value against them.
 * writeToParcel writes the two ints and then the two strings, and the Parcel constructor reads
 * them in that same order.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class VerticalModelInfo implements Parcelable {
    public static final int VERTICAL_UNKNOWN = -1;
    public static final int VERTICAL_FNB = 0;
    public static final int VERTICAL_HNH = 1;
    public static final int VERTICAL_STERILIZER = 2;
    public static final int VERTICAL_GUIDE = 3;
    public static final int VERTICAL_SECURITY = 4;

    /**
     * Constant groups reuse the same numbers, for example LOGISTICS_MODE_NONE and VERTICAL_FNB are
     * both 0, and SLAM_TYPE_UNKNOWN and VERTICAL_UNKNOWN are both -1, so a stored int has meaning
     * only together with the field it sits in.
     */
    public static final int VERTICAL_LOGISTICS = 5;
    public static final int LOGISTICS_MODE_NONE = 0;
    public static final int LOGISTICS_MODE_FMS_TRACTION = 1;
    public static final int LOGISTICS_MODE_NORMAL_TRACTION = 2;
    public static final int LOGISTICS_MODE_LOAD = 3;
    public static final int LOGISTICS_MODE_ADJUSTABLE_TRACTION = 4;

    public static final int ROBOT_GENERATION_1st = 1;
    public static final int ROBOT_GENERATION_2nd = 2;
    public static final int ROBOT_GENERATION_3nd = 3;
    public static final int ROBOT_GENERATION_4th = 4;

    public static final int SLAM_VARI_DEFAULT = -1;

    //slam type
    public static final int SLAM_TYPE_UNKNOWN = -1;
    public static final int SLAM_TYPE_VSLAM = 0;
    public static final int SLAM_TYPE_FSLAM = 1;

    /**
     * A default-constructed object holds 0 in both ints, which equals VERTICAL_FNB rather than
     * VERTICAL_UNKNOWN, and null in both strings until the setters run.
     */
    int verticalType;
    int subVerticalType;
    String modelName;
    String modelSuffix;

    public VerticalModelInfo() {
    }

    /**
     * Field order here must match writeToParcel exactly; readString returns null for a string that
     * was written as null.
     */
    protected VerticalModelInfo(Parcel in) {
        verticalType = in.readInt();
        subVerticalType = in.readInt();
        modelName = in.readString();
        modelSuffix = in.readString();
    }

    public static final Creator<VerticalModelInfo> CREATOR = new Creator<VerticalModelInfo>() {
        @Override
        public VerticalModelInfo createFromParcel(Parcel in) {
            return new VerticalModelInfo(in);
        }

        @Override
        public VerticalModelInfo[] newArray(int size) {
            return new VerticalModelInfo[size];
        }
    };

    public int getVerticalType() {
        return verticalType;
    }

    public void setVerticalType(int verticalType) {
        this.verticalType = verticalType;
    }

    public int getSubVerticalType() {
        return subVerticalType;
    }

    public void setSubVerticalType(int subVerticalType) {
        this.subVerticalType = subVerticalType;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelSuffix() {
        return modelSuffix;
    }

    public void setModelSuffix(String modelSuffix) {
        this.modelSuffix = modelSuffix;
    }

    @Override
    public String toString() {
        return "VerticalModelInfo{" +
                "verticalType=" + verticalType +
                ", subVerticalType=" + subVerticalType +
                ", modelName='" + modelName + '\'' +
                ", modelSuffix='" + modelSuffix + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(verticalType);
        dest.writeInt(subVerticalType);
        dest.writeString(modelName);
        dest.writeString(modelSuffix);
    }
}
