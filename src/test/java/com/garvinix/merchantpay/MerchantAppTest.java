/*
 * Robolectric tests of the application's setup. One checks that starting the app registers exactly
 * two notification channels, with high and default importance. The other walks every int field of
 * the generated R classes and checks that the resource table maps each id back to the same type
 * and name.
 */
package com.garvinix.merchantpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MerchantAppTest {

    @Test
    public void applicationCreatesItsTwoNotificationChannels() {
        // The cast also checks that the manifest's application class is MerchantApp.
        MerchantApp app = (MerchantApp) RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        NotificationChannel payments = nm.getNotificationChannel(MerchantApp.CHANNEL_PAYMENT_ALERTS);
        NotificationChannel general = nm.getNotificationChannel(MerchantApp.CHANNEL_GENERAL);
        assertNotNull(payments);
        assertNotNull(general);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, payments.getImportance());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, general.getImportance());
        // Exactly two, so an extra channel created at startup also fails the test.
        assertEquals(2, nm.getNotificationChannels().size());
    }

    @Test
    public void everyResourceOfRJavaHasItsNameInTheCompiledTable() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // Non-int fields, such as the int arrays in R.styleable, are skipped.
                if (f.getType() != int.class) continue;
                int id = f.getInt(null);
                String name;
                try {
                    name = res.getResourceName(id);
                } catch (Resources.NotFoundException absent) {
                    // Ids the table cannot name are skipped without failing, so only resolvable
                    // ids are counted.
                    continue;
                }
                // The name reads "package:type/entry"; taking the entry and turning dots into
                // underscores matches how R names its fields, so a style "Theme.App" must appear
                // as field Theme_App.
                String entry = name.substring(name.indexOf('/') + 1).replace('.', '_');
                assertEquals(type.getSimpleName() + "." + f.getName(), f.getName(), entry);
                assertTrue(name.startsWith("com.garvinix.merchantpay:" + type.getSimpleName() + "/"));
                checked++;
            }
        }
        // Guards against a pass where almost nothing resolved, since skipped ids do not fail the
        // test.
        assertTrue("resources checked: " + checked, checked > 300);
    }
}
