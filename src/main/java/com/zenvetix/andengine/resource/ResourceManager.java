/*
 * Loads the textures, fonts and music named by resource list files into three maps keyed by name,
 * which the entity loader and MusicManager read back through the getters. init must run first,
 * since it makes the maps and clears MusicManager's wanted set. load may then run for several
 * lists, each adding to the same maps, with a later entry of a name replacing an earlier one.
 * release frees the music players and empties the maps.
 */
package com.zenvetix.andengine.resource;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.w3c.dom.Element;

import android.graphics.Color;
import android.graphics.Typeface;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.audio.MusicManager;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.config.ResourceListConfig;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.DebugUtil;

/**
 * Loads the textures, fonts and music that the resource lists of Engine.xml name; all are shared
 * by name.
 */
public class ResourceManager {
	private HashMap<String, ITextureRegion> mTextureRegions;
	private HashMap<String, IFont> mFonts;
	private HashMap<String, Music> mMusics;

	public void init() {
		// Clearing the wanted set first keeps MusicManager from restarting names that belonged to
		// an earlier set of music.
		MusicManager.reset();
		mTextureRegions = new HashMap<String, ITextureRegion>();
		mFonts = new HashMap<String, IFont>();
		mMusics = new HashMap<String, Music>();
	}

	public void load(final List<ResourceListConfig> lists, final SceneBase owner) {
		final WSWAndEngineActivity activity = WSWAndEngineActivity.getInstance();
		final Engine engine = activity.getEngine();
		for (final ResourceListConfig list : lists) {
			DebugUtil.d(DebugUtil.Module.RESOURCE, "load " + list.getFile());
			final Element root = EngineConfig.loadXml(list.getFile());
			// Elements of types other than texture, font and music are passed over silently.
			for (final Element element : EngineConfig.getChildElements(root, null)) {
				final String type = element.getNodeName();
				final String name = element.getAttribute("name");
				if (type.equals("texture")) {
					// Each texture gets its own 1024 by 1024 atlas with the image at its top-left
					// corner, and the atlas is loaded after the region is placed on it.
					final BitmapTextureAtlas atlas = new BitmapTextureAtlas(engine.getTextureManager(), Constants.TEXTURE_SIZE, Constants.TEXTURE_SIZE);
					mTextureRegions.put(name, BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, element.getAttribute("file"), 0, 0));
					atlas.load();
				} else if (type.equals("font")) {
					// Without a color attribute the font is black; without a size attribute it is
					// 24.
					final int color = element.hasAttribute("color") ? Color.parseColor(element.getAttribute("color")) : Color.BLACK;
					final IFont font = FontFactory.create(engine.getFontManager(), engine.getTextureManager(), Constants.FONT_TEXTURE_SIZE, Constants.FONT_TEXTURE_SIZE,
							Typeface.DEFAULT, EngineConfig.getAttribute(element, "size", 24), true, color);
					font.load();
					mFonts.put(name, font);
				} else if (type.equals("music")) {
					try {
						final Music music = MusicFactory.createMusicFromAsset(engine.getMusicManager(), activity, element.getAttribute("file"));
						// Looping keeps a wanted track playing until MusicManager pauses or stops
						// it.
						music.setLooping(true);
						mMusics.put(name, music);
					} catch (final IOException e) {
						// A music file that can't be opened is logged and left out, so getMusic
						// returns null for that name and MusicManager's calls on it do nothing.
						DebugUtil.d(DebugUtil.Module.RESOURCE, "no music " + name + ": " + e);
					}
				}
			}
		}
	}

	/** The texture of that name; scenes have no textures of their own. */
	public ITextureRegion getTextureRegion(final SceneBase scene, final String name) {
		return mTextureRegions.get(name);
	}

	public IFont getFont(final String name) {
		return mFonts.get(name);
	}

	public Music getMusic(final String name) {
		return mMusics.get(name);
	}

	public void release() {
		for (final Music music : mMusics.values()) {
			music.release();
		}
		mMusics.clear();
		mFonts.clear();
		mTextureRegions.clear();
	}
}
