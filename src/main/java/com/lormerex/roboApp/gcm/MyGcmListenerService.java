/*
 * Turns each incoming cloud message into a status-bar notification and raises the launcher badge
 * count. onMessageReceived copies the message's string extras into instance fields and then calls
 * one of two builders. Without an Action_ID the notification shows only title and text. With one,
 * it also carries a tap action that opens SlideMenuActivity with those fields as extras. Both
 * builders read the fields set just before them, so the copy step must run first. The badge
 * counter is a static shared by every message in the process.
 */
package com.lormerex.roboApp.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    // my fields
    String mainModuleID = null;
    String module_id = null;
    String action_id = null;
    String url = null;
    String message = null;
    String layoutID = null;
    String ID = null;
    String title= null;

    /**
     * Static, so the count carries across messages; it is pre-incremented, so the first message
     * sets the badge to 1.
     */
    public static int notID =  0;
    @Override
    public void onMessageReceived(String from, Bundle data) {

        // Bundle.getString returns null for an absent key, so on a normal run every field is
        // overwritten, with null where the payload lacks that key.
        try {
            action_id = data.getString("Action_ID");
            module_id = data.getString("Module_ID");
            mainModuleID = data.getString("Main_Module_ID");
            message = data.getString("message");
            url = data.getString("Url_Api");
            layoutID = data.getString("Layout_ID");
            ID = data.getString("ID");
            title = data.getString("title");
        } catch (Exception e) {
            // If an exception interrupts the copy, only the text is read again; fields not yet
            // reached keep the values from the previous message.
            message = data.getString("message");
        }
        ShortcutBadger.with(getApplicationContext()).count(++notID);

        // send notification to intent to get instance of target module
        if (action_id == null) {
            // A missing Action_ID selects the plain notification, which gets no content intent.
            // The millisecond time becomes both timestamp and id, and (int) keeps its low 32 bits,
            // so two notifications share an id only when posted in the same millisecond or exactly
            // 2^32 ms apart.
            showNotifcation(System.currentTimeMillis());
        } else {
            createNotifcationAndOppenTagetFragment(System.currentTimeMillis());
        }
    }

    /**
     * Builds and posts a notification with icon, title, text and ticker only; the when value
     * serves as both its displayed time and its notify id.
     */
    private void showNotifcation(long when) {
        NotificationCompat.Builder inBox = new NotificationCompat.Builder(
                getApplicationContext());
        // The cast needs from_home_icon to resolve to a bitmap drawable, and
        // Context.getDrawable(int) requires API 21.
        Bitmap largeIconLogo = ((BitmapDrawable) this.getDrawable(R.drawable.from_home_icon)).getBitmap();

        //Set notification properties
        inBox.setSmallIcon(R.drawable.from_home_icon);
        inBox.setLargeIcon(largeIconLogo);
        inBox.setContentTitle(title);
        inBox.setContentText(message);
        inBox.setTicker(message);
        inBox.setWhen(when);
        Notification notification = inBox.build();
        //here add flag to make auto cancel notification
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // add default sound, vibration and lights
        notification.defaults |= Notification.DEFAULT_ALL;

        // Get the NotificationManager
        NotificationManager mNM = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);
        // Sent notification to notification bar
        mNM.notify((int) when, notification);
    }

    /**
     * Same notification as showNotifcation plus a tap action that launches SlideMenuActivity,
     * carrying the payload fields and a notification flag set to true.
     */
    private void createNotifcationAndOppenTagetFragment(long when) {
        NotificationCompat.Builder inBox = new NotificationCompat.Builder(
                getApplicationContext());
        Bitmap largeIconLogo = ((BitmapDrawable) this.getDrawable(R.drawable.from_home_icon)).getBitmap();

        // Set notification properties
        inBox.setSmallIcon(R.drawable.from_home_icon);
        inBox.setLargeIcon(largeIconLogo);
        inBox.setContentTitle(title);
        inBox.setContentText(message);
        inBox.setTicker(message);
        inBox.setWhen(when);
        // open new activity
        Intent notificationIntent = new Intent(getApplicationContext(),
                SlideMenuActivity.class); // another activity
        notificationIntent.putExtra("notification", true);
        // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses a
        // running SlideMenuActivity by finishing the activities above it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // put the main module id
        notificationIntent.putExtra("mainmoduleid", mainModuleID);
        // put module id
        notificationIntent.putExtra("moduleid", module_id);
        // put the action id
        notificationIntent.putExtra("actionid", action_id);
        // The API URL travels under the key additionalurl.
        notificationIntent.putExtra("additionalurl", url);
        // put the layout id
        notificationIntent.putExtra("layoutID", layoutID);
        // put item id
        notificationIntent.putExtra("ID", ID);
        // Distinct request codes keep the pending intents of different notifications apart, so one
        // message's extras do not replace another's; FLAG_ONE_SHOT lets each be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(
                getApplicationContext(), (int) when, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT);

        inBox.setContentIntent(contentIntent);
        Notification notification = inBox.build();
        //here add flag to make auto cancel notification
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // add default sound, vibration and lights
        notification.defaults |= Notification.DEFAULT_ALL;

        // Get the NotificationManager
        NotificationManager mNM = (NotificationManager) getApplicationContext()
                .getSystemService(NOTIFICATION_SERVICE);
        // Sent notification to notification bar
        mNM.notify((int) when, notification);
    }

}
