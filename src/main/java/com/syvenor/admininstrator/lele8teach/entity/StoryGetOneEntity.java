/*
 * Holds a Story string together with an instance of Return. Both are null until set and are read
 * back through plain getters.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StoryGetOneEntity {

    private String Story;
    private Return Return;

    public String getStory() {
        return Story;
    }

    public void setStory(String Story) {
        this.Story = Story;
    }

    public Return getReturn() {
        return Return;
    }

    public void setReturn(Return Return) {
        this.Return = Return;
    }
}
