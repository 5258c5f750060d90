/*
 * Checks the web-based drawer pages through Robolectric's WebView shadow, which records what was
 * loaded instead of rendering it. shownPage returns the last loaded URL or, when HTML was given
 * directly, the data passed to loadDataWithBaseURL. The brochure part picks the second row of the
 * list dialog. It then checks that the PDF fragment's WebView loads a URL ending in the encoded
 * brochure link.
 */
package com.lormerex.roboApp.modules.pages.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lormerex.roboApp.R;
import com.lormerex.roboApp.SlideMenuActivity;
import com.lormerex.roboApp.TestBackend;
import com.lormerex.roboApp.fragment.FragmentViewPdf;
import com.lormerex.roboApp.modules.OpenDemoApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The web page, the HTML page and the PDF list of the drawer menu. */
@RunWith(RobolectricTestRunner.class)
public class FragmentWebViewTest {

    private SlideMenuActivity menu;

    @Before
    public void openDemoApp() throws Exception {
        menu = OpenDemoApp.open();
    }

    private String shownPage(String title) throws Exception {
        OpenDemoApp.tapMenuItem(menu, title);
        Fragment page = OpenDemoApp.shown(menu);
        WebView web = (WebView) page.getView().findViewById(R.id.webView);
        final String[] seen = {null};
        // A URL load wins over a data load: "Our website" yields its http address, while "Notes"
        // yields the HTML text. The assignment inside the condition keeps the value that ended the
        // wait.
        TestBackend.waitFor(() -> (seen[0] = shadowOf(web).getLastLoadedUrl() != null ? shadowOf(web).getLastLoadedUrl()
                : shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data : null) != null);
        return seen[0];
    }

    @Test
    public void websiteNotesAndBrochuresOpenTheirPages() throws Exception {
        assertEquals("http://media.example/pages/about.html", shownPage("Our website"));
        assertTrue(shownPage("Notes").contains("Opening hours: 8 to 5."));

        OpenDemoApp.tapMenuItem(menu, "Brochures");
        // The Brochures item shows a dialog rather than a page, so its rows are found in the
        // latest dialog.
        Dialog list = ShadowDialog.getLatestDialog();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.layKeyValue);
        assertEquals(2, rows.getChildCount());
        assertTrue(OpenDemoApp.texts(rows).contains("Price list"));
        // Child 1 is the second of the two rows counted above.
        OpenDemoApp.tap(menu, rows.getChildAt(1));
        Fragment pdf = OpenDemoApp.shown(menu);
        assertTrue(pdf instanceof FragmentViewPdf);
        WebView web = (WebView) pdf.getView().findViewById(R.id.webView);
        TestBackend.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The brochure address appears URL-encoded at the end, so it is carried as a parameter of
        // the loaded URL and is not loaded directly.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("http%3A%2F%2Fmedia.example%2Ffiles%2Fbrochure.pdf"));
    }
}
