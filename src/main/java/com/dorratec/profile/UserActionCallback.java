/*
 * Response handler for a user action request from ProfileManager. On success and on failure it
 * removes the request from UserSyncManager, passing true on success and false on failure. A new
 * Status2 is given to the superclass, and neither handler reads the response or header.
 */
package com.dorratec.profile;

import com.dorratec.user.UserSyncManager;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.Status2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;

class UserActionCallback extends ResponseHandler<Status2>
{
  final ProfileManager owner;

  public UserActionCallback(ProfileManager paramProfileManager)
  {
    super(new Status2());
    this.owner = paramProfileManager;
  }

  @Override
  public void onFailure(Request<?> paramRequest, ErrorCode paramError)
  {
    UserSyncManager.getInstance().removeRequest(paramRequest, false);
  }

  @Override
  public void onSuccess(Request<?> paramRequest, ClientConfig paramHeader, Status2 paramResponse)
  {
    UserSyncManager.getInstance().removeRequest(paramRequest, true);
  }
}
