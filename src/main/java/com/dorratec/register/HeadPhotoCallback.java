/*
 * Receives the four user actions of HeadPhotoView: tapping the head image, the submit button, and
 * the capture and pick text spans.
 */
package com.dorratec.register;

public interface HeadPhotoCallback
{

    public abstract void onHeadImageClick(HeadPhotoView headphotoview);

    public abstract void onSubmitClick(HeadPhotoView headphotoview);

    public abstract void onCaptureClick(HeadPhotoView headphotoview);

    public abstract void onPickClick(HeadPhotoView headphotoview);
}
