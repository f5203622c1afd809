package com.dorratec.info;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorratec.main.window.BasePage;
import com.dorratec.main.window.PageStack;
import com.dorratec.main.window.TitleBarButton;
import com.dorratec.main.window.TitleBarFrame;
import com.dorratec.main.window.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one web page (the terms of service, the privacy policy) under a title bar with a back
 * button.
 */
public class InfoPage extends BasePage {

	WebView webView = null;

	public InfoPage(final String title, String url) {
		webView = new WebView(getActivityContext());
		// With a WebViewClient set, links open inside this WebView rather than in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);
		pageData = new PageStack();
		// An inner frame: its hooks run in the frame's constructor and read this page's fields.
		pageData.view = new TitleBarFrame(getActivityContext()) {
			@Override
			public View createContentView() {
				return webView;
			}

			@Override
			public void setTitleBarStyle(TitleBarView titleBar) {
				List<TitleBarButton> buttons = new ArrayList<TitleBarButton>();
				buttons.add(new TitleBarButton(1, 14));
				TitleBarButton titleButton = new TitleBarButton(0, 1);
				// The title is captured as a final parameter, because the hook runs while the
				// frame is being built.
				titleButton.text = title;
				buttons.add(titleButton);
				titleBar.setTitleBtns(buttons);
				// Title bar clicks go to this page.
				titleBar.setOnTitleBarClickListener(InfoPage.this);
			}
		};
		pageData.scrollable = false;
	}

	@Override
	public void refreshPage() {
		setParam(2, (byte) 0);
	}
}
