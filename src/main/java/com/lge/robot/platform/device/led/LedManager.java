/*
 * Takes LED requests given as plain integer indices, checks cycle time and brightness against the
 * inclusive 0..255 range, maps each index to its LedType enum constant and forwards the call to
 * the LedControl built from the Context in the constructor. An out-of-range cycle time or
 * brightness logs an error and returns without reaching LedControl. An unknown index does not
 * fail; it is replaced by a default constant. The two control overloads and powerOnOff only write
 * a log line.
 */
package com.lge.robot.platform.device.led;

import android.content.Context;

import com.lge.robot.platform.Log;

public class LedManager {
    private static final String TAG = LedManager.class.getSimpleName();

    /**
     * min cycle time
     */
    public static final int MIN_CYCLETIME = 0;
    /**
     * max cycle time
     */
    public static final int MAX_CYCLETIME = 255;
    /**
     * min brightness
     */
    public static final int MIN_BRIGHTNESS = 0;
    /**
     * max brightness
     */
    public static final int MAX_BRIGHTNESS = 255;

    /**
     * Assigned once in the constructor and not reassigned here, so the null checks below only
     * guard against a failed construction.
     */
    private LedControl led = null;

    /**
     * LedControl looks up its system LED manager only when the Context is non-null; with a null
     * Context every request is still logged but reaches no hardware.
     */
    public LedManager(Context context) {
        led = new LedControl(context);
    }

    /**
     * Log the requested LED main power state
     *
     * @param on LED main power, false-off, true-on
     */
    @SuppressWarnings("SameParameterValue")
    private void powerOnOff(boolean on) {

        Log.i(TAG, String.format("powerOnOff param1=" + (on ? "true" : "false")));
    }

    /**
     * Set LED mode
     *
     * @param targetLed targetled index
     * @param ledMode   mode index
     * @param cycleTime 0~255
     */
    public void selectMode(int targetLed, int ledMode, int cycleTime) {
        Log.i(TAG, "Target_LED=" + targetLed + ", Mode=" + ledMode + ", Cycle Time=" + cycleTime);
        // Bounds are inclusive: 0 and 255 pass, while 256 or -1 log an error and return before any
        // LED call.
        if (cycleTime > MAX_CYCLETIME || cycleTime < MIN_CYCLETIME) {
            Log.e(TAG, "cycle time is invalid values(0~255) : " + cycleTime);
            return;
        }
        if (led != null) {
            led.selectMode(getLocationTypeByIndex(targetLed), getModeTypeByIndex(ledMode), cycleTime);
        }
    }

    /**
     * Set LED color
     *
     * @param targetLed  targetled index
     * @param ledColor   color index
     * @param brightness 0~255
     */
    public void selectColor(int targetLed, int ledColor, int brightness) {
        Log.i(TAG, "Target_LED=" + targetLed + ", Color=" + ledColor + ", Brightness=" + brightness);

        // Same inclusive 0..255 check as for cycle time; a rejected brightness leaves the current
        // color untouched.
        if (brightness > MAX_BRIGHTNESS || brightness < MIN_BRIGHTNESS) {
            Log.e(TAG, "brightness is invalid values(0~255) : " + brightness);
            return;
        }
        if (led != null) {
            led.selectColor(getLocationTypeByIndex(targetLed), getColorTypeByIndex(ledColor), brightness);
        }
    }

    /**
     * Set LED mode, color
     *
     * @param targetLed  targetled index
     * @param ledMode    mode index
     * @param cycleTime  0~255
     * @param ledColor   color index
     * @param brightness 0~255
     */
    public void selectColorWithMode(int targetLed, int ledMode, int cycleTime, int ledColor, int brightness) {
        Log.i(TAG, "Target_LED=" + targetLed + ", Mode=" + ledMode + ", Color=" + ledColor + ", Cycle Time=" + cycleTime + ", Brightness=" + brightness);

        // One bad value rejects the whole request, so neither mode nor color is applied when only
        // one of them is out of range.
        if (cycleTime > MAX_CYCLETIME || cycleTime < MIN_CYCLETIME || brightness > MAX_BRIGHTNESS || brightness < MIN_BRIGHTNESS) {
            Log.e(TAG, "Invalid value! cycle time(0~255) : " + cycleTime + ", brightness(0~255) : " + brightness);
            return;
        }
        if (led != null) {
            led.selectModeWithColor(getLocationTypeByIndex(targetLed), getModeTypeByIndex(ledMode), cycleTime, getColorTypeByIndex(ledColor), brightness);
        }
    }

    /**
     * Not supported; only logs.
     */
    private void control(int targetLed) {
        Log.d(TAG, "control method is not support in porter robot ");
    }

    /**
     * Not supported; only logs.
     */
    @SuppressWarnings("unused")
    public void control(int targetLed, int ledOverride, int ledALL) {
        Log.d(TAG, "control method is not support in porter robot ");
    }

    /**
     * Linear scan over the enum constants that returns the first one whose getIndex equals the
     * argument. If no constant matches, for example 99, it logs an error and returns LED_ALL
     * instead of throwing.
     */
    private LedType.LedLocationType getLocationTypeByIndex(int targetIndex) {
        LedType.LedLocationType result = LedType.LedLocationType.LED_ALL;

        for (LedType.LedLocationType type : LedType.LedLocationType.values()) {
            if (type.getIndex() == targetIndex) {
                result = type;
                return result;
            }
        }

        Log.e(TAG, "Invalid LED location index!! return to default(LED_ALL) value");
        return result;
    }

    /**
     * Same lookup as for locations; an unmatched mode index falls back to LED_ALWAYS_ON.
     */
    private LedType.LedModeType getModeTypeByIndex(int targetIndex) {
        LedType.LedModeType result = LedType.LedModeType.LED_ALWAYS_ON;

        for (LedType.LedModeType type : LedType.LedModeType.values()) {
            if (type.getIndex() == targetIndex) {
                result = type;
                return result;
            }
        }

        Log.e(TAG, "Invalid LED mode index!! return to default(LED_ALWAYS_ON) value");
        return result;
    }

    /**
     * Same lookup again; an unmatched color index falls back to LED_GREEN, so a bad color still
     * lights the LED rather than being ignored.
     */
    private LedType.LedColorType getColorTypeByIndex(int targetIndex) {
        LedType.LedColorType result = LedType.LedColorType.LED_GREEN;

        for (LedType.LedColorType type : LedType.LedColorType.values()) {
            if (type.getIndex() == targetIndex) {
                result = type;
                return result;
            }
        }

        Log.e(TAG, "Invalid LED color index!! return to default(LED_GREEN) value");
        return result;
    }
}
