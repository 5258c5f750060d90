package com.lormerex.roboApp.dialog;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.services.ServicesDownloadImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The image viewer a key/value image row opens, and its download button. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {

    /** A second tap on download while the service is still connecting leaves the viewer open. */
    @Test
    public void secondDownloadTapWhileTheServiceConnects() {
        // the service as bindService hands it over on a device
        ServicesDownloadImg service = Robolectric.buildService(ServicesDownloadImg.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), ServicesDownloadImg.class),
                service.onBind(new Intent()));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class)
                .putExtra("imgName", "Markets rise").putExtra("imageUrl", "http://media.example/img/news_1002.png");
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, open).setup().get();

        viewer.findViewById(R.id.downloadImg).performClick();
        viewer.findViewById(R.id.downloadImg).performClick();
        ShadowLooper.idleMainLooper();

        assertFalse(viewer.isFinishing());
    }
}
