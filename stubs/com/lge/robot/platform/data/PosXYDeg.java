// Stand-in for the robot SDK's 2D pose (x, y, heading in degrees).
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PosXYDeg implements Parcelable {
    private double x;
    private double y;
    private double deg;

    public PosXYDeg() {
    }

    protected PosXYDeg(Parcel in) {
        x = in.readDouble();
        y = in.readDouble();
        deg = in.readDouble();
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getDeg() {
        return deg;
    }

    public void setDeg(double deg) {
        this.deg = deg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeDouble(deg);
    }

    public static final Creator<PosXYDeg> CREATOR = new Creator<PosXYDeg>() {
        @Override
        public PosXYDeg createFromParcel(Parcel in) {
            return new PosXYDeg(in);
        }

        @Override
        public PosXYDeg[] newArray(int size) {
            return new PosXYDeg[size];
        }
    };
}
