/*
 * Carries one mapping command as a Gson-serialisable message: an int command code, an int result,
 * free text in info and infos, a pose in x, y, z and deg, building and floor names, and a list of
 * NaviBuildingInfo. convertToBean builds a new bean from a MappingInfo by copying all twelve
 * fields through the setters, while toString prints only three of them.
 */
package com.lge.robot.platform.data.bean;

import com.google.gson.annotations.SerializedName;
import com.lge.robot.platform.data.JsonBaseBean;
import com.lge.robot.platform.data.MappingInfo;
import com.lge.robot.platform.data.NaviBuildingInfo;

import java.util.ArrayList;

// Data class for mapping
public class MappingInfoBean extends JsonBaseBean {

    /**
     * Codes sit in spaced blocks (0-3, 10-17, 20-21, 30-31, 200-204, 300-301, 400-402, 500); they
     * are plain ints carried in the command field, and nothing in this class checks that a
     * received code is one of them.
     */
    public final static int COMMAND_SET_COMMAND = 0;
    public final static int COMMAND_SET_FSLAM_MODE = 1;
    public final static int COMMAND_SET_VSLAM_MODE = 2;
    public final static int COMMAND_SET_FSLAM_HOMING_POS = 3;

    public final static int COMMAND_COPY_MAP_DATA_FROM_USB_TO_TX2 = 10;
    public final static int COMMAND_COPY_MAP_DATA_FROM_TX2_TO_USB = 11;
    public final static int COMMAND_COPY_POI_FROM_NAVI_TO_UI_BOARD = 12;
    public final static int COMMAND_COPY_MAP_DATA_FROM_NAVI_TO_UI = 13;
    public final static int COMMAND_COPY_FILES_FROM_NAVI_TO_UI = 14;
    public final static int COMMAND_COPY_FILES_FROM_NAVI_TO_UPLOAD = 15;
    public final static int COMMAND_COPY_FILES_FROM_UI_TO_NAVI = 16;
    public final static int COMMAND_COPY_POI_FROM_UI_TO_NAVI = 17;

    public final static int COMMAND_COPY_LOGGING_DATA_FROM_TX2_TO_UI_BOARD = 20;
    public final static int COMMAND_COPY_VMAP_TOPOLOGY_FROM_UI_TO_TX2 = 21;

    public final static int COMMAND_COMPRESS_MAP_DATA = 30;
    public final static int COMMAND_UNZIP_MAP_DATA = 31;

    public final static int COMMAND_REQ_BUILDING_LIST = 200;
    public final static int COMMAND_REQ_FILE_LIST = 201;

    public final static int COMMAND_REQ_DEFAULT_MAP_LIST = 202;

    public final static int COMMAND_REQ_FILE_LIST_FSLAM = 203;
    public final static int COMMAND_REQ_FILE_LIST_VSLAM = 204;

    public final static int COMMAND_REQ_LS = 300;
    public final static int COMMAND_REQ_LS_WITH_ATTR = 301;

    public final static int COMMAND_REQ_NAVI_MAP_SCAN = 400;
    public final static int COMMAND_REQ_NAVI_JOYSTICK_START = 401;
    public final static int COMMAND_REQ_NAVI_JOYSTICK_END = 402;


    public final static int COMMAND_SET_BUILDING_FLOOR_INFO = 500;


    /**
     * Neither constant is 0, so a bean whose result was never set, including one made by
     * convertToBean from null, holds a value that matches neither.
     */
    public final static int RESULT_COMPLETE = 1;
    public final static int RESULT_ERROR = 2;

    /**
     * Defaults to 0, which equals COMMAND_SET_COMMAND, so an unset command cannot be told apart
     * from that code.
     */
    @SerializedName("command")
    private int command;

    @SerializedName("result")
    private int result;

    @SerializedName("info")
    private String info;

    /**
     * May be null, since nothing here creates the list; getInfos returns the stored reference
     * itself, so changes made through the returned list show up in this bean.
     */
    @SerializedName("infos")
    private ArrayList<String> infos;

    /**
     * x, y, z and deg default to 0.0, so a bean built from null reads as a pose at the origin with
     * deg 0.0.
     */
    @SerializedName("x")
    private double x;
    @SerializedName("y")
    private double y;
    @SerializedName("z")
    private double z;
    @SerializedName("deg")
    private double deg;

    @SerializedName("building")
    private String building;

    @SerializedName("buildingFloor")
    private String buildingFloor;

    @SerializedName("floor")
    private String floor;

    /**
     * Held by reference like infos: setBuildingInfo stores the list it is given and
     * getBuildingInfo hands back that same list.
     */
    @SerializedName("buildingInfo")
    private ArrayList<NaviBuildingInfo> buildingInfo;

    public void setCommand(int command) {
        this.command = command;
    }

    public int getCommand() {
        return command;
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
     * Always returns a new bean; for a null argument every field keeps its default, e.g. command
     * 0, result 0, x, y, z and deg 0.0, and all strings and lists null.
     */
    public static MappingInfoBean convertToBean(MappingInfo mappingInfo) {

        MappingInfoBean mappingInfoBean = new MappingInfoBean();

        if(mappingInfo != null) {
            mappingInfoBean.setCommand(mappingInfo.getCommand());
            mappingInfoBean.setX(mappingInfo.getX());
            mappingInfoBean.setY(mappingInfo.getY());
            mappingInfoBean.setZ(mappingInfo.getZ());
            mappingInfoBean.setDeg(mappingInfo.getDeg());
            mappingInfoBean.setBuilding(mappingInfo.getBuilding());
            mappingInfoBean.setBuildingFloor(mappingInfo.getBuildingFloor());
            mappingInfoBean.setFloor(mappingInfo.getFloor());
            mappingInfoBean.setResult(mappingInfo.getResult());
            mappingInfoBean.setInfo(mappingInfo.getInfo());
            // Both lists go straight through the setters, so the new bean holds whatever list
            // objects MappingInfo's getters return.
            mappingInfoBean.setInfos(mappingInfo.getInfos());
            mappingInfoBean.setBuildingInfo(mappingInfo.getBuildingInfo());
        }

        return mappingInfoBean;
    }

    /**
     * Only command, building and buildingInfo are printed; the buildingInfo part uses the list's
     * own toString, which prints each NaviBuildingInfo element inside brackets, or null when no
     * list is set.
     */
    @Override
    public String toString() {
        return "MappingInfo{" + "command=" + command +
                " building=" + building +
                " buildingInfo= " + buildingInfo +
                '}';
    }
}
