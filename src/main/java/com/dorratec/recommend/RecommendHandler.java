/*
 * Message handler that drives the recommend page's polling loop and timed actions: 300 polls card
 * readiness, 301 starts a countdown with arg1, 302 highlights a title bar button, and 303 loads
 * the first cards; other codes are ignored.
 */
package com.dorratec.recommend;

import android.os.Message;

import com.dorratec.main.PublicSettingManager;
import com.lorlerex.network.request.NetworkUtils;
import com.lorlerex.util.MessageHandler;

class RecommendHandler extends MessageHandler
{
	final RecommendPage	owner;

	public RecommendHandler(RecommendPage recommendPage)
	{
		super(300);
		this.owner = recommendPage;
	}

	@Override
	public void handleMessage(Message message)
	{
		// Default poll delay in milliseconds; it rises to 1500 when no network is available, so an
		// offline page polls less often.
		long times = 400L;
		switch (message.what)
		{
		case 300:
			// While checkCardReady holds, the handler re-posts 300 and keeps polling;
			// removeMessages first leaves only one pending poll.
			if (this.owner.checkCardReady())
			{
				if (!NetworkUtils.isNetworkAvailable())
				{
					times = 1500L;
					if (this.owner.statusText != null)
					{
						this.owner.setStatusText((byte) 0);
					}
				}
				removeMessages(300);
				sendMessageDelayed(obtainMessage(300), times);
			}
			else
			{
				// When checkCardReady returns false, polling stops, the game state is updated, and
				// a flagged refresh animates the cards in once; the flag is cleared first so it
				// does not repeat.
				this.owner.updateGameState();
				if (this.owner.pendingRefresh)
				{
					this.owner.pendingRefresh = false;
					this.owner.animateCardsIn();
				}
			}
			return;
		case 301:
			this.owner.startCountdown(message.arg1);
			return;
		case 302:
			// The highlight only happens while this page is on top and tips are not disabled in
			// the public settings.
			if (this.owner.getPageContext().isTopPage(this.owner.pageId))
			{
				if (!PublicSettingManager.getInstance().isTipDisabled())
				{
					this.owner.titleBar.highlightBtn(-1);
				}
			}
			return;
		case 303:
			this.owner.loadInitialCards();
			return;
		}
	}
}
