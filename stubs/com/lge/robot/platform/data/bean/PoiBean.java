// Stand-in for the robot SDK's POI bean (a POI on a planned path).
package com.lge.robot.platform.data.bean;

public class PoiBean {
    private float x;
    private float y;
    private float z;
    private int theta;
    private String poi_id;
    private int type;
    private float radius;

    public PoiBean(float x, float y, float z, int theta, String poi_id, int type, float radius) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.theta = theta;
        this.poi_id = poi_id;
        this.type = type;
        this.radius = radius;
    }

    public String getPoi_id() {
        return poi_id;
    }
}
