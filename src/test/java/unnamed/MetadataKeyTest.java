/*
 * Checks that a metadata key's text form shows its name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MetadataKeyTest {

    @Test
    public void keyIsNamedInItsText() {
        assertEquals("Metadata.Key(flash)", new MetadataKey("flash", TypeKeys.of(Boolean.class)).toString());
    }
}
