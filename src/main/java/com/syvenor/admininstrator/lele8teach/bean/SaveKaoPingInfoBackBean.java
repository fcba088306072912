package com.syvenor.admininstrator.lele8teach.bean;

/**
 * Extends Return and declares no members, so it holds exactly what Return holds.
 */
public class SaveKaoPingInfoBackBean extends Return {
}
