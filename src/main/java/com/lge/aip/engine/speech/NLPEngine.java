/*
 * Sends a natural-language request as a JSON POST to a configured HTTP server and reports the
 * reply to the recognizer listener. configure takes host, port and path from nlpConfig when
 * present and from asrConfig otherwise, and start proceeds only in modes 2 and 3. setInputData
 * checks the network, then on a new thread builds the body, posts it through requestNlp and hands
 * the text to doResult. I/O failures become error 2 and NlpException becomes error 7. The static
 * helpers build request payloads from an AI_VRNLPEngineConfig.
 */
package com.lge.aip.engine.speech;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.lge.aip.engine.base.IEngineConfig;
import com.lge.aip.engine.speech.util.MyLog;
import com.lge.wernicke.nlpiolib.input.GWInput;
import com.lge.wernicke.nlpiolib.input.GWNLPInput;
import com.lge.wernicke.nlpiolib.input.InputType;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public class NLPEngine extends LGRecEngine{
    private static final String TAG = "NLPEngine";
    private SpeechConfig mConfig;
    private String mServerIP;
    private String mServerPort;
    private String mServerPath;
    public static final String INPUT_TYPE_SPEECH = "SPEECH";
    public static final String INPUT_TYPE_TYPING = "TYPING";

    NLPEngine(Context context, SpeechConfig config){
        super(context, null);
        configure(config);
    }

    /**
     * The config must be a SpeechConfig or the cast throws; an nlpConfig, when set, overrides the
     * server fields of asrConfig.
     */
    @Override
    public void configure(IEngineConfig config) {
        mConfig = (SpeechConfig) config;

        if(mConfig.nlpConfig != null){
            mServerIP = mConfig.nlpConfig.serverIP;
            mServerPort = mConfig.nlpConfig.serverPort;
            mServerPath = mConfig.nlpConfig.serverPath;
        }else{
            mServerIP = mConfig.asrConfig.m_ServerIp;
            mServerPort = mConfig.asrConfig.m_ServerPort;
            mServerPath = mConfig.asrConfig.m_ServerPath;
        }
    }

    @Override
    public void start() {
        // only NLP modes (2, 3) are served by this engine
        if (mConfig.asrNlpMode == 2
                 || mConfig.asrNlpMode == 3) {
            setInputData();
        } else {
            MyLog.w(TAG, "Cannot start engine for wrong engine mode:" + mAsrNlpMode);
        }
    }

    void setInputData() {
        // mStatus is reset before each request.
        mStatus = 0;
        MyLog.d(TAG, "setInputData...");

        // Without a network, error 2 is reported on the caller's thread and no request thread
        // starts.
        if (!isNetworkStat(m_Context)) {
            if (mRecognizerListener != null) {
                mRecognizerListener.onError(
                        2,
                        errorToString(2));
            }
            return;
        }

        // The HTTP exchange runs on its own thread, so listener callbacks arrive on that thread
        // rather than the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // mRecvEvent is 0 while the request is in flight and is set to 1 in the finally
                // block whatever the outcome.
                mRecvEvent = 0;

                try {
                    String szNlpInput = buildNlpInput();
                    String szNLPResult = requestNlp(szNlpInput);

                    // With no listener the reply is dropped after the request completes.
                    if (mRecognizerListener != null) {
                        doResult(szNLPResult);
                    } else {
                        Log.w(TAG, "thread: mRecognizerListener is null");
                    }
                } catch (IOException e) {
                    Log.w(TAG, "IO exception!!", e);
                    if (mRecognizerListener != null) {
                        mRecognizerListener.onError(2,
                                errorToString(2));
                    }
                } catch (NlpException e) {
                    // NlpException covers a non-200 status and an empty body, and both become
                    // error 7.
                    Log.w(TAG, e.getMessage(), e);
                    if (mRecognizerListener != null) {
                        mRecognizerListener.onError(7,
                                errorToString(7));
                    }
                } finally {
                    mRecvEvent = 1;
                }
            }
        }).start();
    }

    /**
     * With no nlpConfig the body is the GWNLPInput string built from asrConfig; otherwise it is
     * the Gson JSON of nlpConfig.
     */
    String buildNlpInput() {
        String szNlpInput;
        if(mConfig.nlpConfig == null){
            szNlpInput = makeGWNLPInput(mConfig.asrConfig).getInputString();
        }else{
            szNlpInput = new Gson().toJson(mConfig.nlpConfig);
        }
        return szNlpInput;
    }



    void doResult(String szNLPResult) {
        // A null reply, as when no server URL could be built, becomes error 7.
        if (szNLPResult == null) {
            mRecognizerListener.onError(7, errorToString(7));
        } else if (szNLPResult.startsWith("ERROR")) {
            String szTemp = szNLPResult;
            String[] szToken = szTemp.split("_");
            if (szToken.length > 1 && Pattern.matches("^[0-9]+$", szToken[1])) {
                mRecognizerListener.onError(Integer.parseInt(szToken[1]), "");
            } else {
                mRecognizerListener.onError(7, errorToString(7));
            }
        } else {
            // Any other text is a final result, sent with the confidence from getConf and
            // recognition mode 0.
            int nConf = getConf(mLGR);
            Bundle results = new Bundle();
            results.putString("resultString", szNLPResult);
            results.putInt("confidenceScoreInteger", nConf);
            results.putInt("recognitionMode", 0);
            results.putBoolean("final", true);
            mRecognizerListener.onResults(results);
            mStatus = 0;
        }
    }

    /**
     * Returns null when no URL can be built; otherwise it POSTs the UTF-8 JSON body and returns
     * the UTF-8 reply, throwing NlpException for a non-200 status or an empty body. The finally
     * block disconnects on every path.
     */
    private String requestNlp(String szNlpInput) throws IOException, NlpException {
        URL url = getNlpServerUrl();

        if (url == null) {
            Log.i(TAG, "requestNlp: url is null");
            return null;
        }

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            try (OutputStream outputStream = conn.getOutputStream()) {
                Log.d(TAG, "send data:" + szNlpInput);
                outputStream.write(szNlpInput.getBytes("UTF-8"));
                outputStream.flush();
            }

            // The status message and code travel in the exception, which setInputData logs.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new NlpException(conn.getResponseMessage(), conn.getResponseCode());
            }

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte buf[] = new byte[1024];
            int readLen;
            int totalSize = 0;

            // The body is read in 1024-byte chunks until read returns -1.
            try (InputStream in = conn.getInputStream()) {
                while ((readLen = in.read(buf)) > 0) {
                    bos.write(buf, 0, readLen);
                    totalSize +=readLen;
                }
            }

            // A 200 reply with no bytes counts as a failure, not as an empty result.
            if(totalSize <= 0) {
                throw new NlpException("Connected but no result from server", conn.getResponseCode());
            }

            byte[] connectionResp = bos.toByteArray();
            String szNlpResult = new String(connectionResp, StandardCharsets.UTF_8);

            Log.d(TAG, "Connection established with " + szNlpResult);

            return szNlpResult;
        } finally {
            conn.disconnect();
        }
    }

    private URL getNlpServerUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("http")
                .encodedAuthority(mServerIP+":"+mServerPort)
                .appendEncodedPath(mServerPath)
                .build();
        URL url = null;
        try {
            url = new URL(builder.toString());
        } catch (MalformedURLException e) {
            Log.w(TAG, "getNlpServerUrl: MalformedURLException", e);
        }
        return url;
    }

    /**
     * Wraps the config under a data field before serializing, and a null config is replaced by a
     * default NlpConfig.
     */
    static String buildReferenceNlpConfig(NlpConfig conf){
        NlpData nlpData = new NlpData();
        nlpData.data = conf;
        if(conf == null){
            nlpData.data = new NlpConfig();
        }
        return new Gson().toJson(nlpData);
    }

    /**
     * Serializes a GWInput built by makeGWNLPInput and parses it back. Selected fields of its data
     * object are copied into a new root carrying verbose, support and version 1, plus device type,
     * screen id and an empty Additional_input. A parse failure returns an empty object.
     */
    static JSONObject buildNlpConfig(AI_VRNLPEngineConfig m_EngineConfig) {
        GWInput gwInput = new GWInput();
        gwInput.setNlpConfig(makeGWNLPInput(m_EngineConfig));
        JSONParser parser = new JSONParser();
        Object objPayload = null;
        try {
            objPayload = parser.parse(gwInput.getInputString());
        } catch (ParseException e) {
            Log.w(TAG, "buildNlpConfig: ParseException", e);
        }

        if (objPayload == null) {
            return new JSONObject();
        }

        JSONObject payload = (JSONObject) objPayload;

        JSONObject jsonData = (JSONObject)payload.get("data");

        JSONObject jsonRoots = new JSONObject();
        JSONObject jsonData1 = new JSONObject();
        JSONObject jsonData2 = new JSONObject();

        jsonRoots.put("verbose", true);
        jsonRoots.put("support", true);
        jsonRoots.put("version", 1);
        jsonRoots.put("data", jsonData2);

        jsonData2.put("current_device_type", m_EngineConfig.m_szNlpDeviceType);
        jsonData2.put("device_spoken_language", jsonData.get("device_spoken_language"));
        jsonData2.put("device_spoken_language_country", jsonData.get("device_spoken_language_country"));
        jsonData2.put("deviceid", jsonData.get("deviceid"));
        jsonData2.put("devicetime", jsonData.get("devicetime"));
        jsonData2.put("timezone", jsonData.get("timezone"));
        jsonData2.put("latitude", jsonData.get("latitude"));
        jsonData2.put("longitude", jsonData.get("longitude"));
        jsonData2.put("gpssearch", jsonData.get("gpssearch"));
        jsonData2.put("Additional_input", jsonData1);
        jsonData2.put("screen_id", m_EngineConfig.m_szNlpScreenId);

        // A non-numeric m_szSelectListCount leaves the count at 0, so no select list is added.
        // Otherwise entries select_list_idx_0 to count-1 are read from m_szSelectListIdx, which
        // must hold at least count items.
        int listCount = 0;

        try {
            listCount = Integer.parseInt(m_EngineConfig.m_szSelectListCount);
        } catch (NumberFormatException e) {
            Log.w(TAG, "buildNlpConfig: NumberFormatException", e);
        }

        if (listCount > 0) {
            jsonData2.put("select_list_count", listCount);
            for (int idx = 0; idx < listCount; idx++) {
                jsonData2.put("select_list_idx_" + idx, m_EngineConfig.m_szSelectListIdx[idx]);
            }
        }
        return jsonRoots;
    }

    /**
     * Language codes 0 to 3 choose Korean, English, Chinese or Japanese settings, and any other
     * code leaves the language fields unset; the spoken-language country is KR in all four cases.
     */
    static GWNLPInput makeGWNLPInput(AI_VRNLPEngineConfig m_EngineConfig) {
        GWNLPInput m_GWNlpInput = new GWNLPInput();
        m_GWNlpInput.setDeviceId(m_EngineConfig.m_szNlpDeviceId);
        m_GWNlpInput.setDeviceVersion("dv_101");
        if ( m_EngineConfig.m_Language == 0 ) {
            m_GWNlpInput.setDeviceSpokenLanguage("KOR");//ISO-639-
            m_GWNlpInput.setDeviceSpokenLanguageCountry("KR");//ISO-3166
            m_GWNlpInput.setDeviceSystemLanguageCountry("KOR-KR");//ISO-639-
            m_GWNlpInput.setLgespCountry("KR");
        } else if (m_EngineConfig.m_Language == 1) {
            m_GWNlpInput.setDeviceSpokenLanguage("ENG");//ISO-639-
            m_GWNlpInput.setDeviceSpokenLanguageCountry("KR");//ISO-3166
            m_GWNlpInput.setDeviceSystemLanguageCountry("ENG-US");//ISO-639-
            m_GWNlpInput.setLgespCountry("US");
        } else if(m_EngineConfig.m_Language == 2) {
            m_GWNlpInput.setDeviceSpokenLanguage("CHI");//ISO-639-
            m_GWNlpInput.setDeviceSpokenLanguageCountry("KR");//ISO-3166
            m_GWNlpInput.setDeviceSystemLanguageCountry("CHI-CN");//ISO-639-
            m_GWNlpInput.setLgespCountry("CN");
        }
        else if (m_EngineConfig.m_Language == 3) {
            m_GWNlpInput.setDeviceSpokenLanguage("JPN");//ISO-639-
            m_GWNlpInput.setDeviceSpokenLanguageCountry("KR");//ISO-3166
            m_GWNlpInput.setDeviceSystemLanguageCountry("JPN-JP");//ISO-639-
            m_GWNlpInput.setLgespCountry("JP");
        }

        // Mode 0 sends speech input, mode 2 signal input with the speech list, and mode 3 speech
        // input with the speech list; other modes set no input type.
        if (m_EngineConfig.m_asrNlpMode == 0) {
            m_GWNlpInput.setInputType(InputType.SPEECH);
        } else if(m_EngineConfig.m_asrNlpMode == 2) {
            m_GWNlpInput.setInputType(InputType.SIGNAL);
            m_GWNlpInput.addSpeechList(m_EngineConfig.m_szNlpSpeechList);
        } else if(m_EngineConfig.m_asrNlpMode == 3 ) {
            m_GWNlpInput.setInputType(InputType.SPEECH);
            m_GWNlpInput.addSpeechList(m_EngineConfig.m_szNlpSpeechList);
        }
        // The GPS flag is sent as the text success or fail.
        if( m_EngineConfig.m_bGpsSearch) {
            m_GWNlpInput.setGpsSearch("success");
        } else {
            m_GWNlpInput.setGpsSearch("fail");
        }
        // Hour format, time zone and device version are fixed values, while location, device time
        // and device type come from the config.
        m_GWNlpInput.setHourFormat("12");
        m_GWNlpInput.setLatitude(m_EngineConfig.m_Latitude);
        m_GWNlpInput.setLongitude(m_EngineConfig.m_Longitude);
        m_GWNlpInput.setTimezone("Asia/Seoul");
        m_GWNlpInput.setDeviceTime(m_EngineConfig.m_DeviceTime);
        m_GWNlpInput.setCurrentDeviceType(m_EngineConfig.m_szNlpDeviceType);
        return m_GWNlpInput;
    }
}
