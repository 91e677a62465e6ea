/*
 * Streams PCM audio to a recognition server over one TCP socket and turns the server's framed
 * replies into listener callbacks. Producers push audio into a ring buffer through
 * putDataToPcmBuffer, and setEpdInfo moves the buffer's read start and end points. A sender thread
 * started by startWork drains 1024-byte chunks into audio frames until a stop flag is seen, then
 * flushes the tail and writes an EOF frame. A receiver thread reads frames made of a 4-byte
 * big-endian length, a 4-byte opcode and a crypto-flag byte, sends ACK frames back, and decodes
 * result payloads for the DataManagerEventListener. Both threads share the buffer indices, the
 * stop flags and the socket streams opened by initialize.
 */
package com.lge.aip.engine.speech;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.lge.aip.engine.speech.config.asr_config;
import com.lge.aip.engine.speech.config.syn_config;
import com.lge.aip.engine.speech.util.MyDevice;
import com.lge.aip.engine.speech.util.MyLog;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Two threads and the audio producer use one instance at once, so the ring-buffer methods are
 * synchronized on it, and the flags that one thread writes and another polls are volatile.
 */
class DataManager {
	private String TAG = "DataManager";
	private Context mContext;
	/**
	 * Values for the epdStatus argument of setEpdInfo. Only START_FOUND, END_FOUND and
	 * TEMP_END_FOUND move buffer positions there; the other values leave every offset unchanged.
	 */
	public static final int EPD_OK = 0;
	public static final int EPD_END_FINDING = 1;
	public static final int EPD_START_FOUND = 2;
	public static final int EPD_END_FOUND = 3;
	public static final int EPD_STOP = 4;
	public static final int EPD_TEMP_END_FOUND = 5;
	/**
	 * Set by setAudioEnd, by the receiver on an end-of-voicing frame, and by the sender itself
	 * after a final result. It is volatile because the sender thread polls it while other threads
	 * write it.
	 */
	private volatile boolean mPcmStop = false;
	/**
	 * Once true, sendPCM returns at once. After the server reports end of voicing, no further
	 * audio frames and no EOF frame leave this side.
	 */
	private volatile boolean receivedEpdEnd = false;
	private boolean mCodecStop = false;

	private String mVR_IP;
	private int mVR_PORT;

	public static final int CODEC_NONE = 0;
	private int packet_size = DataManagerApp.PCM_PACKET_SIZE;

	/**
	 * Opcode field of the header built by both request builders. It is 26 here and in the
	 * constructor and becomes 1001 after setInputDataRequest.
	 */
	private int mMessage_type = 26;
	private int mWith_SR = CODEC_NONE;

	public static final int PCM_CHUNK_SIZE = 1024;
	/**
	 * 1024 * 1600 = 1,638,400 bytes of ring storage. Every index into mPcmBuffer is kept modulo
	 * this size.
	 */
	public static final int PCM_BUFFER_SIZE = (PCM_CHUNK_SIZE * 1600);
	private byte[] mPcmBuffer = new byte[PCM_BUFFER_SIZE];
	/**
	 * mReadFrom is the next byte the sender will take, and mReadTo is the next byte a producer
	 * will write. getDataFromPcmBuffer compares the two, after reducing them modulo the buffer
	 * size, to decide whether a full chunk is available.
	 */
	private int mReadFrom = 0;
	private int mReadTo = 0;
	/**
	 * Running count of unread bytes. putDataToPcmBuffer raises it and each chunk taken lowers it.
	 * A value of zero is also how putDataToPcmBuffer recognises the first write of a session.
	 */
	private int mPcmBufferLen;
	private int mLength = 0;
	/**
	 * Byte offsets set by setEpdInfo. A value of 0 means "not set", so getDataFromPcmBuffer
	 * ignores mEndp and mTempEndp while they are zero.
	 */
	private int mStartp = 0;
	private int mEndp = 0;
	private int mTempEndp = 0;

	private int mPutAudio8KSampleSize = 0;

	/**
	 * Socket and streams shared by both threads. The read methods set objIS to null after a
	 * failure, and both thread loops treat a null stream as a closed connection.
	 */
	private Socket objSocket;
	private DataInputStream objIS;
	private SynchronizedDataOutPutStream objOS;
	/**
	 * Becomes true when the receiver gets the final-result frame. The sender loop polls it and
	 * stops sending audio without writing EOF.
	 */
	private volatile Boolean bResult = false;
	private Boolean bIsReady = false;

	private String mServcieID;
	private int mEngineStatus = 0;
	private int mEngineEPDStatus = 0;		// ASR, KEYWORD, EPD Status
	public int mEpdStatus = 0;

	/**
	 * Kept so that onSocketClose can join the threads. Each startWork call replaces them.
	 */
	private Thread mSenderThread = null;
	private Thread mReceiverThread = null;

	public String mModelName;

	/**
	 * mContactData and mAdditionalData hold the text forms. setContactData and setAdditionalData
	 * produce the byte arrays and their _len copies, and initialize clears them.
	 */
	public String mContactData = null;
	public String mAdditionalData = null;
	private byte[] mContactDataByte = null;
	private int mContactDataByte_len = 0;
	private byte[] mAdditionalDataByte = null;
	private int mAdditionalDataByte_len = 0;

	/**
	 * Defaults for request fields that are sent as UTF-8, encoded first when encrypt is 1.
	 * mRecognitionMode and mAppName also decide in sendUserData whether a contact frame is sent.
	 */
	String mLocale = "ko-KR";
	String mRecognitionMode = "dictation";
	String mResponseMode = "completeRecognition";
	String mAppName = "Android_Demo_App";
	String mCustomKey = "YOUR_CUSTOM_KEY";
	int mMaxPauseMsec = 800; // [ms]
	/**
	 * Written into the user-agent JSON of both the recognition request and the input-data request.
	 */
	double mSimilarityThreshold = 0.7;
	int mSampleRate = 16000; // [Hz]

	/**
	 * Chooses which request layout sendRequest writes. True selects the longer layout with locale,
	 * mode, app name, custom key, user-agent JSON and the optional NLP sections; false selects the
	 * short device-only layout.
	 */
	private boolean bUseUniGW = true;
	private int useCodec = CODEC_NONE;
	private DataManagerEventListener mEventListener;
	private asr_config asr_config = new asr_config();
	private syn_config syn_config = new syn_config();
	/**
	 * Sent as the crypto-flag byte of every outgoing frame. When it is 1, each field or payload
	 * goes through EncodeData before its length is taken, so every length written is that of the
	 * encoded text.
	 */
	private byte encrypt = 1;
	private int mDatamanagerGain = 1;
	/**
	 * Switched on by any setNLPConfig call. It adds the ASR, NLP and synthesis sections to the
	 * recognition request, or only the NLP section to the input-data request, even when those
	 * sections are empty.
	 */
	private boolean nlp_GateWay = false;
	private boolean nlp_mode = false;	//by default, nlp_mode off
	private boolean SAVE_DUMP = false;
	/**
	 * When true, sendPCMDATA2 appends every outgoing audio payload, after any encoding, to a file
	 * named after the service ID.
	 */
	private static boolean SAVE_RAW_DATA_BUFFER = false;
	private String asr_Data;
	private String nlp_Data;
	private String syn_Data;

	private FileOutputStream pcmFiledump_datamanager1 = null;
	private FileOutputStream pcmFiledump_datamanager2 = null;

	/**
	 * Status codes that the receiver writes to mEngineStatus and mEngineEPDStatus. SEND_START and
	 * DECODING also equal opcode values that the receiver loop tests.
	 */
	public static final int DECODING = 23;
	public static final int DECODING_DONE = 24;
	public static final int START_OF_VOICING = 25;
	public static final int END_OF_VOICING = 26;
	public static final int SEND_START = 21;
	public static final int SEND_END = 22;
	public static final int DECODING_ASR = 6;
	public static final int DECODING_KEYWORD = 7;
	/**
	 * Key passed to AES256Cipher in both EncodeData and DecodeData. It is replaced through
	 * setEncryptionKey.
	 */
	private String EncKey = "NOT UPDATED YET";

	/**
	 * Status set when either thread finds its stream null or a read fails, so a caller polling
	 * getStatus can tell that the session ended.
	 */
	public static final int CONNECTION_CLOSED = 99;

	/**
	 * Takes the host from DataManagerApp.VR_IP but leaves mVR_PORT at its default 0 until
	 * setServerIP sets it.
	 */
	DataManager(Context $context_) {
		mContext = $context_;
		mVR_IP = DataManagerApp.VR_IP;
		mMessage_type = 26;
	}

	/**
	 * Stores the three raw JSON strings used when the recognition request is built. A non-null NLP
	 * string turns nlp_mode on, which later makes getResult hand the listener raw text instead of
	 * parsed fields.
	 */
	public void setNLPConfig(String $asr_Data, String $nlp_Data, String $syn_Data) {
		asr_Data = $asr_Data;
		nlp_Data = $nlp_Data;
		syn_Data = $syn_Data;
		// useCodec is reset only when ASR data is supplied. A null ASR string leaves the previous
		// value.
		if ($asr_Data != null) {
			useCodec = CODEC_NONE;
		}

		if ($nlp_Data != null)
			nlp_mode = true;
		else
			nlp_mode = false;

		// Every call enables the extra request sections, even when all three arguments are null.
		// In that case each section is written as a zero-length field.
		nlp_GateWay = true;
		MyLog.d(TAG, "nlp_mode :: " + nlp_mode);
		MyLog.d(TAG, "useCodec :: " + useCodec);
	}

	public void setEncryptionKey(String key) {
		EncKey = key;
	}

	/**
	 * Drops the ring buffer. Any later put or get on this instance then has no buffer to use, so
	 * both threads should have finished first.
	 */
	public void destroy() {
		mPcmBuffer = null;
	}

	/**
	 * Resets every per-session counter, flag and end point, then opens a new socket. The reset
	 * must come first because the sender and receiver read these fields as soon as startWork runs.
	 * The result of onSocketConnect is discarded, so a failed connect shows only as null streams,
	 * which isAvailable reports.
	 */
	public void initialize() {
		mEngineStatus = 0;
		mEpdStatus = 0;
		mPcmStop = false;
		bResult = false;
		receivedEpdEnd = false;
		mReadFrom = 0;
		mReadTo = 0;
		mEngineEPDStatus = 0;
		mLength = 0;
		mStartp = 0;
		mEndp = 0;
		mTempEndp = 0;
		mPutAudio8KSampleSize = 0;
		mCodecStop = false;
		mPcmBufferLen = 0;
		mContactDataByte = null;
		mContactDataByte_len = 0;
		mAdditionalDataByte = null;
		mAdditionalDataByte_len = 0;
		bIsReady = false;

		onSocketConnect();
	}

	/**
	 * The receiver thread calls these methods, and the sender thread calls onResult for a failed
	 * EOF. On error paths each callback gets a one-element array that holds an error text.
	 */
	public interface DataManagerEventListener {
		void onPartialResult(String[] results, int errorcode);

		void onResult(String[] results, int[] confs, double pitch, String gender, int errorcode);

		void onKeywordResult(String[] results, int errorcode);

		void onAsrResult(String[] results, int errorcode);

	}

	public void setEventListener(DataManagerEventListener listener) {
		mEventListener = listener;
	}

	/**
	 * Passing true tells the sender loop to flush what is buffered and write EOF on its next pass,
	 * unless receivedEpdEnd is already set.
	 */
	public void setAudioEnd(Boolean $send) {
		mPcmStop = $send;
	}

	public boolean isAudioEnd() {
		return mPcmStop;
	}

	public String getServcieID() {
		return mServcieID;
	}

	public void setServcieID(String mServcieID) {
		this.mServcieID = mServcieID;
	}

	public Boolean getbIsReady() {
		return bIsReady;
	}

	public void setbIsReady(Boolean bIsReady) {
		this.bIsReady = bIsReady;
	}

	public int getStatus() {
		return mEngineStatus;
	}

	public void setStatus(int mEngineStatus) {
		this.mEngineStatus = mEngineStatus;
	}

	public int getEPDStatus() {
		return mEngineEPDStatus;
	}

	public void setEPDStatus(int mEngineEPDStatus) {
		this.mEngineEPDStatus = mEngineEPDStatus;
	}

	/**
	 * Doubles the volume of 16-bit big-endian samples in place and returns the same array. Each
	 * byte pair is joined as high byte then low byte, multiplied by 2 in int arithmetic, and
	 * clamped to the short range before being split back. For example, bytes 0x40 0x00 (16384)
	 * become 32768, clamp to 32767 and are written back as 0x7F 0xFF. An odd trailing byte is left
	 * unchanged, and an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public static byte[] getAmplifiedDataArray(byte[] data) throws ArrayIndexOutOfBoundsException {
		int len = data.length;
		int multiple = 2;

		if (len <= 0 || len > data.length) {
			throw new ArrayIndexOutOfBoundsException("offset: " + 0 + ", length: " + len + ", array length: " + data.length);
		}

		short[] shortData = new short[len / 2];
		// to turn bytes to short as a holder.
		for (int i = 0, j = 0, k = 0; i < len / 2; i++) {
			// << 8 and &= 0xff are the key points of the conversion.
			shortData[j] = (short) ((data[k++] << 8) | (data[k++] & 0xff));
			// increase the volume
			shortData[j] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, shortData[j] * multiple));
			// reverse them into bytes. This is the point.
			data[k - 2] = (byte) ((shortData[j] >> 8) & 0xFF);
			data[k - 1] = (byte) (shortData[j] & 0xFF);
			j++;
		}
		return data;
	}

	/**
	 * Returns the tail that getDataFromPcmBuffer will not hand out because it is shorter than one
	 * chunk. It does so only when 1 to 1023 unread bytes lie contiguously between mReadFrom and
	 * mReadTo. For mReadFrom 2048 and mReadTo 2500 it returns 452 bytes and moves mReadFrom to
	 * 2500. A wrapped or empty region gives null.
	 */
	public synchronized byte[] getDataFromBufferToSendFinal() {
		byte[] data;
		try {
			int lengToCopy = mReadTo - mReadFrom;
			MyLog.d(TAG, "lengToCopy size ::" + lengToCopy);
			if (lengToCopy > 0 && lengToCopy < PCM_CHUNK_SIZE) {
				data = new byte[lengToCopy];
				System.arraycopy(mPcmBuffer, mReadFrom, data, 0, lengToCopy);
				mReadFrom += lengToCopy;
				return data;
			}
		} catch (Exception e) {
			MyLog.w(TAG, "getDataFromBufferToSendFinal CODEC_NONE Exception...");
			return null;
		}
		return null;
	}

	/**
	 * Always asks for a full 1024-byte chunk, so a shorter remainder stays buffered unless an end
	 * point forces it out. Exceptions become null, which sendPCM treats as "no data yet".
	 */
	public byte[] getDataFromBufferToSend() {
		byte[] bData = null;

		try {
			bData = getDataFromPcmBuffer(PCM_CHUNK_SIZE);
			if (bData != null) return bData;
		} catch (Exception e) {
			MyLog.w(TAG, "getDataFromEpdQueue Exception...");
			return null;
		}
		return null;
	}

	/**
	 * Returns exactly size bytes from the ring, or null when fewer are available, except near an
	 * end point. If mEndp is set and this read would pass it, the bytes up to mEndp are returned,
	 * possibly fewer than size, and the indices and count reset to 0. A temporary end point
	 * instead holds reads back with null until it is moved or cleared.
	 */
	public synchronized byte[] getDataFromPcmBuffer(int size) {
		byte data[] = null;
		if (mEndp != 0 && (mReadFrom + size > mEndp)) {
			mReadTo = mEndp;

			// The reader is already past the end point, so there is nothing to return. mReadTo
			// stays at mEndp.
			if(mReadFrom > mEndp)
				return null;
			data = new byte[mEndp - mReadFrom];
			System.arraycopy(mPcmBuffer, mReadFrom, data, 0, (mEndp - mReadFrom));

			mReadFrom = 0;
			mReadTo = 0;
			mPcmBufferLen = 0;
			return data;
		}
		if ((mReadFrom + size > mTempEndp) && mTempEndp != 0)
			return null;

		// A chunk fits when its end, taken modulo the buffer size, does not pass the write index.
		// With size 1024, mReadFrom 1,638,000 and mReadTo 800, the end is 624, so the read
		// proceeds through the wrapped branch. With mReadFrom 0 and mReadTo 500, the end 1024
		// exceeds 500 and null is returned.
		if (((mReadFrom + size) % PCM_BUFFER_SIZE) <= (mReadTo % PCM_BUFFER_SIZE)) {
			int dataSize = (mReadTo - mReadFrom);
			// A positive dataSize means the unread bytes are contiguous, so one copy suffices once
			// at least size bytes are present.
			if (dataSize > 0) {
				if (dataSize >= size) {
					data = new byte[size];
					System.arraycopy(mPcmBuffer, mReadFrom, data, 0, size);
					mReadFrom += size;
					mReadFrom %= PCM_BUFFER_SIZE;
					mPcmBufferLen -= size;
				}
			} else if (dataSize + PCM_BUFFER_SIZE >= size) {
				data = new byte[size];
				System.arraycopy(mPcmBuffer, mReadFrom, data, 0, (PCM_BUFFER_SIZE - mReadFrom));
				System.arraycopy(mPcmBuffer, 0, data, (PCM_BUFFER_SIZE - mReadFrom), size - (PCM_BUFFER_SIZE - mReadFrom));
				mReadFrom += size;
				mReadFrom %= PCM_BUFFER_SIZE;
				mPcmBufferLen -= size;
			}
		}
		return data;
	}

	/**
	 * Appends producer audio at mReadTo and splits the copy when it runs past the buffer end. For
	 * example, with mReadTo at 1,638,000, a 1024-byte block copies 400 bytes to the end and 624 to
	 * the front, leaving mReadTo at 624. On the first write into an empty buffer, a quarter of the
	 * block length is recorded in mPutAudio8KSampleSize, which setEpdInfo logs.
	 */
	public synchronized void putDataToPcmBuffer(byte[] data) {
		if (mPcmBufferLen == 0) {
			mPutAudio8KSampleSize = data.length / 4;
		}

		// The test uses >= rather than >. When the data ends exactly at the buffer end, the second
		// copy has length 0 and mReadTo wraps to 0.
		if (mReadTo + data.length >= PCM_BUFFER_SIZE) {
			System.arraycopy(data, 0, mPcmBuffer, mReadTo, PCM_BUFFER_SIZE - mReadTo);
			System.arraycopy(data, PCM_BUFFER_SIZE - mReadTo, mPcmBuffer, 0, mReadTo + data.length - PCM_BUFFER_SIZE);
		} else {
			System.arraycopy(data, 0, mPcmBuffer, mReadTo, data.length);
		}
		mReadTo += data.length;
		mReadTo %= PCM_BUFFER_SIZE;
		mPcmBufferLen += data.length;
	}

	public void putData() {
	}

	public void setServerMode(String mode) {
	}

	/**
	 * Stores epdInfo[0] as mLength for every status, then doubles index 1 or index 2 into a byte
	 * offset depending on epdStatus. For example, a start value of 800 sets both mStartp and
	 * mReadFrom to 1600, so earlier audio is skipped. A null epdInfo changes nothing. The method
	 * is synchronized so the offsets never change in the middle of a getDataFromPcmBuffer call.
	 */
	public synchronized void setEpdInfo(int[] epdInfo, int epdStatus) {
		MyLog.d(TAG, "mPutAudioBufferSize:" + mPutAudio8KSampleSize);
		if (epdInfo != null) {
			mLength = epdInfo[0];
			if (epdStatus == EPD_START_FOUND) // 2-start search
				mReadFrom = mStartp = epdInfo[1] * 2;
			else if (epdStatus == EPD_END_FOUND) // 3-end search
				mEndp = epdInfo[2] * 2;
			else if (epdStatus == EPD_TEMP_END_FOUND)
				mTempEndp = epdInfo[2] * 2;
		}
	}

	/**
	 * Expects "host:port". A missing port throws ArrayIndexOutOfBoundsException and a non-numeric
	 * one throws NumberFormatException, both to the caller. Given "server:9000", it sets mVR_IP to
	 * server and mVR_PORT to 9000.
	 */
	public void setServerIP(String $VR_IP_PORT) {
		String[] ip_port = $VR_IP_PORT.split("\\:");
		mVR_IP = ip_port[0];
		mVR_PORT = Integer.parseInt(ip_port[1]);
	}

	/**
	 * Writes the opening request frame in the layout chosen by bUseUniGW. Any failure, including
	 * the IllegalStateException from EncodeData, is only logged, so the caller cannot tell whether
	 * the frame was sent.
	 */
	public void sendRequest() {
		try {
			if (bUseUniGW) {
				MyLog.d(TAG, "call sendRequestLGEASR()");
				sendRequestLGEASR();
			} else
				sendRequestLGEVR();
		} catch (Exception e) {
			MyLog.w(TAG, "sendRequestLGEVR : " + e.getMessage());
		}
	}

	/**
	 * Sends optional frames after the request. The contact frame goes only in voiceAgent mode, for
	 * the two listed app names, when contact bytes exist; the additional-data frame goes whenever
	 * setAdditionalData has produced bytes. initialize clears both arrays, so the setters must run
	 * after it.
	 */
	public void sendUserData() {
		try {
			MyLog.d(TAG, "++++ DataManager, sendUserData()");
			MyLog.d(TAG, "mRecognitionMode:" + mRecognitionMode);
			MyLog.d(TAG, "mAppName:" + mAppName);
			MyLog.d(TAG, "mContact:" + mContactData);
			MyLog.d(TAG, "    mContactDataByte:" + mContactDataByte);
			MyLog.d(TAG, "mAdditionalData:" + mAdditionalData);
			MyLog.d(TAG, "    mAdditionalDataByte:" + mAdditionalDataByte);

			if ((mRecognitionMode.equals("voiceAgent") && (mAppName.equals("qvoice") || mAppName.equals("com.lge.app.qvoice"))) && mContactDataByte != null) {
				MyLog.d(TAG, "[alder] call sendContactData()");
				sendContactData();
			}
			if (mAdditionalDataByte != null) {
				MyLog.d(TAG, "[alder] call sendAdditionalData()");
				sendAdditionalData();
			}
			MyLog.d(TAG, "---- DataManager, sendUserData()");
		} catch (Exception e) {
			MyLog.w(TAG, "sendAdditionalData : " + e.getMessage());
		}
	}

	/**
	 * True once onSocketConnect has created both streams. The read methods set objIS to null after
	 * failures, and this method then reports the connection as unavailable.
	 */
	public boolean isAvailable() {
		if (objIS != null && objOS != null) return true;
		else return false;
	}

	/**
	 * Reads the server's first reply frame synchronously. It marks the session ready when the
	 * opcode is 7, 23, 25, 27 or 21, storing the service ID from the payload. After one success it
	 * returns the cached true without reading again, until initialize clears the flag.
	 */
	public boolean isReady() {

		int opcode = 1;
		int recvDataLen = 0;
		byte cryptoFlag = 0; //by default setting

		if (bIsReady == true)
			return bIsReady;

		if (objIS == null || objOS == null) return false;

		// length
		try {
			// A SocketException here is only logged. recvDataLen stays 0, and the opcode read
			// below decides the outcome.
			recvDataLen = objIS.readInt();
			MyLog.d(TAG, "[recvDataLen] recvDataLen== " + recvDataLen);
		} catch (SocketException e) {
			MyLog.w(TAG, "recvDataLen SocketException -: " + e.getMessage());
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return false;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return false;
		}

		try {
			// check crypto_flag
			opcode = objIS.readInt();
			cryptoFlag = objIS.readByte();
		} catch (EOFException e) {
			// End of stream before the opcode leaves opcode at 1, so the check below reports "not
			// ready".
			MyLog.w(TAG, "opcode EOFException -: " + e.getMessage());
			cryptoFlag = 0;
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return false;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return false;
		}

		// Four bytes are removed for the opcode. What remains is read as the payload that follows
		// the crypto-flag byte.
		recvDataLen -= 4; // 4 - opcode

		// Set on every frame, whether or not its opcode is accepted below.
		mEngineStatus = SEND_START;

		// Receive data
		if (opcode == 7 || opcode == 23 || opcode == 25 || opcode == 27 || opcode == SEND_START) {
			MyLog.d(TAG, "[alder] **opcode== " + opcode);
			if (recvDataLen < 0) {
				MyLog.w(TAG, "invalid recvDataLen:" + recvDataLen);
				return false;
			}
			// readFully blocks until recvDataLen bytes arrive. On an IOException, len stays 0 and
			// the partly filled bData is still passed on.
			byte[] bData = new byte[recvDataLen];
			int len = 0;
			try {
				objIS.readFully(bData, 0, recvDataLen);
				len = recvDataLen;
			} catch (IOException e) {
				MyLog.w(TAG, "IOException:" + e.getMessage());
			} catch (Exception e) {
				MyLog.w(TAG, "General Exception at objIS.read()..." + e.getMessage());
				objIS = null;
				return false;
			}

			// the whole payload is read; the remaining length is counted down
			while (recvDataLen > 0 && len > 0) {
				recvDataLen -= len;
			}

			// The payload begins with a 4-byte big-endian string length followed by the ID text.
			setServiceId(bData, cryptoFlag);
			bIsReady = true;
		} else {
			bIsReady = false;
		}
		return bIsReady;
	}

	/**
	 * Reads one frame synchronously and returns its decoded string payload when the opcode is 81.
	 * Any other opcode or a read failure gives null. It reads the same objIS as the receiver
	 * thread, so the two must not run at the same time.
	 */
	public String GetReceivedData() {
		MyLog.d(TAG, "++++[GetReceivedData]");
		if (objIS == null || objOS == null) return null;
		int opcode = 1;
		int recvDataLen = 0;
		byte cryptoFlag = 0; //by default setting

		// length
		try {
			recvDataLen = objIS.readInt();
		} catch (SocketException e) {
			MyLog.w(TAG, "recvDataLen SocketException -: " + e.getMessage());
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return null;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return null;
		}

		try {
			// check crypto_flag
			opcode = objIS.readInt();
			cryptoFlag = objIS.readByte();
		} catch (EOFException e) {
			MyLog.w(TAG, "opcode EOFException -: " + e.getMessage());
			cryptoFlag = 0;
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return null;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return null;
		}

		recvDataLen -= 4; // 4 - opcode

		mEngineStatus = SEND_START;
		MyLog.d(TAG, "opcode== " + opcode);
		// Receive data

		if (opcode == 81) {
			if (recvDataLen < 0) {
				MyLog.w(TAG, "invalid recvDataLen:" + recvDataLen);
				return null;
			}
			byte[] bData = new byte[recvDataLen];

			int len = 0;
			try {
				objIS.readFully(bData, 0, recvDataLen);
				len = recvDataLen;
			} catch (IOException e) {
				MyLog.w(TAG, "IOException:" + e.getMessage());
			} catch (Exception e) {
				MyLog.w(TAG, "General Exception at objIS.read()..." + e.getMessage());
				objIS = null;
				return null;
			}

			// the whole payload is read; the remaining length is counted down
			while (recvDataLen > 0 && len > 0) {
				recvDataLen -= len;
			}

			// ConvertByteData returns "Convert Error" when the length prefix or decryption fails,
			// so callers get a string rather than null in that case.
			String result = ConvertByteData(bData, cryptoFlag);
			MyLog.d(TAG, result);

			MyLog.d(TAG, "----[GetReceivedData]");
			return result;
		}

		return null;
	}

	/**
	 * Starts the sender and receiver threads for the current connection. Each call replaces the
	 * references that onSocketClose joins, so it belongs after initialize and once per connection.
	 */
	public void startWork() {
		mSenderThread = new Thread(new Runnable() {
			public void run() {
				try {
					// The loop exits when the stream is gone, when a final result has arrived, or
					// after the pass that sees mPcmStop. The 1 ms sleep keeps it from spinning
					// while less than a chunk is buffered.
					while (true) {
						if (objOS == null) {
							MyLog.d(TAG, "objOS == null");
							setStatus(CONNECTION_CLOSED);
							break;
						}

						// A final result ends sending without EOF. mPcmStop is set so that
						// isAudioEnd also reports the end.
						if (bResult == true) {
							MyLog.d(TAG, "mSenderThread bResult == true");
							mPcmStop = true;
							break;
						}

						sendPCM();

						// sendPCM runs once more after mPcmStop is seen. In that call the stop
						// branch drains the buffer and writes EOF, unless receivedEpdEnd already
						// makes it return.
						if (mPcmStop == true) {
							sendPCM();
							break;
						}
						Thread.sleep(1);
					}
				} catch (Exception e) {
					MyLog.w(TAG, "sendPCM(): " + e.getMessage());
				} finally {
					MyLog.d(TAG, "mSenderThread END!!!!!!!!!!!");
					MyLog.d(TAG, "mPcmStop = " + mPcmStop);
					MyLog.d(TAG, "bResult = " + bResult);
				}
			}
		});

		mSenderThread.start();

		// Reads frames until a final result, an unknown opcode, a read failure or a null stream.
		// Each frame is a length, an opcode and a crypto flag, followed by a payload that
		// readPayload reads for the opcodes that carry one.
		mReceiverThread = new Thread(new Runnable() {
			public void run() {
				boolean finished = false;
				byte cryptoFlag = 0; //by default setting
				while (!finished) {
					if (objIS == null) {
						MyLog.d(TAG, "objIS == null");
						setStatus(CONNECTION_CLOSED);
						break;
					}

					int length;
					try {
						length = objIS.readInt();
					} catch (SocketException e) {
						MyLog.w(TAG, "## recvDataLen SocketException -: " + e.getMessage());
						setStatus(CONNECTION_CLOSED);
						break;
					} catch (Exception e) {
						MyLog.w(TAG, "General exception objIS.readInt() in read thread..." + e.getMessage());
						setStatus(CONNECTION_CLOSED);
						break;
					}

					int opcode;
					try {
						opcode = objIS.readInt();
						cryptoFlag = objIS.readByte();
						MyLog.d(TAG, "recvDataLen=" + length + ", opcode=" + opcode + ", crypto=" + cryptoFlag);
						// length now counts only the bytes that readPayload will read after the
						// crypto flag.
						length -= 4;
					} catch (EOFException e) {
						// End of stream here ends the loop without setting CONNECTION_CLOSED,
						// unlike the other read failures.
						MyLog.w(TAG, "opcode EOFException -: " + e.getMessage());
						break;
					} catch (SocketException e) {
						MyLog.w(TAG, "opcode SocketException -: " + e.getMessage());
						setStatus(CONNECTION_CLOSED);
						break;
					} catch (Exception e) {
						MyLog.w(TAG, "General exception objIS.readInt() in read thread..." + e.getMessage());
						setStatus(CONNECTION_CLOSED);
						break;
					}

					try {
						mEngineStatus = SEND_START;

						if (opcode == 7 || opcode == SEND_START || opcode == DECODING || opcode == 27) {
							byte[] bData = readPayload(length);
							setServiceId(bData, cryptoFlag);

						} else if (opcode == 0x0f) {

							// Opcodes 0x0f and 0x11, and the two ACK opcodes below, read no
							// payload. The next readInt therefore takes the following frame header
							// directly.
							continue;

						} else if (opcode == 0x11) {

							// 0x11 also records SEND_END, which getStatus then returns.
							mEngineStatus = SEND_END;
							continue;

						} else if (opcode == 0x23) { // OP_CONTACT_DATA_ACK
							//receive contact data ack
							MyLog.d(TAG, "RECV OP_CONTACT_DATA_ACK");
						} else if (opcode == 0x1f) { // OP_ADDITIONAL_DATA_ACK
							//receive additional data ack
							MyLog.d(TAG, "RECV OP_ADDITIONAL_DATA_ACK");
						} else if (opcode == 0x12) { // final result
							byte[] bData = null;

							// bResult is set before the payload is read, so the sender stops on
							// its next pass. The ACK is written before parsing, so the listener's
							// work does not delay it.
							bResult = true;
							bData = readPayload(length);
							//Send Result ACK
							sendResultACK();
							getResult(bData, 0, cryptoFlag);

							mEngineStatus = DECODING_DONE;
							// The final result ends the receiver loop, and no later frames are
							// read on this connection.
							break;
						} else if (opcode == 0x20) { // partial result
							byte[] bData = readPayload(length);

							getPartialResult(bData, 0, cryptoFlag);

							mEngineStatus = DECODING;
						} else if (opcode == 0xcf) {// OP_RESULT_TEXT_ASR
							MyLog.d(TAG, "**RECV OP_RESULT_TEXT_ASR**");
							byte[] bData = readPayload(length);

							getResultASR(bData, 0, cryptoFlag);
							// ASR and keyword frames update mEngineEPDStatus rather than
							// mEngineStatus, so getEPDStatus reflects the latest of these frames
							// and of the voicing events.
							mEngineEPDStatus = DECODING_ASR;
						} else if (opcode == 0xd1) {// OP_RESULT_TEXT_KEYWORD
							MyLog.d(TAG, "**RECV OP_RESULT_TEXT_KEYWORD**");
							byte[] bData = readPayload(length);

							getResultKEYWORD(bData, 0, cryptoFlag);
							mEngineEPDStatus = DECODING_KEYWORD;
						} else if (opcode == 0xc9) {
							//OP_START_OF_VOICING
							MyLog.d(TAG, "**RECV OP_START_OF_VOICING**");
							// Each voicing event is acknowledged right away on the shared output
							// stream, where the ACK interleaves with the sender's audio frames.
							mEngineEPDStatus = START_OF_VOICING;
							sendEPDStartACK();
						} else if (opcode == 0xcb) {
							//OP_END_OF_VOICING
							MyLog.d(TAG, "**RECV OP_END_OF_VOICING**");
							// End of voicing stops the sender. setAudioEnd(true) together with
							// receivedEpdEnd makes sendPCM return without draining the buffer or
							// writing EOF.
							mEngineEPDStatus = END_OF_VOICING;
							setAudioEnd(true);
							receivedEpdEnd = true;
							sendEPDEndACK();

						} else {
							// Any unrecognised opcode ends the loop without its payload being
							// read.
							finished = true;
							break;
						}
					} catch (Exception e) {
						MyLog.w(TAG, "run Exception : " + e.getMessage());
						MyLog.w(TAG, "Error occur here");
						// Any exception while handling a frame, such as a parse error in a result
						// helper or a failed ACK write, becomes a single error callback through
						// getResult with errCode 1.
						getResult(null, 1, cryptoFlag);
						break;
					}
				}
			}
		});

		mReceiverThread.start();
	}

	/**
	 * Opens a blocking TCP connection to mVR_IP:mVR_PORT and wraps it in the input stream and the
	 * synchronized output stream. Android rejects network calls like this on the main thread. On
	 * any exception it returns false and leaves the stream fields as they were.
	 */
	public boolean onSocketConnect() {
		try {
			MyLog.d(TAG, "DataManager,  onSocketConnect(), call Socket(), mVR_IP:" + mVR_IP + ", port:" + mVR_PORT);
			objSocket = new Socket(mVR_IP, mVR_PORT);
			MyLog.d(TAG, "DataManager, onSocketConnect(), finished Socket()");
			if (objSocket == null)
				return false;

			objIS = new DataInputStream(objSocket.getInputStream());
			objOS = new SynchronizedDataOutPutStream(objSocket.getOutputStream());
			return true;

		} catch (Exception e) {
			MyLog.w(TAG, "onSocketConnect b: " + e.getMessage());
			MyLog.w(TAG, "onSocketConnect b: " + e.toString());
			return false;
		}
	}

	/**
	 * Closes the streams and the socket before joining the threads, because closing is what makes
	 * a receiver blocked in readInt throw and end. The sender is not joined when this runs on the
	 * sender thread itself, as it does from sendPCM after a failed EOF, since a thread cannot wait
	 * for itself.
	 */
	public void onSocketClose() {
		try {
			if (objIS != null) {
				objIS.close();
				objIS = null;
			}
			if (objOS != null) {
				objOS.close();
				objOS = null;
			}
			if (objSocket != null) {
				objSocket.close();
				objSocket = null;
			}
			try {
				MyLog.d(TAG, "[alder] try thread join in onSocketClose()");

				if (mSenderThread != null) {
					if (mSenderThread != Thread.currentThread())
						mSenderThread.join();
					mSenderThread = null;
				}
				if (mReceiverThread != null) {
					mReceiverThread.join();
					mReceiverThread = null;
				}

			} catch (InterruptedException e) {
				MyLog.w(TAG, "InterruptedException : " + e.getMessage());
			}
			MyLog.d(TAG, "[alder] finished try thread join in onSocketClose()");
		} catch (Exception e) {
			MyLog.w(TAG, "onSocketClose() - Exception : " + e.getMessage());
		}
	}

	/**
	 * Passes the bytes and EncKey to AES256Cipher.AES_Encode_byte and returns the Base64 text of
	 * the result as bytes. Base64.DEFAULT inserts line breaks, and these count in every length
	 * written into frames. A failure is rethrown as IllegalStateException.
	 */
	private byte[] EncodeData(byte[] data) {
		byte[] realData = null;
		try {
			realData = AES256Cipher.AES_Encode_byte(data, EncKey);
		} catch (Exception e) {
			MyLog.w(TAG, "EncodeData:" + e.getMessage());
			throw new IllegalStateException(e);
		}
		byte[] encoding = Base64.encodeToString(realData, Base64.DEFAULT).getBytes();

		return encoding;
	}

	/**
	 * Decodes received text through AES256Cipher.AES_Decode_byte. It returns null on failure, and
	 * the callers' try blocks then catch the exception raised when a String is built from null.
	 */
	private byte[] DecodeData(String data) {
		byte[] realData = null;
		try {
			realData = AES256Cipher.AES_Decode_byte(data, EncKey);
		} catch (Exception e) {
			MyLog.w(TAG, "DecodeData:" + e.getMessage());
		}

		return realData;
	}

	/**
	 * Ignores context and stores zero-length contact bytes. They are non-null, so sendUserData can
	 * still send a contact frame when its mode and app-name test passes.
	 */
	public void setContactData(Context context){
		MyLog.d(TAG, "[alder] ++++ setContact() - null");
		mContactData = null;
		try {
			mContactDataByte = "".getBytes("UTF-8");
		} catch (UnsupportedEncodingException e1) {
			MyLog.w(TAG, "setContactData:" + e1.getMessage());
		}

		mContactDataByte_len = mContactDataByte.length;
		MyLog.d(TAG, " ---- setContact()");
	}

	/**
	 * Converts mAdditionalData to UTF-8 bytes for sendAdditionalData. A null value is treated as
	 * an empty string, so sendUserData still sends the frame.
	 */
	public void setAdditionalData(){
		MyLog.d(TAG, "[alder] ++++ setAdditionalData() - " + mAdditionalData);
		if(mAdditionalData == null) {
			mAdditionalData = "";
		}
		try {
			mAdditionalDataByte = mAdditionalData.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			MyLog.w(TAG, "setAdditionalData:" + e.getMessage());
		}

		mAdditionalDataByte_len = mAdditionalDataByte.length;
		MyLog.d(TAG, "[alder] mAdditionalDataByte:" + mAdditionalDataByte);
		MyLog.d(TAG, "[alder] mAdditionalDataByte_len:" + mAdditionalDataByte_len);
		MyLog.d(TAG, "[alder] ---- setAdditionalData()");

	}

	/**
	 * Builds and writes the recognition request. The frame is a 9-byte header (length,
	 * mMessage_type, crypto flag), then a NEED_RESULT byte, then 4-byte big-endian length-prefixed
	 * fields: locale, recognition mode, app name, custom key, device ID, device type, user ID,
	 * auth token and user-agent JSON. ASR, NLP and synthesis sections follow when nlp_GateWay is
	 * on. Each field is encoded before its length is measured, so packet_len can be computed only
	 * after all fields are final.
	 */
	private void sendRequestLGEASR() throws Exception {
		// 4(length) + 4(op-code) + 1(crypto flag)
		byte[] request_header = new byte[9];
		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + mLocale.length() + ", locale: " + mLocale);
		MyLog.d(TAG, "recgonition_mode_len:" + mRecognitionMode.length() + ", recognition_mode:" + mRecognitionMode);
		MyLog.d(TAG, "app_name_len:" + mAppName.length() + ", app_name:" + mAppName);
		MyLog.d(TAG, "custom_key_len:" + mCustomKey.length() + ", custom_key:" + mCustomKey);
		MyLog.d(TAG, "==========================================================");

		byte[] locale = mLocale.getBytes("UTF-8");
		if (encrypt == 1) locale = EncodeData(locale);
		int locale_len = locale.length;

		byte[] recgonition_mode = mRecognitionMode.getBytes("UTF-8");
		if (encrypt == 1) recgonition_mode = EncodeData(recgonition_mode);
		int recgonition_mode_len = recgonition_mode.length;

		byte[] app_name = mAppName.getBytes("UTF-8");
		if (encrypt == 1) app_name = EncodeData(app_name);
		int app_name_len = app_name.length;

		byte[] custom_key = mCustomKey.getBytes("UTF-8");
		if (encrypt == 1) custom_key = EncodeData(custom_key);
		int custom_key_len = custom_key.length;

		byte[] device_id = MyDevice.getDeviceId().getBytes("UTF-8");
		if (encrypt == 1) device_id = EncodeData(device_id);
		int device_id_len = device_id.length;

		byte[] device_type = DataManagerApp.DEVICE_TYPE.getBytes("UTF-8");
		if (encrypt == 1) device_type = EncodeData(device_type);
		int device_type_len = device_type.length;

		byte[] user_id = DataManagerApp.USER_ID.getBytes("UTF-8");
		if (encrypt == 1) user_id = EncodeData(user_id);
		int user_id_len = user_id.length;

		byte[] auth_token = DataManagerApp.AUTH_TOKEN.getBytes("UTF-8");
		if (encrypt == 1) auth_token = EncodeData(auth_token);
		int auth_token_len = auth_token.length;

		// The user-agent JSON is built from plain values and then encoded as a single field, like
		// the others.
		JSONObject jsonObj = new JSONObject();
		// Set product name
		jsonObj.put("product", DataManagerApp.DEVICE_TYPE);
		// Set locale
		jsonObj.put("locale", mLocale);
		// Set device model name
		jsonObj.put("model", MyDevice.getDeviceModel());
		// Set operating system version
		jsonObj.put("os", MyDevice.getOsVersion());
		// Set package version
		jsonObj.put("version", MyDevice.getPackageVersion());
		// Audio source
		jsonObj.put("pcmSource", MyDevice.loadHeadsetType(mContext));
		// Developing stage
		jsonObj.put("developeStage", MyDevice.getDevelopeStage());
		// Similarity threshold, default is 0.7
		jsonObj.put("similarityThreshold", mSimilarityThreshold);
		// Set model name
		if (mModelName != null) {
			jsonObj.put("modelName", mModelName);
		}
		String jsonStr = jsonObj.toString();
		byte[] useragent = jsonStr.getBytes("UTF-8");
		if (encrypt == 1) useragent = EncodeData(useragent);
		int useragent_len = useragent.length;

		byte[] asr_info = null;
		byte[] nlp_info = null;
		byte[] syn_info = null;

		int asr_info_len = 0;
		int nlp_info_len = 0;
		int syn_info_len = 0;

		Gson gson = new Gson();
		// When nlp_GateWay is on, each of the three sections is written even if its data is
		// absent, as a zero length with no bytes.
		if (nlp_GateWay) {
			String mertedAsrData = "";

			// merge ASR parameters into asr_config
			if (asr_Data != null) {
				// Gson serialises asr_config, and json-simple parses the result back. Each
				// top-level key of asr_Data then overwrites or adds the same key inside the "data"
				// object. With data {"a":1,"b":2} and asr_Data {"b":3,"c":4}, the merged data is
				// {"a":1,"b":3,"c":4}. A ParseException leaves this section empty.
				String asrStr = gson.toJson(asr_config);
				mertedAsrData = asrStr;
				JSONParser parserAsr;
				try {
					parserAsr = new JSONParser();
					Object objAsr = parserAsr.parse(asrStr);
					JSONObject srcJsonObjAsr = (JSONObject) objAsr;
					JSONObject srcDataAsr = (JSONObject) srcJsonObjAsr.get("data");
					JSONObject dstDataAsr = (JSONObject) parserAsr.parse(asr_Data);

					Iterator iter = dstDataAsr.keySet().iterator();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						srcDataAsr.put(key, dstDataAsr.get(key));
					}
					mertedAsrData = srcJsonObjAsr.toString();

					asr_info = mertedAsrData.getBytes("UTF-8");
					if (encrypt == 1) asr_info = EncodeData(asr_info);
					asr_info_len = asr_info.length;
				} catch (ParseException e) {
					MyLog.w(TAG, "ParseException:" + e.getMessage());
				}
			}

			// NLP parameters
			String nlpStr = "";
			// The NLP section is nlp_Data sent as given, with no merge.
			if (nlp_mode) {
				nlpStr = nlp_Data;
				nlp_info = nlp_Data.getBytes("UTF-8");
				if (encrypt == 1) nlp_info = EncodeData(nlp_info);
				nlp_info_len = nlp_info.length;

			}
			// merge synthesis parameters into syn_config
			String mertedSinData = "";
			// The synthesis section uses the same merge as the ASR section, applied to syn_config
			// and syn_Data.
			if (syn_Data != null) {

				String sinStr = gson.toJson(syn_config);
				mertedSinData = sinStr;
				JSONParser parser;
				try {
					parser = new JSONParser();
					Object obj = parser.parse(sinStr);
					JSONObject srcJsonObj = (JSONObject) obj;
					JSONObject srcData = (JSONObject) srcJsonObj.get("data");
					JSONObject dstData = (JSONObject) parser.parse(syn_Data);

					Iterator iter = dstData.keySet().iterator();
					while (iter.hasNext()) {
						String key = (String) iter.next();
						srcData.put(key, dstData.get(key));
					}
					mertedSinData = srcJsonObj.toString();

					syn_info = mertedSinData.getBytes("UTF-8");
					if (encrypt == 1) syn_info = EncodeData(syn_info);
					syn_info_len = syn_info.length;
				} catch (ParseException e) {
					MyLog.w(TAG, "ParseException:" + e.getMessage());

				}
			}

			MyLog.d(TAG, "asrStr:" + mertedAsrData + ", asr_info_len: " + asr_info_len);
			MyLog.d(TAG, "nlpStr:" + nlpStr + ", nlp_info_len: " + nlp_info_len);
			MyLog.d(TAG, "synStr:" + mertedSinData + ", syn_info_len: " + syn_info_len);
		}

		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "(1)");
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + locale_len + ", locale: " + locale);
		MyLog.d(TAG, "recgonition_mode_len:" + recgonition_mode_len + ", recognition_mode:" + recgonition_mode);
		MyLog.d(TAG, "app_name_len:" + app_name_len + ", app_name:" + app_name);
		MyLog.d(TAG, "custom_key_len:" + custom_key_len + ", custom_key:" + custom_key);
		MyLog.d(TAG, "user_agent_len:" + useragent_len + ", user_agent:" + useragent);
		MyLog.d(TAG, "==========================================================");

		// data is allocated as packet_len - 4 bytes. The leading 4 + 5 covers those 4 bytes, the
		// NEED_RESULT byte and the 4-byte locale length, and each later field adds its own 4-byte
		// prefix. Changing the field list means changing this sum and the write sequence together.
		int packet_len = 4 + 5 + locale_len + (4 + recgonition_mode_len)
				+ (4 + app_name_len) + (4 + custom_key_len) + (4 + device_id_len) + (4 + device_type_len) + (4 + user_id_len) + (4 + auth_token_len) + (4 + useragent_len);
		if (nlp_GateWay)
			packet_len += (4 + asr_info_len) + (4 + nlp_info_len) + (4 + syn_info_len);

		byte[] data = new byte[packet_len - 4];

		// The length is split big-endian, so packet_len 300 becomes 00 00 01 2C. The signed >> 24
		// is harmless because the cast to byte keeps only the low 8 bits.
		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		request_header[4] = (byte) ((mMessage_type & 0xFF000000) >> 24);
		request_header[5] = (byte) ((mMessage_type & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((mMessage_type & 0x0000FF00) >> 8);
		request_header[7] = (byte) (mMessage_type & 0x000000FF);

		request_header[8] = encrypt;
		// NEED_RESULT comes first in the body, ahead of the locale length at offsets 1 to 4.
		data[0] = (byte) DataManagerApp.NEED_RESULT;

		data[1] = (byte) (((locale_len) & 0xFF000000) >> 24);
		data[2] = (byte) (((locale_len) & 0x00FF0000) >> 16);
		data[3] = (byte) (((locale_len) & 0x0000FF00) >> 8);
		data[4] = (byte) ((locale_len) & 0x000000FF);

		int count = 5;
		for (int i = 0; i < locale_len; i++, count++)
			data[count] = locale[i];

		data[count++] = (byte) (((recgonition_mode_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((recgonition_mode_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((recgonition_mode_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((recgonition_mode_len) & 0x000000FF);

		for (int i = 0; i < recgonition_mode_len; i++)
			data[count++] = recgonition_mode[i];

		data[count++] = (byte) (((app_name_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((app_name_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((app_name_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((app_name_len) & 0x000000FF);

		for (int i = 0; i < app_name_len; i++)
			data[count++] = app_name[i];

		data[count++] = (byte) (((custom_key_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((custom_key_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((custom_key_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((custom_key_len) & 0x000000FF);

		for (int i = 0; i < custom_key_len; i++)
			data[count++] = custom_key[i];

		data[count++] = (byte) (((device_id_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((device_id_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((device_id_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((device_id_len) & 0x000000FF);

		for (int i = 0; i < device_id_len; i++)
			data[count++] = device_id[i];

		data[count++] = (byte) (((device_type_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((device_type_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((device_type_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((device_type_len) & 0x000000FF);

		for (int i = 0; i < device_type_len; i++)
			data[count++] = device_type[i];

		data[count++] = (byte) (((user_id_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((user_id_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((user_id_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((user_id_len) & 0x000000FF);

		for (int i = 0; i < user_id_len; i++)
			data[count++] = user_id[i];

		data[count++] = (byte) (((auth_token_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((auth_token_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((auth_token_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((auth_token_len) & 0x000000FF);

		for (int i = 0; i < auth_token_len; i++)
			data[count++] = auth_token[i];

		data[count++] = (byte) (((useragent_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((useragent_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((useragent_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((useragent_len) & 0x000000FF);

		for (int i = 0; i < useragent_len; i++)
			data[count++] = useragent[i];

		if (nlp_GateWay) {
			data[count++] = (byte) (((asr_info_len) & 0xFF000000) >> 24);
			data[count++] = (byte) (((asr_info_len) & 0x00FF0000) >> 16);
			data[count++] = (byte) (((asr_info_len) & 0x0000FF00) >> 8);
			data[count++] = (byte) ((asr_info_len) & 0x000000FF);
			for (int i = 0; i < asr_info_len; i++)
				data[count++] = asr_info[i];

			data[count++] = (byte) (((nlp_info_len) & 0xFF000000) >> 24);
			data[count++] = (byte) (((nlp_info_len) & 0x00FF0000) >> 16);
			data[count++] = (byte) (((nlp_info_len) & 0x0000FF00) >> 8);
			data[count++] = (byte) ((nlp_info_len) & 0x000000FF);

			for (int i = 0; i < nlp_info_len; i++)
				data[count++] = nlp_info[i];

			data[count++] = (byte) (((syn_info_len) & 0xFF000000) >> 24);
			data[count++] = (byte) (((syn_info_len) & 0x00FF0000) >> 16);
			data[count++] = (byte) (((syn_info_len) & 0x0000FF00) >> 8);
			data[count++] = (byte) ((syn_info_len) & 0x000000FF);

			for (int i = 0; i < syn_info_len; i++)
				data[count++] = syn_info[i];
		}

		// Header and body go out in a single write call, so the whole frame reaches the stream in
		// one piece.
		byte[] sendData = AddByteArray(request_header, data);
		objOS.write(sendData);

		// These String copies exist only for the log lines below. With encryption on, they hold
		// the Base64 text, not the original values.
		String strLocale = new String(locale, "UTF-8");
		String strRecgonitionMode = new String(recgonition_mode, "UTF-8");
		String strAppName = new String(app_name, "UTF-8");
		String strCustomKey = new String(custom_key, "UTF-8");
		String strUseragent = new String(useragent, "UTF-8");

		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "(2)");
		MyLog.d(TAG, "packet_len:" + packet_len);
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + locale_len + ", locale: " + strLocale);
		MyLog.d(TAG, "recgonition_mode_len:" + recgonition_mode_len + ", recognition_mode:" + strRecgonitionMode);
		MyLog.d(TAG, "app_name_len:" + app_name_len + ", app_name:" + strAppName);
		MyLog.d(TAG, "custom_key_len:" + custom_key_len + ", custom_key:" + strCustomKey);
		MyLog.d(TAG, "result_type_len:" + useragent_len + ", result_type:" + strUseragent);
		MyLog.d(TAG, "==========================================================");
	}


	/**
	 * Shorter request layout, used when bUseUniGW is false: the header, a NEED_RESULT byte, the
	 * mWith_SR byte, then length-prefixed device ID, device type, user ID and auth token. In 4 + 5
	 * + 1, the first 4 is later subtracted, and the remaining 6 covers the two option bytes plus
	 * the device ID's 4-byte prefix.
	 */
	private void sendRequestLGEVR() throws Exception {

		// 4(length) + 4(op-code) + 1(crypto flag)
		byte[] request_header = new byte[9];

		byte[] device_id = MyDevice.getDeviceId().getBytes("UTF-8");
		if (encrypt == 1) device_id = EncodeData(device_id);
		int device_id_len = device_id.length;

		byte[] device_type = DataManagerApp.DEVICE_TYPE.getBytes("UTF-8");
		if (encrypt == 1) device_type = EncodeData(device_type);
		int device_type_len = device_type.length;

		byte[] user_id = DataManagerApp.USER_ID.getBytes("UTF-8");
		if (encrypt == 1) user_id = EncodeData(user_id);
		int user_id_len = user_id.length;

		byte[] auth_token = DataManagerApp.AUTH_TOKEN.getBytes("UTF-8");
		if (encrypt == 1) auth_token = EncodeData(auth_token);
		int auth_token_len = auth_token.length;

		int packet_len = 4 + 5 + 1 // mWith_SR options
				+ device_id_len + 4 + device_type_len + 4 + user_id_len + 4 + auth_token_len;

		byte[] data = new byte[packet_len - 4];

		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		request_header[4] = (byte) ((mMessage_type & 0xFF000000) >> 24);
		request_header[5] = (byte) ((mMessage_type & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((mMessage_type & 0x0000FF00) >> 8);
		request_header[7] = (byte) (mMessage_type & 0x000000FF);

		request_header[8] = encrypt;

		data[0] = (byte) DataManagerApp.NEED_RESULT;
		data[1] = (byte) mWith_SR;

		data[2] = (byte) (((device_id_len) & 0xFF000000) >> 24);
		data[3] = (byte) (((device_id_len) & 0x00FF0000) >> 16);
		data[4] = (byte) (((device_id_len) & 0x0000FF00) >> 8);
		data[5] = (byte) ((device_id_len) & 0x000000FF);

		int count = 6;
		for (int i = 0; i < device_id_len; i++) {
			data[count] = device_id[i];
			count++;
		}

		data[count++] = (byte) (((device_type_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((device_type_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((device_type_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((device_type_len) & 0x000000FF);

		for (int i = 0; i < device_type_len; i++) {
			data[count] = device_type[i];
			count++;
		}

		data[count++] = (byte) (((user_id_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((user_id_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((user_id_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((user_id_len) & 0x000000FF);

		for (int i = 0; i < user_id_len; i++) {
			data[count] = user_id[i];
			count++;
		}
		data[count++] = (byte) (((auth_token_len) & 0xFF000000) >> 24);
		data[count++] = (byte) (((auth_token_len) & 0x00FF0000) >> 16);
		data[count++] = (byte) (((auth_token_len) & 0x0000FF00) >> 8);
		data[count++] = (byte) ((auth_token_len) & 0x000000FF);

		for (int i = 0; i < auth_token_len; i++) {
			data[count] = auth_token[i];
			count++;
		}
		byte[] results = AddByteArray(request_header, data);

		objOS.write(results);
	}

	/**
	 * Writes one contact frame: a 13-byte header of length, opcode 0x22, crypto flag and payload
	 * length, followed by the contact bytes, encoded when encrypt is 1. The length field, 9 +
	 * payload, equals the byte count after it: 4 for the opcode, 1 for the flag, 4 for the payload
	 * length, plus the payload. setContactData must have run so that the bytes are not null.
	 */
	public boolean sendContactData() throws Exception {

		MyLog.d(TAG, "++++ sendContactData()");

		byte[] Sdata = null;

		byte[] request_header = new byte[13];
		int byte_len = 0;

		if (encrypt == 1) {
			Sdata = EncodeData(mContactDataByte);
		} else {
			Sdata = mContactDataByte;
		}
		byte_len = Sdata.length;
		int packet_len = 4 + 5 + byte_len;

		byte[] data = new byte[byte_len];
		MyLog.d(TAG, "contacts_len = " + byte_len);
		MyLog.d(TAG, "total_len = " + packet_len);

		// total_len
		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		// op_code = 0x22; contact data
		request_header[4] = (byte) ((0x22 & 0xFF000000) >> 24);
		request_header[5] = (byte) ((0x22 & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((0x22 & 0x0000FF00) >> 8);
		request_header[7] = (byte) (0x22 & 0x000000FF);

		//crypto flag
		request_header[8] = encrypt;

		//data length
		request_header[9] = (byte) ((byte_len & 0xFF000000) >> 24);
		request_header[10] = (byte) ((byte_len & 0x00FF0000) >> 16);
		request_header[11] = (byte) ((byte_len & 0x0000FF00) >> 8);
		request_header[12] = (byte) (byte_len & 0x000000FF);

		int count = 0;
		for (int i = 0; i < byte_len; i++, count++) {
			data[count] = Sdata[i];
		}

		byte[] results = AddByteArray(request_header, data);

		objOS.write(results);

		MyLog.d(TAG, "---- sendContactData()");
		return true;

	}

	/**
	 * Uses the same 13-byte framing as sendContactData, with opcode 0x1e. A 100-byte encoded
	 * payload gives a length field of 109 and a 113-byte write.
	 */
	public boolean sendAdditionalData() throws Exception {

		MyLog.d(TAG, "++++ sendAdditionalData()");
		byte[] Sdata = null;

		byte[] request_header = new byte[13];
		int byte_len = 0;

		if (encrypt == 1) {
			Sdata = EncodeData(mAdditionalDataByte);
		} else {
			Sdata = mAdditionalDataByte;
		}
		byte_len = Sdata.length;
		int packet_len = 4 + 5 + byte_len;

		byte[] data = new byte[byte_len];
		MyLog.d(TAG, "[alder] userdata_len:" + byte_len);
		MyLog.d(TAG, "[alder] userdatabyte:" + Sdata);
		MyLog.d(TAG, "[alder] total_len:" + packet_len);

		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		//** opcode = 0x1e; additional data
		request_header[4] = (byte) ((0x1e & 0xFF000000) >> 24);
		request_header[5] = (byte) ((0x1e & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((0x1e & 0x0000FF00) >> 8);
		request_header[7] = (byte) (0x1e & 0x000000FF);

		//crypto flag
		request_header[8] = encrypt;

		//data length
		request_header[9] = (byte) ((byte_len & 0xFF000000) >> 24);
		request_header[10] = (byte) ((byte_len & 0x00FF0000) >> 16);
		request_header[11] = (byte) ((byte_len & 0x0000FF00) >> 8);
		request_header[12] = (byte) (byte_len & 0x000000FF);

		int count = 0;
		for (int i = 0; i < byte_len; i++, count++) {
			data[count] = Sdata[i];
		}

		byte[] results = AddByteArray(request_header, data);

		objOS.write(results);

		MyLog.d(TAG, "---- sendAdditionalData()");
		return true;

	}

	/**
	 * Uses the same 13-byte framing, with opcode 0x50. The payload is the keyword placed between a
	 * leading slash and a fixed path-and-query suffix, encoded when encrypt is 1.
	 */
	public boolean sendRequestInfo(String keyword) throws Exception {

		MyLog.d(TAG, "++++ sendRequestRank()");
		byte[] Sdata = null;

		byte[] request_header = new byte[13];
		int byte_len = 0;
		String key = keyword;
		key = "/" + key + "/all?seq=rank&deviceId=devMachine";

		if (encrypt == 1) {
			Sdata = EncodeData(key.getBytes("UTF-8"));
		} else {
			Sdata = mContactDataByte;
		}
		byte_len = Sdata.length;
		int packet_len = 4 + 5 + byte_len;

		byte[] data = new byte[byte_len];
		MyLog.d(TAG, "data_len = " + byte_len);
		MyLog.d(TAG, "total_len = " + packet_len);

		// total_len
		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		// op_code = 0x50; for keyword data
		request_header[4] = (byte) ((0x50 & 0xFF000000) >> 24);
		request_header[5] = (byte) ((0x50 & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((0x50 & 0x0000FF00) >> 8);
		request_header[7] = (byte) (0x50 & 0x000000FF);

		//crypto flag
		request_header[8] = encrypt;

		//data length
		request_header[9] = (byte) ((byte_len & 0xFF000000) >> 24);
		request_header[10] = (byte) ((byte_len & 0x00FF0000) >> 16);
		request_header[11] = (byte) ((byte_len & 0x0000FF00) >> 8);
		request_header[12] = (byte) (byte_len & 0x000000FF);

		int count = 0;
		for (int i = 0; i < byte_len; i++, count++) {
			data[count] = Sdata[i];
		}

		byte[] results = AddByteArray(request_header, data);

		objOS.write(results);

		MyLog.d(TAG, "---- sendRequestRank()");
		return true;

	}


	/**
	 * Starts a separate exchange. initialize() resets state and opens a new socket, then a frame
	 * with message type 1001 carries length-prefixed locale, app name, custom key, device ID,
	 * device type, user ID, auth token and user-agent JSON, plus the NLP section when nlp_GateWay
	 * is on. Unlike the recognition request, it has no NEED_RESULT byte, no recognition mode and
	 * no ASR or synthesis section. setInputDataResponse reads the reply.
	 */
	public boolean setInputDataRequest() throws Exception {
		byte[] request_header = new byte[9];

		initialize();

		// mMessage_type is a field, so later request frames from this instance carry 1001 too.
		// Only the constructor sets it back to 26.
		mMessage_type = 1001;

		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + mLocale.length() + ", locale: " + mLocale);
		MyLog.d(TAG, "app_name_len:" + mAppName.length() + ", app_name:" + mAppName);
		MyLog.d(TAG, "custom_key_len:" + mCustomKey.length() + ", custom_key:" + mCustomKey);
		MyLog.d(TAG, "==========================================================");

		byte[] locale = mLocale.getBytes("UTF-8");
		if (encrypt == 1) locale = EncodeData(locale);
		int locale_len = locale.length;

		byte[] app_name = mAppName.getBytes("UTF-8");
		if (encrypt == 1) app_name = EncodeData(app_name);
		int app_name_len = app_name.length;

		byte[] custom_key = mCustomKey.getBytes("UTF-8");
		if (encrypt == 1) custom_key = EncodeData(custom_key);
		int custom_key_len = custom_key.length;

		byte[] device_id = MyDevice.getDeviceId().getBytes("UTF-8");
		if (encrypt == 1) device_id = EncodeData(device_id);
		int device_id_len = device_id.length;

		byte[] device_type = DataManagerApp.DEVICE_TYPE.getBytes("UTF-8");
		if (encrypt == 1) device_type = EncodeData(device_type);
		int device_type_len = device_type.length;

		byte[] user_id = DataManagerApp.USER_ID.getBytes("UTF-8");
		if (encrypt == 1) user_id = EncodeData(user_id);
		int user_id_len = user_id.length;

		byte[] auth_token = DataManagerApp.AUTH_TOKEN.getBytes("UTF-8");
		if (encrypt == 1) auth_token = EncodeData(auth_token);
		int auth_token_len = auth_token.length;

		JSONObject jsonObj = new JSONObject();
		// Set product name
		jsonObj.put("product", DataManagerApp.DEVICE_TYPE);
		// Set locale
		jsonObj.put("locale", mLocale);
		// Set device model name
		jsonObj.put("model", MyDevice.getDeviceModel());
		// Set operating system version
		jsonObj.put("os", MyDevice.getOsVersion());
		// Set package version
		jsonObj.put("version", MyDevice.getPackageVersion());
		// Audio source
		jsonObj.put("pcmSource", MyDevice.loadHeadsetType(mContext));
		// Developing stage
		jsonObj.put("developeStage", MyDevice.getDevelopeStage());
		// Similarity threshold, default is 0.7
		jsonObj.put("similarityThreshold", mSimilarityThreshold);
		// Same user-agent JSON as the recognition request, except that modelName is never added
		// here.
		String jsonStr = jsonObj.toString();
		byte[] useragent = jsonStr.getBytes("UTF-8");
		if (encrypt == 1) useragent = EncodeData(useragent);
		int useragent_len = useragent.length;

		byte[] nlp_info = null;

		int nlp_info_len = 0;

		Gson gson = new Gson();
		if (nlp_GateWay) {
			String mertedNlpData = "";

			// NLP parameters
			if (nlp_mode) {      //nlp mode on
				mertedNlpData = nlp_Data;
				nlp_info = mertedNlpData.getBytes("UTF-8");
				if (encrypt == 1) nlp_info = EncodeData(nlp_info);
				nlp_info_len = nlp_info.length;
			}

			MyLog.d(TAG, "nlpStr:" + mertedNlpData + ", nlp_info_len: " + nlp_info_len);
		}

		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "(1)");
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + locale_len + ", locale: " + locale);
		MyLog.d(TAG, "app_name_len:" + app_name_len + ", app_name:" + app_name);
		MyLog.d(TAG, "custom_key_len:" + custom_key_len + ", custom_key:" + custom_key);
		MyLog.d(TAG, "user_agent_len:" + useragent_len + ", user_agent:" + useragent);
		MyLog.d(TAG, "==========================================================");

		// 4(length) + 5 ( mMessage_type + flag)
		int packet_len = 4 + 5 + locale_len
				+ (4 + app_name_len) + (4 + custom_key_len) + (4 + device_id_len) + (4 + device_type_len) + (4 + user_id_len) + (4 + auth_token_len) + (4 + useragent_len);
		if (nlp_GateWay)
			packet_len += 4 + nlp_info_len;
		byte[] data = new byte[packet_len - 4];

		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		request_header[4] = (byte) ((mMessage_type & 0xFF000000) >> 24);
		request_header[5] = (byte) ((mMessage_type & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((mMessage_type & 0x0000FF00) >> 8);
		request_header[7] = (byte) (mMessage_type & 0x000000FF);

		request_header[8] = encrypt;

		data[0] = (byte) ((locale_len & 0xFF000000) >> 24);
		data[1] = (byte) ((locale_len & 0x00FF0000) >> 16);
		data[2] = (byte) ((locale_len & 0x0000FF00) >> 8);
		data[3] = (byte) (locale_len & 0x000000FF);

		int count = 4;
		for (int i = 0; i < locale_len; i++, count++)
			data[count] = locale[i];

		data[count++] = (byte) ((app_name_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((app_name_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((app_name_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (app_name_len & 0x000000FF);

		for (int i = 0; i < app_name_len; i++)
			data[count++] = app_name[i];

		data[count++] = (byte) ((custom_key_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((custom_key_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((custom_key_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (custom_key_len & 0x000000FF);

		for (int i = 0; i < custom_key_len; i++)
			data[count++] = custom_key[i];

		data[count++] = (byte) ((device_id_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((device_id_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((device_id_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (device_id_len & 0x000000FF);

		for (int i = 0; i < device_id_len; i++)
			data[count++] = device_id[i];

		data[count++] = (byte) ((device_type_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((device_type_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((device_type_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (device_type_len & 0x000000FF);

		for (int i = 0; i < device_type_len; i++)
			data[count++] = device_type[i];

		data[count++] = (byte) ((user_id_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((user_id_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((user_id_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (user_id_len & 0x000000FF);

		for (int i = 0; i < user_id_len; i++)
			data[count++] = user_id[i];

		data[count++] = (byte) ((auth_token_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((auth_token_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((auth_token_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (auth_token_len & 0x000000FF);

		for (int i = 0; i < auth_token_len; i++)
			data[count++] = auth_token[i];

		data[count++] = (byte) ((useragent_len & 0xFF000000) >> 24);
		data[count++] = (byte) ((useragent_len & 0x00FF0000) >> 16);
		data[count++] = (byte) ((useragent_len & 0x0000FF00) >> 8);
		data[count++] = (byte) (useragent_len & 0x000000FF);

		for (int i = 0; i < useragent_len; i++)
			data[count++] = useragent[i];

		if (nlp_GateWay) {

			data[count++] = (byte) (((nlp_info_len) & 0xFF000000) >> 24);
			data[count++] = (byte) (((nlp_info_len) & 0x00FF0000) >> 16);
			data[count++] = (byte) (((nlp_info_len) & 0x0000FF00) >> 8);
			data[count++] = (byte) ((nlp_info_len) & 0x000000FF);

			for (int i = 0; i < nlp_info_len; i++)
				data[count++] = nlp_info[i];
		}

		byte[] sendData = AddByteArray(request_header, data);
		objOS.write(sendData);

		String strLocale = new String(locale, "UTF-8");
		String strAppName = new String(app_name, "UTF-8");
		String strCustomKey = new String(custom_key, "UTF-8");
		String strUseragent = new String(useragent, "UTF-8");

		MyLog.d(TAG, "==========================================================");
		MyLog.d(TAG, "(2)");
		MyLog.d(TAG, "packet_len:" + packet_len);
		MyLog.d(TAG, "messageType:" + mMessage_type);
		MyLog.d(TAG, "locale_len:" + locale_len + ", locale: " + strLocale);
		MyLog.d(TAG, "app_name_len:" + app_name_len + ", app_name:" + strAppName);
		MyLog.d(TAG, "custom_key_len:" + custom_key_len + ", custom_key:" + strCustomKey);
		MyLog.d(TAG, "result_type_len:" + useragent_len + ", result_type:" + strUseragent);
		MyLog.d(TAG, "==========================================================");
		return true;
	}



	/**
	 * Reads one reply frame synchronously. When the opcode is 1002, it returns the text produced
	 * by ConvertInputDataResponse; other opcodes and read failures give null.
	 */
	public String setInputDataResponse() {
		MyLog.d(TAG, "++++[setInputDataResponse]");
		if (objIS == null || objOS == null) return null;
		int opcode = 1;
		int recvDataLen = 0;
		byte cryptoFlag = 0; //by default setting
		int data_count = 0;

		// length
		try {
			recvDataLen = objIS.readInt();
		} catch (SocketException e) {
			MyLog.w(TAG, "recvDataLen SocketException -: " + e.getMessage());
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return null;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return null;
		}

		try {
			// check crypto_flag
			opcode = objIS.readInt();
			cryptoFlag = objIS.readByte();
		} catch (EOFException e) {
			MyLog.w(TAG, "opcode EOFException -: " + e.getMessage());
			cryptoFlag = 0;
		} catch (IOException e) {
			MyLog.w(TAG, "IOException : null input Socket..." + e.getMessage());
			objIS = null;
			return null;
		} catch (Exception e) {
			MyLog.w(TAG, "General Exception ..." + e.getMessage());
			objIS = null;
			return null;
		}

		recvDataLen -= 4; // 4 - opcode

		mEngineStatus = SEND_START;
		MyLog.d(TAG, "opcode== " + opcode);
		// Receive data

		if (opcode == 1002) {
			if (recvDataLen < 0) {
				MyLog.w(TAG, "invalid recvDataLen:" + recvDataLen);
				return null;
			}
			byte[] bData = new byte[recvDataLen];

			int len = 0;
			// read may return fewer bytes than requested, so the loop advances data_count each
			// time. It stops early at end of stream, leaving the rest of bData as zeros.
			while (recvDataLen > 0) {
				try {
					len = objIS.read(bData, data_count, recvDataLen);
					if (len != -1) {
						recvDataLen -= len;
						data_count += len;
						continue;
					}
				} catch (IOException e) {
					MyLog.w(TAG, "IOException:" + e.getMessage());
				} catch (Exception e) {
					MyLog.w(TAG, "General Exception at objIS.read()..." + e.getMessage());
					objIS = null;
					return null;
				}
				break;
			}

			String result = ConvertInputDataResponse(bData, cryptoFlag);
			MyLog.d(TAG, result);

			MyLog.d(TAG, "----[setInputDataResponse]");
			return result;
		}
		return null;
	}

	/**
	 * Performs one pass of the sender. Before the stop flag, it sends at most one full chunk.
	 * After it, it drains full chunks until a short one or none is left, sends any contiguous tail
	 * under one chunk through getDataFromBufferToSendFinal, then writes EOF.
	 */
	private void sendPCM() throws Exception {

		byte[] temp = null;

		// After the server's end-of-voicing frame, nothing more is sent, not even EOF.
		if (receivedEpdEnd) {
			return;
		}
		if (!mPcmStop) {
			try {
				temp = getDataFromBufferToSend();
				if (temp == null) {
					Thread.sleep(1);
					return;
				}
				MyLog.d(TAG, "sendPCM() bData len1 = " + temp.length);
				sendPCMDATA2(temp);
			} catch (Exception e) {
				MyLog.w(TAG, "sendPCM:" + e.getMessage());
				return;
			}
		} else {
			MyLog.d(TAG, "start sendPCM():" + mPcmStop);
			try {

				temp = getDataFromBufferToSend();
				while (temp != null) { 

					MyLog.d(TAG, "sendPCM(last) bData = " + temp.length);
					sendPCMDATA2(temp);

					// A chunk shorter than PCM_CHUNK_SIZE can come only from the end-point branch
					// of getDataFromPcmBuffer, which has already reset the buffer, so draining
					// stops there.
					if (!(temp.length < PCM_CHUNK_SIZE)) {
						temp = getDataFromBufferToSend();
						if (temp == null) {
							break;
						}
					} else {
						break;
					}
				}
			} catch (Exception e) {
				MyLog.w(TAG, "sendPCM:" + e.getMessage());
				return;
			}
			try {
				temp = getDataFromBufferToSendFinal();
				if (temp != null)
					sendPCMDATA2(temp);
				MyLog.d(TAG, "Call sendEOF(), mPcmStop :" + mPcmStop);
				sendEOF();
			} catch (Exception e) {
				MyLog.w(TAG, "send EOF Exception : " + e.getMessage());
				String tmpStr[] = {"Error Send Data!"};
				// The listener is called here without a null check, as it is in the result
				// helpers, so setEventListener must run before startWork. The connection is then
				// closed from the sender thread itself.
				mEventListener.onResult(tmpStr, null, 0, null, 1);

				onSocketClose();
			}
		}
	}

	/**
	 * Frames one audio block with opcode 0x0E: a 13-byte header of length (9 + payload), opcode,
	 * crypto flag and payload length, followed by the payload. A 1024-byte block with encrypt 0
	 * gives length 1033 and a 1037-byte write; with encrypt 1, the Base64 text length is used
	 * instead. Failures are thrown to sendPCM.
	 */
	private int sendPCMDATA2(byte[] pcmData) throws Exception {

		byte[] temp = null;
		byte[] request_header = new byte[13];

		if (encrypt == 1) {
			temp = EncodeData(pcmData);
		} else {
			temp = pcmData;
		}

		// save the Base64-encoded data for debugging
		if (SAVE_RAW_DATA_BUFFER) {
			FileOutputStream fos;
			// Opens the file in append mode, so every payload sent under one service ID
			// accumulates in the same file.
			fos = new FileOutputStream("/sdcard/speech/" + mServcieID + "_Base64.txt", true);
			fos.write(temp);
			fos.close();
		}

		int packet_len = 9 + temp.length;

		request_header[0] = (byte) ((packet_len & 0xFF000000) >> 24);
		request_header[1] = (byte) ((packet_len & 0x00FF0000) >> 16);
		request_header[2] = (byte) ((packet_len & 0x0000FF00) >> 8);
		request_header[3] = (byte) (packet_len & 0x000000FF);

		request_header[4] = (byte) ((0x0E & 0xFF000000) >> 24);
		request_header[5] = (byte) ((0x0E & 0x00FF0000) >> 16);
		request_header[6] = (byte) ((0x0E & 0x0000FF00) >> 8);
		request_header[7] = (byte) (0x0E & 0x000000FF);

		request_header[8] = encrypt;
		request_header[9] = (byte) ((temp.length & 0xFF000000) >> 24);
		request_header[10] = (byte) ((temp.length & 0x00FF0000) >> 16);
		request_header[11] = (byte) ((temp.length & 0x0000FF00) >> 8);
		request_header[12] = (byte) (temp.length & 0x000000FF);

		byte[] sendData = AddByteArray(request_header, temp);
		objOS.write(sendData);

		return 0;
	}

	/**
	 * Header-only frame with opcode 0x10 and a length field of 0. sendPCM writes it after the last
	 * audio block.
	 */
	void sendEOF() throws Exception {
		byte[] sendData;

		sendData = new byte[9];
		sendData[0] = (byte) ((0x00 & 0xFF000000) >> 24);
		sendData[1] = (byte) ((0x00 & 0x00FF0000) >> 16);
		sendData[2] = (byte) ((0x00 & 0x0000FF00) >> 8);
		sendData[3] = (byte) (0x00 & 0x000000FF);

		sendData[4] = (byte) ((0x10 & 0xFF000000) >> 24);
		sendData[5] = (byte) ((0x10 & 0x00FF0000) >> 16);
		sendData[6] = (byte) ((0x10 & 0x0000FF00) >> 8);
		sendData[7] = (byte) (0x10 & 0x000000FF);

		sendData[8] = encrypt;
		objOS.write(sendData);
	}

	/**
	 * Result ACK.
	 */
	private void sendResultACK() throws Exception {

		// Header-only frame with length 0 and opcode 0x13. The receiver writes it right after
		// reading a final-result payload and before parsing it.
		byte[] sendData = new byte[9];
		sendData[0] = (byte) ((0x00 & 0xFF000000) >> 24);
		sendData[1] = (byte) ((0x00 & 0x00FF0000) >> 16);
		sendData[2] = (byte) ((0x00 & 0x0000FF00) >> 8);
		sendData[3] = (byte) (0x00 & 0x000000FF);

		sendData[4] = (byte) ((0x13 & 0xFF000000) >> 24);
		sendData[5] = (byte) ((0x13 & 0x00FF0000) >> 16);
		sendData[6] = (byte) ((0x13 & 0x0000FF00) >> 8);
		sendData[7] = (byte) (0x13 & 0x000000FF);

		// last 1byte is encrypt flag , 0: NO/1: YES
		sendData[8] = encrypt;
		objOS.write(sendData);
	}

	/**
	 * Intermediate Result ACK.
	 */
	public boolean sendPartialResultACK() throws Exception {

		MyLog.d(TAG, "Send Temp Result ACK");
		// Header-only frame with opcode 0x21. The receiver's partial-result branch does not send
		// it; only callers of this method do.
		byte[] sendData = new byte[9];
		sendData[0] = (byte) ((0x00 & 0xFF000000) >> 24);
		sendData[1] = (byte) ((0x00 & 0x00FF0000) >> 16);
		sendData[2] = (byte) ((0x00 & 0x0000FF00) >> 8);
		sendData[3] = (byte) (0x00 & 0x000000FF);

		sendData[4] = (byte) ((0x21 & 0xFF000000) >> 24);
		sendData[5] = (byte) ((0x21 & 0x00FF0000) >> 16);
		sendData[6] = (byte) ((0x21 & 0x0000FF00) >> 8);
		sendData[7] = (byte) (0x21 & 0x000000FF);

		sendData[8] = encrypt;
		MyLog.d(TAG, "Send Temp Result ACK Length = " + 9);
		objOS.write(sendData);

		return true;
	}

	private void sendEPDStartACK() throws Exception {
		// Header-only frame with opcode 0xCA. The receiver writes one for each start-of-voicing
		// frame.
		byte[] sendData = new byte[9];
		sendData[0] = (byte) ((0x00 & 0xFF000000) >> 24);
		sendData[1] = (byte) ((0x00 & 0x00FF0000) >> 16);
		sendData[2] = (byte) ((0x00 & 0x0000FF00) >> 8);
		sendData[3] = (byte) (0x00 & 0x000000FF);

		sendData[4] = (byte) ((0xCA & 0xFF000000) >> 24);
		sendData[5] = (byte) ((0xCA & 0x00FF0000) >> 16);
		sendData[6] = (byte) ((0xCA & 0x0000FF00) >> 8);
		sendData[7] = (byte) (0xCA & 0x000000FF);

		sendData[8] = encrypt;
		objOS.write(sendData);
	}

	private void sendEPDEndACK() throws Exception {
		// Header-only frame with opcode 0xCC. The receiver writes one after setting the
		// end-of-voicing flags.
		byte[] sendData = new byte[9];
		sendData[0] = (byte) ((0x00 & 0xFF000000) >> 24);
		sendData[1] = (byte) ((0x00 & 0x00FF0000) >> 16);
		sendData[2] = (byte) ((0x00 & 0x0000FF00) >> 8);
		sendData[3] = (byte) (0x00 & 0x000000FF);

		sendData[4] = (byte) ((0xCC & 0xFF000000) >> 24);
		sendData[5] = (byte) ((0xCC & 0x00FF0000) >> 16);
		sendData[6] = (byte) ((0xCC & 0x0000FF00) >> 8);
		sendData[7] = (byte) (0xCC & 0x000000FF);

		sendData[8] = encrypt;
		objOS.write(sendData);
	}

	/**
	 * Reads the speechList string array from a result JSON object. Returns null when the text is
	 * not valid JSON.
	 */
	private String[] parseResult(String jsonString) {
		String speechList[] = null;

		JSONParser parser = new JSONParser();
		try {
			Object obj = parser.parse(jsonString);

			JSONObject jsonobj = (JSONObject) obj;

			JSONArray array2 = (JSONArray) jsonobj.get("speechList");

			speechList = new String[array2.size()];
			for (int i = 0; i < speechList.length; i++) {
				speechList[i] = (String) array2.get(i);
			}
		} catch (ParseException e) {
			MyLog.d(TAG, "JSONParser  :" + e);
		}
		return speechList;
	}

	/**
	 * json-simple parses whole numbers as Long, hence the Long unboxing before the narrowing to
	 * int. Returns null when confList is absent or the text does not parse.
	 */
	private int[] parseConf(String jsonString) {
		int confList[] = null;

		JSONParser parser = new JSONParser();
		try {
			Object obj = parser.parse(jsonString);

			JSONObject jsonobj = (JSONObject) obj;

			JSONArray array2 = (JSONArray) jsonobj.get("confList");
			if (array2 == null) return null;

			confList = new int[array2.size()];
			for (int i = 0; i < confList.length; i++) {
				confList[i] = (int) (long) ((Long) array2.get(i));
			}
		} catch (ParseException e) {
			MyLog.w(TAG, "ParseException:" + e.getMessage());
		}
		return confList;
	}

	/**
	 * Returns -1 when taggingResult or its pitch key is missing, and 0 when the JSON does not
	 * parse. Otherwise it returns the value as a double, whether it was parsed as Long or Double.
	 */
	private double parsePitch(String jsonString) {
		double pitch = 0;

		JSONParser parser = new JSONParser();
		try {
			Object obj = parser.parse(jsonString);

			JSONObject jsonobj = (JSONObject) obj;
			JSONObject taggingResult = (JSONObject) jsonobj.get("taggingResult");
			if (taggingResult == null) return -1;

			if (!taggingResult.containsKey("pitch")) return -1.0;
			pitch = ((Number) taggingResult.get("pitch")).doubleValue();
		} catch (ParseException e) {
			MyLog.w(TAG, "ParseException:" + e.getMessage());
		}
		return pitch;
	}

	/**
	 * Returns null when taggingResult or its gender key is missing or when the text does not
	 * parse.
	 */
	private String parseGender(String jsonString) {
		String gender = null;

		JSONParser parser = new JSONParser();
		try {
			Object obj = parser.parse(jsonString);

			JSONObject jsonobj = (JSONObject) obj;
			JSONObject taggingResult = (JSONObject) jsonobj.get("taggingResult");
			if (taggingResult == null) return null;

			if (!taggingResult.containsKey("gender")) return null;
			gender = (String) taggingResult.get("gender");
		} catch (ParseException e) {
			MyLog.w(TAG, "ParseException:" + e.getMessage());
		}
		return gender;
	}

	/**
	 * Concatenates head and then data into a new array. j ends equal to head.length and serves as
	 * the offset for the data bytes.
	 */
	private static byte[] AddByteArray(byte[] head, byte[] data) {

		int j = 0;
		int total_count = head.length + data.length;

		byte[] results = new byte[total_count];

		for (int i = 0; i < head.length; i++) {
			results[i] = head[i];
			j++;
		}

		for (int i = 0; i < data.length; i++) {
			results[i + j] = data[i];
		}

		return results;
	}

	/**
	 * Reads up to length bytes in blocks of at most 1024, so a large declared length does not
	 * allocate a large array up front. For example, 2500 is read as 1024, 1024 and 452 when each
	 * read fills its request. End of stream stops early and returns the shorter array, and a
	 * negative length throws IOException.
	 */
	private byte[] readPayload(int length) throws IOException {
		if (length < 0) {
			throw new IOException("invalid payload length: " + length);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, PCM_CHUNK_SIZE));
		byte[] chunk = new byte[PCM_CHUNK_SIZE];
		int remaining = length;
		while (remaining > 0) {
			int len = objIS.read(chunk, 0, Math.min(remaining, PCM_CHUNK_SIZE));
			if (len == -1) break;
			out.write(chunk, 0, len);
			remaining -= len;
		}
		return out.toByteArray();
	}

	/**
	 * Decodes a final-result payload. The payload holds a 4-byte big-endian result count, then for
	 * each result a 4-byte length and that many bytes; each result is decrypted when cryptoFlag is
	 * 1 and appended with a newline. An errCode above 0 reports only an error string. In NLP mode
	 * the joined text goes to onResult as one element; otherwise it is parsed as JSON for speech
	 * list, confidences, pitch and gender.
	 */
	private void getResult(byte[] bData, int errCode, byte cryptoFlag) {
		StringBuffer resultStr = new StringBuffer();
		int resultCnt = 0;
		String receivedResult = null;
		int dataCount = 0;
		int strLen = 0;
		byte[] tmpBData = null;
		int arrSize = 1;
		String[] resultString = null;
		int[] confList = null;

		MyLog.d(TAG, "DataManager.getResult() with error:" + errCode);

		if (errCode > 0) {
			String tmpStr[] = {"Error:Result Count 0"};
			mEventListener.onResult(tmpStr, null, 0, null, 1);
			return;
		}

		// A second result group is read only when mWith_SR is 1. If the first group reported no
		// results, the second group starts at offset 4, right after that zero count.
		if (mWith_SR == 1) arrSize = 2;
		else arrSize = 1;

		for (int n = 0; n < arrSize; n++) {
			if (n == 1 && resultCnt < 1) dataCount = 4;
			resultCnt = 0;

			// For example, bytes 00 00 01 02 give 258 results. Each byte is masked to 0..255
			// before shifting, so high bytes are not sign-extended.
			for (int i = 0; i < 4; i++) { // result_count
				resultCnt = resultCnt + ((bData[dataCount + i] & 0xFF) << 8 * (3 - i));
			}

			if (resultCnt < 1) resultStr.append("Error : Result Count 0");
			else {
				dataCount += 4;

				if (n != 0) {
					// The second group is prefixed with a marker that includes the device ID,
					// which separates the two groups inside one string.
					resultStr.append("<VR>" + MyDevice.getDeviceId() + "<SR>");
				}

				for (int i = 0; i < resultCnt; i++) {
					strLen = 0;

					for (int j = 0; j < 4; j++) { // result_len
						strLen = strLen + ((bData[j + dataCount] & 0xff) << 8 * (3 - j));
					}

					dataCount += 4;

					try {
						tmpBData = new byte[strLen];
						System.arraycopy(bData, dataCount, tmpBData, 0, strLen);

						// crypto flag 1: encrypted payload
						if (cryptoFlag == 1) {
							tmpBData = DecodeData(new String(tmpBData));
						}
						receivedResult = new String(tmpBData, "UTF-8");
					} catch (Exception e) {
						// A bad length, a copy past the payload or a failed decryption replaces
						// only this result with a fixed error text. Parsing continues at dataCount
						// + strLen.
						receivedResult = "Conver Error";
					}

					dataCount += strLen;
					resultStr.append(receivedResult);
					resultStr.append("\n");

				}
			}
		}

		String allResultStr = resultStr.toString();
		MyLog.d(TAG, "json result:" + resultStr.toString());

		// nlp_mode was fixed by setNLPConfig. It decides whether the listener receives the raw
		// text or the parsed fields.
		if (nlp_mode) // if nlp mode is set this time
		{
			resultString = new String[1];
			resultString[0] = allResultStr;
			mEventListener.onResult(resultString, null, 0, null, 1);
		} else {
			String jsonString = "";
			jsonString = allResultStr;
			resultString = parseResult(jsonString);
			confList = parseConf(jsonString);
			double pitch = parsePitch(jsonString);
			String gender = parseGender(jsonString);
			mEventListener.onResult(resultString, confList, pitch, gender, 1);
		}
	}

	/**
	 * Uses the same count-and-length layout as getResult, for a single group. The joined text is
	 * parsed for speechList and passed to onAsrResult together with the incoming errCode.
	 */
	private void getResultASR(byte[] bData, int errCode, byte cryptoFlag) {
		StringBuffer resultStr = new StringBuffer();
		int resultCnt = 0;
		String receivedResult = null;
		int dataCount = 0;
		int strLen = 0;
		byte[] tmpBData = null;
		String[] resultString = null;

		if (errCode > 0) {
			String tmpStr[] = {"Error: Result Count 0"};
			mEventListener.onAsrResult(tmpStr, errCode);
			return;
		}

		for (int i = 0; i < 4; i++) { // result_count
			resultCnt = resultCnt + ((bData[dataCount + i] & 0xFF) << 8 * (3 - i));
		}

		if (resultCnt < 1) resultStr.append("Error : Result Count 0");
		else {
			dataCount += 4;

			for (int i = 0; i < resultCnt; i++) {
				strLen = 0;

				for (int j = 0; j < 4; j++) { // result_len
					strLen = strLen + ((bData[j + dataCount] & 0xff) << 8 * (3 - j));
				}

				dataCount += 4;

				try {
					tmpBData = new byte[strLen];
					System.arraycopy(bData, dataCount, tmpBData, 0, strLen);

					// crypto flag 1: encrypted payload
					if (cryptoFlag == 1) {
						tmpBData = DecodeData(new String(tmpBData));
					}
					receivedResult = new String(tmpBData, "UTF-8");
				} catch (Exception e) {
					receivedResult = "Conver Error";
				}

				dataCount += strLen;
				resultStr.append(receivedResult);
				resultStr.append("\n");

			}
		}

		MyLog.d(TAG, "onAsrResult resultStr:" + resultStr.toString());

		String jsonString = "";
		jsonString = resultStr.toString();
		resultString = parseResult(jsonString);

		mEventListener.onAsrResult(resultString, errCode);
	}

	/**
	 * Uses the same count-and-length layout as getResultASR. The parsed speechList goes to
	 * onKeywordResult instead.
	 */
	private void getResultKEYWORD(byte[] bData, int errCode, byte cryptoFlag) {
		StringBuffer resultStr = new StringBuffer();
		int resultCnt = 0;
		String receivedResult = null;
		int dataCount = 0;
		int strLen = 0;
		byte[] tmpBData = null;
		String[] resultString = null;

		if (errCode > 0) {
			String tmpStr[] = {"Error: Result Count 0"};
			mEventListener.onKeywordResult(tmpStr, errCode);
			return;
		}

		for (int i = 0; i < 4; i++) { // result_count
			resultCnt = resultCnt + ((bData[dataCount + i] & 0xFF) << 8 * (3 - i));
		}

		if (resultCnt < 1) resultStr.append("Error : Result Count 0");
		else {
			dataCount += 4;

			for (int i = 0; i < resultCnt; i++) {
				strLen = 0;

				for (int j = 0; j < 4; j++) { // result_len
					strLen = strLen + ((bData[j + dataCount] & 0xff) << 8 * (3 - j));
				}

				dataCount += 4;

				try {
					tmpBData = new byte[strLen];
					System.arraycopy(bData, dataCount, tmpBData, 0, strLen);

					// crypto flag 1: encrypted payload
					if (cryptoFlag == 1) {
						tmpBData = DecodeData(new String(tmpBData));
					}
					receivedResult = new String(tmpBData, "UTF-8");
				} catch (Exception e) {
					receivedResult = "Conver Error";
				}

				dataCount += strLen;
				resultStr.append(receivedResult);
				resultStr.append("\n");

			}
		}

		MyLog.d(TAG, "onKeywordResult resultStr:" + resultStr.toString());

		String jsonString = "";
		jsonString = resultStr.toString();
		resultString = parseResult(jsonString);

		mEventListener.onKeywordResult(resultString, errCode);
	}

	/**
	 * Uses the same count-and-length layout, but the joined text is not parsed as JSON. It reaches
	 * onPartialResult as a one-element array.
	 */
	public void getPartialResult(byte[] bData, int errCode, byte cryptoFlag) {
		StringBuffer resultStr = new StringBuffer();
		int resultCnt = 0;
		String receivedResult = null;
		int dataCount = 0;
		int strLen = 0;
		byte[] tmpBData = null;

		if (errCode > 0) {
			String tmpStr[] = {"Error: Result Count 0"};
			mEventListener.onPartialResult(tmpStr, errCode);
			return;
		}

		for (int i = 0; i < 4; i++) { // result_count
			resultCnt = resultCnt + ((bData[dataCount + i] & 0xFF) << ((3 - i) * 8));
		}

		if (resultCnt < 1) resultStr.append("Error : Result Count 0");
		else {
			dataCount += 4;

			for (int i = 0; i < resultCnt; i++) {
				strLen = 0;

				for (int j = 0; j < 4; j++) { // result_len
					strLen = strLen + ((bData[j + dataCount] & 0xff) << ((3 - j) * 8));
				}

				dataCount += 4;

				try {
					tmpBData = new byte[strLen];
					System.arraycopy(bData, dataCount, tmpBData, 0, strLen);
					// crypto flag 1: encrypted payload
					if (cryptoFlag == 1) {
						tmpBData = DecodeData(new String(tmpBData));
					}

					receivedResult = new String(tmpBData, "UTF-8");
				} catch (Exception e) {
					receivedResult = "Conver Error";
				}

				dataCount += strLen;
				resultStr.append(receivedResult);
				resultStr.append("\n");

			}
		}

		MyLog.d(TAG, "onPartialResult resultStr:" + resultStr.toString());
		String[] resultStrArray = {resultStr.toString()};

		mEventListener.onPartialResult(resultStrArray, errCode);
	}

	/**
	 * The payload is a 4-byte big-endian length followed by that many bytes of text, decrypted
	 * when cryptoFlag is 1. Any failure, including a length that runs past the array, leaves
	 * mServcieID unchanged without logging.
	 */
	private void setServiceId(byte[] bData, byte cryptoFlag) {
		int dataLen = 0;
		String receivedResult = null;

		for (int i = 0; i < 4; i++) {
			dataLen = dataLen + ((bData[i] & 0xFF) << ((3 - i) * 8));
		}

		try {
			receivedResult = new String(bData, 4, dataLen, "UTF-8");
			MyLog.d(TAG, "ServiceId:" + receivedResult);
			if (cryptoFlag == 1) {
				byte[] tmpBData = DecodeData(receivedResult);
				receivedResult = new String(tmpBData, 0, tmpBData.length, "UTF-8");
			}
			mServcieID = receivedResult;
		} catch (Exception e) {
		}
	}

	/**
	 * Same layout as setServiceId, but the text is returned instead of stored, and failures return
	 * "Convert Error".
	 */
	private String ConvertByteData(byte[] bData, byte cryptoFlag) {
		int dataLen = 0;

		String receivedResult = null;

		for (int i = 0; i < 4; i++) {
			dataLen = dataLen + ((bData[i] & 0xFF) << ((3 - i) * 8));
		}

		try {
			receivedResult = new String(bData, 4, dataLen, "UTF-8");
			if (cryptoFlag == 1) {
				byte[] tmpBData = DecodeData(receivedResult);
				receivedResult = new String(tmpBData, 0, tmpBData.length, "UTF-8");
			}
			return receivedResult;
		} catch (Exception e) {
			return "Convert Error";
		}
	}

	/**
	 * Parses, in order, a length-prefixed service ID, a 4-byte result code, a length-prefixed
	 * message and a length-prefixed result text, decrypting each text when cryptoFlag is 1. A code
	 * other than 200 returns "ERROR_" + code + "_" + message, so code 404 with message x yields
	 * ERROR_404_x. On 200 it returns the result text, or ERROR_Convert when that text cannot be
	 * read.
	 */
	private String ConvertInputDataResponse(byte[] bData, byte cryptoFlag) {
		String receivedResult = "ERROR_Convert";
		String service_id = "ERROR_Convert";
		String error_msg = "ERROR_Convert";
		int errorcode = 0;
		int data_length = 0;
		int dataCount = 0;
		int dataLen = 0;

		//read service ID length
		for (int i = 0; i < 4; i++) {
			dataLen += ((bData[i] & 0xFF) << ((3 - i) * 8));
		}
		//read service ID
		try {
			service_id = new String(bData, 4, dataLen, "UTF-8");
			if (cryptoFlag == 1) {
				byte[] tmpBData = DecodeData(service_id);
				service_id = new String(tmpBData, 0, tmpBData.length, "UTF-8");
			}
		} catch (Exception e) {
			service_id = "ERROR_Convert";
		}
		MyLog.d(TAG, "service_id:" + service_id);
		// The code field follows the service ID directly and has no length prefix of its own.
		dataCount = 4 + dataLen;
		//read response code
		errorcode = 0;
		for (int i = 0; i < 4; i++) {
			errorcode += (bData[dataCount + i] & 0xFF) << ((3 - i) * 8);
		}
		MyLog.d(TAG, "errorcode:" + errorcode);
		//read message length
		dataCount += 4;
		data_length = 0;
		for (int i = 0; i < 4; i++) {
			data_length += (bData[dataCount + i] & 0xFF) << ((3 - i) * 8);
		}
		MyLog.d(TAG, "data_length:" + data_length);
		//read message
		dataCount += 4;
		try {
			error_msg = new String(bData, dataCount, data_length, "UTF-8");
			if (cryptoFlag == 1) {
				byte[] tmpBData = DecodeData(error_msg);
				error_msg = new String(tmpBData, 0, tmpBData.length, "UTF-8");
			}
		} catch (Exception e) {
			error_msg = "ERROR_Convert";
		}

		MyLog.d(TAG, "error_msg:" + error_msg);
		if (errorcode != 200) {
			return "ERROR_" + errorcode + "_" + error_msg;
		}

		dataCount += data_length;
		// read total_len(response message)
		data_length = 0;
		for (int i = 0; i < 4; i++) {
			data_length += (bData[dataCount + i] & 0xFF) << ((3 - i) * 8);
		}
		MyLog.d(TAG, "data_length:" + data_length);
		dataCount += 4;

		try {
			String resultText = new String(bData, dataCount, data_length, "UTF-8");
			if (cryptoFlag == 1) {
				byte[] tmpBData = DecodeData(resultText);
				receivedResult = new String(tmpBData, 0, tmpBData.length, "UTF-8");
			} else {
				receivedResult = resultText;
			}
		} catch (Exception e) {
		}
		MyLog.d(TAG, "resultText:" + receivedResult);
		return receivedResult;
	}

	/**
	 * Every frame in this class goes out through one write(byte[]) call. DataOutputStream handles
	 * that call through its own synchronized write method, on the same monitor this override takes
	 * for single bytes. As a result, frames from the sender thread and ACKs from the receiver
	 * thread each go out under one lock rather than byte by byte from two threads.
	 */
	static class SynchronizedDataOutPutStream extends DataOutputStream {
		public SynchronizedDataOutPutStream(OutputStream stream) {
			super(stream);
		}

		@Override
		public void write(int b) throws IOException {
			synchronized (this) {
				super.write(b);
			}
		}
	}

}
