/*
 * Event payload that wraps a single string value in a public field.
 */
package com.nordavo.administrator.eventbusbean;

/**
 * 作用：eventbus接收数据
 */
public class MyValueUpdate {
    public String value;
    public MyValueUpdate(String value) {
        this.value = value;
    }
}
