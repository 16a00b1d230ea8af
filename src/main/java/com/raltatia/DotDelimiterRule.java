/*
 * Supplies the dot delimiter in two forms: regex-escaped, because a bare dot in a regular
 * expression matches any character, and literal.
 */
package com.raltatia;

public final class DotDelimiterRule extends DelimiterRule {

    @Override
    public final String getPattern() {
        return "\\.";
    }

    @Override
    public final String getDelimiter() {
        return ".";
    }
}
