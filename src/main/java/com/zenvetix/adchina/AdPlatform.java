/*
 * Lifecycle for one ad network: init attaches it to a view group, then show, hide and destroy
 * control it.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class AdPlatform {
	public abstract void init(Activity activity, ViewGroup viewgroup);

	public abstract void destroy();

	public abstract void show(AdConsts.Position position);

	public abstract void hide();
}
