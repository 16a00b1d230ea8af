/*
 * Check that passes every item, null included, because it returns true without reading the
 * argument.
 */
package com.raltatia;

public final class AcceptAllFilter implements InterruptibleCheck {
    @Override
    public final boolean check(String item) {
        return true;
    }
}
