/*
 * Runs keyword detection on buffered microphone audio and, once a keyword is detected, hands the
 * audio that follows to a speech recognition engine for a second check. Callers push PCM through
 * process() into a shared circular buffer. A polling thread feeds that buffer to the TWD engine
 * until its listener reports a detection. A worker thread then waits for a short margin of extra
 * audio, stops and joins the TWD thread, and starts a fresh VR/NLP engine with its own polling
 * thread reading the same buffer. Results and errors are posted to the main-looper handler, and
 * the listener gets verified set from the recognizer's result string.
 */
package com.lge.aip.engine.hybridtwd;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lge.aip.engine.base.AIEngineAPI;
import com.lge.aip.engine.base.EngineControl;
import com.lge.aip.engine.base.IEngineConfig;
import com.lge.aip.engine.base.IEngineInputData;
import com.lge.aip.engine.base.IEngineListener;
import com.lge.aip.engine.base.IEngineResult;
import com.lge.aip.engine.speech.AI_VRNLPEngineAPI;
import com.lge.aip.engine.speech.AI_VRNLPEngineConfig;
import com.lge.aip.engine.speech.AI_VRNLPEngineListener;
import com.lge.aip.engine.speech.AI_VRNLP_INPUT_DATA_T;
import com.lge.aip.engine.twd.AI_TWDEngineAPI;
import com.lge.aip.engine.twd.AI_TWDEngineConfig;
import com.lge.aip.engine.twd.AI_TWDEngineListener;
import com.lge.aip.engine.twd.AI_TWD_INPUT_DATA_T;

import java.lang.reflect.Type;

/**
 * Hybrid TWD Engine
 */
public class AI_HybridTWDEngineAPI extends AIEngineAPI {
    private static final String TAG = "AI_HybridTWDEngineAPI";

    /**
     * An ASR result counts as verified only when its result string contains this marker; a null
     * string is never verified.
     */
    private static final String RESULT_SUCCESS = "$TRUE$";
    /**
     * Lower and upper bounds, in milliseconds, that setBufferPollingCycle clamps the configured
     * polling interval to.
     */
    private static final long POLLING_CYCLE_MIN = 5;
    private static final long POLLING_CYCLE_MAX = 500;
    /**
     * Bytes taken from the circular buffer per read by the TWD thread, and the size reported to
     * the VR engine; the frame size passed along is half of it, 400.
     */
    private static final int BUFFER_SIZE = 800;

    /**
     * Bytes of audio after a detection that the detection worker waits for, three 800-byte chunks,
     * before switching to recognition; the same value is added to the EPD skip bytes given to the
     * circular buffer.
     */
    private static final int SENDING_MARGIN = 2400;
    /**
     * Frame counts added to the detector's corrected length in calculateEpdSkipBytes, each frame
     * being BUFFER_SIZE / 2 bytes.
     */
    private static final int PCM_START_MARGIN_FRAME = 8;
    private static final int PCM_END_MARGIN_FRAME = 6;
    /**
     * Upper bound on the post-detection wait; divided by the polling cycle to get a maximum number
     * of sleeps.
     */
    private static final long WAITING_LIMIT_MILLIES = 200;

    private Context mContext;
    private AI_HybridTWDEngineConfig mHybridTwdConfig;
    private AI_TWDEngineConfig mTwdConfig;
    private AI_VRNLPEngineConfig mVrConfig;
    private AI_TWDEngineAPI mTwdEngine;
    private AI_VRNLPEngineAPI mVrNlpEngine;
    private Thread mTwdThread, mAsrThread;
    /**
     * Written only by process() and read by both the TWD thread and the ASR thread, so at most one
     * of those threads should be reading at a time.
     */
    private CustomCircularBuffer mCircularBuffer = new CustomCircularBuffer();
    /**
     * True whenever the TWD polling loop should not run; start() refuses to run again while it is
     * false, and stop() or a detection sets it back to true.
     */
    private volatile boolean mFinished = true;
    private Handler mHandler;
    private AI_HybridTWDEngineListener mListener;

    /**
     * Loop flag for the ASR thread; cleared by startAudioRecognition and set by stopVr or a
     * delivered result.
     */
    private volatile boolean mVrFinished = true;

    /**
     * Defaults that stay in force until a configure call replaces them; the polling cycle is
     * always clamped by setBufferPollingCycle.
     */
    private long mBufferPollingCycle = 10;
    private int mBufferLen = 60;

    private AI_TWD_INPUT_DATA_T mTwdAudioInput;
    private AI_VRNLP_INPUT_DATA_T mVrAudioInput;

    /**
     * Counts bytes fed to the TWD engine since the last detection, stopping once it reaches
     * SENDING_MARGIN; the detection worker resets it to zero and then polls it.
     */
    private int mMarginBytes = 0;

    /**
     * Only errors and final results are acted on; the other recognizer callbacks are ignored.
     */
    private final AI_VRNLPEngineListener mVRNLPEngineListener = new AI_VRNLPEngineListener() {
        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onReadyForSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(final int error, final String errorText) {
            AI_HybridTWDEngineAPI.this.onError(error, errorText);
        }

        @Override
        public void onResults(final Bundle result) {
            // After destroy() clears the handler the result is dropped, but stopVr below still
            // runs.
            if (AI_HybridTWDEngineAPI.this.mHandler != null) {
                AI_HybridTWDEngineAPI.this.mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // mTimeFull is set in start() and mTimeAsr at the end of the detection
                        // wait, so the log splits total latency into detection time and
                        // recognition time.
                        final long timeNow = System.currentTimeMillis();
                        Log.d(TAG, "onResults:time full:" + (timeNow - mTimeFull) +
                                " twd:" + (mTimeAsr - mTimeFull) + " asr:" + (timeNow - mTimeAsr));

                        AI_HybridTWDEngineAPI.this.mVrFinished = true;
                        String asrResult = result.getString("resultString");

                        boolean verified = false;
                        if (asrResult == null) {
                            verified = false;
                        } else {
                            if (asrResult.contains(RESULT_SUCCESS)) {
                                verified = true;
                            } else {
                                verified = false;
                            }
                        }

                        if(AI_HybridTWDEngineAPI.this.mListener != null) {
                            AI_HybridTWDEngineAPI.this.mListener.onResults(verified, asrResult);
                        }

                    }
                });
            }
            // Called on the callback's own thread right after posting; it stops the VR engine and
            // joins the ASR thread.
            AI_HybridTWDEngineAPI.this.stopVr();
        }

        @Override
        public void onAsrResults(Bundle result) {
        }

        @Override
        public void onKeywordResults(Bundle results) {
        }

    };

    /**
     * Detection callbacks from the TWD engine start the hand-off to recognition; errors share the
     * common error path.
     */
    private AI_TWDEngineListener mTWDEngineListener = new AI_TWDEngineListener() {
        @Override
        public void onDetected(final int triggerId, final int correctedLength, final String keyword) {
            // Each detection gets its own thread, so the callback returns at once while this
            // thread sleeps, stops the TWD engine and joins its thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A non-positive corrected length, or no listener, means the detection is
                    // ignored and recognition never starts.
                    if (correctedLength <= 0) {
                        return;
                    }
                    if (mListener == null) {
                        return;
                    }

                    // Resetting the counter makes the loop below measure only audio the TWD thread
                    // reads after this detection.
                    mMarginBytes = 0;
                    long waitCount = 0;

                    // Wait until enough audio after the keyword has been buffered
                    while (mMarginBytes < SENDING_MARGIN) {
                        // If stop() is called during the wait, the detection is abandoned without
                        // notifying the listener.
                        if (mFinished) {
                            Log.i(TAG, "HTWD is stopped.");
                            return;
                        }

                        // With the default 10 ms cycle the limit is 200 / 10 = 20, so the loop
                        // gives up after 21 sleeps of about 210 ms in total; with a 500 ms cycle
                        // 200 / 500 is 0 and it gives up after one sleep.
                        if (waitCount > WAITING_LIMIT_MILLIES / mBufferPollingCycle) {
                            Log.i(TAG, "Waiting time out occurred! : " + WAITING_LIMIT_MILLIES / mBufferPollingCycle);
                            break;
                        }

                        try {
                            Thread.sleep(mBufferPollingCycle);
                        } catch (InterruptedException e) {
                            Log.w(TAG, "onDetected run: input thread interrupted.", e);
                        }

                        waitCount++;
                    }

                    // The detection is reported on the main thread even when the wait above timed
                    // out.
                    if(AI_HybridTWDEngineAPI.this.mHandler != null) {
                        AI_HybridTWDEngineAPI.this.mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (AI_HybridTWDEngineAPI.this.mListener != null) {
                                    AI_HybridTWDEngineAPI.this.mListener.onDetected(triggerId, correctedLength, keyword);
                                }
                            }
                        });
                    }

                    mTimeAsr = System.currentTimeMillis();

                    // Stopping the TWD loop and joining its thread before recognition starts
                    // leaves the ASR thread as the only reader of the shared buffer.
                    mFinished = true;
                    if(AI_HybridTWDEngineAPI.this.mTwdEngine != null) {
                        AI_HybridTWDEngineAPI.this.mTwdEngine.stop();
                    }

                    if(AI_HybridTWDEngineAPI.this.mTwdThread != null) {
                        try {
                            AI_HybridTWDEngineAPI.this.mTwdThread.join();
                        } catch (InterruptedException e) {
                            Log.d(TAG, "onDetected: " + e.getMessage());
                        }
                    }

                    // For a corrected length of 50 this gives (50 + 8 + 6) * 400 = 25600 bytes.
                    final int epdSkipBytes = calculateEpdSkipBytes(correctedLength);

                    startServerWork(epdSkipBytes, keyword);
                }
            });
            thread.start();

        }

        @Override
        public void onError(final int error, final String errorText) {
            AI_HybridTWDEngineAPI.this.onError(error, errorText);
        }
    };

    private long mTimeFull;
    private long mTimeAsr;

    /**
     * Callbacks are delivered through a handler on the main looper. The VR engine built here is
     * replaced by a new one on every detection.
     */
    public AI_HybridTWDEngineAPI(Context context) {
        this.mContext = context;
        this.mVrConfig = new AI_VRNLPEngineConfig();
        this.mTwdEngine = new AI_TWDEngineAPI();

        this.mVrNlpEngine = createAsrEngine();
        this.mHandler = new Handler(Looper.getMainLooper());

        Log.i(TAG, "Engine Version: 1.1.2.8");
    }

    @Override
    public long create() {
        if (mHybridTwdConfig == null) {
            throw new IllegalStateException("Config is not provided.");
        }

        mFinished = true;

        return 0L;
    }

    @Override
    public long create(IEngineConfig config) {
        mFinished = true;

        configure(config);

        return 0L;
    }

    @Override
    public long create(String jsonConfig, IEngineListener listener) {
        mFinished = true;

        configure(jsonConfig);
        mListener = (AI_HybridTWDEngineListener) listener;

        return 0L;
    }

    @Override
    public void configure(String jsonConfig) {
        if (TextUtils.isEmpty(jsonConfig)) {
            Log.w(TAG, "configure: json string is empty.");
            return;
        }

        Type type = new TypeToken<HybridTwdConfig>() {}.getType();
        HybridTwdConfig hybridTwdConfig = new Gson().fromJson(jsonConfig, type);
        // Gson returns null when the input holds no JSON value, so nothing is configured in that
        // case.
        if (hybridTwdConfig == null) {
            Log.w(TAG, "configure: parsing json is failed!, string seems to be empty.");

            return;
        }

        // TWD json configure
        String twdJsonConfig = buildTwdJsonConfig(hybridTwdConfig);
        mTwdEngine.configure(twdJsonConfig);
        mTwdEngine.setListener(mTWDEngineListener);

        // Hybrid TWD config
        mHybridTwdConfig = new AI_HybridTWDEngineConfig();
        mHybridTwdConfig.mServerIp = hybridTwdConfig.serverIp;
        mHybridTwdConfig.mServerPort = hybridTwdConfig.serverPort;
        mHybridTwdConfig.mAsrAppName = hybridTwdConfig.asrAppName;
        mHybridTwdConfig.mAsrCustomKey = hybridTwdConfig.asrCustomKey;
        mHybridTwdConfig.mAsrEncKey = hybridTwdConfig.asrEncKey;
        mHybridTwdConfig.mEngineType = hybridTwdConfig.engineType;
        mHybridTwdConfig.mLanguage = hybridTwdConfig.language;
        mHybridTwdConfig.mDebugFlag = hybridTwdConfig.debugFlag;
        mHybridTwdConfig.mDumpPath = hybridTwdConfig.dumpFilePath;
        mHybridTwdConfig.localDumpAudio = hybridTwdConfig.dumpAudio;
        mHybridTwdConfig.mDumpEnabled = hybridTwdConfig.serverPcmDump;// dumpAudio -> local dump, dumpEnabled -> server dump
        mHybridTwdConfig.mBufferPollingCycle = hybridTwdConfig.bufferPollingCycle;
        mHybridTwdConfig.mInternalBufferLen = hybridTwdConfig.internalBufferLen;
        mHybridTwdConfig.mModelName = hybridTwdConfig.modelName;
        mHybridTwdConfig.mUserAgent = hybridTwdConfig.userAgent;

        setBufferPollingCycle(hybridTwdConfig.bufferPollingCycle);
        mBufferLen = hybridTwdConfig.internalBufferLen;

        mCircularBuffer.setBufferLen(mBufferLen);
    }

    /**
     * Copies only the detector-related fields into a separate TWD config object and serializes it,
     * so server and ASR settings are not passed to the TWD engine.
     */
    private String buildTwdJsonConfig(HybridTwdConfig hybridTwdConfig) {
        TwdConfig twdConfig = new TwdConfig();

        // TWD config
        twdConfig.language = hybridTwdConfig.language;
        twdConfig.keywordType = hybridTwdConfig.keywordType;
        twdConfig.sensitivity = hybridTwdConfig.sensitivity;
        twdConfig.cm = hybridTwdConfig.cm;
        twdConfig.weight = hybridTwdConfig.weight;

        twdConfig.amDataPath = hybridTwdConfig.amDataPath;
        twdConfig.netDataPath = hybridTwdConfig.netDataPath;

        twdConfig.micType = hybridTwdConfig.micType;
        twdConfig.usePreproc = hybridTwdConfig.usePreproc;

        twdConfig.dumpAudio = hybridTwdConfig.dumpAudio;
        twdConfig.dumpFilePath = hybridTwdConfig.dumpFilePath;

        twdConfig.debugFlag = hybridTwdConfig.debugFlag;

        return new Gson().toJson(twdConfig);
    }

    @Override
    public void configure(IEngineConfig config) {
        if (config instanceof AI_HybridTWDEngineConfig) {
            mHybridTwdConfig = (AI_HybridTWDEngineConfig) config;
            setBufferPollingCycle(mHybridTwdConfig.mBufferPollingCycle);

            this.mBufferLen = mHybridTwdConfig.mInternalBufferLen;

            this.mListener = mHybridTwdConfig.mListener;

            mapConfigs();
            mCircularBuffer.setBufferLen(mBufferLen);
            return;
        }

        throw new IllegalArgumentException("Config is not a AI_HybridTWDEngineConfig");
    }

    /**
     * For example, a configured 3 ms becomes 5 and 1000 ms becomes 500; values in range are kept
     * as given.
     */
    private void setBufferPollingCycle(long cycleMsec) {
        if (POLLING_CYCLE_MIN > cycleMsec) {
            Log.w(TAG, "configure: bufferPollingCycle is too small, set to min " + POLLING_CYCLE_MIN);
            cycleMsec = POLLING_CYCLE_MIN;
        }

        if (POLLING_CYCLE_MAX < cycleMsec) {
            Log.w(TAG, "configure: bufferPollingCycle is too big, set to max " + POLLING_CYCLE_MAX);
            cycleMsec = POLLING_CYCLE_MAX;
        }

        this.mBufferPollingCycle = cycleMsec;
        Log.d(TAG, "setBufferPollingCycle: " + this.mBufferPollingCycle);
    }

    @Override
    public void start() {
        if (!mFinished) {
            Log.d(TAG, "Already started.");
            return;
        }

        if(mListener == null){
            Log.w(TAG, "No listener given");
        }

        if (mHybridTwdConfig == null) {
            throw new IllegalStateException("Config is not set. Call create or configure method.");
        }

        Log.d(TAG, "start");
        mTimeFull = System.currentTimeMillis();

        this.mFinished = false;

        mCircularBuffer.init();

        // The typed config exists only after configure(IEngineConfig); after JSON configuration
        // the TWD engine is created from the JSON it already received.
        if (this.mTwdConfig != null) {
            mTwdEngine.create(this.mTwdConfig);
        } else {
            mTwdEngine.create();
        }

        this.mTwdEngine.start();

        this.mTwdThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps one polling cycle on every pass, even after reading data, so input drains
                // at no more than one 800-byte chunk per cycle.
                while (!mFinished) {
                    byte[] pcmData = mCircularBuffer.getDataFromPcmBuffer(BUFFER_SIZE);
                    if (pcmData != null) {
                        mTwdAudioInput = new AI_TWD_INPUT_DATA_T();
                        mTwdAudioInput.nSize = BUFFER_SIZE;
                        mTwdAudioInput.nFrameSize = BUFFER_SIZE / 2;
                        mTwdAudioInput.paMicInput = pcmData;
                        mTwdEngine.process(mTwdAudioInput, null);
                        // Stops adding once the margin is reached, so the value goes 800, 1600,
                        // 2400 and then stays there.
                        if (mMarginBytes < SENDING_MARGIN) {
                            mMarginBytes += BUFFER_SIZE;
                        }
                    }

                    try {
                        Thread.sleep(mBufferPollingCycle);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "run: input thread interrupted.", e);
                    }
                }
            }

        });

        this.mTwdThread.start();
    }

    @Override
    public void process(final IEngineInputData inputData, IEngineResult result) {
        final AI_HYBRID_TWD_INPUT_DATA_T hybridTwdInput = (AI_HYBRID_TWD_INPUT_DATA_T) inputData;
        if (hybridTwdInput != null) {
            this.mCircularBuffer.putDataToPcmBuffer(hybridTwdInput.paMicInput);
        }
    }

    @Override
    public byte[] control(EngineControl control) {
        return mTwdEngine.control(control);
    }

    @Override
    public String control(String command) {
        return mTwdEngine.control(command);
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");

        this.mFinished = true;
        if(mTwdEngine != null) {
            mTwdEngine.stop();
        }
        this.stopVr();
    }

    @Override
    public void destroy() {
        Log.d(TAG, "destroy");

        this.mHandler = null;
        mTwdEngine.destroy();

        if(mVrNlpEngine != null) {
            mVrNlpEngine.destroy();
        }
    }

    /**
     * Builds the TWD engine's typed config from the hybrid config and points it at this class's
     * TWD listener, used by start().
     */
    private void mapConfigs() {
        mTwdConfig = new AI_TWDEngineConfig();

        this.mTwdConfig.mAmDataPath = this.mHybridTwdConfig.mAmDataPath;
        this.mTwdConfig.mNetDataPath = this.mHybridTwdConfig.mNetDataPath;
        this.mTwdConfig.mCm = this.mHybridTwdConfig.mCm;
        this.mTwdConfig.mDumpPath = this.mHybridTwdConfig.mDumpPath;
        this.mTwdConfig.mDumpEnabled = this.mHybridTwdConfig.mDumpEnabled;
        this.mTwdConfig.mKeywordType = this.mHybridTwdConfig.mKeywordType;
        this.mTwdConfig.mLanguage = this.mHybridTwdConfig.mLanguage;
        this.mTwdConfig.mSensitivity = this.mHybridTwdConfig.mSensitivity;
        this.mTwdConfig.mWeight = this.mHybridTwdConfig.mWeight;
        this.mTwdConfig.mDebugFlag = this.mHybridTwdConfig.mDebugFlag;

        mTwdConfig.mListener = mTWDEngineListener;
    }

    /**
     * Errors from both engines are posted to the main thread, and recognition is stopped for every
     * error, including ones the listener never sees.
     */
    void onError(final int error, final String errorText) {
        if(this.mHandler != null) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Errors at or below -9 are not reported to the listener
                    if (error > -9) {
                        if (AI_HybridTWDEngineAPI.this.mListener != null) {
                            AI_HybridTWDEngineAPI.this.mListener.onError(error, errorText);
                        }
                    }
                }
            });
        }

        this.stopVr();
    }

    /**
     * The buffer gets the EPD skip bytes plus the sending margin, e.g. 25600 + 2400 = 28000. A new
     * VR engine is built for every detection, and the old one is destroyed, before the ASR thread
     * starts.
     */
    void startServerWork(int epdSkipBytes, String win) {

        mCircularBuffer.setEpdSkipBytes(epdSkipBytes + SENDING_MARGIN);

        if (this.mVrNlpEngine != null) {
            this.mVrNlpEngine.destroy();
        }
        this.mVrNlpEngine = createAsrEngine();
        this.setVrConfig(epdSkipBytes, win);
        mVrNlpEngine.create(mVrConfig);

        mVrNlpEngine.start();

        this.startAudioRecognition();
    }

    /**
     * Every engine built here reports to the same VR listener, so results from any session reach
     * onResults above.
     */
    AI_VRNLPEngineAPI createAsrEngine() {
        return new AI_VRNLPEngineAPI(this.mContext, this.mVRNLPEngineListener);
    }


    /**
     * Setting the flag before joining lets the ASR loop exit; join then blocks the caller until
     * that thread has finished.
     */
    private void stopVr() {
        mVrFinished = true;

        if(mVrNlpEngine != null) {
            mVrNlpEngine.stop();
        }

        if (mAsrThread != null) {
            try {
                mAsrThread.join();
            } catch (InterruptedException e) {
                Log.d(TAG, "stopVr: " + e.getMessage());
            }
        }

        Log.d(TAG, "stopVr called.");
    }

    /**
     * True while either the detection loop or the recognition loop is running.
     */
    public boolean isRunning() {
        return !mVrFinished || !mFinished;
    }

    /**
     * Unlike the TWD loop, this loop sleeps only when no audio was returned, so buffered audio is
     * sent to the recognizer as fast as it can be read.
     */
    private void startAudioRecognition() {
        mVrFinished = false;
        this.mAsrThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!mVrFinished) {
                    mVrAudioInput = new AI_VRNLP_INPUT_DATA_T();
                    // Reads 800 bytes, the same as BUFFER_SIZE, which matches the size set on the
                    // input below.
                    byte audio[] = mCircularBuffer.getDataFromPcmBuffer((2 * 400));

                    if (audio != null) {
                        mVrAudioInput.nSize = BUFFER_SIZE;
                        mVrAudioInput.nFrameSize = BUFFER_SIZE / 2;
                        mVrAudioInput.paMicInput = audio;
                        mVrNlpEngine.process(mVrAudioInput, null);
                    } else {
                        try {
                            Thread.sleep(mBufferPollingCycle );
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        });

        this.mAsrThread.start();
    }

    /**
     * Fills the shared VR config from the hybrid config, plus fixed settings: completed dictation
     * mode, keyword rejection, a keyword result, the given skip bytes and the detected keyword as
     * trigger word.
     */
    private void setVrConfig(int m_nEpdSkipBytes, String win) {
        this.mVrConfig.m_Language = mHybridTwdConfig.mLanguage;
        this.mVrConfig.m_bCompletedMode = true;
        this.mVrConfig.m_szAsrRecognitionMode = "dictation";
        this.mVrConfig.m_ServerIp = mHybridTwdConfig.mServerIp;
        this.mVrConfig.m_ServerPort = mHybridTwdConfig.mServerPort;

        this.mVrConfig.m_szAsrAppName = mHybridTwdConfig.mAsrAppName;
        this.mVrConfig.m_szAsrCustomKey = mHybridTwdConfig.mAsrCustomKey;

        this.mVrConfig.m_encKey = mHybridTwdConfig.mAsrEncKey;
        this.mVrConfig.m_szEngineType = mHybridTwdConfig.mEngineType;
        this.mVrConfig.m_MicType = 1;
        this.mVrConfig.m_asrNlpMode = 1;
        this.mVrConfig.m_nEpdSkipBytes = m_nEpdSkipBytes;
        this.mVrConfig.m_bKeywordReject = true;
        this.mVrConfig.m_bNeedKwdResult = true;
        this.mVrConfig.m_bDumpAudio = mHybridTwdConfig.mDumpEnabled;
        this.mVrConfig.localDumpAudio = mHybridTwdConfig.localDumpAudio;
        this.mVrConfig.dumpFilePath = mHybridTwdConfig.mDumpPath;
        this.mVrConfig.mAsrDeviceType = -1;
        this.mVrConfig.mModelName = mHybridTwdConfig.mModelName;
        this.mVrConfig.mTriggerWord = win;

        this.mVrConfig.m_szAsrUserAgent = mHybridTwdConfig.mUserAgent;
        this.mVrConfig.m_VrNlpListener = mVRNLPEngineListener;
    }

    public void setListener(AI_HybridTWDEngineListener listener) {
        mListener = listener;
    }

    /**
     * Package-private setters that replace the TWD engine and the callback handler in place of the
     * ones set up by the constructor.
     */
    void setTwdEngine(AI_TWDEngineAPI twdEngine) {
        this.mTwdEngine = twdEngine;
    }

    void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Converts the detector's corrected frame count plus the start and end margins into bytes, at
     * 400 bytes per frame.
     */
    int calculateEpdSkipBytes(int correctedLength) {
        return (correctedLength + PCM_START_MARGIN_FRAME + PCM_END_MARGIN_FRAME) * (BUFFER_SIZE / 2);
    }
}
