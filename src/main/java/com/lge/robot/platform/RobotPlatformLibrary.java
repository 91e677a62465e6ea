/*
 * Application subclass that, at process start, records itself as the shared instance, logs the app
 * label and version, turns on the collision-avoidance flag if a ROS2 navigation package is
 * installed, and initialises four platform managers with the application context.
 */
package com.lge.robot.platform;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lge.robot.platform.error.ErrorInfoManager;

import java.util.List;

public class RobotPlatformLibrary extends Application
{
    private static String ROS2_SERVICE_PKG = "com.lge.robot.ros2.navigation";

    /**
     * Static flag set only by setRuntimeFeatures; nothing here sets it back to false.
     */
    public static boolean FEATURE_COLLISION_AVOIDANCE =false;
    private static RobotPlatformLibrary instance;

    /**
     * Returns the object stored by onCreate; a call before onCreate builds a plain instance, which
     * onCreate then replaces.
     */
    public static RobotPlatformLibrary getInstance()
    {
        if(instance == null){
            instance= new RobotPlatformLibrary();
            Log.d(TAG, "RobotPlatformLibrary update Instance() = "+ instance);
        }
        return instance;
    }

    private static final String TAG = "RobotPlatformLibrary";

    @Override
    public void onCreate()
    {
        super.onCreate();

        Log.d(TAG,"RobotPlatformLibrary onCreate");

        // Stored before the managers are initialised, so any getInstance call made during that
        // work returns this application.
        instance = this;
        initRobotPlatformService(getApplicationContext());
    }

    public Context getContext(){
        return getApplicationContext();
    }

    /**
     * A NameNotFoundException skips only the logging and the feature check; the four managers are
     * initialised either way.
     */
    public void initRobotPlatformService(Context ctx)
    {
        PackageManager pm = ctx.getPackageManager();

        if(pm != null)
        {
            try
            {
                String nameVersion = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).versionName;
                String nameApp = (String) pm.getApplicationLabel(pm.getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA));
                Log.d(TAG,"initRobotPlatformService, " + nameApp + " : " + nameVersion + ", " + "RobotPlatformLibrary : " + "guide-v1.6.22.00");

                setRuntimeFeatures(pm);

            }
            catch (PackageManager.NameNotFoundException e){
                e.printStackTrace();
            }
        }

        RobotSettingManager.getInstance().initRobotSettingManager(ctx.getApplicationContext());
        ScheduleInfoManager.getInstance().initScheduleInfoManager(ctx.getApplicationContext());
        MonitoringManager.getInstance().initMonitoringManager(ctx.getApplicationContext());
        ErrorInfoManager.getInstance().initErrorInfoManager(ctx.getApplicationContext());
    }

    // Enables collision avoidance when the ROS2 navigation service package is installed
    private void setRuntimeFeatures(PackageManager pm)
    {
        if(pm != null)
        {
            List<ApplicationInfo> packageInfos = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            if (packageInfos != null && !packageInfos.isEmpty())
                for (ApplicationInfo pack : packageInfos) {
                    // Stops at the first match; the flag stays false when the package is absent or
                    // the list is empty or null.
                    if (ROS2_SERVICE_PKG.equals(pack.packageName)) {
                        FEATURE_COLLISION_AVOIDANCE = true;
                        Log.w(TAG,"[ROS] Collision ros service is installed :" + pack.sourceDir);
                        break;
                    }
                }
        }
    }

}
