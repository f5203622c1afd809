package com.libs.simplefacebook.listeners;

/**
 * Stands in for Simple Facebook's callback of a Graph request. T names the result's type: for
 * SimpleFacebook.get, a class with a static create(GraphObject) that builds the result from the
 * answer.
 */
public abstract class OnActionListener<T> implements OnErrorListener {

    /**
     * Takes Object here; Simple Facebook passes T.
     */
    public abstract void onComplete(Object response);
}
