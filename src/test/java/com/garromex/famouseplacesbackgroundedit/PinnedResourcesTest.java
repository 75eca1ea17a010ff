/*
 * Checks that fixed numeric resource ids resolve to the resources pinned in public.xml. Each
 * literal is compared with an entry name, a string, a layout constant or a colour, so any
 * renumbering fails here.
 */
package com.garromex.famouseplacesbackgroundedit;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers that the code uses for resources resolve to the resources that public.xml pins. */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    @Test
    public void numericIdsResolveToTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("category_list_animation", res.getResourceEntryName(2130772000));
        assertEquals("stickerView", res.getResourceEntryName(2131296728));
        assertEquals("customDialog", res.getResourceEntryName(2131820836));
        assertEquals(res.getString(R.string.app_name), res.getString(2131755037));
        // This compares the generated R constant itself with the literal, not a looked-up
        // resource.
        assertEquals(R.layout.activity_first_editing, 2131492995);
        // The colour is read with a null theme.
        assertEquals(0xFF3A7BD5, res.getColor(2131100456, null));
    }
}
