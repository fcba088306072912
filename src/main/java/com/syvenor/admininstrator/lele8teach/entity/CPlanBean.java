/*
 * Holds an activity title with its ATarget entries, each being a name and a list of AssCode
 * strings, all filled in through constructors.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class CPlanBean {

    public String ActivityTitle;

    public ArrayList<ATarget> ATargets;

    public CPlanBean(String activityTitle, ArrayList<ATarget> ATargets) {
        ActivityTitle = activityTitle;
        this.ATargets = ATargets;
    }

    public static class ATarget {
        public String ATargetName;
        public ArrayList<String> AssCode;

        public ATarget(String ATargetName, ArrayList<String> AssCode) {
            this.AssCode = AssCode;
            this.ATargetName = ATargetName;
        }

        @Override
        public String toString() {
            // Calls toString on AssCode directly, so an ATarget must be built with a non-null list
            // before it is printed.
            return "ATarget{" +
                    "ATargetName='" + ATargetName + '\'' +
                    ", AssCode=" + AssCode.toString() +
                    '}';
        }
    }

}
