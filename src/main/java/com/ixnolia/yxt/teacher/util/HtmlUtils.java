/*
 * Formats a string resource with arguments and parses the result as HTML, with sp-size tags
 * setting the text size.
 */
package com.ixnolia.yxt.teacher.util;

import android.text.Html;
import android.text.Spanned;

import com.ixnolia.yxt.teacher.App;

public class HtmlUtils
{
  public static Spanned formatHtml(int resId, Object... args)
  {
    String resString = App.context.getResources().getString(resId);
    String target = String.format(resString, args);
    return Html.fromHtml(target, null, new SpSizeTagHandler(App.context));
  }
}
