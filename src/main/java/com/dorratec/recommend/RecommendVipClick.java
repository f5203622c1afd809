package com.dorratec.recommend;

import android.view.View;

import com.dorratec.vip.VipPage;
import com.lorlerex.util.SpanClickListener;

/**
 * Span click handler that pushes a VipPage, built with the arguments 4 and null, onto the page
 * context.
 */
class RecommendVipClick implements SpanClickListener
{
	final RecommendPage	owner;

	RecommendVipClick(RecommendPage recommendPage)
	{
		super();
		this.owner = recommendPage;
	}

	@Override
	public void onSpanClick(View view)
	{
		owner.getPageContext().pushPage(new VipPage(4, null));
	}
}
