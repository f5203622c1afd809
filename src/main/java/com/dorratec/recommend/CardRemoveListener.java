/*
 * Callback set on the card stack for single-card removal; its onDone does nothing.
 */
package com.dorratec.recommend;

class CardRemoveListener implements SimpleCallback {
    final RecommendPage page;

    CardRemoveListener(RecommendPage recommendpage) {
        page = recommendpage;
    }

    @Override
    public void onDone() {
    }


}
