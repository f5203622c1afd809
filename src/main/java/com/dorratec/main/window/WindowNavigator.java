/*
 * Static helpers that push pages onto the main window from MainWindowManager: a chat window for a
 * stored group, a MomentsPage, or one of two profile windows chosen by a profile flag.
 */
package com.dorratec.main.window;

import com.dorratec.chat.ChatWindow;
import com.dorratec.blacklist.ProfileListWindow;
import com.dorratec.blacklist.ProfileWindow;
import com.dorratec.chat2.MomentsPage;
import com.dorratec.db.helper.ChatDaoHelper;
import com.dorratec.profile.ProfileManager;

public class WindowNavigator {
    public static boolean openChatById(int chatId, boolean goBack, boolean chatFlag) {
        boolean opened = false;
        // Nothing is pushed and false is returned when no group is stored for the id; the same
        // lookup runs again below.
        if (ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(chatId)) != null) {
            if (goBack) {
                MainWindowManager.getInstance().getMainWindow().goBackAfterInput(false);
            }
            ChatWindow chatWindow = new ChatWindow(chatFlag, 10);
            // Chat id 0 skips the pending session even when a group was found for it.
            if (chatId != 0) {
                chatWindow.setPendingSession(ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(chatId)));
            }
            MainWindowManager.getInstance().getMainWindow().pushPage(chatWindow);
            opened = true;
        }
        return opened;
    }

    public static void openDefaultChat() {
        openChatById(100000, true, false);
    }

    public static void openSearch() {
        MainWindowManager.getInstance().getMainWindow().pushPage(new MomentsPage());
    }

    public static void openPageById(int id) {
        // The flag selects ProfileWindow, otherwise ProfileListWindow; both get the same id.
        if (ProfileManager.getInstance().getProfile().hasFlagBit24()) {
            MainWindowManager.getInstance().getMainWindow().pushPage(new ProfileWindow(id));
        } else {
            MainWindowManager.getInstance().getMainWindow().pushPage(new ProfileListWindow(id));
        }
    }
}
