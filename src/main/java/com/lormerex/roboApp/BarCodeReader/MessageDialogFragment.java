package com.lormerex.roboApp.BarCodeReader;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Dialog with a title, a message and an OK button; OK is reported to the listener. The listener
 * is held only by this instance (a dialog re-created by the system has none).
 */
public class MessageDialogFragment extends DialogFragment {

    /**
     * Told when the user confirms the dialog with OK.
     */
    public interface MessageDialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
    }

    private MessageDialogListener listener;

    public static MessageDialogFragment newInstance(String title, String message, MessageDialogListener listener) {
        MessageDialogFragment fragment = new MessageDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setMessage(getArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onDialogPositiveClick(MessageDialogFragment.this);
                        }
                    }
                })
                .create();
    }
}
