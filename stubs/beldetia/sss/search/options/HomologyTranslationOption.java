// Stand-in for the chemistry toolkit's homology translation option.
package beldetia.sss.search.options;

public enum HomologyTranslationOption {
    ALL,
    MARKED,
    NONE
}
