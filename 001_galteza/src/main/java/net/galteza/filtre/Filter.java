package net.galteza.filtre;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * The Open U and Save U chooser's filter: folders and UTF files (*.utf).
 */
public class Filter extends FileFilter {
    private final String ending;
    private final String description;

    public Filter() {
        this(".utf", "UTF files (*.utf)");
    }

    protected Filter(String ending, String description) {
        this.ending = ending;
        this.description = description;
    }

    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(ending);
    }

    public String getDescription() {
        return description;
    }
}
