/*
 * Pins resource ids that the app uses as plain numbers or shares across two R classes, so a shift
 * in generated ids fails here.
 */
package io.talvilia.client;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Field;

/** The ids the code writes as numbers keep their values in the generated R. */
public class ResourcePinsTest {

    @Test
    public void lockErrorTextsStartAtTheNumberOpenDoorErrorDialogAddsTheCodeTo() {
        // The error texts must sit at consecutive ids around lock_error_0, so that base plus a
        // code such as -6 lands on lock_error_m6.
        assertEquals(2131297015, R.string.lock_error_0);
        assertEquals(2131297015 - 6, R.string.lock_error_m6);
        assertEquals(2131297015 + 4, R.string.lock_error_4);
    }

    @Test
    public void theBannerWidgetsOwnRMatchesTheAppsR() throws Exception {
        for (Class<?> type : cn.dalmelin.banner.R.class.getClasses()) {
            // Skipped because styleable holds int array fields, which getInt cannot read.
            if (type.getSimpleName().equals("styleable")) continue;
            // Throws if the app's R lacks a nested class of the same name, failing the test.
            Class<?> app = Class.forName(R.class.getName() + "$" + type.getSimpleName());
            for (Field field : type.getFields()) {
                assertEquals(field.getName(), field.getInt(null), app.getField(field.getName()).getInt(null));
            }
        }
    }
}
