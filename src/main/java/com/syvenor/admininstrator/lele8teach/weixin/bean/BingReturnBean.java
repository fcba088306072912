/*
 * Adds nothing to Return; it only gives that result type its own name.
 */
package com.syvenor.admininstrator.lele8teach.weixin.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class BingReturnBean extends Return {
}
