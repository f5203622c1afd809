package com.dorratec.chat2;

/**
 * Despite its name, this task only navigates back from the page.
 */
class OpenEditorTask implements Runnable {
	
	final TitleBarClickListener parent;

	OpenEditorTask(TitleBarClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.window.getPageContext().goBack(true);
	}

}
