/*
 * Builds one ObjectConfig per group element, each holding that group's object elements as
 * templates in document order, and looks groups up by their id attribute.
 */
package com.zenvetix.ch.gm.greendriver.data.config;

import com.zenvetix.andengine.config.EngineConfig;

import java.util.HashMap;

import org.w3c.dom.Element;

/**
 * The object groups of config/GameObject.xml by id.
 */
public class GameObject {
	private HashMap<String, ObjectConfig> objectConfigs = new HashMap<String, ObjectConfig>();

	public GameObject(final Element root) {
		for (final Element group : EngineConfig.getChildElements(root, "group")) {
			final ObjectConfig oc = new ObjectConfig();
			for (final Element object : EngineConfig.getChildElements(group, "object"))
				oc.addTemplate(object);
			// A repeated id keeps the last group; an unknown id makes the getter answer null.
			objectConfigs.put(group.getAttribute("id"), oc);
		}
	}

	public ObjectConfig getGameObjectById(final String id) {
		return objectConfigs.get(id);
	}
}
