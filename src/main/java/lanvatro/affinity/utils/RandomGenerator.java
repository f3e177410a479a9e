/*
 * Holds one shared Random, from which Home draws its 0 to 99 scores.
 */
package lanvatro.affinity.utils;

import java.util.Random;

public class RandomGenerator {
    public static final Random GENERATOR = new Random();
}
