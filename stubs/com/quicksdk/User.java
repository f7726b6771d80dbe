// Stand-in for QuickSDK: signs a guest in with a fresh uid and token.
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
    public GameRoleInfo roleInfo;
    public boolean roleCreated;

    public static User getInstance() { return instance; }

    /**
     * Always succeeds at once, with no login screen; QuickSDK opens the channel's login, which can
     * also cancel or fail.
     */
    public void login(Activity activity) {
        UserInfo user = new UserInfo(String.valueOf(10000 + issued.size()), UUID.randomUUID().toString());
        issued.put(user.getUID(), user.getToken() + "@" + Sdk.getInstance().productCode);
        QuickSDK.getInstance().loginNotifier.onSuccess(user);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
        roleInfo = info;
        roleCreated = create;
    }
}
