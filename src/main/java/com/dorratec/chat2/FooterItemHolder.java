/*
 * View holder that adds nothing beyond recording its owning ChatAdapter next to the given item
 * view.
 */
package com.dorratec.chat2;

import android.view.View;

import com.libs.recyclerview.RecyclerView;

public class FooterItemHolder extends RecyclerView.ViewHolder {

	final ChatAdapter adapter;
	
	public FooterItemHolder(ChatAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}
}
