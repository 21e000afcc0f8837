// Stand-in for Qiyu customer service (com.qiyukf.unicorn): the visitor session the app logs out, and the
// routing of the SDK's permission requests to the app's handler.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

public class Unicorn {
    private static boolean loggedIn = true;
    private static UnicornEventBase<RequestPermissionEventEntry> permissionHandler;

    /** The app's handler for the SDK's permission requests. */
    public static void setPermissionEventHandler(UnicornEventBase<RequestPermissionEventEntry> handler) {
        permissionHandler = handler;
    }

    /** The SDK needs permissions for a scene: the app's handler decides; with none it goes on. */
    public static void requestPermission(Context context, int scenesType, EventCallback<RequestPermissionEventEntry> callback) {
        RequestPermissionEventEntry entry = new RequestPermissionEventEntry(scenesType);
        if (permissionHandler != null) permissionHandler.onEvent(entry, context, callback);
        else callback.onProcessEventSuccess(entry);
    }

    public static void logout() {
        loggedIn = false;
    }

    public static boolean isLoggedIn() {
        return loggedIn;
    }
}
