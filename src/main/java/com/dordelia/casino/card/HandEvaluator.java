/*
 * Scores one five-card video poker deal and works out which dealt cards make up the paying hand.
 * Each public evaluator covers one family of games: jacks or tens or better, bonus quads, joker,
 * and deuces. Each builds its rank arrays from game_layout, then tries hand predicates from the
 * highest hand down, and the first match wins. The pay is bet1 times the PayTable payout, and
 * buildResult packs it with the hand and a hold mask. Every predicate rebuilds its own rank or
 * suit arrays through CardResources, so no state is shared between calls. Jokers and wilds are
 * found by suit, while their ranks decide where they fall in sorted order.
 */
package com.dordelia.casino.card;

import app.log.Timber;
import com.dordelia.casino.rules.PokerGame;
import com.dordelia.casino.rules.PokerHand;
import com.dordelia.casino.rules.Suit;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and nothing is cached between calls, so the evaluators may be called in
 * any order.
 */
public class HandEvaluator {

    /**
     * Packs one evaluation into a map with the keys "amount", "hand" and "cards". The cards array
     * is stored by reference, as HashMap.put does not copy it.
     */
    private static Map buildResult(int result_amount, PokerHand poker_hand, boolean[] result_cards)
    {
        Map result = null;
        // An amount of zero or less gives null, so a hand that matches but whose pay-table entry
        // is zero looks the same to callers as no hand at all.
        if(result_amount > 0) {
            result = new HashMap();
            result.put("amount", result_amount);
            result.put("hand", poker_hand);
            result.put("cards", result_cards);
        }
        return result;
    }

    /**
     * Trying hands from the top down matters because the weaker predicates also accept stronger
     * hands: a full house passes isThreeOfAKind and isTwoPair, and four of a kind passes
     * isTwoPair. Only the first matching branch runs.
     */
    public static Map evaluateJacksOrBetter(PokerGame pokerGame, int[] game_layout, int bet1)
    {
        int result_amount = 0;
        PokerHand poker_hand = PokerHand.NONE;
        // Array containing the cards to hold (true) or discard (false)
        boolean[] result_cards = new boolean[5];
        // sorted feeds the pattern tests, and ranks keeps the dealt order so that result_cards
        // lines up with the positions in game_layout.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        int[] ranks = getRanks(pokerGame, game_layout);

        // The royal flush must be tested before the straight flush. isStraight also accepts
        // A,10,J,Q,K (sorted 1,10,11,12,13), so a royal would otherwise be paid as a straight
        // flush.
        if (isRoyalFlush(pokerGame, game_layout)) {
            poker_hand = PokerHand.ROYAL_FLUSH;
            result_amount += bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isStraightFlush(pokerGame, game_layout)) {
            poker_hand = PokerHand.STRAIGHT_FLUSH;
            result_amount += bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFourOfAKind(pokerGame, game_layout)) {
            poker_hand = PokerHand.FOUR_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++) {
                // In sorted order the four matching cards fill slots 0-3 or 1-4, so sorted[1]
                // always holds their rank. For 5,9,9,9,9 that is 9, and the 5 is left unheld.
                result_cards[i] = ranks[i] == sorted[1];
            }
        } else if (isFullHouse(pokerGame, game_layout)) {
            poker_hand = PokerHand.FULL_HOUSE;
            result_amount += bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFlush(pokerGame, game_layout)) {
            poker_hand = PokerHand.FLUSH;
            result_amount += bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isStraight(pokerGame, game_layout)) {
            poker_hand = PokerHand.STRAIGHT;
            result_amount += bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isThreeOfAKind(pokerGame, game_layout)) {
            poker_hand = PokerHand.THREE_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++) {
                // Three equal ranks take three adjacent sorted slots, and any such run includes
                // index 2. Both 3,3,3,8,12 and 4,8,12,12,12 give the trips' rank at sorted[2].
                result_cards[i] = ranks[i] == sorted[2];
            }
        } else if (isTwoPair(pokerGame, game_layout)) {
            poker_hand = PokerHand.TWO_PAIR;
            result_amount = bet1 * PayTable.payout(pokerGame, poker_hand);
            for (int i = 0; i < 5; i++) {
                // Each two-pair layout that isTwoPair accepts (0-1/2-3, 0-1/3-4, 1-2/3-4) puts one
                // pair on index 1 and the other on index 3. For 4,4,7,11,11 this holds the fours
                // and the jacks and drops the 7.
                result_cards[i] = ranks[i] == sorted[1] || ranks[i] == sorted[3];
            }
        } else if (
                pokerGame == PokerGame.GAME_96_JACKS_OR_BETTER ||
                pokerGame == PokerGame.GAME_85_JACKS_OR_BETTER ||
                pokerGame == PokerGame.GAME_BONUS_DELUXE) {
            // Only the three listed games pay a high pair here. Any other game that gets this far
            // keeps NONE and an amount of 0, so it gets a null result.
            if (isJacksOrBetter(pokerGame, game_layout)) {
                // Two pair and trips have already been paid above, so at most one pair is left.
                // The scan finds it and pays it only when its rank is 11, 12, 13 or 1 (ace),
                // holding every dealt card of that rank.
                for (int i = 1; i < 5; i++) {
                    if (sorted[i] == sorted[i - 1] &&
                            (sorted[i] == 11 || sorted[i] == 12 || sorted[i] == 13 || sorted[i] == 1)) {
                        poker_hand = PokerHand.JACKS_OR_BETTER;
                        int payout = PayTable.payout(pokerGame, poker_hand);
                        result_amount += bet1 * payout;
                        for (int j = 0; j < 5; j++) {
                            if (ranks[j] == sorted[i])
                                result_cards[j] = true;
                        }
                        break;
                    }
                }
            }
        } else if (
                pokerGame == PokerGame.GAME_TENS_OR_BETTER) {
            // This is the same scan as the jacks branch, except that a pair of rank 10 also
            // qualifies.
            if (isTensOrBetter(pokerGame, game_layout)) {
                for (int i = 1; i < 5; i++) {
                    if (sorted[i] == sorted[i - 1] &&
                            (sorted[i] == 10 || sorted[i] == 11 || sorted[i] == 12 || sorted[i] == 13 || sorted[i] == 1)) {
                        poker_hand = PokerHand.TENS_OR_BETTER;
                        int payout = PayTable.payout(pokerGame, poker_hand);
                        result_amount += bet1 * payout;
                        for (int j = 0; j < 5; j++) {
                            if (ranks[j] == sorted[i])
                                result_cards[j] = true;
                        }
                        break;
                    }
                }
            }
        }
        return buildResult(result_amount, poker_hand, result_cards);
    }

    // Bonus Poker
    public static Map evaluateBonusPoker(PokerGame poker_game, int[] game_layout, int bet1) {
        // Runs the same top-down chain as evaluateJacksOrBetter, but quads are paid by rank band.
        // Four aces are tested first, and then the bands each game defines; a band match returns
        // at once and skips the shared chain below.
        int result_amount = 0;
        PokerHand poker_hand = PokerHand.NONE;
        boolean[] result_cards = new boolean[5];
        int[] sorted = getSortedRanks(poker_game, game_layout);
        int[] ranks = getRanks(poker_game, game_layout);

        if (isRoyalFlush(poker_game, game_layout)) {
            poker_hand = PokerHand.ROYAL_FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isStraightFlush(poker_game, game_layout)) {
            poker_hand = PokerHand.STRAIGHT_FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFourAces(poker_game, game_layout)) {
            // isFourAces needs the quad rank to be 1, so in every game in this family aces are
            // paid on their own line before any band is tried.
            poker_hand = PokerHand.FOUR_OF_A_KIND_ACES;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = ranks[i] == sorted[1];
            }
        } else {
            // Super Double Bonus splits the other quads into J-K, 2-4 and 5-10. Together with the
            // aces above, these bands cover every rank from 1 to 13.
            if (poker_game == PokerGame.GAME_SUPER_DOUBLE_BONUS) {
                if (isFourJqk(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_JQK;
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                } else if (isFourTwoToFour(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_234;
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                } else if (isFourFiveToTen(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_5_THRU_10;
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                }
            }
            // special pay for aces and faces
            if (poker_game == PokerGame.GAME_ACES_AND_FACES) {
                // Aces and Faces pays J-K quads on one line and 2 through 10 on another.
                // isFourTwoToTen accepts a sorted[2] from 2 to 10 inclusive.
                if (isFourJqk(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_JQK;
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                } else if (isFourTwoToTen(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_2_THRU_10;
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                }
            } else
            if (poker_game == PokerGame.GAME_85_BONUS ||
                    poker_game == PokerGame.GAME_107_DOUBLE_BONUS ||
                    poker_game == PokerGame.GAME_95_TRIPLE_BONUS ||
                    poker_game == PokerGame.GAME_SUPER_ACES_POKER) {
                // These four games band quads as 2-4 and 5-13. With aces taken above, every rank
                // from 1 to 13 falls into exactly one band.
                if (isFourTwoToFour(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_234;
                    result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(result_amount, poker_hand, result_cards);
                } else if (isFourFiveToKing(poker_game, game_layout)) {
                    poker_hand = PokerHand.FOUR_OF_A_KIND_5_THRU_K;
                    result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[1];
                    }
                    return buildResult(result_amount, poker_hand, result_cards);
                }
            }

            // From here on the chain runs from full house down, in the same order as
            // evaluateJacksOrBetter.
            if (isFullHouse(poker_game, game_layout)) {
                poker_hand = PokerHand.FULL_HOUSE;
                result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
                for (int i = 0; i < 5; i++)
                    result_cards[i] = true;
            } else if (isFlush(poker_game, game_layout)) {
                poker_hand = PokerHand.FLUSH;
                result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
                for (int i = 0; i < 5; i++)
                    result_cards[i] = true;
            } else if (isStraight(poker_game, game_layout)) {
                poker_hand = PokerHand.STRAIGHT;
                result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
                for (int i = 0; i < 5; i++)
                    result_cards[i] = true;
            } else if (isThreeOfAKind(poker_game, game_layout)) {
                poker_hand = PokerHand.THREE_OF_A_KIND;
                result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
                for (int i = 0; i < 5; i++) {
                    result_cards[i] = ranks[i] == sorted[2];
                }
            } else if (isTwoPair(poker_game, game_layout)) {
                poker_hand = PokerHand.TWO_PAIR;
                result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
                for (int i = 0; i < 5; i++) {
                    result_cards[i] = ranks[i] == sorted[1] || ranks[i] == sorted[3];
                }
            } else {
                // Unlike evaluateJacksOrBetter, this high-pair check runs for every game that
                // reaches it, with no game filter.
                if (isJacksOrBetter(poker_game, game_layout)) {
                    for (int i = 1; i < 5; i++) {
                        if (sorted[i] == sorted[i - 1] &&
                                (sorted[i] == 11 || sorted[i] == 12 || sorted[i] == 13 || sorted[i] == 1)) {
                            poker_hand = PokerHand.JACKS_OR_BETTER;
                            int payout = PayTable.payout(poker_game, poker_hand);
                            result_amount += bet1 * payout;
                            for (int j = 0; j < 5; j++) {
                                if (ranks[j] == sorted[i])
                                    result_cards[j] = true;
                            }
                            break;
                        }
                    }
                }
            }
        }
        return buildResult(result_amount, poker_hand, result_cards);
    }

    // Joker Poker
    public static Map evaluateJokerPoker(PokerGame poker_game, int[] game_layout, int bet1)
    {
        // Adds the joker-made hands: the wild royal and five of a kind rank above the straight
        // flush. hasJoker finds the joker by suit, and the hold masks below find it by its rank of
        // 14, which sorts last.
        int result_amount = 0;
        PokerHand poker_hand = PokerHand.NONE;
        boolean[] result_cards = new boolean[5];
        int[] sorted = getSortedRanks(poker_game, game_layout);
        int[] ranks = getRanks(poker_game, game_layout);

        // A natural royal cannot contain a joker (its sorted ranks stop at 13), while
        // isWildRoyalFlush needs one, so at most one of these two branches can match.
        if (isRoyalFlush(poker_game, game_layout)) {
            Timber.d("Royal Flush");
            poker_hand = PokerHand.ROYAL_FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isWildRoyalFlush(poker_game, game_layout)) {
            Timber.d("Wild Royal Flush");
            poker_hand = PokerHand.WILD_ROYAL_FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFiveOfAKind(poker_game, game_layout)) {
            Timber.d("Five Of A Kind");
            poker_hand = PokerHand.FIVE_OF_A_KIND;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isStraightFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Straight Flush");
            poker_hand = PokerHand.STRAIGHT_FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFourOfAKind(poker_game, game_layout)) {
            Timber.d("CardHall: Four Of A Kind");
            poker_hand = PokerHand.FOUR_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                // With a joker, the three natural cards take slots 0-2 or 1-3 and the joker takes
                // slot 4, so sorted[1] is their rank. The joker itself is held through rank 14.
                // For 6,6,6,9 plus a joker, only the 9 is dropped.
                result_cards[i] = ranks[i] == sorted[1] || ranks[i] == 14;
            }
        } else if (isFullHouse(poker_game, game_layout)) {
            Timber.d("CardHall: Full House");
            poker_hand = PokerHand.FULL_HOUSE;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Flush");
            poker_hand = PokerHand.FLUSH;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else if (isStraight(poker_game, game_layout)) {
            Timber.d("CardHall: Straight");
            poker_hand = PokerHand.STRAIGHT;
            result_amount += bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++)
                result_cards[i] = true;
        } else {
            // For the three joker games, three of a kind is worked out here instead of through
            // isThreeOfAKind, which takes no account of a joker. A match returns at once.
            if (poker_game == PokerGame.GAME_JOKER_POKER ||
                            poker_game == PokerGame.GAME_TWO_PAIR_JOKER_POKER ||
                            poker_game == PokerGame.GAME_DOUBLE_JOKER_POKER) {
                if (hasJoker(poker_game, game_layout)) {
                    // With a joker, the first adjacent equal pair in sorted order becomes trips.
                    // For 4,8,8,12 plus a joker (sorted 4,8,8,12,14), the scan stops at i=2 and
                    // holds both eights and the joker.
                    for (int i = 1; i < 5; i++) {
                        if (sorted[i] == sorted[i - 1] && sorted[4] == 14) {
                            for (int j = 0; j < 5; j++) {
                                if (ranks[j] == sorted[i] || ranks[j] == 14) {
                                    result_cards[j] = true;
                                }
                            }
                            poker_hand = PokerHand.THREE_OF_A_KIND;
                            return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                        }
                    }
                } else if ((sorted[0] == sorted[1] && sorted[1] == sorted[2]) ||
                        (sorted[1] == sorted[2] && sorted[2] == sorted[3]) ||
                        (sorted[2] == sorted[3] && sorted[3] == sorted[4])) {
                    // Without a joker only natural trips count, and index 2 always lies inside
                    // their run.
                    for (int j = 0; j < 5; j++) {
                        result_cards[j] = ranks[j] == sorted[2];
                    }
                    poker_hand = PokerHand.THREE_OF_A_KIND;
                    return buildResult(bet1 * PayTable.payout(poker_game, poker_hand), poker_hand, result_cards);
                }
            }
            if (isTwoPair(poker_game, game_layout)) {
                Timber.d("CardHall: Two Pair");
                poker_hand = PokerHand.TWO_PAIR;
                result_amount = bet1 * PayTable.payout(poker_game, poker_hand);

                // When there is no joker the mask matches the other evaluators: the two pairs sit
                // at sorted slots 1 and 3.
                boolean has_joker = hasJoker(poker_game, game_layout);
                for (int i = 0; i < 5; i++) {
                    if (has_joker) {
                        if (ranks[i] != sorted[1] && ranks[i] != sorted[3]) {
                            result_cards[i] = ranks[i] == 14;
                        }
                    } else {
                        result_cards[i] = ranks[i] == sorted[1] || ranks[i] == sorted[3];
                    }
                }
            } else
                if (poker_game == PokerGame.GAME_JOKER_POKER &&
                        isKingsOrBetter(poker_game, game_layout)) {
                // Only GAME_JOKER_POKER pays kings or better. The ascending scan meets rank 1
                // before 13, so with a joker and both an ace and a king present, the ace is the
                // one that is paired and held.
                for (int i = 0; i < 5; i++) {
                    // With a joker, a single king or ace pairs with it. For example, 4,7,9,13,14
                    // pays and holds the king and the joker. Without one, a natural pair pays.
                    if ((sorted[i] == 13 || sorted[i] == 1) && (sorted[4] == 14 || (i > 0 && sorted[i] == sorted[i - 1]))) {
                        poker_hand = PokerHand.KINGS_OR_BETTER;
                        int payout = PayTable.payout(poker_game, poker_hand);
                        result_amount += bet1 * payout;
                        // Holds every dealt card of the chosen rank, plus the joker through its
                        // rank 14.
                        for (int j = 0; j < 5; j++) {
                            if (ranks[j] == sorted[i] ||
                                    ranks[j] == 14 ) {
                                result_cards[j] = true;
                            }
                        }
                        break;
                    }
                }
            }
        }
        return buildResult(result_amount, poker_hand, result_cards);
    }

    // Deuces Wild
    public static Map evaluateDeucesWild(PokerGame poker_game, int[] game_layout, int bet1)
    {
        // Wilds are counted by suit through countWilds, while the hold masks pick deuces by rank
        // 2. The chain stops at three of a kind, so two pair and anything lower leave the amount
        // at 0 and give null.
        int result_amount = 0;
        PokerHand poker_hand = PokerHand.NONE;
        boolean[] result_cards = new boolean[5];
        int[] sorted = getSortedRanks(poker_game, game_layout);
        int[] ranks = getRanks(poker_game, game_layout);
        // A natural royal ranks above four deuces. Four deuces is tested next and holds only the
        // deuces, leaving the fifth card free.
        if (isRoyalFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Royal Flush");
            poker_hand = PokerHand.ROYAL_FLUSH;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (countWilds(poker_game, game_layout) == 4) {
            Timber.d("CardHall: Four Deuces");
            poker_hand = PokerHand.FOUR_DEUCES;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = ranks[i] == 2;
            }
        } else if (isWildRoyalFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Wild Royal Flush");
            poker_hand = PokerHand.WILD_ROYAL_FLUSH;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (isFiveOfAKind(poker_game, game_layout)) {
            Timber.d("CardHall: Five Of A Kind");
            poker_hand = PokerHand.FIVE_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (isStraightFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Straight Flush");
            poker_hand = PokerHand.STRAIGHT_FLUSH;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (isFourOfAKind(poker_game, game_layout)) {
            Timber.d("CardHall: Four Of A Kind");
            poker_hand = PokerHand.FOUR_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            // The cards held depend on how many wilds make up the four of a kind. Three wilds join
            // any one card, two join a natural pair, and zero or one wild stand with natural quads
            // or trips.
            switch (countWilds(poker_game, game_layout)) {
                case 3:
                    boolean discardAdded = false;
                    // Holds every card of rank sorted[2] plus the first other card in dealt order.
                    // For dealt ranks 9,2,7,2,2 (sorted 2,2,2,7,9), sorted[2] is 2, so the three
                    // deuces and the 9 are held.
                    for (int i = 0; i < 5; i++) {
                        if (ranks[i] == sorted[2]) {
                            result_cards[i] = true;
                        } else {
                            if (!discardAdded) {
                                result_cards[i] = true;
                                discardAdded = true;
                            }
                        }
                    }
                    break;
                case 2:
                    // Holds the deuces and every rank that repeats next to itself in sorted order.
                    // For 6,2,9,6,2 (sorted 2,2,6,6,9), the matches at i=1 and i=3 keep the sixes
                    // and the deuces and drop the 9.
                    for (int i = 1; i < 5; i++) {
                        if (sorted[i] == sorted[i - 1]) {
                            for (int j = 0; j < 5; j++) {
                                if (ranks[j] == sorted[i] || ranks[j] == 2) {
                                    result_cards[j] = true;
                                }
                            }
                        }
                    }
                    break;
                case 0:
                case 1:
                    // With zero or one wild, the natural matching cards take at least three
                    // adjacent sorted slots, and these always include index 2. For 2,8,8,8,13,
                    // sorted[2] is 8, and the eights are held with the deuce.
                    for (int i = 0; i < 5; i++) {
                        result_cards[i] = ranks[i] == sorted[2] || ranks[i] == 2;
                    }
                    break;
            }
        } else if (isFullHouse(poker_game, game_layout)) {
            Timber.d("CardHall: Full House");
            poker_hand = PokerHand.FULL_HOUSE;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int j = 0; j < 5; j++) {
                result_cards[j] = true;
            }
        } else if (isFlush(poker_game, game_layout)) {
            Timber.d("CardHall: Flush");
            poker_hand = PokerHand.FLUSH;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (isStraight(poker_game, game_layout)) {
            Timber.d("CardHall: Straight");
            poker_hand = PokerHand.STRAIGHT;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            for (int i = 0; i < 5; i++) {
                result_cards[i] = true;
            }
        } else if (isThreeOfAKind(poker_game, game_layout)) {
            Timber.d("CardHall: Three Of A Kind");
            poker_hand = PokerHand.THREE_OF_A_KIND;
            result_amount = bet1 * PayTable.payout(poker_game, poker_hand);
            // At this point a single wild means a natural pair, and two wilds join any card.
            // isThreeOfAKind returns true outright for two wilds.
            if (countWilds(poker_game, game_layout) > 0) {
                switch (countWilds(poker_game, game_layout)) {
                    case 1:
                        // One wild: holds the deuce together with the rank that pairs in sorted
                        // order. For 2,5,5,9,12 that is the deuce and both fives.
                        for (int i = 1; i < 5; i++) {
                            if (sorted[i] == sorted[i - 1]) {
                                for (int j = 0; j < 5; j++) {
                                    if (ranks[j] == sorted[i] || ranks[j] == 2) {
                                        result_cards[j] = true;
                                    }
                                }
                            }
                        }
                        break;
                    case 2:
                        // Two wilds: the adjacent match is the deuces, and the first other card in
                        // dealt order is kept with them. For 8,2,13,2,5 (sorted 2,2,5,8,13), the 8
                        // is held with both deuces.
                        boolean discardAdded = false;
                        for (int i = 1; i < 5; i++) {
                            if (sorted[i] == sorted[i - 1]) {
                                for (int j = 0; j < 5; j++) {
                                    if (ranks[j] == sorted[i] || ranks[j] == 2) {
                                        result_cards[j] = true;
                                    } else {
                                        if (!discardAdded) {
                                            result_cards[j] = true;
                                            discardAdded = true;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                }
            } else {
                // No wilds: natural trips, whose rank sorted[2] always gives.
                for (int i = 0; i < 5; i++) {
                    result_cards[i] = ranks[i] == sorted[2];
                }
            }
        }
        return buildResult(result_amount, poker_hand, result_cards);
    }

    // Royal Flush
    private static boolean isRoyalFlush(PokerGame pokerGame, int[] game_layout)
    {
        // Needs a flush and exactly A,10,J,Q,K. The ace is rank 1 and sorts first, so the slots
        // must read 1,10,11,12,13.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return isFlush(pokerGame, game_layout) &&
        sorted[0] == 1 &&
        sorted[1] == 10 &&
        sorted[2] == 11 &&
        sorted[3] == 12 &&
        sorted[4] == 13;
    }

    // Wild Royal Flush
    private static boolean isWildRoyalFlush(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        int[] suits = getSuits(pokerGame, game_layout);
        // The suits are sorted so that the deuces branch can test a fixed run of trailing slots
        // below.
        Arrays.sort(suits);

        if(pokerGame == PokerGame.GAME_JOKER_POKER ||
            pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER ||
            pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
            // Joker games: the joker sits at slot 4 as 14, and each other slot may hold its royal
            // rank or the next one up, because the gap left by the missing card shifts the rest
            // down. For A,10,J,K plus a joker the slots read 1,10,11,13,14 and all pass.
            return hasJoker(pokerGame, game_layout) &&
                    (sorted[0] == 1 || sorted[0] == 10) &&
                    (sorted[1] == 10 || sorted[1] == 11) &&
                    (sorted[2] == 11 || sorted[2] == 12) &&
                    (sorted[3] == 12 || sorted[3] == 13) &&
                    sorted[4] == 14 &&
                    isFlush(pokerGame, game_layout);
        } else if(pokerGame == PokerGame.GAME_FULL_PAY_DEUCES ||
                pokerGame == PokerGame.GAME_1610_DEUCES ||
                pokerGame == PokerGame.GAME_LOOSE_DEUCES) {
            // Deuces games: deuces (rank 2) may fill the low slots, and each other slot takes a
            // royal rank its position allows. A,2,J,Q,K sorts as 1,2,11,12,13 and passes. The suit
            // test accepts one to four trailing sorted suit ordinals equal to 5, provided the
            // leading ones all match.
            return countWilds(pokerGame, game_layout) > 0 &&
                    (sorted[0] == 1 || sorted[0] == 2) &&
                    (sorted[1] == 10 || sorted[1] == 2) &&
                    (sorted[2] == 10 || sorted[2] == 11 || sorted[2] == 2) &&
                    (sorted[3] == 10 || sorted[3] == 11 || sorted[3] == 12 || sorted[3] == 2) &&
                    (sorted[4] == 10 || sorted[4] == 11 || sorted[4] == 12 || sorted[4] == 13 || sorted[4] == 2) &&
                    ((suits[0] == suits[1] && suits[0] == suits[2] && suits[0] == suits[3] && suits[4] == 5) ||
                            (suits[0] == suits[1] && suits[0] == suits[2] && suits[3] == 5 && suits[4] == 5) ||
                            (suits[0] == suits[1] && suits[2] == 5 && suits[3] == 5 && suits[4] == 5) ||
                            (suits[1] == 5 && suits[2] == 5 && suits[3] == 5 && suits[4] == 5));
        }
        // No other game has a wild royal.
        return false;
    }

    private static boolean isFiveOfAKind(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        
        if (pokerGame == PokerGame.GAME_JOKER_POKER ||
                pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER ||
                pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
            // Joker games: four equal naturals in slots 0-3, with the joker at slot 4.
            return hasJoker(pokerGame, game_layout) &&
                    sorted[1] == sorted[0] &&
                    sorted[2] == sorted[0] &&
                    sorted[3] == sorted[0] &&
                    sorted[4] == 14;
        } else if (pokerGame == PokerGame.GAME_FULL_PAY_DEUCES ||
                pokerGame == PokerGame.GAME_1610_DEUCES ||
                pokerGame == PokerGame.GAME_LOOSE_DEUCES) {
            // Deuces games take one of two shapes. In the first, aces sort ahead of the deuces,
            // for example 1,1,1,2,2. In the second, deuces lead and every slot after them equals
            // sorted[4]: for 2,2,7,7,7, slots 3 and 4 are 7 and slots 1 and 2 are each 2 or 7.
            return countWilds(pokerGame, game_layout) > 0 &&
                    (sorted[0] == 1 ?
                        sorted[1] == 1 &&
                                (sorted[2] == 1 || sorted[2] == 2) &&
                                (sorted[3] == 1 || sorted[3] == 2) &&
                                sorted[4] == 2 :
                        sorted[0] == 2 &&
                        sorted[3] == sorted[4] &&
                        (sorted[2] == sorted[4] || sorted[2] == 2) &&
                        (sorted[1] == sorted[4] || sorted[1] == 2));
        }
        return false;
    }

    private static boolean isStraightFlush(PokerGame pokerGame, int[] game_layout)
    {
        // Both halves apply the joker and wild rules of the game, so one joker or wild can
        // complete both the suit and the run.
        return isFlush(pokerGame, game_layout) &&
        isStraight(pokerGame, game_layout);
    }

    private static boolean isFourOfAKind(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);

        if (pokerGame == PokerGame.GAME_JOKER_POKER ||
                pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER ||
                pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {

            // With a joker, three equal naturals in slots 0-2 or 1-3 plus the joker at slot 4.
            // Without one, four equal naturals in slots 0-3 or 1-4.
            return hasJoker(pokerGame, game_layout) ? (
                    sorted[1] == sorted[2] &&
                    sorted[4] == 14 &&
                    (((sorted[2] == sorted[3]) || (sorted[2] == sorted[0])))) : (
                    sorted[1] == sorted[2] &&
                    sorted[2] == sorted[3] &&
                    ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
        }
        // Four or more wilds match no case and reach the final false. evaluateDeucesWild pays four
        // deuces before it ever calls this.
        int wilds = countWilds(pokerGame, game_layout);
        if (wilds > 0) {
            switch (wilds) {
                case 3:
                    // Three wilds plus any one other card make four of a kind, whatever that
                    // card's rank.
                    return true;
                case 2:
                    // Two wilds need two adjacent pairs among the sorted slots. 2,2,5,5,9 passes
                    // on 0-1/2-3, while 2,2,5,8,9 matches none of the three layouts.
                    return (sorted[1] == sorted[2] && sorted[3] == sorted[4]) ||
                            (sorted[0] == sorted[1] && sorted[3] == sorted[4]) ||
                            (sorted[0] == sorted[1] && sorted[2] == sorted[3]);
                case 1:
                    // One wild needs three equal ranks in a row, so 2,7,7,7,12 passes on slots
                    // 1-3.
                    return (sorted[0] == sorted[1] && sorted[1] == sorted[2]) ||
                            (sorted[1] == sorted[2] && sorted[2] == sorted[3]) ||
                            (sorted[2] == sorted[3] && sorted[3] == sorted[4]);
            }
        } else {
            return (sorted[1] == sorted[2] &&
                    sorted[2] == sorted[3] &&
                    ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
        }
        return false;
    }

    private static boolean isFourAces(PokerGame pokerGame, int[] game_layout)
    {
        // Four equal ranks fill slots 0-3 or 1-4, so slots 1-3 always share the quad rank. The
        // band helpers below use the same test and only limit the rank read from sorted[2]; here
        // it must be 1, the ace.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                sorted[2] == 1 &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }

    private static boolean isFourJqk(PokerGame pokerGame, int[] game_layout)
    {
        // Four of a kind with a rank of 11, 12 or 13.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                (sorted[2] == 11 || sorted[2] == 12 || sorted[2] == 13) &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }

    private static boolean isFourTwoToFour(PokerGame pokerGame, int[] game_layout)
    {
        // Four of a kind with a rank of 2, 3 or 4.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                (sorted[2] == 2 || sorted[2] == 3 || sorted[2] == 4) &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }

    private static boolean isFourTwoToTen(PokerGame pokerGame, int[] game_layout)
    {
        // Four of a kind with a rank from 2 to 10 inclusive, which leaves out aces (1) and J-K.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                sorted[2] > 1 && sorted[2] < 11 &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }

    private static boolean isFourFiveToKing(PokerGame pokerGame, int[] game_layout)
    {
        // Four of a kind with a rank from 5 to 13 inclusive, which leaves out aces (1).
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                sorted[2] > 4 && sorted[2] < 14 &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }


    private static boolean isFourFiveToTen(PokerGame pokerGame, int[] game_layout)
    {
        // Four of a kind with a rank from 5 to 10 inclusive.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        return (sorted[1] == sorted[2] &&
                sorted[2] == sorted[3] &&
                sorted[2] > 4 && sorted[2] < 11 &&
                ((sorted[3] == sorted[4]) || (sorted[3] == sorted[0])));
    }

    private static boolean isFullHouse(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        if (pokerGame == PokerGame.GAME_JOKER_POKER ||
                pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER ||
                pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
            // With a joker, two natural pairs in slots 0-1 and 2-3, with the joker at slot 4
            // turning either one into trips.
            return hasJoker(pokerGame, game_layout) ?
                    (sorted[0] == sorted[1] &&
                    sorted[2] == sorted[3] &&
                    sorted[4] == 14) :
                    ((sorted[0] == sorted[1] && sorted[2] == sorted[3] && sorted[3] == sorted[4]) ||
                    (sorted[0] == sorted[1] && sorted[1] == sorted[2] && sorted[3] == sorted[4]));
        } else if (countWilds(pokerGame, game_layout) == 1) {
                // One wild: two pairs laid out as 0-1/3-4 or 1-2/3-4 in sorted order. For
                // A,A,2,K,K (sorted 1,1,2,13,13), the first layout matches.
                return (sorted[0] == sorted[1] && sorted[3] == sorted[4]) ||
                        (sorted[1] == sorted[2] && sorted[3] == sorted[4]);

        } else {
            // Natural hands: trips then a pair, or a pair then trips, in sorted order.
            return (sorted[0] == sorted[1] && sorted[2] == sorted[3] && sorted[3] == sorted[4]) ||
                    (sorted[0] == sorted[1] && sorted[1] == sorted[2] && sorted[3] == sorted[4]);
        }
    }

    private static boolean isFlush(PokerGame pokerGame, int[] game_layout)
    {
        boolean flush_found = false;
        int[] suits = getSuits(pokerGame, game_layout);
        Arrays.sort(suits);
        // jokers and wilds sort after the natural suits and are left out of the comparison
        int skip;
        // With a joker one trailing slot is left out. With w wilds the last w slots are left out,
        // and skip is w+1 because each step compares a suit with the next one. For two wilds the
        // loop runs s = 0 and 1, which compares only the first three suits.
        if (hasJoker(pokerGame, game_layout)) {
            skip = 2;
        } else {
            skip = countWilds(pokerGame, game_layout);
            skip = skip > 0 ? skip + 1 : 1;
        }
        for (int s = 0; s < suits.length - skip; s++) {
            // any difference between neighbouring suits means a second suit
            int delta = suits[s + 1] - suits[s];
            if (delta > 0) {
                // Returns false at the first rise between neighbouring suits; if no rise is found,
                // the final return gives true.
                return flush_found;
            }
        }
        return !flush_found;
    }

    private static boolean isStraight(PokerGame pokerGame, int[] game_layout)
    {
        boolean straight_found = false;
        boolean halt_search = false;

        // sort cards and calculate difference between each
        // we can allow for a difference of 1 with no wild cards, and
        // up to 2 (depending in position) with a single joker (1 joker always has discrete numerical value 14)
        // to derive sum of difference we'll sum up all values and ensure that this is < 5
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        if (pokerGame == PokerGame.GAME_JOKER_POKER ||
                pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER  ||
                pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
            // The ace has rank 1 and sorts first. When the card after it is a 10 or higher the
            // ace can only stand high, so it counts as 14: A,10,J,K plus a joker sorts as
            // 10,11,13,14,14.
            if (sorted[0] == 1 && sorted[1] >= 10) {
                // getSortedRanks builds a new array on every call, so this rewrite touches no
                // caller's copy, and those copies still hold the ace as 1.
                sorted[0] = 14;
                Arrays.sort(sorted);
            }
            int idx = 0;
            // Without a joker, each of the four gaps must be exactly 1. With a joker, three gaps
            // are compared, and a sum below 5 allows only one gap of 2. For 4,5,7,8 plus a joker
            // the gaps are 1,2,1 (sum 4), a straight; for 4,6,8,9 they are 2,2,1 (sum 5), not a
            // straight.
            int max_diff = 1;
            int skip = 1;
            if (hasJoker(pokerGame, game_layout)) {
                // allow for difference of 2 because joker has 14 as value, but remains in position
                max_diff = 2;
                // the joker sorts last, so the gap up to it is not compared
                skip = 2;
            }
            int sum = 0;
            for (; idx < sorted.length - skip; idx++) {
                sum += (sorted[idx + 1] - sorted[idx]);
                halt_search = sorted[idx + 1] - sorted[idx] > max_diff ||
                        sorted[idx + 1] - sorted[idx] == 0;
                if (halt_search) {
                    break;
                }
            }
            return !halt_search && (sum < 5);
        } else {
            int wilds = countWilds(pokerGame, game_layout);
            if (wilds > 0) {
                // When the top card is a 10 or higher an ace can only stand high, so it counts as
                // 14 and the wilds lead: A,2,10,J,K sorts as 2,10,11,13,14.
                if (sorted[0] == 1 && sorted[4] >= 10) {
                    sorted[0] = 14;
                    Arrays.sort(sorted);
                }
                // unless an ace leads, the first cards are the wilds and are skipped
                int idx = 0;
                // When an ace leads, idx stays 0 and the step from the ace up to the deuce is
                // counted: A,2,3,4,5 gives gaps 1,1,1,1. Otherwise, for 2,5,6,8,9 with one wild,
                // idx starts at 1, the gaps are 1,2,1 (sum 4), and the 2 is within wilds+1.
                if (sorted[0] != 1) {
                    idx = wilds;
                }
                int sum = 0;
                for (; idx < sorted.length - 1; idx++) {
                    sum += (sorted[idx + 1] - sorted[idx]);
                    // a gap the wilds cannot fill, or a pair with only one wild, ends the search
                    halt_search = (sorted[idx + 1] - sorted[idx]) > wilds + 1 ||
                            ((sorted[idx + 1] - sorted[idx]) == 0 && wilds == 1);
                    if (halt_search) {
                        break;
                    }
                }
                return !halt_search && (sum < 5);
            } else {
                // No wilds: each of the four gaps must be exactly 1. 5,6,7,8,9 passes, and so does
                // A,2,3,4,5, which sorts as 1,2,3,4,5.
                int idx = 0;
                // sort cards and calculate difference between each card
                for (; idx < sorted.length - 1; idx++) {
                    // compare every delta with 1
                    halt_search = (sorted[idx + 1] - sorted[idx]) > 1 ||
                            ((sorted[idx + 1] - sorted[idx]) == 0);
                    if (halt_search) {
                        break;
                    }
                }
                // A,10,J,Q,K sorts as 1,10,11,12,13 and halts at the gap of 9, so this retry
                // checks only the 10..K run from index 1.
                if (halt_search && sorted[1] == 10 && sorted[0] == 1) {
                    // might be a straight with an ace as the card with lowest numerical value
                    halt_search = false;
                    for (int j = 1; j < sorted.length - 1; j++) {
                        halt_search = (sorted[j + 1] - sorted[j]) > 1 || (sorted[j + 1] - sorted[j]) == 0;
                        // straight_found is still false here, so a break in the 10..K run returns
                        // false.
                        if (halt_search) return straight_found;
                    }
                    return !halt_search;
                }
                return !halt_search;
            }
        }
    }

    private static boolean isThreeOfAKind(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        int wilds = countWilds(pokerGame, game_layout);
        // Two wilds join any card. One wild needs a natural pair of a rank other than 2, or three
        // adjacent 2s. Any other number of wilds matches no case and reaches the final false.
        if (wilds > 0) {
            switch (wilds) {
                case 2:
                    return true;
                case 1:
                    for (int i = 1; i < 5; i++) {
                        if ((sorted[i] == sorted[i - 1] && sorted[i] != 2) ||
                                (sorted[i] == 2 && i < 4 &&
                                        sorted[i] == sorted[i - 1] &&
                                        sorted[i] == sorted[i + 1])) {
                            return true;
                        }
                    }
            }
        } else {
            // No wilds: three equal ranks in slots 0-2, 1-3 or 2-4.
            return ((sorted[0] == sorted[1] && sorted[1] == sorted[2]) ||
                    (sorted[1] == sorted[2] && sorted[2] == sorted[3]) ||
                    (sorted[2] == sorted[3] && sorted[3] == sorted[4]));
        }
        return false;
    }

    private static boolean isTwoPair(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        if (pokerGame == PokerGame.GAME_JOKER_POKER ||
                pokerGame == PokerGame.GAME_TWO_PAIR_JOKER_POKER  ||
                pokerGame == PokerGame.GAME_DOUBLE_JOKER_POKER) {
            // With a joker, one natural pair in slots 0-1, 1-2 or 2-3 is enough, with the joker at
            // slot 4 standing in for the second pair.
            return hasJoker(pokerGame, game_layout) ? (
                    (sorted[0] == sorted[1] && sorted[4] == 14) ||
                    (sorted[1] == sorted[2] && sorted[4] == 14) ||
                    (sorted[2] == sorted[3] && sorted[4] == 14)) : (
                    (sorted[0] == sorted[1] && sorted[2] == sorted[3]) ||
                    (sorted[0] == sorted[1] && sorted[3] == sorted[4]) ||
                    (sorted[1] == sorted[2] && sorted[3] == sorted[4]));
        } else {
            // Each layout leaves one slot (4, 2 or 0) for the odd card. A full house and a natural
            // four of a kind also fit these layouts, which is why callers test those first.
            return (
                    (sorted[0] == sorted[1] && sorted[2] == sorted[3]) ||
                    (sorted[0] == sorted[1] && sorted[3] == sorted[4]) ||
                    (sorted[1] == sorted[2] && sorted[3] == sorted[4]));
        }
    }

    private static boolean isJacksOrBetter(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        // True as soon as any adjacent equal pair in sorted order has rank 11, 12, 13 or 1. Trips
        // or two pair of those ranks pass as well, so callers test this last.
        boolean jacksfound = false;
        for(int i = 1; i < 5; i++)
        {
            if(sorted[i] == sorted[i-1] && (
                    sorted[i] == 11 ||
                    sorted[i] == 12 ||
                    sorted[i] == 13 ||
                    sorted[i] == 1 )  ) {

                jacksfound = true;
                break;
            }
        }
        return jacksfound;
    }

    private static boolean isKingsOrBetter(PokerGame pokerGame, int[] game_layout)
    {
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        boolean kingsfound = false;

        // With a joker, the loop stops at the first slot holding 13 or 1, paired or not. Without
        // one, a natural pair of 13s or 1s is needed.
        if (hasJoker(pokerGame, game_layout)) {
            for (int i = 0; i < 5; i++) {
                if ((sorted[i] == 13 || sorted[i] == 1) && sorted[4] == 14) {
                    kingsfound = true;
                    break;
                }
            }
        } else {
            for (int i = 1; i < 5; i++) {
                if (sorted[i] == sorted[i - 1] &&
                        (sorted[i] == 13 || sorted[i] == 1)) {
                    kingsfound = true;
                    break;
                }
            }
        }
        return kingsfound;
    }

    private static boolean isTensOrBetter(PokerGame pokerGame, int[] game_layout)
    {
        // The same scan as isJacksOrBetter, with rank 10 added.
        int[] sorted = getSortedRanks(pokerGame, game_layout);
        boolean tensfound = false;
        for(int i = 1; i < 5; i++)
        {
            if(sorted[i] == sorted[i-1] && (
                    sorted[i] == 10 ||
                    sorted[i] == 11 ||
                    sorted[i] == 12 ||
                    sorted[i] == 13 ||
                    sorted[i] == 1 )  ) {

                tensfound = true;
                break;
            }
        }
        return tensfound;
    }

    /**
     * Reads only the first five entries of game_layout, which must hold at least five. A new array
     * is built on each call, so callers can overwrite it.
     */
    private static int[] getRanks(PokerGame pokerGame, int[] game_layout)
    {
        // ranks of the cards in dealt order
        int[] ranks = new int[5];
        for (int i = 0; i < 5; i++) {
            ranks[i] = CardResources.rankOf(pokerGame, game_layout[i]);
        }
        return ranks;
    }
    private static int[] getSortedRanks(PokerGame pokerGame, int[] game_layout)
    {
        // initialize an array for sorted cards based on Rank
        int[] sorted = new int[5];
        for (int i = 0; i < 5; i++) {
            sorted[i] = CardResources.rankOf(pokerGame, game_layout[i]);
        }
        // Ascending order puts the ace (1) first and any rank 14 last; the slot patterns in the
        // predicates rely on this.
        Arrays.sort(sorted);
        return sorted;
    }

    /**
     * Returns ordinals rather than Suit values, so isFlush can sort them and compare by
     * subtraction. Their order follows the declaration order of Suit.
     */
    private static int[] getSuits(PokerGame pokerGame, int[] game_layout)
    {
        // suit ordinals of the cards in dealt order
        int[] suits = new int[5];
        for (int i = 0; i < 5; i++) {
            suits[i] = CardResources.suitOf(pokerGame, game_layout[i]).ordinal();
        }
        return suits;
    }
    /**
     * True if at least one card has the JOKER suit; it does not count how many.
     */
    private static boolean hasJoker(PokerGame pokerGame, int[] game_layout)
    {
        boolean joker_found = false;
        int[] suits = getSuits(pokerGame, game_layout);
        for (int suit : suits) {
            if (suit == Suit.JOKER.ordinal()) {
                joker_found = true;
                break;
            }
        }
        return joker_found;
    }

    /**
     * Counts the cards whose suit is WILD. A card with the JOKER suit is not counted.
     */
    private static int countWilds(PokerGame pokerGame, int[] game_layout)
    {
        int wilds = 0;
        int[] suits = getSuits(pokerGame, game_layout);
        for (int suit : suits) {
            if (suit == Suit.WILD.ordinal()) {
                wilds++;
            }
        }
        return wilds;
    }
}
