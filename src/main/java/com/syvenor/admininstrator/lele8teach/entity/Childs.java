/*
 * Exposes ChildList and each child's ChildName, IsTag and ChildCode as public fields; the only
 * accessors are getChildCode and setIsTag.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Childs {

    public ArrayList<Child> ChildList;

    public static class Child {

        public String ChildName;
        public boolean IsTag;
        public String ChildCode;

        public String getChildCode() {
            return ChildCode;
        }

        public void setIsTag(boolean IsTag) {
            this.IsTag = IsTag;
        }
    }
}
