package com.lge.robot.platform.device.led;

import android.content.Context;

import com.lge.robot.platform.Log;
import com.lge.systemservice.core.LGContext;

/**
 * Thin wrapper over the system LED service, looked up by the name "ledService". If the context is
 * null or the lookup gives no service, mLedmanager stays null and every select method only logs.
 * It does no range checking; LedManager checks the values before calling in.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
class LedControl {
    private static final String TAG = LedControl.class.getSimpleName();

    private Context mContext;
    private com.lge.systemservice.core.LedManager mLedmanager;

    public LedControl(Context context) {
        mContext = context;
        if (mContext != null) {
            // The cast assumes the service registered under this name is this LedManager type.
            mLedmanager = (com.lge.systemservice.core.LedManager) new LGContext(context).getLGSystemService("ledService");
            Log.d(TAG, "LedControl!!!" + context);
        }
    }


    /**
     * Desc: Select Mode with Color.
     * OUT : -
     * IN  : target_led: choose target LED
     * ledMode : choose Mode
     * cycle_time : 0 ~ 255
     * color type : choose Color type
     * brightness : 0 ~ 255
     */
    protected void selectModeWithColor(LedType.LedLocationType target_led, LedType.LedModeType ledMode, int cycle_time,
                                       LedType.LedColorType ledColorType, int brightness) {
        // name() is called before the service check, so all enum arguments must be non-null even
        // when no service is present.
        Log.i(TAG, "Target_LED=" + target_led.name() + ", Mode=" + ledMode.name()
                + ", Color=" + ledColorType.name() + ", Cycle Time=" + cycle_time + ", Brightness=" + brightness);
        if (mLedmanager != null) {
            mLedmanager.ledModeWithColor(target_led.getIndex(), ledMode.getIndex(), cycle_time, ledColorType.getIndex(), brightness);
        }
    }

    /**
     * Desc: Select Mode.
     * OUT : -
     * IN  : target_led: choose target LED
     * ledMode : choose Mode
     * cycle_time : 0 ~ 255
     */
    protected void selectMode(LedType.LedLocationType target_led, LedType.LedModeType ledMode, int cycle_time) {
        Log.i(TAG, "Target_LED=" + target_led.name() + ", Mode=" + ledMode.name() + ", Cycle Time=" + cycle_time);
        if (mLedmanager != null) {
            mLedmanager.ledMode(target_led.getIndex(), ledMode.getIndex(), cycle_time);
        }
    }

    /**
     * Desc: Select Color.
     * OUT : -
     * IN  : target_led: choose target LED
     * ledColorType : choose Color
     * brightness : 0 ~ 255
     */
    protected void selectColor(LedType.LedLocationType target_led, LedType.LedColorType ledColorType, int brightness) {
        Log.i(TAG, "Target_LED=" + target_led.name() + ", Color=" + ledColorType.name() + ", Brightness=" + brightness);
        if (mLedmanager != null) {
            mLedmanager.ledColor(target_led.getIndex(), ledColorType.getIndex(), brightness);
        }
    }

    /**
     * Desc: Log the requested LED main power state.
     * OUT : -
     * IN  : powerOn : false - off
     * : true - on
     */
    protected void powerOnOff(boolean powerOn) {
        Log.i(TAG, "LED powerOn=" + (powerOn ? "on" : "off"));
    }
}
