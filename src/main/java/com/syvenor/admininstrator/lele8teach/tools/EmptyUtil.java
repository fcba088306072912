/*
 * Single emptiness test for strings, collections, maps and object arrays, with null counted as
 * empty.
 */
package com.syvenor.admininstrator.lele8teach.tools;

import java.util.Collection;
import java.util.Map;

public class EmptyUtil {

    /**
     * null、空字符串、空集合都算空
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map) obj).isEmpty();
        }
        // Primitive arrays such as int[] are not Object[], so an empty int[] falls through and is
        // not reported as empty.
        if (obj instanceof Object[]) {
            return ((Object[]) obj).length == 0;
        }
        // Numbers, booleans and any other object count as non-empty, even zero or false.
        return false;
    }
}
