// Stand-in for AndEngine's MusicManager: no audio output, only passed around.
package org.andengine.audio.music;

public class MusicManager {
}
