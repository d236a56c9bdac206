/*
 * Builds a name not yet in a list by adding the first free bracketed counter.
 */
package eu.weldanor.utils;

import java.util.List;

/**
 * Makes names unique among a list of names.
 */
public class Namer {

    /**
     * Returns the name itself when no other name is equal to it, else the name with the first free
     * " (1)", " (2)", ... appended. With regularize, the name is first cleaned by
     * InterfaceUtils.regularize, and a blank name becomes the fallback.
     */
    public static String nameBracket(String name, List<String> names, String fallback, boolean regularize) {
        String base = regularize ? InterfaceUtils.regularize(name, fallback) : name;
        String unique = base;
        // Each candidate is base plus a fresh counter, so with "Box" and "Box (1)" taken the loop
        // returns "Box (2)"; a name not in the list comes back as base unchanged.
        for (int i = 1; names.contains(unique); i++) {
            unique = base + " (" + i + ")";
        }
        return unique;
    }
}
