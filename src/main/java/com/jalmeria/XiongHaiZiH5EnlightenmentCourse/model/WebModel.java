/*
 * Serializable settings bundle for opening a web page: a URL or offline path, a data string,
 * object and method names, a user-agent string and two flags. Fields can be filled one at a time
 * after the empty constructor or all at once through the full one.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model;

import java.io.Serializable;

public class WebModel implements Serializable {
    public String webUrl ;
    public String objectName;
    public String methodName;
    public String offLinePath ;
    public String data;
    /**
     * Defaults to true when the object is built with the empty constructor, while enableX5Core
     * defaults to false.
     */
    public boolean allowedClickBackBtn = true;
    public String webViewUseAgent;
    public boolean enableX5Core;

    public WebModel() {
    }

    public WebModel(String webUrl, String objectName, String methodName, String offLinePath, String data,boolean allowedClickBackBtn, String webViewUseAgent , boolean enableX5Core) {
        this.webUrl = webUrl;
        this.objectName = objectName;
        this.methodName = methodName;
        this.offLinePath = offLinePath;
        this.data = data;
        this.allowedClickBackBtn = allowedClickBackBtn;
        this.webViewUseAgent = webViewUseAgent;
        this.enableX5Core = enableX5Core;
    }

    /**
     * Prints only the first four string fields; data, the agent string and both flags are left
     * out.
     */
    @Override
    public String toString() {
        return "WebModel{" +
                "webUrl='" + webUrl + '\'' +
                ", objectName='" + objectName + '\'' +
                ", methodName='" + methodName + '\'' +
                ", offLinePath='" + offLinePath + '\'' +
                '}';
    }
}
