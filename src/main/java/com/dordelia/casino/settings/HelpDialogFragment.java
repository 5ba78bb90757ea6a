/*
 * Shows a help FAQ as a dialog whose body is an expandable list of questions with their answers.
 * onCreateDialog first strips the title, makes the background transparent and sets the slide
 * animation. onCreateView then inflates the layout, wires the cancel button and builds the
 * FaqAdapter from two parallel string lists. onResume finally forces the window width to
 * CounterUtils.dialogWidth. The group and child listeners each receive this fragment.
 */
package com.dordelia.casino.settings;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import com.dordelia.casino.card.CounterUtils;
import com.dordelia.pokerslotmachine.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Help dialog fragment
 */

public class HelpDialogFragment extends DialogFragment implements View.OnClickListener
{
	/**
	 * Rebuilt on every onCreateView, so it always reflects the strings of the current
	 * configuration.
	 */
	FaqAdapter faqAdapter;
	ExpandableListView listView;

	public static HelpDialogFragment newInstance()
	{
		return new HelpDialogFragment();
	}

	@Override public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.dialogfragment_help, container, false );

		view.findViewById( R.id.help_cancel_btn ).setOnClickListener( this );

		listView = (ExpandableListView) view.findViewById( R.id.expandableListView );
		// Clearing the divider and zeroing its height together remove every separator line between
		// rows.
		listView.setDivider( null );
		listView.setDividerHeight( 0 );

		// questions() and answers() add faq_q1..q7 and faq_a1..a7 in the same order, so index i of
		// one list pairs with index i of the other; a new entry must be added to both at the same
		// position.
		faqAdapter = new FaqAdapter( getActivity(), questions(), answers() );
		listView.setAdapter( faqAdapter ); // setting the adapter on the ExpandableListView

		listView.setOnGroupExpandListener( new HelpGroupExpandListener(this) );

		listView.setOnGroupCollapseListener( new HelpGroupCollapseListener(this)  );

		listView.setOnChildClickListener( new HelpChildClickListener(this) );

		return view;
	}



	@Override public Dialog onCreateDialog( Bundle savedInstanceState )
	{
		Dialog dialog = super.onCreateDialog( savedInstanceState );
		// A window feature must be requested before the dialog's content is set, which
		// DialogFragment does after onCreateView, so it belongs here and not in onCreateView.
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.getWindow().setBackgroundDrawable( new ColorDrawable( android.graphics.Color.TRANSPARENT ) );
		dialog.getWindow().getAttributes().windowAnimations = R.style.SlideLeftRight;

		return dialog;
	}

	@Override public void onResume()
	{
		// The layout's own width is replaced on each resume by the shared
		// CounterUtils.dialogWidth, and the height is left as the layout gives it.
		WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
		params.width = CounterUtils.dialogWidth;
		getDialog().getWindow().setAttributes( params );

		super.onResume();
	}

	@Override public void onClick( View view )
	{
		int buttonId = view.getId();
		// Only the cancel button registers this fragment as its click listener, but the id is
		// still checked before dismissing.
		if ( buttonId == R.id.help_cancel_btn )
		{
			getDialog().dismiss();
		}

	}



	// method to get the questions for the FAQ list

	private List questions()

	{

		// Raw List of strings resolved through getString, so the text follows the current locale
		// each time the view is built.
		List questions = new ArrayList();

		// we are statically adding the questions

		questions.add( getString( R.string.faq_q1 ) );

		questions.add( getString( R.string.faq_q2 ) );

		questions.add( getString( R.string.faq_q3 ) );

		questions.add( getString( R.string.faq_q4 ) );

		questions.add( getString( R.string.faq_q5 ) );

		questions.add( getString( R.string.faq_q6 ) );

		questions.add( getString( R.string.faq_q7 ) );



		return questions;

	}



	// method to get the answers for the FAQ list

	private List answers()

	{

		// Must hold as many entries as questions(), seven here, in matching order.
		List answers = new ArrayList();

		// we are statically adding the answers

		answers.add( getString( R.string.faq_a1 ) );

		answers.add( getString( R.string.faq_a2 ) );

		answers.add( getString( R.string.faq_a3 ) );

		answers.add( getString( R.string.faq_a4 ) );

		answers.add( getString( R.string.faq_a5 ) );

		answers.add( getString( R.string.faq_a6 ) );

		answers.add( getString( R.string.faq_a7 ) );

		return answers;

	}
}
