// Belongs in BlockReportJobsTest (uses its openChatWithMatch and choose). Fails at times: the unmatch deletes the chat group while ChatPage is open, and ChatPage.onDataChanged -> ChatConversationView.updateUserInfo then meets a null group (NPE) before ChatConfirmListener closes the page.
package com.dorratec.utils;

    @Test
    public void unmatchFromTheChatEndsTheMatchOnBothSides() throws Exception {
        openChatWithMatch();
        choose(string(R.string.c1));
        clickDialog(string(R.string.c1));
        await(() -> !Stored.matches(ANNA).contains(BRUNO) && !Stored.matches(BRUNO).contains(ANNA));
        assertNull(ChatDaoHelper.getInstance().getGroupByChatId(String.valueOf(BRUNO)));
    }

