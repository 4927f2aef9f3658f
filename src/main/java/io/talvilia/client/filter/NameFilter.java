/*
 * Accepts a directory entry only when it is not the excluded file name (compared ignoring case)
 * and AppStorage.matches accepts it with the stored prefix, limit and strict flag. With
 * directoriesOnly set, the entry must also be a directory under the parent path.
 */
package io.talvilia.client.filter;

import java.io.File;
import java.io.FilenameFilter;

final class NameFilter implements FilenameFilter
{
    final String        prefix;
    final String        fileName;
    final int           limit;

    final boolean        strict;
    final boolean        directoriesOnly;
    boolean       hasName;

    NameFilter ( String fileName, String prefix, int hashType, boolean strictLevel, boolean directoriesOnly )
    {
        this.fileName = fileName;
        this.prefix = prefix;
        // The hashType argument is stored as limit and passed unchanged to AppStorage.matches.
        limit = hashType;
        strict = strictLevel;
        this.directoriesOnly = directoriesOnly;

        // Computed once here. A null or empty fileName turns the exclusion off, so no entry is
        // rejected by name alone.
        hasName = fileName != null && fileName.length() > 0;
    }

    @Override
    public boolean accept(File parentPath, String name)
    {
        // the excluded file name never matches
        boolean match = !(hasName && name.equalsIgnoreCase(fileName)) && AppStorage.matches(name, prefix, limit, strict);

        if ( directoriesOnly )
        {
            // Short-circuit && means the file system is checked only for names that already
            // matched.
            return match && new File(parentPath, name).isDirectory();
        }
        return match;
    }

}
