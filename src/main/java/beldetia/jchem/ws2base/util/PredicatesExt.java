package beldetia.jchem.ws2base.util;

import com.google.common.base.Predicate;

/**
 * Predicates that Guava's Predicates lacks.
 */
public class PredicatesExt {

    private PredicatesExt() {
    }

    /**
     * Holds for text that starts with prefix, with or without regard to case.
     */
    public static Predicate<String> startsWith(String prefix, boolean ignoreCase) {
        return input -> input != null && input.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
