/*
 * Orders chart entries by y value so that the sort in EnhanceEntry can put them in y order.
 * compareTo supplies that ordering, and convert turns any list of entries into instances of this
 * type so each element sorts by this rule.
 */
package com.calmeren.school.entity.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class YEnhanceEntry extends EnhanceEntry {

    public YEnhanceEntry() {
    }

    public YEnhanceEntry(float x, float y) {
        super(x, y);
    }

    @Override
    public int compareTo(Entry entry) {
        // The result is only the sign of the y difference. For example, y 4 against 7 gives -1,
        // and equal y values give 0. A NaN y fails both tests, so it compares as 0.
        float diff = this.getY() - entry.getY();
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
        // Any other entry, including one of the x-ordered type, is copied, and only its x and y
        // carry over.
        for (Entry entry : entries) {
            if (entry == null) continue;
            if (entry instanceof YEnhanceEntry) {
                YEnhanceEntry enhanceEntry = (YEnhanceEntry) entry;
                list.add(enhanceEntry);
            } else {
                list.add(new YEnhanceEntry(entry.getX(), entry.getY()));
            }
        }
        return list;
    }
}
