/*
 * Holds a title string and a content string, each set and read through plain accessors with no
 * checks.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class Endofcourse_entity {

    private String tex_title;
    private String tex_content;


    public String getTex_title() {
        return tex_title;
    }

    public void setTex_title(String tex_title) {
        this.tex_title = tex_title;
    }

    public String getTex_content() {
        return tex_content;
    }

    public void setTex_content(String tex_content) {
        this.tex_content = tex_content;
    }
}
