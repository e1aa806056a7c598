/*
 * Builds a JChem search-options object from a web-service search request by copying each setting
 * group (similarity, atom matching, bonds, stereo, tautomers, query features, polymers, Markush,
 * general) onto it in a single static pass. Enum-valued settings are translated through lookup
 * tables in JChemConstantsMapper, and booleans are copied directly. Nullable settings are copied
 * only when present, so absent ones keep whatever the JChemSearchOptions object already holds.
 */
package beldetia.jchem.ws2chapi.util;

import beldetia.jchem.ws2common.dto.MolSearchOptions;
import beldetia.sss.search.JChemSearchOptions;

import com.google.common.base.Stopwatch;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JChemSearchOptionsConverter {
    private static final Logger LOG = LoggerFactory.getLogger(JChemSearchOptionsConverter.class);

    /**
     * The request and every sub-object it returns (similarity, atom matching, bonds, stereo
     * chemistry, tautomers, query features, polymers and brackets, Markush, general) are
     * dereferenced without null checks, so all of them must be non-null. The search mode passed to
     * the constructor is the request's search type translated through the SEARCH_MODE table.
     */
    public static JChemSearchOptions getBasicJChemSearchOptions(MolSearchOptions request) {
        Stopwatch timer = Stopwatch.createStarted();

        JChemSearchOptions searchOptions =
                new JChemSearchOptions(JChemConstantsMapper.SEARCH_MODE.get(request.getSearchType()));

        if (request.getSimilarity().getThreshold() != null) {
            // the request holds a similarity threshold, JChem expects a dissimilarity one
            searchOptions.setDissimilarityThreshold(1 - request.getSimilarity().getThreshold());

            // The descriptor is read only when a threshold is set. A null descriptor makes this
            // enum switch throw NullPointerException. Any descriptor other than ECFP or FCFP
            // leaves the descriptor name unset. The name passed on is the lower-cased enum
            // constant, so ECFP becomes "ecfp".
            switch (request.getSimilarity().getDescriptor()) {
                case ECFP:
                    searchOptions.setDescriptorName(MolSearchOptions.Similarity.Descriptor.ECFP.toString().toLowerCase());
                    break;
                case FCFP:
                    searchOptions.setDescriptorName(MolSearchOptions.Similarity.Descriptor.FCFP.toString().toLowerCase());
                    break;
            }
        }

        // Nullable settings like this one are applied only when given. Leaving one out keeps the
        // value the freshly constructed options object already carries.
        if(request.getAtomMatching().getChargeMatching() != null) {
            searchOptions.setChargeMatching(JChemConstantsMapper.CHARGE_MATCHING.get(request.getAtomMatching().getChargeMatching()));
        }

        if(request.getAtomMatching().getIsotopeMatching() != null) {
            searchOptions.setIsotopeMatching(JChemConstantsMapper.ISOTOPE_MATCHING.get(request.getAtomMatching().getIsotopeMatching()));
        }

        // Primitive-style flags are copied unconditionally, so the request's value, true or false,
        // always replaces the options object's own value.
        searchOptions.setValenceMatching(request.getAtomMatching().isValenceMatching());

        if(request.getAtomMatching().getRadicalMatching() != null){
            searchOptions.setRadicalMatching(JChemConstantsMapper.RADICAL_MATCHING.get(request.getAtomMatching().getRadicalMatching()));
        }

        searchOptions.setCheckSpHyb(request.getAtomMatching().isCheckSpHyb());

        searchOptions.setExactBondMatching(request.getBonds().isExactBondMatching());
        if(request.getBonds().getVagueBondLevel() != null){
            searchOptions.setVagueBondLevel(JChemConstantsMapper.VAGUE_BOND_LEVEL.get(request.getBonds().getVagueBondLevel()));
        }

        if (request.getStereoChemistry().getStereoSearchType() != null) {
            searchOptions.setStereoSearchType(JChemConstantsMapper.STEREO_SEARCH_TYPE.get(request.getStereoChemistry().getStereoSearchType()));
        }
        if (request.getStereoChemistry().getDoubleBondStereoMatchingMode() != null) {
            searchOptions.setDoubleBondStereoMatchingMode(JChemConstantsMapper.DOUBLE_BOND_STEREO_MATCHING_MODE.get(request.getStereoChemistry().getDoubleBondStereoMatchingMode()));

        }
        if(request.getStereoChemistry().getAbsoluteStereo() != null){
            searchOptions.setAbsoluteStereo(JChemConstantsMapper.ABSOLUTE_STEREO.get(request.getStereoChemistry().getAbsoluteStereo()));
        }

        // A request that still sets the allene option fails here, before any later setting is
        // applied, and the partly built options object is discarded.
        if(request.getStereoChemistry().getAlleneStereo() != null){
            throw new IllegalArgumentException("'alleneStereo' option is deprecated, please use 'ignoreCumuleneOrRingCisTransStereo' instead!");
        }
        if (request.getStereoChemistry().getIgnoreCumuleneOrRingCisTransStereo() != null) {
            searchOptions.setIgnoreCumuleneOrRingCisTransStereo(request.getStereoChemistry().getIgnoreCumuleneOrRingCisTransStereo());
        }
        // The request states which stereo kinds to consider, while JChem takes "ignore" flags, so
        // each value is negated. For example, axialStereo true becomes ignoreAxialStereo false.
        if (request.getStereoChemistry().getAxialStereo() != null) {
            searchOptions.setIgnoreAxialStereo(!request.getStereoChemistry().getAxialStereo());
        }
        if (request.getStereoChemistry().getDoubleBondStereo() != null) {
            searchOptions.setIgnoreDoubleBondStereo(!request.getStereoChemistry().getDoubleBondStereo());
        }
        if (request.getStereoChemistry().getSynAntiStereo() != null) {
            searchOptions.setIgnoreSynAntiStereo(!request.getStereoChemistry().getSynAntiStereo());
        }
        if (request.getStereoChemistry().getTetrahedralStereo() != null) {
            searchOptions.setIgnoreTetrahedralStereo(!request.getStereoChemistry().getTetrahedralStereo());
        }

        if (request.getStereoChemistry().getStereoModel() != null) {
            searchOptions.setStereoModel(JChemConstantsMapper.STEREO_MODEL.get(request.getStereoChemistry().getStereoModel()));
        }

        if (request.getTautomers().getTautomerSearch() != null) {
            searchOptions.setTautomerSearch(JChemConstantsMapper.TAUTOMER_SEARCH.get(request.getTautomers().getTautomerSearch()));
        }

        if(request.getQueryFeatures().getImplicitHMatching() != null) {
            searchOptions.setImplicitHMatching(JChemConstantsMapper.IMPLICIT_H_MATCHING.get(request.getQueryFeatures().getImplicitHMatching()));
        }
        if(request.getQueryFeatures().getUndefinedRAtom() != null) {
            searchOptions.setUndefinedRAtom(JChemConstantsMapper.UNDEFINED_R_ATOM.get(request.getQueryFeatures().getUndefinedRAtom()));
        }
        // The bridging R-ligand flag in the request feeds the bridging-R-allowed setting.
        searchOptions.setBridgingRAllowed(request.getQueryFeatures().isBridgingRLigand());
        searchOptions.setRLigandEqualityCheck(request.getQueryFeatures().isrLigandEqualityCheck());
        if(request.getQueryFeatures().getAttachedDataMatch() != null)  {
            searchOptions.setAttachedDataMatch(JChemConstantsMapper.ATTACHED_DATA_MATCH.get(request.getQueryFeatures().getAttachedDataMatch()));
        }
        searchOptions.setExactQueryAtomMatching(request.getQueryFeatures().isExactQueryAtomMatching());

        searchOptions.setCopolymerMatching(request.getPolymersAndBrackets().isCopolymerMatching());
        searchOptions.setMixSgroupMatching(request.getPolymersAndBrackets().isMixSgroupMatching());
        // The request's considerPolymerBrackets flag maps onto JChem's polymer matching setting.
        searchOptions.setPolymerMatching(request.getPolymersAndBrackets().isConsiderPolymerBrackets());
        searchOptions.setEndgroupMatching(request.getPolymersAndBrackets().isEndgroupMatching());
        searchOptions.setPhaseShiftedMatching(request.getPolymersAndBrackets().isPhaseShiftedMatching());
        searchOptions.setMonomerTransform(request.getPolymersAndBrackets().isMonomerTransform());

        if (request.getMarkush().getHomologyBroadTranslation() != null) {
            searchOptions.setHomologyBroadTranslation(JChemConstantsMapper.HOMOLOGY_BROAD_TRANSLATION.get(request.getMarkush().getHomologyBroadTranslation()));
        }

        // Without a maximum result count or a timeout in the request, the corresponding setting on
        // the options object stays as constructed.
        if (request.getGeneral().getMaxResultCount() != null) {
            searchOptions.setMaxResultCount(request.getGeneral().getMaxResultCount());
        }
        searchOptions.setReturnsNonHits(request.getGeneral().isReturnNonHits());
        if (request.getGeneral().getTimeoutLimitMilliseconds() != null) {
            searchOptions.setTimeoutLimitMilliseconds(request.getGeneral().getTimeoutLimitMilliseconds());
        }

        // The free-form options string is applied after every individual setting above.
        if (request.getSearchOptionsString() != null) {
            searchOptions.setOptions(request.getSearchOptionsString());
        }

        // The stopwatch's string form gives the elapsed conversion time, logged only at trace
        // level.
        LOG.trace("getJChemSearchOptions: {}", timer);

        return searchOptions;
    }

}
