/*
 * Adapter over the flat items list of TopicRecyclerView, where each Endpoint is a tag header row
 * and every other item is a list of at most eight replies shown as an avatar row. Creating and
 * binding rows are both handed back to the owning view.
 */
package com.dorratec.topic;

import android.view.ViewGroup;

import com.lorlerex.network.proto.Endpoint;
import com.libs.recyclerview.RecyclerView;

class TopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	final TopicRecyclerView owner;
    TopicAdapter2(TopicRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public int getItemCount() {
        return owner.items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by view type, so each row is bound by the method that matches the view
        // made in onCreateViewHolder.
        switch (getItemViewType(position)) {
            case 0:
                owner.bindHeaderRow(holder, position);
                break;
                case 1:
                owner.bindAvatarRow(holder, position);
                break;
            default:
                break;
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Type 0 is a header and type 1 an avatar row; fillItems stores only Endpoint tags and
        // reply lists, so the default branches are not reached.
        if (owner.items.get(position) instanceof Endpoint) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	TopicViewHolder vh = null;
        switch (viewType) {
            case 0:
                vh = new TopicViewHolder(this, owner.createHeaderView());
                break;
            case 1:
                vh = new TopicViewHolder(this, owner.createAvatarRow());
                break;
            default:
                break;
        }
        return vh;
    }

}
