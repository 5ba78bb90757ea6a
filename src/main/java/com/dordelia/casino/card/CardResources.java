/*
 * Converts integer card codes into suits, ranks and image-name strings; codes 1–52 form four
 * blocks of 13, and in joker games 53 is the joker. The plain suitOf and cardCode ignore the game.
 * cardImageName instead asks the game-aware suitOf and rankOf, so wild deuces and the joker get
 * their own names. Rank is card % 13 + 1 throughout, so inside each block the first code has rank
 * 2 and the last has rank 1: 14 gives 2 and 26 gives 1.
 */
package com.dordelia.casino.card;

import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.Suit;

public class CardResources {
	
	// Cards 1-13 are clubs, 14-26 diamonds, 27-39 hearts and 40-52 spades
	public static Suit suitOf(int card) {
		// NONE is kept for any code outside 1–52, including 0, negatives and 53.
		Suit suit = Suit.NONE;
		if (card >= 1 && card <= 13) {
			suit = Suit.CLUB;
		} else if (card >= 14 && card <= 26) {
			suit = Suit.DIAMOND;
		} else if (card >= 27 && card <= 39) {
			suit = Suit.HEART;
		} else if (card >= 40 && card <= 52) {
			suit = Suit.SPADE;
		}
		return suit;
	}

	/**
	 * Builds suit letter, two-digit rank, suit letter: card 27 is a heart with rank 27 % 13 + 1 =
	 * 2, giving "h02h", and card 39 gives rank 1, "h01h". Codes outside 1–52 get suit NONE, which
	 * matches no case, so the empty string is returned.
	 */
	public static String cardCode(int card) {
		String imageName = "";
		Suit suit = suitOf(card);
		int cardNumber = card % 13 + 1;
		switch (suit) {
		case CLUB:
			imageName = cardNumber < 10 ? "c0"+cardNumber+"c" : "c"+cardNumber+"c";
			break;
		case DIAMOND:
			imageName = cardNumber < 10 ? "d0"+cardNumber+"d" : "d"+cardNumber+"d";
			break;
		case HEART:
			imageName = cardNumber < 10 ? "h0"+cardNumber+"h" : "h"+cardNumber+"h";
			break;
		case SPADE:
			imageName = cardNumber < 10 ? "s0"+cardNumber+"s" : "s"+cardNumber+"s";
			break;
		}
		return imageName;
	}

	public static String cardImageName(PokerGame pokerGame, int card) {
		// Codes whose suit is NONE, such as 0, or 53 outside joker games, match no case and keep
		// this name. Ranks of 10 or more are written unpadded: card 11 has rank 12, giving "c12c".
		String imageName = "card_back";
		Suit suit = suitOf(pokerGame, card);
		int rank = rankOf(pokerGame, card);
		switch (suit) {
		case CLUB:
			imageName = rank < 10 ? "c0" + rank + "c" : "c" + rank + "c";
			break;
		case DIAMOND:
			imageName = rank < 10 ? "d0" + rank + "d" : "d" + rank + "d";
			break;
		case HEART:
			imageName = rank < 10 ? "h0" + rank + "h" : "h" + rank + "h";
			break;
		case SPADE:
			imageName = rank < 10 ? "s0" + rank + "s" : "s" + rank + "s";
			break;
		case JOKER:
			// Only joker games yield JOKER, and there rankOf gives 14, so the name is "j14j".
			imageName = "j" + rank + "j";
			break;
		case WILD:
			// WILD comes only from deuces games when the rank is 2, so the fixed "0" yields names
			// like "d02dwild" for card 14. The code range picks the suit letter here because
			// suitOf has replaced the suit with WILD.
			if (card >= 1 && card <= 13) {
				imageName = "c0" + rank + "cwild";
			} else if (card >= 14 && card <= 26) {
				imageName = "d0" + rank + "dwild";
			} else if (card >= 27 && card <= 39) {
				imageName = "h0" + rank + "hwild";
			} else if (card >= 40 && card <= 52) {
				imageName = "s0" + rank + "swild";
			}
			break;
		}
		return imageName;
	}

	// Joker games add card 53 as the joker; deuces games treat every 2 as wild
	public static Suit suitOf(PokerGame pokerGame, int card) {
		Suit suit = Suit.NONE;
		int rank = rankOf(pokerGame, card);
		// A null game matches none of these == tests and takes the standard branch at the end,
		// where 53 stays NONE.
		if (pokerGame == PokerGame.GAME_JOKER_POKER || pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER || pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
			if (card >= 1 && card <= 13) {
				suit = Suit.CLUB;
			} else if (card >= 14 && card <= 26) {
				suit = Suit.DIAMOND;
			} else if (card >= 27 && card <= 39) {
				suit = Suit.HEART;
			} else if (card >= 40 && card <= 52) {
				suit = Suit.SPADE;
			} else if (card == 53) {
				suit = Suit.JOKER;
			}
		} else if (pokerGame == PokerGame.GAME_FULL_PAY_DEUCES || pokerGame == PokerGame.GAME_1610_DEUCES || pokerGame == PokerGame.GAME_LOOSE_DEUCES) {
			// The rank decides WILD: cards 1, 14, 27 and 40 each have rank 2 and become WILD.
			if (card >= 1 && card <= 13) {
				suit = rank == 2 ? Suit.WILD : Suit.CLUB;
			} else if (card >= 14 && card <= 26) {
				suit = rank == 2 ? Suit.WILD : Suit.DIAMOND;
			} else if (card >= 27 && card <= 39) {
				suit = rank == 2 ? Suit.WILD : Suit.HEART;
			} else if (card >= 40 && card <= 52) {
				suit = rank == 2 ? Suit.WILD : Suit.SPADE;
			}
		} else {
			if (card >= 1 && card <= 13) {
				suit = Suit.CLUB;
			} else if (card >= 14 && card <= 26) {
				suit = Suit.DIAMOND;
			} else if (card >= 27 && card <= 39) {
				suit = Suit.HEART;
			} else if (card >= 40 && card <= 52) {
				suit = Suit.SPADE;
			}
		}
		return suit;
	}

	// The joker (card 53 in joker games) has rank 14
	public static int rankOf(PokerGame pokerGame, int card) {
		int rank = 0;
		// Outside joker games 53 takes the formula and gets 53 % 13 + 1 = 2. Codes are not
		// range-checked, so 0 gives rank 1.
		if (card == 53 && (pokerGame == PokerGame.GAME_JOKER_POKER || pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER || pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER)) {
			rank = 14;
		} else {
			rank = card % 13 + 1;
		}
		return rank;
	}
}
