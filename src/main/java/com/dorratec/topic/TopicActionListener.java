/*
 * Callback set for a topic row: one method per user action, each receiving the FeedEntry
 * concerned; option selection also receives the row view and the chosen Endpoint.
 */
package com.dorratec.topic;

import com.dorratec.db.generated.FeedEntry;
import com.lorlerex.network.proto.Endpoint;

public interface TopicActionListener
{

    public abstract void onItemSelected(FeedEntry feedentry);

    public abstract void onOptionSelected(TopicItemView topicitemview, FeedEntry feedentry, Endpoint enpoint);

    public abstract void onItemEdit(FeedEntry feedentry);

    public abstract void onItemVote(FeedEntry feedentry);

    public abstract void onItemDelete(FeedEntry feedentry);

    public abstract void onItemReported(FeedEntry feedentry);

    public abstract void onItemShared(FeedEntry feedentry);

    public abstract void onItemPinned(FeedEntry feedentry);
}
