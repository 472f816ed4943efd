/*
 * Checks that class keys compare and hash by their class, so a key made directly equals one from
 * TypeKeys.of, and that their text form is the fixed string below.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ClassTypeKeyTest {

    @Test
    public void keysOfTheSameClassAreEqual() {
        assertEquals(new ClassTypeKey(String.class), TypeKeys.of(String.class));
        assertEquals(String.class.hashCode(), new ClassTypeKey(String.class).hashCode());
        assertNotEquals(new ClassTypeKey(String.class), new ClassTypeKey(Integer.class));
        assertEquals("class java.lang.String (Kotlin reflection is not available)", new ClassTypeKey(String.class).toString());
    }
}
