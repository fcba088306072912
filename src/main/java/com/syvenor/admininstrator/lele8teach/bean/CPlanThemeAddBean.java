/*
 * A separate type name for ThemeAddReturn, adding no members of its own.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.entity.ThemeAddReturn;

public class CPlanThemeAddBean extends ThemeAddReturn {
}
