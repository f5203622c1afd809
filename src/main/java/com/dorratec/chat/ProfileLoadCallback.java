/*
 * When a profile finishes loading, rebinds the item view to the group it holds at that moment so
 * the row redraws.
 */
package com.dorratec.chat;

import com.dorratec.contact.ProfileCallback;
import com.lorlerex.network.proto.Notice3;

class ProfileLoadCallback implements ProfileCallback {
    final ChatGroupItemView item;

    ProfileLoadCallback(ChatGroupItemView listener) {
        item = listener;
    }

    @Override
    public void onProfileLoaded(Notice3 contact) {
        item.bind(item.group);
    }
}
