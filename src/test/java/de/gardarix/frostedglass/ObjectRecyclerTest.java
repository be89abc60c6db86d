/*
 * Checks that ObjectRecycler hands back only objects of exactly the requested class, with the last
 * released given out first, and returns null once none are left.
 */
package de.gardarix.frostedglass;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ObjectRecyclerTest {
    @Test
    public void handsBackExactClassLastReleasedFirst() {
        ObjectRecycler recycler = new ObjectRecycler();
        StringBuilder first = new StringBuilder();
        StringBuilder second = new StringBuilder();
        recycler.release(first);
        recycler.release(second);
        // StringBuilder is a CharSequence, yet asking for the interface gives null, so the match
        // is on the exact class and not on assignability.
        assertNull(recycler.allocate(CharSequence.class));
        assertSame(second, recycler.allocate(StringBuilder.class));
        assertSame(first, recycler.allocate(StringBuilder.class));
        assertNull(recycler.allocate(StringBuilder.class));
    }
}
