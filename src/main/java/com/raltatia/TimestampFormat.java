/*
 * Declares a final class with no fields whose constructor builds a US-locale SimpleDateFormat.
 */
package com.raltatia;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimestampFormat {
    public TimestampFormat() {
        new SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.US);
    }
}
