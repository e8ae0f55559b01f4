/*
 * Mutable group of ListItem entries; count is not derived from items here.
 */
package com.ixnolia.yxt.teacher.model;

import java.util.List;

public class ItemGroup {
    public String name;
    public int count = 0;
    public boolean selected = false;

    public List<ListItem> items;
}
