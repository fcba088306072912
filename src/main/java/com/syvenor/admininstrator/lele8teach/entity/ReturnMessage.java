/*
 * Adds no members to Return, so it carries exactly what Return carries.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class ReturnMessage extends Return {
}
