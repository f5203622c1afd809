package com.libs.simplefacebook.listeners;

/**
 * Stands in for Simple Facebook's publish callback; the result is the new post's id.
 */
public abstract class OnPublishListener extends OnActionListener<String> {
}
