/*
 * Pushes the profile held in the UserSession singleton to the backend. uploadProfile reads name,
 * sex, qq, telephone, weixin, email and photo from the session and serialises them with Gson. On a
 * new thread it sends them through ApiRequester under request code 1005. It then reports the
 * reply's descinfo, or the localised network_error text, to the ProfileCallback.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.google.gson.Gson;
import com.mg.aidhzj.R;
import com.mg.aidhzj.listener.AudioUtils;
import com.mg.aidhzj.listener.ResultCallback;
import com.mg.aidhzj.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileUpdater {
    public interface ProfileCallback {
        void onSuccess(String message);
        void onFailed(String error);
    }

    Context context;
    public UserProfileUpdater(Context context) {
        this.context = context;
    }

    /**
     * The session must already hold the values to upload, because nothing is taken from the
     * caller.
     */
    public void uploadProfile(final ProfileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, String> infoMap = new HashMap<>();
                    infoMap.put("name", UserSession.getInstance(context).name);
                    // Sex is an int in the session and is sent as its decimal string, so 1 becomes
                    // "1".
                    infoMap.put("sex", UserSession.getInstance(context).sex + "");
                    infoMap.put("qq", UserSession.getInstance(context).qq);
                    infoMap.put("telephone", UserSession.getInstance(context).telephone);
                    infoMap.put("weixin", UserSession.getInstance(context).weixin);
                    infoMap.put("email", UserSession.getInstance(context).email);
                    infoMap.put("photo", UserSession.getInstance(context).photo);

                    // By default Gson leaves out map entries whose value is null, so unset session
                    // fields are not sent.
                    ApiRequester.sendStatusRequestOnce(context, "1005", new Gson().toJson(infoMap), new ResultCallback() {
                        @Override
                        public void onFailed(String error) {
                            callback.onFailed(error);
                        }

                        @Override
                        public void onSuccess(String json) {
                            try {
                                JSONObject obj = new JSONObject(json);
                                // Any reply that carries a descinfo key counts as success here,
                                // and no status field is checked.
                                callback.onSuccess(obj.getString("descinfo"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error here and an exception before sending both map to
                                // the network_error string resource.
                                callback.onFailed(context.getString(R.string.network_error));
                            }
                        }

                        @Override
                        public void onPartial(String code, String message) {
                            AudioUtils.dispatchPartial(this, code, message);
                        }
                    });
                } catch (Exception ex) {
                    callback.onFailed(context.getString(R.string.network_error));
                }
            }
        }).start();
    }
}
