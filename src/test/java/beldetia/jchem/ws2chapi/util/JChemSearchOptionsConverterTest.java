/*
 * Checks that a MolSearchOptions request, read from JSON with WsGsonBuilder's Gson, is converted
 * into search options, compared through the options' toString text. The search options keep their
 * entries in the order each was first set, so every expected string fixes both the values and the
 * order in which the converter sets them.
 */
package beldetia.jchem.ws2chapi.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import beldetia.jchem.ws2common.dto.MolSearchOptions;
import beldetia.jchem.ws2common.util.serializer.WsGsonBuilder;

import org.junit.jupiter.api.Test;

class JChemSearchOptionsConverterTest {

    /**
     * Parses the request, converts it and prints the options as "name:value" pairs separated by
     * blanks.
     */
    private static String convert(String json) {
        MolSearchOptions request = WsGsonBuilder.getGson().fromJson(json, MolSearchOptions.class);
        return JChemSearchOptionsConverter.getBasicJChemSearchOptions(request).toString();
    }

    @Test
    void convertsARequestIntoSearchOptions() {
        String options = convert("{\"searchType\": \"SIMILARITY\","
                + " \"similarity\": {\"threshold\": 0.75, \"descriptor\": \"ECFP\"},"
                + " \"atomMatching\": {\"chargeMatching\": \"EXACT\", \"valenceMatching\": true},"
                + " \"bonds\": {\"vagueBondLevel\": \"SEMI_AMBIGUOUS\"},"
                + " \"stereoChemistry\": {\"axialStereo\": true, \"tetrahedralStereo\": false},"
                + " \"polymersAndBrackets\": {\"considerPolymerBrackets\": true},"
                + " \"markush\": {\"homologyBroadTranslation\": \"MARKED\"},"
                + " \"general\": {\"maxResultCount\": 100, \"timeoutLimitMilliseconds\": 5000},"
                + " \"searchOptionsString\": \"chargeMatching:2, tautomerSearch:1\"}");

        // Traced mappings: SIMILARITY gives searchType 3, and threshold 0.75 gives
        // dissimilarityThreshold 0.25, that is 1 minus 0.75. ECFP is lower-cased, EXACT gives
        // chargeMatching 2, SEMI_AMBIGUOUS gives vagueBondLevel 5, and axialStereo true and
        // tetrahedralStereo false are inverted into the ignore flags. The options string is
        // applied last: chargeMatching:2 keeps its earlier place and tautomerSearch:1 is added at
        // the end.
        assertEquals("searchType:3 dissimilarityThreshold:0.25 descriptorName:ecfp chargeMatching:2"
                + " valenceMatching:true checkSpHyb:false exactBondMatching:false vagueBondLevel:5"
                + " ignoreAxialStereo:false ignoreTetrahedralStereo:true bridgingRAllowed:false"
                + " rLigandEqualityCheck:false exactQueryAtomMatching:false copolymerMatching:false"
                + " mixSgroupMatching:false polymerMatching:true endgroupMatching:false"
                + " phaseShiftedMatching:false monomerTransform:false homologyBroadTranslation:MARKED"
                + " maxResultCount:100 returnsNonHits:false timeoutLimitMilliseconds:5000 tautomerSearch:1", options);
    }

    @Test
    void leavesAbsentValuesAndTheDefaultDescriptorUnset() {
        // A request with no searchType gives searchType 2, and a threshold of 0.5 gives a
        // dissimilarity of 0.5. No descriptorName is set, and absent enum, count and stereo values
        // are left out. The boolean matching flags are always written, false by default.
        assertEquals("searchType:2 dissimilarityThreshold:0.5 valenceMatching:false checkSpHyb:false"
                + " exactBondMatching:false bridgingRAllowed:false rLigandEqualityCheck:false"
                + " exactQueryAtomMatching:false copolymerMatching:false mixSgroupMatching:false"
                + " polymerMatching:false endgroupMatching:false phaseShiftedMatching:false"
                + " monomerTransform:false returnsNonHits:false",
                convert("{\"similarity\": {\"threshold\": 0.5}}"));
    }

    @Test
    void refusesTheDeprecatedAlleneStereoEvenWhenFalse() {
        // Any alleneStereo value is refused, so the mere presence of the field fails, not only
        // true.
        assertThrows(IllegalArgumentException.class,
                () -> convert("{\"stereoChemistry\": {\"alleneStereo\": false}}"));
    }
}
