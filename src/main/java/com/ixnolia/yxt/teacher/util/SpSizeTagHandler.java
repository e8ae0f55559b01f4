package com.ixnolia.yxt.teacher.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

class SpSizeTagHandler
  implements Html.TagHandler
{
  Pattern sPattern = Pattern.compile("sp(-?\\d+)(\\.\\d+)?", 2);
  private Context context;
  private int mSpan;
  private int mStart;

  SpSizeTagHandler(Context context)
  {
    this.context = context;
  }

  public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader)
  {
    if (!this.sPattern.matcher(tag).matches()) {
      return;
    }
    if (opening) {
      this.mStart = output.length();

      DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
      float sp = Float.valueOf(tag.substring(2)).floatValue();
      int pixels = (int)TypedValue.applyDimension(2, sp, dm);

      this.mSpan = pixels;
    } else {
      output.setSpan(new AbsoluteSizeSpan(this.mSpan), this.mStart, output
        .length(), 33);
    }
  }
}
