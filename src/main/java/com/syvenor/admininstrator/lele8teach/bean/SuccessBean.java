/*
 * Extends CheckSaveReturn from the entity package and adds no members.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.entity.CheckSaveReturn;

public class SuccessBean extends CheckSaveReturn {
}
