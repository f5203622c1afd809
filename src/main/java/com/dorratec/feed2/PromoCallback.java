/*
 * Declares three notifications: data ready, item selected with an id, dismissed.
 */
package com.dorratec.feed2;

import com.dorratec.db.generated.BookRecord;

public interface PromoCallback {

    public void onDataReady();

    public void onItemSelected(BookRecord entry, int id);

    public void onDismiss();
}
