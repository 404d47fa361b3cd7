/*
 * Stand-in for Tencent's recorder parameters (a cloud scoring service, not served).
 */
package com.tencent.taisdk;

public class TAIRecorderParam {
    public int fragSize;
    public boolean fragEnable;
    public boolean vadEnable;
    public int vadInterval;
    public int db;
}
