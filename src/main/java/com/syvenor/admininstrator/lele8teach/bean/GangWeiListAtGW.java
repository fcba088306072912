/*
 * A subtype of WoKaoPingGangWeiBean that adds no members.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class GangWeiListAtGW extends WoKaoPingGangWeiBean {
}
