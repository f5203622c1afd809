package com.dorratec.vip;

import static com.dorratec.setting.SignedInApp.await;
import static com.dorratec.setting.SignedInApp.find;
import static com.dorratec.setting.SignedInApp.idle;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratec.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/** What the VIP, coins and boost job tests do on the views beyond setting.SignedInApp: the menu, taps on a row's text, links. */
public final class JobDriver {

	private JobDriver() {
	}

	/** Taps an entry of the sliding menu. */
	public static void openMenu(MainActivity app, int entry) throws Exception {
		app.showMenu();
		// Gives the menu time to show, so the entry view can be found and tapped.
		idle(300);
		app.findViewById(entry).performClick();
	}

	/** Taps the view, or the nearest ancestor that takes taps. */
	public static void click(View view) throws Exception {
		// A row's text usually has no listener of its own; the row holding it does.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
		idle(300);
	}

	public static View awaitText(View root, String text) throws Exception {
		await(() -> find(root, text) != null);
		// Looked up again because the await only polls and does not hand back the view.
		return find(root, text);
	}

	/** The views of the type under the view. */
	public static <T> List<T> all(View view, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		// The view itself comes first, then its children depth first, in child order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			found.addAll(all(((ViewGroup) view).getChildAt(i), type));
		}
		return found;
	}

	/** Taps the first link shown under the view. */
	public static void clickLink(View view) throws Exception {
		for (TextView text : all(view, TextView.class)) {
			if (text.getText() instanceof Spanned) {
				ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
				if (links.length > 0) {
					// Only the first link, of the first text that has any.
					links[0].onClick(text);
					idle(300);
					return;
				}
			}
		}
		throw new AssertionError("no link shown");
	}
}
