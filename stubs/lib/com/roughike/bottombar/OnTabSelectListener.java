// Stand-in for BottomBar (roughike, not served): a row of plain tabs read from the bb_tabXmlResource tab XML.
package com.roughike.bottombar;

public interface OnTabSelectListener {

    void onTabSelected(int tabId);
}
