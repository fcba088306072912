/*
 * Extends Return and adds no members, so it carries only what Return defines.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class WXReturn extends Return {
}
