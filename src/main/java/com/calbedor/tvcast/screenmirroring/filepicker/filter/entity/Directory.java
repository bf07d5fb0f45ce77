package com.calbedor.tvcast.screenmirroring.filepicker.filter.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of media files. Two directories are equal when their paths are equal, which is how
 * the loader groups its rows.
 */
public class Directory<T extends BaseFile> {
    private String name;
    private String path;
    private final List<T> files = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<T> getFiles() {
        return files;
    }

    public void addFile(T file) {
        files.add(file);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Directory)) return false;
        String otherPath = ((Directory<?>) o).getPath();
        return path == null ? otherPath == null : path.equals(otherPath);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
