/*
 * Orders chart entries by x value so that the sort in EnhanceEntry can put them in x order.
 * compareTo supplies that ordering, and convert turns any list of entries into instances of this
 * type so each element sorts by this rule.
 */
package com.calmeren.school.entity.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class XEnhanceEntry extends EnhanceEntry {

    public XEnhanceEntry() {
    }

    public XEnhanceEntry(float x, float y) {
        super(x, y);
    }

    @Override
    public int compareTo(Entry entry) {
        // The result is only the sign of the x difference. For example, x 2.5 against 1.0 gives 1,
        // and equal x values give 0. A NaN x fails both tests, so it compares as 0.
        float diff = this.getX() - entry.getX();
        if (diff > 0) {
            return 1;
        } else if (diff < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    @Override
    public List<EnhanceEntry> convert(List<? extends Entry> entries) {
        List<EnhanceEntry> list = new ArrayList<>();
        // Nulls are dropped. An entry that is already of this type is added as the same object.
        // Any other entry is copied, and only its x and y carry over.
        for (Entry entry : entries) {
            if (entry == null) continue;
            if (entry instanceof XEnhanceEntry) {
                XEnhanceEntry enhanceEntry = (XEnhanceEntry) entry;
                list.add(enhanceEntry);
            } else {
                list.add(new XEnhanceEntry(entry.getX(), entry.getY()));
            }
        }
        return list;
    }
}
