/*
 * Reads the bundled asset "scenes_config.json", parses it as JSON and fills an a_2 from the one
 * scene entry whose id matches the scene id given to the constructor. The public a() opens the
 * stream through b() and passes it to the parsing overload. It closes the stream afterwards and
 * returns null if the asset cannot be opened or any step throws. Parsing copies the top-level
 * version, then the matched scene's texts, product spec and flags, then its permission type ids
 * chosen by rom id, then every rom item whose rom_ids list the rom id. Besides the two ids fixed
 * at construction, the code reads static state and runtime values held by PermissionManager.
 */
package android.support.v7.recyclerview.extensions.ListAdapter.dw;

import android.content.res.AssetManager;

import android.support.v7.recyclerview.extensions.ListAdapter.dt.a_2;

import com.imusic.ringshow.accessibilitysuper.util.StreamUtils;
import com.test.rommatch.activity.PermissionManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no parse results between calls, so each call to a() reopens and reparses the asset.
 */
public class b_2 {

    // scene id to look up in "scene_items"
    private int a;
    // rom id used to pick permissions and rom items
    private int b;

    public b_2(int sceneId, int romId) {
        this.a = sceneId;
        this.b = romId;
    }

    /**
     * The result is assigned only after parsing returns, so a partly filled object is never
     * returned; any failure yields null.
     */
    public a_2 a() {
        a_2 nodeInfo = null;
        InputStream inputStream = null;
        try {
            android.support.v7.recyclerview.extensions.ListAdapter.fl.AppLog.d("PermissionTest",
                    "permission test parseRuleFile openRuleFile fail");
            // b() returns null when the asset cannot be opened, leaving the result null without
            // calling the parser.
            inputStream = b();
            if (inputStream != null) {
                nodeInfo = a(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // A failure while closing is only printed and does not change the returned value.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return nodeInfo;
    }

    /**
     * Returns a non-null object even when no scene matches; in that case only the version, if
     * present, has been passed in.
     */
    private a_2 a(InputStream inputStream)
            throws IOException, JSONException {
        a_2 nodeItem = new a_2();
        // The whole stream is read into one string first, so malformed JSON throws here and
        // reaches a() as a null result.
        JSONObject jsConfig = new JSONObject(StreamUtils.readString(inputStream));
        if (jsConfig.has("version")) {
            nodeItem.a(jsConfig.getInt("version"));
        }
        if (jsConfig.has("scene_items")) {
            JSONArray jsItems = jsConfig.getJSONArray("scene_items");
            // The first matching entry wins when several share the same scene id.
            JSONObject jsNode = a(jsItems, this.a);
            if (jsNode == null) {
                return nodeItem;
            }
            // Scene texts and flags are applied before any permission list.
            b(nodeItem, jsNode);
            if (jsNode.has("request_permissions")) {
                a(nodeItem, jsNode.getJSONObject("request_permissions"));
            }
            if (jsNode.has("rom_items")) {
                JSONArray jsRoms = jsNode.getJSONArray("rom_items");
                if (jsRoms == null) {
                    return nodeItem;
                }
                for (int i = 0; i < jsRoms.length(); i++) {
                    JSONObject jsItem = jsRoms.getJSONObject(i);
                    if (jsItem != null && a(jsItem)) {
                        // Passes the rom item through the same lookup as request_permissions, so
                        // its own rom-id key or "default_permissions" array is handed to
                        // nodeItem.a after the scene-level one.
                        a(nodeItem, jsItem);
                    }
                }
            }
        }
        return nodeItem;
    }

    // Finds the scene item whose "scene_id" (0 when absent) matches the given id.
    private JSONObject a(JSONArray sceneItems, int sceneId) throws JSONException {
        int id;
        if (sceneItems == null) {
            return null;
        }
        for (int i = 0; i < sceneItems.length(); i++) {
            JSONObject item = sceneItems.getJSONObject(i);
            if (item != null) {
                if (item.has("scene_id")) {
                    id = item.getInt("scene_id");
                } else {
                    id = 0;
                }
                // Example: with scene id 0, an item that has no "scene_id" key matches, because a
                // missing key counts as 0.
                if (id == sceneId) {
                    return item;
                }
            }
        }
        return null;
    }

    // Uses the rom's permission list (or the defaults) unless the manager already holds items.
    private void a(a_2 nodeInfo, JSONObject requestPermissions) throws JSONException {
        if (requestPermissions == null) {
            return;
        }
        JSONArray jsonArray = null;
        // The key is the rom id as a decimal string, so rom id 5 looks up "5"; a rom-specific list
        // takes precedence over "default_permissions".
        if (requestPermissions.has(String.valueOf(this.b))) {
            jsonArray = requestPermissions.getJSONArray(String.valueOf(this.b));
        } else if (requestPermissions.has("default_permissions")) {
            jsonArray = requestPermissions.getJSONArray("default_permissions");
        }
        if (jsonArray == null) {
            return;
        }
        // When the manager's map is empty, the JSON ids are copied in order, e.g. [3, 7] becomes
        // {3, 7}.
        if (PermissionManager.itemMap.isEmpty()) {
            int[] typeIds = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                typeIds[i] = jsonArray.getInt(i);
            }
            nodeInfo.a(typeIds);
            return;
        }
        // Otherwise the JSON list is ignored; the array is sized from itemMap and filled with d()
        // of each itemList element in iteration order.
        int[] mapTypeIds = new int[PermissionManager.itemMap.size()];
        int index = 0;
        Iterator<android.support.v7.recyclerview.extensions.ListAdapter.ht.a_2> it = PermissionManager.itemList.iterator();
        while (it.hasNext()) {
            mapTypeIds[index] = it.next().d();
            index++;
        }
        nodeInfo.a(mapTypeIds);
    }

    // True when the item's "rom_ids" contain the current rom id.
    private boolean a(JSONObject romItem) throws JSONException {
        // An item without "rom_ids" never applies. Example: with rom id 5, [2, 5] returns true and
        // [2, 4] returns false.
        if (romItem.has("rom_ids")) {
            JSONArray jsRomIds = romItem.getJSONArray("rom_ids");
            if (jsRomIds == null) {
                return false;
            }
            for (int i = 0; i < jsRomIds.length(); i++) {
                if (jsRomIds.getInt(i) == this.b) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns [{"id":…, "text":…}] into a map from id to text. Elements lacking either key are
     * skipped, and a repeated id keeps its last text. An element that is not an object throws
     * JSONException.
     */
    private Map<Integer, String> a(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        }
        HashMap<Integer, String> map = new HashMap<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsObj = jsonArray.getJSONObject(i);
            if (jsObj.has("id") && jsObj.has("text")) {
                map.put(jsObj.getInt("id"), jsObj.getString("text"));
            }
        }
        return map;
    }

    /**
     * Applies the shared texts through c() first, then the service name, description, summary,
     * product spec and the two flags.
     */
    private void b(a_2 nodeItem, JSONObject jsNode) throws JSONException {
        JSONArray jsProductSpec;
        if (jsNode == null) {
            return;
        }
        c(nodeItem, jsNode);
        if (jsNode.has("accessibility_service_name")) {
            nodeItem.a(jsNode.getString("accessibility_service_name"));
        }
        if (jsNode.has("description")) {
            nodeItem.b(jsNode.getString("description"));
        }
        if (jsNode.has("miui_summary")) {
            nodeItem.u(jsNode.getString("miui_summary"));
        }
        // Each entry needs both "key" and "value". For product_name, new_product_data and
        // new_product_extra, the config value is replaced with runtime values from
        // PermissionManager. If a key repeats, the last entry wins.
        if (jsNode.has("product_spec")) {
            HashMap<String, String> extras = new HashMap<>();
            jsProductSpec = jsNode.getJSONArray("product_spec");
            if (jsProductSpec != null) {
                for (int i = 0; i < jsProductSpec.length(); i++) {
                    JSONObject jsonObject = jsProductSpec.getJSONObject(i);
                    if (!(jsonObject == null || !jsonObject.has("key") || !jsonObject.has("value"))) {
                        if (jsonObject.getString("key").equals("product_name")) {
                            extras.put(jsonObject.getString("key"), PermissionManager.getAppLabel());
                        } else if (jsonObject.getString("key").equals("new_product_data")) {
                            extras.put(jsonObject.getString("key"), PermissionManager.getPackageName());
                        } else if (jsonObject.getString("key").equals("new_product_extra")) {
                            extras.put(jsonObject.getString("key"), PermissionManager.getPackageName());
                        } else {
                            extras.put(jsonObject.getString("key"), jsonObject.getString("value"));
                        }
                    }
                }
            }
            nodeItem.a(extras);
        }
        // need_scan is passed only when present, but need_ui falls back to 1 when absent.
        if (jsNode.has("need_scan")) {
            nodeItem.b(jsNode.getInt("need_scan"));
        }
        if (jsNode.has("need_ui")) {
            nodeItem.c(jsNode.getInt("need_ui"));
        } else {
            nodeItem.c(1);
        }
    }

    /**
     * Reaches the assets through the PermissionManager singleton's context, which therefore must
     * already be available. Failures from that chain propagate, but a() catches them.
     */
    private InputStream b() {
        AssetManager am = PermissionManager.getInstance().getContext().getResources().getAssets();
        try {
            return am.open("scenes_config.json");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies each optional text key when present and leaves the rest untouched. The five text
     * arrays are converted to id-to-text maps through a(JSONArray).
     */
    private void c(a_2 nodeItem, JSONObject jsNode) throws JSONException {
        if (jsNode.has("scan_progress_text")) {
            nodeItem.c(jsNode.getString("scan_progress_text"));
        }
        if (jsNode.has("scan_progress_sub_text")) {
            nodeItem.q(jsNode.getString("scan_progress_sub_text"));
        }
        if (jsNode.has("fix_progress_text")) {
            nodeItem.d(jsNode.getString("fix_progress_text"));
        }
        if (jsNode.has("fix_progress_sub_text")) {
            nodeItem.r(jsNode.getString("fix_progress_sub_text"));
        }
        if (jsNode.has("problem_title")) {
            nodeItem.e(jsNode.getString("problem_title"));
        }
        if (jsNode.has("problem_sub_title")) {
            nodeItem.m(jsNode.getString("problem_sub_title"));
        }
        if (jsNode.has("problem_title_manually")) {
            nodeItem.k(jsNode.getString("problem_title_manually"));
        }
        if (jsNode.has("problem_sub_title_manually")) {
            nodeItem.n(jsNode.getString("problem_sub_title_manually"));
        }
        if (jsNode.has("problem_item_title_manually")) {
            nodeItem.s(jsNode.getString("problem_item_title_manually"));
        }
        if (jsNode.has("problem_button_text")) {
            nodeItem.f(jsNode.getString("problem_button_text"));
        }
        if (jsNode.has("problem_button_text_manually")) {
            nodeItem.l(jsNode.getString("problem_button_text_manually"));
        }
        if (jsNode.has("success_title")) {
            nodeItem.g(jsNode.getString("success_title"));
        }
        if (jsNode.has("success_sub_title")) {
            nodeItem.o(jsNode.getString("success_sub_title"));
        }
        if (jsNode.has("success_button_text")) {
            nodeItem.h(jsNode.getString("success_button_text"));
        }
        if (jsNode.has("fail_title")) {
            nodeItem.i(jsNode.getString("fail_title"));
        }
        if (jsNode.has("fail_sub_title")) {
            nodeItem.p(jsNode.getString("fail_sub_title"));
        }
        if (jsNode.has("fail_button_text")) {
            nodeItem.j(jsNode.getString("fail_button_text"));
        }
        if (jsNode.has("success_auto_text")) {
            nodeItem.b(a(jsNode.getJSONArray("success_auto_text")));
        }
        if (jsNode.has("fail_auto_text")) {
            nodeItem.c(a(jsNode.getJSONArray("fail_auto_text")));
        }
        if (jsNode.has("success_manually_text")) {
            nodeItem.d(a(jsNode.getJSONArray("success_manually_text")));
        }
        if (jsNode.has("fail_manually_text")) {
            nodeItem.e(a(jsNode.getJSONArray("fail_manually_text")));
        }
        if (jsNode.has("manually_guide_text")) {
            nodeItem.f(a(jsNode.getJSONArray("manually_guide_text")));
        }
        // Only the presence of "product_name" matters. Its JSON value is ignored, and the value
        // from PermissionManager.getAppLabel() is passed instead.
        if (jsNode.has("product_name")) {
            nodeItem.t(PermissionManager.getAppLabel());
        }
    }
}
