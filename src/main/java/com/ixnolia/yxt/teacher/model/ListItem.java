package com.ixnolia.yxt.teacher.model;

import java.io.Serializable;

/**
 * Plain holder: thumbnailPath, imageId and imagePath are null until set, and checked starts false.
 */
public class ListItem implements Serializable {
    public String thumbnailPath;
    public String imageId;
    public String imagePath;
    public boolean checked = false;
}
