/*
 * Adds no members to Return; it holds exactly what Return holds.
 */
package com.syvenor.admininstrator.lele8teach.entity;

public class SaveLearnStoryReturn extends Return {
}
