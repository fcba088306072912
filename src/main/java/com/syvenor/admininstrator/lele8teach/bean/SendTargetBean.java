/*
 * Groups a target's code and name with three integer positions. All five are set once in the
 * constructor and read through getters, and toString renders them on one line.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class SendTargetBean {
    /**
     * There are no setters, so these values can only be supplied through the constructor.
     */
    private String cTargetCode;
    private String cTargetName;
    private int standardPosition;
    private int target;
    private int targetPosition;

    public SendTargetBean(String cTargetCode, String cTargetName, int standardPosition, int target, int targetPosition) {
        this.cTargetCode = cTargetCode;
        this.cTargetName = cTargetName;
        this.standardPosition = standardPosition;
        this.target = target;
        this.targetPosition = targetPosition;
    }

    public String getcTargetCode() {
        return cTargetCode;
    }

    public String getcTargetName() {
        return cTargetName;
    }

    public int getStandardPosition() {
        return standardPosition;
    }

    public int getTarget() {
        return target;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    /**
     * Prefixes the text with "EventMsg +++++++++  ". For example, new SendTargetBean("A", "B", 1,
     * 2, 3) yields EventMsg +++++++++  SendTargetBean{cTargetCode='A', cTargetName='B',
     * standardPosition=1, target=2, targetPosition=3}.
     */
    @Override
    public String toString() {
        return "EventMsg +++++++++  " + "SendTargetBean{" + "cTargetCode='" + cTargetCode + '\'' + ", cTargetName='" + cTargetName + '\'' + ", standardPosition=" + standardPosition + ", target=" + target + ", targetPosition=" + targetPosition + '}';
    }
}
