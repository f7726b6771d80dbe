// Stand-in for QuickSDK: the signed-in user.
package com.quicksdk.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class UserInfo {
    private final String UID;
    private final String token;
}
