/*
 * Logs a user in against the backend and, on success, fills and saves the shared UserSession from
 * the reply. authenticate copies the caller's credentials and profile into a string map. It
 * serialises the map with Gson and, on a new thread, sends it through ApiRequester under request
 * code 1090. The reply's status decides the path. Status 0 writes each returned field into the
 * session singleton, saves it, refreshes ChargeQuota and clears any local ban before reporting
 * descinfo. Other statuses and parse errors end in onFailed.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.AppState;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.cloud.BanManager;
import com.mg.aidhzj.cloud.ChargeQuota;
import com.mg.aidhzj.manager.bean.BanInfo;
import com.mg.aidhzj.user.UserSession;
import com.mg.aidhzj.utils.StringUtil;
import com.mg.aidhzj.utils.Utils;
import com.mg.baseutils.util.PhoneUtils;
import com.mingyang.jni.curl.utils.CryptographicUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthRequester {
    /**
     * Result of authenticate: onSuccess gets the server's descinfo, and onFailed gets the server
     * text, a fixed local message or the literal "Exception".
     */
    public interface AuthCallback {
        void onSuccess(String message);
        void onFailed(String error);
    }

    /**
     * Used for the session singleton, the device id lookup, user id storage and the request
     * itself.
     */
    Context context;
    public AuthRequester(Context context) {
        this.context = context;
    }

    public void authenticate(final AuthCallback callback,
                             final String authType,
                             final String authName,
                             final String authPassword,
                             final String name,
                             final String sex,
                             final String qq,
                             final String telephone,
                             final String weixin,
                             final String email,
                             final String photo,
                             final String authUnionId) {
        // The work runs on a fresh thread so authenticate returns at once, and results come back
        // only through callback.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null authType throws in the check below. So does a null telephone when
                // authType is not weixin or qq. Either case lands in the outer catch and reports
                // "Exception".
                try {
                    Map<String, String> infoMap = new HashMap<>();
                    infoMap.put("authtype", authType);
                    infoMap.put("authname", authName);
                    infoMap.put("authpassword", authPassword);

                    infoMap.put("name", name);
                    infoMap.put("sex", sex);
                    infoMap.put("qq", qq);
                    infoMap.put("telephone", telephone);
                    infoMap.put("weixin", weixin);
                    infoMap.put("email", email);
                    infoMap.put("photo", photo);

                    // SMS logins on another number send a suffixed union id
                    if (authType.equals("weixin") || authType.equals("qq") ||
                            telephone.equals(PhoneUtils.getPhoneNumber())) {
                        // authunionid is sent unchanged for weixin or qq, or when the given
                        // telephone matches the device's own number. An unrecognised authType on a
                        // different number sends no authunionid at all.
                        infoMap.put("authunionid", authUnionId);
                    } else if (authType.equals("SMS")) {
                        infoMap.put("authunionid", authUnionId+"mige");
                    }

                    // The map goes out as one JSON string, and the three callbacks below route the
                    // server's answer back to the caller.
                    ApiRequester.sendStatusRequestOnce(context, "1090", new Gson().toJson(infoMap), new ResultCallback() {
                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                String status = obj.getString("status");
                                // Any key missing from a success reply throws JSONException, so
                                // save() below is reached only after every field has been read.
                                if (status.equals("0")) {

                                    UserSession.getInstance(context).userId = obj.getString("userid");
                                    UserSession.getInstance(context).sid = obj.getString("sid");

                                    UserSession.getInstance(context).name = obj.getString("name");
                                    // An existing device id is kept, and one is looked up only
                                    // when the session has none.
                                    if (StringUtil.isEmpty(UserSession.getInstance(context).deviceId)) {
                                        UserSession.getInstance(context).deviceId = Utils.getDeviceId(context);
                                    }

                                    CryptographicUtils cUtils = new CryptographicUtils();
                                    // Hands the new user id to the crypto helper right after the
                                    // session receives it.
                                    cUtils.setUserId(UserSession.getInstance(context).userId, context);
                                    // Sex may arrive as a number or a word. "" becomes "0" and
                                    // then 0, "2" gives 2, "M" lowercases to "m" and gives 0, and
                                    // any other word such as "female" gives 1.
                                    String sex = obj.getString("sex").toLowerCase();
                                    if (StringUtil.isEmpty(sex)) {
                                        sex = "0";
                                    }

                                    if (StringUtil.isNumeric(sex)) {
                                        UserSession.getInstance(context).sex = Integer.parseInt(sex);
                                    } else if (sex.equals("m") || sex.equals("man")) {
                                        UserSession.getInstance(context).sex = 0;
                                    } else {
                                        UserSession.getInstance(context).sex = 1;
                                    }
                                    UserSession.getInstance(context).qq = obj.getString("qq");
                                    UserSession.getInstance(context).weixin = obj.getString("weixin");
                                    UserSession.getInstance(context).telephone = obj.getString("telephone");
                                    UserSession.getInstance(context).email = obj.getString("email");
                                    UserSession.getInstance(context).photo = obj.getString("photo");
                                    UserSession.getInstance(context).authType = authType;
                                    UserSession.getInstance(context).authName = authName;
                                    UserSession.getInstance(context).authPassword = authPassword;
                                    // Reads back the union id that was actually sent, including
                                    // any suffix. It is null when none was put in the map.
                                    String unionId = infoMap.get("authunionid");
                                    UserSession.getInstance(context).authUnionid = unionId;
                                    UserSession.getInstance(context).isFirstLogin = obj.getBoolean("isFirstLogin");
                                    // Saves the filled session before the quota refresh and the
                                    // ban handling run.
                                    UserSession.getInstance(context).save();
                                    ChargeQuota.getInstance().refresh(context);

                                    BanInfo banInfo = BanManager.getInstance().getBanInfo(UserSession.getInstance(context).userId);
                                    // Every successful login resets the global banned flag, and a
                                    // stored ban record for this user id is cleared.
                                    AppState.isBanned = false;
                                    if (banInfo != null) {
                                        BanManager.getInstance().clearBan(UserSession.getInstance(context).userId);
                                    }

                                    callback.onSuccess(obj.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    // This status gets a fixed local message instead of the
                                    // server's descinfo.
                                    callback.onFailed("请检查权限或升级版本");
                                }
                                else {
                                    callback.onFailed(obj.getString("descinfo"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Malformed JSON and a missing field both surface as the literal
                                // "Exception".
                                callback.onFailed("Exception");
                            }
                        }

                        @Override
                        public void onPartial(String code, String message) {
                            // Partial results are passed to AudioUtils together with this
                            // callback.
                            AudioUtils.dispatchPartial(this, code, message);
                        }
                    });
                } catch (Exception ex) {
                    // Catches failures while building the map or starting the request, such as a
                    // null authType.
                    callback.onFailed("Exception");
                }
            }
        }).start();
    }
}
