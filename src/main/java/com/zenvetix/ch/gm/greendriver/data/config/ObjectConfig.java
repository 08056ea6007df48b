package com.zenvetix.ch.gm.greendriver.data.config;

import com.zenvetix.ch.gm.greendriver.game.data.DifficultyDegree;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * One object group (A1, A3 ... A16): the templates of its objects, in queue order.
 */
public class ObjectConfig {
	private List<Element> templates = new ArrayList<Element>();

	public void addTemplate(final Element template) {
		templates.add(template);
	}

	/**
	 * New configs of the group's objects, their values chosen by the degree's var1 to var4.
	 */
	public List<GameObjectConfig> getAllGameObject(final DifficultyDegree degree) {
		final int[] vars = { degree.getVar1(), degree.getVar2(), degree.getVar3(), degree.getVar4() };
		final List<GameObjectConfig> list = new ArrayList<GameObjectConfig>();
		for (final Element e : templates) {
			final GameObjectConfig goc = new GameObjectConfig();
			goc.setId(e.getAttribute("id"));
			goc.setLight(e.getAttribute("light"));
			goc.setHeight(value(e, "height", vars));
			goc.setDistance(value(e, "distance", vars));
			goc.setCurrentChangeSpeed(value(e, "changeSpeed", vars));
			goc.setCurrentChangeSpeed2(value(e, "changeSpeed2", vars));
			goc.setCurrentGap(value(e, "gap", vars));
			goc.setCurrentStayTime(value(e, "stayTime", vars));
			goc.setCurrentRtog(value(e, "rtog", vars));
			goc.setCurrentGtor(value(e, "gtor", vars));
			goc.setCurrentLimit(value(e, "limit", vars));
			list.add(goc);
		}
		return list;
	}

	/**
	 * "90" is a fixed value; "var2:20,16,12,8" is four candidates, the degree's var2 picks one.
	 */
	private static Float value(final Element e, final String name, final int[] vars) {
		if (!e.hasAttribute(name))
			return null;
		final String[] v = e.getAttribute(name).split(":");
		return Float.valueOf(v.length == 1 ? v[0] : v[1].split(",")[vars[v[0].charAt(3) - '1']]);
	}
}
