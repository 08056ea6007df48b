// Stand-in for the BaiFen ad SDK's listener interface.
package com.l.adlib_android;

public interface AdListenerEx {
	void OnAcceptAd(int code);

	void OnConnectFailed(String message);
}
