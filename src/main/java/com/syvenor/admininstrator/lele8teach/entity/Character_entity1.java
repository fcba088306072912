/*
 * Carries a single text string, which stays null until setText runs.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Character_entity1 {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
