package com.calldorado.optin.model

/**
 * The US privacy laws the opt-in links to.
 */
enum class Legislation {
    NONE,
    CCPA,
    CPA,
    UCPA,
    CTDPA,
    VCDPA;

    companion object {
        /** The legislation of that name; NONE for any other string. */
        fun fromString(value: String?): Legislation = values().firstOrNull { it.name == value } ?: NONE
    }
}
