/*
 * Reloads the owner's cards with showPromotion true when posted by onDataChanged.
 */
package com.dorratec.feed;

class RefreshRunnable implements Runnable {

    final CardListWindow owner;

    RefreshRunnable(CardListWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadCards(true);
    }
}
