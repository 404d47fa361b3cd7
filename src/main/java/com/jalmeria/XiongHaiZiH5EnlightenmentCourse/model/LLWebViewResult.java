/*
 * Serializable holder for a target object name, a method name and a JSON string.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model;

import java.io.Serializable;

public class LLWebViewResult implements Serializable{
    public String objectName;
    public String methodName;
    public String jsonObj;
}
