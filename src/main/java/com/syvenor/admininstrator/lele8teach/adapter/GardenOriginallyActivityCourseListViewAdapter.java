/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.syvenor.admininstrator.lele8teach.adapter;

public class GardenOriginallyActivityCourseListViewAdapter {
}
