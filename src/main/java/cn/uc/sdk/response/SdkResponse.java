/*
 * Represents one server reply, or a locally built result, as a success flag, an integer code, a
 * message, an id and a data payload. The (action, content) constructor parses JSON text. Its
 * "state" object holds code, msg and an optional updateFreq, while "id" and "data" sit at the top
 * level, and only code 1 marks success. Null content or malformed JSON yields a failure whose code
 * depends on network availability, and any failure built that way is logged through logFailure.
 * When a static handler is registered, each fully parsed reply is passed to it on a new thread.
 * The factory methods build results with no action, id or state.
 */
package cn.uc.sdk.response;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkResponse {
    public static final int CODE_ACCOUNT_LOCKED = 102;
    public static final int CODE_ADULT_LIMIT = 134;
    public static final int CODE_BIND_REQUIRED = 12;
    public static final int CODE_CANCELLED = -7;
    public static final int CODE_FRIEND_LIMIT = 137;
    public static final int CODE_GAME_LIMIT = 139;
    public static final int CODE_GENERAL_FAILURE = -1;
    public static final int CODE_INVALID_PARAM = -10;
    public static final int CODE_LOGIN_EXPIRED = 101;
    public static final int CODE_NEED_VERIFY = 11;
    public static final int CODE_NOT_INITIALIZED = -4;
    public static final int CODE_NO_NETWORK = -3;
    public static final int CODE_NO_RESPONSE = -5;
    public static final int CODE_PENDING = 10;
    public static final int CODE_RATE_LIMITED = -8;
    public static final int CODE_REALNAME_NEEDED = 133;
    public static final int CODE_SERVER_BUSY = 150;
    public static final int CODE_SERVER_ERROR = -9;
    public static final int CODE_SIGN_ERROR = -11;
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_TEMP_LOCKED = 13;
    public static final int CODE_TEST_CLOSED = 140;
    public static final int CODE_TIMEOUT = -6;
    public static final int CODE_UPGRADE_REQUIRED = 99;
    public static final int CODE_VIP_ACTIVE = 21;
    public static final int CODE_VIP_EXPIRED = 22;
    public static final int CODE_VIP_FROZEN = 24;
    public static final int CODE_VIP_NONE = 20;
    public static final int CODE_VIP_PENDING = 23;
    /**
     * Shared by every response; each parsing constructor reads it once, so changing it affects
     * only replies parsed afterwards.
     */
    private static ResponseHandler sharedHandler = null;
    private static final String TAG = "SdkResponse";
    private String action;
    private int code;
    private Object data;
    private long id;
    private String message;
    private boolean success;
    private JSONObject state;
    /**
     * Package-visible; the parsing constructor leaves it 0 when "state" has no updateFreq.
     */
    int updateFreq;

    public SdkResponse(String action, String content) {
        this.action = action;
        if (content == null) {
            message = "网络异常";
            // With the network available this gives -5 (no response), otherwise -3 (no network).
            code = initialErrorCode();
            success = false;
            data = null;
        } else {
            try {
                JSONObject json = new JSONObject(content);
                // getJSONObject, and the getInt, getString, getLong and get calls below, throw
                // JSONException when their key is missing, which sends control to the catch block.
                state = json.getJSONObject("state");
                code = state.getInt("code");
                updateFreq = state.optInt("updateFreq");
                if (code == CODE_NEED_VERIFY) {
                    boolean skip = ("ucid.bind.verify".equals(action) || "ucid.user.refreshLogin"
                            .equals(action) || "ucid.vip.info".equals(action) || "ucid.sns.getFriends"
                            .equals(action) || "ucid.vip.isVip".equals(action)
                            || "system.sdklog".equals(action) || "system.config"
                                .equals(action) || "si.apply".equals(action)
                            || "ucid.game.gameData".equals(action) || "msg.tips.list"
                                .equals(action));
                }
                // Only code 1 counts as success; a reply with code 10 (pending) or 21 (VIP active)
                // is a failure here.
                if (code == CODE_SUCCESS) {
                    success = true;
                } else {
                    success = false;
                }
                // If code was 1 but msg, id or data is missing, the catch block resets success to
                // false and replaces the server code with a network-based one.
                message = state.getString("msg");
                id = json.getLong("id");
                data = json.get("data");
                // Copied to a final local so the thread uses the handler set at parse time, even
                // if setHandler runs again meanwhile.
                final ResponseHandler handler = sharedHandler;
                if (handler != null) {
                    // Hand the response to the registered handler on a separate thread
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            handler.onResponse(SdkResponse.this);
                        }
                    }).start();
                }
            } catch (JSONException je) {
                data = null;
                message = "Json数据解析失败";
                code = initialErrorCode();
                success = false;
            }
        }
        // The four-argument constructor and the factories never reach this, so only parsed or
        // null-content replies are logged.
        if (!success) {
            logFailure(code);
        }
    }

    /**
     * Leaves action, id and state null or zero and updateFreq 0, so toJSONObject emits no "state"
     * for these.
     */
    public SdkResponse(boolean success, int code, String message, JSONObject data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static SdkResponse failure(int code, String message) {
        return new SdkResponse(false, code, message, null);
    }

    public static SdkResponse failed(String message) {
        return new SdkResponse(false, CODE_GENERAL_FAILURE, message, null);
    }

    public static SdkResponse fail(String message) {
        return new SdkResponse(false, CODE_GENERAL_FAILURE, message, null);
    }

    /**
     * Sets success to true while carrying a caller-chosen code, so isSuccess can be true even
     * though getCode is not 1.
     */
    public static SdkResponse warning(int state, String message) {
        return new SdkResponse(true, state, message, null);
    }

    public static SdkResponse success(JSONObject data, String message) {
        return new SdkResponse(true, CODE_SUCCESS, message, data);
    }

    public static ResponseHandler getHandler() {
        return sharedHandler;
    }

    public static void setHandler(ResponseHandler handler) {
        sharedHandler = handler;
    }

    public static SdkResponse fromRequest(String action) {
        return new SdkResponse(action, null);
    }

    /**
     * Unlike initialErrorCode, a reachable network gives -1 (general failure) here rather than -5.
     */
    public static int networkStatusCode() {
        return cn.uc.sdk.core.common.net.NetworkUtil.isNetworkAvailable() ? CODE_GENERAL_FAILURE : CODE_NO_NETWORK;
    }

    private int initialErrorCode() {
        return cn.uc.sdk.core.common.net.NetworkUtil.isNetworkAvailable() ? CODE_NO_RESPONSE : CODE_NO_NETWORK;
    }

    private static boolean matchesConfigAction(String action) {
        return "system.config".startsWith(action) || "si.apply".startsWith(action);
    }

    public void setUpdateFreq(int updateFreq) {
        this.updateFreq = updateFreq;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /**
     * Server-style codes are positive, while the local error constants (-1 and -3 to -11) are
     * negative, so this separates the two.
     */
    public boolean hasCode() {
        return code > 0;
    }

    /**
     * Switches on the argument, not the field: code 11 logs the server's own message, -5 logs at
     * debug level, and any unlisted value logs the number at error level.
     */
    public void logFailure(int code) {
        switch (code) {
            case CODE_NEED_VERIFY:
                cn.uc.sdk.core.common.Logger.error(TAG, "logFailCode", message);
                break;
            case CODE_NOT_INITIALIZED:
                cn.uc.sdk.core.common.Logger.error(TAG, "logFailCode",
                        "客户端没有初始化, 可能是服务器没有响应导致");
                break;
            case CODE_NO_RESPONSE:
                cn.uc.sdk.core.common.Logger.debug(TAG, "logFailCode", "没有响应");
                break;
            case CODE_NO_NETWORK:
                cn.uc.sdk.core.common.Logger.error(TAG, "logFailCode", "没有网络");
                break;
            default:
                cn.uc.sdk.core.common.Logger.error(TAG, "logFailCode", "失败的SdkServer响应, 错误码=" + code);
                break;
        }
    }

    public int getUpdateFreq() {
        return updateFreq;
    }

    /**
     * Returns a default OpenTestStatus when data has no "openTestGame" object. open is true only for
     * status "A" after trimming.
     */
    public OpenTestStatus getOpenTestStatus() {
        // getDataObject casts data, so a payload that is a JSON array or another non-object value
        // makes this throw ClassCastException.
        JSONObject jObjectOpenTestGame = getDataObject();
        OpenTestStatus result = new OpenTestStatus();
        if (jObjectOpenTestGame != null && jObjectOpenTestGame.has("openTestGame")) {
            jObjectOpenTestGame = jObjectOpenTestGame.optJSONObject("openTestGame");
            if (jObjectOpenTestGame != null) {
                cn.uc.sdk.core.common.Logger.debug(TAG, "getOpenTestStatus", "jObjectOpenTestGame");
                // optString yields an empty string for a missing key, so a missing status reports
                // closed and a missing message becomes "".
                String status = jObjectOpenTestGame.optString("status");
                String message = jObjectOpenTestGame.optString("message");
                if (status.trim().equals("A")) {
                    result.open = true;
                } else {
                    result.open = false;
                }
                result.message = message;
            }
        }
        return result;
    }

    public boolean isOpenTestGame() {
        return getOpenTestStatus().open;
    }

    public boolean isAlpha() {
        int value = 0;
        JSONObject obj = getDataObject();
        if (obj != null && obj.has("isAlpha")) {
            // optInt falls back to 0 for a missing or non-numeric value, so only a value reading
            // as 1 makes this true; 2 or "yes" gives false.
            value = obj.optInt("isAlpha", 0);
        }
        return value == 1;
    }

    public int getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public Object getData() {
        return data;
    }

    public JSONObject getDataObject() {
        // Throws ClassCastException when data holds a non-object JSON value such as an array; null
        // stays null.
        return (JSONObject) data;
    }

    public String getAction() {
        return action;
    }

    /**
     * Builds a fresh object on each call; org.json drops a key that is put with a null value, so
     * "data" and "msg" are absent when those fields are null.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("success", success);
            json.put("data", data);
            json.put("msg", message);
            json.put("code", code);
            if (state != null) {
                json.put("state", state);
            }
        } catch (JSONException e) {
            // The exception is logged rather than rethrown, so the caller receives whatever keys
            // were added before the failure.
            cn.uc.sdk.core.common.Logger.logException(TAG, "toJSONObject", "json", "", e, 2,
                    cn.uc.sdk.core.common.SecureStore.get("key_mve"));
        }
        return json;
    }

    public String toJsonString() {
        return toJSONObject().toString();
    }
}
