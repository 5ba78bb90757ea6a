/*
 * Group-collapse callback attached to the help FAQ list; it keeps the owning fragment, and its
 * callback body is empty.
 */
package com.dordelia.casino.settings;

import android.widget.ExpandableListView;

class HelpGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener
{
	final HelpDialogFragment fragment;

	HelpGroupCollapseListener( HelpDialogFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override public void onGroupCollapse( int groupPosition )
	{
		// nothing to do on collapse
	}
}
