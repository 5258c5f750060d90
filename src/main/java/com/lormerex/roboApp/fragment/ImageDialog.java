/*
 * Runs a full-screen activity that pages through one or more images and can save the current one
 * through a bound download service. The image list comes from the launching intent, either as a
 * single URL or as a serialized list inside the "bundle" extra. The first tap on the download
 * button starts and binds ServicesDownloadImg. Once bound, the current page's image is loaded with
 * ImageLoader and handed to the service, after asking for storage write permission if it is
 * missing. Dismissing or pressing back broadcasts the current page when there are several images,
 * then closes with a slide-down animation. onStop unbinds and stops the service.
 */
package com.lormerex.roboApp.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.adapter.ImagePagerAdapter;
import com.lormerex.roboApp.interfaces.ParentImg_Video;
import com.lormerex.roboApp.model.Image;
import com.lormerex.roboApp.services.ServicesDownloadImg;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ImageDialog extends FragmentActivity {


    ViewPager pager;
    DisplayImageOptions ops;
    CirclePageIndicator indicator;
    ArrayList<ParentImg_Video> imgs;
    ServicesDownloadImg.LocalBinder ImgDownLoadServicesBinder;
    Intent startDownloadServices;
    /**
     * True from the first download tap until onStop. It decides both whether a tap starts the
     * service and whether onStop tears it down.
     */
    boolean servicesStarted = false;
    int pagerPadding = 15;
    /**
     * Set only after the first download in onServiceConnected, and cleared on an unexpected
     * disconnect; later taps download only while it is true.
     */
    boolean isBind = false;
    /**
     * Keeps the last loaded bitmap, so onRequestPermissionsResult can save it once the permission
     * is granted.
     */
    private Bitmap mLoadedImage;
    /**
     * Request code sent with the storage permission request.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Disk caching is on, so loading the same URL again can be served from the cache instead
        // of the network.
        ops = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .resetViewBeforeLoading(true)
                .build();

        // Requires intent extras. When "singleImg" is true, the one URL is wrapped in an Image so
        // both modes produce the same list type.
        if (getIntent().getExtras().getBoolean("singleImg")) {
            imgs = new ArrayList<>();
            Image singleImg = new Image();
            singleImg.setImg(getIntent().getExtras().getString("imageUrl"));
            imgs.add(singleImg);
        } else
            imgs = (ArrayList<ParentImg_Video>) getIntent().getBundleExtra("bundle").getSerializable("imageUrl");


        // The layout is set only after imgs is built, because the pager adapter below needs the
        // list.
        setContentView(R.layout.image_daliog);
        findViewById(R.id.downloadImg).setVisibility(View.VISIBLE);

        // The first tap starts and binds the service, and the download runs in onServiceConnected.
        // Later taps download directly once the service is bound.
        findViewById(R.id.downloadImg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!servicesStarted) {
                    servicesStarted = true;
                    startDownloadServices = new Intent(ImageDialog.this, ServicesDownloadImg.class);
                    startService(startDownloadServices);
                    bindService(startDownloadServices, mSoundServicesConnection, Context.BIND_AUTO_CREATE);
                } else if (isBind)
                    downLoadImg();
            }
        });

        findViewById(R.id.dissmis).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The broadcast is sent only when there are several images. It carries the visible
                // page index, so viewing the third image sends 2.
                if (imgs.size() > 1) {
                    Intent pagerIntent = new Intent("updatepager");
                    pagerIntent.putExtra("page", pager.getCurrentItem());
                    sendBroadcast(pagerIntent);
                }
                finish();
                // Passing 0 gives no enter animation; the closing screen slides down.
                overridePendingTransition(0, R.anim.push_down_out);

            }
        });

        pager = (ViewPager) findViewById(R.id.img);
        int imgPos;

        // The "bundle" extra must be present even in single-image mode, because the position and
        // "imgName" are read from it.
        imgPos = getIntent().getBundleExtra("bundle").getInt("imgpos");

        indicator = (CirclePageIndicator) findViewById(R.id.itemindicator);

        pager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), imgs, false,
                getIntent().getBundleExtra("bundle").getString("imgName"), true));

        indicator.setViewPager(pager);
        // INVISIBLE hides the indicator for a single image but keeps its space in the layout.
        if (imgs.size() > 1)
            indicator.setVisibility(View.VISIBLE);
        else
            indicator.setVisibility(View.INVISIBLE);

        // Called after the adapter is attached. A missing "imgpos" in the bundle gives position 0.
        pager.setCurrentItem(imgPos);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // Same broadcast and close as the dismiss button, so both ways out report the current
        // page.
        if (imgs.size() > 1) {
            Intent pagerIntent = new Intent("updatepager");
            pagerIntent.putExtra("page", pager.getCurrentItem());
            sendBroadcast(pagerIntent);
        }
        finish();
        overridePendingTransition(0, R.anim.push_down_out);
        super.onBackPressed();
    }

    private ServiceConnection mSoundServicesConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to the download service: keep its binder and start the download
            ServicesDownloadImg.LocalBinder binder = (ServicesDownloadImg.LocalBinder) service;
            ImgDownLoadServicesBinder = binder
                    .getService();

            // The first download runs here, before isBind is set. The tap that started the service
            // therefore still gets its image saved.
            downLoadImg();

            isBind = true;

        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // servicesStarted stays true after a disconnect, so further taps do nothing until
            // onStop resets it.
            isBind = false;
        }
    };

    void downLoadImg() {
        // Reads the page that is current when called; the saved index is read again when the load
        // completes.
        ImageLoader.getInstance().loadImage(imgs.get(pager.getCurrentItem()).getImg(), ops, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mLoadedImage = loadedImage;
                if (ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    // ImgDownLoadServicesBinder is set in onServiceConnected, before any download
                    // starts.
                    ImgDownLoadServicesBinder.sendBitmapToServices(getIntent().getBundleExtra("bundle").getString("imgName"), loadedImage, pager.getCurrentItem());
                } else {
                    // The permission is requested; the save runs once it is granted.
                    ActivityCompat.requestPermissions(ImageDialog.this,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            REQUEST_WRITE_STORAGE);
                }

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (servicesStarted) {
            unbindService(mSoundServicesConnection);
            stopService(startDownloadServices);
            servicesStarted = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and the request code is not compared, so any
        // granted request saves mLoadedImage.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImgDownLoadServicesBinder.sendBitmapToServices(getIntent().getBundleExtra("bundle").getString("imgName"), mLoadedImage, pager.getCurrentItem());
        }
    }

}
