/*
 * Empty subclass of Return that carries only the fields Return declares.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class YuanZhangWriteZongJieBean extends Return {
}
