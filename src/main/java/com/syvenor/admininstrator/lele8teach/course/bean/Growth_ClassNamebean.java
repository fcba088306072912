/*
 * Adds nothing to OldClassInfo; all fields and accessors are inherited.
 */
package com.syvenor.admininstrator.lele8teach.course.bean;

import com.syvenor.admininstrator.lele8teach.bean.OldClassInfo;

public class Growth_ClassNamebean extends OldClassInfo {
}
