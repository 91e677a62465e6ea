/*
 * Singleton that plays one sound file at a time through an Android SoundPool limited to a single
 * stream. Each play call stores the caller's listener, discards any existing pool via stop, builds
 * a new pool and starts an asynchronous load. The load-complete callback then starts the stream or
 * reports the load status as an error. stop halts the stream, releases the pool and reports
 * onFinished; the pool, sound id, stream id and listener are state shared by all these calls.
 */
package com.lge.robot.platform.interaction.playback.soundpoolplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;

import com.lge.robot.platform.Log;

import java.io.File;
import java.net.URI;

public class SoundPoolPlayer {
    public static final String TAG = SoundPoolPlayer.class.getCanonicalName();
    private static final SoundPoolPlayer ourInstance = new SoundPoolPlayer();
    private static Context sContext = null;
    private static AudioAttributes sMp3AudioAttr;
    private static AudioManager sAudioManager;
    private SoundPool soundPool;
    private SoundPoolPlayerListener soundPoolPlayerListener;
    private int mSoundId;
    private int mStreamId;

    /**
     * Each call replaces the stored Context and AudioManager, so the latest caller's context wins.
     */
    public static SoundPoolPlayer getInstance(Context context) {
        sContext = context;
        sAudioManager = (AudioManager) sContext.getSystemService(Context.AUDIO_SERVICE);
        return ourInstance;
    }

    /**
     * Overwritten again by every soundPoolPlay call, which takes its own listener.
     */
    public void setSoundPoolFilePlayerListener(SoundPoolPlayerListener listener) {
        soundPoolPlayerListener = listener;
    }

    public void soundPoolPlay(String mSoundPoolPlayFileName, SoundPoolPlayerListener listener) {
        soundPoolPlayerListener = listener;

        // A null path finishes at once without creating or loading a pool.
        if (mSoundPoolPlayFileName == null) {
            listener.onFinished();
            return;
        }

        if (soundPool == null) {
            sMp3AudioAttr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            // setMaxStreams(1) caps this pool at one playing stream.
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(sMp3AudioAttr)
                    .setMaxStreams(1)
                    .build();
            // load returns an id at once and plays nothing; the load-complete callback plays
            // mSoundId rather than its sampleId argument, so the id stored here must belong to the
            // current pool.
            mSoundId = soundPool.load(mSoundPoolPlayFileName, 1);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
        } else {
            // The listener was already replaced above, so the onFinished that stop fires for the
            // old sound goes to the new caller's listener.
            stop();
            sMp3AudioAttr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(sMp3AudioAttr)
                    .setMaxStreams(1)
                    .build();
            mSoundId = soundPool.load(mSoundPoolPlayFileName, 1);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
        }
    }

    public void soundPoolPlay(URI mSoundPoolPlayFileName, SoundPoolPlayerListener listener) {
    }

    public void soundPoolPlay(File mSoundPoolPlayFileName, SoundPoolPlayerListener listener) {
        soundPoolPlayerListener = listener;

        String fileName = mSoundPoolPlayFileName.getPath();

        if (fileName == null) {
            listener.onFinished();
            return;
        }

        if (soundPool == null) {
            sMp3AudioAttr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(sMp3AudioAttr)
                    .setMaxStreams(1)
                    .build();
            mSoundId = soundPool.load(fileName, 1);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
        } else {
            // As in the String overload, the old pool is released and its finish is reported to
            // the listener just stored.
            stop();
            sMp3AudioAttr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setAudioAttributes(sMp3AudioAttr)
                    .setMaxStreams(1)
                    .build();
            mSoundId = soundPool.load(fileName, 1);
            soundPool.setOnLoadCompleteListener(loadCompleteListener);
        }
    }

    /**
     * With no pool this returns without notifying anyone, so a second stop in a row reports
     * nothing.
     */
    public void stop() {
        if (soundPool == null) {
            return;
        }
        try {
            // mStreamId may still hold an earlier pool's stream id, or 0 if no play has run;
            // exceptions are swallowed so that release always follows.
            soundPool.stop(mStreamId);
        } catch (Exception e) {
            // ignore
        }
        release();
    }

    /**
     * Clearing the field makes the next play build a fresh pool; the stored listener is then told
     * playback finished.
     */
    private void release() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        soundPoolPlayerListener.onFinished();
    }

    private final SoundPool.OnLoadCompleteListener loadCompleteListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
            // Status 0 means the sample loaded; play uses full left and right volume, priority 0,
            // loop 0 for no repeat and rate 1, and the stream id is kept for stop.
            if (status == 0) {
                mStreamId = soundPool.play(mSoundId, 1f, 1f, 0, 0, 1f);
            } else {
                // A nonzero load status is passed to the listener as its error code.
                Log.d(TAG, "Can't load the fail(" + status + ")");
                soundPoolPlayerListener.onError(status, "[Error] Can't load the fail(");
            }
        }
    };
}
