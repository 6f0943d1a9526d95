package com.calmeren.school.entity.utils;

import com.github.mikephil.charting.data.Entry;

import java.util.Collections;
import java.util.List;

public abstract class EnhanceEntry extends Entry implements Comparable<Entry> {

    public EnhanceEntry() {
    }

    public EnhanceEntry(float x, float y) {
        super(x, y);
    }

    /**
     * Returns null for a null or empty list, or one whose entries are all null. Otherwise the
     * result is the list built by convert, which leaves out null entries, sorted by this type's
     * compareTo.
     */
    public List<? extends Entry> sort(boolean asc, List<? extends Entry> entries) {
        if (entries == null || entries.size() == 0) return null;
        int flag = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i) != null) {
                flag = i;
                break;
            }
        }
        if (flag == -1) return null;
        List<EnhanceEntry> list = convert(entries);
        Collections.sort(list);
        // Descending order is the ascending sort reversed. Collections.sort is stable, so entries
        // with equal keys end up in reverse of their ascending order.
        if (!asc) Collections.reverse(list);
        return list;
    }

    public List<? extends Entry> sort(List<? extends Entry> entries) {
        return sort(true, entries);
    }

    public abstract List<EnhanceEntry> convert(List<? extends Entry> entries);

}
