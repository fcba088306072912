/*
 * Response bean that adds a getter for the HasError field it inherits from Additionsanddeletions.
 */
package com.syvenor.admininstrator.lele8teach.bean;

import com.syvenor.admininstrator.lele8teach.entity.Additionsanddeletions;

public class WeiXinNewClassBean extends Additionsanddeletions {

    public String getHasError() {
        return HasError;
    }
}
