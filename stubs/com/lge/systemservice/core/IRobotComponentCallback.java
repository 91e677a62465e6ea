// Stand-in for the LG power system service's component callback AIDL interface.
package com.lge.systemservice.core;

import android.os.IInterface;

public interface IRobotComponentCallback extends IInterface {
}
