// Stand-in for the AdMogo ad SDK's manager: keeps the layouts created; clear() forgets them.
package com.admogo;

import java.util.ArrayList;
import java.util.List;

public class AdMogoManager {
	public static final List<AdMogoLayout> layouts = new ArrayList<AdMogoLayout>();

	public static void clear() {
		layouts.clear();
	}
}
