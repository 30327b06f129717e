package com.callevex.galaxy.card.game.util;

import java.util.Random;

public class RandomStringUtil {
    private static final Random random = new Random();

    /**
     * Creates a random string of letters and digits whose length is the
     * number of characters specified.
     * 
     * @param count the length of random string to create
     * @return newly created random string
     */
    public static String randomString(int count) {
        return randomString(count, true, true);
    }

    /**
     * Creates a random string whose length is the number of characters
     * specified.
     * 
     * @param isLetter <tt>true</tt> if the output include alphabetic
     *        characters (a-z, A-Z)
     * @param isNumber <tt>true</tt> if the output includes numeric
     *        characters (0-9)
     * @param length the length of random string to create
     * @return newly created random string
     */
    public static String randomString(int length, boolean isLetter, boolean isNumber) {
        return randomString(length, 0, 0, isLetter, isNumber);
    }

    /**
     * Creates a random string whose length is the number of characters
     * specified.
     * <p/>
     * <p>
     * Characters will be chosen from the set of characters whose ASCII value is
     * between <code>start</code> (inclusive) and <code>end</code>
     * (exclusive).
     * </p>
     * 
     * @param count the length of random string to create
     * @param start the character to start at (inclusive)
     * @param end the character to end at (exclusive)
     * @param letters <tt>true</tt> if the output include alphabetic
     *        characters (a-z, A-Z)
     * @param numbers <tt>true</tt> if the output includes numeric
     *        characters (0-9)
     * @return newly created random string
     */
    public static String randomString(int count, int start, int end, boolean letters, boolean numbers) {
        return randomString(count, start, end, letters, numbers, null, random);
    }

    /**
     * Creates a random width specified set of characters.
     * 
     * @param count the length of random string to create
     * @param start the character to start at (inclusive)
     * @param end the character to end at (exclusive)
     * @param letters <tt>true</tt> if the output include alphabetic
     *        characters (a-z, A-Z)
     * @param digits <tt>true</tt> if the output includes numeric
     *        characters (0-9)
     * @param chars the set of chars to choose randoms from. If <code>null</code>,
     *        then it will use the set of all chars.
     * @param random a random generator
     * @return newly created random string
     */
    public static String randomString(int count, int start, int end, boolean letters, boolean digits,
                                      char[] chars, Random random) {
        // Zero length returns at once, so an empty request never consumes random numbers.
        if (count == 0) {
            return "";
        }
        if (count < 0) {
            throw new IllegalArgumentException("Requested random string length " + count + " is less than 0.");
        }

        // With no range given, printable ASCII from space through 'z' is used, or the full char
        // range when neither letters nor digits are wanted.
        if (start == 0 && end == 0) {
            end = 'z' + 1;
            start = ' ';
            if (!letters && !digits) {
                start = 0;
                end = Integer.MAX_VALUE;
            }
        }

        char[] buffer = new char[count];
        // With an explicit chars array, start + gap must stay inside its bounds; gap must be
        // positive or nextInt throws.
        int gap = end - start;

        // The buffer fills from the end toward index 0; count is the next free slot after
        // decrement.
        while (count-- != 0) {
            char ch;
            if (chars == null) {
                ch = (char) (random.nextInt(gap) + start);
            }
            else {
                ch = chars[random.nextInt(gap) + start];
            }
            // A rejected character restores count, so the loop retries that slot; narrow filters
            // can loop many times.
            if (letters && Character.isLetter(ch) || digits && Character.isDigit(ch) || !letters && !digits) {
                // A low surrogate can't go in slot 0 because its high partner needs the slot
                // before it, so the slot is retried.
                if (ch >= 56320 && ch <= 57343) {
                    if (count == 0) {
                        count++;
                    }
                    else {
                        // low surrogate, insert high surrogate after putting
                        // it in
                        buffer[count] = ch;
                        count--;
                        // The high surrogate is drawn from 0xD800 to 0xD87F, so the pair is always
                        // valid UTF-16.
                        buffer[count] = (char) (55296 + random.nextInt(128));
                    }
                }
                else if (ch >= 55296 && ch <= 56191) {
                    // A high surrogate needs a low one after it, which costs two slots, so slot 0
                    // alone is retried.
                    if (count == 0) {
                        count++;
                    }
                    else {
                        // high surrogate, insert low surrogate before putting
                        // it in
                        buffer[count] = (char) (56320 + random.nextInt(128));
                        count--;
                        buffer[count] = ch;
                    }
                }
                else if (ch >= 56192 && ch <= 56319) {
                    // private high surrogate, skip it
                    count++;
                }
                else {
                    buffer[count] = ch;
                }
            }
            else {
                count++;
            }
        }
        return new String(buffer);
    }
}
