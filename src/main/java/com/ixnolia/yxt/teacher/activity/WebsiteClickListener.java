/*
 * Click handler on the about screen: it parses the website_url string resource into an ACTION_VIEW
 * intent and lets the system choose an app to open it.
 */
package com.ixnolia.yxt.teacher.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixnolia.yxt.teacher.R;

/**
 * Opens the website in the browser.
 */
class WebsiteClickListener implements View.OnClickListener {

	final AboutUsActivity activity;

	WebsiteClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.website_url)));
		activity.startActivity(intent);
	}
}
