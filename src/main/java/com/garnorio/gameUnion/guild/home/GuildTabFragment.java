/*
 * A BrowserFragment pager page that runs its lazyLoad when the page is selected.
 */
package com.garnorio.gameUnion.guild.home;

import com.garnorio.component.viewPager.PageSelectable;
import com.garnorio.gameUnion.fragment.BrowserFragment;

public class GuildTabFragment extends BrowserFragment implements PageSelectable {

	@Override
	public void onSelected() {
		lazyLoad();
	}
}
