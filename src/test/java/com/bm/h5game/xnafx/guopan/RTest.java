/*
 * Robolectric tests that walk every nested class of the generated R class and check that each
 * field's id maps back to the same resource type and entry name. Each resource is then loaded in a
 * way suited to its type. A second test checks the application's label, icon and theme against R
 * constants.
 */
package com.bm.h5game.xnafx.guopan;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.view.LayoutInflater;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Resources res = context.getResources();

    @Test
    public void everyFieldResolvesToItsOwnResourceThatLoads() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // getInt(null) works only because R fields are static ints.
                int id = field.getInt(null);
                String name = field.getName();
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entry names may contain dots where field names carry underscores, so dots are
                // mapped before comparing.
                assertEquals(name, res.getResourceEntryName(id).replace('.', '_'));
                // Types without a case here get only the id checks above.
                switch (type.getSimpleName()) {
                    case "color":
                        int color = res.getColor(id, null);
                        if (name.matches("jz_color_\\p{XDigit}{6}")) {
                            // For a field named jz_color_1A2B3C, substring(9) gives 1A2B3C, so the
                            // expected value is FF1A2B3C, fully opaque. The unsigned parse is
                            // needed because that value exceeds Integer.MAX_VALUE.
                            assertEquals(Integer.parseUnsignedInt("FF" + name.substring(9), 16), color);
                        }
                        break;
                    case "dimen":
                        assertTrue(name, res.getDimension(id) > 0);
                        break;
                    case "string":
                        assertFalse(name, res.getString(id).isEmpty());
                        break;
                    case "style":
                        // There is no assertion here; a style that cannot be applied fails the
                        // test by throwing.
                        res.newTheme().applyStyle(id, true);
                        break;
                    case "drawable":
                        assertNotNull(name, res.getDrawable(id, null));
                        break;
                    case "raw":
                        try (InputStream in = res.openRawResource(id)) {
                            // An empty stream returns -1 and fails, and so does a first byte of
                            // zero.
                            assertTrue(name, in.read() > 0);
                        }
                        break;
                    case "layout":
                        assertNotNull(name, LayoutInflater.from(context).inflate(id, null));
                        break;
                }
            }
        }
    }

    @Test
    public void applicationTakesLabelIconAndThemeFromManifest() {
        ApplicationInfo info = context.getApplicationInfo();
        assertEquals(res.getString(R.string.app_name), info.loadLabel(context.getPackageManager()).toString());
        assertEquals(R.drawable.ic_launcher, info.icon);
        assertEquals(R.style.AppTheme, info.theme);
    }
}
