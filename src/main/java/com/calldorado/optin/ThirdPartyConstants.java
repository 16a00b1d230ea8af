/*
 * Lists eight provider names as enum constants, with no data attached.
 */
package com.calldorado.optin;

public class ThirdPartyConstants {

    public enum Providers {
        CUEBIQ,
        OPEN_SIGNAL,
        OUTLOGIC,
        CELLREBEL,
        OOKLA,
        TUTELA,
        P3,
        TENJIN
    }
}
