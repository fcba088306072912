/*
 * Empty Activity subclass; PhoneBindWeiXin extends it as its base class.
 */
package com.syvenor.admininstrator.lele8teach.weixin;

import android.app.Activity;

public class BaseActivity extends Activity{
}
