/*
 * Nested public fields with no accessors: PeriodList holds PeriodListt entries, each with a
 * StudyList of StudyListt rows of four strings, and any list may be null.
 */
package com.syvenor.admininstrator.lele8teach.entity;

import java.util.List;

public class Study_FragemTow_entity {

    public List<PeriodListt> PeriodList;

    public static class PeriodListt {

        public List<StudyListt> StudyList;

        public static class StudyListt {

            public String ActivityTitle;
            public String ChildName;
            public String IsBack;
            public String StudyStudyID;
        }
    }
}
