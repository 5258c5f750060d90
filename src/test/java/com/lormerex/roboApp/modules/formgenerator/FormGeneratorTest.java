/*
 * Exercises forms built by the form generator through the whole app. Fields are found by their
 * on-screen label text, filled and sent; results are then checked on screen, in the backend's
 * stored report fetched over HTTP, and in the app's user state. Setup clears the signed-in user
 * and the chooser's static file path so no test inherits another's state. The view helpers walk
 * the window's view tree depth first, and near climbs from a label to the closest ancestor that
 * holds a view of the wanted class. Other tests open the form as a module screen under a search
 * box, or sign in and out through the sign-in form.
 */
package com.lormerex.roboApp.modules.formgenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lormerex.roboApp.MyApplication;
import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.controller.ModuleActionsController;
import com.lormerex.roboApp.model.Control;
import com.lormerex.roboApp.modules.OpenDemoApp;
import com.lormerex.roboApp.modules.generalmodule.FragmentList;
import com.lormerex.roboApp.modules.login.ProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** Forms built from the creator's JSON, filled, posted as multipart, then on to their target. */
@RunWith(RobolectricTestRunner.class)
public class FormGeneratorTest {

    private SlideMenuActivity drawer;

    @Before
    public void openApp() throws Exception {
        MyApplication.get().resetUser();
        // filePath is static and so outlives a test; clearing it keeps a photo picked earlier from
        // reaching a later form.
        ImageChooserActivty.filePath = null;
        drawer = OpenDemoApp.open();
    }

    private void openForm(String menuTitle, String firstField) throws Exception {
        OpenDemoApp.tapMenuItem(drawer, menuTitle);
        // Advances the main looper by 1.1 s so work the menu posts with a delay runs before
        // polling for the field.
        ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
        TestBackend.waitFor(() -> near(firstField, EditText.class) != null);
    }

    /** The first view of this class next to the text (in the same row). */
    private <T extends View> T near(String text, Class<T> type) {
        // If the label is absent, find returns null and the loop never runs, so callers such as
        // openForm can poll on a null result.
        TextView label = find(drawer.getWindow().getDecorView(), text);
        // Climbs one ancestor at a time and stops where the parent is no longer a View, which
        // happens above the window's root view.
        for (View row = label; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            List<T> found = new ArrayList<>();
            all(row, type, found);
            // The first level whose subtree holds any view of the type wins, so the closest match
            // is returned. A CompoundButton is itself a TextView, so it can match at the label
            // itself.
            if (!found.isEmpty())
                return found.get(0);
        }
        return null;
    }

    private Button button(String text) {
        List<Button> buttons = new ArrayList<>();
        all(drawer.getWindow().getDecorView(), Button.class, buttons);
        // Only shown buttons whose text equals the given text qualify, and the first in
        // depth-first order is returned.
        for (Button b : buttons)
            if (b.isShown() && text.contentEquals(b.getText()))
                return b;
        return null;
    }

    private static TextView find(View v, String text) {
        // Pre-order search: a view is tested before its children, and isShown also requires every
        // ancestor to be visible.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null)
                    return t;
            }
        return null;
    }

    private static <T extends View> void all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v))
            out.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                all(((ViewGroup) v).getChildAt(i), type, out);
    }

    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes next() return the whole stream as one token; an empty body
            // makes next() throw.
            return s.useDelimiter("\\A").next();
        }
    }

    /** Fills every field of the contact form and picks its photo. */
    private void fillTheContactFormWithAPhoto() throws Exception {
        openForm("Contact form", "Name");
        near("Name", EditText.class).setText("Ali Test");
        near("E-mail", EditText.class).setText("ali.test@example.com");
        near("Message", EditText.class).setText("Please call me.");
        near("Topic", Spinner.class).setSelection(1);
        near("Jeddah", CompoundButton.class).setChecked(true);
        ((View) find(drawer.getWindow().getDecorView(), "Complaint").getParent()).performClick();
        ((View) find(drawer.getWindow().getDecorView(), "Send me the newsletter").getParent()).performClick();
        ((View) find(drawer.getWindow().getDecorView(), "Date").getParent()).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of updateDate is zero-based, so 0 is the first month.
        date.updateDate(2026, 0, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // the photo: the upload field opens the chooser, which asks the system for an image
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The picked image is a small file in the app's cache directory, handed to the chooser as
        // a file Uri below.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        near("Photo", android.widget.ImageView.class).performClick();
        // The upload field starts ImageChooserActivty instead of a system picker, and that
        // activity is then built by hand from the captured intent.
        Intent chooserIntent = shadowOf(drawer).getNextStartedActivity();
        assertEquals(ImageChooserActivty.class.getName(), chooserIntent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(ImageChooserActivty.class, chooserIntent).setup().get();
        // The chooser in turn asks for content with ACTION_GET_CONTENT; receiveResult delivers
        // RESULT_OK with the file's Uri as a picker would.
        Intent pick = shadowOf(chooser).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chooser).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void contactFormIsFilledPostedWithAPhotoAndGoesOnToItsTarget() throws Exception {
        fillTheContactFormWithAPhoto();
        // Granted before Send, so no permission request interrupts the post.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        button("Send").performClick();
        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Thank you, we received your request"));
        // The thank-you text comes first, then the form moves on to its target, a FragmentList.
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof FragmentList);

        // The report is read from the backend directly, so the check covers what was stored rather
        // than what the app displayed. The whole body serves as the assertion message.
        String stored = get("http://store-host.example/web_creator/mini/report.php?");
        assertTrue(stored, stored.contains("Ali Test") && stored.contains("ali.test@example.com"));
    }

    /** Without the storage permission the form is not sent without its photo: it is asked for, and Send then posts. */
    @Test
    public void photoWithoutTheStoragePermissionAsksForItAndSendsNothing() throws Exception {
        fillTheContactFormWithAPhoto();
        button("Send").performClick();
        TestBackend.waitFor(() -> shadowOf(drawer).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(drawer).getLastRequestedPermission().requestedPermissions[0]);
        // time enough for a post to the local backend to come back
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Thank you, we received your request"));
        // The backend's report must still lack the entered name, so nothing was posted while the
        // permission was missing.
        assertFalse(get("http://store-host.example/web_creator/mini/report.php?").contains("Ali Test"));

        // After granting, a second Send must post the same filled form.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        button("Send").performClick();
        TestBackend.waitFor(() -> OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains("Thank you, we received your request"));
    }

    @Test
    public void requiredFieldLeftEmptyIsRefusedBeforePosting() throws Exception {
        openForm("Contact form", "Name");
        button("Send").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains(drawer.getString(R.string.error_field_required)));
        String stored = get("http://store-host.example/web_creator/mini/report.php?");
        assertTrue(!stored.contains("\"Value\":\"3\""));
    }

    @Test
    public void requiredTextFieldLeftEmptyBesideAFilledOneIsRefused() throws Exception {
        openForm("Contact form", "Name");
        // Name is left empty while the other text fields are filled, so the refusal must come from
        // that one field.
        near("E-mail", EditText.class).setText("ali.test@example.com");
        near("Message", EditText.class).setText("Please call me.");
        button("Send").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains(drawer.getString(R.string.error_field_required)));
    }

    @Test
    public void hintOfAnUntouchedRequiredFieldIsNeitherAValueNorSent() throws Exception {
        openForm("Contact form", "Name");
        // E-mail is left untouched, so only its hint is in the field; Send must still report a
        // required field.
        near("Name", EditText.class).setText("Ali Test");
        near("Message", EditText.class).setText("Please call me.");
        button("Send").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(OpenDemoApp.texts(drawer.getWindow().getDecorView()).contains(drawer.getString(R.string.error_field_required)));
        String stored = get("http://store-host.example/web_creator/mini/report.php?");
        // The hint text must not have reached the backend as though it were a value.
        assertTrue(stored, !stored.contains("name@example.com"));
    }

    /** The contact form as the screen of module 16300, whose action puts a search box (layout 1) over it. */
    private void openFormUnderASearchBox() throws Exception {
        Control form = new Control();
        // getControlData fills form from the given module and ids. The query name and id are then
        // set on the Control before the fragment is built from it.
        ModuleActionsController.getControlData("16300", "31", "33", "Form search", null, false, form);
        form.setVarQuery("Form_ID");
        form.setVarID(1);
        drawer.replaceCurrentFragment(FormGeneratorActivity.getInstance(form, true), true, true);
        TestBackend.waitFor(() -> near("Name", EditText.class) != null);
    }

    @Test
    public void formUnderASearchBoxShowsBoth() throws Exception {
        openFormUnderASearchBox();
        OpenDemoApp.layOut(drawer.getWindow().getDecorView());
        assertTrue(drawer.findViewById(R.id.ETSearch).isShown());
    }

    @Test
    public void searchInAFormAsksForTheFormWithTheQuery() throws Exception {
        openFormUnderASearchBox();
        List<String> urls = new ArrayList<>();
        // Volley's queue reports each finished request, so every URL the app fetches after this
        // point is recorded.
        MyApplication.get().getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        ((EditText) drawer.findViewById(R.id.ETSearch)).setText("red shoes");
        drawer.findViewById(R.id.imgBtnSearch).performClick();
        // The typed query is appended as a Q parameter, with its space percent-encoded as %20.
        TestBackend.waitFor(() -> urls.stream().anyMatch(url -> url.endsWith("&Q=red%20shoes")));
    }

    @Test
    public void signInFormSavesAndRemembersTheUserOpensTheProfileAndLogoutSignsOut() throws Exception {
        openForm("Sign-in form", "User name");
        near("User name", EditText.class).setText("sara");
        near("Password", EditText.class).setText("sara123");
        near("Remember me", CompoundButton.class).setChecked(true);
        button("Sign in").performClick();
        // The profile must be shown and filled with the account's e-mail, not merely opened.
        TestBackend.waitFor(() -> OpenDemoApp.shown(drawer) instanceof ProfileFragment
                && "sara@example.com".contentEquals(((TextView) drawer.findViewById(R.id.email)).getText()));
        assertTrue(MyApplication.get().isLoginWithServer());
        assertEquals("sara", MyApplication.get().getUserName());
        // remember me kept the values under their parameter names
        assertEquals("sara", MyApplication.get().getFormGeneratorPreferences("User"));
        // the menu is reloaded for a signed-in user; Logout in the drawer signs out and reloads it
        TestBackend.waitFor(() -> OpenDemoApp.drawerRow(drawer, "Logout") != null);
        OpenDemoApp.tapMenuItem(drawer, "Logout");
        TestBackend.waitFor(() -> OpenDemoApp.drawerRow(drawer, "Sign-in form") != null);
        assertTrue(!MyApplication.get().isLoginWithServer());
        assertTrue(OpenDemoApp.drawerRow(drawer, "Logout") == null);
    }
}
