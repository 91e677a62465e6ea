/*
 * Runs speech recognition sessions through an LGRec recognizer on 16 kHz mono 16-bit PCM and
 * reports progress and results through AI_VRNLPEngineListener callbacks. setRecognizerIntent must
 * run first: it picks the server, builds the ASR, NLP and synthesis JSON option strings, hands
 * them to LGRec and stores the mode that start() checks. Audio comes either from the device
 * microphone in startListeningWithMIC, or from the caller through putAudio into an
 * ISTAudioController that startListening creates. Each session runs on a worker thread that polls
 * LGRec.AdvanceFile for integer events, feeds audio after event 1 and after partial results, and
 * turns the other events into listener callbacks until a final result, an error or a stop. The
 * volatile done and mRecvEvent fields are shared between caller and worker: cancel and
 * stopListening end the loop, and the worker's finally block closes the socket, releases the audio
 * source and resets mRecvEvent so another session can start.
 */
package com.lge.aip.engine.speech;

import android.content.Context;
import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.lge.aip.engine.base.IEngineConfig;
import com.lge.aip.engine.speech.recorder.ISTAudioController;
import com.lge.aip.engine.speech.recorder.ISTAudioRecorderBase;
import com.lge.aip.engine.speech.recorder.ISTOfflineAudioRecorder;
import com.lge.aip.engine.speech.util.MyDevice;
import com.lge.aip.engine.speech.util.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;

class LGRecEngine {
	public AI_VRNLPEngineListener mRecognizerListener;
	/**
	 * The one recognizer, created in the constructor; destroy releases it and sets it to null, and
	 * no method here creates another, so the engine cannot run sessions after destroy.
	 */
	public LGRec mLGR = null;
	public Context m_Context;
	private static final String TAG = "RecEngine";
	private static final String GRAMMAR = "GRAM";
	/**
	 * Factor for the microphone buffer: mSampleRate * mSubBuffer = 16000 * 15 = 240000 bytes,
	 * which holds 7.5 s of 16-bit mono audio.
	 */
	private int mSubBuffer = 15;
	/**
	 * Passed as 0 to the LGRec constructor; both worker threads later set it to 1, after LGRec
	 * already exists.
	 */
	private int mLanguage = 0;
	private Boolean mUsePartial = false;
	/**
	 * Set by cancel, and by stopListening before speech begins, on caller threads; the worker
	 * checks it at the top of each loop pass, and volatile makes the write visible there.
	 */
	private volatile Boolean done = false;

	/**
	 * Directory under external storage that is handed to the LGRec constructor.
	 */
	private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath()
			+ "/heschl/";
	private static final boolean IGNORE_NETWORK_STATUS = true;

	public static final int EVENT_START = 0;
	public static final int EVENT_END = 1;

	public static final int ERROR_NETWORK_TIMEOUT = 1;
	public static final int ERROR_NETWORK = 2;
	public static final int ERROR_AUDIO = 3;
	public static final int ERROR_SERVER = 4;
	public static final int ERROR_SPEECH_TIMEOUT = 6;
	public static final int ERROR_NO_RESULT = 7;
	/**
	 * Shares the value 7 with ERROR_NO_RESULT, so errorToString reports a cancel as "No Result".
	 */
	public static final int ERROR_CANCELED = ERROR_NO_RESULT;
	/**
	 * Becomes true once the offline audio controller has stopped and drained while speech was in
	 * progress; it is passed to PutAudio as the last-buffer flag and cleared by each
	 * startListening.
	 */
	private boolean fileEnd = false;

	public static final String VERSION = "0.2.3_HAE_AC_Test";

	public static final String LOGGING_SERVER_URL = "https://logging.example";

	public static final int STATUS_NONE = 0;
	public static final int STATUS_READY_FOR_SPEECH = 1;
	public static final int STATUS_BEGIN_OF_SPEECH = 2;
	public static final int STATUS_END_OF_SPEECH = 3;
	/**
	 * errorToString has no case for this code and returns null for it.
	 */
	public static final int ERROR_STOPPING = 8;

	/**
	 * Copied from the config by setRecognizerIntent; start() only launches a session for 0 or 1,
	 * so with the default -1 nothing starts until that call has run.
	 */
	protected int mAsrNlpMode = -1;

	/**
	 * Moves NONE, READY_FOR_SPEECH, BEGIN_OF_SPEECH, END_OF_SPEECH as worker events arrive;
	 * stopListening uses it to choose between sending EOF and cancelling, and the offline loop
	 * uses it to tell whether a drained controller means speech was ever heard.
	 */
	protected int mStatus = 0;

	/**
	 * EVENT_START while a worker session is running, EVENT_END otherwise; it starts at EVENT_END,
	 * both start methods return at once while it is EVENT_START, and each worker's finally block
	 * sets it back to EVENT_END.
	 */
	protected volatile int mRecvEvent = 1;

	private int mBufferSize;

	private int mSampleRate;

	private boolean mKeywordReject = false;

	private AudioRecord recorder;
	/**
	 * Microphone source owned by startListeningWithMIC's worker; it is released and nulled at end
	 * of speech or in the finally block, which also stops further reads.
	 */
	private ISTOfflineAudioRecorder recorderOffline;
	/**
	 * Created by startListening; putAudio fills it and the worker drains it, and once it is
	 * released and nulled at end of speech or session end, putAudio returns -1.
	 */
	private ISTAudioController audioController;
	private ByteArrayOutputStream baos;
	private DataOutputStream bufferToLog;
	/**
	 * cnt and totalBufferSize count putAudio calls and bytes pushed; they appear only in log
	 * lines.
	 */
	private int cnt;
	private int totalBufferSize;

	public LGRecEngine(Context context, AI_VRNLPEngineListener listener) {
		m_Context = context;
		mRecognizerListener = listener;

		MyDevice.saveDeviceInfo(context);

		// 800 bytes of 16-bit samples is 400 samples, which is 25 ms at the 16000 Hz rate set
		// next.
		mBufferSize = 800; // default buffer size
		mSampleRate = 16000;

		if (mLGR == null) {
			String roots = ROOT_PATH;
			MyLog.d(TAG, "Creating grammar TOP " + roots);
			mLGR = new LGRec(roots, mLanguage, context);
		}

	}

	/**
	 * Maps the ERROR_ constants to text; any code without a case, such as 5 or 8, gives null.
	 */
	public String errorToString(int i) {
		switch (i) {
		case ERROR_NETWORK_TIMEOUT:
			return "Network Timeout";
		case ERROR_NETWORK:
			return "Network Error";
		case ERROR_AUDIO:
			return "Audio Error";
		case ERROR_SERVER:
			return "Server Error";
		case ERROR_SPEECH_TIMEOUT:
			return "Speech Timeout";
		case ERROR_NO_RESULT:
			return "No Result";
		}
		return null;
	}

	/**
	 * Only raises the flag; the worker sees it after its current AdvanceFile call returns, leaves
	 * the loop and runs its finally cleanup without sending a result or an error.
	 */
	public void cancel() {
		done = true;
	}

	/**
	 * Exceptions while releasing the recognizer are logged and swallowed, so mLGR stays set if
	 * DestroyRecognizer throws.
	 */
	public void destroy() {

		try {
			if (mLGR != null) {
				mLGR.DestroyRecognizer();
				mLGR = null;
			}
		} catch (Exception e) {
			MyLog.d(TAG, "[destroy]Exception");
		}
	}

	/**
	 * Push path for caller-supplied audio; it only works while a startListening session owns
	 * audioController, and returns -1 before that session or after the controller has been
	 * released.
	 */
	public int putAudio(byte[] audioData, boolean audioEOF) {
		if (audioController == null) {
			return -1;
		}

		// A null chunk is only logged, while the EOF flag below is still honoured, so a caller can
		// end the stream by passing null with audioEOF true.
		if (audioData != null) {
			audioController.putBuffer(audioData);
			totalBufferSize = totalBufferSize + audioData.length;
			MyLog.d(TAG, "[putAudioBuffer][" + cnt + "]putAudioBuffer(" + audioData.length + "):"
					+ totalBufferSize);
			cnt++;
		} else {
			MyLog.d(TAG, "[putAudioBuffer][" + cnt + "]buffer is null!!");
		}

		if (audioEOF == true) {
			MyLog.d(TAG, "[putAudioBuffer][" + cnt + "]isLast is true");
			// Stopping the controller is how end of input reaches the worker: once its buffers are
			// empty and its state is STOPPED, the loop either reports no result or marks fileEnd.
			audioController.stop();
		}
		return 0;
	}

	/**
	 * After speech has begun, it asks the server to finish via sendEOF so a final result can still
	 * arrive; before that, it cancels the session the same way cancel does.
	 */
	public void stopListening() {
		try {
			if (mLGR != null) {
				if (mStatus >= STATUS_BEGIN_OF_SPEECH) {
					mLGR.sendEOF();
				} else {
					done = true;
				}
			}
		} catch (Exception e) {
			MyLog.d(TAG, "[stopListening] Exception");
		}
	}

	/**
	 * Reads the volatile event flag, so it is true from the moment a start method claims the
	 * session until the worker's finally block ends it.
	 */
	public boolean isRecognitionRunning() {
		if (mRecvEvent == EVENT_START) {
			return true;
		} else {
			return false;
		}
	}

	public int getRecvEvent() {
		return mRecvEvent;
	}

	/**
	 * If a caller sets a value other than EVENT_START, the worker leaves at its next loop check;
	 * if the change lands during AdvanceFile, the worker calls Stop unless that event is a final
	 * result.
	 */
	public void setRecvEvent(int event) {
		mRecvEvent = event;
	}

	public String getServerIP() {
		if (mLGR != null) {
			return mLGR.getServerIP();
		}
		// Returns null once destroy has cleared the recognizer.
		return null;
	}

	public void setServerIP(String ipPort) {
		MyLog.d(TAG, "[setServerIP]" + ipPort);
		mLGR.setServerIP(ipPort);
	}

	/**
	 * Must run before start(): it stores the ASR/NLP mode and keyword-reject flag used later, and
	 * pushes all options to LGRec in one setRecognizerOption call.
	 */
	public void setRecognizerIntent(AI_VRNLPEngineConfig config, NlpConfig nlpconfig) {
		mAsrNlpMode = config.m_asrNlpMode;
		mKeywordReject = config.m_bKeywordReject;

		Bundle bundle = new Bundle();

		JSONObject opt = new JSONObject();

		// An explicit server is used only when both IP and port are non-empty, joined as
		// "ip:port"; otherwise the language picks a default.
		if (config.m_ServerIp != null && !TextUtils.isEmpty(config.m_ServerIp)
				&& config.m_ServerPort != null && !TextUtils.isEmpty(config.m_ServerPort)) {
			String ipPort = config.m_ServerIp + ":" + config.m_ServerPort;
			mLGR.setServerIP(ipPort);
		} else {
			// Only languages 0 to 3 have a built-in server; any other value leaves LGRec's server
			// address as it was and puts no engine key at this point.
			if (config.m_Language == 0) // Korean
			{
				mLGR.setServerIP("asr-ko.example:9992");
				// buildAsrConfig later puts config.m_szEngineType under the same "engine" key, and
				// that value replaces the one chosen here.
				opt.put("engine", "lgasr");
			} else if (config.m_Language == 1) // English (US)
			{
				mLGR.setServerIP("asr-en.example:9991");
				opt.put("engine", "lgasr");

			} else if (config.m_Language == 2) { // Chinese
				mLGR.setServerIP("asr-zh.example:9989");
				opt.put("engine", "google");
			} else if (config.m_Language == 3) { // Japanese
				mLGR.setServerIP("asr-ja.example:9990");
				opt.put("engine", "google");
			}
		}
		mLGR.setEncryptionKey(config.m_encKey);
		// The same language code goes both into the LOCALE extra and into the ASR JSON as
		// "language".
		String lang = AsrUtils.getLanguageCode(config.m_Language);
		bundle.putString("com.lge.speech.extra.LOCALE", lang);
		opt.put("language", lang);

		bundle.putString("com.lge.speech.extra.RECOGNITION_MODE",
				config.m_szAsrRecognitionMode);

		// This string is what the worker compares against "partialRecognition" to decide whether
		// partial results reach onResults.
		if (config.m_bCompletedMode == true) {
			bundle.putString("com.lge.speech.extra.RESPONSE_MODE",
					"completeRecognition");
		} else // false
		{
			bundle.putString("com.lge.speech.extra.RESPONSE_MODE",
					"partialRecognition");
		}

		bundle.putString("com.lge.speech.extra.APP_NAME", config.m_szAsrAppName);
		bundle.putString("com.lge.speech.extra.CUSTOM_KEY", config.m_szAsrCustomKey);
		bundle.putString("com.lge.speech.extra.MODEL_NAME", config.mModelName);

		bundle.putString("com.lge.speech.extra.ASR_CONFIG_DATA", buildAsrConfig(config, opt));
		// NLP configuration is sent only for modes 0, 2 and 3; a non-null nlpconfig takes
		// precedence over the one built from config.
		if (config.m_asrNlpMode == 0
				|| config.m_asrNlpMode == 2
				|| config.m_asrNlpMode == 3) {
			if (nlpconfig != null) {
				bundle.putString("com.lge.speech.extra.NLP_CONFIG_DATA",
						NLPEngine.buildReferenceNlpConfig(nlpconfig));
			} else {
				bundle.putString("com.lge.speech.extra.NLP_CONFIG_DATA",
						NLPEngine.buildNlpConfig(config).toString());
			}
		}
		bundle.putString("com.lge.speech.extra.SYN_CONFIG_DATA", buildSynConfig());

		// USER_DATA, MAX_PAUSE_MSEC and ADJ_GAIN are never put into this bundle, so LGRec receives
		// null for the user data and Bundle's default of 0 for the pause and gain.
		mLGR.setRecognizerOption(bundle.getString("com.lge.speech.extra.LOCALE"),
				bundle.getString("com.lge.speech.extra.RECOGNITION_MODE"),
				bundle.getString("com.lge.speech.extra.RESPONSE_MODE"),
				bundle.getString("com.lge.speech.extra.APP_NAME"),
				bundle.getString("com.lge.speech.extra.CUSTOM_KEY"),
				bundle.getString("com.lge.speech.extra.USER_DATA"),
				bundle.getInt("com.lge.speech.extra.MAX_PAUSE_MSEC"),
				bundle.getInt("com.lge.speech.extra.ADJ_GAIN"),
				bundle.getString("com.lge.speech.extra.SIMILARITY_THRESHOLD"),
				bundle.getString("com.lge.speech.extra.MODEL_NAME"),
				bundle.getString("com.lge.speech.extra.ASR_CONFIG_DATA"),
				bundle.getString("com.lge.speech.extra.NLP_CONFIG_DATA"),
				bundle.getString("com.lge.speech.extra.SYN_CONFIG_DATA"));
	}

	/**
	 * Adds the ASR options to the JSON object that already holds language and possibly engine, and
	 * returns it as text; "partial" is the inverse of completed mode, and "rate" is fixed at 16000
	 * to match mSampleRate.
	 */
	private String buildAsrConfig(AI_VRNLPEngineConfig config, JSONObject opt) {
		opt.put("codec", "pcm");
		opt.put("epd", "server");
		if (config.m_bCompletedMode == true) {
			opt.put("partial", false);
		} else // false
		{
			opt.put("partial", true);
		}
		opt.put("rate", 16000);
		opt.put("engine", config.m_szEngineType);
		opt.put("epd_skip_bytes", config.m_nEpdSkipBytes);
		opt.put("keyword_reject", config.m_bKeywordReject);
		opt.put("pcm_dump", config.m_bDumpAudio);
		opt.put("need_kwd_result", config.m_bNeedKwdResult);
		if (config.mTriggerWord != null) {
			opt.put("triggerWord", config.mTriggerWord);
		}
		opt.put("channels", channels_count(config));
		return opt.toString();
	}

	/**
	 * Counts the entries equal to 1 in mChannelEnable, with null meaning one channel; for example
	 * {1, 0, 1} gives 2, and an empty array gives 0.
	 */
	private int channels_count(AI_VRNLPEngineConfig config) {
		if (config.mChannelEnable == null) {
			return 1;
		} else {
			int count = 0;
			for (int i = 0; i < config.mChannelEnable.length; i++) {
				if (config.mChannelEnable[i] == 1) {
					count++;
				}
			}
			return count;
		}
	}

	/**
	 * Returns the same two-key JSON text whatever the config holds.
	 */
	private String buildSynConfig() {
		JSONObject opt = new JSONObject();

		opt.put("text", "asr result");
		opt.put("url", "http://xxx");
		return opt.toString();
	}

	public Intent getRecognizerIntent() {
		return mLGR.getRecognizerOption();
	}

	/**
	 * Builds one string from every result LGRec holds and then trims markers from it; for example
	 * "1. 1. hello::tag" comes back as "hello".
	 */
	public String getResult(LGRec _lgr, int _event) {
		int i = 0;
		int num_of_rec = _lgr.GetNumberOfResults();
		String nbest_result[] = new String[4]; // n-best results
		// Matches bracketed numbers such as "[12]", which are stripped from each entry stored in
		// nbest_result.
		Pattern p = Pattern.compile("\\[\\d+\\]");
		java.util.regex.Matcher matcher = null;
		nbest_result[0] = "####";
		nbest_result[1] = "####";
		nbest_result[2] = "####";
		nbest_result[3] = "####";
		StringBuffer recogBuffer = new StringBuffer();

		// With no results the text is "Error: " plus the event name, and the "Error:" strip below
		// leaves a leading space before that name.
		if (num_of_rec == 0) {
			(recogBuffer).append("Error: ");
			(recogBuffer).append(LGRec.eventToString(_event));
		} else {
			for (i = 0; i < num_of_rec; i++) {
				(recogBuffer).append(_lgr.GetResult(i));
				matcher = p.matcher(mLGR.GetResult(i));
				nbest_result[i] = matcher.replaceAll("").trim();

			}// for

			// for debugging
			String noti = "recognition results: " + nbest_result[0] + "$" + nbest_result[1] + "$"
					+ nbest_result[2] + "$" + nbest_result[3];

		}
		String result = (recogBuffer).toString();
		// Any result containing "Error" has each "Error:" removed, including text the recognizer
		// returned.
		if (result.contains("Error")) {
			result = result.replace("Error:", "");
		}
		result = result.replace("1. 1. ", "");
		// Only the part before the first "::" is kept; a result of "::x" becomes an empty string.
		String[] annotated = result.split("::");
		result = annotated[0];
		result = result.replace("REJECTED\n", "");
		return result;
	}

	/**
	 * Returns the first result's confidence, or -1 when LGRec has no results.
	 */
	public int getConf(LGRec _lgr) {
		int i = 0;
		int num_of_rec = _lgr.GetNumberOfResults();
		int conf[] = new int[num_of_rec];
		if (num_of_rec == 0) {
			return -1;
		} else {
			for (i = 0; i < num_of_rec; i++) {
				conf[i] = _lgr.GetConf(i);
			}// for
			return conf[0];
		}
	}

	public double getPitch(LGRec _lgr) {
		return _lgr.GetPitch();
	}

	public String getGender(LGRec _lgr) {
		return _lgr.GetGender();
	}

	/**
	 * Synchronized with startListening, so two concurrent start calls cannot both pass the
	 * EVENT_START check.
	 */
	public synchronized void startListeningWithMIC() {
		if (mRecvEvent == EVENT_START) {
			return;
		}
		// Claiming the session before the thread starts makes a second call return immediately,
		// even before the worker has done anything.
		mRecvEvent = EVENT_START;
		done = false;

		new Thread(new Runnable() {

			public void run() {
				try {
					mStatus = STATUS_NONE;

					baos = new ByteArrayOutputStream();
					bufferToLog = new DataOutputStream(baos);
					cnt = 0;
					try {
						mLanguage = 1;
						byte bytepool[] = new byte[mBufferSize];
						byte bytepool_adjgain[] = new byte[mBufferSize];

						// 16 kHz mono 16-bit voice-recognition input, with the 240000-byte buffer
						// derived from mSubBuffer.
						recorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_RECOGNITION, mSampleRate,
								AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
								mSampleRate * mSubBuffer);

						MyLog.d(TAG, "MSG_SHOW_LISTENING");

						recorder.startRecording();
						// If recording did not start, the worker returns from inside the inner
						// try, so the finally block still closes the socket and resets mRecvEvent.
						if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
							MyLog.e(TAG, "Cannot startRecording!!");

							if (mRecognizerListener == null) {
								MyLog.w(TAG, "mRecognizerListener is null");
								return;
							}
							mRecognizerListener.onError(ERROR_AUDIO, errorToString(ERROR_AUDIO));
							return;
						}
						if (mRecognizerListener != null) {
							mRecognizerListener.onReadyForSpeech();
						}
						mStatus = STATUS_READY_FOR_SPEECH;

						mRecvEvent = EVENT_START;

						// The session is set up in this order before any audio is sent:
						// initialize, contacts, additional data, grammar, start, then user data.
						mLGR.Initialize();
						mLGR.setContactData(m_Context);
						mLGR.setAdditionalData();
						mLGR.SetGrammar(GRAMMAR);

						mLGR.Start();
						mLGR.SendUserData();

						MyLog.d(TAG, "mRecvEvent:" + mRecvEvent);

						// Each pass handles one AdvanceFile event; only events that break out of
						// the switch fall through to reading one microphone chunk and sending it.
						while (!done && (mRecvEvent == EVENT_START)) {
							if (!isNetworkStat(m_Context)) {
								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_NETWORK, errorToString(ERROR_NETWORK));
								}
								return;
							}
							int intevent = mLGR.AdvanceFile();

							// no event yet
							if (intevent == 9)
								continue;

							// Covers an external setRecvEvent call made while AdvanceFile was
							// running; a final result is still delivered in that case.
							if ((mRecvEvent != EVENT_START) && (intevent != 11)) {
								mLGR.Stop();
								return;
							}

							switch (intevent) {
							case 1:
								// feed audio below
								break;

							case 2: // start of voicing
								MyLog.d(TAG, "EVENT_START_OF_VOICING!!!");
								if (mRecognizerListener != null) {
									mRecognizerListener.onBeginningOfSpeech();
								}
								mStatus = STATUS_BEGIN_OF_SPEECH;
								continue;

							case 3:
							case 20:
								continue;

							case 4: // end of voicing
								MyLog.d(TAG, "EVENT_END_OF_VOICING!!!");
								if (mRecognizerListener != null) {
									mRecognizerListener.onEndOfSpeech();
								}
								mStatus = STATUS_END_OF_SPEECH;

								// Releasing the microphone here leaves recorder null, so later
								// passes send no audio and only poll for the result.
								if (recorder != null) {
									recorder.stop();
									recorder.release();
									recorder = null;
								}
								continue;

							case 7: // initial timeout
								MyLog.d(TAG, "\n\n\nEVENT_INITTIMEOUT...\n\n");
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_SPEECH_TIMEOUT, errorToString(ERROR_SPEECH_TIMEOUT));
								}
								return;

							case 10: // partial result
								MyLog.d(TAG, "EVENT_RECOGNITION_PARTIAL_RESULT!!!");
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);
									if (mLGR.getResponseMode().equals("partialRecognition")) {
										Bundle bundle = new Bundle();
										bundle.putString("resultString", result);
										bundle.putInt("recognitionMode", 0);
										bundle.putBoolean("final", false);
										if (mRecognizerListener != null) {
											mRecognizerListener.onResults(bundle);
										}
									}
								} // if(mRecvEvent == EVENT_START)
								break;

							case 11: // final result
								MyLog.d(TAG, "EVENT_RECOGNITION_RESULT!!!");
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);
									int confidenceScore = getConf(mLGR);
									double pitchdbl = getPitch(mLGR);
									String sassGender = getGender(mLGR);

									Bundle bundle = new Bundle();
									bundle.putString("resultString", result);
									bundle.putInt("confidenceScoreInteger", confidenceScore);
									bundle.putDouble("pitchDouble", pitchdbl);
									bundle.putString("genderString", sassGender);
									bundle.putInt("recognitionMode", 0);
									bundle.putBoolean("final", true);
									if (mRecognizerListener != null) {
										mRecognizerListener.onResults(bundle);
									}
									mStatus = STATUS_NONE;
								}
								// The worker ends after a final result even when mRecvEvent had
								// changed and no callback was made.
								return;

							case 98: // connection closed by timeout
								MyLog.d(TAG, "\n\n\nEVENT_CONNECTION_CLOSED_BY_TIMEOUT...\n\n");
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_NETWORK_TIMEOUT, errorToString(ERROR_NETWORK_TIMEOUT));
								}
								return;

							case 99: // connection closed by auth
								MyLog.d(TAG, "\n\n\nEVENT_CONNECTION_CLOSED_BY_AUTH...\n\n");
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_SERVER, errorToString(ERROR_SERVER));
								}
								return;

							// Any event without a case ends the session; getResult is called but
							// its text is not sent to the listener.
							default:
								MyLog.d(TAG, "default = " + intevent);
								getResult(mLGR, intevent);
								return;
							}

							if (recorder != null) {
								// Reads up to mBufferSize bytes, which is 400 samples or 25 ms per
								// pass.
								int deviceReadSize = recorder.read(bytepool, 0, mBufferSize);

								// recog Level
								int b_sum = 0;
								int sample_s = 0;
								// Each pair of bytes is decoded as a little-endian signed 16-bit
								// sample.
								for (int i = 0; i < deviceReadSize / 2; i++) {
									ByteBuffer temp = ByteBuffer.allocate(2);
									temp.order(ByteOrder.LITTLE_ENDIAN);
									temp.put(bytepool[2 * i]);
									temp.put(bytepool[2 * i + 1]);
									sample_s = temp.getShort(0);

									// Gain is applied with saturation: for a gain of 2, samples
									// above 16383 become 32767, samples at or below -16384 become
									// -32768, and 1000 becomes 2000.
									if (mLGR.mADJGain > 1) {
										ByteBuffer temp2 = ByteBuffer.allocate(2);
										if (sample_s > Short.MAX_VALUE / mLGR.mADJGain)
											sample_s = Short.MAX_VALUE;
										else if (sample_s <= Short.MIN_VALUE / mLGR.mADJGain)
											sample_s = Short.MIN_VALUE;
										else
											sample_s = (short) (sample_s * mLGR.mADJGain);

										// ByteBuffer writes big-endian by default, so byte 1 is
										// the low byte; writing it first keeps the gained buffer
										// little-endian like the input.
										temp2.putShort((short) sample_s);
										bytepool_adjgain[2 * i] = temp2.get(1);
										bytepool_adjgain[2 * i + 1] = temp2.get(0);
									}

									// The level uses the magnitude of the sample, taken after any
									// gain has been applied.
									if (sample_s < 0) {
										sample_s = -sample_s;
									}
									b_sum += sample_s;
								}

								int b_size = (deviceReadSize / 2);
								// Mean absolute amplitude divided by 25 and capped at 100: an
								// average of 1000 gives 40, and 3000 gives 120, which is capped to
								// 100.
								int avg = b_sum / b_size;

								avg = avg / 25;
								if (avg > 100) {
									avg = 100;
								}

								if (mRecognizerListener != null) {
									mRecognizerListener.onRmsChanged(avg);
									// When gain is above 1, the listener and the recognizer both
									// get the gained copy, not the raw read.
									if (mLGR.mADJGain > 1) {
										mRecognizerListener.onBufferReceived(bytepool_adjgain);
									} else {
										mRecognizerListener.onBufferReceived(bytepool);
									}
								}
								try {
									if (mLGR.mADJGain > 1) {
										mLGR.PutAudio(bytepool_adjgain, 0, deviceReadSize, false);
									} else {
										mLGR.PutAudio(bytepool, 0, deviceReadSize, false);
									}
								} catch (Exception e) {
									// A failed send stops the recognizer and reports an audio
									// error; the finally block still runs.
									MyLog.w(TAG, "ListeningWithMic thread:" + e.getMessage());
									mLGR.Stop();
									if (mRecognizerListener != null) {
										mRecognizerListener.onError(ERROR_AUDIO, errorToString(ERROR_AUDIO));
									}
									return;
								}
							}
						}
					} finally {
						try {
							MyLog.d(TAG,
									"RecEngine, finally, call recorder.stop(), recorder.release(), recorder= null, recorder:"
											+ recorder);
							// The finally block runs on every exit from the loop: normal return,
							// break, cancel or exception.
							mLGR.onSocketClose();
							if (recorder != null) {
								recorder.stop();
								recorder.release();
								recorder = null;
							}
						} catch (Exception e) {

							MyLog.d(TAG, "in Finally, recorder stop, release fail!!!");
						}
						// Resetting this last is what allows the next start call to launch a new
						// session.
						mRecvEvent = EVENT_END;
					} // finally
				} catch (Exception e2) {
					MyLog.w(TAG, "ListeningWithMic thread 2:" + e2.getMessage());
					if (mRecognizerListener != null) {
						mRecognizerListener.onError(ERROR_SERVER, errorToString(ERROR_SERVER));
					}
				}

			}
		}).start();

	}

	/**
	 * Reached only through start() for modes 0 and 1; it consumes audio that the caller supplies
	 * through putAudio.
	 */
	private synchronized void startListening() {
		mStatus = STATUS_NONE;
		// cnt and totalBufferSize restart the counts that putAudio logs for this session.
		cnt = 0;
		totalBufferSize = 0;
		if (mRecvEvent == EVENT_START) {
			return;
		}

		// The controller exists and is started on the caller's thread before the worker runs, so
		// putAudio can accept audio right after start() returns.
		audioController = new ISTAudioController(mSampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		MyLog.d(TAG, "audioController create....");
		audioController.start();
		mRecvEvent = EVENT_START;
		done = false;

		// Unlike the microphone path, ready-for-speech is signalled on the caller's thread before
		// the recognizer connects.
		if (mRecognizerListener != null) {
			mRecognizerListener.onReadyForSpeech();
		}
		mStatus = STATUS_READY_FOR_SPEECH;

		fileEnd = false;

		new Thread(new Runnable() {

			public void run() {
				try {
					MyLog.i(TAG, "startListening...");
					try {
						mLanguage = 1;
						byte bytepool[] = new byte[mBufferSize];
						byte bytepool_adjgain[] = new byte[mBufferSize];

						mLGR.Initialize();
						mLGR.setContactData(m_Context);

						mLGR.setAdditionalData();
						mLGR.SetGrammar(GRAMMAR);

						mLGR.Start();
						mLGR.SendUserData();
						MyLog.d(TAG, "MSG_SHOW_LISTENING");

						mRecvEvent = EVENT_START;
						MyLog.d(TAG, "mRecvEvent:" + mRecvEvent);

						// done is cleared before this thread starts, so a cancel call made during
						// setup is kept.

						while (!done && (mRecvEvent == EVENT_START)) {
							if (!isNetworkStat(m_Context)) {
								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_NETWORK, errorToString(ERROR_NETWORK));
								}
								// Here a network failure leaves the loop with break, so the
								// finally cleanup runs just as it does for a return.
								break;
							}
							int intevent = mLGR.AdvanceFile();

							// no event yet
							if (intevent == 9) {
								continue;
							}

							if ((mRecvEvent != EVENT_START) && (intevent != 11)) {
								mLGR.Stop();
								break;
							}

							// short pause unless keyword rejection is enabled
							if (mKeywordReject == false) {
								try {
									Thread.sleep(10);
								} catch (InterruptedException e) {
									Log.w(TAG, "startListening: InterruptedException", e);
								}
							}

							switch (intevent) {
							case 1:
								// feed audio below
								break;

							case 2: // start of voicing
								if (mRecognizerListener != null) {
									mRecognizerListener.onBeginningOfSpeech();
								}
								mStatus = STATUS_BEGIN_OF_SPEECH;
								continue;

							case 3:
								continue;

							// After end of voicing the controller is released and the recognizer
							// stopped, but the loop keeps polling so the final result can still
							// arrive.
							case 4:
							case 6: // end of voicing
								if (mRecognizerListener != null) {
									mRecognizerListener.onEndOfSpeech();
								}
								mStatus = STATUS_END_OF_SPEECH;

								if (audioController != null) {
									MyLog.d(TAG, "audioController released...");
									audioController.stop();
									audioController.release();
									audioController = null;
								}
								mLGR.Stop();
								continue;

							case 7:
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_SPEECH_TIMEOUT, errorToString(ERROR_SPEECH_TIMEOUT));
								}
								return;

							case 10: // partial result
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);
									if (mLGR.getResponseMode().equals("partialRecognition")) {
										Bundle bundle = new Bundle();
										bundle.putString("resultString", result);
										bundle.putInt("recognitionMode", 0);
										bundle.putBoolean("final", false);
										if (mRecognizerListener != null) {
											mRecognizerListener.onResults(bundle);
										}
									}
									SystemClock.sleep(10);
								}
								break;

							case 11: // final result
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);
									int confidenceScore = getConf(mLGR);

									Bundle bundle = new Bundle();
									bundle.putString("resultString", result);
									bundle.putInt("confidenceScoreInteger", confidenceScore);

									bundle.putInt("recognitionMode", 0);

									bundle.putBoolean("final", true);
									MyLog.d(TAG, "### result ### = " + result);

									// results starting with "$" carry server-side error codes
									if (result.startsWith("$")) {
										// Each recognised "$" prefix is turned into the matching
										// LGASRErrors code and sent through onError instead of
										// onResults.
										if (result.startsWith("$NO_AUDIO_RECVED$"))
										{
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_NO_AUDIO_RECVED;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription());
											}
										}

										else if (result.startsWith("$NOT_ENOUGH_AUDIO$")) {
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_NOT_ENOUGH_AUDIO;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription());
											}
										} else if (result.startsWith("$SPEEX_DECODE_ERROR$")) {
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_SPEEX_DECODE_ERROR;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription()
														+ ", Detail:Miss matched codec configuration with STT Server. Turn on speex encoding.");
											}
										} else if (result.startsWith("$MSG_HEADER_PARSE$")) {
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_INVALID_PARAMETER;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription()
														+ ", Detail:message header parsing failed.");
											}
										}

										else if (result.startsWith("$SERVER_ERROR_RECOGNITION_TIMEOUT$")) {
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_RECOGNITION_TIMEOUT;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription());
											}
										} else if (result.startsWith("$NO_RESULT") || result.startsWith("$EMPTY_RESULT")) {
											LGASRErrors.eLGASRError code = LGASRErrors.eLGASRError.SERVER_ERROR_EMPTY_RESULT;
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(code.getErrorCode(), code.getErrorDescription());
											}
										} else {
											// A "$" prefix that matches none of the cases above is
											// delivered as a normal result.
											if (mRecognizerListener != null) {
												mRecognizerListener.onResults(bundle);
											}
										}
									} else {
										if (mRecognizerListener != null) {
											mRecognizerListener.onResults(bundle);
										}
									}
									mStatus = STATUS_NONE;
								}
								// The worker ends after a final result whether it produced a
								// result, an error or no callback.
								return;

							// These events back off for 100 ms and poll again without sending
							// audio.
							case 16:
							case 20:
								SystemClock.sleep(100);
								continue;

							case 17: // ASR-only result
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);

									Bundle bundle = new Bundle();
									bundle.putString("resultString", result);
									bundle.putInt("recognitionMode", 0);
									bundle.putBoolean("final", false);

									if (mRecognizerListener != null) {
										// ASR-only and keyword results are intermediate: they go
										// to their own callbacks and the loop continues.
										mRecognizerListener.onAsrResults(bundle);
									}
									SystemClock.sleep(10);
								} // if(mRecvEvent == EVENT_START)
								continue;

							case 18: // keyword result
								if (mRecvEvent == EVENT_START) {
									String result = getResult(mLGR, intevent);

									Bundle bundle = new Bundle();
									bundle.putString("resultString", result);
									bundle.putInt("recognitionMode", 0);
									bundle.putBoolean("final", false);

									if (mRecognizerListener != null) {
										mRecognizerListener.onKeywordResults(bundle);
									}
									SystemClock.sleep(10);
								} // if(mRecvEvent == EVENT_START)
								continue;

							case 98:
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_NETWORK_TIMEOUT, errorToString(ERROR_NETWORK_TIMEOUT));
								}
								return;

							case 99:
								mLGR.Stop();

								if (mRecognizerListener != null) {
									mRecognizerListener.onError(ERROR_SERVER, errorToString(ERROR_SERVER));
								}
								return;

							default:
								MyLog.d(TAG, "default = " + intevent);
								getResult(mLGR, intevent);
								return;
							}

							byte[] buffer = null;
							// Audio is pulled only while the controller exists and end of speech
							// has not been seen.
							if (audioController != null && mStatus != STATUS_END_OF_SPEECH) {
								buffer = audioController.getBuffer(false);
								if (buffer == null) {
									// Empty and stopped means the caller's input is exhausted;
									// fileEnd keeps this branch from running a second time.
									if (audioController.getRecorderState() == ISTAudioRecorderBase.RecorderState.STOPPED
											&& fileEnd == false) {
										// If the stream ends before speech began, ERROR_NO_RESULT
										// is reported and this break leaves the while loop, not
										// the switch.
										if (mStatus != STATUS_BEGIN_OF_SPEECH) {
											if (mRecognizerListener != null) {
												mRecognizerListener.onError(ERROR_NO_RESULT, errorToString(ERROR_NO_RESULT));
											}
											break;
										} else {
											// During speech, the end of input is passed to LGRec
											// together with the controller's buffer count instead
											// of ending the session.
											int b_buffer_total_size = audioController.getBufferCount();
											MyLog.d(TAG, "putAudioBuffer Total Size:" + b_buffer_total_size);

											fileEnd = true;
											MyLog.d(TAG, "b_buffer is null... state : " + audioController.getRecorderState());
											mLGR.setOfflineFileInfor(true, b_buffer_total_size);
										}
									}
								}

								if (buffer != null) {
									int b_sum = 0;
									int sample_s = 0;
									for (int i = 0; i < buffer.length / 2; i++) {
										ByteBuffer temp = ByteBuffer.allocate(2);
										temp.order(ByteOrder.LITTLE_ENDIAN);
										temp.put(buffer[2 * i]);
										temp.put(buffer[2 * i + 1]);
										sample_s = temp.getShort(0);

										if (sample_s < 0) {
											sample_s = -sample_s;
										}
										b_sum += sample_s;
									}

									// Same level formula as the microphone path: mean absolute
									// amplitude / 25, capped at 100.
									int b_size = buffer.length / 2;
									int avg = b_sum / b_size;

									avg = avg / 25;
									if (avg > 100) {
										avg = 100;
									}

									if (mRecognizerListener != null) {
										mRecognizerListener.onRmsChanged(avg);
									}
								}
								try {
									if (buffer == null) {
										MyLog.d(TAG, "b_buffer is null!!");
										// With nothing to send, the loop goes straight back to
										// polling for the next event.
										continue;
									}
									// fileEnd tells the recognizer whether this chunk is the last
									// one.
									mLGR.PutAudio(buffer, 0, buffer.length, fileEnd);
								} catch (Exception e) {

									MyLog.w(TAG, "Listening thread:" + e.getMessage());
									mLGR.Stop();
									if (mRecognizerListener != null) {
										mRecognizerListener.onError(ERROR_AUDIO, errorToString(ERROR_AUDIO));
									}
									return;

								}
							}
						}

					} finally {
						try {
							mLGR.onSocketClose();
							if (audioController != null) {
								MyLog.d(TAG, "audioController released...");
								audioController.stop();
								audioController.release();
								audioController = null;
							}
						} catch (Exception e) {
							MyLog.d(TAG, "in Finally, recorder stop, release fail!!!");
						}
						mRecvEvent = EVENT_END;
					} // finally
				} catch (Exception e2) {
					MyLog.w(TAG, "Listening Thread 2:" + e2.getMessage());
					if (mRecognizerListener != null) {
						mRecognizerListener.onError(ERROR_SERVER, errorToString(ERROR_SERVER));
					}
				}

			}
		}).start();
	}

	/**
	 * Replaces the listener used by all later callbacks, including those from a worker that is
	 * already running.
	 */
	void setListener(AI_VRNLPEngineListener listener) {
		mRecognizerListener = listener;
	}

	/**
	 * Only modes 0 and 1 start a session; -1, 2 and 3 log a warning, and any other value does
	 * nothing.
	 */
	public void start() {
		if (mAsrNlpMode == 0 || mAsrNlpMode == 1) {
			startListening();
			return;
		}

		if (mAsrNlpMode == -1 || mAsrNlpMode == 2 || mAsrNlpMode == 3) {
			MyLog.w(TAG, "Cannot start engine for wrong engine mode:" + mAsrNlpMode);
		}
	}

	/**
	 * Synchronized read of the session status that the worker threads write.
	 */
	synchronized int getStatus() {
		return mStatus;

	}

	/**
	 * Always returns true, so the network-error branches in both worker loops never run.
	 */
	public static boolean isNetworkStat(Context _context) {
		// network status is not checked
		return true;
	}

	/**
	 * The config passed here is ignored; all engine setup goes through setRecognizerIntent.
	 */
	public void configure(IEngineConfig config) {

	}
}
