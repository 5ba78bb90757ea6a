/*
 * Checks the hand evaluators of four poker families against fixed five-card lines. Each test binds
 * one family's static evaluator to Evaluator and passes it to check, row by row. check turns the
 * card names into indexes through card, evaluates them at BET, and compares the hand, the amount
 * and the held flags in the returned map. A line that pays nothing must return null rather than a
 * map. A few rows also check the image name that CardResources gives a card in a game.
 */
package com.dordelia.casino.card;

import static com.dordelia.casino.rules.PokerGame.*;
import static com.dordelia.casino.rules.PokerHand.*;
import static org.junit.Assert.assertEquals;

import com.dordelia.casino.FreshInstall;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each line: the game, five cards as dealt on a pay line, the hand, the pay per bet unit and the held cards. */
@RunWith(RobolectricTestRunner.class)
public class HandEvaluatorTest {

    /**
     * Every expected pay is multiplied by this, so a royal flush listed at 4000 must come back
     * with an amount of 12000.
     */
    private static final int BET = 3;

    /**
     * Matches the static evaluate methods of HandEvaluator by signature, so one check routine
     * serves every family. The raw Map must hold "hand", an Integer "amount" (assertEquals
     * compares it with a boxed int) and a boolean[5] "cards" of held positions.
     */
    interface Evaluator {
        Map evaluate(PokerGame game, int[] cards, int bet);
    }

    @Before
    public void setUp() throws Exception {
        FreshInstall.reset();
    }

    @Test
    public void jacksOrBetterFamily() {
        Evaluator e = HandEvaluator::evaluateJacksOrBetter;
        check(e, GAME_96_JACKS_OR_BETTER, "10h Kh Qh Jh Ah", ROYAL_FLUSH, 4000, "10h Kh Qh Jh Ah");
        // An ace-low run counts as a straight flush, while the K A 2 3 4 row further down pays
        // nothing, so straights do not wrap round the ace.
        check(e, GAME_96_JACKS_OR_BETTER, "Ac 2c 3c 4c 5c", STRAIGHT_FLUSH, 250, "Ac 2c 3c 4c 5c");
        // For four of a kind only the four matching cards are held; the odd 3h is left out of the
        // held string.
        check(e, GAME_96_JACKS_OR_BETTER, "7c 7d 3h 7h 7s", FOUR_OF_A_KIND, 125, "7c 7d 7h 7s");
        check(e, GAME_96_JACKS_OR_BETTER, "7c 7d 3h 3c 7s", FULL_HOUSE, 45, "7c 7d 3h 3c 7s");
        // This row runs under GAME_85_JACKS_OR_BETTER, where the flush pays 25 per unit.
        check(e, GAME_85_JACKS_OR_BETTER, "2c 9c 4c Jc 5c", FLUSH, 25, "2c 9c 4c Jc 5c");
        check(e, GAME_96_JACKS_OR_BETTER, "Ac Kd Qh Jc 10s", STRAIGHT, 20, "Ac Kd Qh Jc 10s");
        check(e, GAME_96_JACKS_OR_BETTER, "Kc Ad 2h 3c 4s", NONE, 0, null);
        check(e, GAME_96_JACKS_OR_BETTER, "5c 5d 9h 5s Ks", THREE_OF_A_KIND, 15, "5c 5d 5s");
        check(e, GAME_96_JACKS_OR_BETTER, "4c 4d 8h Kc Ks", TWO_PAIR, 10, "4c 4d Kc Ks");
        check(e, GAME_96_JACKS_OR_BETTER, "4c Jd 8h Jc 3s", JACKS_OR_BETTER, 5, "Jd Jc");
        // A pair of tens pays nothing here but pays TENS_OR_BETTER in the next row, so the lowest
        // paying pair depends on the game.
        check(e, GAME_96_JACKS_OR_BETTER, "10c 10d 8h 7c 3s", NONE, 0, null);
        check(e, GAME_TENS_OR_BETTER, "10c 10d 8h 7c 3s", TENS_OR_BETTER, 5, "10c 10d");
        // The ace of clubs is passed as card index 13, by card's numbering.
        assertEquals("c01c", CardResources.cardImageName(GAME_96_JACKS_OR_BETTER, card("Ac")));
    }

    @Test
    public void bonusFamilySplitsFourOfAKindByRank() {
        Evaluator e = HandEvaluator::evaluateBonusPoker;
        // Four of a kind is split by rank: under GAME_85_BONUS aces, 2-4 and 5-K pay 400, 200 and
        // 125.
        check(e, GAME_85_BONUS, "Ac Ad 3h Ah As", FOUR_OF_A_KIND_ACES, 400, "Ac Ad Ah As");
        check(e, GAME_85_BONUS, "2c 2d 2h Ah 2s", FOUR_OF_A_KIND_234, 200, "2c 2d 2h 2s");
        check(e, GAME_85_BONUS, "Kc Kd Kh 2h Ks", FOUR_OF_A_KIND_5_THRU_K, 125, "Kc Kd Kh Ks");
        // Other bonus games split the ranks differently, for example J-Q-K against 5-10 here, or
        // 2-10 under GAME_ACES_AND_FACES.
        check(e, GAME_SUPER_DOUBLE_BONUS, "Jc Jd 3h Jh Js", FOUR_OF_A_KIND_JQK, 600, "Jc Jd Jh Js");
        check(e, GAME_SUPER_DOUBLE_BONUS, "10c 10d Qh 10h 10s", FOUR_OF_A_KIND_5_THRU_10, 250, "10c 10d 10h 10s");
        check(e, GAME_ACES_AND_FACES, "10c 10d 3h 10h 10s", FOUR_OF_A_KIND_2_THRU_10, 125, "10c 10d 10h 10s");
        check(e, GAME_107_DOUBLE_BONUS, "7c 7d 3h 3c 7s", FULL_HOUSE, 50, "7c 7d 3h 3c 7s");
        check(e, GAME_85_BONUS, "4c 4d 8h Kc Ks", TWO_PAIR, 10, "4c 4d Kc Ks");
        // A pair of aces still reports JACKS_OR_BETTER and holds just the pair.
        check(e, GAME_85_BONUS, "Ac Ad 8h 7c 3s", JACKS_OR_BETTER, 5, "Ac Ad");
        check(e, GAME_85_BONUS, "10c 10d 8h 7c 3s", NONE, 0, null);
    }

    @Test
    public void jokerFamilyUsesCard53AsWild() {
        Evaluator e = HandEvaluator::evaluateJokerPoker;
        check(e, GAME_JOKER_POKER, "Ah Kh Qh Jh 10h", ROYAL_FLUSH, 4000, "Ah Kh Qh Jh 10h");
        // The joker takes the place of Qh, so the same royal becomes WILD_ROYAL_FLUSH and pays 500
        // instead of 4000.
        check(e, GAME_JOKER_POKER, "Ah Kh X Jh 10h", WILD_ROYAL_FLUSH, 500, "Ah Kh X Jh 10h");
        check(e, GAME_JOKER_POKER, "7c 7d X 7h 7s", FIVE_OF_A_KIND, 1000, "7c 7d X 7h 7s");
        // The joker fills the missing 7 between 6s and 8s.
        check(e, GAME_JOKER_POKER, "5s X 8s 6s 9s", STRAIGHT_FLUSH, 250, "5s X 8s 6s 9s");
        check(e, GAME_JOKER_POKER, "7c 7d 3h 7h 7s", FOUR_OF_A_KIND, 100, "7c 7d 7h 7s");
        // The joker is held with the three aces, but the kicker 5s is not.
        check(e, GAME_JOKER_POKER, "Ac Ad Ah X 5s", FOUR_OF_A_KIND, 100, "Ac Ad Ah X");
        check(e, GAME_JOKER_POKER, "7c 7d 3h 3c X", FULL_HOUSE, 35, "7c 7d 3h 3c X");
        check(e, GAME_JOKER_POKER, "6c 7d X 9c 10s", STRAIGHT, 15, "6c 7d X 9c 10s");
        // The joker stands in for the queen, completing an ace-high straight.
        check(e, GAME_JOKER_POKER, "Ac Kd X Jc 10s", STRAIGHT, 15, "Ac Kd X Jc 10s");
        check(e, GAME_JOKER_POKER, "5c 5d 9h X Qs", THREE_OF_A_KIND, 10, "5c 5d X");
        check(e, GAME_JOKER_POKER, "4c 4d 8h Kc Ks", TWO_PAIR, 5, "4c 4d Kc Ks");
        // The joker pairs with the king to reach KINGS_OR_BETTER, and only those two cards are
        // held.
        check(e, GAME_JOKER_POKER, "Kc 4d 8h X 3s", KINGS_OR_BETTER, 5, "Kc X");
        check(e, GAME_JOKER_POKER, "Ac 4d 8h As 3s", KINGS_OR_BETTER, 5, "Ac As");
        // A queen plus the joker falls short of the lowest paying pair.
        check(e, GAME_JOKER_POKER, "Qc 4d 8h X 3s", NONE, 0, null);
        // The same K plus joker hand that paid under GAME_JOKER_POKER pays nothing in this game.
        check(e, GAME_TWO_PAIR_JOKER_POKER, "Kc 4d 8h X 3s", NONE, 0, null);
        // The joker is passed as index 53 directly, without going through card.
        assertEquals("j14j", CardResources.cardImageName(GAME_DOUBLE_JOKER_POKER, 53));
    }

    @Test
    public void deucesWildFamilyUsesEveryTwoAsWild() {
        Evaluator e = HandEvaluator::evaluateDeucesWild;
        check(e, GAME_FULL_PAY_DEUCES, "Ah Kh Qh Jh 10h", ROYAL_FLUSH, 4000, "Ah Kh Qh Jh 10h");
        // With four deuces the 9h is not held.
        check(e, GAME_FULL_PAY_DEUCES, "2c 2d 9h 2h 2s", FOUR_DEUCES, 1000, "2c 2d 2h 2s");
        // Three deuces fill out an ace-high heart royal, which pays the wild royal 125, not the
        // natural 4000.
        check(e, GAME_FULL_PAY_DEUCES, "Ah 2s 2c Jh 2d", WILD_ROYAL_FLUSH, 125, "Ah 2s 2c Jh 2d");
        check(e, GAME_1610_DEUCES, "9c 2d 2h 9h 9s", FIVE_OF_A_KIND, 80, "9c 2d 2h 9h 9s");
        check(e, GAME_FULL_PAY_DEUCES, "5s 2c 8s 6s 2h", STRAIGHT_FLUSH, 45, "5s 2c 8s 6s 2h");
        check(e, GAME_FULL_PAY_DEUCES, "7c 7d 3h 7h 7s", FOUR_OF_A_KIND, 25, "7c 7d 7h 7s");
        // Two deuces and a pair of sevens make four of a kind, holding the deuces and sevens but
        // not 3h.
        check(e, GAME_FULL_PAY_DEUCES, "7c 2d 3h 7h 2s", FOUR_OF_A_KIND, 25, "7c 2d 7h 2s");
        check(e, GAME_FULL_PAY_DEUCES, "7c 7d 3h 3c 2s", FULL_HOUSE, 15, "7c 7d 3h 3c 2s");
        // The deuce counts as a club here and is held with the flush.
        check(e, GAME_FULL_PAY_DEUCES, "3c 9c 2d Jc 5c", FLUSH, 10, "3c 9c 2d Jc 5c");
        check(e, GAME_FULL_PAY_DEUCES, "6c 7d 2h 9c 10s", STRAIGHT, 10, "6c 7d 2h 9c 10s");
        check(e, GAME_FULL_PAY_DEUCES, "Ac Kd 2h Jc 10s", STRAIGHT, 10, "Ac Kd 2h Jc 10s");
        check(e, GAME_FULL_PAY_DEUCES, "5c 5d 9h 2s Ks", THREE_OF_A_KIND, 5, "5c 5d 2s");
        // Two pair pays nothing in deuces wild; the three of a kind row above is the lowest paying
        // hand.
        check(e, GAME_FULL_PAY_DEUCES, "4c 4d 8h Kc Ks", NONE, 0, null);
        assertEquals("s02swild", CardResources.cardImageName(GAME_LOOSE_DEUCES, card("2s")));
    }

    /** "X" is the joker, card 53; otherwise rank then suit, numbered as CardResources reads them. */
    private static int card(String name) {
        if (name.equals("X")) return 53;
        // 10 is the only rank written with two characters, so it is looked up as 'T'; rank then
        // runs from 1 for the ace to 13 for the king.
        int rank = "A23456789TJQK".indexOf(name.startsWith("10") ? 'T' : name.charAt(0)) + 1;
        int suit = "cdhs".indexOf(name.charAt(name.length() - 1));
        // The ace moves to the top of its suit: "Ac" gives 0*13+13 = 13, "2c" gives 1, "10h" gives
        // 2*13+9 = 35 and "As" gives 52, so indexes run from 1 to 52 and never reach 0.
        return suit * 13 + (rank == 1 ? 13 : rank - 1);
    }

    private static void check(Evaluator e, PokerGame game, String hand, PokerHand expected, int pays, String held) {
        // The hand string must hold exactly five space-separated names.
        String[] names = hand.split(" ");
        int[] cards = new int[5];
        for (int i = 0; i < 5; i++) cards[i] = card(names[i]);
        Map result = e.evaluate(game, cards, BET);
        String line = game + ": " + hand;
        // A null held string means a non-paying line: the result must be null, and expected and
        // pays are not checked.
        if (held == null) {
            assertEquals(line, null, result);
            return;
        }
        // The game and the hand text are the assertion message, so a failure names the row it came
        // from.
        assertEquals(line, expected, result.get("hand"));
        assertEquals(line, BET * pays, result.get("amount"));
        StringBuilder kept = new StringBuilder();
        boolean[] flags = (boolean[]) result.get("cards");
        // Rebuilds the held names in dealt order, single-spaced, so every held string must list
        // its cards in the order they appear in the hand.
        for (int i = 0; i < 5; i++) if (flags[i]) kept.append(kept.length() > 0 ? " " : "").append(names[i]);
        assertEquals(line, held, kept.toString());
    }
}
