package com.raltatia;

public enum RestrictionStatus {
    NONE,
    CONNECTED,
    NOT_RESTRICTED,
    RESTRICTED
}
