/*
 * Receives sorted Vouch lists: onLocalLoaded for tab-0 requests, onRemoteLoaded for all others.
 */
package com.dorratec.feed;

import com.dorratec.db.generated.Vouch;

import java.util.List;

public interface ListResultCallback
{
  public abstract void onLocalLoaded(List<Vouch> items);

  public abstract void onRemoteLoaded(List<Vouch> items);
}
