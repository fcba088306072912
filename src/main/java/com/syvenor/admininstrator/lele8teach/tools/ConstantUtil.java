/*
 * Holds one shared static string that any class can read or reassign.
 */
package com.syvenor.admininstrator.lele8teach.tools;

/**
 * 常量
 */

public class ConstantUtil {
    public static String assSplit="                                                                                                            ";
}
