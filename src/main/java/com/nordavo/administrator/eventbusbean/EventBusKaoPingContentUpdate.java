/*
 * Event payload that carries a position string and its content string, both kept as public fields.
 */
package com.nordavo.administrator.eventbusbean;

/**
 * 作用：当考评的 项和内容改变时候 通知修改
 */
public class EventBusKaoPingContentUpdate {
    public String position;
    public String content;

    public EventBusKaoPingContentUpdate(String position, String content) {
        this.position = position;
        this.content = content;
    }
}
