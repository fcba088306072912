/*
 * Extends BasGetTermBean without adding members, giving that type a second name.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class TermBean extends BasGetTermBean {
}
