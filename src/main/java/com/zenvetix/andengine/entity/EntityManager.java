package com.zenvetix.andengine.entity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;

import android.graphics.Color;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.EngineConfig;
import com.zenvetix.andengine.defs.Constants;
import com.zenvetix.andengine.resource.ResourceManager;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.andengine.util.EntityUtil;

/**
 * Builds a scene's entities from its scene file and finds them by name. The layers are attached
 * to the scene in file order, so later layers draw over earlier ones; buttons are registered as
 * touch areas in file order, so the later ones take touches first.
 */
public class EntityManager {
	private final SceneBase mOwner;
	private final ArrayList<IEntity> mLayers = new ArrayList<IEntity>();
	private final LinkedHashMap<String, Entity> mEntities = new LinkedHashMap<String, Entity>();

	public EntityManager(final SceneBase owner) {
		mOwner = owner;
	}

	/** Creates the entities below the root element of a scene file. */
	public void load(final Element root) {
		load(root, null);
	}

	private void load(final Element parentElement, final IEntity parent) {
		final ResourceManager resources = WSWAndEngineActivity.getResourceManager();
		final VertexBufferObjectManager vbom = WSWAndEngineActivity.getInstance().getVertexBufferObjectManager();
		for (final Element element : EngineConfig.getChildElements(parentElement, null)) {
			final String type = element.getNodeName();
			final String name = element.getAttribute("name");
			final float x = EngineConfig.getAttribute(element, "x", 0);
			final float y = EngineConfig.getAttribute(element, "y", 0);
			Entity entity;
			if (type.equals("layer")) {
				entity = new Entity(new org.andengine.entity.Entity());
			} else if (type.equals("sprite")) {
				entity = new Entity(new Sprite(x, y, getTexture(resources, element, "texture"), vbom));
			} else if (type.equals("text")) {
				final String font = element.hasAttribute("font") ? element.getAttribute("font") : Constants.DEFAULT_FONT;
				final String text = element.getAttribute("text");
				final org.andengine.entity.text.Text shape = new org.andengine.entity.text.Text(x, y, resources.getFont(font), text,
						Math.max(text.length(), Constants.TEXT_MAX_LENGTH), vbom);
				if (element.hasAttribute("color")) {
					final int color = Color.parseColor(element.getAttribute("color"));
					shape.setColor(Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f);
				}
				entity = new Text(shape);
			} else if (type.equals("button")) {
				entity = new Button(mOwner, element.getAttribute("event"), x, y, getTexture(resources, element, "texture"), vbom);
			} else {
				entity = new PushButton(mOwner, element.getAttribute("event"), x, y, getTexture(resources, element, "texture"),
						getTexture(resources, element, "pushed"), vbom);
			}
			if (element.hasAttribute("visible")) {
				entity.getEntity().setVisible(Boolean.parseBoolean(element.getAttribute("visible")));
			}
			mEntities.put(name, entity);
			if (parent == null) {
				mLayers.add(entity.getEntity());
			} else {
				parent.attachChild(entity.getEntity());
			}
			load(element, entity.getEntity());
		}
	}

	private ITextureRegion getTexture(final ResourceManager resources, final Element element, final String attribute) {
		return resources.getTextureRegion(mOwner, element.getAttribute(attribute));
	}

	/** Attaches the layers to the scene and registers the buttons as its touch areas. */
	public void attachTo(final Scene scene) {
		for (final IEntity layer : mLayers) {
			scene.attachChild(layer);
		}
		for (final Entity entity : mEntities.values()) {
			if (entity instanceof Button) {
				scene.registerTouchArea((Sprite) entity.getEntity());
			}
		}
	}

	public Entity getEntity(final String name) {
		return mEntities.get(name);
	}

	/**
	 * Detaches the layers (at the next update). The entities stay known by name, since work that
	 * a stopped scene queued on the update thread may still look them up.
	 */
	public void release() {
		for (final IEntity layer : mLayers) {
			EntityUtil.detachSafely(layer);
		}
		mLayers.clear();
	}
}
