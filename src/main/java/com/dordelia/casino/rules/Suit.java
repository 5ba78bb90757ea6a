package com.dordelia.casino.rules;

/**
 * Card suits plus Joker, Wild and None, each with the label that toString returns.
 */
public enum Suit {
    CLUB("Club"),
    DIAMOND("Diamond"),
    HEART("Heart"),
    SPADE("Spade"),
    JOKER("Joker"),
    WILD("Wild"),
    NONE("None");
    
    private final String label;

    private Suit(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
