/*
 * Carries the health status of a robot's navigation devices: one DeviceStatus for each single
 * device, and a fixed-length DeviceStatus array for each device group, sized by the matching
 * SensorResultListener.Sensor. An instance is filled from a JSON text whose keys are the Sensor
 * constant names, or from a Parcel that writeToParcel produced, and it goes back out through
 * toJSONObject or writeToParcel. The JSON path builds and renders groups with the toArray and
 * toJSONArray helpers. The Parcel path writes and reads every field in one fixed order, which both
 * ends must keep.
 */
package com.lge.robot.platform.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.lge.robot.platform.device.sensor.SensorResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviDeviceStatus implements Parcelable {
    /**
     * The single-device fields start null and stay null until a setter, the JSON constructor or
     * the Parcel constructor assigns them.
     */
    private DeviceStatus naviPC;
    private DeviceStatus micom;
    private DeviceStatus imu;
    private DeviceStatus bumper;
    /**
     * Each group array starts with the Sensor's size and holds only nulls, so a
     * default-constructed object yields null entries until the array is replaced.
     */
    private DeviceStatus[] wheelMotor = new DeviceStatus[SensorResultListener.Sensor.WHEEL_MOTOR.getSize()];
    private DeviceStatus[] wheelBrake = new DeviceStatus[SensorResultListener.Sensor.WHEEL_BRAKE.getSize()];
    private DeviceStatus[] lidar = new DeviceStatus[SensorResultListener.Sensor.LIDAR.getSize()];
    private DeviceStatus[] cam3D = new DeviceStatus[SensorResultListener.Sensor.SENSOR3D.getSize()];
    private DeviceStatus sonar;
    private DeviceStatus[] safetyLidar = new DeviceStatus[SensorResultListener.Sensor.SAFETY_LIDAR.getSize()];
    private DeviceStatus[] vslam = new DeviceStatus[SensorResultListener.Sensor.VSLAM.getSize()];
    private DeviceStatus emergency;
    private DeviceStatus[] magnetic = new DeviceStatus[SensorResultListener.Sensor.MAGNETIC.getSize()];
    private DeviceStatus[] fan = new DeviceStatus[SensorResultListener.Sensor.FAN_MOTOR.getSize()];
    private DeviceStatus localization;

    public NaviDeviceStatus() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping any two lines here
     * or there misaligns every later read.
     */
    protected NaviDeviceStatus(Parcel in) {
        naviPC = in.readParcelable(DeviceStatus.class.getClassLoader());
        micom = in.readParcelable(DeviceStatus.class.getClassLoader());
        imu = in.readParcelable(DeviceStatus.class.getClassLoader());
        bumper = in.readParcelable(DeviceStatus.class.getClassLoader());
        // createTypedArray gives back null when a null array was written and keeps null elements.
        // Its length is whatever was written, not the Sensor size.
        wheelMotor = in.createTypedArray(DeviceStatus.CREATOR);
        wheelBrake = in.createTypedArray(DeviceStatus.CREATOR);
        lidar = in.createTypedArray(DeviceStatus.CREATOR);
        cam3D = in.createTypedArray(DeviceStatus.CREATOR);
        sonar = in.readParcelable(DeviceStatus.class.getClassLoader());
        safetyLidar = in.createTypedArray(DeviceStatus.CREATOR);
        vslam = in.createTypedArray(DeviceStatus.CREATOR);
        emergency = in.readParcelable(DeviceStatus.class.getClassLoader());
        magnetic = in.createTypedArray(DeviceStatus.CREATOR);
        fan = in.createTypedArray(DeviceStatus.CREATOR);
        localization = in.readParcelable(DeviceStatus.class.getClassLoader());
    }

    /**
     * Parses the whole status from JSON text. The keys are the Sensor constant names, the same
     * ones toJSONObject writes.
     */
    public NaviDeviceStatus(String message) {
        JSONObject jsonObjectNaviDeviceStatus = null;
        try {
            jsonObjectNaviDeviceStatus = new JSONObject(message);
            // Each single device is read as a nested JSON object, turned back into text and parsed
            // again by DeviceStatus(String).
            setNaviPC(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.NAVI_PC.name()).toString()));
            setMicom(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.MICOM.name()).toString()));
            setImu(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.IMU.name()).toString()));
            setBumper(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.BUMPER.name()).toString()));
            // Each group is read as a JSON array. toArray keeps only the first getSize() entries.
            setWheelMotor(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.WHEEL_MOTOR.name())
                    , SensorResultListener.Sensor.WHEEL_MOTOR.getSize()));
            setWheelBrake(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.WHEEL_BRAKE.name())
                    , SensorResultListener.Sensor.WHEEL_BRAKE.getSize()));
            setLidar(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.LIDAR.name())
                    , SensorResultListener.Sensor.LIDAR.getSize()));
            setCam3D(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.SENSOR3D.name())
                    , SensorResultListener.Sensor.SENSOR3D.getSize()));
            setSonar(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.SONAR.name()).toString()));
            setSafetyLidar(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.SAFETY_LIDAR.name())
                    , SensorResultListener.Sensor.SAFETY_LIDAR.getSize()));
            setVslam(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.VSLAM.name())
                    , SensorResultListener.Sensor.VSLAM.getSize()));
            setEmergency(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.EMERGENCY.name()).toString()));
            setMagnetic(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.MAGNETIC.name())
                    , SensorResultListener.Sensor.MAGNETIC.getSize()));
            setFan(toArray(jsonObjectNaviDeviceStatus.getJSONArray(SensorResultListener.Sensor.FAN_MOTOR.name())
                    , SensorResultListener.Sensor.FAN_MOTOR.getSize()));
            setLocalization(new DeviceStatus(jsonObjectNaviDeviceStatus.getJSONObject(SensorResultListener.Sensor.LOCALIZATION.name()).toString()));
        } catch (JSONException e) {
            // Parsing stops at the first missing or mistyped key. Fields already set keep their
            // parsed values and the rest keep their initial ones. For example, if MICOM is absent,
            // naviPC is set, while micom, imu and bumper stay null and every group keeps its array
            // of nulls.
            e.printStackTrace();
        }
    }

    /**
     * Builds an array of exactly size entries. Each JSON element is turned to text and parsed by
     * DeviceStatus(String).
     */
    public static DeviceStatus[] toArray(JSONArray jsonArray, int size) throws JSONException {
        DeviceStatus[] trajectoryPoseArray = new DeviceStatus[size];

        // The bound is size, not jsonArray.length(). With size 2 and a three-element JSON array,
        // the third element is ignored. A JSON array shorter than size makes get throw a
        // JSONException, which goes to the caller.
        for (int j = 0; j < trajectoryPoseArray.length; ++j) {
            DeviceStatus trajectoryPose
                    = new DeviceStatus(jsonArray.get(j).toString());
            trajectoryPoseArray[j] = trajectoryPose;
        }
        return trajectoryPoseArray;
    }

    public DeviceStatus getNaviPC() {
        return naviPC;
    }

    public void setNaviPC(DeviceStatus naviPC) {
        this.naviPC = naviPC;
    }

    public DeviceStatus getMicom() {
        return micom;
    }

    public void setMicom(DeviceStatus micom) {
        this.micom = micom;
    }

    public DeviceStatus getImu() {
        return imu;
    }

    public void setImu(DeviceStatus imu) {
        this.imu = imu;
    }

    public DeviceStatus getBumper() {
        return bumper;
    }

    public void setBumper(DeviceStatus bumper) {
        this.bumper = bumper;
    }

    public DeviceStatus[] getWheelMotor() {
        return wheelMotor;
    }

    public void setWheelMotor(DeviceStatus[] wheelMotor) {
        this.wheelMotor = wheelMotor;
    }

    public DeviceStatus[] getWheelBrake() {
        return wheelBrake;
    }

    public void setWheelBrake(DeviceStatus[] wheelBrake) {
        this.wheelBrake = wheelBrake;
    }

    public DeviceStatus[] getLidar() {
        return lidar;
    }

    public void setLidar(DeviceStatus[] lidar) {
        this.lidar = lidar;
    }

    public DeviceStatus[] getCam3D() {
        return cam3D;
    }

    public void setCam3D(DeviceStatus[] cam3D) {
        this.cam3D = cam3D;
    }

    public DeviceStatus getSonar() {
        return sonar;
    }

    public void setSonar(DeviceStatus sonar) {
        this.sonar = sonar;
    }

    public DeviceStatus[] getSafetyLidar() {
        return safetyLidar;
    }

    public void setSafetyLidar(DeviceStatus[] safetyLidar) {
        this.safetyLidar = safetyLidar;
    }

    public DeviceStatus[] getVslam() {
        return vslam;
    }

    public void setVslam(DeviceStatus[] vslam) {
        this.vslam = vslam;
    }

    public DeviceStatus getEmergency() {
        return emergency;
    }

    public void setEmergency(DeviceStatus emergency) {
        this.emergency = emergency;
    }

    public DeviceStatus[] getMagnetic() {
        return magnetic;
    }

    public void setMagnetic(DeviceStatus[] magnetic) {
        this.magnetic = magnetic;
    }

    public DeviceStatus[] getFan() {
        return fan;
    }

    public void setFan(DeviceStatus[] fan) {
        this.fan = fan;
    }

    public DeviceStatus getLocalization() {
        return localization;
    }

    public void setLocalization(DeviceStatus localization) {
        this.localization = localization;
    }

    /**
     * Renders the status as JSON text, so its output has the same layout the JSON constructor
     * reads.
     */
    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    /**
     * Writes the same keys the JSON constructor reads. A null single-device field is left out of
     * the result. Array fields go through
     * toJSONArray.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(SensorResultListener.Sensor.NAVI_PC.name(), naviPC == null ? null : naviPC.toJSONObject());
            jsonObject.put(SensorResultListener.Sensor.MICOM.name(), micom == null ? null : micom.toJSONObject());
            jsonObject.put(SensorResultListener.Sensor.IMU.name(), imu == null ? null : imu.toJSONObject());
            jsonObject.put(SensorResultListener.Sensor.BUMPER.name(), bumper == null ? null : bumper.toJSONObject());
            // Groups go through toJSONArray, which needs a non-null array. A group field can be
            // null after a setter call with null or after reading a Parcel that carried a null
            // array.
            jsonObject.put(SensorResultListener.Sensor.WHEEL_MOTOR.name(), toJSONArray(wheelMotor));
            jsonObject.put(SensorResultListener.Sensor.WHEEL_BRAKE.name(), toJSONArray(wheelBrake));
            jsonObject.put(SensorResultListener.Sensor.LIDAR.name(), toJSONArray(lidar));
            jsonObject.put(SensorResultListener.Sensor.SENSOR3D.name(), toJSONArray(cam3D));
            jsonObject.put(SensorResultListener.Sensor.SONAR.name(), sonar == null ? null : sonar.toJSONObject());
            jsonObject.put(SensorResultListener.Sensor.SAFETY_LIDAR.name(), toJSONArray(safetyLidar));
            jsonObject.put(SensorResultListener.Sensor.VSLAM.name(), toJSONArray(vslam));
            jsonObject.put(SensorResultListener.Sensor.EMERGENCY.name(), emergency == null ? null : emergency.toJSONObject());
            jsonObject.put(SensorResultListener.Sensor.MAGNETIC.name(), toJSONArray(magnetic));
            jsonObject.put(SensorResultListener.Sensor.FAN_MOTOR.name(), toJSONArray(fan));
            jsonObject.put(SensorResultListener.Sensor.LOCALIZATION.name(), localization == null ? null : localization.toJSONObject());
        } catch (JSONException e) {
            // The exception is only printed, so the caller gets whatever keys were put before the
            // failure.
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with the Parcel constructor. Single devices use
     * writeParcelable and groups use writeTypedArray, and the reader must use the matching calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable writes the class name before the data, and it also accepts null. A null
        // single-device field comes back as null.
        dest.writeParcelable(naviPC, flags);
        dest.writeParcelable(micom, flags);
        dest.writeParcelable(imu, flags);
        dest.writeParcelable(bumper, flags);
        dest.writeTypedArray(wheelMotor, flags);
        dest.writeTypedArray(wheelBrake, flags);
        dest.writeTypedArray(lidar, flags);
        dest.writeTypedArray(cam3D, flags);
        dest.writeParcelable(sonar, flags);
        dest.writeTypedArray(safetyLidar, flags);
        dest.writeTypedArray(vslam, flags);
        dest.writeParcelable(emergency, flags);
        dest.writeTypedArray(magnetic, flags);
        dest.writeTypedArray(fan, flags);
        dest.writeParcelable(localization, flags);
    }

    /**
     * Required by Parcelable. Android uses it to rebuild instances and arrays of them from a
     * Parcel.
     */
    public static final Creator<NaviDeviceStatus> CREATOR = new Creator<NaviDeviceStatus>() {
        @Override
        public NaviDeviceStatus createFromParcel(Parcel in) {
            return new NaviDeviceStatus(in);
        }

        @Override
        public NaviDeviceStatus[] newArray(int size) {
            return new NaviDeviceStatus[size];
        }
    };

    /**
     * Copies a group into a JSON array in index order. The for-each needs a non-null trajectory,
     * or it throws NullPointerException.
     */
    public JSONArray toJSONArray(DeviceStatus[] trajectory) {
        JSONArray polygonArrayJSON = new JSONArray();


        for (DeviceStatus element : trajectory) {
            // Each element is added as the DeviceStatus object itself, not through toJSONObject as
            // the single fields are, and a null element becomes a JSON null.
            polygonArrayJSON.put(element);
        }
        return polygonArrayJSON;
    }
}
