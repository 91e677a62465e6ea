// Stand-in for the LG robot config system service client (not on this robot: LGContext gives none).
package com.lge.systemservice.core;

import java.util.List;

public abstract class RobotConfigManager {
    public abstract List<String> getAllKey();

    public abstract String getString(String key, String defValue);

    public abstract boolean getBoolean(String key, boolean defValue);

    public abstract long getLong(String key, long defValue);

    public abstract int getInt(String key, int defValue);

    public abstract float getFloat(String key, float defValue);

    public abstract double getDouble(String key, double defValue);

    public abstract String[] getStringArray(String key, String[] defValue);
}
