/*
 * Adds no members to Return and carries only its inherited state.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class StepSevenSuccessEntity extends Return {
}
