/*
 * Parcelable record of one robot action: its id, remaining distance and time, path and stacked
 * distances, heading to the goal and a target pose. The id enum pairs each constant with a code,
 * and setID finds a constant by that code. Parcels carry the constant's ordinal instead, so writer
 * and reader need the same enum order. An unreadable ordinal becomes eEmpty.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionInfo implements Parcelable {
    /**
     * Ordinal and code differ: eMove has ordinal 4 but code 0x1001, and the three mask entries are
     * constants too, so setID(0x1000) yields eBasicActionMask.
     */
    public enum _e_action_id
    {
        eEmpty(0),

        eBasicActionMask(0x1000),
        ePosActionMask(0x2000),
        ePathActionMask(0x4000),

        eMove(0x1001),
        eRotate(0x1002),
        eMoveBack(0x2001),
        eDocking(0x2011),
        eUnDocking(0x2021),
        eChargerReset(0x2031),
        eGKR(0x2041),
        eSet(0x3001),

        eMove2Goal(0x6001),
        eMove2ChkPt(0x6002),
        eMove2Place(0x6003),
        eMove2GoalWait(0x6004),
        eInToElevator(0x6011),
        eOutOfElevator(0x6012),
        eCruise(0x6101),
        eWallFollowing(0x6111),
        eBackDocking(0x700),
        eBackUndocking(0x701),
        eFollowing(0x702),

        eMove2GoalWithPath(0x4444),
        eRecovery(0xFFFF);

        private int value;

        _e_action_id(int value){
            this.value = value;
        }
        public int getValue(){
            return value;
        }
    }

    _e_action_id eID = _e_action_id.eEmpty;
    float fRemainNavigationDistanceM;
    float fRemainExpectedNavigationTimeSec;
    float fPathDistanceM;
    float fStackedDistanceM;
    float fGoalBetweenHeadingDeg;
    PosXYZDeg stTarget;

    /**
     * Starts with eEmpty, zero distances and a new target pose, so stTarget is non-null unless set
     * otherwise.
     */
    public ActionInfo(){
        eID = _e_action_id.eEmpty;
        fRemainNavigationDistanceM = 0;
        fRemainExpectedNavigationTimeSec = 0;
        fPathDistanceM = 0;
        fStackedDistanceM = 0;
        fGoalBetweenHeadingDeg = 0;
        stTarget = new PosXYZDeg();
    }

    /**
     * Copies the numbers, but stTarget is the same PosXYZDeg object as in info, so changing the
     * pose through one shows in the other. info must be non-null.
     */
    public ActionInfo(ActionInfo info)
    {
        this.eID = info.getID();
        this.fRemainNavigationDistanceM = info.getfRemainNavigationDistanceM();
        this.fRemainExpectedNavigationTimeSec = info.getfRemainExpectedNavigationTimeSec();
        this.fPathDistanceM = info.getfPathDistanceM();
        this.fStackedDistanceM = info.getfStackedDistanceM();
        this.fGoalBetweenHeadingDeg = info.getfGoalBetweenHeadingDeg();
        this.stTarget = info.getStTarget();
    }

    protected ActionInfo(Parcel in) {

        try{
            // The enum has 25 constants, so any ordinal above 24 or below 0 throws here and falls
            // back to eEmpty instead of failing the read.
            eID = _e_action_id.values()[in.readInt()];
        }
        catch(ArrayIndexOutOfBoundsException e){
            eID = _e_action_id.eEmpty;
        }

        fRemainNavigationDistanceM = in.readFloat();
        fRemainExpectedNavigationTimeSec = in.readFloat();
        fPathDistanceM = in.readFloat();
        fStackedDistanceM = in.readFloat();
        fGoalBetweenHeadingDeg = in.readFloat();
        // Read last to match writeToParcel; if the writer wrote a null target, this yields null
        // rather than a fresh PosXYZDeg.
        stTarget = in.readParcelable(PosXYZDeg.class.getClassLoader());
    }

    /**
     * Parcelable factory used to rebuild ActionInfo objects and arrays from a Parcel.
     */
    public static final Creator<ActionInfo> CREATOR = new Creator<ActionInfo>() {
        @Override
        public ActionInfo createFromParcel(Parcel in) {
            return new ActionInfo(in);
        }

        @Override
        public ActionInfo[] newArray(int size) {
            return new ActionInfo[size];
        }
    };

    public _e_action_id getID() {
        return eID;
    }

    /**
     * Scans every constant and keeps the one whose code matches; an unknown code, such as 0x1003,
     * leaves eID unchanged.
     */
    public void setID(int actionID) {
        for(_e_action_id action : _e_action_id.values()){
            if(action.getValue() == actionID)
                this.eID = action;
        }
    }

    public float getfRemainNavigationDistanceM() {
        return fRemainNavigationDistanceM;
    }

    public void setfRemainNavigationDistanceM(float fRemainNavigationDistanceM) {
        this.fRemainNavigationDistanceM = fRemainNavigationDistanceM;
    }

    public float getfRemainExpectedNavigationTimeSec() {
        return fRemainExpectedNavigationTimeSec;
    }

    public void setfRemainExpectedNavigationTimeSec(float fRemainExpectedNavigationTimeSec) {
        this.fRemainExpectedNavigationTimeSec = fRemainExpectedNavigationTimeSec;
    }

    public float getfPathDistanceM() {
        return fPathDistanceM;
    }

    public void setfPathDistanceM(float fPathDistanceM) {
        this.fPathDistanceM = fPathDistanceM;
    }

    public float getfStackedDistanceM() {
        return fStackedDistanceM;
    }

    public void setfStackedDistanceM(float fStackedDistanceM) {
        this.fStackedDistanceM = fStackedDistanceM;
    }

    public float getfGoalBetweenHeadingDeg() {
        return fGoalBetweenHeadingDeg;
    }

    public void setfGoalBetweenHeadingDeg(float fGoalBetweenHeadingDeg) {
        this.fGoalBetweenHeadingDeg = fGoalBetweenHeadingDeg;
    }

    public PosXYZDeg getStTarget() {
        return stTarget;
    }

    public void setStTarget(PosXYZDeg stTarget) {
        this.stTarget = stTarget;
    }

    @Override
    public String toString() {
        return "ActionInfo{" +
                "eID=" + eID +
                ", fRemainNavigationDistanceM='" + fRemainNavigationDistanceM + '\'' +
                ", fRemainExpectedNavigationTimeSec=" + fRemainExpectedNavigationTimeSec +
                ", fPathDistanceM=" + fPathDistanceM +
                ", fStackedDistanceM=" + fStackedDistanceM +
                ", fGoalBetweenHeadingDeg=" + fGoalBetweenHeadingDeg +
                ", stTarget=" + stTarget +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not getValue, and the order of these writes must match the Parcel
        // constructor field for field.
        dest.writeInt(eID.ordinal());
        dest.writeFloat(fRemainNavigationDistanceM);
        dest.writeFloat(fRemainExpectedNavigationTimeSec);
        dest.writeFloat(fPathDistanceM);
        dest.writeFloat(fStackedDistanceM);
        dest.writeFloat(fGoalBetweenHeadingDeg);
        dest.writeParcelable(stTarget, flags);
    }
}
