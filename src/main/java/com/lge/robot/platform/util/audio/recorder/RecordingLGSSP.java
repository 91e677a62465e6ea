/*
 * Captures audio from an AudioRecord on a worker thread, splits each 6144-sample block into
 * per-channel arrays through BufferParsing, and feeds four of those channels to the SSP engine in
 * LGSSPJNI. When the GetSSLResult query parses, the listener receives the engine output, the raw
 * channels and the result array. start() configures the static engine and starts the thread.
 * stop() clears mRunning, waits up to about one second for run() to release the recorder, then
 * stops and destroys the engine. A per-read RxJava timer on the main thread releases a stalled
 * recorder and reports error -2, and an optional dump mode writes every channel plus a text log to
 * files.
 */
package com.lge.robot.platform.util.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AutomaticGainControl;

import com.google.gson.Gson;
import com.lge.aip.engine.base.EngineControl;
import com.lge.aip.engine.ssp.AIAudioData;
import com.lge.aip.engine.ssp.LGSSPJNI;
import com.lge.aip.engine.ssp.SSPConfig;
import com.lge.aip.engine.ssp.SSPResult;
import com.lge.robot.platform.Log;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * getInstance() returns one eager instance, but the constructor is public, and every instance
 * shares the static engine and config fields below.
 */
public class RecordingLGSSP implements Runnable {

    private static final String TAG = RecordingLGSSP.class.getSimpleName();
    private static final String VERSION    = "VER.0.9.8.DEEPTHINQ.VER.1.1.2.2";
    private static final RecordingLGSSP ourInstance = new RecordingLGSSP();
    /**
     * Samples per channel in one block; run() multiplies this by the six interleaved channels, so
     * a block is 1024 * 6 = 6144 shorts.
     */
    private static final int LGIT_PREPRO_FRAMESIZE = 1024;

    /**
     * Created lazily by start() and destroyed and nulled by stop(), so setSSPMode() before start()
     * only records the mode without calling the engine.
     */
    private static LGSSPJNI sSSPJni         = null;
    /**
     * Built only while null and cleared by stop(), so changes to barge-in, sensitivity or time
     * delay reach the engine only at the first start() after a stop().
     */
    private static SSPConfig sConfig        = null;

    /**
     * Used both as the AudioRecord rate and as the minimum buffer size in bytes, so 48000 gives a
     * buffer of at least 48000 bytes.
     */
    int     mSampleRate     = 48000;
    int     mAudioSource    = MediaRecorder.AudioSource.UNPROCESSED;
    final int mChannelConfig = AudioFormat.CHANNEL_IN_STEREO;
    final int mAudioFormat   = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Sizes the byte copies of each channel: 1024 shorts * 2 bytes = 2048 bytes per channel per
     * block.
     */
    final int iChannel       = 2; //bytes per sample

    private RecordingLGSSPListener mListener = null;

    private Thread mThread;
    private boolean mRunning = false;
    private AutomaticGainControl automaticGainControl;

    /**
     * Grows by 6144 for each complete block, counting shorts across all six channels.
     */
    int     mTotalSamples   = 0;
    int     bufferLength    = 0;

    /**
     * Lets the block-size message be logged once per instance lifetime, not once per block.
     */
    boolean bPrint = true;

    private boolean isDump              = false;
    private String mDumpPath            = null;
    private String mFileName            = null;
    private File ftargetLocation        = null;
    private FileOutputStream fileOutputAll = null;
    private OutputStreamWriter fileOutput7Writer = null;

    ChannelBuffer channelBuffer;
    BufferParsing bufferParsing;
    /**
     * Volatile because the watchdog callback on the main thread nulls it while run() and stop()
     * read it from other threads.
     */
    volatile AudioRecord recorder;
    /**
     * Indices 0 to 5 receive the six channel arrays, 6 the engine output, and 7 backs the UTF-8
     * text log writer.
     */
    private FileOutputStream fileOutput[];


    RecordingLGSSPConstants mMode                    = RecordingLGSSPConstants.SSP_MODE_KEYWORD;
    /**
     * Set only by setSSPMode() in touch-to-talk mode while the engine exists, and read only when
     * start() builds a new SSPConfig.
     */
    private int mTimeDelay = 0;
    private float aecSensitivity = 0.2f;
    private boolean useBargein = false;

    /**
     * Reset to 0 on a switch to touch-to-talk or keyword mode, incremented after each processed
     * block, and written to the dump log.
     */
    private int frameCount = 0;

    /**
     * Watchdog for the current read; it is replaced on every loop pass.
     */
    private Disposable timer = null;
    private int maxArecordReadResponseTime = 1 * 1000; //milliseconds

    /**
     * Gson target for the JSON returned by the GetSSLResult control command; the dump log reads
     * result[0], result[1] and result[2], and the listener receives the whole array.
     */
    private class TseControlResult {
        String command;
        String param;
        int[] result;
        int size;

        @Override
        public String toString() {
            return "TseControlResult{" +
                    "command='" + command + '\'' +
                    ", param='" + param + '\'' +
                    ", result=" + Arrays.toString(result) +
                    ", size=" + size +
                    '}';
        }
    }


    public RecordingLGSSP() {
    }

    /**
     * Read when start() builds a config and on every block, where it decides whether byteLeft goes
     * to the engine as a second input.
     */
    public void setBargein(boolean useBargein) {
        this.useBargein = useBargein;
        Log.d(TAG, "Set to use Barge-in :" + useBargein);
    }

    /**
     * Passed as the last SSPConfig argument, so it only affects the next config that start()
     * builds.
     */
    public void setAecSensitivity(float aecSensitivity) {
        this.aecSensitivity = aecSensitivity;
        Log.d(TAG, "Set AecSensitivity :" + aecSensitivity);
    }

    public void setSSPMode(RecordingLGSSPConstants   mode){
        setSSPMode(mode, 0);
    }

    /**
     * Without an engine only mMode changes, and start() resets mMode to keyword anyway. Call this
     * after start() for another mode to reach the engine.
     */
    public void setSSPMode(RecordingLGSSPConstants   mode, int time_delay){
        mMode = mode;
        if (sSSPJni != null) {
            switch(mMode) {
                case SSP_MODE_RECOGNITION:
                    sSSPJni.control(new EngineControl("SetRecognitionMode", "", null));
                    Log.d(TAG, "setSSPMode(): PREPROC_MODE_RECOGNITION");
                    break;
                case SSP_MODE_TOUCH2TALK:
                    // The delay goes to the engine as a plain decimal string, so 30 becomes "30".
                    String jsonResult = String.valueOf(time_delay);
                    mTimeDelay = time_delay;
                    sSSPJni.control(new EngineControl("SetBeamformingMode", jsonResult, null));
                    Log.d(TAG, "setSSPMode(): PREPROC_MODE_TOUCH2TALK, SSP Timedelay = " + jsonResult );
                    frameCount = 0;
                    break;
                default:
                    frameCount = 0;
                    sSSPJni.control(new EngineControl("SetKeywordMode", "", null));
                    Log.d(TAG, "setSSPMode(): PREPROC_MODE_KEYWORD");
                    break;
            }
        }
    }

    public static RecordingLGSSP getInstance() {
        // Logs the version string on every call.
        Log.d(TAG, "RecordingLGSSP("+VERSION+")");
        return ourInstance;
    }

    /*  Set Recording SSP Callback Handler    */
    public void setListener(RecordingLGSSPListener listener) {
        mListener = listener;
        Log.d(TAG, "setListener()");
    }

    /* Set Dump mode */
    public void setDump(String dumpPath, String fileName, boolean isDump){

        this.isDump     = isDump;
        this.mDumpPath  = dumpPath;
        this.mFileName  = fileName;
        Log.d(TAG, "setDump(): " + dumpPath + fileName + "(" + isDump + ")");
    }


    /**
     * Returns 0 while no recorder exists, which equals AudioRecord.STATE_UNINITIALIZED.
     */
    public int getAudioState() {
        if(recorder!=null)
            return recorder.getState();
        else
            return 0;
    }
    /* Start Recording  */
    public void start() {

        // Guarded by mRunning, so a second call while capture runs does nothing.
        if(!mRunning) {

            // create new SSP JNI
            if(sSSPJni == null) {
                sSSPJni = new LGSSPJNI();
            }

            // A config that survives from an earlier start is reused as is; only stop() clears it.
            if(sConfig == null) {
                if (useBargein) {
                    sConfig = new SSPConfig(2, 1, mTimeDelay, aecSensitivity);
                    Log.d(TAG, "LGAI_SSP_MODE_ROBOT_BG");
                } else {
                    sConfig = new SSPConfig(1, 1, mTimeDelay, aecSensitivity);
                    Log.d(TAG, "LGAI_SSP_MODE_ROBOT");
                }

                sSSPJni.configure(sConfig);
            }

            // set SSP Mode
            mMode = RecordingLGSSPConstants.SSP_MODE_KEYWORD;
            // The mode is pushed to the configured engine before sSSPJni.start() and before the
            // capture thread exists.
            setSSPMode(mMode);
            // start SSP JNI
            sSSPJni.start();
            Log.d(TAG, "start(): ");
            // Set before the thread starts, so the first check of the run() loop sees true.
            mRunning = true;
            mThread = new Thread(this, "RecordingLGSSP");
            mThread.start();
        }
    }

    /* Stop Recording   */

    public void stop() {

        // Clearing mRunning first makes run() leave its loop at its next check and then release
        // the recorder.
        if(mRunning) {
            mRunning = false;
            int cnt      = 0;
            SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
            Log.d(TAG, "[" + sdfTime.format(System.currentTimeMillis()) + "]stop() ++");

            // Polls 50 times at 20 ms, about one second in all, for run() or the watchdog to null
            // the recorder. After that the engine is torn down whether or not the recorder is
            // gone.
            while(cnt < 50) {
               if(recorder != null){
                   Log.d(TAG, " LOOP : AUDIO RECORD UNRELEASED ");
                   try{
                       Thread.sleep(20);
                   }catch (InterruptedException e){
                       e.printStackTrace();
                   }
                   cnt++;
               } else {
                    break;
                }
            }


            if(sSSPJni != null) {
                try {
                    // Nulling the config forces the next start() to rebuild it from the current
                    // barge-in, delay and sensitivity values.
                    sConfig = null;
                    sSSPJni.stop();
                    sSSPJni.destroy();
                    sSSPJni = null;
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }


            sdfTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
            Log.d(TAG, "[" + sdfTime.format(System.currentTimeMillis()) + "]stop() --");

        }
        Log.d(TAG, "stop(): ");
    }

    /**
     * Cancels the pending timer but keeps the reference; it runs at the top of each loop pass and
     * inside the timer callback itself.
     */
    private void disposeTimer(){
        try {
            if (timer != null) {
                timer.dispose();
            }
        }catch (Exception e){};
    }
    /**
     * Same as disposeTimer() but also clears the reference, used once a read has finished.
     */
    private void stopTimer(){
        try {
            if (timer != null) {
                timer.dispose();
                timer = null;
            }
        }catch (Exception e){};
    }

    @Override
    public void run() {

        // one block of 6 interleaved channels
        bufferLength = LGIT_PREPRO_FRAMESIZE*6;
        short[] buffer100ms = new short[bufferLength];
        bufferParsing = new BufferParsing();
        channelBuffer = new ChannelBuffer();
        // The channel buffer is sized for the whole 6144-short block split into 6 channels.
        channelBuffer.createBuffer(bufferLength, 6);
        int bufferMinSize = bufferSize(mSampleRate, mChannelConfig, mAudioFormat);
        Log.d(TAG, "bufferMinSize : " + bufferMinSize);
        // bufferSize() already applies this floor. For example, a platform minimum of 7680 bytes
        // becomes 48000.
        if(bufferMinSize < mSampleRate){
            bufferMinSize = mSampleRate;
        }
        Log.d(TAG, "bufferMinSize : " + bufferMinSize);
        recorder  = new AudioRecord(mAudioSource, mSampleRate, mChannelConfig, mAudioFormat, bufferMinSize);

        Log.d(TAG, "AUDIO RECORD STATE = "+ Integer.toString(recorder.getState()) + " BUFFER SIZE = " + bufferMinSize);

        int cnt = 0;


        // Condition to check for initialization of AudioRecord
        while(cnt < 20){
            if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                Log.d(TAG, " LOOP : AUDIO RECORD STATE IS UNINITIALIZED ");
                try{
                    Thread.sleep(100);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }

            } else {
                break;
            }
            cnt++;
        }

        // Capture only runs on an initialized recorder; otherwise the else branch releases it and
        // reports its state through onError.
        if( recorder.getState() == AudioRecord.STATE_INITIALIZED) {
            recorder.startRecording();
            Log.d(TAG, "AUDIO RECORD STATE IS INITIALIZED - START RECORDING ");

            if (isDump && (mDumpPath != null) && (mFileName != null)) {

                ftargetLocation = new File(mDumpPath);
                if (!ftargetLocation.exists()) {
                    // A failed mkdirs turns dump mode off for the whole run, so none of the files
                    // below are opened.
                    if (!ftargetLocation.mkdirs()) {
                        Log.e(TAG, "make directory fail!");
                        isDump = false;
                    }
                }
            }


            if(isDump && (mDumpPath != null) && (mFileName != null)) {
                try {
                    // File names are the path and base name joined directly, so mDumpPath must end
                    // with a separator: "dir/" and "a" give "dir/a_LGSSP_RECA_All.pcm".
                    fileOutputAll = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_All.pcm");
                    fileOutput = new FileOutputStream[8];

                    fileOutput[0] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_REF.pcm");
                    fileOutput[1] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_IDC.pcm");
                    fileOutput[2] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_CH0.pcm");
                    fileOutput[3] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_CH1.pcm");
                    fileOutput[4] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_CH2.pcm");
                    fileOutput[5] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_CH3.pcm");
                    fileOutput[6] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_SSP.pcm");
                    fileOutput[7] = new FileOutputStream(mDumpPath + mFileName + "_LGSSP_RECA_TSE.log");
                    fileOutput7Writer = new OutputStreamWriter(fileOutput[7], "UTF-8");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            // index is the write offset into buffer100ms; reads add to it until a full block of
            // 6144 shorts has arrived.
            int index = 0;
            int numSamples  = 0;
            int nlogCount   = 0;
            while(mRunning) {
                disposeTimer();
                // The watchdog may already have released the recorder, so this pass uses one
                // snapshot of it.
                AudioRecord rec = recorder;
                if (rec == null) {
                    break;
                }
                // Release the recorder and report an error if read() does not return in time
                timer = Completable.timer(maxArecordReadResponseTime, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(() -> {
                    disposeTimer();
                    Log.d(TAG, "ARecord.read response timeout!!, it's been " + maxArecordReadResponseTime + " milliseconds");
                    if (recorder != null) {
                        SimpleDateFormat pcmOpenSemf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
                        Log.d(TAG, "[" + pcmOpenSemf.format(System.currentTimeMillis()) + "]ARecord.read release ++");
                        recorder.stop();
                        recorder.release();
                        recorder = null;
                        pcmOpenSemf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
                        Log.d(TAG, "[" + pcmOpenSemf.format(System.currentTimeMillis()) + "]ARecord.read release --");
                    }
                    if (mListener != null) {
                        mListener.onError(-2, "Restart Recording");
                    }
                });
                // A non-blocking read asks only for the space left in the block. With index at
                // 4096 it requests 2048 shorts and may return fewer, or 0.
                numSamples = rec.read(buffer100ms, index, (bufferLength - index), AudioRecord.READ_NON_BLOCKING);
                // A negative count is an error code; it is reported as -2, and the loop exits so
                // that the code after it releases the recorder.
                if (numSamples < 0) {
                    Log.d(TAG, "numSamples: (" + numSamples + ") buffer100ms.length :(" + bufferLength + ")" + index);
                    if (mListener != null) {
                        mListener.onError(-2, "Restart Recording");
                    }

                    stopTimer();
                    break;
                }
                try{
                    // Paces the non-blocking polling so an empty read does not spin the thread.
                    Thread.sleep(10);
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
                stopTimer();

                if (!mRunning) {
                    Log.d(TAG, "[1]Escape while statement");
                    break;
                }

                index += numSamples;
                // Runs only when the block is full; a partial block waits for further reads.
                if (bufferLength <= index) {
                    nlogCount++;
                    if(nlogCount == 20){
                        Log.d(TAG, "numSamples: (" + bufferLength + ") buffer100ms.length :(" + bufferLength + ")0");
                        nlogCount=0;
                    }

                    // a full block of new data is now available for parsing
                    mTotalSamples += bufferLength;
                    // parsingProcess returns the buffer to use next, or null, in which case the
                    // else branch below creates a fresh one and this block is dropped.
                    channelBuffer = bufferParsing.parsingProcess(buffer100ms, bufferLength, channelBuffer);
                    if (!mRunning) {
                        Log.d(TAG, "[2]Escape while statement");
                        break;
                    }


                    if(channelBuffer != null){

                        if (bPrint) {
                            Log.d(TAG, "READ SHORT BUFFER FROM RECORDER :: " + Integer.toString(bufferLength) + " // BUFFER LENGTH :: " + Integer.toString(bufferLength));
                            bPrint = false;
                        }

                        // Each channel holds 6144 / 6 = 1024 shorts, or 2048 bytes; byteAll keeps
                        // all 6144 shorts as 12288 bytes.
                        byte[] byteLeft         = new byte[(bufferLength/6)*iChannel];
                        byte[] byteRight        = new byte[(bufferLength/6)*iChannel];
                        byte[] byteRear         = new byte[(bufferLength/6)*iChannel];
                        byte[] byteFront        = new byte[(bufferLength/6)*iChannel];
                        byte[] byteFrontRight   = new byte[(bufferLength/6)*iChannel];
                        byte[] byteRearRight    = new byte[(bufferLength/6)*iChannel];
                        byte[] byteAll          = new byte[(bufferLength*iChannel)];

                        List<byte[]> audio_source_data= new ArrayList<>();

                        // Each short array is stored little-endian into its byte array. byteLeft
                        // takes PreProcessed, byteRight takes Indicator, and byteRear, byteFront,
                        // byteFrontRight and byteRearRight take Mic1 to Mic4.
                        ByteBuffer.wrap(byteLeft).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.PreProcessed);
                        ByteBuffer.wrap(byteRight).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.Indicator);
                        ByteBuffer.wrap(byteRear).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.Mic1);
                        ByteBuffer.wrap(byteFront).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.Mic2);
                        ByteBuffer.wrap(byteFrontRight).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.Mic3);
                        ByteBuffer.wrap(byteRearRight).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.Mic4);
                        ByteBuffer.wrap(byteAll).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(channelBuffer.AllB);


                        if (!mRunning) {
                            Log.d(TAG, "[3]Escape while statement");
                            break;
                        }

                        // Files 0 to 5 receive PreProcessed, Indicator and Mic1 to Mic4 in that
                        // order. Any write error is printed and the block still goes to the
                        // engine.
                        if (isDump) {
                            try {
                                if (fileOutputAll != null) {
                                    fileOutputAll.write(byteAll, 0, byteAll.length);
                                }
                                if (fileOutput[0] != null) {
                                    fileOutput[0].write(byteLeft, 0, byteLeft.length);
                                }
                                if (fileOutput[1] != null) {
                                    fileOutput[1].write(byteRight, 0, byteRight.length);
                                }
                                if (fileOutput[2] != null) {
                                    fileOutput[2].write(byteRear, 0, byteRear.length);
                                }
                                if (fileOutput[3] != null) {
                                    fileOutput[3].write(byteFront, 0, byteFront.length);
                                }
                                if (fileOutput[4] != null) {
                                    fileOutput[4].write(byteFrontRight, 0, byteFrontRight.length);
                                }
                                if (fileOutput[5] != null) {
                                    fileOutput[5].write(byteRearRight, 0, byteRearRight.length);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // SSP Processing
                        audio_source_data.add(byteRear);
                        audio_source_data.add(byteFrontRight);
                        audio_source_data.add(byteFront);
                        audio_source_data.add(byteRearRight);

                        if (!mRunning) {
                            Log.d(TAG, "[4]Escape while statement");
                            break;
                        }

                        AIAudioData audioData;
                        // With barge-in the PreProcessed channel, byteLeft, is passed as the
                        // second AIAudioData argument.
                        if (useBargein) {
                            audioData = new AIAudioData(audio_source_data, byteLeft);
                        } else {
                            audioData = new AIAudioData(audio_source_data);
                        }
                        if (!mRunning) {
                            Log.d(TAG, "[5]Escape while statement");
                            break;
                        }


                        if(sSSPJni != null) {
                            try {

                                SSPResult sspResult = new SSPResult();
                                // process() fills sspResult. The control query then returns a JSON
                                // string that Gson maps onto TseControlResult.
                                sSSPJni.process(audioData, sspResult);

                                String controlResultString = sSSPJni.control("{ \"command\": \"GetSSLResult\" }");
                                TseControlResult tseControlResult = new Gson().fromJson(controlResultString, TseControlResult.class);

                                // The log line reads result[0] to result[2], so a null or shorter
                                // result throws here. The inner catch skips the rest of this
                                // entry, and the frame is still delivered.
                                if (isDump && (mDumpPath != null) && (mFileName != null)) {
                                    try {
                                        if (fileOutput[6] != null) {
                                            fileOutput[6].write(sspResult.getBuffer(), 0, sspResult.getBuffer().length);
                                        }
                                        SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
                                        fileOutput7Writer.append(sdfTime.format(System.currentTimeMillis()) + ":");
                                        fileOutput7Writer.append("Mode( " + mMode+" ) | frameCount( "+ frameCount + " ) | tdoa ( " + tseControlResult.result[0] + ") | angle ( " + tseControlResult.result[1] + " ) | score ( " + tseControlResult.result[2] + " ) | "  + tseControlResult + "\n");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }

                                if (!mRunning) {
                                    Log.d(TAG, "[6]Escape while statement");
                                    break;
                                }


                                // The listener gets the engine output, then PreProcessed, then
                                // Mic1 to Mic4.
                                List<byte[]> frameData= new ArrayList<>();
                                frameData.add(sspResult.getBuffer());
                                frameData.add(byteLeft);
                                frameData.add(byteRear);
                                frameData.add(byteFront);
                                frameData.add(byteFrontRight);
                                frameData.add(byteRearRight);
                                frameCount++;
                                // A null parse result skips the callback for this block, though
                                // frameCount has already grown.
                                if(mListener != null && tseControlResult != null) {
                                    mListener.RecordAllFrame(frameData, tseControlResult.result);
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }



                    }else {
                        channelBuffer = new ChannelBuffer();
                        channelBuffer.createBuffer(bufferLength, 6);
                    }

                    // The block array is reused from the start. The early breaks above skip this
                    // reset, but they also leave the loop.
                    index = 0;
                }

            }
            // Releases the recorder after the loop unless the watchdog has already done so.
            if (recorder != null) {
                SimpleDateFormat sdfTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
                Log.d(TAG, "[" + sdfTime.format(System.currentTimeMillis()) + "]record release ++++");
                try {
                    recorder.stop();
                    recorder.release();
                    recorder = null;

                } catch (Exception e) {
                    e.printStackTrace();
                }

                sdfTime = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS", Locale.getDefault());
                Log.d(TAG, "[" + sdfTime.format(System.currentTimeMillis()) + "]record release ----");
            }

            // Closes the combined file, the log writer and every non-null stream, and nulls each
            // so a later run reopens them.
            if (isDump) {
                try {
                    if (fileOutputAll != null) {
                        fileOutputAll.close();
                    }

                    if(fileOutput7Writer != null){
                        fileOutput7Writer.close();
                        fileOutput7Writer = null;
                    }
                    for (int i = 0; i < 8; i++) {
                        if (fileOutput[i] != null) {
                            fileOutput[i].close();
                            fileOutput[i] = null;
                        }
                    }
                    fileOutput = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Releases the channel buffer that is current at loop exit, which may be a fresh one
            // from the null branch.
            channelBuffer.destroyBuffer();
        } else {
            Log.d(TAG, "AUDIO RECORD STATE IS UNINITIALIZED ");
            // The state is read before release so that onError can report it.
            int state = recorder.getState();
            recorder.release();
            recorder = null;

            if(mListener!= null){
                mListener.onError(state, "Check Audio Record State");
            }
        }
    }

    /**
     * Returns AudioRecord's minimum size in bytes, raised to at least sampleRate. A negative error
     * code from getMinBufferSize is also below the floor, so it becomes 48000 too.
     */
    private int bufferSize(int sampleRate, int channel, int format)
    {
        int Size = AudioRecord.getMinBufferSize(sampleRate, channel, format);
        Log.d(TAG, "Audio Buffer Size (Recommended) = "+ Integer.toString(Size));
        if(Size < sampleRate){
            Log.d(TAG, "Audio Buffer Size (at least 1sec) = "+ Integer.toString(sampleRate));
            Size = sampleRate;
        }
        return Size;
    }
}
