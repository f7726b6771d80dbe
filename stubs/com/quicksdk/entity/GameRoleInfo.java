// Stand-in for QuickSDK: the role the game reports.
package com.quicksdk.entity;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class GameRoleInfo {
    private String serverID, serverName, gameRoleName, gameRoleID, gameBalance, vipLevel, gameUserLevel, partyName,
            roleCreateTime, partyId, gameRoleGender, gameRolePower, partyRoleId, partyRoleName, professionId, profession,
            friendlist;
}
