// Stand-in for the showcase library me.toptas.fancyshowcase, which is not served here: only the
// members the onboarding tour calls.
package me.toptas.fancyshowcase;

/** The shape of the clear window a showcase step leaves around its target view. */
public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
