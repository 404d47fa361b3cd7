/*
 * Stand-in for Tencent's evaluation result (a cloud scoring service, not served).
 */
package com.tencent.taisdk;

public class TAIOralEvaluationRet {
}
