package com.dorratec.profile;

import com.dorratec.db.generated.AccountRecord;

import java.util.List;

/**
 * Binds the given gift records to the page's info view.
 */
class ProfileInfoRefreshTask
  implements Runnable
{
  final ProfilePage page;
  final List moments;

  ProfileInfoRefreshTask(ProfilePage profilepage, List list)
  {
    page = profilepage;
    moments = list;
  }

  @Override
  public void run()
  {
    ProfileInfoView profileinfoview = page.profileView.getProfileInfoView();
    profileinfoview.updateGifts(count(moments), moments);
  }

  /** The gifts received: the sum of the loaded rows' counts, one row a gift kind. */
  static int count(List<AccountRecord> gifts)
  {
    int count = 0;
    for (int i = 0; gifts != null && i < gifts.size(); i++) {
      count += gifts.get(i).getProfile().getCount();
    }
    return count;
  }
}
