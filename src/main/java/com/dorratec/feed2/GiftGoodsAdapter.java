/*
 * Adapter that feeds the gift panel's goods list into a row of photo cards: a(ViewGroup, int) and
 * a(holder, int) forward to createViewHolder and bindCard, and a() reports the list size, all read
 * live from the panel.
 */
package com.dorratec.feed2;

import android.view.ViewGroup;

import com.dorratec.R;
import com.dorratec.db.generated.BookRecord;
import com.lorlerex.app.ResourceUtils;
import com.libs.recyclerview.RecyclerView.LayoutParams;

class GiftGoodsAdapter extends com.libs.recyclerview.al {
    final GiftPanelView panel;

    public com.libs.recyclerview.bh a(ViewGroup viewGroup, int i) {
        return createViewHolder(viewGroup, i);
    }

    public void a(com.libs.recyclerview.bh holder, int i) {
        bindCard((CardViewHolder) holder, i);
    }

    public GiftGoodsAdapter(GiftPanelView panel) {
        this.panel = panel;
    }

    public int a() {
        return this.panel.goodsList.size();
    }

    public void bindCard(CardViewHolder cardViewHolder, int i) {
        PhotoCardView photoCardView = cardViewHolder.cardView;
        LayoutParams recyclerView$LayoutParams = new LayoutParams(-2, -2);
        // Outer cards get double margins: with wr = 10 px, position 0 gets left 20 and right 10,
        // and the last position gets right 20; a single card gets 20 on both sides.
        if (i == 0) {
            recyclerView$LayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wr) * 2;
        } else {
            recyclerView$LayoutParams.leftMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wr);
        }
        if (i == a() - 1) {
            recyclerView$LayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wr) * 2;
        } else {
            recyclerView$LayoutParams.rightMargin = ResourceUtils.getDimensionPixelSize(R.dimen.wr);
        }
        photoCardView.setLayoutParams(recyclerView$LayoutParams);
        // Size is reapplied on every bind because the panel's item width shrinks once the list
        // holds more than four goods.
        photoCardView.setSize(this.panel.getGiftGoodsItemWidth());
        photoCardView.bind((BookRecord) this.panel.goodsList.get(i));
    }

    public CardViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        PhotoCardView photoCardView = new PhotoCardView(this.panel, this.panel.getContext(), this.panel.getGiftGoodsItemWidth());
        return new CardViewHolder(this.panel, photoCardView);
    }
}
