package com.raltatia;

/**
 * A delimiter and the regex pattern that matches it.
 */
public abstract class DelimiterRule {
    public abstract String getPattern();

    public abstract String getDelimiter();
}
