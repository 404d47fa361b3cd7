/*
 * Stand-in for Tencent's evaluation error (a cloud scoring service, not served).
 */
package com.tencent.taisdk;

public class TAIError {
    public static final int ERROR_NETWORK = 2;

    public int code;
    public String desc;
    public String requestId;
}
