/*
 * Stateless static helpers: converting between lists and arrays, making directories, matching a
 * string against a comma-separated list, joining strings, rounding to a step and picking random
 * integers.
 */
package me.garrivik.TreeAid;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Scanner;

public abstract class BukkitUtils {

        // Template to array; the empty type array, made at the call site, gives the result K's class
        @SafeVarargs
        public static <K> K[] convertObjects(ArrayList<K> s, K... type) {
                // Arrays.copyOf keeps the runtime component type of type, so an empty type array
                // yields a new array of s.size() nulls, which the loop below fills in list order.
                K[] result = Arrays.copyOf(type, s.size());
                for (int i = 0; i < s.size(); i++) {
                        result[i] = s.get(i);
                }
                return result;
        }

        public static <K> ArrayList<K> convertObjects(K[] s) {
                ArrayList<K> result = new ArrayList<K>();
                for (int i = 0; i < s.length; i++) {
                        result.add(s[i]);
                }
                return result;
        }

        // Creates the directory, including any missing parents
        public static void createDirectory(String fname) {
                File main_dirs = new File(fname);
                if (!main_dirs.exists()) {
                        main_dirs.mkdirs();
                }
        }        

        // Is the string in the list ?
        public static boolean equalsParsed(String str, String indices) {

           boolean result = false;

           Scanner scanner = new Scanner(indices);

           // Tokens are split on commas only and are not trimmed: in "oak, birch" the second token
           // is " birch", which "birch" does not match.
           scanner.useDelimiter(",");

           while (scanner.hasNext()) {
              if (str.equalsIgnoreCase(scanner.next())) {
                 result = true;
              }
           }

           scanner.close();

           return result;
        }

        // Does the list contain the beginning of the string ?
        public static boolean equalsParsedOrStartsWithSpace(String str, String indices) {
           if (equalsParsed(str,indices)) return true;

           boolean result = false;

           Scanner scanner = new Scanner(indices);

           scanner.useDelimiter(",");

           while (scanner.hasNext()) {
              // This matches a token followed by a space at the start of str: "Oak Log" lowercases
              // to "oak log", which starts with "oak ", so the token "oak" matches.
              if (str.toLowerCase().startsWith(scanner.next().toLowerCase() + " ")) {
                 result = true;
              }
           }

           scanner.close();

           return result;
        }        

        // Assemble some group of string
        public static String combine(ArrayList<String> ss, String delimiter) {
                // Delimiters go only between items: ["a","b"] with "," gives "a,b", and an empty
                // list gives an empty string.
                String result = "";
                boolean first = true;
                for (String s : ss) {
                        if (first) {
                                first = false;
                        } else {
                                result += delimiter;
                        }
                        result += s;
                }
                return result;
        }
        
        //
        // Static Math functions
        //

        public static double round(double value, double precision) {
            // This rounds to the nearest multiple of precision: 7.3 with 0.5 divides to 14.6,
            // rounds to 15 and returns 7.5.
            return Math.round(value / precision) * precision;
        }

        public static float round(float value, float precision) {
            return Math.round(value / (double)precision) * precision;
        }

        public static int round(int value, int precision) {
            // Dividing in double keeps the fraction: 17 with 5 gives 3.4, which rounds to 3 and
            // returns 15.
            return (int)(Math.round(value / (double)precision) * precision);
        }

        public static long round(long value, long precision) {
            return Math.round(value / (double)precision) * precision;
        }

        public static int randomInt(int max) {
            // Math.random() lies in [0,1), so scaling by max+1 and flooring gives 0 to max
            // inclusive; max 2 yields 0, 1 or 2.
            return (int)Math.floor(Math.random() * (max+1));
        }

        public static int randomInt(int min, int max) {
            // The 0..(max-min) range is shifted up by min, so randomInt(3, 5) returns 3, 4 or 5.
            return min + randomInt(max-min);
        }
}
