/*
 * Bundles evaluation settings (credentials, reference text, keyword, modes, retry and timeout
 * values) as package-private fields with no methods.
 */
package com.jalmeria.unitytencentvoice;

import android.content.Context;

public class PrivateInfo {
    Context context;
    String soeAppId;
    String appId;
    String hcmAppId;
    String secretId;
    String secretKey;
    String refText;
    String keyword;

    int evalMode;

    int workMode;
    int retryTimes;
    int timeout;
    int serverType;
    int scoreCoeff;
    int fileType;

}
