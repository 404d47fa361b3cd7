/*
 * Stand-in for Tencent's oral evaluation SDK (a cloud scoring service, not served). With no
 * service to reach, starting an evaluation reports that through the listener's
 * onEvaluationError.
 */
package com.tencent.taisdk;

public class TAIOralEvaluation {
    private TAIOralEvaluationListener listener;
    private TAIRecorderParam recorderParam;

    public void setListener(TAIOralEvaluationListener listener) {
        this.listener = listener;
    }

    public void setRecorderParam(TAIRecorderParam recorderParam) {
        this.recorderParam = recorderParam;
    }

    public void startRecordAndEvaluation(TAIOralEvaluationParam param) {
        if (listener == null) {
            return;
        }
        TAIOralEvaluationData data = new TAIOralEvaluationData();
        TAIError error = new TAIError();
        error.code = TAIError.ERROR_NETWORK;
        error.desc = "no evaluation service is reachable";
        error.requestId = param.sessionId;
        listener.onEvaluationError(data, error);
    }

    public void stopRecordAndEvaluation() {
    }
}
