/*
 * Hosts the four main tabs under a bottom navigation bar, plus a top bar showing the merchant name
 * and balance from SessionManager. All four tab fragments are added once to one container and then
 * shown or hidden, so each keeps its view and state while another tab is in front; activeFragment
 * tracks which one is showing. Child fragments call back through the public methods to redraw the
 * top bar or to change tab, and every tab change goes through the bottom bar's selection listener.
 */
package com.garvinix.merchantpay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.SessionManager;
import com.garvinix.merchantpay.utils.MoneyFormatter;

public class MainActivity extends AppCompatActivity {

    private TextView tvTopMerchantName, tvTopBalance;
    private BottomNavigationView bottomNav;
    private SessionManager session;

    // Fragments references
    private Fragment dashboardFragment = new DashboardFragment();
    private Fragment transactionsFragment = new TransactionsFragment();
    private Fragment paymentLinksFragment = new PaymentLinksFragment();
    private Fragment hubFragment = new HubFragment();

    /**
     * Starts at the dashboard, the only fragment the first transaction leaves visible. The restore
     * branch recomputes it.
     */
    private Fragment activeFragment = dashboardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        session = SessionManager.getInstance(this);

        // Bind Top Toolbar elements
        tvTopMerchantName = findViewById(R.id.tvTopMerchantName);
        tvTopBalance = findViewById(R.id.tvTopBalance);
        bottomNav = findViewById(R.id.bottom_navigation);

        FrameLayout btnNotifications = findViewById(R.id.btnNotifications);
        LinearLayout btnQuickBalance = findViewById(R.id.btnQuickBalance);

        // Refresh Top bar info
        updateTopBar();

        // Top bar click triggers
        btnNotifications.setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, com.garvinix.merchantpay.ui.notifications.NotificationsActivity.class));
        });

        // setSelectedItemId fires the item-selected listener, so this takes the same
        // switchFragment path as a tap on the bar.
        btnQuickBalance.setOnClickListener(v -> {
            // Navigate to the Payment Links tab
            bottomNav.setSelectedItemId(R.id.nav_invoices);
        });

        // Setup Fragments list
        if (savedInstanceState == null) {
            // Adds hub, payment links and transactions hidden and the dashboard visible, tagged
            // "4" down to "1", in one commit. The restore branch finds them again by these tags.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, hubFragment, "4").hide(hubFragment)
                    .add(R.id.fragment_container, paymentLinksFragment, "3").hide(paymentLinksFragment)
                    .add(R.id.fragment_container, transactionsFragment, "2").hide(transactionsFragment)
                    .add(R.id.fragment_container, dashboardFragment, "1")
                    .commit();
        } else {
            // After recreation (e.g. a theme change) the tabs are the restored fragments, found by tag.
            dashboardFragment = getSupportFragmentManager().findFragmentByTag("1");
            // On restore, the restored fragments replace the fresh instances that the field
            // initializers created, which are never attached.
            transactionsFragment = getSupportFragmentManager().findFragmentByTag("2");
            paymentLinksFragment = getSupportFragmentManager().findFragmentByTag("3");
            hubFragment = getSupportFragmentManager().findFragmentByTag("4");
            // Whichever restored tab is not hidden becomes activeFragment, so the next
            // switchFragment hides the right one.
            for (Fragment f : new Fragment[]{dashboardFragment, transactionsFragment, paymentLinksFragment, hubFragment}) {
                if (!f.isHidden()) activeFragment = f;
            }
        }

        // Bottom Navigation events
        bottomNav.setOnItemSelectedListener(item -> {
            // Returning true marks the item as selected; false for an unknown id leaves the bar's
            // selection unchanged.
            int itemId = item.getItemId();
            if (itemId == R.id.nav_dashboard) {
                switchFragment(dashboardFragment);
                return true;
            } else if (itemId == R.id.nav_transactions) {
                switchFragment(transactionsFragment);
                return true;
            } else if (itemId == R.id.nav_invoices) {
                switchFragment(paymentLinksFragment);
                return true;
            } else if (itemId == R.id.nav_hub) {
                switchFragment(hubFragment);
                return true;
            }
            return false;
        });
    }

    private void switchFragment(Fragment target) {
        // Re-selecting the current tab does nothing. Otherwise the old tab is hidden and the new
        // one shown in a single transaction; neither fragment is recreated, so returning to the
        // dashboard does not by itself reload its data.
        if (activeFragment != target) {
            getSupportFragmentManager().beginTransaction()
                    .hide(activeFragment)
                    .show(target)
                    .commit();
            activeFragment = target;
        }
    }

    public void updateTopBar() {
        // Reads name and balance from the session only; DashboardFragment saves the new balance to
        // the session before calling this.
        tvTopMerchantName.setText(session.getMerchantName());
        tvTopBalance.setText(MoneyFormatter.format(session.getMerchantBalance()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a balance saved to the session while another activity was in
        // front appears on return.
        updateTopBar();
    }

    // Lets child fragments switch tabs
    public void navigateToTransactions() {
        // Selecting by item id goes through the listener, which keeps the bar's highlight and the
        // visible fragment in step.
        bottomNav.setSelectedItemId(R.id.nav_transactions);
    }

    public void navigateToPaymentLinks() {
        // The invoices item maps to the payment links tab in the selection listener.
        bottomNav.setSelectedItemId(R.id.nav_invoices);
    }
}
