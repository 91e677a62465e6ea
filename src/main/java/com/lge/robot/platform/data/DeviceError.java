/*
 * Holds one device error record and moves it through JSON text and Parcels. toString writes the
 * fields as a JSONObject, and the String constructor reads that text back. Numbers written as ints
 * come back through getString and parseInt, so a round trip keeps every field. The Parcel
 * constructor and writeToParcel use one fixed field order.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceError implements Parcelable {
    /**
     * Fields are public as well as behind getters and setters; the JSON constructor fills them
     * through the setters.
     */
    public String deviceName;
    public int errorCode;
    public int statusCode;
    public int subErrorID;
    public int errorStatus;
    public int driving;
    public String errorType;

    /**
     * Leaves both strings null and every number 0.
     */
    public DeviceError() {}

    /**
     * Reads every numeric field as a string, so both "5" and 5 in the JSON parse to 5. Text that
     * is not an integer throws NumberFormatException, which escapes this constructor. Malformed
     * JSON or a missing numeric key throws IllegalArgumentException; a missing string key is null.
     */
    public DeviceError(String jsonValue) {
        try {
            JSONObject jObject = new JSONObject(jsonValue);

            // isNull covers a missing key and an explicit JSON null; without the check getString
            // would turn a JSON null into the text "null" rather than null.
            setDeviceName(jObject.isNull("deviceName") ? null : jObject.getString("deviceName"));
            setErrorCode(Integer.parseInt(jObject.getString("errorCode")));
            setStatusCode(Integer.parseInt(jObject.getString("statusCode")));
            setSubErrorID(Integer.parseInt(jObject.getString("subErrorID")));
            setErrorStatus(Integer.parseInt(jObject.getString("errorStatus")));
            setDriving(Integer.parseInt(jObject.getString("driving")));
            setErrorType(jObject.isNull("errorType") ? null : jObject.getString("errorType"));
        }
        catch (JSONException e) {
            // Wraps the checked exception so callers need not catch it, keeping the JSONException
            // as the cause.
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * readString returns null when the writer wrote null, so null names and types survive a Parcel
     * trip.
     */
    protected DeviceError(Parcel in) {
        deviceName = in.readString();
        errorCode = in.readInt();
        statusCode = in.readInt();
        subErrorID = in.readInt();
        errorStatus = in.readInt();
        driving = in.readInt();
        errorType = in.readString();
    }

    public static final Creator<DeviceError> CREATOR = new Creator<DeviceError>() {
        @Override
        public DeviceError createFromParcel(Parcel in) {
            return new DeviceError(in);
        }

        @Override
        public DeviceError[] newArray(int size) {
            return new DeviceError[size];
        }
    };

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getSubErrorID() {
        return subErrorID;
    }

    public void setSubErrorID(int subErrorID) {
        this.subErrorID = subErrorID;
    }

    public int getErrorStatus() {
        return errorStatus;
    }

    public void setErrorStatus(int errorStatus) {
        this.errorStatus = errorStatus;
    }

    public int getDriving() { return driving; }

    public void setDriving(int driving) {
        this.driving = driving;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        // Builds a fresh JSONObject on every call, so the text always reflects the current field
        // values.
        return toJSONObject().toString();
    }

    public JSONObject toJSONObject() {
        JSONObject object = new JSONObject();

        try {
            // A null deviceName or errorType removes the key instead of storing it, and the JSON
            // constructor then reads that key back as null.
            object.put("deviceName", deviceName);
            object.put("errorCode", errorCode);
            object.put("statusCode", statusCode);
            object.put("subErrorID", subErrorID);
            object.put("errorStatus", errorStatus );
            object.put("driving", driving );
            object.put("errorType", errorType );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor: name, five ints, then type.
        dest.writeString(deviceName);
        dest.writeInt(errorCode);
        dest.writeInt(statusCode);
        dest.writeInt(subErrorID);
        dest.writeInt(errorStatus);
        dest.writeInt(driving);
        dest.writeString(errorType);
    }
}
