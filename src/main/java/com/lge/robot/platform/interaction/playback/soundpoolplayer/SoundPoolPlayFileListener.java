/*
 * Sound-pool playback callbacks; every event method has an empty default, so implementers override
 * only those they need.
 */
package com.lge.robot.platform.interaction.playback.soundpoolplayer;

import com.lge.robot.platform.BaseResultListener;

public interface SoundPoolPlayFileListener extends BaseResultListener {
    default void onInit() { }
    default void onStart() { }
    default void onComplete() { }
    default void onStop() { }
}
