/*
 * Holds a process-wide flag recording whether ad initialisation succeeded, with a setter and
 * getter that both log the value under the cocos2d-x debug tag, plus a fixed medium code string.
 */
package com.lanrodex.xxxxl.comm;

import android.util.Log;

public class AdCommon {

    public static final String strMediumCode="901161202";//华为memiumcode

    public static boolean isAdInitSuccess=false;

    public static void setAdInitSuccess(boolean bRet){
        Log.d("cocos2d-x debug info", "Addebug---init---setAdInitSuccess---bRet: "+bRet );
        isAdInitSuccess=bRet;
    }

    public static boolean getAdInitSuccess(){
        Log.d("cocos2d-x debug info", "Addebug---init---setAdInitSuccess---isAdInitSuccess: "+isAdInitSuccess );
        return isAdInitSuccess;
    }

}
