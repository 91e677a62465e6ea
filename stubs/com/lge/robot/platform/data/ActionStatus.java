// Stand-in for the robot SDK's navigation action status (action, its state and the motion state).
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionStatus implements Parcelable {
    /**
     * Motion state as its NaviActionInfo.MotionStatus number.
     */
    public static class MotionStatus {
        private final int eStatus;

        public MotionStatus(int eStatus) {
            this.eStatus = eStatus;
        }

        public int geteStatus() {
            return eStatus;
        }
    }

    private ActionInfo actionInfo;
    private NaviActionInfo.ActionStatus eActionStatus;
    private MotionStatus motionStatus;

    public ActionStatus(ActionInfo actionInfo, NaviActionInfo.ActionStatus eActionStatus, NaviActionInfo.MotionStatus motionStatus) {
        this.actionInfo = actionInfo;
        this.eActionStatus = eActionStatus;
        this.motionStatus = new MotionStatus(motionStatus.getValue());
    }

    protected ActionStatus(Parcel in) {
        actionInfo = in.readParcelable(ActionInfo.class.getClassLoader());
        eActionStatus = NaviActionInfo.ActionStatus.fromInteger(in.readInt());
        motionStatus = new MotionStatus(in.readInt());
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public NaviActionInfo.ActionStatus geteActionStatus() {
        return eActionStatus;
    }

    public MotionStatus getMotionStatus() {
        return motionStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(actionInfo, flags);
        dest.writeInt(eActionStatus.getValue());
        dest.writeInt(motionStatus.geteStatus());
    }

    public static final Creator<ActionStatus> CREATOR = new Creator<ActionStatus>() {
        @Override
        public ActionStatus createFromParcel(Parcel in) {
            return new ActionStatus(in);
        }

        @Override
        public ActionStatus[] newArray(int size) {
            return new ActionStatus[size];
        }
    };

    @Override
    public String toString() {
        return "ActionStatus(" + (actionInfo == null ? null : actionInfo.getID()) + ", " + eActionStatus + ", " + motionStatus.geteStatus() + ")";
    }
}
