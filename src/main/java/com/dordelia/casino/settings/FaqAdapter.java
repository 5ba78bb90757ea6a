/*
 * Adapts two parallel lists to an ExpandableListView: tapping a question expands its answer. Each
 * row is one stock Android text layout, which bindText inflates or reuses and fills with the item
 * cast to String.
 */
package com.dordelia.casino.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * FAQ list: each question is a group whose one child is its answer.
 */
public class FaqAdapter extends BaseExpandableListAdapter
{
	private final LayoutInflater inflater;
	/**
	 * These are parallel raw lists: the answer at index i belongs to the question at index i.
	 * answers must be at least as long as questions, and both must hold Strings, or the cast in
	 * bindText fails.
	 */
	private final List questions;
	private final List answers;

	public FaqAdapter( Context context, List questions, List answers )
	{
		this.inflater = LayoutInflater.from( context );
		this.questions = questions;
		this.answers = answers;
	}

	@Override public int getGroupCount()
	{
		return questions.size();
	}

	@Override public int getChildrenCount( int groupPosition )
	{
		// Every question has exactly one child, its answer, whatever childPosition is later asked
		// for.
		return 1;
	}

	@Override public Object getGroup( int groupPosition )
	{
		return questions.get( groupPosition );
	}

	@Override public Object getChild( int groupPosition, int childPosition )
	{
		return answers.get( groupPosition );
	}

	@Override public long getGroupId( int groupPosition )
	{
		return groupPosition;
	}

	@Override public long getChildId( int groupPosition, int childPosition )
	{
		return childPosition;
	}

	@Override public boolean hasStableIds()
	{
		return true;
	}

	@Override public View getGroupView( int groupPosition, boolean isExpanded, View convertView, ViewGroup parent )
	{
		return bindText( android.R.layout.simple_expandable_list_item_1, getGroup( groupPosition ), convertView, parent );
	}

	@Override public View getChildView( int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent )
	{
		return bindText( android.R.layout.simple_list_item_1, getChild( groupPosition, childPosition ), convertView, parent );
	}

	@Override public boolean isChildSelectable( int groupPosition, int childPosition )
	{
		return true;
	}

	private View bindText( int layout, Object text, View convertView, ViewGroup parent )
	{
		// A recycled convertView is refilled rather than inflated again. The cast relies on the
		// root of both stock layouts being a TextView.
		TextView view = (TextView) ( convertView != null ? convertView : inflater.inflate( layout, parent, false ) );
		view.setText( (String) text );
		return view;
	}
}
