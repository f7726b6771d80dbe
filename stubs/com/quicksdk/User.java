// Stand-in for QuickSDK: signs a guest in with a fresh uid and token; a login after a logout switches account.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class User {
    private static final User instance = new User();
    /** uid -> token@product code */
    static final Map<String, String> issued = new ConcurrentHashMap<>();
    private boolean loggedOut;
    public GameRoleInfo roleInfo;
    public boolean roleCreated;

    public static User getInstance() { return instance; }

    public void login(Activity activity) {
        UserInfo user = new UserInfo(String.valueOf(10000 + issued.size()), UUID.randomUUID().toString());
        issued.put(user.getUID(), user.getToken() + "@" + Sdk.getInstance().productCode);
        if (loggedOut) QuickSDK.getInstance().switchAccountNotifier.onSuccess(user);
        else QuickSDK.getInstance().loginNotifier.onSuccess(user);
        loggedOut = false;
    }

    public void logout(Activity activity) {
        loggedOut = true;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
        roleInfo = info;
        roleCreated = create;
    }
}
