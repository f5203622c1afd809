/*
 * Runnable posted by RecommendDaoHelper for a stored, redundant recommend item with status 1;
 * running it passes that item to RecommendManager.markRead.
 */
package com.dorratec.db.helper;

import com.dorratec.db.generated.EventRecord;
import com.dorratec.recommend.RecommendManager;

class RedundantRecommendTask implements Runnable{

    final RecommendDaoHelper helper;
    final EventRecord item;

    RedundantRecommendTask(RecommendDaoHelper helper, EventRecord item){

        this.helper = helper;
        this.item = item;
    }

    @Override
    public void run() {

        RecommendManager.getInstance().markRead(this.item);
    }
}
