/*
 * Reuses Return unchanged under its own name, adding no fields or methods.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class ConcertSetLeaveReturn extends Return {
}
