// Stand-in for the robot SDK's POI path planner (keeps the POIs that the POI database knows, in the given order).
package com.lge.robot.platform.util.poi;

import android.content.Context;

import com.lge.robot.platform.util.poi.data.POI;

import java.util.ArrayList;

public class POIPathPlanner {
    private final POIDBManager poidbManager;

    public POIPathPlanner(Context context, POIDBManager poidbManager) {
        this.poidbManager = poidbManager;
    }

    public ArrayList<POI> getAvailablePOIPath(ArrayList<POI> poiList, boolean full) {
        ArrayList<POI> path = new ArrayList<POI>();
        for (POI poi : poiList) {
            if (poi != null && (full || !poidbManager.getPOIByPoiId(poi.getPOIId()).isEmpty())) {
                path.add(poi);
            }
        }
        return path;
    }
}
