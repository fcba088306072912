package com.syvenor.admininstrator.lele8teach.adapter;

/**
 * Only named as the type of an unused field in CActivityFragment; declares no members.
 */
public class CompleteCourseListViewAdapter {
}
