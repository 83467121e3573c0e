/*
 * Base fragment that lays a CarryLoadingView over its page and loads the page's data through a
 * ParamsRequest. createLoadingView and loadData may run in either order; whichever comes second
 * links the overlay to the request. Results that are not null go to the subclass's onResult.
 */
package com.garnorio.gameUnion.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garnorio.api.ResultListener;
import com.garnorio.component.CarryLoadingView;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;

import java.lang.reflect.Type;

/**
 * 带加载View的Fragment基类
 */
public abstract class CarryLoadingFragment extends BaseFragment {
	/**
	 * Created by the first loadData and reused after, so later calls keep its type and API names.
	 */
	private ParamsRequest loadingHelper;
	private CarryLoadingView loadingView;

	public abstract void onResult(ResultVo<?> vo);

	/**
	 * 页面布局上盖一层加载状态
	 */
	public View createLoadingView(LayoutInflater inflater, ViewGroup container, int layoutId) {
		FrameLayout root = new FrameLayout(inflater.getContext());
		root.addView(inflater.inflate(layoutId, root, false));
		loadingView = (CarryLoadingView) inflater.inflate(R.layout.carry_loading_view, root, false);
		root.addView(loadingView);
		// Links at once if loadData already ran.
		if (loadingHelper != null) {
			loadingView.setLoadingHelper(loadingHelper);
		}
		return root;
	}

	/**
	 * 加载
	 */
	public void loadData(Type type, GuildRequest request, String... apiNames) {
		if (loadingHelper == null) {
			loadingHelper = GuildActions.createLoadingHelper(getActivity(), type, apiNames);
			loadingHelper.setListener(new ResultListener() {
				@Override
				public void onResult(Object vo, int page) {
					// A null result is dropped here, so subclasses only see parsed replies; the
					// overlay shows the error.
					if (vo != null) {
						CarryLoadingFragment.this.onResult((ResultVo<?>) vo);
					}
				}
			});
			if (loadingView != null) {
				loadingView.setLoadingHelper(loadingHelper);
			}
		}
		// A null request leaves the earlier parameters in place.
		if (request != null) loadingHelper.setParams(request);
		loadingHelper.loadPage(1);
	}
}
