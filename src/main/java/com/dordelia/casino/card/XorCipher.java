/*
 * XORs a byte array in place with a key repeated cyclically, returning the input length; running
 * it twice with one key restores the bytes.
 */
package com.dordelia.casino.card;

public class XorCipher {

    public XorCipher() {
    }

    public static int xorInPlace(byte[] input, byte[] key) {
        int i = 0;
        while (i < input.length) {
            // An empty key makes this modulo throw ArithmeticException unless input is empty too.
            input[i] = (byte) (input[i] ^ key[i % key.length]);
            i += 1;
        }
        return i;
    }

    public static String xorToString(byte[] input, byte[] key) {
        xorInPlace(input, key);
        return new String(input);
    }
}
