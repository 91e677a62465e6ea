// Stand-in for the robot SDK's building list record of the robot DB.
package com.lge.robot.platform.data;

import java.util.ArrayList;

public class BuildingListInfo {
    public static class item {
        public String branchCode;
        public String branchName;
        public String buildingIndex;
        public String code;
        public String name;
        public int basementFloor;
        public String totalFloor;
    }

    public ArrayList<item> result;
}
