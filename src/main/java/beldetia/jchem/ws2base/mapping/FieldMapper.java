package beldetia.jchem.ws2base.mapping;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.mapping.dto.FieldCalculatorContext;
import beldetia.jchem.ws2base.mapping.dto.FieldMapperContext;
import beldetia.jchem.ws2common.dto.HeaderInfo;
import beldetia.jchem.ws2common.mapping.dto.FieldMapperResult;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

/**
 * Calculates the fields that a request shows for each molecule of a result.
 */
public class FieldMapper {

    /**
     * A calculator for each displayed name that is a column of the context's headers, in display
     * order; the calculator reads the column from a molecule's additional data. Other names are
     * left out.
     */
    public FieldCalculatorContext getCalculators(List<String> display, FieldMapperContext context) {
        FieldCalculatorContext calculators = new FieldCalculatorContext();
        for (String field : display) {
            HeaderInfo header = context.getColumnHeaders().get(field);
            if (header != null) {
                calculators.addCalculator(header, field, molecule -> molecule.getAdditionalData().get(field));
            }
        }
        return calculators;
    }

    /**
     * One row (field to value, in display order) a molecule; null molecules (failed hits) are left
     * out. With withHeaders the result also carries the headers of the fields.
     */
    public FieldMapperResult calculateFields(List<ChMolecule> molecules, FieldCalculatorContext calculators,
            boolean withHeaders) {
        List<Map<String, Object>> rows = Lists.newArrayList();
        for (ChMolecule molecule : molecules) {
            if (molecule == null) {
                continue;
            }
            Map<String, Object> row = Maps.newLinkedHashMap();
            calculators.getCalculators().forEach((field, calculator) -> row.put(field, calculator.apply(molecule)));
            rows.add(row);
        }
        FieldMapperResult result = new FieldMapperResult();
        result.setData(rows);
        if (withHeaders) {
            result.setHeaders(calculators.getHeaders());
        }
        return result;
    }
}
