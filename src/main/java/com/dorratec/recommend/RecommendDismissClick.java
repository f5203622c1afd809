package com.dorratec.recommend;

import android.view.View;

import com.dorratec.chat2.MomentsPage;
import com.dorratec.main.window.MainWindowManager;
import com.lorlerex.util.SpanClickListener;

class RecommendDismissClick implements SpanClickListener
{
	final RecommendPage	owner;

	RecommendDismissClick(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onSpanClick(View view)
	{
		// Leaves the recommend flow for the main window, then asks the main window to refresh so
		// it shows fresh state.
		owner.getPageContext().goBackAfterInput(false);
		MainWindowManager.getInstance().getMainWindow().pushPage(new MomentsPage());
	}
}
