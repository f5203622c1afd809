/*
 * Callbacks through which PhotoActionView reports a retake request or a confirmed, saved photo
 * file.
 */
package com.dorratec.photofilter;

import java.io.File;

public interface ActionListener {
    public void onRetake();

    public void onConfirm(File file);
}
