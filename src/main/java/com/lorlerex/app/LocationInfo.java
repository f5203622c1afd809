/*
 * Holds a location fix as integer degrees times 100000 plus geocoded address parts, and packs them
 * into a Details message whose generic fields carry them.
 */
package com.lorlerex.app;

import android.location.Address;
import android.location.Location;
import android.text.TextUtils;

import com.lorlerex.network.proto.Details;

public class LocationInfo {

	/**
	 * Truncated toward zero: latitude 31.234567 becomes 3123456, and -0.000019 becomes -1.
	 */
	public int latE5;
	public int lngE5;
	
	public String locality;
	public String subLocality;
	
	public String countryName;
	public String adminArea;
	public String addressLine;
	final LocationHelper owner;

	public LocationInfo(LocationHelper owner) {
		this.owner = owner;
	}

	public void setLocation(Location location) {
		this.latE5 = (int)(location.getLatitude() * 100000);
		this.lngE5 = (int)(location.getLongitude() * 100000);
	}
	
	public void setAddress(Address address) {
		// The first line is taken when the maximum index is 0 or more, so only an address with no
		// lines has a null addressLine.
		this.addressLine = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
		this.subLocality = address.getSubLocality();
		this.locality = address.getLocality();
		this.countryName = address.getCountryName();
		this.adminArea = address.getAdminArea();
	}
	
	/**
	 * Latitude goes into code and longitude into rank. Each text part is set only when non-empty,
	 * and version is always 0.
	 */
	public Details toDetails() {
		Details details = new Details();
		details.setCode(this.latE5);
		details.setRank(this.lngE5);
		if (!TextUtils.isEmpty(countryName)) {
			details.setSubtitle(countryName);
		}
		if (!TextUtils.isEmpty(locality)) {
			details.setAuthor(locality);
		}
		if (!TextUtils.isEmpty(subLocality)) {
			details.setSource(subLocality);
		}
		if (!TextUtils.isEmpty(addressLine)) {
			details.setLink(addressLine);
		}
		if (!TextUtils.isEmpty(adminArea)) {
			details.setLabel(adminArea);
		}
		details.setVersion(0);
		return details;
	}
}
