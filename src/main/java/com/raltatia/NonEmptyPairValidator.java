/*
 * Response that is valid only when both the inherited model and the token are non-null and
 * non-empty.
 */
package com.raltatia;

import android.text.TextUtils;

public final class NonEmptyPairValidator extends Response {

    public String token;

    public NonEmptyPairValidator(String model, String token) {
        super(model);
        this.token = token;
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty; token is mutable, so its current value
     * is checked.
     */
    @Override
    public final boolean isValid() {
        return !TextUtils.isEmpty(model) && !TextUtils.isEmpty(token);
    }
}
