/*
 * Receives the request code, result code and intent of an activity result.
 */
package com.lorlerex.app;

import android.content.Intent;

public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
