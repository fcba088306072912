/*
 * Declares no members of its own, so the reply carries only what Return holds.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class DelYiShiJiLuBackBean extends Return {
}
