/*
 * Click handler given to the post composer; it pushes a photo preview page that holds only the
 * composer's image path.
 */
package com.dorratec.chat2;

import android.view.View;

import com.dorratec.ui.photo.PhotoParams;
import com.dorratec.ui.photo.PhotoPreviewWindow;

import java.util.ArrayList;

class ImageClickListener implements android.view.View.OnClickListener {
	final ImageUploadWindow owner;

	ImageClickListener(ImageUploadWindow ivw)
	{owner = ivw;
	}

	@Override
	public void onClick(View view)
	{
        // The preview list is built from the composer's own imagePath field, not from the window's
        // imagePath, and holds one item.
        ArrayList<String> pics = new ArrayList<String>();
        pics.add(owner.inputView.imagePath);
		PhotoParams params = new PhotoParams();
        params.items = pics;
        params.enabled = true;
		owner.getPageContext().pushPage(new PhotoPreviewWindow(params));
	}
}
