// Stand-in for the JuZi download SDK's download screen, opened from the download notification: an empty Activity.
package com.dradalio.main;

import android.app.Activity;

public class DownLing extends Activity {
}
