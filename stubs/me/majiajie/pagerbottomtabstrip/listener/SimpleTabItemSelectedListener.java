/*
 * Stand-in for the PagerBottomTabStrip library (me.majiajie.pagerbottomtabstrip), which no registry
 * here serves: listener for selection changes of the bottom navigation bar. Own code written from its
 * callers.
 */
package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Told when another tab of the bar becomes selected, by a tap or by
 * {@link me.majiajie.pagerbottomtabstrip.NavigationController#setSelect(int)}.
 */
public interface SimpleTabItemSelectedListener {

    /**
     * @param index the newly selected tab
     * @param old   the tab selected before
     */
    void onSelected(int index, int old);
}
