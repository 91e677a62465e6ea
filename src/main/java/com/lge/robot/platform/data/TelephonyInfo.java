/*
 * Holds the fields of a request and renders them as JSON through toJsonString from
 * IJsonConvertible, with Gson SerializedName annotations fixing each key. The three constructors
 * set the same eight string fields and differ only in whether trayNum and language are passed.
 * When trayNum is omitted it is set to -1, and when language is omitted it keeps its empty-string
 * initializer.
 */
package com.lge.robot.platform.data;

import com.google.gson.annotations.SerializedName;

public class TelephonyInfo implements IJsonConvertible {
    /**
     * deviceId, countryCode and language start as empty strings rather than null; no constructor
     * sets deviceId or countryCode, so they stay empty unless assigned directly through the public
     * fields.
     */
    @SerializedName("deviceId")
    public String deviceId = "";
    @SerializedName("countryCode")
    public String countryCode = "";
    @SerializedName("language")
    public String language = "";
    @SerializedName("poiCode")
    public String poiCode;
    @SerializedName("recipientNumber")
    public String recipientNumber;
    @SerializedName("message")
    public String message;
    @SerializedName("ringingDuration")
    public String ringingDuration;
    @SerializedName("interval")
    public String interval;
    @SerializedName("retryCount")
    public String retryCount;
    @SerializedName("serviceType")
    public String serviceType;
    @SerializedName("requestType")
    public String requestType;
    /**
     * -1 is stored by the two constructors that take no tray number, and setTrayNum can change it
     * later.
     */
    @SerializedName("trayNum")
    public int trayNum;

    public TelephonyInfo(String poiCode, String recipientNumber, String message
            , String ringingDuration, String interval, String retryCount, String serviceType, String requestType) {
        this.poiCode = poiCode;
        this.recipientNumber = recipientNumber;
        this.message = message;
        this.ringingDuration = ringingDuration;
        this.interval = interval;
        this.retryCount = retryCount;
        this.serviceType = serviceType;
        this.requestType = requestType;
        this.trayNum = -1;
    }

    /**
     * The only constructor that takes trayNum; a null language argument replaces the empty-string
     * default with null.
     */
    public TelephonyInfo(String poiCode, String recipientNumber, String message
            , String ringingDuration, String interval, String retryCount, String serviceType, String requestType, int trayNum, String language) {
        this.poiCode = poiCode;
        this.recipientNumber = recipientNumber;
        this.message = message;
        this.ringingDuration = ringingDuration;
        this.interval = interval;
        this.retryCount = retryCount;
        this.serviceType = serviceType;
        this.requestType = requestType;
        this.trayNum = trayNum;
        this.language = language;
    }

    /**
     * Same as the first constructor but also sets language; trayNum is still -1.
     */
    public TelephonyInfo(String poiCode, String recipientNumber, String message
            , String ringingDuration, String interval, String retryCount, String serviceType, String requestType, String language) {
        this.poiCode = poiCode;
        this.recipientNumber = recipientNumber;
        this.message = message;
        this.ringingDuration = ringingDuration;
        this.interval = interval;
        this.retryCount = retryCount;
        this.serviceType = serviceType;
        this.requestType = requestType;
        this.trayNum = -1;
        this.language = language;
    }

    public int getTrayNum() {
        return trayNum;
    }

    public void setTrayNum(int trayNumber) {
        this.trayNum = trayNumber;
    }

    /**
     * Delegates to toJsonString, so the text is the JSON form of the fields, not a hand-built
     * field list.
     */
    @Override
    public String toString() {
        return this.toJsonString();
    }


}
