/*
 * Maps each CountrySelection to the position of its continent in the stored list with
 * List.indexOf. A continent missing from the list yields -1, and duplicates yield the first match.
 */
package app.mapmaker.ui;

import java.util.List;
import java.util.function.ToIntFunction;

public final class IndexOfMapper
        implements ToIntFunction {

    public final List names;

    public IndexOfMapper(List list) {
        this.names = list;
    }

    @Override
    public final int applyAsInt(Object v) {
        CountrySelection sel = (CountrySelection) v;
        String continent = sel.continent;
        int idx = names.indexOf(continent);
        return idx;
    }
}
