/*
 * Signs in as a VIP whom the server shows ads, opens VipWindow from the menu and waits until the
 * view holding a given text gets a click listener and full opacity.
 */
package com.dorratec.settings;

import com.dorratec.R;
import com.dorratec.server.Stored;
import com.dorratec.setting.SignedInApp;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ads switch the server holds, asked after the sign-in, and the VIP page's ad button it enables. */
@RunWith(RobolectricTestRunner.class)
public class AdsJobTest extends SignedInApp {

    @Test
    public void adsTheServerShowsEnableTheAdButton() throws Exception {
        Stored.makeVip(ANNA);
        Stored.showAds(ANNA);
        signIn("anna@example.com", "anna1234");
        app.get().findViewById(R.id.iq).performClick();
        idle(500);
        top().getPageData().view.findViewById(R.id.dl).performClick();
        VipWindow vip = (VipWindow) awaitTop(VipWindow.class);
        final View button = (View) find(vip.getPageData().view, string(R.string.rg)).getParent();
        // The parent of the text view is the button; both conditions are polled, because the ads
        // state is asked from the server after the sign-in.
        await(() -> button.hasOnClickListeners() && button.getAlpha() == 1.0f);
    }
}
