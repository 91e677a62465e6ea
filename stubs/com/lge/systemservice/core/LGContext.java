// Stand-in for LG's system-service lookup: the robot's LG system services by name (the clients in this package).
package com.lge.systemservice.core;

import android.content.Context;

public class LGContext {
    private final Context mContext;

    public LGContext(Context context) {
        mContext = context;
    }

    /**
     * Services this robot does not have (ToF sensor, IP camera, robot config) give null, as on a
     * robot without them; callers then skip the call.
     */
    public Object getLGSystemService(String name) {
        switch (name) {
            case "powerService":
                return new PowerManager(mContext);
            case "lgbatteryService":
                return new LGBatteryManager(mContext);
            case "ledService":
                return new LedManager();
            default:
                return null;
        }
    }
}
