/*
 * Builds the profile editor views directly on the Robolectric application after initialising
 * BaseEngine, with no activity or server. The tests check how these views treat input: the text
 * editor's length cap and its remaining-count, and the option row's not-set entry.
 */
package com.dorratec.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.dorratec.R;
import com.lorlerex.app.BaseEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the profile editors apply to what the user types or picks. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditRulesTest {

	private Context context;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// BaseEngine is initialised before each test builds its views from this context.
		BaseEngine.init(context);
	}

	@Test
	public void textEditorCutsAtItsLimitCountsWhatIsLeftAndGivesEmptyAsNull() {
		ProfileEditView editor = new ProfileEditView(context);
		AutoCompleteTextView input = (AutoCompleteTextView) editor.findViewById(R.id.dq);
		TextView counter = (TextView) editor.findViewById(R.id.dr);
		editor.setMaxInputLength(300);
		assertEquals("300", counter.getText().toString());

		input.setText("twelve chars");
		// The counter shows the limit minus the length typed: 300 − 12 = 288.
		assertEquals("288", counter.getText().toString());
		assertEquals("twelve chars", editor.getContent());

		StringBuilder longText = new StringBuilder();
		for (int i = 0; i < 31; i++) {
			longText.append("0123456789");
		}
		// This text is 31 × 10 = 310 characters, so the content is cut to 300 and the counter
		// falls to 0.
		input.setText(longText);
		assertEquals(300, editor.getContent().length());
		assertEquals("0", counter.getText().toString());

		input.setText("");
		assertNull(editor.getContent());
	}

	@Test
	public void optionRowReadsItsNotSetEntryAndEmptyAsNoValue() {
		ProfileEditInfoItem row = new ProfileEditInfoItem(context);
		String[] lifestyles = context.getResources().getStringArray(R.array.h);
		// Entry 0 becomes the invalid content, so setting it reads back as null, just as setting
		// null does, and it stays as the hint.
		row.setInvalidContent(lifestyles[0]);

		row.setContent(lifestyles[1]);
		assertEquals(lifestyles[1], row.getContent());
		row.setContent(lifestyles[0]);
		assertNull(row.getContent());
		row.setContent(null);
		assertNull(row.getContent());
		assertEquals(lifestyles[0], row.contentView.getHint().toString());
	}
}
