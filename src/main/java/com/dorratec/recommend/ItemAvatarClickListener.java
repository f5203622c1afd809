/*
 * Click handler for a chat row's icon view. It forwards the row's RecommendItem and the clicked
 * view to the adapter's listener when one is set. The clicked view must be an ImageView, or the
 * cast throws.
 */
package com.dorratec.recommend;

import android.view.View;
import android.widget.ImageView;

class ItemAvatarClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;
    final RecommendItem item;

    ItemAvatarClickListener(RecommendAdapter adapter, RecommendItem item) {
        this.adapter = adapter;
        this.item = item;
    }
    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAvatarClick(item, (ImageView) v);
        }
    }
}
