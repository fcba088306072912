/*
 * Result bean for an add or delete operation that adds getters for the HasError and Message fields
 * it inherits from Additionsanddeletions.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.entity.Additionsanddeletions;

public class XiuGaiUserBackBean extends Additionsanddeletions {

    public String getHasError() {
        return HasError;
    }

    public String getMessage() {
        return Message;
    }
}
