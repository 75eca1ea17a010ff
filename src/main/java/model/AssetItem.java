package model;

/**
 * One place picture of a category folder.
 */
public class AssetItem {
    // File name without its extension, the sort key.
    public String fileName;
    // Name shown under the picture and matched by the search.
    public String displayName;
    // Folder name of the category, underscores kept.
    public String categoryName;
    /**
     * Full path of the picture file.
     */
    public String imagePath;
}
