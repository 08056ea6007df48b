// Stand-in for the JuZi ad SDK's banner view: a plain View that fetches no ads.
package com.dradalio.main;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}
}
