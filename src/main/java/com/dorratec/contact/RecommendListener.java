/*
 * Notified by RecommendSyncCallback when a recommendation request succeeds or fails.
 */
package com.dorratec.contact;

import com.dorratec.db.generated.EventRecord;

public interface RecommendListener {
    void onRecommendAdded(EventRecord recommend, int friendStatus);

    void onRecommendRemoved(EventRecord recommend,int position);
}
