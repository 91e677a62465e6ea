/*
 * Carries one mapping request or reply between processes: a command code, a pose (x, y, z, deg),
 * building and floor strings, a result code, a free-form info string and list, and a list of
 * NaviBuildingInfo. Instances come from the no-argument constructor plus setters, from convertFrom
 * on a MappingInfoBean, or from clone. They cross a Parcel through writeToParcel and the protected
 * Parcel constructor, which must read fields in the same order. The two string forms are for
 * logging.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lge.robot.platform.data.bean.MappingInfoBean;

import java.util.ArrayList;

public class MappingInfo implements Parcelable {
    /// command
    public static final int COMMAND_SET_COMMAND = 0;
    /**
     * Command codes fall in numeric bands: 0–3, 10–27, 30–31, 200–204, 300–301, 400–402 and 500;
     * gaps between values are unused codes, so a new command needs a value no other constant
     * already uses.
     */
    public static final int COMMAND_SET_FSLAM_MODE = 1;
    public static final int COMMAND_SET_VSLAM_MODE = 2;
    public static final int COMMAND_SET_FSLAM_HOMING_POS = 3;

    public static final int COMMAND_COPY_MAP_DATA_FROM_USB_TO_TX2 = 10;
    public static final int COMMAND_COPY_MAP_DATA_FROM_TX2_TO_USB = 11;
    public static final int COMMAND_COPY_POI_FROM_NAVI_TO_UI_BOARD = 12;
    public static final int COMMAND_COPY_MAP_DATA_FROM_NAVI_TO_UI = 13;
    public static final int COMMAND_COPY_FILES_FROM_NAVI_TO_UI = 14;
    public static final int COMMAND_COPY_FILES_FROM_NAVI_TO_UPLOAD = 15;
    public static final int COMMAND_COPY_FILES_FROM_UI_TO_NAVI = 16;
    public static final int COMMAND_COPY_POI_FROM_UI_TO_NAVI = 17;
    public static final int COMMAND_COPY_LOGGING_DATA_FROM_TX2_TO_UI_BOARD = 20;
    public static final int COMMAND_COPY_VMAP_TOPOLOGY_FROM_UI_TO_TX2 = 21;

    public static final int COMMAND_COMPRESS_MAP_DATA = 30;
    public static final int COMMAND_UNZIP_MAP_DATA = 31;

    public static final int COMMAND_REQ_BUILDING_LIST = 200;
    public static final int COMMAND_REQ_FILE_LIST = 201;
    public static final int COMMAND_REQ_DEFAULT_MAP_LIST = 202;
    public static final int COMMAND_REQ_FILE_LIST_FSLAM = 203;
    public static final int COMMAND_REQ_FILE_LIST_VSLAM = 204;

    public static final int COMMAND_REQ_LS = 300;
    public static final int COMMAND_REQ_LS_WITH_ATTR = 301;

    public static final int COMMAND_REQ_NAVI_MAP_SCAN = 400;
    public static final int COMMAND_REQ_NAVI_JOYSTICK_START = 401;
    public static final int COMMAND_REQ_NAVI_JOYSTICK_END = 402;

    public static final int COMMAND_SET_BUILDING_FLOOR_INFO = 500;

    /// result
    public static final int RESULT_COMPLETE = 1;
    /**
     * A fresh or null-converted instance holds result 0, which matches neither RESULT_COMPLETE nor
     * RESULT_ERROR.
     */
    public static final int RESULT_ERROR = 2;

    /**
     * Holds one of the COMMAND_* codes; it defaults to 0, which is the same value as
     * COMMAND_SET_COMMAND.
     */
    private int command;
    /**
     * The pose values travel through clone, convertFrom and the parcel, but neither toString nor
     * toSimpleString prints them.
     */
    private double x;
    private double y;
    private double z;
    private double deg;
    private String building;
    private String buildingFloor;
    private String floor;
    private int result;
    private String info;
    /**
     * Parcelled with writeList, so each element is written with its own type tag.
     */
    private ArrayList<String> infos;
    /**
     * Parcelled as a typed list, so elements are rebuilt through NaviBuildingInfo.CREATOR on the
     * reading side.
     */
    private ArrayList<NaviBuildingInfo> buildingInfo;

    /**
     * Leaves every field at its default: numbers 0, strings and lists null.
     */
    public MappingInfo() {
    }

    /**
     * Copies field by field through the setters; the two lists are passed as references, so the
     * copy and the original share the same ArrayList objects and a change to one list shows in
     * both.
     */
    public MappingInfo clone() {
        MappingInfo ret = new MappingInfo();
        ret.setCommand(getCommand());
        ret.setX(getX());
        ret.setY(getY());
        ret.setZ(getZ());
        ret.setDeg(getDeg());
        ret.setBuilding(getBuilding());
        ret.setBuildingFloor(getBuildingFloor());
        ret.setFloor(getFloor());
        ret.setResult(getResult());
        ret.setInfo(getInfo());
        ret.setInfos(getInfos());
        ret.setBuildingInfo(getBuildingInfo());

        return ret;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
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

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public double getDeg() {
        return deg;
    }

    public void setDeg(double deg) {
        this.deg = deg;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getBuildingFloor() {
        return buildingFloor;
    }

    public void setBuildingFloor(String buildingFloor) {
        this.buildingFloor = buildingFloor;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public ArrayList<String> getInfos() {
        return infos;
    }

    public void setInfos(ArrayList<String> infos) {
        this.infos = infos;
    }

    public ArrayList<NaviBuildingInfo> getBuildingInfo() {
        return buildingInfo;
    }

    public void setBuildingInfo(ArrayList<NaviBuildingInfo> buildingInfo) {
        this.buildingInfo = buildingInfo;
    }

    /**
     * Short log form with only command, result, info and the building list; the pose, the three
     * building and floor strings and infos are left out.
     */
    public String toSimpleString() {
        return "command=" + command +
                " result=" + result +
                " info=" + info +
                " buildingInfo=" + buildingInfo;
    }

    /**
     * Never returns null: a null bean yields a default instance with command 0, result 0 and all
     * strings and lists null. Otherwise each field is taken as the bean's getter returns it.
     */
    public static MappingInfo convertFrom(MappingInfoBean mappinginfoBean) {
        MappingInfo mappingInfo = new MappingInfo();

        if (mappinginfoBean != null) {
            mappingInfo.setCommand(mappinginfoBean.getCommand());
            mappingInfo.setX(mappinginfoBean.getX());
            mappingInfo.setY(mappinginfoBean.getY());
            mappingInfo.setZ(mappinginfoBean.getZ());
            mappingInfo.setDeg(mappinginfoBean.getDeg());
            mappingInfo.setBuilding(mappinginfoBean.getBuilding());
            mappingInfo.setBuildingFloor(mappinginfoBean.getBuildingFloor());
            mappingInfo.setFloor(mappinginfoBean.getFloor());
            mappingInfo.setResult(mappinginfoBean.getResult());
            mappingInfo.setInfo(mappinginfoBean.getInfo());
            mappingInfo.setInfos(mappinginfoBean.getInfos());
            mappingInfo.setBuildingInfo(mappinginfoBean.getBuildingInfo());
        }

        return mappingInfo;
    }

    @Override
    public String toString() {
        return "MappingInfo{" +
                "command=" + command +
                "result=" + result +
                "info=" + info +
                "infos=" + infos +
                "building=" + building +
                "buildingFloor=" + buildingFloor +
                "floor=" + floor +
                "buildingInfo=" + buildingInfo +
                '}';
    }

    /**
     * Lets Android rebuild instances from a Parcel, including arrays of them, through the
     * protected constructor.
     */
    public static final Parcelable.Creator<MappingInfo> CREATOR = new Parcelable.Creator<MappingInfo>() {
        @Override
        public MappingInfo createFromParcel(Parcel in) {
            return new MappingInfo(in);
        }

        @Override
        public MappingInfo[] newArray(int size) {
            return new MappingInfo[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding or reordering a field in
     * one method without the other shifts every later read and corrupts the rest of the object.
     */
    protected MappingInfo(Parcel in) {
        command = in.readInt();
        x = in.readDouble();
        y = in.readDouble();
        z = in.readDouble();
        deg = in.readDouble();
        building = in.readString();
        buildingFloor = in.readString();
        floor = in.readString();
        result = in.readInt();
        info = in.readString();
        // A null class loader is passed, which is enough for String elements since they need no
        // custom class to be read back.
        infos = in.readArrayList(null);
        buildingInfo = in.createTypedArrayList(NaviBuildingInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(command);
        dest.writeDouble(x);
        dest.writeDouble(y);
        dest.writeDouble(z);
        dest.writeDouble(deg);
        dest.writeString(building);
        dest.writeString(buildingFloor);
        dest.writeString(floor);
        dest.writeInt(result);
        dest.writeString(info);
        // A null infos or buildingInfo list is written as a null marker and comes back as null
        // rather than an empty list.
        dest.writeList(infos);
        dest.writeTypedList(buildingInfo);
    }
}
