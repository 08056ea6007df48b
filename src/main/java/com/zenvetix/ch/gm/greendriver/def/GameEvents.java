/*
 * String ids matched against the ones written in the scene files; a value changed here must change
 * there as well.
 */
package com.zenvetix.ch.gm.greendriver.def;

/**
 * Event ids that the scene files give the buttons.
 */
public class GameEvents {
	public static final String GO = "go";
	public static final String SCORE = "score";
	public static final String HELP = "help";
	public static final String ABOUT = "about";
	public static final String MORE = "more";
	public static final String SHARE = "share";
	public static final String PAUSE = "pause";
	public static final String RESUME = "resume";
	public static final String MENU = "menu";
	public static final String RETRY = "retry";
	public static final String UPLOAD = "upload";
	public static final String NEXT = "next";
	public static final String PREV = "prev";
	/**
	 * The same string as the activity's default score type, so it serves both as a button event
	 * and as a score mode.
	 */
	public static final String LOCAL = "local";
	public static final String ONLINE = "online";
	public static final String ENTER_CHILD_SCENE = "enter_child_scene";
	public static final String LEAVE_CHILD_SCENE = "leave_child_scene";
}
