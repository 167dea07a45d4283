/*
 * Shows a bottom sheet with a QR code for one payment link, plus buttons to copy or share its URL.
 * newInstance stores the item in the fragment arguments, and onViewCreated reads it back. It then
 * fills the subtitle and amount, renders the QR image and wires both buttons to the same item's
 * URL. A missing item closes the sheet before any view is touched.
 */
package com.garvinix.merchantpay.ui.invoices;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.garvinix.merchantpay.R;
import com.garvinix.merchantpay.data.models.PaymentLinkItem;
import com.garvinix.merchantpay.utils.MoneyFormatter;

public class QrCodeDialog extends BottomSheetDialogFragment {

    /**
     * Bundle key shared by newInstance and onViewCreated.
     */
    private static final String ARG_ITEM = "arg_item";

    private PaymentLinkItem item;
    private ImageView ivQrCode;
    private TextView tvQrSubtitle;
    private TextView tvQrAmount;
    private MaterialButton btnCopyUrl;
    private MaterialButton btnShareUrl;

    /**
     * Use this instead of the constructor. The item goes into the arguments bundle as a
     * Serializable, which the framework keeps when it recreates the fragment.
     */
    public static QrCodeDialog newInstance(PaymentLinkItem item) {
        QrCodeDialog dialog = new QrCodeDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ITEM, item);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_qr_code, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            item = (PaymentLinkItem) getArguments().getSerializable(ARG_ITEM);
        }

        // Returning right after dismiss keeps the rest of the method from dereferencing a null
        // item.
        if (item == null) {
            dismiss();
            return;
        }

        ivQrCode = view.findViewById(R.id.ivQrCode);
        tvQrSubtitle = view.findViewById(R.id.tvQrSubtitle);
        tvQrAmount = view.findViewById(R.id.tvQrAmount);
        btnCopyUrl = view.findViewById(R.id.btnCopyUrl);
        btnShareUrl = view.findViewById(R.id.btnShareUrl);

        tvQrSubtitle.setText(item.getInvoiceId() + " • " + item.getCustomerName());
        tvQrAmount.setText(MoneyFormatter.format(item.getAmount()));

        // Must run after ivQrCode is assigned above, because generateQr writes the bitmap straight
        // into it.
        generateQr(item.getPaymentUrl());

        btnCopyUrl.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the same URL that the QR code encodes; the toast appears only when the
            // clipboard service was obtained.
            if (clipboard != null) {
                ClipData clip = ClipData.newPlainText("Payment URL", item.getPaymentUrl());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(requireContext(), "পেমেন্ট লিংক কপি করা হয়েছে!", Toast.LENGTH_SHORT).show();
            }
        });

        btnShareUrl.setOnClickListener(v -> {
            // The shared text holds the URL and the formatted amount; the chooser lets the user
            // pick the target app each time.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareBody = "পেমেন্ট সম্পন্ন করতে নিচের লিংকে ক্লিক করুন:\n" + item.getPaymentUrl() + "\nপরিমাণ: " + MoneyFormatter.format(item.getAmount());
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "পেমেন্ট লিংক শেয়ার করুন"));
        });
    }

    private void generateQr(String content) {
        try {
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            // Encodes the content as a 500 by 500 pixel QR bitmap. Any exception from encoding is
            // caught, so the sheet stays open with an empty image and a toast, and both buttons
            // still work.
            Bitmap bitmap = barcodeEncoder.encodeBitmap(content, BarcodeFormat.QR_CODE, 500, 500);
            ivQrCode.setImageBitmap(bitmap);
        } catch (Exception e) {
            Toast.makeText(requireContext(), "QR কোড তৈরি করা সম্ভব হয়নি", Toast.LENGTH_SHORT).show();
        }
    }
}
