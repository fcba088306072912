/*
 * An empty serializable class with no fields, methods or state.
 */
package com.syvenor.admininstrator.lele8teach.check.event;

import java.io.Serializable;

public class SaveEventBean implements Serializable{
}
