// Stand-in for the LG IP camera system service client (not on this robot: LGContext gives none).
package com.lge.systemservice.core;

public abstract class IpCamManager {
    public abstract int setCamIp(int hexNewIpAddr);
}
