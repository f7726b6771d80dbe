/*
 * An immutable result of one SDK step, made of a code and a message.
 */
package com.weltania.android.bean;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class WeltaNiaState {
    public enum Code {success, failure}

    private final Code code;
    private final String message;

    /**
     * The success factory; b is the failure one, and both keep the message exactly as given.
     */
    public static WeltaNiaState a(String message) {
        return new WeltaNiaState(Code.success, message);
    }

    public static WeltaNiaState b(String message) {
        return new WeltaNiaState(Code.failure, message);
    }
}
