/*
 * Clicks both buttons of the splash screen and checks what each one starts. The songs button opens
 * MainActivity directly. The site button wraps a view intent for the site in an ACTION_CHOOSER
 * intent.
 */
package br.com.evvaren.cantaroke;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashDevMediaTest {

    @Test
    public void musicasOpensTheListAndSiteOpensABrowserChooser() {
        SplashDevMedia splash = Robolectric.buildActivity(SplashDevMedia.class).setup().get();

        splash.findViewById(R.id.btnMusicas).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash.findViewById(R.id.btnSite).performClick();
        Intent chooser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The wrapped intent travels in the chooser's EXTRA_INTENT extra, so it is read from there
        // to check its action and address.
        Intent site = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.site-musicas.example", site.getDataString());
    }
}
