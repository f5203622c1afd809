/*
 * Clickable span for the ef keyword in the status warning. It is drawn in color b0 at text size
 * ef, and a tap pushes a CardListWindow onto the page context.
 */
package com.dorratec.recommend;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dorratec.R;
import com.dorratec.feed.CardListWindow;
import com.lorlerex.app.ResourceUtils;

class StyledActionSpan extends ClickableSpan {
    final RecommendPage page;

    StyledActionSpan(RecommendPage recommendpage) {
        page = recommendpage;
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        textpaint.setColor(ResourceUtils.getColor(R.color.b0));
        textpaint.setTextSize(ResourceUtils.getDimensionPixelSize(R.dimen.ef));
    }

    @Override
    public void onClick(View view) {
        page.getPageContext().pushPage(new CardListWindow());
    }
}
