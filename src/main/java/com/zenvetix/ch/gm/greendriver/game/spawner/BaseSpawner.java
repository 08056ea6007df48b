/*
 * Abstract base for the spawners that decide when road objects appear. Subclasses implement the
 * start, stop, pause, resume and update lifecycle. Every make or show helper here just forwards
 * its arguments to the SpawnerListener given at construction, so the listener does the actual
 * building. Some helpers forward under a different listener name; for example, makeLimiter calls
 * makeXiansupai.
 */
package com.zenvetix.ch.gm.greendriver.game.spawner;

public abstract class BaseSpawner {

    /**
     * Set by the constructor and cleared by reset. The forwarding helpers use it without a null
     * check, so they must not run after reset.
     */
    protected SpawnerListener mSpawnerListener;

    public BaseSpawner(SpawnerListener listener) {
        this.mSpawnerListener = listener;
    }

    public abstract void start();

    public abstract void stop();

    public abstract void pause();

    public abstract void resume();

    public abstract void update(final float secondsElapsed);

    public void makeOilStation(){
        mSpawnerListener.makeOilStation();
    }
    
    public void makeSmallOilStation(){
        mSpawnerListener.makeSmallOilStation();
    }

    public void makeNpcCar(final Float speed) {
        mSpawnerListener.makeNpcCar(speed);
    }

    public void makeNpcCar(final Float speed,final int flag) {
        mSpawnerListener.makeNpcCar(speed,flag);
    }

    public void makeNpcCar2(final Float speed,final Float speed2) {
        mSpawnerListener.makeNpcCar2(speed,speed2);
    }

    public void makeNpcCar3(final Float gap, final Float speed) {
        mSpawnerListener.makeNpcCar3(gap,speed);
    }
    
    public void makeTrafficLight(final String light,final float rtog,final float gtor,final int flag) {
        mSpawnerListener.makeTrafficLight(light,rtog,gtor,flag);
    }
    
    public void makeSmallTrafficLight(final String light,final float rtog,final float gtor,final int flag) {
        mSpawnerListener.makeSmallTrafficLight(light,rtog,gtor,flag);
    }

    public void makeBeginLimiter(final boolean isBegin) {
        mSpawnerListener.makeXiansu(isBegin);
    }

    public void makeLimiter(final float m){
        mSpawnerListener.makeXiansupai(m);
    }

    public void makeSmallLimiter(final float m){
        mSpawnerListener.makeSmallXiansu(m);
    }

    public void makeBanmaxian(){
        mSpawnerListener.makeBanmaxian();
    }

	public void makeNpcCar4(final Float speed,final Float stayTime) {
		mSpawnerListener.makeNpcCar4(speed, stayTime);
	}

	public void makeAttention() {
		mSpawnerListener.makeAttention();
	}

	public void showAlert(final int type) {
		mSpawnerListener.showAlert(type);
	}

    /**
     * After this, clear does nothing and any forwarding helper throws NullPointerException, so
     * call clear before reset if onEndSpawn is needed.
     */
    public void reset(){
        this.mSpawnerListener = null;
    }

    public void clear(){
        if(mSpawnerListener != null){
            mSpawnerListener.onEndSpawn();
        }
    }


}
