package model;

import java.util.ArrayList;

/**
 * One country folder of the unpacked place pictures: its shown name, its pictures (AssetItem) and
 * how many files the folder holds.
 */
public class AssetCategory {
    public String name;
    /**
     * Raw list; its elements are AssetItem objects.
     */
    public ArrayList items;
    /**
     * Counted from the folder, not from items.
     */
    public int count;
}
