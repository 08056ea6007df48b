package com.zenvetix.ch.gm.greendriver.data.config;

import org.w3c.dom.Element;

/**
 * The game's numbers, from config/GameConfig.xml. Distances are in pixels unless said; a meter is
 * basicPixel pixels; speeds are in pixels per frame.
 */
public class GameConfig {
	private Float oilStationInitGap;// meters
	private Float basicPixel;
	private Float acceleration;// speed gained per second while speeding up
	private Float deceleration;// speed lost per second otherwise
	private Float overtakeScore;
	private Float redLightPenalty;
	private Float overSpeedPenalty;

	public GameConfig(final Element e) {
		oilStationInitGap = Float.valueOf(e.getAttribute("oilStationInitGap"));
		basicPixel = Float.valueOf(e.getAttribute("basicPixel"));
		acceleration = Float.valueOf(e.getAttribute("acceleration"));
		deceleration = Float.valueOf(e.getAttribute("deceleration"));
		overtakeScore = Float.valueOf(e.getAttribute("overtakeScore"));
		redLightPenalty = Float.valueOf(e.getAttribute("redLightPenalty"));
		overSpeedPenalty = Float.valueOf(e.getAttribute("overSpeedPenalty"));
	}

	public Float getOilStationInitGap() {
		return oilStationInitGap;
	}

	public Float getBasicPixel() {
		return basicPixel;
	}

	public Float getAcceleration() {
		return acceleration;
	}

	public Float getDeceleration() {
		return deceleration;
	}

	public Float getOvertakeScore() {
		return overtakeScore;
	}

	public Float getRedLightPenalty() {
		return redLightPenalty;
	}

	public Float getOverSpeedPenalty() {
		return overSpeedPenalty;
	}
}
