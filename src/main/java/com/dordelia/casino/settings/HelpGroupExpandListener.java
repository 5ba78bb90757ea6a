/*
 * Group-expand callback attached to the help FAQ list; it keeps the owning fragment, and its
 * callback body is empty.
 */
package com.dordelia.casino.settings;

import android.widget.ExpandableListView;

class HelpGroupExpandListener implements ExpandableListView.OnGroupExpandListener
{
	final HelpDialogFragment fragment;

	HelpGroupExpandListener( HelpDialogFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override public void onGroupExpand( int groupPosition )
	{
		// nothing to do on expand
	}
}
