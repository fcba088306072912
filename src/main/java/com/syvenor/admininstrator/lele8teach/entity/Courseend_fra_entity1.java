/*
 * Groups a Returnn result block, one CPlan record and a list of ATargetGroupp entries, each of
 * which carries its own list of AssListt items, all as public fields with no methods. Every nested
 * type is an inner class, so building one needs an enclosing instance, for example outer.new
 * CPlan(). An AssListt must be built from an ATargetGroupp instance in the same way.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.ArrayList;

public class Courseend_fra_entity1 {

    public Returnn Return;

    public CPlan CPlanI;

    public ArrayList<ATargetGroupp> ATargetGroup;

    public class Returnn {
        public String Count;

        public String Success;

        public String Message;

    }

    public class ATargetGroupp {
        public String CTargetCode;

        public String CTargetName;

        public String ATargetCode;

        public String ATargetName;

        public ArrayList<AssListt> AssList;

        public class AssListt {
            public String AssCode;
            public String AssName;
        }
    }

    public class CPlan {
        public String CurriculumID;

        public String ActivityOrder;

        public String ActivityTitle;

        public String ThemeATitle;

        public String ActivityType;

        public String ActivityTypeName;

        public String MainConcept;

        public String ActivityStage;

        public String ActivityStageName;

        public String DRTypeCode;

        public String ACTPreparation;

        public String ACTProcess;

        public String ACTExtend;

        public String BeginTime;

        public String CreatePerson;

        public String CreatePersonName;

        public String FamilyLList;
    }
}
