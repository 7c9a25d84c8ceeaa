/*
 * Callbacks that Navigation invokes by view tag; an implementer provides all six.
 */
package com.braratra.captain.view.navigation;

/**
 * Navigation listener
 */
public interface NavigationListener {

    void leftImageOnClick();

    void rightTextOnClick();

    void leftTextOnClick();

    void rightImageOnClick();

    void rightCustomViewOnClick();

    void middleDropDownOnClick();
}
