/*
 * Handles the reply to DataSyncManager.requestProfiles. Both outcomes clear owner.profileRequest,
 * so the next requestProfiles call can send again. On success the bundle list is saved through
 * PromotionDaoHelper. For each saved ContactRecord, five strings (the detail's name, title and
 * description, and the record's address and country) are passed to g_2.a().a with a null second
 * argument. Listeners then get notifyRefresh even when nothing was saved. On failure no listener
 * is notified.
 */
package com.dorratec.settings;

import com.dorratec.db.generated.ContactRecord;
import com.dorratec.db.helper.PromotionDaoHelper;
import com.lorlerex.network.ResponseHandler;
import com.lorlerex.network.proto.BundleList;
import com.lorlerex.network.proto.ClientConfig;
import com.lorlerex.network.proto.RequestInfo2;
import com.lorlerex.network.request.ErrorCode;
import com.lorlerex.network.request.Request;
import com.lorlerex.util.CheckUtils;
import com.libs.c.b.g_2;

import java.util.List;

class ProfileListCallback extends ResponseHandler<BundleList>{

	final DataSyncManager owner;

	public ProfileListCallback(DataSyncManager view) {
		super(new BundleList());
		owner = view;
	}

	@Override
	public void onSuccess(Request<?> request, ClientConfig config, BundleList data) {
		owner.profileRequest = null;

		List<ContactRecord> list = PromotionDaoHelper.getInstance().savePromotions(data);
		if(CheckUtils.isNotEmpty(list)){
			for (ContactRecord contact : list) {
				RequestInfo2 profile = contact.getDetail();
				g_2.a().a(profile.getName(), (com.libs.c.b.f.a)null);
				g_2.a().a(profile.getTitle(), (com.libs.c.b.f.a)null);
				g_2.a().a(profile.getDescription(), (com.libs.c.b.f.a)null);
				g_2.a().a(contact.getAddress(), (com.libs.c.b.f.a)null);
				g_2.a().a(contact.getCountry(), (com.libs.c.b.f.a)null);
			}
		}
		owner.notifyRefresh();
	}

	@Override
	public void onFailure(Request<?> request, ErrorCode error) {
		owner.profileRequest = null;
		return;
	}

}
