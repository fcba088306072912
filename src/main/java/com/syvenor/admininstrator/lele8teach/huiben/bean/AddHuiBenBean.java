/*
 * Reply type that adds no members to the shared Return class.
 */
package com.syvenor.admininstrator.lele8teach.huiben.bean;

import com.syvenor.admininstrator.lele8teach.Login.bean.Return;

public class AddHuiBenBean extends Return {
}
