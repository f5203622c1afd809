/*
 * Sets up a signed-in state without a server: a fresh user database, the image loader, user
 * preferences for the current uin, and a saved male profile with an introduction and a head photo
 * path. The first test checks that the age range view widens a too-narrow range and saves 80 as an
 * open top, then reads that back from the saved feature bundle. The second test checks that the
 * profile editor offers a profile to submit only after a field changes.
 */
package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dorratec.R;
import com.dorratec.db.Databases;
import com.dorratec.main.AppContext;
import com.dorratec.user.UserPreferences;
import com.lorlerex.locate.user.LoginManager;
import com.lorlerex.network.proto.ListResponse2;
import com.lorlerex.network.proto.PageSpan;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rules of the discovery filter and of the profile editor's save check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ProfileFilterAndEditRulesTest {

	private Context context;

	@Before
	public void signIn() {
		context = RuntimeEnvironment.getApplication();
		Databases.openForNewUser();
		// The isInited check limits init to the first setup that runs in this JVM.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		UserPreferences.getInstance().onSessionChanged(LoginManager.getInstance().getUin(), null);
		Profile me = new Profile(false);
		me.gender = "M";
		me.introduction = "Hello";
		me.defaultSignature = context.getFilesDir() + "/head.jpg";
		// This saved profile is what the editor test later copies and compares against.
		ProfileManager.getInstance().saveProfile(me, false);
	}

	/**
	 * Joins each group as index=count, separated by spaces, so a filter reads like "101=25
	 * 102=100".
	 */
	private static String groups(ListResponse2 filter) {
		StringBuilder text = new StringBuilder();
		for (PageSpan span : filter.getGroups()) {
			text.append(text.length() == 0 ? "" : " ").append(span.getIndex()).append('=').append(span.getCount());
		}
		return text.toString();
	}

	@Test
	public void ageRangeKeepsTenYearsApartAndSavesEightyAsOpenEnded() {
		UserPreferences.getInstance().saveFeatureBundle(new ListResponse2());
		ProfileEditInfoView view = new ProfileEditInfoView(context);
		// with no gender stored a man is shown women
		assertEquals(context.getString(R.string.kf), view.genderItem.getContent());

		view.ageRangeView.setLeftValue(25);
		view.ageRangeView.setRightValue(30);
		// Asking for 25–30 moves the upper end to 35, keeping the range at least ten years wide
		// above the left value.
		assertEquals(35, (int) view.ageRangeView.getRightValue());
		view.ageRangeView.setRightValue(80);
		ListResponse2 filter = view.buildProfileData(true);
		// no location without VIP
		assertEquals(0, filter.getItems().size());
		// The lower end 25 is saved under 101, and the upper end 80 is saved as 100 under 102.
		assertEquals("101=25 102=100 103=0 104=1", groups(filter));

		UserPreferences.getInstance().saveFeatureBundle(filter);
		// A view built after the filter is saved reads 101=25 back as 25 and 102=100 back as 80.
		ProfileEditInfoView reopened = new ProfileEditInfoView(context);
		assertEquals(25, (int) reopened.ageRangeView.getLeftValue());
		assertEquals(80, (int) reopened.ageRangeView.getRightValue());
	}

	@Test
	public void editorSubmitsOnlyAChangedProfile() {
		ProfileEditView2 editor = new ProfileEditView2(4, context, ProfileManager.getInstance().getProfileCopy());
		// An unchanged copy of the profile gives null, meaning there is nothing to submit.
		assertNull(editor.getSubmitProfile());

		editor.setCareer("Pilot");
		Profile changed = editor.getSubmitProfile();
		assertNotNull(changed);
		assertEquals("Pilot", changed.type15Value);
		// The submitted profile carries the unchanged fields as well, such as the introduction set
		// during setup.
		assertEquals("Hello", changed.introduction);
	}
}
