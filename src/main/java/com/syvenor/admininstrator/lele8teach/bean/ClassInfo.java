/*
 * Adds nothing to OldClassInfo; it gives those members a second type name.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class ClassInfo extends OldClassInfo {
}
