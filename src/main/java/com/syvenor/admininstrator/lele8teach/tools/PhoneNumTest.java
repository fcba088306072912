/*
 * Regex checks for phone numbers and email addresses, with null rejected by both.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import java.util.regex.Pattern;

public class PhoneNumTest {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, so an 11-digit number beginning "12" is rejected.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    public static boolean isEmail(String email) {
        return email != null && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }
}
