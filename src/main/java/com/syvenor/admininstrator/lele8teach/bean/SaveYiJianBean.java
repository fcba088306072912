package com.syvenor.admininstrator.lele8teach.bean;

/**
 * Adds no fields or methods; all of its state is inherited from Return.
 */
public class SaveYiJianBean extends Return {
}
