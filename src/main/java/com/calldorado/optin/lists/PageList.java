package com.calldorado.optin.lists;

import androidx.fragment.app.Fragment;

import com.calldorado.optin.pages.BasePage;

import java.util.ArrayList;

/**
 * The opt-in pages in the order they are offered.
 */
public class PageList extends ArrayList<BasePage> {

    /**
     * The page in this list with that tag, or null.
     */
    public Fragment createPage(String tag) {
        for (BasePage page : this) {
            if (tag.equals(page.getPageTag())) {
                return page;
            }
        }
        return null;
    }
}
