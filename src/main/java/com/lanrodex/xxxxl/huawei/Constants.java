/*
 * Holds a single app-id string constant, WXAPP_ID, as a static final field.
 */
package com.lanrodex.xxxxl.huawei;

public class Constants {
    public  static final String WXAPP_ID="YOUR_WX_APP_ID";  //appid

}
