/*
 * Request body for the child move calls. ChooseChildActivity fills all four fields, and Gson
 * writes them under these exact names, so renaming a field changes the JSON key the server
 * receives.
 */
package com.syvenor.admininstrator.lele8teach.activity.preschoolbooks;

import java.util.List;

public class YearOldandNewBean {

    private String NewClassCode;
    private String OldClassCode;
    private String UserCode;
    /**
     * Set to the activity's own childList rather than a copy, so it holds exactly the codes ticked
     * when the request is built.
     */
    private List<String> ChildCodeL;

    public String getNewClassCode() {
        return NewClassCode;
    }

    public void setNewClassCode(String NewClassCode) {
        this.NewClassCode = NewClassCode;
    }

    public String getOldClassCode() {
        return OldClassCode;
    }

    public void setOldClassCode(String OldClassCode) {
        this.OldClassCode = OldClassCode;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public List<String> getChildCodeL() {
        return ChildCodeL;
    }

    public void setChildCodeL(List<String> ChildCodeL) {
        this.ChildCodeL = ChildCodeL;
    }
}
