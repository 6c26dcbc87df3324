/*
 * Checks the generated resource id tables: a few known ids keep their exact values, and every
 * static int field in each table is larger than the one declared before it, which also rules out
 * duplicates.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.lang.reflect.Field;

public class IdTablesTest {

    /** Every value, constant or set in the static block, ascends and none repeats. */
    static int check(Class<?> table) throws Exception {
        // Starting at 0 also requires every id to be positive.
        int previous = 0;
        for (Field field : table.getDeclaredFields()) {
            // getInt(null) reads static fields only; an instance field would make it throw.
            int value = field.getInt(null);
            assertTrue(field.getName(), value > previous);
            previous = value;
        }
        // The count lets the caller reject a table that has lost most of its entries.
        return table.getDeclaredFields().length;
    }

    @Test
    public void theIdTablesKeepEveryValue() throws Exception {
        assertEquals(0x7f060294, DimenIds.abc_action_bar_content_inset_material);
        assertEquals(0x7f070007, DrawableIds.abc_ab_share_pack_mtrl_alpha);
        assertEquals(0x7f07005b, DrawableIds.abc_textfield_search_material);
        assertTrue(check(DimenIds.class) > 100);
        assertTrue(check(DrawableIds.class) > 100);
    }
}
