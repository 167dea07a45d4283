/*
 * Presents the account hub: a set of cards that each open another screen, a theme picker and a
 * logout button. onCreateView binds the views, labels the current theme from SessionManager and
 * attaches the click handlers. Cards that a layout may lack are null-checked before use. The theme
 * dialog and updateThemeLabel map the stored mode onto the same three choices: system default,
 * light and dark. A new choice is saved to the session before the host activity is recreated, and
 * logout clears the session and restarts at the login screen in a fresh task.
 */
package com.garvinix.merchantpay.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.SessionManager;

public class HubFragment extends Fragment {

    private MaterialCardView cardBrands, cardGateways, cardDevices, cardTickets, cardProfile, cardTheme, cardPlans, cardAffiliates, cardKyc, cardStoredSms, cardAddFunds;
    private MaterialButton btnLogout;
    private TextView tvCurrentTheme;
    /**
     * Shared session singleton; it is the single store for the theme mode read and written here.
     */
    private SessionManager session;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hub, container, false);
        session = SessionManager.getInstance(requireContext());

        cardBrands = view.findViewById(R.id.cardBrands);
        cardGateways = view.findViewById(R.id.cardGateways);
        cardDevices = view.findViewById(R.id.cardDevices);
        cardStoredSms = view.findViewById(R.id.cardStoredSms);
        cardAddFunds = view.findViewById(R.id.cardAddFunds);
        cardPlans = view.findViewById(R.id.cardPlans);
        cardAffiliates = view.findViewById(R.id.cardAffiliates);
        cardTickets = view.findViewById(R.id.cardTickets);
        cardKyc = view.findViewById(R.id.cardKyc);
        cardProfile = view.findViewById(R.id.cardProfile);
        cardTheme = view.findViewById(R.id.cardTheme);
        tvCurrentTheme = view.findViewById(R.id.tvCurrentTheme);
        btnLogout = view.findViewById(R.id.btnLogout);

        // The label is set once when the view is created; showThemeDialog calls this again after a
        // change.
        updateThemeLabel();

        // Route standard actions
        cardBrands.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.brands.BrandsActivity.class)));
        cardGateways.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.gateways.GatewaySetupActivity.class)));
        cardDevices.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.devices.DeviceSyncActivity.class)));
        // These cards are null-checked because the layout may not contain them. The cards without
        // a check are used directly, so a layout lacking one of them would throw
        // NullPointerException here.
        if (cardStoredSms != null) {
            cardStoredSms.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.transactions.StoredSmsActivity.class)));
        }
        if (cardAddFunds != null) {
            cardAddFunds.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.addfunds.AddFundsActivity.class)));
        }
        cardPlans.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.plans.PlansActivity.class)));
        if (cardAffiliates != null) {
            cardAffiliates.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.affiliates.AffiliatesActivity.class)));
        }
        cardTickets.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.tickets.SupportTicketsActivity.class)));
        if (cardKyc != null) {
            cardKyc.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.kyc.KycActivity.class)));
        }
        cardProfile.setOnClickListener(v -> startActivity(new Intent(requireContext(), com.garvinix.merchantpay.ui.settings.ProfileSettingsActivity.class)));

        // Theme customizer
        if (cardTheme != null) {
            cardTheme.setOnClickListener(v -> showThemeDialog());
        }

        // Logout
        btnLogout.setOnClickListener(v -> confirmLogout());

        return view;
    }

    /**
     * Any mode other than explicit dark or light, including follow-system or an unrecognised
     * value, shows the system default label.
     */
    private void updateThemeLabel() {
        if (tvCurrentTheme == null) return;
        int mode = session.getThemeMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            tvCurrentTheme.setText("ডার্ক মোড (Dark Mode)");
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            tvCurrentTheme.setText("লাইট মোড (Light Mode)");
        } else {
            tvCurrentTheme.setText("সিস্টেম ডিফল্ট (System Default)");
        }
    }

    private void showThemeDialog() {
        String[] options = {"সিস্টেম ডিফল্ট (System Default)", "লাইট মোড (Light Mode)", "ডার্ক মোড (Dark Mode)"};
        int currentMode = session.getThemeMode();
        // Index into options: 0 is system default, 1 is light and 2 is dark. Any stored mode other
        // than light or dark preselects 0.
        int checkedItem = 0;
        if (currentMode == AppCompatDelegate.MODE_NIGHT_NO) checkedItem = 1;
        else if (currentMode == AppCompatDelegate.MODE_NIGHT_YES) checkedItem = 2;

        new AlertDialog.Builder(requireContext())
                .setTitle("অ্যাপ থিম নির্বাচন করুন")
                .setSingleChoiceItems(options, checkedItem, (dialog, which) -> {
                    // The tapped index maps back the same way; for example, tapping index 2 stores
                    // MODE_NIGHT_YES, and index 0 stores follow-system.
                    int selectedMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                    if (which == 1) selectedMode = AppCompatDelegate.MODE_NIGHT_NO;
                    else if (which == 2) selectedMode = AppCompatDelegate.MODE_NIGHT_YES;

                    // updateThemeLabel, called just below, reads the mode back from the session,
                    // so the mode must be saved before it runs.
                    session.setThemeMode(selectedMode);
                    dialog.dismiss();
                    updateThemeLabel();
                    // The toast and label update run while the fragment is still attached;
                    // recreate comes last because it tears down the activity and this fragment's
                    // views.
                    Toast.makeText(requireContext(), options[which] + " প্রযোজ্য করা হয়েছে", Toast.LENGTH_SHORT).show();
                    
                    if (getActivity() != null) {
                        // On recreation MainActivity takes its restore branch, which finds the
                        // existing tab fragments by tag instead of adding new ones.
                        getActivity().recreate();
                    }
                })
                .setNegativeButton("বাতিল", null)
                .show();
    }

    private void confirmLogout() {
        new AlertDialog.Builder(requireContext())
                .setTitle("লগআউট নিশ্চিতকরণ")
                .setMessage("আপনি কি আপনার মার্চেন্ট অ্যাকাউন্ট থেকে লগআউট করতে চান?")
                .setPositiveButton("লগআউট", (dialog, which) -> {
                    // The session is cleared before the login screen starts, so nothing launched
                    // afterwards sees the old login.
                    session.logout();
                    Intent intent = new Intent(requireContext(), com.garvinix.merchantpay.ui.auth.LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK finishes every activity in the current task, so
                    // Back from the login screen cannot return to MainActivity or to any screen
                    // opened from it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                })
                .setNegativeButton("বাতিল", null)
                .show();
    }
}
