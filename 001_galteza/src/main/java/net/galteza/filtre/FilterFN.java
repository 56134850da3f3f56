package net.galteza.filtre;

/**
 * The Open S chooser's only filter: folders and plain text files (*.txt).
 */
public class FilterFN extends Filter {
    public FilterFN() {
        super(".txt", "Text files (*.txt)");
    }
}
