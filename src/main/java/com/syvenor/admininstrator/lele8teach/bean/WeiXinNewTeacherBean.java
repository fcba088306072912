/*
 * Empty subclass of Return that adds no fields or methods of its own.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class WeiXinNewTeacherBean extends Return {
}
