/*
 * Translates web-service search option enums into integer codes, or for homology translation into
 * the enum from beldetia.sss.search.options, with one immutable BiMap per option. Callers use
 * get(option) to convert outward and inverse().get(code) to convert back. ImmutableBiMap.Builder
 * rejects a repeated key or value at build(), so a clash in any of these static fields would fail
 * class initialisation. Iteration follows the order in which entries are put.
 */
package beldetia.jchem.ws2chapi.util;

import beldetia.jchem.ws2common.dto.MolSearchOptions;
import beldetia.sss.search.options.HomologyTranslationOption;

import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

public class JChemConstantsMapper {
    /**
     * Maps eight search types onto codes 0 through 7, each used once. For example,
     * get(SUBSTRUCTURE) gives 2 and inverse().get(2) gives SUBSTRUCTURE back. A type not listed
     * here gets null from get, which throws NullPointerException if unboxed to int.
     */
    public static final BiMap<MolSearchOptions.SearchType, Integer> SEARCH_MODE = new ImmutableBiMap.Builder<MolSearchOptions.SearchType, Integer>()
                    .put(MolSearchOptions.SearchType.DUPLICATE, 5)
                    .put(MolSearchOptions.SearchType.FULL, 4)
                    .put(MolSearchOptions.SearchType.FULL_FRAGMENT, 7)
                    .put(MolSearchOptions.SearchType.NO_ABAS, 1)
                    .put(MolSearchOptions.SearchType.NO_SCREEN, 0)
                    .put(MolSearchOptions.SearchType.SIMILARITY, 3)
                    .put(MolSearchOptions.SearchType.SUBSTRUCTURE, 2)
                    .put(MolSearchOptions.SearchType.SUPERSTRUCTURE, 6)
                    .build();
    /**
     * ON is 0, EXACT is 1 and IGNORE is 2; isotope and radical matching below repeat this layout.
     */
    public static final BiMap<MolSearchOptions.AtomMatching.ChargeMatching, Integer> CHARGE_MATCHING = new ImmutableBiMap.Builder<MolSearchOptions.AtomMatching.ChargeMatching, Integer>()
                    .put(MolSearchOptions.AtomMatching.ChargeMatching.EXACT, 1)
                    .put(MolSearchOptions.AtomMatching.ChargeMatching.IGNORE, 2)
                    .put(MolSearchOptions.AtomMatching.ChargeMatching.ON, 0)
                    .build();

    /**
     * Uses the same codes as CHARGE_MATCHING but needs its own map, since the key type differs.
     */
    public static final BiMap<MolSearchOptions.AtomMatching.IsotopeMatching, Integer> ISOTOPE_MATCHING = new ImmutableBiMap.Builder<MolSearchOptions.AtomMatching.IsotopeMatching, Integer>()
                    .put(MolSearchOptions.AtomMatching.IsotopeMatching.EXACT, 1)
                    .put(MolSearchOptions.AtomMatching.IsotopeMatching.IGNORE, 2)
                    .put(MolSearchOptions.AtomMatching.IsotopeMatching.ON, 0)
                    .build();
    /**
     * ON is 0, EXACT is 1 and IGNORE is 2, as for charge and isotope matching.
     */
    public static final BiMap<MolSearchOptions.AtomMatching.RadicalMatching, Integer> RADICAL_MATCHING = new ImmutableBiMap.Builder<MolSearchOptions.AtomMatching.RadicalMatching, Integer>()
                    .put(MolSearchOptions.AtomMatching.RadicalMatching.EXACT, 1)
                    .put(MolSearchOptions.AtomMatching.RadicalMatching.IGNORE, 2)
                    .put(MolSearchOptions.AtomMatching.RadicalMatching.ON, 0)
                    .build();
    /**
     * Six levels over codes 0 to 5. The entries are not in code order: SEMI_AMBIGUOUS is put first
     * yet maps to 5, so inverse().get(5) yields SEMI_AMBIGUOUS.
     */
    public static final BiMap<MolSearchOptions.Bonds.VagueBondLevel, Integer> VAGUE_BOND_LEVEL = new ImmutableBiMap.Builder<MolSearchOptions.Bonds.VagueBondLevel, Integer>()
                    .put(MolSearchOptions.Bonds.VagueBondLevel.SEMI_AMBIGUOUS, 5)
                    .put(MolSearchOptions.Bonds.VagueBondLevel.AMBIGUOUS, 1)
                    .put(MolSearchOptions.Bonds.VagueBondLevel.RING_OR_AROMATIC, 2)
                    .put(MolSearchOptions.Bonds.VagueBondLevel.ALL_OR_AROMATIC, 3)
                    .put(MolSearchOptions.Bonds.VagueBondLevel.IGNORE_BOND_TYPES, 4)
                    .put(MolSearchOptions.Bonds.VagueBondLevel.OFF, 0)
                    .build();
    /**
     * Codes 0 to 4, with ON as 0 and OFF as 1, so OFF is not the zero code here, unlike
     * VAGUE_BOND_LEVEL.
     */
    public static final BiMap<MolSearchOptions.StereoChemistry.StereoSearchType, Integer> STEREO_SEARCH_TYPE = new ImmutableBiMap.Builder<MolSearchOptions.StereoChemistry.StereoSearchType, Integer>()
                    .put(MolSearchOptions.StereoChemistry.StereoSearchType.EXACT, 2)
                    .put(MolSearchOptions.StereoChemistry.StereoSearchType.OFF, 1)
                    .put(MolSearchOptions.StereoChemistry.StereoSearchType.ON, 0)
                    .put(MolSearchOptions.StereoChemistry.StereoSearchType.DIASTEREOMER, 3)
                    .put(MolSearchOptions.StereoChemistry.StereoSearchType.ENANTIOMER, 4)
                    .build();
    /**
     * TABLE_OPTION is 0, CHIRAL_FLAG is 1 and ALWAYS_ON is 2.
     */
    public static final BiMap<MolSearchOptions.StereoChemistry.AbsoluteStereo, Integer> ABSOLUTE_STEREO = new ImmutableBiMap.Builder<MolSearchOptions.StereoChemistry.AbsoluteStereo, Integer>()
                    .put(MolSearchOptions.StereoChemistry.AbsoluteStereo.ALWAYS_ON, 2)
                    .put(MolSearchOptions.StereoChemistry.AbsoluteStereo.CHIRAL_FLAG, 1)
                    .put(MolSearchOptions.StereoChemistry.AbsoluteStereo.TABLE_OPTION, 0)
                    .build();
    /**
     * LOCAL takes 0 and AUTO takes the highest code, 3.
     */
    public static final BiMap<MolSearchOptions.StereoChemistry.StereoModel, Integer> STEREO_MODEL = new ImmutableBiMap.Builder<MolSearchOptions.StereoChemistry.StereoModel, Integer>()
                    .put(MolSearchOptions.StereoChemistry.StereoModel.AUTO, 3)
                    .put(MolSearchOptions.StereoChemistry.StereoModel.COMPREHENSIVE, 1)
                    .put(MolSearchOptions.StereoChemistry.StereoModel.GLOBAL, 2)
                    .put(MolSearchOptions.StereoChemistry.StereoModel.LOCAL, 0)
                    .build();
    /**
     * DEFAULT is 0, ENABLED is 1, DISABLED is 2 and IGNORE is 3, so ENABLED and DISABLED are not
     * in put order.
     */
    public static final BiMap<MolSearchOptions.QueryFeatures.ImplicitHMatching, Integer> IMPLICIT_H_MATCHING = new ImmutableBiMap.Builder<MolSearchOptions.QueryFeatures.ImplicitHMatching, Integer>()
                    .put(MolSearchOptions.QueryFeatures.ImplicitHMatching.DEFAULT, 0)
                    .put(MolSearchOptions.QueryFeatures.ImplicitHMatching.DISABLED, 2)
                    .put(MolSearchOptions.QueryFeatures.ImplicitHMatching.ENABLED, 1)
                    .put(MolSearchOptions.QueryFeatures.ImplicitHMatching.IGNORE, 3)
                    .build();
    /**
     * Five modes over codes 0 to 4; UNDEFINED is 1 even though it is put last.
     */
    public static final BiMap<MolSearchOptions.QueryFeatures.UndefinedRAtom, Integer> UNDEFINED_R_ATOM = new ImmutableBiMap.Builder<MolSearchOptions.QueryFeatures.UndefinedRAtom, Integer>()
                    .put(MolSearchOptions.QueryFeatures.UndefinedRAtom.ANY, 0)
                    .put(MolSearchOptions.QueryFeatures.UndefinedRAtom.GROUP, 2)
                    .put(MolSearchOptions.QueryFeatures.UndefinedRAtom.GROUP_H, 3)
                    .put(MolSearchOptions.QueryFeatures.UndefinedRAtom.GROUP_H_EMPTY, 4)
                    .put(MolSearchOptions.QueryFeatures.UndefinedRAtom.UNDEFINED, 1)
                    .build();
    /**
     * IGNORE is 0, GENERAL is 1 and EXACT is 2.
     */
    public static final BiMap<MolSearchOptions.QueryFeatures.AttachedDataMatch, Integer> ATTACHED_DATA_MATCH = new ImmutableBiMap.Builder<MolSearchOptions.QueryFeatures.AttachedDataMatch, Integer>()
                    .put(MolSearchOptions.QueryFeatures.AttachedDataMatch.EXACT, 2)
                    .put(MolSearchOptions.QueryFeatures.AttachedDataMatch.GENERAL, 1)
                    .put(MolSearchOptions.QueryFeatures.AttachedDataMatch.IGNORE, 0)
                    .build();
    /**
     * ALL is 0, MARKED is 1 and NONE is 2.
     */
    public static final BiMap<MolSearchOptions.StereoChemistry.DoubleBondStereoMatchingMode, Integer> DOUBLE_BOND_STEREO_MATCHING_MODE = new ImmutableBiMap.Builder<MolSearchOptions.StereoChemistry.DoubleBondStereoMatchingMode, Integer>()
                    .put(MolSearchOptions.StereoChemistry.DoubleBondStereoMatchingMode.NONE, 2)
                    .put(MolSearchOptions.StereoChemistry.DoubleBondStereoMatchingMode.MARKED, 1)
                    .put(MolSearchOptions.StereoChemistry.DoubleBondStereoMatchingMode.ALL, 0)
                    .build();
    /**
     * OFF is 0, ON is 1, DEFAULT is 2 and ON_IGNORE_TAUTOMERSTEREO is 3, so DEFAULT is not 0 here
     * as it is in IMPLICIT_H_MATCHING.
     */
    public static final BiMap<MolSearchOptions.Tautomers.TautomerSearch, Integer> TAUTOMER_SEARCH = new ImmutableBiMap.Builder<MolSearchOptions.Tautomers.TautomerSearch, Integer>()
                    .put(MolSearchOptions.Tautomers.TautomerSearch.ON, 1)
                    .put(MolSearchOptions.Tautomers.TautomerSearch.OFF, 0)
                    .put(MolSearchOptions.Tautomers.TautomerSearch.DEFAULT, 2)
                    .put(MolSearchOptions.Tautomers.TautomerSearch.ON_IGNORE_TAUTOMERSTEREO, 3)
                    .build();
    /**
     * Maps each constant to the library constant of the same name rather than to an integer, while
     * inverse() still converts back.
     */
    public static final BiMap<MolSearchOptions.Markush.HomologyTranslationOption, HomologyTranslationOption> HOMOLOGY_BROAD_TRANSLATION = new ImmutableBiMap.Builder<MolSearchOptions.Markush.HomologyTranslationOption, HomologyTranslationOption>()
                    .put(MolSearchOptions.Markush.HomologyTranslationOption.ALL, HomologyTranslationOption.ALL)
                    .put(MolSearchOptions.Markush.HomologyTranslationOption.MARKED, HomologyTranslationOption.MARKED)
                    .put(MolSearchOptions.Markush.HomologyTranslationOption.NONE, HomologyTranslationOption.NONE)
                    .build();
}
