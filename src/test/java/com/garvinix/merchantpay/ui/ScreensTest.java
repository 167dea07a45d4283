package com.garvinix.merchantpay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;

import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.TestSession;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.ui.main.MainActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Every layout and screen opens, signed in, with the API server unreachable (calls only fail).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private Application app;

    @Before
    public void signIn() {
        TestSession.reset();
        app = RuntimeEnvironment.getApplication();
        SessionManager session = SessionManager.getInstance(app);
        session.setServerUrl("http://127.0.0.1:1/");
        session.saveLoginSession("token", "Rahim Store", "r@example.com", "01700000000", 1500);
    }

    @Test
    public void everyBindingClassInflatesItsLayout() throws Exception {
        // Inflating through the app theme lets Material widgets resolve the attributes they read
        // from it.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.Theme_MerchantPay));
        int inflated = 0;
        for (Field layout : R.layout.class.getDeclaredFields()) {
            StringBuilder name = new StringBuilder("com.garvinix.merchantpay.databinding.");
            // Each underscore-separated part of the layout name is capitalised and joined, so
            // "item_brand" becomes "com.garvinix.merchantpay.databinding.ItemBrandBinding".
            for (String part : layout.getName().split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            Class<?> binding;
            try {
                binding = Class.forName(name.append("Binding").toString());
            } catch (ClassNotFoundException noBinding) {
                continue;
            }
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            // inflate is a static method, so it is invoked with a null receiver.
            Object bound = inflate.invoke(null, inflater);
            assertNotNull(layout.getName(), binding.getMethod("getRoot").invoke(bound));
            inflated++;
        }
        assertEquals(33, inflated);
    }

    @Test
    public void everyActivityOfTheManifestShowsItsLayout() throws Exception {
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        assertEquals(21, activities.length);
        for (ActivityInfo info : activities) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.name);
            // One intent serves every activity. Screens that need a ticket id, payment URL or
            // transaction id find one, and other screens ignore these extras.
            Intent intent = new Intent(app, type)
                    .putExtra("extra_ticket_id", 1)
                    .putExtra("extra_payment_url", "http://127.0.0.1:1/add-funds/pay/1")
                    .putExtra("extra_trx_id", "TRX1");
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Idling the main looper runs the tasks posted during setup before the content view is
            // checked.
            ShadowLooper.idleMainLooper();
            ViewGroup content = activity.findViewById(android.R.id.content);
            assertTrue(info.name, content.getChildCount() > 0);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void mainScreenDrawsTopBarDashboardAndFourTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_navigation);
        assertEquals(4, nav.getMenu().size());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        View decor = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is absent.
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        // The dashboard's balance card is drawn: its placeholder background is the primary colour.
        View balanceCard = (View) activity.findViewById(R.id.tvAvailableBalance).getParent();
        int[] at = new int[2];
        balanceCard.getLocationInWindow(at);
        // The sampled point lies 20 pixels right of and 4 pixels below the card's top-left corner
        // in window coordinates, where its background shows.
        assertEquals(activity.getColor(R.color.primary), shot.getPixel(at[0] + 20, at[1] + 4));
    }
}
