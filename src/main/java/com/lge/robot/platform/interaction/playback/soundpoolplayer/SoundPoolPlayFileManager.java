/*
 * Singleton front end that turns a file path into sound-pool playback and passes the player's
 * events on to one registered listener. start wraps the path in a File, and playFile stops any
 * current sound, fires onStart, then hands the file to the shared player. The file goes with an
 * adapter that maps the player's finish to onComplete and its errors to onError.
 */
package com.lge.robot.platform.interaction.playback.soundpoolplayer;

import android.content.Context;

import java.io.File;

public class SoundPoolPlayFileManager {
    private static final String TAG = SoundPoolPlayFileManager.class.getSimpleName();
    private static final SoundPoolPlayFileManager ourInstance = new SoundPoolPlayFileManager();
    private static SoundPoolPlayer player;
    private static Context sContext = null;
    private SoundPoolPlayFileListener mListener = null;

    private SoundPoolPlayFileManager() {
    }

    /**
     * Only the first call's Context is kept and used to fetch the player; contexts passed later
     * are ignored.
     */
    public static SoundPoolPlayFileManager getInstance(Context context) {
        if (sContext == null) {
            sContext = context;
            player = SoundPoolPlayer.getInstance(sContext);
        }

        return ourInstance;
    }

    public void setListener(SoundPoolPlayFileListener listener) {
        mListener = listener;
    }

    /**
     * A null path is reported as error code -1 instead of being played.
     */
    public void start(String mSoundPoolPlayFileName) {
        if (mSoundPoolPlayFileName != null) {
            File playFile = new File(mSoundPoolPlayFileName);
            playFile(playFile);
        } else {
            mListener.onError(-1, "[Error] Play File is not exist");
        }
    }

    /**
     * If a pool exists, the player's stop releases it and fires onFinished through the adapter, so
     * a stop during playback yields onComplete before onStop.
     */
    public void stop() {
        player.stop();

        if (mListener != null) {
            mListener.onStop();
        }
    }

    private void playFile(File fileName) {
        // This releases any current pool first, so the previous play's onComplete comes before this
        // onStart and the player's own stop inside soundPoolPlay finds none.
        player.stop();
        if (mListener != null) {
            mListener.onStart();
        }

        player.soundPoolPlay(fileName, soundPoolPlayerListener);
    }

    /**
     * Forwards the player's callbacks to whichever listener is set when the event arrives, and
     * drops them when none is set.
     */
    private SoundPoolPlayerListener soundPoolPlayerListener = new SoundPoolPlayerListener() {
        @Override
        public void onFinished() {
            if (mListener != null) {
                mListener.onComplete();
            }
        }

        @Override
        public void onError(int err_code, String err_msg) {
            if (mListener != null) {
                mListener.onError(err_code, err_msg);
            }
        }
    };

}
