// Stand-in for the showcase library me.toptas.fancyshowcase, which is not served here: only the
// members the onboarding tour calls, under the names it calls them.
package me.toptas.fancyshowcase;

import java.util.ArrayList;
import java.util.List;

import me.toptas.fancyshowcase.listener.OnCompleteListener;

/**
 * Shows its steps one after another in the order they were added: dismissing a step shows the
 * next one, and dismissing the last tells the completion listener.
 */
public class FancyShowCaseQueue {

    private final List<FancyShowCaseView> steps = new ArrayList<>();
    private OnCompleteListener completeListener;
    private int current = -1;

    public FancyShowCaseQueue add(FancyShowCaseView view) {
        steps.add(view);
        return this;
    }

    /** Sets the completion listener. */
    public void c(OnCompleteListener listener) {
        completeListener = listener;
    }

    /** Shows the first step. */
    public void d() {
        current = -1;
        showNext();
    }

    private void showNext() {
        current++;
        if (current < steps.size()) {
            steps.get(current).show(this::showNext);
        } else if (completeListener != null) {
            completeListener.onComplete();
        }
    }
}
