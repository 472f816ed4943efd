/*
 * Four urgency levels declared as NONE, GENTLE, IMPORTANT, CRITICAL, so their ordinals run 0 to 3
 * in that order; getEntries returns an entries list built once from values().
 */
package uniffi.nimmesh_core;

import unnamed.DefaultConstructorMarker;
import unnamed.EnumEntries;
import unnamed.EnumEntriesFactory;

public enum BackupUrgency {
    NONE,
    GENTLE,
    IMPORTANT,
    CRITICAL;

    private static final EnumEntries $ENTRIES = EnumEntriesFactory.entriesOf(values());
    public static final Companion Companion = new Companion(null);

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

    }
}
