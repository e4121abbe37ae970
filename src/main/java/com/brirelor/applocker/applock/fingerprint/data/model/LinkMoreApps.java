/*
 * Gson target for the more-apps response; the JSON key moreapp fills the field.
 */
package com.brirelor.applocker.applock.fingerprint.data.model;

import com.google.gson.annotations.SerializedName;

public class LinkMoreApps {
	@SerializedName("moreapp")
	public String moreapp;

}
