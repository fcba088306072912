/*
 * A separate type name for StepOneReturn, adding no members of its own.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.entity.StepOneReturn;

public class CPlanAddBean extends StepOneReturn {
}
