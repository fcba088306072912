/*
 * Declares an empty class with no fields or methods.
 */
package com.syvenor.admininstrator.lele8teach.utils;

public class AnimationUtils {
}
