/*
 * An immutable login result holding the account uid and the channel it came from.
 */
package com.weltania.android.bean;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WeltaNiaUser {
    private final String uid;
    private final String channel;
}
