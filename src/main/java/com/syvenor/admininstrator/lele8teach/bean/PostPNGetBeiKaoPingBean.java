/*
 * Inherits everything from KaoPingWoGangWeiBean and declares no members of its own.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class PostPNGetBeiKaoPingBean extends KaoPingWoGangWeiBean {
}
