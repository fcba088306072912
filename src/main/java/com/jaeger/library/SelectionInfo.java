/*
 * Holds a selection's start and end values and its content, set together by the three-argument
 * constructor, plus a separate text field that is only set through setText.
 */
package com.jaeger.library;

public class SelectionInfo {

    public String text;
    public int mStart;
    public int mEnd;
    public String mSelectionContent;

    public SelectionInfo() {
    }

    public SelectionInfo(int start, int end, String content) {
        mStart = start;
        mEnd = end;
        mSelectionContent = content;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
