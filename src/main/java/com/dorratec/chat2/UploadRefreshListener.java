/*
 * Pull-to-refresh handler for UploadTabView's list. a asks the PageLoadListener to load page 1,
 * and b reports page 1 with the largest detail count among the current items.
 */
package com.dorratec.chat2;

import android.widget.ListView;

import com.lorlerex.network.proto.Message2;
import com.dorratec.db.generated.ConversationRecord;
import com.libs.pulltorefresh.PullToRefreshBase;

import java.util.List;

class UploadRefreshListener implements com.libs.pulltorefresh.p<ListView> {
    final UploadTabView owner;

    UploadRefreshListener(UploadTabView owner)
    {
        this.owner = owner;
    }

    @Override
    public void a(PullToRefreshBase<ListView> prl)
    {
        if(owner.callback != null)
            owner.callback.onPageLoad(1);
    }

    @Override
    public void b(PullToRefreshBase<ListView> prl)
    {
        MomentListAdapter plv = owner.getActivePage(prl);
        // max starts at 0 and only positive counts raise it, so counts 3, none, 7, 0 give 7 and an
        // empty list reports 0.
        int max = 0;
        List<ConversationRecord> items = plv.getItems();
        
        for(ConversationRecord feed : items)
        {
            Message2 feedmessage = feed.getDetail();
            if(feedmessage != null && feedmessage.getCount() > 0 && feedmessage.getCount() > max)
                max = feedmessage.getCount();
        }

        if(owner.callback != null)
            owner.callback.onPageItemsChanged(owner.getFirstPage(prl), max);
    }
}
