/*
 * Callback contract through which a spawner asks the scene side to build cars, traffic lights,
 * limiters, oil stations and alerts. BaseSpawner forwards to it and calls onEndSpawn from clear.
 */
package com.zenvetix.ch.gm.greendriver.game.spawner;

public interface SpawnerListener {
    public void makeOilStation();
    
    public void makeSmallOilStation();
    
	public void makeNpcCar(final Float speed);
	
	public void makeNpcCar4(final Float speed ,final Float stayTime);

	/**
	 * CourseSpawner uses this overload and passes the config flag; RoundSpawner uses the
	 * one-argument form.
	 */
	public void makeNpcCar(final Float speed,final int color);
	
	public void makeNpcCar2(final Float speed,final Float speed2);

	public void makeNpcCar3(final Float gap, final Float speed);
	
	public void makeTrafficLight(final String light,final float rtog
			,final float gtor,final int flag);

	public void makeSmallTrafficLight(final String light,final float rtog
			,final float gtor,final int flag);
	
	public void makeXiansu(final boolean isBegin);
	
	public void makeXiansupai(final float m);
	
	public void makeSmallXiansu(final float m);
	
	public void makeBanmaxian();
	
	public void showAlert(final int type);
	
	public void makeAttention();
	
	public void onEndSpawn();
}
