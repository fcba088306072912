/*
 * Carries only what Return carries; no fields are added here.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class SetMedicineReturn extends Return {
}
