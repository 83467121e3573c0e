/*
 * Abstract base for loading-state views: subclasses implement updateState from LoadStateListener,
 * and a retry action calls reload, which forwards to whichever ReloadListener was set last.
 */
package com.garnorio.component.loadingView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.garnorio.component.LoadStateListener;

/**
 * 加载状态view的抽象类
 */
public abstract class BaseLoadingView extends FrameLayout implements LoadStateListener {
	private ReloadListener reloadListener;

	public BaseLoadingView(Context context) {
		super(context);
	}

	public BaseLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Does nothing while no listener is set, so a retry click before setReLoadListener is ignored.
	 */
	public void reload() {
		if (reloadListener != null) {
			reloadListener.onReload();
		}
	}

	public void setReLoadListener(ReloadListener reloadListener) {
		this.reloadListener = reloadListener;
	}
}
