// Stand-in for QuickSDK: holds the game's notifiers; its channel has no exit dialog.
package com.quicksdk;

import com.quicksdk.notifier.*;

import lombok.Setter;

@Setter
public class QuickSDK {
    private static final QuickSDK instance = new QuickSDK();
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return instance; }
    /**
     * Always false in this stub; QuickSDK answers per channel.
     */
    public boolean isShowExitDialog() { return false; }
}
