// Stand-in for the LG ToF sensor system service client (this robot has no ToF sensor: LGContext gives none).
package com.lge.systemservice.core;

public abstract class TofSensorManager {
    public abstract int detectObjectOnTray(int useFilter);

    public abstract int detectObjectBySensor(int useFilter);
}
