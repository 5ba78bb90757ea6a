/*
 * Holds shared static settings (one Random, window and grid sizes, timing values) and two lookups:
 * a scale factor by integer key, and a payout figure for each pair of poker game and hand. payout
 * is a two-level switch, outer by game and inner by hand. Every inner switch returns, so no game
 * case falls through into the next, and any hand missing from a game's table pays 0. randomInRange
 * draws from the shared Random and lifts results below 1 to 1. The size and timing fields are
 * public and non-final, so any caller can change them for all users.
 */
package com.dordelia.casino.card;

import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;

import java.util.Random;

public class PayTable {

	/**
	 * One generator serves every randomInRange call; it is built with the no-argument Random
	 * constructor, so sequences differ between runs.
	 */
	public static final Random random = new Random();

	/**
	 * Defaults are a 450 by 350 window, 3 reels by 3 rows, 12 symbols and an animation duration of
	 * 300; all can be reassigned at run time.
	 */
	public static int windowWidth = 450;

	public static int windowHeight = 350;

	public static int reelCount = 3;

	public static int rowCount = 3;

	public static int symbolCount = 12;

	public static int animationDuration = 300;

	/**
	 * These fields have no initializer, so they read 0, or 0.0f for the floats, until something
	 * assigns them.
	 */
	public static int coinDropDuration;

	public static int winCollectDuration;

	public static int payLineStrokeWidth;

	public static int borderLineThickness;

	public static float labelTextSize;

	public static float labelTextHeight;

	/**
	 * Keys 0 to 3 map to 18, 20, 16 and 14; any other key, negatives included, leaves the switch
	 * with the default of 1.
	 */
	public static int getPayScale(int key) {
		int payScale = 1;
		switch (key) {
		case 0:
			payScale = 18;
			break;
		case 1:
			payScale = 20;
			break;
		case 2:
			payScale = 16;
			break;
		case 3:
			payScale = 14;
			break;
		}
		return payScale;
	}

	// Random value from startValue upwards, never below 1
	public static int randomInRange(int startValue, int endValue) {

		// This is the width of the draw. For (3, 5) it is |5 − 3 + 1| = 3, so nextInt returns 0–2
		// and the result is 3–5. If endValue is below startValue the absolute value still gives a
		// positive width, but the range still starts at startValue: (5, 2) gives width 2 and
		// results 5–6.
		int diff = Math.abs(endValue - startValue + 1);
		// Math.abs is negative only for Integer.MIN_VALUE, which becomes a width of 1. When
		// endValue equals startValue − 1 the width is 0, and nextInt throws
		// IllegalArgumentException.
		if (diff < 0) {
			diff = 1;
		}

		int number = random.nextInt(diff) + startValue;
		// Draws of 0 or below are replaced by 1: (−2, 0) draws from −2 to 0 and so always returns
		// 1.
		if (number > 0) {
			return number;
		} else {
			return 1;
		}
	}

	/**
	 * A switch on a null game or hand throws NullPointerException. Games without a case here reach
	 * the final return of 0.
	 */
	public static int payout(PokerGame pokerGame, PokerHand pokerHand) {
		switch (pokerGame) {
		// The jacks-or-better tables use only the plain FOUR_OF_A_KIND. This one pays 45 for a
		// full house and 30 for a flush, where the next pays 40 and 25.
		case GAME_96_JACKS_OR_BETTER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FOUR_OF_A_KIND:
				return 125;
			case FULL_HOUSE:
				return 45;
			case FLUSH:
				return 30;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 10;
			case JACKS_OR_BETTER:
				return 5;
			default:
				return 0;
			}
		case GAME_85_JACKS_OR_BETTER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FOUR_OF_A_KIND:
				return 125;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 10;
			case JACKS_OR_BETTER:
				return 5;
			default:
				return 0;
			}
		// The lowest paying hand here is TENS_OR_BETTER, so a hand reported as JACKS_OR_BETTER
		// matches no case and pays 0.
		case GAME_TENS_OR_BETTER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FOUR_OF_A_KIND:
				return 125;
			case FULL_HOUSE:
				return 30;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 10;
			case TENS_OR_BETTER:
				return 5;
			default:
				return 0;
			}
		// This table splits four of a kind by rank and has no plain FOUR_OF_A_KIND, so that hand
		// pays 0 here. Aces pay 400, 2 to 4 pay 200, and 5 through K pay 125.
		case GAME_85_BONUS:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 10;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 400;
			case FOUR_OF_A_KIND_234:
				return 200;
			case FOUR_OF_A_KIND_5_THRU_K:
				return 125;
			default:
				return 0;
			}
		// This table uses the plain FOUR_OF_A_KIND at 400 for every rank, and TWO_PAIR pays the
		// same 5 as JACKS_OR_BETTER.
		case GAME_BONUS_DELUXE:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FOUR_OF_A_KIND:
				return 400;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 30;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 5;
			case JACKS_OR_BETTER:
				return 5;
			default:
				return 0;
			}
		// The three four-of-a-kind groups pay 800, 400 and 250, and TWO_PAIR pays the same 5 as
		// JACKS_OR_BETTER.
		case GAME_107_DOUBLE_BONUS:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FULL_HOUSE:
				return 50;
			case FLUSH:
				return 35;
			case STRAIGHT:
				return 25;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 5;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 800;
			case FOUR_OF_A_KIND_234:
				return 400;
			case FOUR_OF_A_KIND_5_THRU_K:
				return 250;
			default:
				return 0;
			}
		case GAME_95_TRIPLE_BONUS:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 500;
			case FULL_HOUSE:
				return 45;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 5;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 1200;
			case FOUR_OF_A_KIND_234:
				return 600;
			case FOUR_OF_A_KIND_5_THRU_K:
				return 250;
			default:
				return 0;
			}
		// Four of a kind has four groups here: aces, 2 to 4, J to K, and 5 to 10. There is no
		// FOUR_OF_A_KIND_5_THRU_K case, so a hand reported that way pays 0.
		case GAME_SUPER_DOUBLE_BONUS:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 400;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 5;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 800;
			case FOUR_OF_A_KIND_234:
				return 400;
			case FOUR_OF_A_KIND_JQK:
				return 600;
			case FOUR_OF_A_KIND_5_THRU_10:
				return 250;
			default:
				return 0;
			}
		// The groups are aces, J to K, and 2 through 10; a hand reported as FOUR_OF_A_KIND_234 or
		// FOUR_OF_A_KIND_5_THRU_K pays 0.
		case GAME_ACES_AND_FACES:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 10;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 400;
			case FOUR_OF_A_KIND_JQK:
				return 200;
			case FOUR_OF_A_KIND_2_THRU_10:
				return 125;
			default:
				return 0;
			}
		// Four aces pay 2000, half the ROYAL_FLUSH figure, and a straight flush pays 300.
		case GAME_SUPER_ACES_POKER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 300;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 15;
			case TWO_PAIR:
				return 5;
			case JACKS_OR_BETTER:
				return 5;
			case FOUR_OF_A_KIND_ACES:
				return 2000;
			case FOUR_OF_A_KIND_234:
				return 400;
			case FOUR_OF_A_KIND_5_THRU_K:
				return 250;
			default:
				return 0;
			}
		// The deuces tables add WILD_ROYAL_FLUSH, FOUR_DEUCES and FIVE_OF_A_KIND and have no pair
		// or two-pair entry, so THREE_OF_A_KIND at 5 is the lowest paying hand.
		case GAME_FULL_PAY_DEUCES:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 45;
			case FOUR_OF_A_KIND:
				return 25;
			case FULL_HOUSE:
				return 15;
			case FLUSH:
				return 10;
			case STRAIGHT:
				return 10;
			case THREE_OF_A_KIND:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 125;
			case FOUR_DEUCES:
				return 1000;
			case FIVE_OF_A_KIND:
				return 75;
			default:
				return 0;
			}
		case GAME_1610_DEUCES:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 50;
			case FOUR_OF_A_KIND:
				return 20;
			case FULL_HOUSE:
				return 20;
			case FLUSH:
				return 15;
			case STRAIGHT:
				return 10;
			case THREE_OF_A_KIND:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 125;
			case FOUR_DEUCES:
				return 1000;
			case FIVE_OF_A_KIND:
				return 80;
			default:
				return 0;
			}
		// FOUR_DEUCES pays 2500 here, against 1000 in the other two deuces tables.
		case GAME_LOOSE_DEUCES:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 35;
			case FOUR_OF_A_KIND:
				return 20;
			case FULL_HOUSE:
				return 15;
			case FLUSH:
				return 10;
			case STRAIGHT:
				return 10;
			case THREE_OF_A_KIND:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 125;
			case FOUR_DEUCES:
				return 2500;
			case FIVE_OF_A_KIND:
				return 75;
			default:
				return 0;
			}
		// The joker tables add WILD_ROYAL_FLUSH and FIVE_OF_A_KIND. This one also pays
		// KINGS_OR_BETTER at 5, while a JACKS_OR_BETTER hand pays 0.
		case GAME_JOKER_POKER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 250;
			case FOUR_OF_A_KIND:
				return 100;
			case FULL_HOUSE:
				return 35;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 15;
			case THREE_OF_A_KIND:
				return 10;
			case TWO_PAIR:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 500;
			case FIVE_OF_A_KIND:
				return 1000;
			case KINGS_OR_BETTER:
				return 5;
			default:
				return 0;
			}
		// This table has no pair entry, so TWO_PAIR at 5 is the lowest paying hand, and
		// FIVE_OF_A_KIND matches the ROYAL_FLUSH figure of 4000.
		case GAME_TWO_PAIR_JOKER_POKER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 500;
			case FOUR_OF_A_KIND:
				return 80;
			case FULL_HOUSE:
				return 40;
			case FLUSH:
				return 25;
			case STRAIGHT:
				return 20;
			case THREE_OF_A_KIND:
				return 10;
			case TWO_PAIR:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 500;
			case FIVE_OF_A_KIND:
				return 4000;
			default:
				return 0;
			}
		// TWO_PAIR at 5 is again the lowest paying hand, and FIVE_OF_A_KIND at 250 pays half of
		// WILD_ROYAL_FLUSH at 500.
		case GAME_DOUBLE_JOKER_POKER:
			switch (pokerHand) {
			case ROYAL_FLUSH:
				return 4000;
			case STRAIGHT_FLUSH:
				return 125;
			case FOUR_OF_A_KIND:
				return 40;
			case FULL_HOUSE:
				return 25;
			case FLUSH:
				return 20;
			case STRAIGHT:
				return 15;
			case THREE_OF_A_KIND:
				return 10;
			case TWO_PAIR:
				return 5;
			case WILD_ROYAL_FLUSH:
				return 500;
			case FIVE_OF_A_KIND:
				return 250;
			default:
				return 0;
			}
		}
		// This is reached only by a game that has no case above.
		return 0;
	}
}
