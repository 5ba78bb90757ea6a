/*
 * Child-row click callback that HelpDialogFragment installs on its FAQ list; returning false
 * leaves the click unconsumed, so the list's default handling still runs.
 */
package com.dordelia.casino.settings;

import android.view.View;
import android.widget.ExpandableListView;

class HelpChildClickListener implements ExpandableListView.OnChildClickListener
{
	final HelpDialogFragment fragment;

	HelpChildClickListener(HelpDialogFragment fragment)
	{
		this.fragment = fragment;
	}


	@Override public boolean onChildClick( ExpandableListView parent, View v, int groupPosition, int childPosition, long id )
	{
		// child clicks are not handled here
		return false;
	}
}
