package com.ixnolia.yxt.teacher.model;

import java.io.Serializable;

/**
 * Plain holder: id, title and url are null until set, and checked starts false.
 */
public class ListItem implements Serializable {
    public String id;
    public String title;
    public String url;
    public boolean checked = false;
}
