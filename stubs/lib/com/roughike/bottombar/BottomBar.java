// Stand-in for BottomBar (roughike, not served): a row of plain tabs read from the bb_tabXmlResource tab XML.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs come from the XML named by the layout attribute bb_tabXmlResource: each {@code <tab>} with
 * id, title and icon. Each tab is a TextView carrying the tab id; the first tab starts selected.
 */
public class BottomBar extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#3F51B5");
    private static final int UNSELECTED_COLOR = Color.GRAY;

    private final List<TextView> tabs = new ArrayList<>();
    private int currentTabId = View.NO_ID;
    private OnTabSelectListener listener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) {
                    int xmlRes = attrs.getAttributeResourceValue(i, 0);
                    if (xmlRes != 0) {
                        readTabs(context, xmlRes);
                    }
                }
            }
        }
        if (!tabs.isEmpty()) {
            currentTabId = tabs.get(0).getId();
            updateTabColors();
        }
    }

    private void readTabs(Context context, int xmlRes) {
        XmlResourceParser parser = context.getResources().getXml(xmlRes);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "tab".equals(parser.getName())) {
                    addTab(context, parser);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the BottomBar tab XML", e);
        } finally {
            parser.close();
        }
    }

    private void addTab(Context context, XmlResourceParser parser) {
        final TextView tab = new TextView(context);
        tab.setGravity(Gravity.CENTER);
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            int res = parser.getAttributeResourceValue(i, 0);
            if ("id".equals(name)) {
                tab.setId(res);
            } else if ("title".equals(name)) {
                tab.setText(res != 0 ? context.getString(res) : parser.getAttributeValue(i));
            } else if ("icon".equals(name) && res != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, res, 0, 0);
            }
        }
        tab.setOnClickListener(v -> N(tab.getId()));
        tabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    private void updateTabColors() {
        for (TextView tab : tabs) {
            tab.setTextColor(tab.getId() == currentTabId ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    /** Sets the listener and, when there are tabs, tells it the current tab at once. */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
        if (listener != null && !tabs.isEmpty()) {
            listener.onTabSelected(currentTabId);
        }
    }

    /** Selects the tab with this id; the listener hears it when the selection changes. */
    public void N(int tabId) {
        if (tabId == currentTabId) {
            return;
        }
        currentTabId = tabId;
        updateTabColors();
        if (listener != null) {
            listener.onTabSelected(tabId);
        }
    }
}
