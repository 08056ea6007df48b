package com.zenvetix.ch.gm.greendriver.data.config;

import java.util.HashMap;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The object groups of config/GameObject.xml by id.
 */
public class GameObject {
	private HashMap<String, ObjectConfig> objectConfigs = new HashMap<String, ObjectConfig>();

	public GameObject(final Element root) {
		final NodeList groups = root.getElementsByTagName("group");
		for (int i = 0; i < groups.getLength(); i++) {
			final Element group = (Element) groups.item(i);
			final ObjectConfig oc = new ObjectConfig();
			final NodeList objects = group.getElementsByTagName("object");
			for (int j = 0; j < objects.getLength(); j++)
				oc.addTemplate((Element) objects.item(j));
			objectConfigs.put(group.getAttribute("id"), oc);
		}
	}

	public ObjectConfig getGameObjectById(final String id) {
		return objectConfigs.get(id);
	}
}
