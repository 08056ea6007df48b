// Stand-in for the Adwo ad SDK's error code: carries the error's text.
package com.adwo.adsdk;

public class ErrorCode {
	private final String mErrorString;

	public ErrorCode(String errorString) {
		mErrorString = errorString;
	}

	public String getErrorString() {
		return mErrorString;
	}
}
