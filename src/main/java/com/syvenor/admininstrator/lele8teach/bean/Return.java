/*
 * Declares no members. It only gives the Login bean package's Return type a name in this package,
 * and the empty response holders here extend that name.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class Return extends com.syvenor.admininstrator.lele8teach.Login.bean.Return {
}
