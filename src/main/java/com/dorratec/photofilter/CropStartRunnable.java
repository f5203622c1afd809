/*
 * Posted by CropWindow.onOpened so that cropAndSave runs after the page has opened.
 */
package com.dorratec.photofilter;

class CropStartRunnable implements Runnable {
    final CropWindow window;

    CropStartRunnable(CropWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.cropAndSave();
    }
}
