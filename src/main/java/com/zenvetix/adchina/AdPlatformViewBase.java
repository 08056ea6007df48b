/*
 * Implements show and hide for view-based ad platforms by posting messages to a Handler created in
 * init, so visibility changes run on that thread's looper. Subclasses only build the ad view and
 * clean it up. init must come first, because show and hide use the handler it creates.
 */
package com.zenvetix.adchina;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

public abstract class AdPlatformViewBase extends AdPlatform {
	private Handler mHandler;
	private View mView;
	private ViewGroup mParentView;
	// 消息
	private static final int MESSAGE_HIDE = 0;
	private static final int MESSAGE_SHOW = 1;
	// 绑定消息
	private static final String MESSAGE_POSITION = "position";

	@Override
	public void init(Activity activity, ViewGroup parentView) {
		mView = createView(activity);
		mParentView = parentView;
		mParentView.addView(mView);
		// Handler主要是为了保证和主线程中绘图在同一线程从而避免线程之间的异常和冲突
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {// 消息队列的寻环处理
				switch (msg.what) {
				case MESSAGE_HIDE:
					mView.setVisibility(View.GONE);// 广告视图隐藏
					Util.log(getClass().getName() + ".setVisibility.GONE");
					break;
				case MESSAGE_SHOW:// 广告视图显示
					// The position travels as its enum name and is turned back by valueOf; the
					// layout params go on the parent, not on the ad view.
					mParentView.setLayoutParams(Util
							.position2LayoutParams(AdConsts.Position.valueOf(msg
									.getData().getString(MESSAGE_POSITION))));// 设置广告显示位置
					mView.setVisibility(View.VISIBLE);
					Util.log(getClass().getName() + ".setVisibility.VISIBLE");
					break;
				}
			}
		};
	}

	public abstract View createView(Activity activity);

	public abstract void onDestroy(View view);

	@Override
	public void destroy() {
		// The view stays attached to the parent; only the subclass cleanup runs.
		onDestroy(mView);
	}

	@Override
	public void show(AdConsts.Position position) {
		Message msg = new Message();
		msg.what = MESSAGE_SHOW;
		Bundle data = new Bundle();
		data.putString(MESSAGE_POSITION, position.toString());
		msg.setData(data);
		mHandler.sendMessage(msg);
	}

	@Override
	public void hide() {
		mHandler.sendEmptyMessage(MESSAGE_HIDE);
	}
}
