// Stand-in for the Cocos2d-x script bridge: there is no script engine behind it, so it logs the
// script it was given (tag "evalString"), which tells a run or a test what the scripts were told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("evalString", script);
    }
}
