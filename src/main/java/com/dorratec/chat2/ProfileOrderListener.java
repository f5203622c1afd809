/*
 * Forwards the pager's paging requests to MessageManager.loadFunctionPage, tagged with the owning
 * page's id; item changes also pass the position.
 */
package com.dorratec.chat2;

class ProfileOrderListener implements PageLoadListener {

	final MomentsPage	owner;

	ProfileOrderListener(MomentsPage item) {
		owner = item;
	}

	@Override
	public void onPageItemsChanged(int mode, int position) {
		MessageManager.getInstance().loadFunctionPage(
				owner.pageId, mode, position);
	}

	@Override
	public void onPageLoad(int mode) {
		MessageManager.getInstance().loadFunctionPage(
				owner.pageId, mode);
	}

}
