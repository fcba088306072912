/*
 * A separate type with exactly the members of Return, adding none.
 */
package com.syvenor.admininstrator.lele8teach.bean;

public class GXTeacherReturn extends Return {
}
