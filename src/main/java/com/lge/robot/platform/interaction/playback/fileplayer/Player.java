/*
 * Plays one sound at a time from a path string, a File or a URI through one shared MediaPlayer,
 * and reports the end of each playback to a PlayerListener. getInstance must run first, since it
 * stores the AudioManager the String and File paths need to request transient exclusive audio
 * focus. Those two paths stop the previous sound, create a player on the caller's thread and then,
 * on RxJava's single scheduler, request focus and prepare synchronously; the URI path prepares
 * asynchronously without asking for focus. focusLock guards the player field across the caller,
 * the background thread and the MediaPlayer callbacks, and release tears down the task, focus and
 * player together.
 */
package com.lge.robot.platform.interaction.playback.fileplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.lge.robot.platform.Log;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class Player {
  public static final String TAG = Player.class.getName();
  private final static Player ourInstance = new Player();
  private static Context sContext = null;
  private MediaPlayer mediaPlayer;
  private Disposable disposable;
  private PlayerListener playerListener;
  private static AudioManager sAudioManager;
  private static AudioAttributes sMp3AudioAttr;
  private static AudioFocusRequest sAudioFocusRequest;
  private final Object focusLock = new Object();

  /**
   * Fires on natural end; release runs before onFinished, so a listener that starts a new play
   * finds no old player. It notifies whichever listener the latest play set.
   */
  private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
      release();

      playerListener.onFinished();
    }
  };

  private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
      Log.d(TAG, "MediaPlayer onPrepared : Start");
      mediaPlayer.start();
    }
  };

  /**
   * Returning false makes MediaPlayer call the completion listener next, which releases the player
   * and notifies the listener; this handler only gives up focus.
   */
  private MediaPlayer.OnErrorListener onErrorListener = new MediaPlayer.OnErrorListener() {
    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {

      Log.d(TAG, "MediaPlayer onError");
      releaseAudioFocus();
      return false;
    }
  };

  /**
   * Every call replaces the static context and AudioManager; the instance itself is created once
   * at class load.
   */
  public static Player getInstance(Context context) {
    sContext = context;
    sAudioManager = (AudioManager) sContext.getSystemService(Context.AUDIO_SERVICE);
    return ourInstance;
  }

  public void setFilePlayerListener(PlayerListener listener) {
    this.playerListener = listener;
  }

  public Player() {
    initAudioAttributes();
  }

  /**
   * A null uri finishes at once without touching the current sound. Focus and preparation run off
   * the caller's thread; if stop runs before the task, the task sees a null player and does
   * nothing.
   */
  public void play(String uri, PlayerListener listener) {
    this.playerListener = listener;

    // check for uri
    if (uri == null) {
      listener.onFinished();
      return;
    }

    // create or stop player
    stop();
    mediaPlayer = new MediaPlayer();


    disposable = Observable.just(1)
        .subscribeOn(Schedulers.single())
        .subscribe(temp -> {
          if(mediaPlayer != null) {
            initAudioAttributes();
            getAudioFocusAndPlay(uri);
          }
        }, e -> {
              e.printStackTrace();
              release();
              listener.onFinished();
            }
        );
  }

  /**
   * File object 로 파일 play
   *
   * @param uri
   * @param listener
   */
  public void play(File uri, PlayerListener listener) {
    this.playerListener = listener;

    // check for uri
    if (!uri.isFile()) {
      listener.onFinished();
      return;
    }

    // create or stop player
    stop();
    mediaPlayer = new MediaPlayer();

    disposable = Observable.just(1)
        .subscribeOn(Schedulers.single())
        .subscribe(temp -> {
          if(mediaPlayer != null) {
            initAudioAttributes();
            getAudioFocusAndPlay(uri);
          }
        }, e -> {
              e.printStackTrace();
              release();
              listener.onFinished();
            }
        );

  }

  /**
   * Playback starts in preparedListener once async preparation completes; no focus is requested
   * here, yet release still abandons the shared focus request.
   */
  public void play(URI uri, PlayerListener listener) {
    this.playerListener = listener;

    // create or stop player
    stop();
    mediaPlayer = new MediaPlayer();

    try {
      sMp3AudioAttr = new AudioAttributes.Builder()
          .setUsage(AudioAttributes.USAGE_NOTIFICATION)
          .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
          .build();
      mediaPlayer.setAudioAttributes(sMp3AudioAttr);

      mediaPlayer.setDataSource(uri.getPath());
      mediaPlayer.setOnPreparedListener(preparedListener);
      mediaPlayer.prepareAsync();

      // add listeners
      mediaPlayer.setOnCompletionListener(completionListener);
      mediaPlayer.setOnErrorListener(onErrorListener);

    } catch (IOException e) {
      e.printStackTrace();
      release();
      listener.onFinished();
    }
  }

  /**
   * Does nothing when there is no player. Errors from stop() are ignored so that release
   * still runs.
   */
  public void stop() {
    synchronized (focusLock) {
      if (mediaPlayer != null) {
        try {
          if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
          }
        } catch (Exception e) {
        }

        release();
      }
    }
  }

  /**
   * Can run more than once, since each step checks for null. Disposing the task first keeps a
   * pending play from reaching a player that is about to be freed.
   */
  private void release() {

    try {
      if (disposable != null) {
        disposable.dispose();
      }
    } catch (Exception e) {
      Log.w(TAG, "Exception disposable");
    }
    disposable = null;

    releaseAudioFocus();

    synchronized (focusLock) {
      if (mediaPlayer != null) {
        mediaPlayer.reset();
        mediaPlayer.release();
        mediaPlayer = null;
      }
    }
  }

  /**
   * Audio Focus 초기화
   */
  private void initAudioAttributes() {
    // 오디오 포커스 초기화
    Log.d(TAG, "initAudioAttributes()");
    // Rebuilds the shared attributes and the focus request built from them; the request asks for
    // AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE, so other audio should stay silent until focus is
    // abandoned.
    sMp3AudioAttr = new AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build();

    sAudioFocusRequest = new AudioFocusRequest
        .Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
        .setAudioAttributes(sMp3AudioAttr)
        .build();
  }

  /**
   * 오디오 포커스를 얻고 플레이 한다
   *
   * @param file
   */
  private void getAudioFocusAndPlay(File file) {
    // 오디오 포커스 값을 받아
    int result = sAudioManager.requestAudioFocus(sAudioFocusRequest);
    sMp3AudioAttr = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build();

    // The player is rechecked under the lock because stop may have released it while focus was
    // being requested; focus just gained is then handed back. Setting the source, prepare and
    // start all run while holding the lock, so a concurrent stop waits for them.
    synchronized (focusLock) {
      // Without granted focus nothing plays and the listener is told playback finished.
      if (mediaPlayer == null) {
        releaseAudioFocus();
      } else if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        Log.w(TAG, "Can't get audio focus(" + result + ")");
        release();
        playerListener.onFinished();
      } else {
        Log.d(TAG, "Success to get AUDIOFOCUS_REQUEST_GRANTED, and then playing..");
        try {
          mediaPlayer.setAudioAttributes(sMp3AudioAttr);
          mediaPlayer.setDataSource(file.getPath());
          mediaPlayer.prepare();
          mediaPlayer.start();
          mediaPlayer.setOnCompletionListener(completionListener);
          mediaPlayer.setOnErrorListener(onErrorListener);
        } catch (IOException e) {
          e.printStackTrace();
          release();
          playerListener.onFinished();
        }
      }
    }
  }

  /**
   * Same flow as the File variant, but the string goes straight to setDataSource and no audio
   * attributes are set on the player.
   */
  private void getAudioFocusAndPlay(String uri) {
    // 오디오 포커스 값을 받아
    int result = sAudioManager.requestAudioFocus(sAudioFocusRequest);

    synchronized (focusLock) {
      if (mediaPlayer == null) {
        releaseAudioFocus();
      } else if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        Log.w(TAG, "Can't get audio focus(" + result + ")");
        release();
        playerListener.onFinished();
      } else {
        Log.d(TAG, "Success to get AUDIOFOCUS_REQUEST_GRANTED, and then playing..");
        try {
          mediaPlayer.setDataSource(uri);
          mediaPlayer.prepare();
          mediaPlayer.start();
          mediaPlayer.setOnCompletionListener(completionListener);
          mediaPlayer.setOnErrorListener(onErrorListener);
        } catch (IOException e) {
          e.printStackTrace();
          release();
          playerListener.onFinished();
        }
      }
    }
  }

  /**
   * 오디오 포커스를 릴리즈 한다
   */
  private void releaseAudioFocus() {
    // Runs even when focus was never granted; the result only decides whether success is logged.
    Log.d(TAG, "releaseAudioFocus()");
    if (null != sAudioManager) {
      if (null != sAudioFocusRequest) {
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED ==
                sAudioManager.abandonAudioFocusRequest(sAudioFocusRequest)) {
          Log.i(TAG, "success to release audio focus");
        }
      }
    }
  }

}
