/*
 * Serializable carrier that pairs an order-info string with the object and method names it travels
 * with. All three fields are set in one constructor call, and toString prints each of them for
 * logging.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model;

import java.io.Serializable;

public class PayModel implements Serializable {
    public String orderInfo;
    public String objectName;
    public String methodName;

    public PayModel(String objectName , String methodName , String orderInfo) {
        this.orderInfo = orderInfo;
        this.objectName = objectName;
        this.methodName = methodName;
    }


    @Override
    public String toString() {
        return "PayModel{" +
                "orderInfo='" + orderInfo + '\'' +
                ", objectName='" + objectName + '\'' +
                ", methodName='" + methodName + '\'' +
                '}';
    }
}
