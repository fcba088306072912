/*
 * Holds a text string with two int fields, start and length, set and read through plain accessors.
 * The ints default to zero, and no link between them and the text is enforced here.
 */
package com.syvenor.admininstrator.lele8teach.activity.reviewmodule;

public class JsonBean {

    private int start;
    private int length;
    private String text;

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
