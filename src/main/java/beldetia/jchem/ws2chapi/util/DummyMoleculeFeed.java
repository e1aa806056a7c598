/*
 * Serves a fixed molecule list as batches of at most 100, wrapping each molecule in a ChMolecule
 * whose process result carries a running id and fixed db and table names. One counter feeds ids
 * across all batches.
 */
package beldetia.jchem.ws2chapi.util;

import beldetia.jchem.ws2base.dto.ChMolecule;
import beldetia.jchem.ws2base.dto.ChProcessResultItem;
import beldetia.struc.Molecule;

import com.google.common.base.Function;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class DummyMoleculeFeed implements CloseableIterator<List<ChMolecule>> {

    private final List<Molecule> molecules;
    private final Iterator<List<Molecule>> delegate;

    public DummyMoleculeFeed(List<Molecule> molecules) {
        this.molecules = molecules;
        // The last batch holds the remainder, e.g. 250 molecules give 100, 100, 50.
        this.delegate = Iterators.partition(molecules.iterator(), 100);
    }

    /**
     * Next id to assign; starts at 1 and is never reset.
     */
    int counter = 1;

    @Override
    public int countAll() {
        // Counts molecules, not batches.
        return molecules.size();
    }

    @Override
    public void close() throws IOException {
        // do nothing
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public List<ChMolecule> next() {
        // Lists.transform returns a lazy view, so apply runs on every element read; reading one
        // element twice yields a new ChMolecule with a new id.
        return Lists.transform(delegate.next(), new Function<Molecule, ChMolecule>() {
            @Override
            public ChMolecule apply(Molecule molecule) {
                ChMolecule chMolecule = new ChMolecule(molecule);
                ChProcessResultItem processResult = new ChProcessResultItem();
                processResult.setCd_id(counter++);
                processResult.setDb("a");
                processResult.setTable("b");
                chMolecule.setProcessResult(processResult);
                return chMolecule;
            }
        });
    }

    @Override
    public void remove() {
        delegate.remove();
    }
}
