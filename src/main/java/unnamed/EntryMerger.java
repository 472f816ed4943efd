package unnamed;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Merges entries into groups by key; an entry replaces the value of the same entry key in its group.
 */
public final class EntryMerger {
    public final Map<EntryKey, Map<Object, Object>> groups = new HashMap<>();

    public void merge(EntryKey key, Map.Entry entry) {
        groups.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(entry.getKey(), entry.getValue());
    }
}
