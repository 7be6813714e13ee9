package com.calrovel.webnative;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fei.arms.base.AppManager;
import com.fei.arms.http.model.HttpParams;
import com.calrovel.dialog.PartyDialog;
import com.calrovel.dialog.ShareDialog;
import com.calrovel.util.JsonUtil;
import com.calrovel.util.StringUtils;
import com.calrovel.util.UserSession;
import com.calrovel.mvp.model.bean.OnekeyShareInfo;
import com.calrovel.mvp.view.activity.MainActivity;
import com.calrovel.mvp.view.activity.SplashActivity;
import com.calrovel.mvp.view.activity.WebActivity;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActionHandler {

    /**
     * Keys are Activity simple names wherever this class builds them itself (findCurrentParams,
     * clearParams); a value is null when putParams was given null params.
     */
    public static HashMap<String, ReqParamMap> paramMaps
            = new HashMap<String, ReqParamMap>();// 储存待下次请求的post参数

    /**
     * object must be a Context or a Dialog, otherwise nothing happens. actionData is JSON text or
     * an object serialized to JSON. requestCode ("loginHandler" or an Integer) picks the request
     * code for "view" actions. Parse or dispatch failures are logged and swallowed.
     */
    public static void dispatch(Object object, Object actionData, Object requestCode) {
        if (object != null && actionData != null) {
            Context context = null;
            if (object instanceof Context) {
                context = (Context) object;
            } else if (object instanceof Dialog) {
                // A Dialog's context is commonly a ContextWrapper around its Activity, so one
                // level is unwrapped; the helpers later cast this context to Activity.
                context = ((Dialog) object).getContext();
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
            } else {
                return;
            }
            try {
                String s = null;
                if (actionData instanceof String) {
                    s = (String) actionData;
                } else {
                    // Non-string payloads are serialized first so both forms go through the same
                    // JSONObject parse.
                    s = JsonUtil.toJson(actionData);
                }

                JSONObject action = new JSONObject(s);
                Log.i("action", action.toString());
                String type;
                // getString and getJSONObject throw when "type" or "param" is missing, which jumps
                // to the catch below and skips both the action and the close step.
                type = action.getString("type");
                JSONObject param = action.getJSONObject("param");

                // returnHTML defaults to "1"; only the exact string "0" closes the caller.
                String h5 = "1";
                if (param.has("returnHTML")) {
                    h5 = param.getString("returnHTML");
                }

                // Unknown types match no case and do nothing, but the returnHTML close step still
                // runs for them.
                switch (type) {
                    case "logout":
                        logout();
                        break;
                    case "view":
                        openNativeActivity(context, param, requestCode);
                        break;
                    case "h5":
                        openWebActivity(context, param);
                        break;
                    case "party":
                        openPartyDialog(context, param);
                        break;
                    case "toIndex":
                        backToIndex();
                        break;
                    case "share":
                        shareContent(context, param);
                        break;
                    default:
                        break;
                }
                // Runs after the action has been started, so an Activity launched by "view" or
                // "h5" is already requested before the caller finishes; a Context that is neither
                // Activity nor Dialog stays open.
                if (h5.equals("0")) {
                    if (object instanceof Activity) {
                        ((Activity) object).finish();
                    } else if (object instanceof Dialog) {
                        ((Dialog) object).dismiss();
                    }
                }
            } catch (Exception e) {
                // Every failure, including JSON errors thrown by the helpers, ends here; the
                // caller gets no result or signal.
                Log.v("tag", e.getMessage());
                e.printStackTrace();
            }
        }

    }

    private static void logout() {
        UserSession.logoutAndRedirect();
    }

    /**
     * Requires param.url, or a JSONException reaches dispatch. "close" defaults to true; a "close"
     * that is not a boolean is logged and the extra is left out entirely rather than defaulted.
     */
    private static void openWebActivity(Context context, JSONObject param) throws JSONException {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", param.getString("url"));
        try {
            boolean b = true;
            if (param.has("close"))
                b = param.getBoolean("close");
            intent.putExtra("close", b);
        } catch (Exception e) {
            Log.w("web", "close参数有误");
        }
        if (param.has("shareUrl")) {
            intent.putExtra("shareUrl", param.getString("shareUrl"));
        }
        context.startActivity(intent);
    }

    private static void openPartyDialog(Context context, JSONObject param) throws JSONException {
        // Needs partyUrl and an Activity context; any other Context fails the cast and is caught
        // in dispatch.
        if (param.has("partyUrl") && context != null) {
            Activity ctx = (Activity) context;
            // A finishing Activity's window may already be going away, so the dialog is not shown
            // then.
            if (!ctx.isFinishing())
                new PartyDialog(ctx, param.getString("partyUrl")).show();
        }

    }

    /**
     * Starts com.calrovel.mvp.view.activity.<androidClassName> for result. With no class name this
     * does nothing, and an unknown class is logged before returning. reqParam travels as JSON text
     * in "reqData" only when non-empty.
     */
    private static void openNativeActivity(Context context, JSONObject param, Object requestCode)
            throws JSONException {
        JSONObject reqData;
        if (param.has("reqParam")) {
            reqData = param.getJSONObject("reqParam");
        } else {
            reqData = new JSONObject();
        }
        // Entries of androidNativeParam become typed Intent extras through putJsonExtras.
        JSONObject extras = param.has("androidNativeParam") ? param
                .getJSONObject("androidNativeParam") : new JSONObject();

        String className = "";
        if (param.has("androidClassName")) {
            className = param.getString("androidClassName");
        }
        Class clz = null;
        if (!StringUtils.isEmpty(className)) {
            try {
                // Only classes in this package are reachable; for example "LoginActivity" resolves
                // to com.calrovel.mvp.view.activity.LoginActivity.
                clz = Class.forName("com.calrovel.mvp.view.activity." + className);
            } catch (ClassNotFoundException e) {
                Log.e("erro", e.toString());
                e.printStackTrace();
                return;
            }
            Intent intent = new Intent(context, clz);

            if (reqData != null && reqData.length() > 0) {
                intent.putExtra("reqData", reqData.toString());
            }
            putJsonExtras(intent, extras);
            // Request code: "loginHandler" gives 1, an Integer is used as is (for example 5 gives
            // 5), and null or anything else gives 999. The context must be an Activity for
            // startActivityForResult.
            if (requestCode != null) {
                if (requestCode instanceof String
                        && ((String) requestCode).equals("loginHandler")) {
                    ((Activity) context).startActivityForResult(intent, 1);
                } else if (requestCode instanceof Integer)
                    ((Activity) context).startActivityForResult(intent,
                            (Integer) requestCode);
                else {
                    ((Activity) context).startActivityForResult(intent, 999);
                }
            } else {
                ((Activity) context).startActivityForResult(intent, 999);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void shareContent(Context context, JSONObject param) {
        try {
            // Each shareMap key must parse with Integer.valueOf; a non-numeric key throws and,
            // since the catch wraps the whole loop, aborts the entire share.
            HashMap<Integer, OnekeyShareInfo> infos = new HashMap<>();
            JSONObject shareMap = param.getJSONObject("shareMap");
            @SuppressWarnings("rawtypes")
            Iterator it = shareMap.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                JSONObject shareInfo = shareMap.getJSONObject(key);
                OnekeyShareInfo info = new OnekeyShareInfo();
                // Empty entries are skipped. Missing fields become "" except path, which stays
                // null.
                if (shareInfo != null && shareInfo.length() > 0) {
                    info.setTitle(shareInfo.has("title") ? shareInfo
                            .getString("title") : "");
                    info.setContent(shareInfo.has("content") ? shareInfo
                            .getString("content") : "");
                    info.setImgUrl(shareInfo.has("imageUrl") ? shareInfo
                            .getString("imageUrl") : "");
                    info.setUrl(shareInfo.has("shareUrl") ? shareInfo
                            .getString("shareUrl") : "");
                    info.setCallBackParam(shareInfo.has("callBackParam") ? shareInfo
                            .getString("callBackParam") : "");
                    info.setPath(shareInfo.has("path") ? shareInfo.getString("path") : null);
                    infos.put(Integer.valueOf(key), info);
                }
            }
            // Receives the map as built; a shareMap with only empty entries yields an empty map.
            new ShareDialog((Activity) context, infos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static void backToIndex() {
        // After AppManager's killAll call, the top Activity is read again, and only a MainActivity
        // gets switched to tab 0.
        AppManager.getInstance().killAll(MainActivity.class);
        Activity top = AppManager.getInstance().getTopActivity();
        if (top != null && top instanceof MainActivity) {
            ((MainActivity) top).switchTo(0);
        }
    }

    public static HttpParams findParams(String key, String url) {
        // A null key, an absent key, or a key stored with a null map all give null before any URL
        // matching.
        if (key == null || paramMaps == null || paramMaps.get(key) == null)
            return null;
        return paramMaps.get(key).matchParams(url);
    }

    /**
     * The key is the simple class name of the Activity from AppManager.getInstance().getTopActivity(). When that is null, the
     * result is null.
     */
    public static HttpParams findCurrentParams(String url) {
        String key;
        Activity top = AppManager.getInstance().getTopActivity();
        key = top != null ? top.getClass().getSimpleName() : null;
        return findParams(key, url);
    }

    /**
     * Expects params shaped like {"/api/list":[{"key":"page","value":"1"}]}, where each property
     * name is a URL suffix. A property that is not an array, or has an item missing key or value,
     * is skipped with a stack trace, and its partly filled HttpParams is discarded because put
     * comes after the loop. Any earlier map under the same key is replaced, even by null.
     */
    public static ReqParamMap putParams(String key, JSONObject params) {
        ReqParamMap paramMap = null;
        if (params != null) {
            @SuppressWarnings("rawtypes")
            Iterator it = params.keys();
            paramMap = new ReqParamMap();
            while (it.hasNext()) {
                String k = it.next().toString();
                try {
                    JSONArray arr = params.getJSONArray(k);
                    HttpParams hp = new HttpParams();
                    for (int i = 0; i < arr.length(); i++) {
                        hp.put(arr.getJSONObject(i).getString("key"), arr
                                .getJSONObject(i).getString("value"));
                    }
                    paramMap.put(k, hp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        paramMaps.put(key, paramMap);
        return paramMap;
    }

    public static void clearParams(Class<?> cls) {
        // Uses the same simple-name key that findCurrentParams derives, so only that screen's
        // entry is dropped.
        String key = cls.getSimpleName();
        if (key == null)
            paramMaps.clear();
        else
            paramMaps.remove(key);

    }

    @SuppressWarnings("unchecked")
    private static void putJsonExtras(Intent intent, JSONObject json) {
        // Null or empty JSON adds no extras.
        if (json == null || json.length() <= 0){
            return;
        }

        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            Object obj = null;
            try {
                obj = json.get(key);
            } catch (JSONException e1) {
                e1.printStackTrace();
                continue;
            }
            // Values of other types, such as Long, JSONArray or JSONObject.NULL, match no branch
            // and are skipped silently.
            if (obj instanceof Boolean) {
                intent.putExtra(key, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Integer) {
                intent.putExtra(key, ((Integer) obj).intValue());
            } else if (obj instanceof Double) {
                // Whole doubles become int extras: 3.0 is put as int 3, while 3.5 stays a double.
                // A value beyond the int range also stays a double, because the truncated cast no
                // longer compares equal.
                int tmp = (int) ((Double) obj).doubleValue();
                if (tmp == (Double) obj)
                    intent.putExtra(key, tmp);
                else
                    intent.putExtra(key, ((Double) obj).doubleValue());
            } else if (obj instanceof String) {
                intent.putExtra(key, (String) obj);
            } else if (obj instanceof JSONObject) {
                // Nested objects travel as their JSON text.
                intent.putExtra(key, obj.toString());
            }
        }
    }

    public static boolean openSchemeUrl(Context context, String url) {
        // Returns true only when it consumed the URL by re-launching SplashActivity with an
        // ACTION_VIEW intent carrying the parsed URI; a null url throws.
        if(url.startsWith("qiyu://")){
            Intent intent = new Intent(context, SplashActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            context.startActivity(intent);
            return  true;
        }
        return false;
    }

}
