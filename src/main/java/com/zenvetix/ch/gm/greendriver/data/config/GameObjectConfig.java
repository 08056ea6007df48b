/*
 * A mutable holder for one road object's values; ObjectConfig fills a fresh one from each
 * template, and the copy constructor duplicates every field so one config can be changed without
 * touching the other. A Float field stays null when its attribute is absent, so callers that unbox
 * it must check first.
 */
package com.zenvetix.ch.gm.greendriver.data.config;

/**
 * One road object of a group: its kind (id), the space it takes in the queue (height, distance),
 * where it shows (showDistance) and its current values, chosen from the group's candidates.
 */
public class GameObjectConfig {
	private String id;
	private String light;
	/**
	 * ObjectConfig never sets flag, so it stays 0 unless setFlag is called.
	 */
	private int flag;
	private Float height;
	private Float distance;
	private Float showDistance;
	/**
	 * Each current value is picked from the template's candidates by the difficulty degree when
	 * the config is built; a later change of degree does not update it.
	 */
	private Float currentChangeSpeed;
	private Float currentChangeSpeed2;
	private Float currentGap;
	private Float currentStayTime;
	private Float currentRtog;
	private Float currentGtor;
	private Float currentLimit;

	/**
	 * Leaves every Float null and flag at 0.
	 */
	public GameObjectConfig() {
	}

	/**
	 * Strings and Floats are immutable, so sharing their references still gives an independent
	 * copy.
	 */
	public GameObjectConfig(final GameObjectConfig goc) {
		this.id = goc.id;
		this.light = goc.light;
		this.flag = goc.flag;
		this.height = goc.height;
		this.distance = goc.distance;
		this.showDistance = goc.showDistance;
		this.currentChangeSpeed = goc.currentChangeSpeed;
		this.currentChangeSpeed2 = goc.currentChangeSpeed2;
		this.currentGap = goc.currentGap;
		this.currentStayTime = goc.currentStayTime;
		this.currentRtog = goc.currentRtog;
		this.currentGtor = goc.currentGtor;
		this.currentLimit = goc.currentLimit;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getLight() {
		return light;
	}

	public void setLight(final String light) {
		this.light = light;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(final int flag) {
		this.flag = flag;
	}

	public Float getHeight() {
		return height;
	}

	public void setHeight(final Float height) {
		this.height = height;
	}

	public Float getDistance() {
		return distance;
	}

	public void setDistance(final Float distance) {
		this.distance = distance;
	}

	public Float getShowDistance() {
		return showDistance;
	}

	public void setShowDistance(final Float showDistance) {
		this.showDistance = showDistance;
	}

	public Float getCurrentChangeSpeed() {
		return currentChangeSpeed;
	}

	public void setCurrentChangeSpeed(final Float currentChangeSpeed) {
		this.currentChangeSpeed = currentChangeSpeed;
	}

	public Float getCurrentChangeSpeed2() {
		return currentChangeSpeed2;
	}

	public void setCurrentChangeSpeed2(final Float currentChangeSpeed2) {
		this.currentChangeSpeed2 = currentChangeSpeed2;
	}

	public Float getCurrentGap() {
		return currentGap;
	}

	public void setCurrentGap(final Float currentGap) {
		this.currentGap = currentGap;
	}

	public Float getCurrentStayTime() {
		return currentStayTime;
	}

	public void setCurrentStayTime(final Float currentStayTime) {
		this.currentStayTime = currentStayTime;
	}

	public Float getCurrentRtog() {
		return currentRtog;
	}

	public void setCurrentRtog(final Float currentRtog) {
		this.currentRtog = currentRtog;
	}

	public Float getCurrentGtor() {
		return currentGtor;
	}

	public void setCurrentGtor(final Float currentGtor) {
		this.currentGtor = currentGtor;
	}

	public Float getCurrentLimit() {
		return currentLimit;
	}

	public void setCurrentLimit(final Float currentLimit) {
		this.currentLimit = currentLimit;
	}
}
