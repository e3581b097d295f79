/*
 * Checks by reflection that each nested class of R holds int constants laid out as aapt assigns
 * them, with fields sorted by name and each value compared to its expected packed id.
 */
package com.veltatec.pentablox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class RTest {
    // aapt's layout: 0x7f, the type byte of the class, then the entry index in name order.
    @Test
    public void idsFollowAaptLayout() throws Exception {
        Set<Integer> types = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            if (fields.length == 0) continue;
            Arrays.sort(fields, Comparator.comparing(Field::getName));
            // The type byte comes from bits 16 to 23 of the first name-sorted field, so 0x7f020000
            // gives 0x02.
            int typeByte = fields[0].getInt(null) >>> 16 & 0xff;
            assertTrue(type.getSimpleName() + " shares its type byte", types.add(typeByte));
            for (int i = 0; i < fields.length; i++) {
                assertEquals(type.getSimpleName() + "." + fields[i].getName(),
                        0x7f000000 | typeByte << 16 | i, fields[i].getInt(null));
            }
        }
        // Only classes with fields add to the set, so exactly two non-empty classes must exist.
        assertEquals(2, types.size());
    }
}
