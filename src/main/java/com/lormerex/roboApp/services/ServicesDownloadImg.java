/*
 * Bound service that saves bitmaps as JPEG files under the public Pictures directory, in a folder
 * named after the selected app's title, or after the app name when that title is null. Starting
 * the service creates the folder. Bound clients pass bitmaps through
 * LocalBinder.sendBitmapToServices, which hands non-null ones to saveImageToSD. Each save first
 * compresses the image in memory, then picks a file name, writes the bytes and reports success or
 * failure with a toast.
 */
package com.lormerex.roboApp.services;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.interfaces.ImgInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class ServicesDownloadImg extends Service {
    private final IBinder mBinder = new LocalBinder();
    private FileOutputStream fos;
    private int REQUEST_WRITE_STORAGE = 1;


    public int onStartCommand(Intent intent, int flags, int startId) {
        createDirectotry();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Counter used to name existing files that saveImageToSD moves aside; it keeps rising across
     * saves for the service's lifetime.
     */
    int i = 1;

    public class LocalBinder extends Binder implements ImgInterface {


        @Override
        public void sendBitmapToServices(String title, Bitmap b, int position) {
            if (b != null) {
                saveImageToSD(b, title, position);
            }
        }

        public LocalBinder getService() {
            return LocalBinder.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * mkdirs leaves an existing folder as it is, so repeated starts change nothing.
     */
    void createDirectotry() {
        File myDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        if (((MyApplication) getApplication()).getSelectedApp().getTitle() != null) {
            myDirectory = new File(myDirectory, ((MyApplication) getApplication()).getSelectedApp().getTitle());
        } else {
            myDirectory = new File(myDirectory, getResources().getString(R.string.app_name));

        }
        myDirectory.mkdirs();
    }

    private void saveImageToSD(Bitmap bViewedImage, String title, int position) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100; the whole encoded image is held in memory before any
        // file is opened.
        bViewedImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        File imageFile = null;
        try {

            Random rand = new Random();
            // x ranges from 1000 to 100998 and y from 1 to 99999, and both are appended as decimal
            // text. For example, title "cat", position 2, x 5000 and y 7 give "cat250007.jpeg".
            int x = rand.nextInt(99999) + 1000;
            int y = rand.nextInt(99999) + 1;
            String folder = ((MyApplication) getApplication()).getSelectedApp().getTitle() != null
                    ? ((MyApplication) getApplication()).getSelectedApp().getTitle()
                    : getResources().getString(R.string.app_name);
            imageFile = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), folder + File.separator + title + position + x + y + ".jpeg");
            if (!imageFile.exists()) {
                boolean havePermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!havePermission) {
                }
                imageFile.createNewFile();
            } else {

                boolean move = false;
                // When the random name is already taken, the existing file is renamed to title,
                // position, i and "10" (for "cat", 2 and i = 1 that is "cat2110.jpeg"), and an
                // empty file is created under the original name. If the new name also exists, the
                // loop tries the next i; a failed rename stops the save with an error toast.
                do {

                    File from = imageFile;
                    File to = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), folder + File.separator + title + position + i + 10 + ".jpeg");
                    i++;
                    if (!to.exists() && !from.renameTo(to)) {
                        showHandler(getResources().getString(R.string.errorWhenImageSave));
                        return;
                    }
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                        move = true;
                    }
                } while (!move);
            }
        } catch (IOException e) {
            // A createNewFile failure is only printed, and the method still goes on to open the
            // stream.
            e.printStackTrace();
        }
        try {
            fos = new FileOutputStream(imageFile);
        } catch (Exception e) {
            e.printStackTrace();
            showHandler(getResources().getString(R.string.errorWhenImageSave));
            return;
        }

        // If the write fails, the stream is closed quietly and the error toast is shown instead of
        // the saved toast.
        try {
            fos.write(stream.toByteArray());
            fos.close();
            showHandler(getResources().getString(R.string.Imagesaved));
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException ignored) {
            }
            showHandler(getResources().getString(R.string.errorWhenImageSave));
        }
    }

    /**
     * Shows a short toast from the service context; it is used for both the saved message and the
     * error message.
     */
    public void showHandler(String msg) {
        Toast.makeText(this,
                msg,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
