// Stand-in for the showcase library me.toptas.fancyshowcase, which is not served here: only the
// members the onboarding tour calls.
package me.toptas.fancyshowcase.listener;

/** Told when the last step of a FancyShowCaseQueue has been dismissed. */
public interface OnCompleteListener {
    void onComplete();
}
