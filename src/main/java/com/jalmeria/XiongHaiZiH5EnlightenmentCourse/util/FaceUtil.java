/*
 * Declares an empty utility class with no fields or methods.
 */
package com.jalmeria.XiongHaiZiH5EnlightenmentCourse.util;

public class FaceUtil {

}
