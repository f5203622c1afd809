/*
 * Serializable arguments for the photo preview: the image list, starting position and scrolling
 * flag, starting with an empty list.
 */
package com.dorratec.ui.photo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PhotoParams implements Serializable {
	
	//图片列表
	public List<String> items = null;
	
	//滚动使能
	public boolean enabled = false;
	
	//图片位置
	public int position = 0;
	
	public PhotoParams(){
		items = new ArrayList<String>();
	}
}
