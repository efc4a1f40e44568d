/*
 * Connects a uni-app front end to the LocationOpenApi library. Each public instance method takes
 * the web view and an argument array from JavaScript, calls the library method of the same name,
 * and answers through JSUtil.execCallback to the callback ID at index 0. Success replies with a
 * JSON object holding code 0, msg and the library's shipping note list under OK status. Failure
 * replies with the library's code and message under ERROR status. Apart from auth, every method
 * reads userCode, termCode, orgCode and a shipping note JSON array from indices 1 to 4, and no
 * state is kept between calls.
 */
package com.zalrabex;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

//必须继承StandardFeature
public class TjjcptClient extends StandardFeature {

    public static void main(String[] args) {
    }

    //IWebView pWebViewImpl: uniapp原生参数
    //JSONArray array: 前端代码传的参数
    public void auth(IWebview pWebViewImpl, JSONArray array) {
        // Passes the four strings at indices 1 to 4 to LocationOpenApi.auth in order. Because
        // optString is used, a missing index arrives as an empty string, unlike the other methods,
        // where a missing index becomes the text null.
        Context context = pWebViewImpl.getContext();

        //opt 在缺少参数时返回默认值而不抛异常
        final String CallBackID = array.optString(0);
        // The listener captures CallBackID and pWebViewImpl, so its reply reaches the JavaScript
        // callback that made this call.
        LocationOpenApi.auth(context, array.optString(1), array.optString(2), array.optString(3), array.optString(4), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                // Success gives code as the number 0, while failure gives the library's code as a
                // string, so the front end sees two different JSON types under the same key.
                result.put("code", 0);
                result.put("msg", "成功");
                // fastjson serializes the list when toString runs, so the properties of
                // ShippingNoteInfo decide the keys that the front end receives.
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                // This failure reply has no list key; only send adds one on failure.
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Builds a ShippingNoteInfo array from index 4 and hands it to LocationOpenApi.start together
     * with the three codes, replying in the same JSON shape as auth.
     */
    public void start(IWebview pWebViewImpl, JSONArray array) {
        //api中用到了context，所以需要传context参数
        Context context = pWebViewImpl.getContext();
        // Concatenation turns a missing index, where opt returns null, into the text null rather
        // than an empty string, and turns a number into its decimal text, for example 12 into
        // "12".
        final String CallBackID = "" + array.opt(0);
        String userCode = "" + array.opt(1);
        String termCode = "" + array.opt(2);
        String orgCode = "" + array.opt(3);
        // Index 4 may hold JSON array text or an array value. Concatenation calls toString, and
        // the toString of an org.json JSONArray yields JSON array text, so both forms reach
        // parseArray as the same kind of string.
        String shippingNotesJson = "" + array.opt(4);

        // shippingNotesJson must be JSON array text. Each element is written back to JSON and parsed
        // into a ShippingNoteInfo, so its keys have to match that class's property names.
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(shippingNotesJson);
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Object o : jsonArray) {
            // Writing each element back to JSON text and parsing it again lets every element be
            // bound to ShippingNoteInfo through the same parseObject path.
            ShippingNoteInfo shippingNoteInfo = com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(o), ShippingNoteInfo.class);
            list.add(shippingNoteInfo);
        }
        // toArray fills a presized array with the elements in input order. An empty JSON array []
        // gives a zero-length array.
        LocationOpenApi.start(context, userCode, termCode, orgCode, list.toArray(new ShippingNoteInfo[list.size()]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", 0);
                result.put("msg", "成功");
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Uses the same argument layout and parsing as start but calls LocationOpenApi.send, whose
     * listener reports failure differently.
     */
    public void send(IWebview pWebViewImpl, JSONArray array) {
        //api中用到了context，所以需要传context参数
        Context context = pWebViewImpl.getContext();

        final String CallBackID = "" + array.opt(0);
        String userCode = "" + array.opt(1);
        String termCode = "" + array.opt(2);
        String orgCode = "" + array.opt(3);
        String shippingNotesJson = "" + array.opt(4);

        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(shippingNotesJson);
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Object o : jsonArray) {
            ShippingNoteInfo shippingNoteInfo = com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(o), ShippingNoteInfo.class);
            list.add(shippingNoteInfo);
        }
        // OnSendResultListener is used here in place of OnResultListener because its failure
        // callback also receives a shipping note list.
        LocationOpenApi.send(context, userCode, termCode, orgCode, list.toArray(new ShippingNoteInfo[list.size()]), new OnSendResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", 0);
                result.put("msg", "成功");
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message, List<ShippingNoteInfo> list) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                // Send is the only method whose ERROR reply includes a list, so the front end can
                // read the library's notes after a failed send as well.
                result.put("list", list);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Same arguments and reply shape as start; only the library call differs, here
     * LocationOpenApi.pause.
     */
    public void pause(IWebview pWebViewImpl, JSONArray array) {
        //api中用到了context，所以需要传context参数
        Context context = pWebViewImpl.getContext();

        final String CallBackID = "" + array.opt(0);
        String userCode = "" + array.opt(1);
        String termCode = "" + array.opt(2);
        String orgCode = "" + array.opt(3);
        String shippingNotesJson = "" + array.opt(4);
        // Elements are converted in input order, so the array handed to pause keeps the front
        // end's ordering.
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(shippingNotesJson);
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Object o : jsonArray) {
            ShippingNoteInfo shippingNoteInfo = com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(o), ShippingNoteInfo.class);
            list.add(shippingNoteInfo);
        }
        LocationOpenApi.pause(context, userCode, termCode, orgCode, list.toArray(new ShippingNoteInfo[list.size()]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", 0);
                result.put("msg", "成功");
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Same arguments and reply shape as start, forwarding the parsed notes to
     * LocationOpenApi.restart.
     */
    public void restart(IWebview pWebViewImpl, JSONArray array) {
        //api中用到了context，所以需要传context参数
        Context context = pWebViewImpl.getContext();

        final String CallBackID = "" + array.opt(0);
        String userCode = "" + array.opt(1);
        String termCode = "" + array.opt(2);
        String orgCode = "" + array.opt(3);
        String shippingNotesJson = "" + array.opt(4);
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(shippingNotesJson);
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Object o : jsonArray) {
            ShippingNoteInfo shippingNoteInfo = com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(o), ShippingNoteInfo.class);
            list.add(shippingNoteInfo);
        }

        LocationOpenApi.restart(context, userCode, termCode, orgCode, list.toArray(new ShippingNoteInfo[list.size()]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", 0);
                result.put("msg", "成功");
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }

    /**
     * Same arguments and reply shape as start, forwarding the parsed notes to
     * LocationOpenApi.stop.
     */
    public void stop(IWebview pWebViewImpl, JSONArray array) {
        //api中用到了context，所以需要传context参数
        Context context = pWebViewImpl.getContext();
        final String CallBackID = "" + array.opt(0);
        String userCode = "" + array.opt(1);
        String termCode = "" + array.opt(2);
        String orgCode = "" + array.opt(3);
        String shippingNotesJson = "" + array.opt(4);
        com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(shippingNotesJson);
        List<ShippingNoteInfo> list = new ArrayList<>();
        for (Object o : jsonArray) {
            ShippingNoteInfo shippingNoteInfo = com.alibaba.fastjson.JSONObject.parseObject(com.alibaba.fastjson.JSONObject.toJSONString(o), ShippingNoteInfo.class);
            list.add(shippingNoteInfo);
        }
        // As in pause and restart, only the code and message reach the front end on failure, with
        // no list.
        LocationOpenApi.stop(context, userCode, termCode, orgCode, list.toArray(new ShippingNoteInfo[list.size()]), new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> shippingNotes) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", 0);
                result.put("msg", "成功");
                result.put("list", shippingNotes);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.OK, true);
            }

            @Override
            public void onFailure(String code, String message) {
                com.alibaba.fastjson.JSONObject result = new com.alibaba.fastjson.JSONObject();
                result.put("code", code);
                result.put("msg", message);
                JSUtil.execCallback(pWebViewImpl, CallBackID, result.toString(), JSUtil.ERROR, true);
            }
        });
    }
}
