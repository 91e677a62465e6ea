// Stand-in for the robot SDK's floor list record of the robot DB.
package com.lge.robot.platform.data;

import java.util.ArrayList;

public class FloorListInfo {
    public static class item {
        public int seq;
        public String buildingIndex;
        public String buildingCode;
        public String companyName;
        public float floor;
        public String floorIndex;
        public String floorName;
    }

    public ArrayList<item> result;
}
