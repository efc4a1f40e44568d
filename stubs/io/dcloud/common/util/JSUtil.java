// Stand-in for the hybrid HTML5 runtime's callback helper: the runtime is a host program and is not
// rebuilt here. A callback becomes one script call whose argument list is a JSON array.
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import java.util.Arrays;

import org.json.JSONArray;

public class JSUtil {

    public static final int OK = 1;
    public static final int ERROR = 2;

    /** Hands the callback ID, status, message and keep flag to the page as callback(id, status, message, keep). */
    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        JSONArray arguments = new JSONArray(Arrays.asList(callbackId, status, message, keepCallback));
        String list = arguments.toString();
        webview.evalJS("callback(" + list.substring(1, list.length() - 1) + ")");
    }
}
