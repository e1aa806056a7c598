// Stand-in for the chemistry toolkit's search options: it keeps each option under its name.
package beldetia.sss.search;

import beldetia.sss.search.options.HomologyTranslationOption;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Maps;

import java.util.Map;

/**
 * Search options, each kept under the name of its setter less "set", first letter lower case. An
 * options string sets options by name and overrides what a setter set.
 */
public class JChemSearchOptions {

    private final Map<String, Object> options = Maps.newLinkedHashMap();

    public JChemSearchOptions(int searchType) {
        options.put("searchType", searchType);
    }

    /**
     * Reads "name:value" pairs separated by blanks or commas.
     */
    public void setOptions(String optionsString) {
        for (String option : Splitter.onPattern("[\\s,]+").omitEmptyStrings().split(optionsString)) {
            int colon = option.indexOf(':');
            // In this stub, any option name is accepted, and the value is stored as the raw text
            // after the first colon, with no check of the name or the value. The toolkit's class,
            // by contrast, rejects option names it does not know.
            options.put(option.substring(0, colon), option.substring(colon + 1));
        }
    }

    public void setDissimilarityThreshold(float dissimilarityThreshold) {
        options.put("dissimilarityThreshold", dissimilarityThreshold);
    }

    public void setDescriptorName(String descriptorName) {
        options.put("descriptorName", descriptorName);
    }

    public void setChargeMatching(int chargeMatching) {
        options.put("chargeMatching", chargeMatching);
    }

    public void setIsotopeMatching(int isotopeMatching) {
        options.put("isotopeMatching", isotopeMatching);
    }

    public void setValenceMatching(boolean valenceMatching) {
        options.put("valenceMatching", valenceMatching);
    }

    public void setRadicalMatching(int radicalMatching) {
        options.put("radicalMatching", radicalMatching);
    }

    public void setCheckSpHyb(boolean checkSpHyb) {
        options.put("checkSpHyb", checkSpHyb);
    }

    public void setExactBondMatching(boolean exactBondMatching) {
        options.put("exactBondMatching", exactBondMatching);
    }

    public void setVagueBondLevel(int vagueBondLevel) {
        options.put("vagueBondLevel", vagueBondLevel);
    }

    public void setStereoSearchType(int stereoSearchType) {
        options.put("stereoSearchType", stereoSearchType);
    }

    public void setDoubleBondStereoMatchingMode(int doubleBondStereoMatchingMode) {
        options.put("doubleBondStereoMatchingMode", doubleBondStereoMatchingMode);
    }

    public void setAbsoluteStereo(int absoluteStereo) {
        options.put("absoluteStereo", absoluteStereo);
    }

    public void setIgnoreCumuleneOrRingCisTransStereo(boolean ignoreCumuleneOrRingCisTransStereo) {
        options.put("ignoreCumuleneOrRingCisTransStereo", ignoreCumuleneOrRingCisTransStereo);
    }

    public void setIgnoreAxialStereo(boolean ignoreAxialStereo) {
        options.put("ignoreAxialStereo", ignoreAxialStereo);
    }

    public void setIgnoreDoubleBondStereo(boolean ignoreDoubleBondStereo) {
        options.put("ignoreDoubleBondStereo", ignoreDoubleBondStereo);
    }

    public void setIgnoreSynAntiStereo(boolean ignoreSynAntiStereo) {
        options.put("ignoreSynAntiStereo", ignoreSynAntiStereo);
    }

    public void setIgnoreTetrahedralStereo(boolean ignoreTetrahedralStereo) {
        options.put("ignoreTetrahedralStereo", ignoreTetrahedralStereo);
    }

    public void setStereoModel(int stereoModel) {
        options.put("stereoModel", stereoModel);
    }

    public void setTautomerSearch(int tautomerSearch) {
        options.put("tautomerSearch", tautomerSearch);
    }

    public void setImplicitHMatching(int implicitHMatching) {
        options.put("implicitHMatching", implicitHMatching);
    }

    public void setUndefinedRAtom(int undefinedRAtom) {
        options.put("undefinedRAtom", undefinedRAtom);
    }

    public void setBridgingRAllowed(boolean bridgingRAllowed) {
        options.put("bridgingRAllowed", bridgingRAllowed);
    }

    public void setRLigandEqualityCheck(boolean rLigandEqualityCheck) {
        options.put("rLigandEqualityCheck", rLigandEqualityCheck);
    }

    public void setAttachedDataMatch(int attachedDataMatch) {
        options.put("attachedDataMatch", attachedDataMatch);
    }

    public void setExactQueryAtomMatching(boolean exactQueryAtomMatching) {
        options.put("exactQueryAtomMatching", exactQueryAtomMatching);
    }

    public void setCopolymerMatching(boolean copolymerMatching) {
        options.put("copolymerMatching", copolymerMatching);
    }

    public void setMixSgroupMatching(boolean mixSgroupMatching) {
        options.put("mixSgroupMatching", mixSgroupMatching);
    }

    public void setPolymerMatching(boolean polymerMatching) {
        options.put("polymerMatching", polymerMatching);
    }

    public void setEndgroupMatching(boolean endgroupMatching) {
        options.put("endgroupMatching", endgroupMatching);
    }

    public void setPhaseShiftedMatching(boolean phaseShiftedMatching) {
        options.put("phaseShiftedMatching", phaseShiftedMatching);
    }

    public void setMonomerTransform(boolean monomerTransform) {
        options.put("monomerTransform", monomerTransform);
    }

    public void setHomologyBroadTranslation(HomologyTranslationOption homologyBroadTranslation) {
        options.put("homologyBroadTranslation", homologyBroadTranslation);
    }

    public void setMaxResultCount(int maxResultCount) {
        options.put("maxResultCount", maxResultCount);
    }

    public void setReturnsNonHits(boolean returnsNonHits) {
        options.put("returnsNonHits", returnsNonHits);
    }

    public void setTimeoutLimitMilliseconds(long timeoutLimitMilliseconds) {
        options.put("timeoutLimitMilliseconds", timeoutLimitMilliseconds);
    }

    /**
     * Every option once as "name:value", separated by one blank.
     */
    @Override
    public String toString() {
        return Joiner.on(' ').withKeyValueSeparator(':').join(options);
    }
}
