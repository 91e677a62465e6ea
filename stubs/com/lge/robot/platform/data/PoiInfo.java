// Stand-in for the robot SDK's POI record sent to the service gateway (JSON).
package com.lge.robot.platform.data;

public class PoiInfo implements IJsonConvertible {
    public String buildingCode;
    public float floorZ;
    public String floorIndex;
    public String floorName;
    public String name;
    public String positionX;
    public String positionY;
    public int theta;
    public String code;

    public PoiInfo(String buildingCode, float floorZ, String floorIndex, String floorName, String name,
                   String positionX, String positionY, int theta, String code) {
        this.buildingCode = buildingCode;
        this.floorZ = floorZ;
        this.floorIndex = floorIndex;
        this.floorName = floorName;
        this.name = name;
        this.positionX = positionX;
        this.positionY = positionY;
        this.theta = theta;
        this.code = code;
    }
}
