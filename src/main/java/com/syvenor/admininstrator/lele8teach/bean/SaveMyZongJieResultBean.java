package com.syvenor.admininstrator.lele8teach.bean;

/**
 * Declares no members of its own and carries only what Return defines.
 */
public class SaveMyZongJieResultBean extends Return {
}
