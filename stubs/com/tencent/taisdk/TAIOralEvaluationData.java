/*
 * Stand-in for Tencent's recorded audio chunk (a cloud scoring service, not served).
 */
package com.tencent.taisdk;

public class TAIOralEvaluationData {
}
