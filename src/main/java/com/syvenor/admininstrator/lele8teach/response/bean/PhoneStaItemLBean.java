/*
 * Serializable statistic row: check item code, item name and count, all Strings.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import java.io.Serializable;

public class PhoneStaItemLBean implements Serializable {

    public String CheckItemCode;

    public String ItemName;

    public String Count;



}
