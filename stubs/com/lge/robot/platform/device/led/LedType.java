// Stand-in for the robot SDK's LED type constants (location, mode and colour, by index).
package com.lge.robot.platform.device.led;

public class LedType {
    public enum LedLocationType {
        LED_ALL(255);

        private final int index;

        LedLocationType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum LedModeType {
        LED_ALWAYS_ON(0), LED_BLINK(1);

        private final int index;

        LedModeType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }

    public enum LedColorType {
        LED_WHITE(0), LED_RED(1), LED_GREEN(2);

        private final int index;

        LedColorType(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }
    }
}
