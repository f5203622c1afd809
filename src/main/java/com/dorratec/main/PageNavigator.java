package com.dorratec.main;

import com.dorratec.main.window.FunctionPageId;
import com.lorlerex.network.request.Request;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;

/**
 * Keeps the requests a page has in flight, so that leaving the page drops their replies.
 */
public class PageNavigator {
    private static PageNavigator instance = null;
    /**
     * Keyed by the page's own id object, so two pages with equal ids keep their requests apart.
     */
    private final IdentityHashMap<FunctionPageId, ArrayList<Request<?>>> requests = new IdentityHashMap<FunctionPageId, ArrayList<Request<?>>>();

    private PageNavigator() {
    }

    public static PageNavigator getInstance() {
        if (instance == null) {
            synchronized (PageNavigator.class) {
                if (instance == null) {
                    instance = new PageNavigator();
                }
            }
        }
        return instance;
    }

    /**
     * A null request (one that could not be built) is not kept.
     */
    public synchronized void addRequest(FunctionPageId pageId, Request<?> request) {
        if (pageId == null || request == null) {
            return;
        }
        // A page's list is made with its first request.
        ArrayList<Request<?>> list = requests.get(pageId);
        if (list == null) {
            list = new ArrayList<Request<?>>();
            requests.put(pageId, list);
        }
        list.add(request);
    }

    public synchronized void onRequestFinished(Request<?> request) {
        // A request does not know its page, so every page's list is searched; a page whose list
        // empties is dropped from the map.
        Iterator<ArrayList<Request<?>>> it = requests.values().iterator();
        while (it.hasNext()) {
            ArrayList<Request<?>> list = it.next();
            if (list.remove(request) && list.isEmpty()) {
                it.remove();
            }
        }
    }

    /**
     * The page is left for good: the replies to its requests no longer reach it.
     */
    public synchronized void navigateTo(FunctionPageId pageId) {
        // The same id object passed to addRequest has to be given; an equal copy finds nothing in
        // the identity map.
        ArrayList<Request<?>> list = requests.remove(pageId);
        if (list != null) {
            for (Request<?> request : list) {
                // Only the callback is cleared; the request itself is left as it is, and its reply
                // reaches no one.
                request.callback = null;
            }
        }
    }
}
