/*
 * Declares an empty class with no fields or methods.
 */
package com.syvenor.admininstrator.lele8teach.tools;

public class SystemBarTintManager {

}
