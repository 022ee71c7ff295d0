/*
 * Capitalises the first letter of each space-separated word and lowercases the rest; null or empty
 * input is returned unchanged.
 */
package com.brilania.utils;

public class UcFirst {

    public static String ucFirst(String str){
        String sentance = str;

        if (sentance != null && !sentance.isEmpty()){

            // Splits only on single spaces, so tabs stay inside words, and split drops trailing
            // spaces: "a b " becomes "A B".
            String words[]=sentance.split(" ");
            StringBuilder sb = new StringBuilder();
            try {
                // An empty word, from a leading or double space, is kept empty so its space
                // survives in the result.
                if (words[0].length() > 0) {
                    // For example, "hELLO wORLD" becomes "Hello World".
                    sb.append(Character.toUpperCase(words[0].charAt(0)) + words[0].subSequence(1, words[0].length()).toString().toLowerCase());
                }
                for (int i = 1; i < words.length; i++) {
                    sb.append(" ");

                    if (words[i].length() > 0) {
                        sb.append(Character.toUpperCase(words[i].charAt(0)) + words[i].subSequence(1, words[i].length()).toString().toLowerCase());
                    }
                }
            }catch (Exception e){

            }
            sentance = sb.toString();
        }
        return sentance;
    }
}
