/*
 * Keeps each field's calculator in a LinkedHashMap, so iteration follows the order of
 * addCalculator calls, and keeps a list of headers beside it. FieldMapper.getCalculators fills it
 * in display order, and calculateFields applies every calculator to each molecule.
 */
package beldetia.jchem.ws2base.mapping.dto;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2common.dto.HeaderInfo;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * The calculators of the shown fields, in display order: each gives a field's value for a
 * molecule.
 */
public class FieldCalculatorContext {

    private final Map<String, Function<ChMolecule, Object>> calculators = Maps.newLinkedHashMap();
    private final List<HeaderInfo> headers = Lists.newArrayList();

    /**
     * Adding the same field twice replaces its calculator but appends a second header, and the
     * headers list then no longer matches the calculators one to one.
     */
    public void addCalculator(HeaderInfo header, String field, Function<ChMolecule, Object> calculator) {
        headers.add(header);
        calculators.put(field, calculator);
    }

    public Map<String, Function<ChMolecule, Object>> getCalculators() {
        return calculators;
    }

    public List<HeaderInfo> getHeaders() {
        return headers;
    }
}
