/*
 * Turns custom tags such as sp14 into absolute text sizes while Html.fromHtml parses the markup.
 */
package com.ixnolia.yxt.teacher.util;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import java.util.regex.Pattern;

import org.xml.sax.XMLReader;

class SpSizeTagHandler
  implements Html.TagHandler
{
  /**
   * Matches tag names such as sp14 or sp12.5; the number after "sp" is the size in sp units.
   */
  Pattern sPattern = Pattern.compile("sp(-?\\d+)(\\.\\d+)?", Pattern.CASE_INSENSITIVE);
  private Context context;
  private int mSizePx;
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
      // Records where the tagged text begins; the closing tag spans from here to the end of the
      // output at that point.
      this.mStart = output.length();

      DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
      float sp = Float.valueOf(tag.substring(2)).floatValue();
      // Converts sp to pixels using the display's font scale; for example, 14sp at a scaledDensity
      // of 2.0 gives 28 px.
      this.mSizePx = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, dm);
    } else {
      output.setSpan(new AbsoluteSizeSpan(this.mSizePx), this.mStart, output
        .length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }
}
