/*
 * Base for screens that load data through a ParamsRequest. setContentView lays a CarryLoadingView
 * over the content. loadData creates the request helper once, routes its results through
 * LoadResultHandler to the subclass's onResult, and loads page 1. Call setContentView first,
 * because the helper is linked to the loading view only when it is created.
 */
package com.garnorio.gameUnion.app;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garnorio.component.CarryLoadingView;
import com.garnorio.component.vo.ResultVo;
import com.garnorio.gameUnion.R;
import com.garnorio.gameUnion.request.GuildRequest;
import com.garnorio.gameUnion.request.ParamsRequest;
import com.garnorio.gameUnion.guild.action.GuildActions;
import com.garnorio.gameUnion.util.AppUtils;

import java.lang.reflect.Type;

/**
 * 带加载View的Activity基类
 *
 */

public abstract class BaseLoadingActivity extends BaseActivity {
    private ParamsRequest loadingHelper;
    public abstract void onResult(ResultVo<?> vo);
    public CarryLoadingView loadingView;
    private boolean noTopMargin = false;

    /**
     * 加载
     */
    public void loadData(Type type, GuildRequest request, String... apiNames) {
        // type and apiNames take effect only on the first call. Later calls reuse the same helper.
        if (loadingHelper == null) {
            loadingHelper = GuildActions.createLoadingHelper(this, type, apiNames);
            loadingHelper.setListener(new LoadResultHandler(this));
            if (loadingView != null) {
                if (loadingHelper != null) {
                    loadingView.setLoadingHelper(loadingHelper);
                }
            }
        }
        // A null request keeps the params from the previous call.
        if (request != null) loadingHelper.setParams(request);
        loadingHelper.loadPage(1);
    }

    /**
     * 设置没有顶部Margin
     */
    public void disableTopMargin() {
        this.noTopMargin = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        LayoutInflater inflater = getLayoutInflater();
        loadingView = (CarryLoadingView) inflater.inflate(R.layout.carry_loading_view, null, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        // disableTopMargin must be called before setContentView. Otherwise the overlay is pushed
        // 56dp down from the top.
        if (!this.noTopMargin) {
            params.setMargins(0, AppUtils.dip2px(this, 56.0F), 0, 0);
        }
        addContentView(loadingView, params);
    }
}
