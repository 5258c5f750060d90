package net.yazeed44.imagepicker.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import net.yazeed44.imagepicker.model.ImageEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for net.yazeed44.imagepicker.util.Picker (yazeed44 MultiImagePicker): startActivity()
 * opens the system's image chooser, several images allowed, and hands the chosen images to the
 * PickListener; choosing none or backing out calls onCancel(). An image given as a file keeps its
 * path; any other is copied into a file of the app's cache, whose path is handed on. The chooser
 * is the system's, so the theme given to the Builder is not applied.
 */
public class Picker {

    public interface PickListener {
        void onPickedSuccessfully(ArrayList<ImageEntry> images);

        void onCancel();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final PickListener listener;

        public Builder(FragmentActivity activity, PickListener listener, int themeResId) {
            this.activity = activity;
            this.listener = listener;
        }

        public Picker build() {
            return new Picker(activity, listener);
        }
    }

    private static final String TAG = "Picker";

    private final FragmentActivity activity;
    private final PickListener listener;

    private Picker(FragmentActivity activity, PickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void startActivity() {
        PickFragment fragment = new PickFragment();
        fragment.listener = listener;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    /**
     * Invisible fragment that starts the chooser and receives its result; it is kept across
     * configuration changes and removes itself once the listener has been called.
     */
    public static class PickFragment extends Fragment {
        private static final int REQUEST_PICK = 1;

        private PickListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
            if (savedInstanceState == null) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                startActivityForResult(intent, REQUEST_PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            ArrayList<ImageEntry> images = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        addImage(images, clipData.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    addImage(images, data.getData());
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // A fragment restored after the process was killed has no listener left to call.
            if (listener == null) {
                return;
            }
            if (images.isEmpty()) {
                listener.onCancel();
            } else {
                listener.onPickedSuccessfully(images);
            }
        }

        /**
         * An image that cannot be read is logged and left out.
         */
        private void addImage(ArrayList<ImageEntry> images, Uri uri) {
            if ("file".equals(uri.getScheme())) {
                images.add(new ImageEntry(uri.getPath()));
                return;
            }
            File file = new File(getActivity().getCacheDir(),
                    "picked_" + System.currentTimeMillis() + "_" + images.size());
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                images.add(new ImageEntry(file.getPath()));
            } catch (IOException e) {
                Log.e(TAG, "cannot read " + uri, e);
            }
        }
    }
}
