/*
 * Renders one pay table page. The page number passed to newInstance selects a PokerGame by
 * ordinal. The view lists that game's hands, one inflated row per hand, in the order handsForGame
 * gives. Each row shows the hand's text and the amount PayTable.payout returns for this game and
 * hand. The hand list for each game is fixed here, while PayTable supplies only the amounts.
 */
package com.dordelia.casino.paytable;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordelia.casino.card.PayTable;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;
import com.dordelia.pokerslotmachine.R;

import java.util.Locale;

/**
 * The PayTableViewPagerFragment class where each instance is a single PayTable.<br/>
 * View pager Fragment.
 */
public class PayTableViewPagerFragment extends Fragment {
	/**
	 * This game stays when the page number falls outside the enum, so such a page shows this
	 * table.
	 */
	private PokerGame game = PokerGame.GAME_96_JACKS_OR_BETTER;
	
	public static PayTableViewPagerFragment newInstance(int pageNumber) {
		PayTableViewPagerFragment pagerFragment = new PayTableViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt("page", pageNumber);
        pagerFragment.setArguments(args);
        return pagerFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Instances must be created through newInstance, which always sets the "page" argument
		// read here.
		int pageNumber = this.getArguments().getInt("page");
		// For example, page 3 picks PokerGame.values()[3], while page -1 or one past the last
		// constant keeps the default game.
		if (pageNumber >= 0 && pageNumber < PokerGame.values().length) {
			this.game = PokerGame.values()[pageNumber];
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_paytable_viewpager, container, false);
		populateRows(rootView);
		return rootView;
	}
	
	/**
	 * Needs the fragment attached, since it calls getActivity() and getString(); it runs only from
	 * onCreateView.
	 */
	private void populateRows(ViewGroup rootView) {
		PokerHand[] hands = handsForGame(game);
		LinearLayout rowContainer = (LinearLayout) rootView.findViewById(R.id.pay_table_row_container);
		TextView payTableTitle = (TextView) rootView.findViewById(R.id.pay_table_title);
		payTableTitle.setText(game.toString());
		LayoutInflater layoutInflater = getActivity().getLayoutInflater();
		for (PokerHand hand : hands) {
			// Inflating with attachToRoot false gives the row layout params from rowContainer
			// without adding it yet; addView below attaches it.
			View payRowView = layoutInflater.inflate(R.layout.pay_table_row, rowContainer, false);
			TextView payoutLabel = (TextView) payRowView.findViewById(R.id.payout_label);
			payoutLabel.setText(hand.toString());
			TextView payoutValue = (TextView) payRowView.findViewById(R.id.payout_value);
			// payout_value must hold a single format specifier that accepts the value
			// PayTable.payout returns. Locale.US keeps the digits and separators the same whatever
			// the device locale.
			payoutValue.setText(String.format(Locale.US, getString(R.string.payout_value), 
					PayTable.payout(game, hand)));
			rowContainer.addView(payRowView);
		}
	}
	
	/**
	 * Builds a new array on each call. Rows appear in exactly this array order, top to bottom.
	 */
	private PokerHand[] handsForGame(PokerGame game) {
		PokerHand[] hands;
		switch (game) {
		// Nine rows ending with JACKS_OR_BETTER; the 85 Jacks or Better and Bonus Deluxe cases use
		// the same list.
		case GAME_96_JACKS_OR_BETTER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		case GAME_85_JACKS_OR_BETTER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		// Same nine hands as Jacks or Better, but ending with TENS_OR_BETTER.
		case GAME_TENS_OR_BETTER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.TENS_OR_BETTER };
			break;
		// In place of FOUR_OF_A_KIND, this list has FOUR_OF_A_KIND_ACES, FOUR_OF_A_KIND_234 and
		// FOUR_OF_A_KIND_5_THRU_K rows, giving eleven rows; the double bonus, triple bonus and
		// super aces cases match it.
		case GAME_85_BONUS:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_234,
					PokerHand.FOUR_OF_A_KIND_5_THRU_K, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		case GAME_BONUS_DELUXE:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		case GAME_107_DOUBLE_BONUS:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, 
					PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_234,
					PokerHand.FOUR_OF_A_KIND_5_THRU_K, 
					PokerHand.FULL_HOUSE, PokerHand.FLUSH,
					PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		case GAME_95_TRIPLE_BONUS:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_234,
					PokerHand.FOUR_OF_A_KIND_5_THRU_K, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		// Four four-of-a-kind rows, ACES, JQK, 234 and 5_THRU_10, give twelve rows in all.
		case GAME_SUPER_DOUBLE_BONUS:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, 
					PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_JQK,
					PokerHand.FOUR_OF_A_KIND_234,
					PokerHand.FOUR_OF_A_KIND_5_THRU_10, 
					PokerHand.FULL_HOUSE, PokerHand.FLUSH,
					PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		// Three four-of-a-kind rows, ACES, JQK and 2_THRU_10, give eleven rows.
		case GAME_ACES_AND_FACES:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, 
					PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_JQK,
					PokerHand.FOUR_OF_A_KIND_2_THRU_10, 
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, 
					PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		case GAME_SUPER_ACES_POKER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND_ACES,
					PokerHand.FOUR_OF_A_KIND_234,
					PokerHand.FOUR_OF_A_KIND_5_THRU_K, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		// The deuces lists add WILD_ROYAL_FLUSH, FOUR_DEUCES and FIVE_OF_A_KIND and stop at
		// THREE_OF_A_KIND, so they have ten rows with no TWO_PAIR or pair row.
		case GAME_FULL_PAY_DEUCES:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FOUR_DEUCES,
					PokerHand.FIVE_OF_A_KIND, PokerHand.STRAIGHT_FLUSH,
					PokerHand.FOUR_OF_A_KIND, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND };
			break;
		case GAME_1610_DEUCES:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FOUR_DEUCES,
					PokerHand.FIVE_OF_A_KIND, PokerHand.STRAIGHT_FLUSH,
					PokerHand.FOUR_OF_A_KIND, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND };
			break;
		case GAME_LOOSE_DEUCES:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FOUR_DEUCES,
					PokerHand.FIVE_OF_A_KIND, PokerHand.STRAIGHT_FLUSH,
					PokerHand.FOUR_OF_A_KIND, PokerHand.FULL_HOUSE,
					PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND };
			break;
		// Joker Poker has no FOUR_DEUCES row and ends with TWO_PAIR and KINGS_OR_BETTER, giving
		// eleven rows.
		case GAME_JOKER_POKER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FIVE_OF_A_KIND,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.KINGS_OR_BETTER };
			break;
		// Both this list and the double joker one end at TWO_PAIR, with ten rows and no pair row.
		case GAME_TWO_PAIR_JOKER_POKER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FIVE_OF_A_KIND,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR
					};
			break;
		case GAME_DOUBLE_JOKER_POKER:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.WILD_ROYAL_FLUSH, PokerHand.FIVE_OF_A_KIND,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR
					};
			break;
		// Any PokerGame constant without its own case gets the nine-row Jacks or Better list.
		default:
			hands = new PokerHand[] { PokerHand.ROYAL_FLUSH,
					PokerHand.STRAIGHT_FLUSH, PokerHand.FOUR_OF_A_KIND,
					PokerHand.FULL_HOUSE, PokerHand.FLUSH, PokerHand.STRAIGHT,
					PokerHand.THREE_OF_A_KIND, PokerHand.TWO_PAIR,
					PokerHand.JACKS_OR_BETTER };
			break;
		}
		return hands;
	}
}
