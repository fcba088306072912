/*
 * Adds nothing to Return; it gives those members a separate type name.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class BindWeiXinNObean extends Return {
}
