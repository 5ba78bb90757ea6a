/*
 * Shows the pay tables as swipeable pages with left and right arrows, opening on the game the
 * caller chose. newInstance stores the game index in the arguments, and onCreate turns it into a
 * PokerGame. onCreateView then wires the pager, adapter, arrows and page listener.
 * ArrowClickListener and PagerChangeListener read the package-private view fields directly. This
 * method sets arrow visibility for the starting page, and PagerChangeListener sets it on later
 * page changes.
 */
package com.dordelia.casino.paytable;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dordelia.casino.rules.PokerGame;
import com.dordelia.pokerslotmachine.R;

/**
 * The main Pay Table class.
 */
public class PayTableFragment extends Fragment {
	
	private PokerGame selectedGame = PokerGame.GAME_96_JACKS_OR_BETTER;
	ViewPager pager;
	ImageButton leftArrow;
	ImageButton rightArrow;
	
	/**
	 * One listener serves both arrows and tells them apart by view id.
	 */
	private final View.OnClickListener arrowClickListener = new ArrowClickListener(this);
	
	/**
	 * To Start a new instance of the fragment.
	 * @param selectedGame The selected game.
	 * @return A new instance of PayTableFragment.
	 */
	public static PayTableFragment newInstance(int selectedGame) {
        PayTableFragment payTableFragment = new PayTableFragment();
        Bundle args = new Bundle();
        args.putInt("selected_game", selectedGame);
		payTableFragment.setArguments(args);
		return payTableFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are null when the fragment is built without newInstance. In that case, and for
		// an index outside the enum, the GAME_96_JACKS_OR_BETTER default stays.
		if (getArguments() != null) {
			int selected = getArguments().getInt("selected_game");
			if (selected >= 0 && selected < PokerGame.values().length) {
				selectedGame = PokerGame.values()[selected];
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_paytable, container,
				false);
		initViews(rootView);
		return rootView;
	}
	
	private void initViews(View rootView) {
		this.pager = (ViewPager) rootView.findViewById(R.id.pay_table_pager);
		this.leftArrow = (ImageButton) rootView.findViewById(R.id.left_arrow);
		this.leftArrow.setOnClickListener(this.arrowClickListener);
		this.rightArrow = (ImageButton) rootView.findViewById(R.id.right_arrow);
		this.rightArrow.setOnClickListener(this.arrowClickListener);
		PayTableAdapter adapter = new PayTableAdapter(getFragmentManager());
		this.pager.setAdapter(adapter);
		// The page index is the game's ordinal, matching how each page fragment maps its page
		// number to PokerGame.values().
		this.pager.setCurrentItem(this.selectedGame.ordinal());
		// The listener is added after the initial setCurrentItem, so that first jump is not passed
		// to it. The checks below set the starting arrow visibility instead.
		this.pager.addOnPageChangeListener(new PagerChangeListener(this));
		if (selectedGame == PokerGame.GAME_96_JACKS_OR_BETTER) {
			this.leftArrow.setVisibility(View.GONE);
		}
		if (selectedGame == PokerGame.GAME_SUPER_ACES_POKER) {
			this.rightArrow.setVisibility(View.GONE);
		}
		if (selectedGame.ordinal() > PokerGame.GAME_96_JACKS_OR_BETTER.ordinal()
				&& selectedGame.ordinal() < PokerGame.GAME_SUPER_ACES_POKER.ordinal()) {
			this.leftArrow.setVisibility(View.VISIBLE);
			this.rightArrow.setVisibility(View.VISIBLE);
		}
	}
}
