/*
 * Receives the type of a finished cover and its optional result extras.
 */
package com.dorratec.cover;

import android.os.Bundle;

public interface CoverResultListener 
{
	public void onCoverResult(int type, Bundle b);
}
