/*
 * Stand-in for Tencent's oral evaluation parameters (a cloud scoring service, not served): the
 * fields the app fills.
 */
package com.tencent.taisdk;

import android.content.Context;

public class TAIOralEvaluationParam {
    public Context context;
    public String appId;
    public String soeAppId;
    public String secretId;
    public String secretKey;
    public String sessionId;
    public String keyword;
    public String refText;
    public String audioPath;
    public int workMode;
    public int evalMode;
    public int serverType;
    public int fileType;
    public int scoreCoeff;
    public int timeout;
    public int retryTimes;
    public boolean isFixOn;
}
