/*
 * Plays a raw 16-bit mono PCM file through AudioTrack under transient exclusive audio focus, as a
 * process-wide singleton. play first stops anything playing and reads the whole file into memory.
 * Then, on RxJava's single scheduler, it builds a track, registers it in the current track list,
 * takes focus and writes the data. A notification marker at the clip's last frame releases focus
 * and reports onFinished. stop disposes pending work, swaps in a fresh track list so late workers
 * discard their tracks, stops and releases the old tracks and abandons focus.
 */
package com.lge.robot.platform.interaction.playback.ttsplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.lge.robot.platform.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PCMPlayer {
    private static final String TAG = PCMPlayer.class.getSimpleName();
    private static final PCMPlayer ourInstance = new PCMPlayer();
    private static AudioAttributes sPcmAudioAttr;
    private static AudioFocusRequest sAfocusRequest;
    private static AudioManager sAudioManager;
    private static Context sContext = null;

    private final Object focusLock = new Object();
    private ArrayList<AudioTrack> audioTracks = new ArrayList<>();
    private PCMPlayerListener playerListener;
    private Disposable disposable;

    /**
     * Returns the instance without setting the AudioManager that focus requests use, so the
     * Context overload must have run before play.
     */
    public static PCMPlayer getInstance() {
        return ourInstance;
    }

    /**
     * Each call overwrites the static Context and AudioManager.
     */
    public static PCMPlayer getInstance(Context context) {
        sContext = context;
        sAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return ourInstance;
    }

    /**
     * Builds the shared attributes and focus request when the singleton is created.
     */
    private PCMPlayer() {
        initAudioAttributes();
    }

    public void play(File pcm_media, int pcm_samplerate, PCMPlayerListener listener) {
        // Stopping first releases earlier tracks and focus and cancels pending work before the new
        // listener is stored.
        stop();

        playerListener = listener;

        // A missing file counts as finished playback, not as an error.
        if (!pcm_media.exists()) {
            Log.i("TTSRP PCMPlayer | play", "pcm file: " + pcm_media.toString() + " doesn't exist");
            listener.onFinished();
            return;
        } else
            Log.i("TTSRP PCMPlayer | play", "pcm file: " + pcm_media.toString() + "(filesize : " + pcm_media.length() + ")");

        FileInputStream fis = null;
        int readBytes = 0;
        byte[] audio_clip = null;

        //create a byte array from a file.
        try {
            fis = new FileInputStream(pcm_media);
            // The buffer is sized to the whole file length, cast to int, and filled by a single
            // read call.
            audio_clip = new byte[(int) pcm_media.length()];
            readBytes = fis.read(audio_clip);    //read file into bytes[]
        } catch (IOException e) {
            e.printStackTrace();
            listener.onFinished();
            return;
        }finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onFinished();
                    return;
                }
            }
        }

        // An empty file reads 0 bytes and returns here without any listener callback.
        if(readBytes == 0){
            Log.i("TTSRP PCMPlayer | play", "The number of bytes read is 0. PCMPlayer finished.");
            return;
        }

        final byte[] tmpByte = audio_clip;
        // Records which track list this play belongs to; stop replaces the list, so a mismatch
        // later means stop ran while this work was pending.
        final ArrayList<AudioTrack> tracks = audioTracks;
        // The emitted value is unused; it only runs the block on the single-thread scheduler, so
        // track setup and the blocking write leave the caller's thread and run in submission
        // order.
        disposable = Observable.just(0x01)
                .subscribeOn(Schedulers.single())
                .subscribe((integer) -> {

                        // Smallest buffer the platform accepts for mono 16-bit PCM at this rate;
                        // streaming writes refill it as it drains.
                        int bufferSize = AudioTrack.getMinBufferSize(pcm_samplerate,
                                AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                        AudioTrack audioTrack = makeAudioTrack(pcm_samplerate, bufferSize);
                        if (audioTrack != null) {
                            synchronized (PCMPlayer.this) {
                                // stop swapped the list after this work started, so the new track
                                // is released instead of played.
                                if (tracks != audioTracks) {
                                    audioTrack.release();
                                    return;
                                }
                                audioTracks.add(audioTrack);
                            }
                            // Called outside the lock so the blocking write does not hold the
                            // monitor that stop needs.
                            getAudioFocusAndPlay(audioTrack, tmpByte);
                        }
                        }, (error) -> {
                    error.printStackTrace();
                    listener.onFinished();
                }
                );

    }

    /**
     * Works when idle too: a null disposable, an empty list and exceptions from each step are all
     * tolerated.
     */
    public void stop() {
        Log.d(TAG, "stop()");
        try {
            if (disposable != null) {
                disposable.dispose();
            }
        } catch (Exception e) {
            Log.w(TAG, "Exception disposable");
            // ignore
        }

        disposable = null;

        ArrayList<AudioTrack> oldTracks;
        // Swapping under the monitor the worker also takes means a worker that has not yet added
        // its track sees a different list and discards the track.
        synchronized (this) {
            oldTracks = audioTracks;
            audioTracks = new ArrayList<AudioTrack>();
        }
        // Stop and release are tried separately so a failing stop still lets the track be
        // released.
        for (AudioTrack audioTrack : oldTracks) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                Log.w(TAG, "Exception audioTrack stop");
                // ignore
            }
            try {
                audioTrack.release();
            } catch (Exception e) {
                Log.w(TAG, "Exception audioTrack release");
                // ignore
            }
        }

        releaseAudioFocus();

    }

    private void initAudioAttributes() {
        Log.d(TAG, "initAudioAttributes()");
        sPcmAudioAttr = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();

        // Transient exclusive focus asks other audio to stay silent, without ducking, until the
        // request is abandoned.
        sAfocusRequest =
                new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                        .setAudioAttributes(sPcmAudioAttr)
                        .build();
    }

    private AudioTrack makeAudioTrack(int sampleRate, int minBufferSize) {
        Log.d(TAG, "makeAudioTrack()");

        // Rebuilds the attributes if they are unset.
        if (sPcmAudioAttr == null) {
            initAudioAttributes();
        }

        // The builder defaults to streaming mode, so the buffer only needs the minimum size and
        // write feeds the clip through it.
        AudioTrack audioTrack = new AudioTrack.Builder()
                .setAudioAttributes(sPcmAudioAttr)
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setBufferSizeInBytes(minBufferSize)
                .build();

        return audioTrack;
    }

    private void getAudioFocusAndPlay(AudioTrack audioTrack, byte[] audio_clip) {
        int res = 0;

        // If focus is refused nothing plays and the listener is told playback finished.
        res = sAudioManager.requestAudioFocus(sAfocusRequest);
        synchronized (focusLock) {
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(TAG, "Success to get AUDIOFOCUS_REQUEST_GRANTED, and then playing..");
                // The marker counts frames, and each mono 16-bit frame is two bytes. A 32000-byte
                // clip puts it at frame 16000, the clip's end, one second in at 16000 Hz.
                audioTrack.setNotificationMarkerPosition(audio_clip.length / 2);
                // play starts before write so the streaming write drains as it plays; write blocks
                // this worker until the whole clip is queued.
                audioTrack.play();
                audioTrack.setPlaybackPositionUpdateListener(listener);
                audioTrack.write(audio_clip, 0, audio_clip.length);
            } else {
                Log.w(TAG, "Can't get audio focus(" + res + ")");
                audioTrack.release();
                playerListener.onFinished();
            }
        }
    }

    private void releaseAudioFocus() {
        Log.d(TAG, "releaseAudioFocus()");
        // Skips abandoning focus when getInstance(Context) never set the AudioManager.
        if (sAudioManager != null && sAfocusRequest != null) {
            int res = sAudioManager.abandonAudioFocusRequest(sAfocusRequest);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.i(TAG, "success to release audio focus");
            }
        }
    }

    /**
     * Only the marker event is acted on; the periodic callback is left empty.
     */
    private AudioTrack.OnPlaybackPositionUpdateListener listener = new AudioTrack.OnPlaybackPositionUpdateListener() {

        @Override
        public void onPeriodicNotification(AudioTrack audioTrack) {
        }

        @Override
        public void onMarkerReached(AudioTrack audioTrack) {
            // Focus is returned before the listener hears of the finish, so a listener that starts
            // another clip requests focus afresh.
            releaseAudioFocus();
            playerListener.onFinished();
        }
    };

}
