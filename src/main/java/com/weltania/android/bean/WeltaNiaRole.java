/*
 * Role data the game reports. Every text field starts empty rather than null, gender starts null,
 * and the event starts as enter.
 */
package com.weltania.android.bean;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class WeltaNiaRole {
    public enum Gender {male, female}

    public enum Event {enter, create}

    private String serverId = "", serverName = "", roleId = "", roleName = "", roleLevel = "", vipLevel = "";
    private String balance = "", partyId = "", partyName = "", rolePower = "", profession = "", professionId = "", createTime = "";
    private Gender gender;
    private Event roleEvent = Event.enter;
}
