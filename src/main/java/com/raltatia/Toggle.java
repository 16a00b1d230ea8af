package com.raltatia;

/**
 * An on/off setting.
 */
public interface Toggle {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
