/*
 * Click handler that sends every click on its view to the owning SmailLoadingView's reload.
 */
package com.garnorio.component.loadingView;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
	final SmailLoadingView owner;

	ReloadClickListener(SmailLoadingView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.reload();
	}
}
