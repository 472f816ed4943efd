/*
 * Gets the JVM's Unsafe once, when the class loads, and turns field names into the offsets that
 * Unsafe's field operations take, as SegmentNextField's NEXT_OFFSET does.
 */
package unnamed;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * The JVM's Unsafe, for volatile reads, writes and compare-and-swap of fields by offset.
 */
public final class UnsafeAccess {
    public static final Unsafe UNSAFE;

    static {
        try {
            // The instance is read from Unsafe's private static field; setAccessible allows the
            // read, and get takes null because the field is static.
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeAccess() {
    }

    public static long offset(Class<?> type, String field) {
        try {
            // getDeclaredField finds only fields that type itself declares, not inherited ones,
            // and a missing name becomes an unchecked IllegalArgumentException.
            return UNSAFE.objectFieldOffset(type.getDeclaredField(field));
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
