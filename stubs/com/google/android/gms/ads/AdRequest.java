// Stand-in for the ad service's request: it only holds the keywords given to its builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

	final List<String> keywords = new ArrayList<String>();

	public static class Builder {

		private final AdRequest adRequest = new AdRequest();

		public Builder addKeyword(String keyword) {
			adRequest.keywords.add(keyword);
			return this;
		}

		public AdRequest build() {
			return adRequest;
		}
	}
}
