/*
 * Bridges a Unity game to the Tencent oral evaluation SDK: Init copies credentials and modes into
 * a shared evaluation parameter object and registers a listener, and later start calls reuse that
 * same object. Each SDK callback is turned into a string (Gson JSON for results and errors) and
 * pushed to the named Unity object through SendMessage. Init must run before
 * startRecordAndEvaluation on the same instance, since it supplies the context, credentials,
 * listener and target object name.
 */
package com.jalmeria.unitytencentvoice;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.taisdk.TAIError;
import com.tencent.taisdk.TAIOralEvaluation;
import com.tencent.taisdk.TAIOralEvaluationData;
import com.tencent.taisdk.TAIOralEvaluationListener;
import com.tencent.taisdk.TAIOralEvaluationParam;
import com.tencent.taisdk.TAIOralEvaluationRet;
import com.tencent.taisdk.TAIRecorderParam;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class OralEvaLuationUtil {
    private static  String TAG = "ContentValues";
    // Unity object that receives the evaluation callbacks
    String gameObjectName;

    private TAIOralEvaluation oral = new TAIOralEvaluation();
    TAIOralEvaluationParam taiOralEvaluationParam = new TAIOralEvaluationParam();
    Gson gson = new Gson();
    TAIOralEvaluationParam param =new TAIOralEvaluationParam();
    /**
     * Each call builds a separate object with its own parameter and listener state, so a caller
     * must keep the returned instance and not call this again between Init and start.
     */
    public static OralEvaLuationUtil getInstance() {
        return new OralEvaLuationUtil();
    }

    public void stopRecordAndEvaluation() {
        Log.d(TAG, "stopRecordAndEvaluation stop");
        // Exceptions from the SDK stop call are logged and swallowed, so Unity gets no error
        // message from this path.
        try {

            oral.stopRecordAndEvaluation();

        } catch (Exception e) {
            Log.d(TAG, "stopRecordAndEvaluation: " + e);
        }

    }

    public void startRecordAndEvaluation(String keyword, String refText, String audioPath) {

        param.keyword = keyword;
        param.refText = refText;
        // A fresh random session id per start keeps each recording's results apart.
        param.sessionId = UUID.randomUUID().toString();
        // An empty or null path leaves the audioPath set by Init (or an earlier start) in place.
        if (!TextUtils.isEmpty(audioPath)) {
            param.audioPath = audioPath;
        }

        Log.d(TAG, "startRecordAndEvaluation: keyword=" + param.keyword + " refText=" + param.refText + " audioPath=" + param.audioPath);

        oral.startRecordAndEvaluation(param);

    }

    /**
     * The int flags come from Unity as 1 for on; any other value, such as 0 or 2, turns the
     * feature off.
     */
    public void setRecorderParam(int fragSize, int fragEnable, int vadEnable, int vadInterval, int db) {
        TAIRecorderParam param = new TAIRecorderParam();
        param.fragSize = fragSize;
        param.fragEnable = fragEnable == 1;
        param.vadEnable = vadEnable == 1;
        param.vadInterval = vadInterval;
        param.db = db;
        oral.setRecorderParam(param);
    }

    public void Init(Context context, String gameObjectName, String appId, String soeAppId, String secretId, String secretKey, int workMode, int evalMode, int serverType, int fileType, int scoreCoeff, int timeout, int retryTimes, int fixOn, String audioPath) {
        this.gameObjectName = gameObjectName;
        param.context = context;
        param.appId = appId;
        param.soeAppId = soeAppId;
        param.secretId = secretId;
        param.secretKey = secretKey;
        param.workMode = workMode;
        param.evalMode = evalMode;
        param.serverType = serverType;
        param.fileType = fileType;
        param.scoreCoeff = scoreCoeff;
        param.timeout = timeout;
        param.retryTimes = retryTimes;
        param.isFixOn = fixOn == 1;
        // Set unconditionally, so Init can replace an earlier path with an empty or null one.
        param.audioPath = audioPath;

        oral.setListener(new TAIOralEvaluationListener() {
            @Override
            public void onEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet) {
                String r = gson.toJson(taiOralEvaluationRet);
                SendMessage("OnVoiceDataReceived", r);
                Log.d(TAG, "OnVoiceDataReceived: " + r);
            }

            @Override
            public void onEvaluationError(TAIOralEvaluationData taiOralEvaluationData, TAIError taiError) {
                String r = gson.toJson(taiError);
                SendMessage("OnVoiceError", r);
                Log.d(TAG, "OnVoiceError: " + r);
            }

            @Override
            public void onFinalEvaluationData(TAIOralEvaluationData taiOralEvaluationData, TAIOralEvaluationRet taiOralEvaluationRet) {
                String r = gson.toJson(taiOralEvaluationRet);
                SendMessage("OnFinalVoiceDataReceived", r);
                Log.d(TAG, "OnFinalVoiceDataReceived: " + r);
            }

            @Override
            public void onEndOfSpeech(boolean b) {
                // Unity receives the strings True or False rather than a boolean.
                if (b) {
                    SendMessage("OnVoiceEndOfSpeech", "True");
                } else {
                    SendMessage("OnVoiceEndOfSpeech", "False");
                }
                Log.d(TAG, "OnVoiceEndOfSpeech: " + b);
            }

            @Override
            public void onVolumeChanged(int i) {
                // The volume level is sent as its decimal text, for example 37 becomes "37".
                SendMessage("OnVoiceVolumeChanged", "" + i);
                Log.d(TAG, "OnVoiceVolumeChanged: " + i);
            }

        });


    }

    /**
     * Routes every callback to a method on the Unity object named in Init; before Init the target
     * name is still null.
     */
    public void SendMessage(String method, String param) {
        Log.d(TAG, "SendMessage: method="+method+" this.gameObjectName="+this.gameObjectName+" p="+param);
        UnityPlayer.UnitySendMessage(this.gameObjectName, method, param);
    }

}
