package com.syvenor.admininstrator.lele8teach.bean;

/**
 * Adds nothing to Return; every field and accessor it has comes from that parent.
 */
public class SaveKaoPingModeBackBean extends Return {
}
