// Stand-in for the Domob ad SDK's banner view: a plain View that takes its settings and fetches no ads.
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {
	public DomobAdView(Context context) {
		super(context);
	}

	public void setRequestInterval(int interval) {
	}
}
