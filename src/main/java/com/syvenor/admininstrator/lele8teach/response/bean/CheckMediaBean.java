/*
 * Holds one media entry as both a url string and an android Uri.
 */
package com.syvenor.admininstrator.lele8teach.response.bean;

import android.net.Uri;

import java.io.Serializable;

public class CheckMediaBean implements Serializable {
    public String url;
    public Uri uri;
}
