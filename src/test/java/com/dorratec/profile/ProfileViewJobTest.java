package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorratec.R;
import com.dorratec.main.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 9: another member's profile, opened by uin as a chat or a list opens it, shows what the server holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ProfileViewJobTest extends ProfileJobs {

	@Test
	public void anotherMembersProfileShowsWhatTheServerHoldsOfThem() throws Exception {
		signIn("anna@example.com", "anna1234");
		ProfilePage.open("100002", null, null, null);
		awaitTop(ProfilePage.class);
		await(() -> "Bruno".equals(text(R.id.e_)));
		assertEquals("Cook, cyclist, terrible at chess.", text(R.id.f1));
		assertEquals("Porto", ((ProfileEditInfoItem) find(R.id.ek)).getContent());
		assertTrue(text(R.id.ec).endsWith("M / Porto"));
	}
}
