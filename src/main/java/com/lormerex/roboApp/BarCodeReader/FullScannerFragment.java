package com.lormerex.roboApp.BarCodeReader;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.Result;
import com.lormerex.roboApp.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Full-screen barcode / QR scanner (me.dm7 ZXingScannerView). Each code read is shown in a
 * MessageDialogFragment; scanning goes on after the user presses OK.
 */
public class FullScannerFragment extends Fragment implements ZXingScannerView.ResultHandler,
        MessageDialogFragment.MessageDialogListener {

    private static final int CAMERA_PERMISSION_REQUEST = 11;
    private ZXingScannerView scannerView;
    private boolean permissionAsked = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scannerView = new ZXingScannerView(getActivity());
        return scannerView;
    }

    /**
     * The camera runs only while the fragment is resumed. Without the camera permission it is
     * asked for once; the grant brings the activity back to onResume, which starts the camera.
     * (ParentActivity does not pass permission results on to fragments.)
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            scannerView.setResultHandler(this);
            scannerView.startCamera();
        } else if (!permissionAsked) {
            permissionAsked = true;
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        scannerView.stopCamera();
    }

    /**
     * The preview stays paused while the result is shown. The dialog cannot be cancelled, so the
     * only way out is OK, which resumes scanning.
     */
    @Override
    public void handleResult(Result rawResult) {
        DialogFragment dialog = MessageDialogFragment.newInstance(getString(R.string.scan_result_title),
                rawResult.getText(), this);
        dialog.setCancelable(false);
        dialog.show(getActivity().getSupportFragmentManager(), "scan_results");
    }

    @Override
    public void onDialogPositiveClick(DialogFragment dialog) {
        scannerView.resumeCameraPreview(this);
    }
}
