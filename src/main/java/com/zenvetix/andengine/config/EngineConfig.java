/*
 * Reads the engine settings from an XML file in the assets into fields that the getters hand out.
 * load must run before any getter: it parses the root element's attributes, adds one
 * ResourceListConfig per resourcelist child, and builds the SceneManagerConfig from the first
 * scenes element and its scene children. The static helpers loadXml, getChildElements and
 * getAttribute are also used by the resource and entity loaders to read their own files. release
 * drops the resource lists and the scene config.
 */
package com.zenvetix.andengine.config;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.zenvetix.andengine.WSWAndEngineActivity;

/**
 * Engine settings read from an XML file in assets (Engine.xml): screen, touch, the global
 * resource lists and the scenes.
 */
public class EngineConfig {
	public enum ScreenOrientation {
		/**
		 * The only orientation: load maps the orientation attribute onto these constant names, so
		 * any other value makes valueOf throw IllegalArgumentException.
		 */
		PORTRAIT(org.andengine.engine.options.ScreenOrientation.PORTRAIT_FIXED);

		private final org.andengine.engine.options.ScreenOrientation mValue;

		ScreenOrientation(final org.andengine.engine.options.ScreenOrientation value) {
			mValue = value;
		}

		public org.andengine.engine.options.ScreenOrientation getValue() {
			return mValue;
		}
	}

	private int mScreenWidth;
	private int mScreenHeight;
	private boolean mFullScreen;
	private ScreenOrientation mScreenOrientation;
	private String mResolutionPolicy;
	private boolean mMultiTouch;
	private long mTouchInterval;
	private List<ResourceListConfig> mResourceListConfigs = new ArrayList<ResourceListConfig>();
	private SceneManagerConfig mSceneManagerConfig;

	public void load(final String file) {
		final Element root = loadXml(file);
		mScreenWidth = Integer.parseInt(root.getAttribute("width"));
		mScreenHeight = Integer.parseInt(root.getAttribute("height"));
		mFullScreen = Boolean.parseBoolean(root.getAttribute("fullscreen"));
		// Upper-casing with Locale.US keeps "portrait" mapping to PORTRAIT under locales such as
		// Turkish, where the default rules would turn the i into a dotted capital and valueOf
		// would fail.
		mScreenOrientation = ScreenOrientation.valueOf(root.getAttribute("orientation").toUpperCase(Locale.US));
		mResolutionPolicy = root.getAttribute("resolutionpolicy");
		mMultiTouch = Boolean.parseBoolean(root.getAttribute("multitouch"));
		// Read as a float and truncated by the cast, so "16.7" gives 16 ms; when the attribute is
		// absent the interval is 0.
		mTouchInterval = (long) getAttribute(root, "touchinterval", 0);
		for (final Element list : getChildElements(root, "resourcelist")) {
			mResourceListConfigs.add(new ResourceListConfig(list.getAttribute("file")));
		}
		// Only the first scenes element counts; a file without one makes get(0) throw
		// IndexOutOfBoundsException.
		final Element scenes = getChildElements(root, "scenes").get(0);
		mSceneManagerConfig = new SceneManagerConfig(scenes.getAttribute("first"));
		for (final Element scene : getChildElements(scenes, "scene")) {
			mSceneManagerConfig.addScene(scene.getAttribute("name"), scene.getAttribute("file"));
		}
	}

	/**
	 * Parses an XML file of the assets and returns its root element.
	 */
	public static Element loadXml(final String file) {
		try {
			final InputStream in = WSWAndEngineActivity.getAssetManager().open(file);
			try {
				// The finally closes the asset stream whether parsing succeeds or throws.
				return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			} finally {
				in.close();
			}
		} catch (final Exception e) {
			// Every failure, from a missing asset to malformed XML, surfaces as one unchecked
			// exception naming the file.
			throw new IllegalStateException("Can't read " + file, e);
		}
	}

	/**
	 * The child elements of parent with the given tag, or all of them when tag is null, in file
	 * order.
	 */
	public static List<Element> getChildElements(final Element parent, final String tag) {
		final List<Element> elements = new ArrayList<Element>();
		final NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			final Node node = nodes.item(i);
			// Only direct children count, and the Element check skips the whitespace text and
			// comment nodes between tags.
			if (node instanceof Element && (tag == null || tag.equals(node.getNodeName()))) {
				elements.add((Element) node);
			}
		}
		return elements;
	}

	/** A number attribute, or def when the element doesn't have it. */
	public static float getAttribute(final Element element, final String name, final float def) {
		// A present but non-numeric value throws NumberFormatException rather than falling back to
		// def.
		return element.hasAttribute(name) ? Float.parseFloat(element.getAttribute(name)) : def;
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	public boolean getFullScreen() {
		return mFullScreen;
	}

	public ScreenOrientation getScreenOrientation() {
		return mScreenOrientation;
	}

	public String getResolutionPolicy() {
		return mResolutionPolicy;
	}

	public boolean getMultiTouch() {
		return mMultiTouch;
	}

	public long getTouchInterval() {
		return mTouchInterval;
	}

	public List<ResourceListConfig> getAllResourceListConfigs() {
		return mResourceListConfigs;
	}

	public SceneManagerConfig getSceneManagerConfig() {
		return mSceneManagerConfig;
	}

	public void release() {
		mResourceListConfigs.clear();
		mSceneManagerConfig = null;
	}
}
