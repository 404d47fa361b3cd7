/*
 * Serializable carrier for a photo directory plus the object and method names tied to it.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {
    public String photoDir;
    /**
     * The constructor never sets this field and toString leaves it out, so it stays null until a
     * caller assigns it.
     */
    public String photoFile;
    public String objectName;
    public String methodName;

    public PhotoModel(String photoDir , String objectName , String methodName) {
        this.photoDir = photoDir;
        this.objectName = objectName;
        this.methodName = methodName;
    }

    @Override
    public String toString() {
        return "PhotoModel{" +
                "photoDir='" + photoDir + '\'' +
                ", objectName='" + objectName + '\'' +
                ", methodName='" + methodName + '\'' +
                '}';
    }
}
