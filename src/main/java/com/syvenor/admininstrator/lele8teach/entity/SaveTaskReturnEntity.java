/*
 * Declares no members beyond those inherited from Return.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class SaveTaskReturnEntity extends Return {
}
