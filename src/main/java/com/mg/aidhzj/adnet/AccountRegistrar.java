/*
 * Registers an account on a background thread and reports the outcome through RegisterCallback.
 * The given account, auth type and code are merged with profile fields read from the UserSession
 * singleton, serialized with Gson and sent under request code "1066" via ApiRequester. The JSON
 * reply's "status" decides the branch. "0" stores the returned telephone in the session and passes
 * "descinfo" to onSuccess. "100027" fails with a fixed message, and any other status fails with
 * the server's "descinfo". The callbacks are not posted to the main thread here, so callers must
 * switch threads before touching views.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.user.UserSession;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRegistrar {

    Context context;

    public AccountRegistrar(Context context) {
        this.context = context;
    }

    /**
     * The account string is sent twice, as "authname" and as "telephone", and code goes out as
     * "authpassword".
     */
    public void register(final RegisterCallback callback, final String account, final String authType, final String code) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    HashMap<String, Object> map = new HashMap<>();
                    map.put("authtype", authType);
                    map.put("authname", account);
                    map.put("authpassword", code);
                    // UserSession.getInstance(context) is looked up again for each field. The sex
                    // value is concatenated with "" so the map carries it as a string.
                    map.put("name", UserSession.getInstance(context).name);
                    map.put("sex", UserSession.getInstance(context).sex + "");
                    map.put("qq", UserSession.getInstance(context).qq);
                    map.put("telephone", account);
                    map.put("weixin", UserSession.getInstance(context).weixin);
                    map.put("email", UserSession.getInstance(context).email);
                    map.put("photo", UserSession.getInstance(context).photo);
                    // Location fields are always sent as empty strings rather than omitted.
                    map.put("province", "");
                    map.put("city", "");
                    map.put("area", "");

                    ApiRequester.sendStatusRequestOnce(context, "1066", new Gson().toJson(map), new ResultCallback() {
                        @Override
                        public void onFailed(String message) {
                            callback.onFailed(message);
                        }

                        @Override
                        public void onSuccess(String result) {

                            try {
                                JSONObject object = new JSONObject(result);
                                // getString throws JSONException when a key is missing. The catch
                                // below turns that into the network_error message, including when
                                // status is "0" but "telephone" or "descinfo" is absent.
                                String status = object.getString("status");
                                if (status.equals("0")) {
                                    // The session is updated before onSuccess fires, so the
                                    // callback already sees the new telephone value.
                                    UserSession.getInstance(context).telephone = object.getString("telephone");
                                    callback.onSuccess(object.getString("descinfo"));
                                } else if (status.equals("100027")) {
                                    callback.onFailed("请检查权限或升级版本");
                                } else {
                                    callback.onFailed(object.getString("descinfo"));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onPartial(String code, String message) {
                            // Partial responses are handed to AudioUtils with this ResultCallback
                            // itself, and RegisterCallback is not notified.
                            AudioUtils.handlePartial(this, code, message);
                        }
                    });

                } catch (Exception e) {
                    // Any exception thrown while reading the session or sending the request ends
                    // here with the generic network_error text.
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }

    public interface RegisterCallback {
        void onSuccess(String message);
        void onFailed(String error);
    }
}
