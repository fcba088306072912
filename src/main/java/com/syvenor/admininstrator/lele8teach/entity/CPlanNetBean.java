/*
 * Holds an activity title with its ATarget entries as public fields. Each entry also carries a
 * CTargetCode, and both types print their fields through toString.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class CPlanNetBean {

    public String ActivityTitle;
    public ArrayList<ATargetBean> ATarget;

    @Override
    public String toString() {
        return "CPlanNetBean{" +
                "ActivityTitle='" + ActivityTitle + '\'' +
                ", ATarget=" + ATarget +
                '}';
    }

    public static class ATargetBean {
        public String ATargetName = null;
        /**
         * ATargetName starts as null while CTargetCode starts empty, so an unset name prints as
         * 'null' and an unset code prints as ''.
         */
        public String CTargetCode = "";
        public ArrayList<String> AssCode;

        @Override
        public String toString() {
            // AssCode is joined by string concatenation rather than a toString call, so a null
            // list prints as null instead of throwing.
            return "ATargetBean{" +
                    "ATargetName='" + ATargetName + '\'' +
                    ", CTargetCode='" + CTargetCode + '\'' +
                    ", AssCode=" + AssCode +
                    '}';
        }
    }
}
