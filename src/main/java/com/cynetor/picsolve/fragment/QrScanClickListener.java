/*
 * Click handler that opens the QR code scanner for a result under request code 1000. It also sends
 * a code-scan event in the redemption category to the tracker, with value 0.
 */
package com.cynetor.picsolve.fragment;

import android.content.Intent;
import android.view.View;

import com.cynetor.picsolve.R;
import com.cynetor.picsolve.activity.QRCodeCaptureActivity;

final class QrScanClickListener implements View.OnClickListener {

    final RedeemCodeFragment owner;

    QrScanClickListener(RedeemCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        Intent startScan = new Intent(this.owner.activity, QRCodeCaptureActivity.class);
        this.owner.startActivityForResult(startScan, 1000);
        this.owner.tracker.sendEvent(this.owner.getString(R.string.category_redemption), this.owner.getString(R.string.dashboard), this.owner.getString(R.string.label_code_scan), 0L);
    }
}
