package com.syvenor.admininstrator.lele8teach.bean;

/**
 * Extends Return without additions, so it behaves exactly like its parent type.
 */
public class SavePermissionReturn extends Return {
}
