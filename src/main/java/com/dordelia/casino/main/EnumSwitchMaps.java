/*
 * Builds two static lookup tables that turn an enum constant's ordinal into a fixed case number,
 * so a switch can run on that number rather than on the ordinal itself. DEUCES_WILD_VALUES covers
 * PokerHand and MODE_VALUES covers PokerGame. Each assignment sits in its own try block that
 * swallows NoSuchFieldError. If a constant is absent from the enum at run time, only its entry
 * stays at 0, and the rest of the static initializer still runs. The numbers do not change when
 * the enum is reordered, because each table is indexed by the ordinal the constant has at run
 * time.
 */
package com.dordelia.casino.main;

import com.dordelia.casino.rules.PokerHand;
import com.dordelia.casino.rules.PokerGame;

// Ordinal lookup tables for switches over the hand and game enums
class EnumSwitchMaps {
    /**
     * Maps a PokerHand ordinal to a case number from 1 to 20. An entry left at 0 matches no case,
     * so a switch on it falls to default.
     */
    static final int[] DEUCES_WILD_VALUES;
    /**
     * Maps a PokerGame ordinal to a case number from 1 to 16. Unmapped entries are 0, as in
     * DEUCES_WILD_VALUES.
     */
    static final int[] MODE_VALUES;

    static {
        // Sized from values().length so that every current ordinal is a valid index. Java
        // zero-fills the new array, which is why entries never assigned below read 0.
        DEUCES_WILD_VALUES = new int[PokerHand.values().length];
        // Without this catch, a NoSuchFieldError would abort the static initializer. The class
        // would then fail to load, and every switch that reads the table would fail with it.
        try {
            // If ROYAL_FLUSH had ordinal 7, entry 7 would become 1. A switch reading
            // DEUCES_WILD_VALUES[hand.ordinal()] for that hand would then take case 1.
            DEUCES_WILD_VALUES[PokerHand.ROYAL_FLUSH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.STRAIGHT_FLUSH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.WILD_ROYAL_FLUSH.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FULL_HOUSE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FLUSH.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_DEUCES.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FIVE_OF_A_KIND.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.STRAIGHT.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.THREE_OF_A_KIND.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Case numbers only need to be distinct within one table. They follow this assignment
            // order, not the enum's own order, so changing a number here changes which case a
            // switch takes.
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_5_THRU_K.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_234.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_2_THRU_10.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_5_THRU_10.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_JQK.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.FOUR_OF_A_KIND_ACES.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.TWO_PAIR.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.JACKS_OR_BETTER.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            DEUCES_WILD_VALUES[PokerHand.TENS_OR_BETTER.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Last hand entry, so the filled values run from 1 to 20 with no gaps. Any PokerHand
            // constant not listed in this block reads 0.
            DEUCES_WILD_VALUES[PokerHand.KINGS_OR_BETTER.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }

        // Built independently of DEUCES_WILD_VALUES and sized from PokerGame. A missing hand
        // constant above therefore has no effect on this table.
        MODE_VALUES = new int[PokerGame.values().length];
        try {
            // Same pattern as the hand table: the case number is tied to the constant, and the
            // index is its run-time ordinal.
            MODE_VALUES[PokerGame.GAME_96_JACKS_OR_BETTER.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_85_JACKS_OR_BETTER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_TENS_OR_BETTER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_BONUS_DELUXE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_85_BONUS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_107_DOUBLE_BONUS.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_95_TRIPLE_BONUS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_SUPER_DOUBLE_BONUS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_ACES_AND_FACES.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_SUPER_ACES_POKER.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_JOKER_POKER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_TWO_PAIR_JOKER_POKER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_DOUBLE_JOKER_POKER.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_FULL_PAY_DEUCES.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            MODE_VALUES[PokerGame.GAME_1610_DEUCES.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // Last game entry, so MODE_VALUES holds 1 to 16 for the listed games and 0 for any
            // other PokerGame constant.
            MODE_VALUES[PokerGame.GAME_LOOSE_DEUCES.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
