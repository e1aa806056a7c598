/*
 * Models search options as a tree: the top level holds the search type, one instance of each
 * nested group class and a free-form options string, and each group holds private fields with
 * getters, plus enums for its allowed values. No setters exist, so the field initializers are the
 * defaults: SUBSTRUCTURE for searchType, CFP for the similarity descriptor, and a new object for
 * each group. Every other enum, Float, Integer, Long and Boolean field starts null and every
 * primitive boolean starts false. A caller can therefore tell an omitted option from a given one
 * only for the boxed and enum fields.
 */
package beldetia.jchem.ws2common.dto;

/**
 * The search options of a web-service request, read from the request's JSON. Every group is
 * present, also when the JSON leaves it out; a value that the JSON leaves out keeps its default.
 */
public class MolSearchOptions {

    /**
     * Eight search types; searchType starts as SUBSTRUCTURE.
     */
    public static enum SearchType {
        SUBSTRUCTURE, SUPERSTRUCTURE, FULL, FULL_FRAGMENT, DUPLICATE, SIMILARITY, NO_ABAS, NO_SCREEN
    }

    private SearchType searchType = SearchType.SUBSTRUCTURE;
    /**
     * Each MolSearchOptions creates its own group instances, so two option objects never share a
     * group.
     */
    private Similarity similarity = new Similarity();
    private AtomMatching atomMatching = new AtomMatching();
    private Bonds bonds = new Bonds();
    private StereoChemistry stereoChemistry = new StereoChemistry();
    private Tautomers tautomers = new Tautomers();
    private QueryFeatures queryFeatures = new QueryFeatures();
    private PolymersAndBrackets polymersAndBrackets = new PolymersAndBrackets();
    private Markush markush = new Markush();
    private General general = new General();
    /**
     * Starts null, unlike the groups.
     */
    private String searchOptionsString;

    public SearchType getSearchType() {
        return searchType;
    }

    public Similarity getSimilarity() {
        return similarity;
    }

    public AtomMatching getAtomMatching() {
        return atomMatching;
    }

    public Bonds getBonds() {
        return bonds;
    }

    public StereoChemistry getStereoChemistry() {
        return stereoChemistry;
    }

    public Tautomers getTautomers() {
        return tautomers;
    }

    public QueryFeatures getQueryFeatures() {
        return queryFeatures;
    }

    public PolymersAndBrackets getPolymersAndBrackets() {
        return polymersAndBrackets;
    }

    public Markush getMarkush() {
        return markush;
    }

    public General getGeneral() {
        return general;
    }

    /**
     * Further options as "name:value" pairs; they override the typed options.
     */
    public String getSearchOptionsString() {
        return searchOptionsString;
    }

    public static class Similarity {
        /**
         * CFP is the default fingerprint.
         */
        public static enum Descriptor {
            ECFP, FCFP, CFP
        }

        /**
         * The threshold is boxed, so an absent one stays null; unlike descriptor, it gets no
         * default here.
         */
        private Float threshold;
        private Descriptor descriptor = Descriptor.CFP;

        public Float getThreshold() {
            return threshold;
        }

        public Descriptor getDescriptor() {
            return descriptor;
        }
    }

    public static class AtomMatching {
        /**
         * The three matching enums share the constants ON, EXACT and IGNORE but are separate
         * types, so a value of one cannot be assigned to another option.
         */
        public static enum ChargeMatching {
            ON, EXACT, IGNORE
        }

        public static enum IsotopeMatching {
            ON, EXACT, IGNORE
        }

        public static enum RadicalMatching {
            ON, EXACT, IGNORE
        }

        /**
         * These enums start null when not given; valenceMatching and checkSpHyb are primitive, so
         * they read false both when absent and when set to false.
         */
        private ChargeMatching chargeMatching;
        private IsotopeMatching isotopeMatching;
        private boolean valenceMatching;
        private RadicalMatching radicalMatching;
        private boolean checkSpHyb;

        public ChargeMatching getChargeMatching() {
            return chargeMatching;
        }

        public IsotopeMatching getIsotopeMatching() {
            return isotopeMatching;
        }

        public boolean isValenceMatching() {
            return valenceMatching;
        }

        public RadicalMatching getRadicalMatching() {
            return radicalMatching;
        }

        public boolean isCheckSpHyb() {
            return checkSpHyb;
        }
    }

    public static class Bonds {
        /**
         * vagueBondLevel starts null, not OFF, and exactBondMatching starts false.
         */
        public static enum VagueBondLevel {
            OFF, AMBIGUOUS, RING_OR_AROMATIC, ALL_OR_AROMATIC, IGNORE_BOND_TYPES, SEMI_AMBIGUOUS
        }

        private boolean exactBondMatching;
        private VagueBondLevel vagueBondLevel;

        public boolean isExactBondMatching() {
            return exactBondMatching;
        }

        public VagueBondLevel getVagueBondLevel() {
            return vagueBondLevel;
        }
    }

    public static class StereoChemistry {
        /**
         * Five stereo search modes; a stereoSearchType of null is a separate state from OFF.
         */
        public static enum StereoSearchType {
            ON, OFF, EXACT, DIASTEREOMER, ENANTIOMER
        }

        public static enum DoubleBondStereoMatchingMode {
            ALL, MARKED, NONE
        }

        public static enum AbsoluteStereo {
            TABLE_OPTION, CHIRAL_FLAG, ALWAYS_ON
        }

        public static enum StereoModel {
            LOCAL, COMPREHENSIVE, GLOBAL, AUTO
        }

        /**
         * Every field of this group is an enum or a Boolean, so each one is either null when not
         * given or holds the given value; null here is not the same as OFF, NONE, AUTO or false.
         */
        private StereoSearchType stereoSearchType;
        private DoubleBondStereoMatchingMode doubleBondStereoMatchingMode;
        private AbsoluteStereo absoluteStereo;
        private Boolean alleneStereo;
        private Boolean ignoreCumuleneOrRingCisTransStereo;
        private Boolean axialStereo;
        private Boolean doubleBondStereo;
        private Boolean synAntiStereo;
        private Boolean tetrahedralStereo;
        private StereoModel stereoModel;

        public StereoSearchType getStereoSearchType() {
            return stereoSearchType;
        }

        public DoubleBondStereoMatchingMode getDoubleBondStereoMatchingMode() {
            return doubleBondStereoMatchingMode;
        }

        public AbsoluteStereo getAbsoluteStereo() {
            return absoluteStereo;
        }

        /**
         * Deprecated by ignoreCumuleneOrRingCisTransStereo; a request that gives it is refused.
         */
        public Boolean getAlleneStereo() {
            return alleneStereo;
        }

        public Boolean getIgnoreCumuleneOrRingCisTransStereo() {
            return ignoreCumuleneOrRingCisTransStereo;
        }

        public Boolean getAxialStereo() {
            return axialStereo;
        }

        public Boolean getDoubleBondStereo() {
            return doubleBondStereo;
        }

        public Boolean getSynAntiStereo() {
            return synAntiStereo;
        }

        public Boolean getTetrahedralStereo() {
            return tetrahedralStereo;
        }

        public StereoModel getStereoModel() {
            return stereoModel;
        }
    }

    public static class Tautomers {
        public static enum TautomerSearch {
            OFF, ON, DEFAULT, ON_IGNORE_TAUTOMERSTEREO
        }

        /**
         * Starts null, which is a different state from the DEFAULT constant.
         */
        private TautomerSearch tautomerSearch;

        public TautomerSearch getTautomerSearch() {
            return tautomerSearch;
        }
    }

    public static class QueryFeatures {
        public static enum ImplicitHMatching {
            DEFAULT, ENABLED, DISABLED, IGNORE
        }

        public static enum UndefinedRAtom {
            ANY, UNDEFINED, GROUP, GROUP_H, GROUP_H_EMPTY
        }

        public static enum AttachedDataMatch {
            IGNORE, GENERAL, EXACT
        }

        /**
         * implicitHMatching likewise starts null rather than DEFAULT, undefinedRAtom and
         * attachedDataMatch start null, and the three booleans start false.
         */
        private ImplicitHMatching implicitHMatching;
        private UndefinedRAtom undefinedRAtom;
        private boolean bridgingRLigand;
        private boolean rLigandEqualityCheck;
        private AttachedDataMatch attachedDataMatch;
        private boolean exactQueryAtomMatching;

        public ImplicitHMatching getImplicitHMatching() {
            return implicitHMatching;
        }

        public UndefinedRAtom getUndefinedRAtom() {
            return undefinedRAtom;
        }

        public boolean isBridgingRLigand() {
            return bridgingRLigand;
        }

        public boolean isrLigandEqualityCheck() {
            return rLigandEqualityCheck;
        }

        public AttachedDataMatch getAttachedDataMatch() {
            return attachedDataMatch;
        }

        public boolean isExactQueryAtomMatching() {
            return exactQueryAtomMatching;
        }
    }

    public static class PolymersAndBrackets {
        /**
         * All six polymer and bracket switches are primitive and start false.
         */
        private boolean copolymerMatching;
        private boolean mixSgroupMatching;
        private boolean considerPolymerBrackets;
        private boolean endgroupMatching;
        private boolean phaseShiftedMatching;
        private boolean monomerTransform;

        public boolean isCopolymerMatching() {
            return copolymerMatching;
        }

        public boolean isMixSgroupMatching() {
            return mixSgroupMatching;
        }

        public boolean isConsiderPolymerBrackets() {
            return considerPolymerBrackets;
        }

        public boolean isEndgroupMatching() {
            return endgroupMatching;
        }

        public boolean isPhaseShiftedMatching() {
            return phaseShiftedMatching;
        }

        public boolean isMonomerTransform() {
            return monomerTransform;
        }
    }

    public static class Markush {
        /**
         * Uses the same constant names as DoubleBondStereoMatchingMode but is a separate type;
         * homologyBroadTranslation starts null.
         */
        public static enum HomologyTranslationOption {
            ALL, MARKED, NONE
        }

        private HomologyTranslationOption homologyBroadTranslation;

        public HomologyTranslationOption getHomologyBroadTranslation() {
            return homologyBroadTranslation;
        }
    }

    public static class General {
        /**
         * maxResultCount and timeoutLimitMilliseconds are boxed, so null means no value was given,
         * while returnNonHits starts false.
         */
        private Integer maxResultCount;
        private boolean returnNonHits;
        private Long timeoutLimitMilliseconds;

        public Integer getMaxResultCount() {
            return maxResultCount;
        }

        public boolean isReturnNonHits() {
            return returnNonHits;
        }

        public Long getTimeoutLimitMilliseconds() {
            return timeoutLimitMilliseconds;
        }
    }
}
